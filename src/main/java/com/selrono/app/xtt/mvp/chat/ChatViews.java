/*
 * Callbacks ChatPresenter invokes: two onSendPrivate forms for the two send variants, incoming C2C
 * messages, WeChat results, and dialogs chosen by failure code.
 */
package com.selrono.app.xtt.mvp.chat;

import android.app.Dialog;

import com.selrono.app.baselibrary.base.BaseView;
import com.tencent.imsdk.TIMMessage;

public interface ChatViews extends BaseView {
    void onSendPrivate();

    void showMessage(TIMMessage timMessage);

    void onSendWechatSuccess(String wechatNumber);

    void onShowVipDlg();

    void onShowWechatDlg();

    void onOpWechat();

    void onSendPrivate(Dialog dialog);

    void showIosDlg(String msg, int nCode);

}
