/*
 * Callbacks for pushed one-to-one IM messages, the chat setup result and raw list pages, each
 * passed on unparsed.
 */
package com.selrono.app.xtt.mvp.message;

import com.selrono.app.baselibrary.base.BaseView;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.tencent.imsdk.TIMMessage;

/**
 * @描述 消息view
 */
public interface MessageViews extends BaseView {
    void onGetSystemMessage(TIMMessage message);

    void onInit(NetWordResult result);

    void onGetData(NetWordResult result);
}
