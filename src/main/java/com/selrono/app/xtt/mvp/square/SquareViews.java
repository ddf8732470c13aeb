/*
 * Screen callbacks for SquarePresenter: group entry and exit, send success, error dialogs with
 * their code, incoming IM messages, and the request to rejoin and resend after a failed send.
 */
package com.selrono.app.xtt.mvp.square;

import com.selrono.app.baselibrary.base.BaseView;
import com.tencent.imsdk.TIMMessage;

public interface SquareViews extends BaseView {
    void onJoinGroup();

    void onQuitGroup();

    void onSendSuccess();

    void showIosDlg(String msg, int erroCode);

    void showMessage(TIMMessage msg);

    void reJoinGroup(long groupId, long groupChatType, String content);

}
