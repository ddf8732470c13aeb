/*
 * Shows the launch screen and requests the app config through ConfigPresenter. When onConfig
 * delivers it, the config is saved, and 1500 ms later home opens if a user is stored, or the
 * new-login route otherwise; the screen finishes either way. Navigation happens only from
 * onConfig, so the screen stays until that callback arrives. Depending on the device brand checks,
 * it also connects the HMS agent or registers with PushManager.
 */
package com.selrono.app.xtt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.model.ConfigModel;
import com.selrono.app.xtt.mvp.config.ConfigPresenter;
import com.selrono.app.xtt.mvp.config.ConfigViews;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.UserUtil;
import com.tencent.imsdk.utils.IMFunc;

import unnamed.PushManager;
import unnamed.RegisterCallback;
import com.alibaba.android.arouter.launcher.ARouter;

public class SplanshActivity extends BaiduBaseActivity implements ConfigViews{
    /**
     * Created on the main thread together with the activity, so the delayed navigation also runs
     * on the UI thread.
     */
    private Handler handler = new Handler();
    private ConfigPresenter presenter;

    @Override
    protected void onNewIntent(Intent intent) {
        Logutil.printD("onNewIntent:"+intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splansh);
        openSlideFinish(false);
        fullScreen(true);
        presenter = new ConfigPresenter(this);
        // The presenter reports back through this activity's ConfigViews methods, and onConfig is
        // the one that moves the app on.
        presenter.getConfig();
        // The two brand checks are separate ifs; each only sets up its own push channel and logs
        // its callback result.
        if(IMFunc.isBrandHuawei()) {
            HMSAgent.connect(this, new ConnectHandler() {
                @Override
                public void onConnect(int rst) {
                    Logutil.printD("HMS connect end:" + rst);
                }
            });
        }
        if(IMFunc.isBrandOppo()) {
            // Registration is attempted only when PushManager reports support on this device.
            if (PushManager.isSupported(this)) {
                PushManager.getInstance().register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", new RegisterCallback() {
                    @Override
                    public void onRegister(int responseCode, String registerID) {
                        Logutil.printD("onRegister:" + responseCode + "   registerId:" + registerID);
                        super.onRegister(responseCode, registerID);
                    }
                });
            }
        }
    }

    @Override
    public void onConfig(ConfigModel model) {
        AppUtil.saveConfig(model);
        // Example: a config that arrives 300 ms after launch leads to navigation at about 1800 ms.
        // SINGLE_TOP|CLEAR_TOP reuses an existing target activity and clears the activities above
        // it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(UserUtil.isUserNotNull()){
                    ARouter.getInstance().build("/app/home")
                            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigation(SplanshActivity.this);
                    finish();
                }else {
                    ARouter.getInstance().build("/app/newlogin")
                            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigation(SplanshActivity.this);
                    finish();
                }
            }
        },1500);
    }
    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onMessageShow(String msg) {

    }
}
