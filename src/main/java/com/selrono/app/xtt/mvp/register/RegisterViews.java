/*
 * Callbacks RegisterPresenter uses for code sent, registration, already registered, frozen account
 * and login; two of them receive the raw NetWordResult.
 */
package com.selrono.app.xtt.mvp.register;

import com.selrono.app.baselibrary.base.BaseView;
import com.selrono.app.baselibrary.network.NetWordResult;

public interface RegisterViews extends BaseView {
    void onGetCode();
    void onRegister(NetWordResult result);
    void onShowRegistered(String mobile,String code);
    void accountFreeze();
    void onLogin(NetWordResult result);
}
