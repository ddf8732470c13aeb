/*
 * Runs a login screen made of three panels that are swapped by visibility: a starting panel
 * (rl_phoneverify), a phone-entry panel (rl_phone) and a six-digit code panel (rl_verify). Clicks
 * arrive through onClick, which checks the input and hands requests to RegisterPresenter. The
 * presenter answers through the RegisterViews callbacks, mainly onMessageShow, onGetCode and
 * onLogin. onGetCode moves to the code panel and starts a resend countdown in mResendTime, which a
 * timer thread and the UI thread both touch. A successful login stores the parsed user, clears the
 * tracked activities and routes to the home screen.
 */
package com.selrono.app.xtt.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.utils.ActivityCollector;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.ReloginUtil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.jpush.JpushManager;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.im.IMHelper;
import com.selrono.app.xtt.model.UserLoginModel;
import com.selrono.app.xtt.mvp.register.RegisterPresenter;
import com.selrono.app.xtt.mvp.register.RegisterViews;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.UserUtil;
import com.tencent.imsdk.TIMManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 登录注册页面
 */
@Route(path = "/app/login")
public class LoginActivity extends BaiduBaseActivity implements RegisterViews {

    /**
     * This box must be checked before either the one-key path or the switch to phone entry goes
     * ahead.
     */
    @BindView(R.id.checkbox)
    AppCompatCheckBox checkBox;

    @BindView(R.id.edt_phone)
    EditText edt_phone;

    @BindView(R.id.tv_getcode)
    TextView tv_getcode;

    @BindView(R.id.tv_agreement)
    TextView tv_agreement;

    @BindView(R.id.tv_agreement2)
    TextView tv_agreement2;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rl_phoneverify)
    RelativeLayout rl_phoneverify;

    @BindView(R.id.rl_phone)
    RelativeLayout rl_phone;

    @BindView(R.id.rl_verify)
    RelativeLayout rl_verify;

    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.tv_count)
    TextView tv_count;

    @BindView(R.id.edt_verifycode)
    EditText edt_code;

    /**
     * These six one-character boxes mirror edt_code, and the list order tv1 to tv6 decides which
     * digit lands in which box.
     */
    @BindViews({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6})
    List<TextView> tvs;

    /**
     * Created in onCreate with this activity as both context and callback view; every network
     * action in onClick goes through it.
     */
    private RegisterPresenter presenter;

    /**
     * Request code sent with the runtime permission request on the one-key path.
     */
    private static int PERMISSON_REQUESTCODE = 101;

    /**
     * Seconds of countdown before a code may be requested again.
     */
    static final int RESEND_TIME = 60;

    /**
     * Seconds left in the countdown; it is decremented on the timer thread and read and reset on
     * the UI thread by the handler in onGetCode.
     */
    private int mResendTime = RESEND_TIME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks its views up in the content
        // view, and initView runs last because it uses the bound fields.
        setContentView(R.layout.activity_login);
        openSlideFinish(false);
        ButterKnife.bind(this);
        presenter = new RegisterPresenter(this, this);
        fullScreen(true);

        initView();
    }

    /**
     * Installs the two input watchers and styles the agreement text, so the enabled states that
     * onClick relies on are driven from here.
     */
    private void initView() {
        tv_title.setText("");
        edt_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an exact length of 11 enables the get-code button; StringUtil.isMobileNO
                // checks the format again on click, so 11 characters that fail it still only get a
                // toast.
                if (editable.length() == 11) {
                    tv_getcode.setEnabled(true);
                    tv_getcode.setBackgroundResource(R.drawable.btn_next_enable);
                } else {
                    tv_getcode.setEnabled(false);
                    tv_getcode.setBackgroundResource(R.drawable.btn_next_unenable);
                }
            }
        });

        edt_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Character i goes into box i and the remaining boxes are blanked. For the input
                // "482", boxes one to three show 4, 8 and 2 and boxes four to six are cleared;
                // characters past the sixth have no box.
                for (int i = 0; i < tvs.size(); i++) {
                    if (i < editable.length()) {
                        tvs.get(i).setText(editable.toString().substring(i, i + 1));
                    } else {
                        tvs.get(i).setText("");
                    }
                }

                // Login is enabled only at exactly six characters, and the keyboard is hidden as
                // soon as the sixth arrives.
                if (editable.length() == 6) {
                    tv_next.setEnabled(true);
                    tv_next.setBackgroundResource(R.drawable.btn_next_enable);

                    hidenSoftInput();
                } else {
                    tv_next.setEnabled(false);
                    tv_next.setBackgroundResource(R.drawable.btn_next_unenable);
                }
            }
        });

        // Colours the agreement text in two ranges: indexes 0 to 6 get the first colour, index 8
        // to the end gets the second, and index 7 keeps the view's own colour. The text needs at
        // least eight characters or setSpan throws, and the same styled text is set on both
        // agreement views.
        String content = tv_agreement.getText().toString();
        SpannableStringBuilder format = new SpannableStringBuilder(content);
        format.setSpan(new ForegroundColorSpan(0xffa0a0a0), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        format.setSpan(new ForegroundColorSpan(0xff1e1e1e), 8, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agreement.setText(format);
        tv_agreement2.setText(format);
    }

    @OnClick({R.id.tv_agreement, R.id.tv_agreement2, R.id.tv_getcode, R.id.tv_onekey, R.id.tv_other, R.id.tv_count, R.id.tv_next,
            R.id.tv_previous, R.id.img_back, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.rl_parent})
    public void onClick(View view) {
        // One handler serves every view wired in LoginActivity_ViewBinding, switching on the
        // clicked view's id.
        switch (view.getId()) {
            case R.id.tv_agreement:
            case R.id.tv_agreement2:
                // Opens the web route with the protocol address from the app config; the flags
                // reuse an existing instance in the task rather than stacking a new one.
                ARouter.getInstance().build("/app/web").withString("protocolAddress", AppUtil.config().getProtocolAddress())
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation(this);
                break;
            case R.id.tv_getcode://获取验证码
                // An invalid number gets a toast here and no request is made.
                if (!StringUtil.isMobileNO(edt_phone.getText().toString())) {
                    showCustomToast("手机号格式有误");
                    return;
                }
                // Each request also carries a fresh 32-character hex string (a random UUID's 36
                // characters minus its four dashes) and the current time in milliseconds.
                presenter.getCode(edt_phone.getText().toString(), UUID.randomUUID().toString().replaceAll("-", ""), System.currentTimeMillis());

                break;
            case R.id.tv_count://重新获取验证码

                // Resend repeats the same check and request; onGetCode disables tv_count until its
                // countdown ends.
                if (!StringUtil.isMobileNO(edt_phone.getText().toString())) {
                    showCustomToast("手机号格式有误");
                    return;
                }
                presenter.getCode(edt_phone.getText().toString(), UUID.randomUUID().toString().replaceAll("-", ""), System.currentTimeMillis());

                break;
            case R.id.tv_next://登录

                if (!StringUtil.isMobileNO(edt_phone.getText().toString())) {
                    showCustomToast("手机号格式有误");
                    return;
                }
                // Phone login passes two empty strings, the literal "86", the number and the typed
                // code. The code length is not checked here; the code watcher enables tv_next only
                // at six characters.
                presenter.login("", "", "86", edt_phone.getText().toString(), edt_code.getText().toString());

                break;
            case R.id.tv_onekey://一键登录

                // Both the one-key and the other-method paths stop here until the agreement box is
                // checked.
                if (!checkBox.isChecked()) {
                    showCustomToast("请先同意协议");
                    return;
                }
                // From Android 6.0 on, phone state needs a runtime grant. Without it, both
                // permissions are requested with PERMISSON_REQUESTCODE and this click does not
                // start one-key login. Older versions grant at install, so the flow starts
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkPersmissionAvaiable(Manifest.permission.READ_PHONE_STATE)) {
                        oneKeyRegister();
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSON_REQUESTCODE);
                    }
                } else {
                    oneKeyRegister();
                }

                break;
            case R.id.tv_other://其他方式登录

                if (!checkBox.isChecked()) {
                    showCustomToast("请先同意协议");
                    return;
                }

                // Leaves the starting panel for phone entry and raises the keyboard on the number
                // field.
                rl_phoneverify.setVisibility(View.GONE);
                rl_phone.setVisibility(View.VISIBLE);
                showSoftInput(edt_phone);

                break;
            case R.id.tv_previous://第二步的返回

                // Goes back from the code panel to phone entry; a running resend countdown keeps
                // going.
                rl_phone.setVisibility(View.VISIBLE);
                rl_verify.setVisibility(View.GONE);

                break;
            case R.id.tv1:
            case R.id.tv2:
            case R.id.tv3:
            case R.id.tv4:
            case R.id.tv5:
            case R.id.tv6:
                // The digit boxes only display; tapping one raises the keyboard for edt_code,
                // which holds the typed code.
                showSoftInput(edt_code);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_parent:
                // Tapping the background hides the keyboard.
                hidenSoftInput();
                break;
            default:
                break;
        }
    }

    /**
     * When JpushManager.verifyEnable allows it, preLogin yields an access token that goes to the
     * presenter as the second login argument, with the other four empty. Both an unavailable
     * service and a preLogin error show the same toast and fall back to the phone-entry panel, and
     * each callback dismisses the progress dialog first.
     */
    private void oneKeyRegister() {
        if (JpushManager.verifyEnable(this)) {
            showProgressDlg();
            JpushManager.preLogin(this, new JpushManager.LoginAuthListener() {
                @Override
                public void onSuccess(String accessToken) {
                    dissmissProgressDlg();
                    presenter.login("", accessToken, "", "", "");
                }

                @Override
                public void onError() {
                    dissmissProgressDlg();
                    showCustomToast("暂不支持一键认证,请手动登录");
                    rl_phoneverify.setVisibility(View.GONE);
                    rl_phone.setVisibility(View.VISIBLE);
                }
            });
        } else {
            showCustomToast("暂不支持一键认证,请手动登录");
            rl_phoneverify.setVisibility(View.GONE);
            rl_phone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onMessageShow(String msg) {
        // Presenter messages are shown as toasts.
        showCustomToast(msg);
    }

    @Override
    public void onGetCode() {
        // Runs after a code is sent: it repeats the number in tv_phone, swaps to the code panel,
        // focuses edt_code and disables tv_count for the countdown.
        tv_phone.setText("我们向" + edt_phone.getText().toString() + "这个号码发送了一个验证码");
        showCustomToast("验证码已发送到您的手机");
        rl_phone.setVisibility(View.GONE);
        rl_verify.setVisibility(View.VISIBLE);

        showSoftInput(edt_code);

        tv_count.setEnabled(false);
        // A Handler built without a looper binds to the calling thread's looper, so this method
        // must run on the UI thread, where it also changes views. The handler turns each tick into
        // a label update; at zero it re-enables tv_count and restores mResendTime to 60 for the
        // next send.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (mResendTime > 0) {
                    tv_count.setText("重新发送(" + mResendTime + "s)");
                } else {
                    tv_count.setText("获取验证码");
                    tv_count.setEnabled(true);
                    mResendTime = RESEND_TIME;
                }
            }
        };
        // Ticks start at once and repeat every 1000 ms on the timer's own thread, which must not
        // touch views, hence the handler. The count drops before each post, so the label first
        // reads 59s; on the sixtieth tick it reaches 0, the task cancels itself and the handler
        // shows the reset label.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mResendTime--;
                handler.sendEmptyMessage(0);
                if (mResendTime == 0) {
                    cancel();
                }
            }
        }, 0, 1000);
    }

    @Override
    public void onRegister(NetWordResult netWordResult) {

    }

    @Override
    public void onLogin(NetWordResult netWordResult) {
        // A non-blank IM login user triggers an IM logout before the new session is saved.
        if (!StringUtil.isBlank(TIMManager.getInstance().getLoginUser())) {
            IMHelper.getInstance().logout();
        }

        // The JSON result is parsed into UserLoginModel and stored through UserUtil only after the
        // IM logout above.
        UserLoginModel userLoginModel = GsonUtil.GsonToBean(netWordResult.getResult(), UserLoginModel.class);
        UserUtil.saveUserMine(userLoginModel);

        // Clears the activities tracked by ActivityCollector before routing home, then finishes
        // this one explicitly.
        ActivityCollector.clearAll();
        ARouter.getInstance().build("/app/home").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(this);
        finish();
    }

    @Override
    public void accountFreeze() {
        // A frozen-account reply is handed straight to ReloginUtil.relogin.
        ReloginUtil.relogin();
    }

    @Override
    public void onShowRegistered(String account, String password) {
    }
}
