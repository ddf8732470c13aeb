/*
 * Runs the sign-up flow against the server: requesting a verification code with a signed request,
 * registering an account, and logging in. Results go to a RegisterViews. The BaseActivity is kept
 * only to open the register screen through ARouter when login reports that registration is needed
 * first. A register flag blocks a second registration request until the first one's callback
 * clears it. Both login and registration turn error code 11011 into an accountFreeze call after
 * showing the message.
 */
package com.selrono.app.xtt.mvp.register;

import android.content.Intent;

import com.selrono.app.baselibrary.base.BaseActivity;
import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.encrypt.MD5;
import com.selrono.app.xtt.network.NetWorkRequest;
import com.selrono.app.xtt.network.model.LoginErrorResult;

import org.json.JSONException;

import com.alibaba.android.arouter.launcher.ARouter;

public class RegisterPresenter implements BasePresenter {

    private RegisterViews views;
    private BaseActivity activity;
    /**
     * True while a registration request is in flight; set before the request and cleared in both
     * the success and failure callbacks.
     */
    private boolean register;

    public RegisterPresenter(BaseActivity activity, RegisterViews views) {
        this.views = views;
        this.activity = activity;
    }

    @Override
    public void start() {

    }

    /**
     * Signs mobile, codeType and timestamp with MD5.getSign, then sends the uppercased MD5 digest
     * of that sign as the request signature along with the same three values.
     */
    public void getCode(String mobile, String codeType, long timestamp) {
        String sign = MD5.getSign(mobile, codeType, timestamp, 0x56);
        String signMD5 = "" + MD5.getMessageDigest(sign.getBytes()).toUpperCase();
        NetWorkRequest.getCode(mobile, timestamp, codeType, signMD5, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onSuccess(NetWordResult result) {
                Logutil.printD("result:" + GsonUtil.GsonToString(result));
                views.onGetCode();
            }

            @Override
            public void onFail(NetWordResult result, String message) {
                views.onMessageShow(message);
            }
        }));

    }

    /**
     * Returns at once while an earlier registration is pending, so repeated taps send one request.
     */
    public void register(String nickName, String headimgurl, final String mobile, final String smsCode, String password, long loginAuthRecordId) {
        if (register)
            return;
        register = true;
        NetWorkRequest.register(headimgurl, mobile, smsCode, password, loginAuthRecordId, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onSuccess(NetWordResult result) {
                register = false;
                views.onRegister(result);
            }

            @Override
            public void onFail(NetWordResult result, String message) {
                register = false;
                // 11003 hands the entered mobile and smsCode to onShowRegistered instead of
                // showing the message; 11011 shows the message and then calls accountFreeze; any
                // other code, or a null result, only shows the message.
                if (result != null && result.getError().getCode() == 11003) {
                    views.onShowRegistered(mobile, smsCode);
                } else if (result != null && result.getError().getCode() == 11011) {
                    views.onMessageShow(message);
                    views.accountFreeze();
                } else {
                    views.onMessageShow(message);
                }
            }
        }));
    }

    /**
     * Logs in with the given credentials; wechat and loginToken are final because the failure path
     * forwards them to the register screen.
     */
    public void login(final String wechat, final String loginToken, String mobile, String smsCode, String app_id) {
        NetWorkRequest.login(wechat, loginToken, mobile, smsCode, app_id, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onSuccess(NetWordResult result) throws JSONException {
                views.onLogin(result);
            }

            @Override
            public void onFail(NetWordResult result, String message) {
                // A failure that carries a result is parsed as LoginErrorResult; a null result
                // skips parsing and falls through to the message branch.
                LoginErrorResult errorResult = result == null ? null : GsonUtil.GsonToBean(result.getResult(), LoginErrorResult.class);
                if (errorResult != null && errorResult.isRegister()) {
                    // Opens the register route with CLEAR_TOP and SINGLE_TOP, so an instance
                    // already in the task is brought forward rather than a new one stacked. It
                    // carries the login credentials, hide set to true, and the server-issued
                    // loginAuthRecordId that register accepts as an argument.
                    ARouter.getInstance().build("/app/register")
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .withString("wechat", wechat)
                            .withBoolean("hide", true)
                            .withString("loginToken", loginToken)
                            .withLong("loginAuthRecordId", errorResult.getLoginAuthRecordId())
                            .navigation(activity);
                } else {
                    views.onMessageShow(message);
                    if (result != null && result.getError().getCode() == 11011) {
                        views.accountFreeze();
                    }
                }
            }
        }));
    }

    @Override
    public void stop() {

    }
}
