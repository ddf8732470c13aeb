/*
 * View callbacks for the custom chat screen: send confirmation and incoming one-to-one messages.
 */
package com.selrono.app.xtt.mvp.chatcustom;

import com.selrono.app.baselibrary.base.BaseView;
import com.tencent.imsdk.TIMMessage;

public interface ChatCustomViews extends BaseView {

    void onSend();

    void showMessage(TIMMessage message);

}
