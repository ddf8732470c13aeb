/*
 * Runs a registration panel made of three sections that are switched by changing their visibility:
 * a choice screen (rl_phoneverify), a phone-entry screen (rl_phone) and a six-digit code screen
 * (rl_verify). All bound clicks arrive at onClick. A code request goes to
 * RegisterPresenter.getCode, and the presenter's answers come back through the RegisterViews
 * callbacks, mainly onGetCode and onRegister. Registration itself is handed to
 * RegisterActivity.registerAccount. The manual path passes the typed phone and code. The one-key
 * path passes a token obtained from JpushManager.preLogin. The wechat value given to the
 * constructor is forwarded on every registration call.
 */
package com.selrono.app.xtt.view;

import android.Manifest.permission;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.baselibrary.utils.ToastCommon;
import com.selrono.app.jpush.JpushManager;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.RegisterActivity;
import com.selrono.app.xtt.listener.FileListener;
import com.selrono.app.xtt.model.ConfigModel;
import com.selrono.app.xtt.model.RegisterUserModel;
import com.selrono.app.xtt.mvp.register.RegisterPresenter;
import com.selrono.app.xtt.mvp.register.RegisterViews;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.UserUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import com.alibaba.android.arouter.launcher.ARouter;

public class PhoneVerifyView extends LinearLayout implements RegisterViews {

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
     * Six display cells that mirror edt_code one character per cell. The order of this list
     * decides which cell shows which character.
     */
    @BindViews({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6})
    List<TextView> tvs;
    //认证id
    private long loginAuthRecordId;
    private RegisterActivity activity;
    private Context context;
    private RegisterPresenter presenter;
    private String wechat;
    private String loginToken;


    /**
     * The presenter is created before the layout is inflated. Inflating with this as root attaches
     * the layout to this LinearLayout. ButterKnife.bind must follow inflation because it searches
     * the inflated tree. initView must come last because it attaches watchers to the fields that
     * bind has just filled.
     */
    public PhoneVerifyView(RegisterActivity activity, Context context, int style, String wechat, String loginToken, long loginAuthRecordId) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.loginAuthRecordId = loginAuthRecordId;
        presenter = new RegisterPresenter(activity, this);
        View parent = LayoutInflater.from(context).inflate(R.layout.ll_phoneverify, this);
        this.wechat = wechat;
        this.loginToken = loginToken;
        ButterKnife.bind(this, parent);
        initView();
    }


    /**
     * Returns the panel to the choice screen and empties both inputs. Clearing edt_code also fires
     * its watcher, which blanks all six cells and disables tv_next.
     */
    public void reset() {
        rl_phone.setVisibility(GONE);
        rl_verify.setVisibility(GONE);
        rl_phoneverify.setVisibility(VISIBLE);
        edt_phone.setText("");
        edt_code.setText("");
        hidenSoftInput();
    }

    private void initView() {
        edt_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The get-code button is enabled only at exactly 11 characters. For example, 10 or
                // 12 characters keep it disabled. The number's format is checked again on click
                // with StringUtil.isMobileNO.
                if (s.length() == 11) {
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Puts character i of the code into cell i and blanks the cells past the end. For
                // example, "123" fills tv1 to tv3 and clears tv4 to tv6. The loop stops at
                // tvs.size(), so any characters beyond the sixth are not shown.
                for (int i = 0; i < tvs.size(); i++) {
                    if (i < s.length()) {
                        tvs.get(i).setText(s.toString().substring(i, i + 1));
                    } else {
                        tvs.get(i).setText("");
                    }
                }
                // Exactly six characters enable tv_next and hide the keyboard. Any other length
                // disables tv_next.
                if (s.length() == 6) {
                    tv_next.setEnabled(true);
                    tv_next.setBackgroundResource(R.drawable.btn_next_enable);
                    hideSoft();
                } else {
                    tv_next.setEnabled(false);
                    tv_next.setBackgroundResource(R.drawable.btn_next_unenable);
                }
            }
        });
        // Colors characters 0 to 6 grey and index 8 to the end dark, while index 7 keeps the
        // view's own color. The agreement text must be at least 8 characters long, or setSpan
        // throws. The same styled builder is set on both agreement views.
        String str = tv_agreement.getText().toString();
        SpannableStringBuilder str1 = new SpannableStringBuilder(str);
        str1.setSpan(new ForegroundColorSpan(0xFFA0A0A0), 0, 7,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str1.setSpan(new ForegroundColorSpan(0xFF1E1E1E), 8, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agreement.setText(str1);
        tv_agreement2.setText(str1);
    }

    /**
     * Dispatches every bound click by view id. tv_onekey and tv_other are refused with a toast
     * until the agreement checkbox is ticked. tv_next, tv_count and tv_getcode first validate the
     * phone number with StringUtil.isMobileNO.
     */
    @OnClick({R.id.tv_onekey, R.id.tv_next, R.id.tv_other, R.id.tv_count, R.id.tv_previous, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.rl_parent, R.id.tv_agreement, R.id.tv_agreement2, R.id.tv_getcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_onekey:
                if (!checkBox.isChecked()) {
                    ToastCommon.showMyToast(context, "请先同意用户协议");
                    return;
                }
                // Runtime permissions do not exist below API 23, so registration starts at once.
                // This branch also keeps checkPersmissionAvaiable, which needs API 23, from being
                // reached on older systems.
                if (Build.VERSION.SDK_INT < 23) {
                    oneKeyRegister();
                    return;
                }
                // When READ_PHONE_STATE is missing, this branch only asks for READ_PHONE_STATE and
                // WRITE_EXTERNAL_STORAGE under PERMISSON_REQUESTCODE. It does not call
                // oneKeyRegister.
                if (!checkPersmissionAvaiable(permission.READ_PHONE_STATE)) {
                    ActivityCompat.requestPermissions(activity, new String[]{permission.READ_PHONE_STATE, permission.WRITE_EXTERNAL_STORAGE}, PERMISSON_REQUESTCODE);
                } else {
                    oneKeyRegister();
                }
                break;
            case R.id.tv_other:
                if (!checkBox.isChecked()) {
                    ToastCommon.showMyToast(context, "请先同意用户协议");
                    return;
                }
                rl_phoneverify.setVisibility(View.GONE);
                rl_phone.setVisibility(View.VISIBLE);
                showSoftInput(edt_phone);
                break;
            case R.id.tv_next:
                if (!StringUtil.isMobileNO(edt_phone.getText().toString())) {
                    activity.showCustomToast("手机号格式有误");
                    return;
                }
                activity.showProgressDlg();
                // Manual registration sends country code "86", the typed phone and code, the
                // constructor's loginToken and 0 as the last argument. tv_next is clickable only
                // once the watcher has seen six code characters.
                activity.registerAccount(wechat, "86", edt_phone.getText().toString(), edt_code.getText().toString(), loginToken, 0);
                break;
            case R.id.tv_count:
                if (!StringUtil.isMobileNO(edt_phone.getText().toString())) {
                    activity.showCustomToast("手机号格式有误");
                    return;
                }
                // Each request carries a fresh 32-character hex id, which is a 36-character UUID
                // with its four dashes removed, together with the current time in milliseconds.
                // tv_count and tv_getcode issue the same request.
                presenter.getCode(edt_phone.getText().toString(), UUID.randomUUID().toString().replaceAll("-", ""), System.currentTimeMillis());
                break;
            case R.id.tv_previous:
                rl_phone.setVisibility(View.VISIBLE);
                rl_verify.setVisibility(View.GONE);
                break;
            case R.id.tv_getcode:
                if (!StringUtil.isMobileNO(edt_phone.getText().toString())) {
                    activity.showCustomToast("手机号格式有误");
                    return;
                }
                presenter.getCode(edt_phone.getText().toString(), UUID.randomUUID().toString().replaceAll("-", ""), System.currentTimeMillis());
                break;
            case R.id.tv1:
                showSoftInput(edt_code);
                break;
            case R.id.tv2:
                showSoftInput(edt_code);
                break;
            case R.id.tv3:
                showSoftInput(edt_code);
                break;
            case R.id.tv4:
                showSoftInput(edt_code);
                break;
            case R.id.tv5:
                showSoftInput(edt_code);
                break;
            case R.id.tv6:
                showSoftInput(edt_code);
                break;
            case R.id.rl_parent:
                hidenSoftInput();
                break;
            case R.id.tv_agreement:
            case R.id.tv_agreement2:
                // Opens the "/app/web" route with the protocol address from the app config.
                // SINGLE_TOP together with CLEAR_TOP reuses an existing instance of the target and
                // removes any activities above it instead of stacking a new copy.
                ARouter.getInstance().build("/app/web")
                        .withString("protocolAddress", AppUtil.config().getProtocolAddress())
                        .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation(activity);

                break;
        }
    }

    /**
     * Request code passed with the permission request on the one-key path.
     */
    private static int PERMISSON_REQUESTCODE = 101;

    /**
     * 一键登录
     */
    private void oneKeyRegister() {
        // Falls back to the phone-entry screen with a toast in two cases: when
        // JpushManager.verifyEnable reports that one-key login is unavailable, or when preLogin
        // reports an error.
        if (JpushManager.verifyEnable(context)) {
            activity.showProgressDlg();
            JpushManager.preLogin(context, new JpushManager.LoginAuthListener() {
                @Override
                public void onSuccess(String loginToken) {
                    // The token returned by preLogin is passed here in place of the constructor's
                    // loginToken, with empty country code, phone and code. The progress dialog
                    // from the preLogin wait is dismissed and a new one is shown for registration.
                    activity.dissmissProgressDlg();
                    activity.showProgressDlg();
                    activity.registerAccount(wechat, "", "", "", loginToken, 0);
                }

                @Override
                public void onError() {
                    activity.dissmissProgressDlg();
                    ToastCommon.showMyToast(context, "暂不支持一键认证,请手动登录");
                    rl_phoneverify.setVisibility(View.GONE);
                    rl_phone.setVisibility(View.VISIBLE);
                }
            });
        } else {
            ToastCommon.showMyToast(context, "暂不支持一键认证,请手动登录");
            rl_phoneverify.setVisibility(View.GONE);
            rl_phone.setVisibility(View.VISIBLE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean checkPersmissionAvaiable(String permission) {
        // Returns true only when the permission is granted.
        if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onGetCode() {
        // Runs after the presenter reports that the code was sent. It moves to the code screen,
        // puts the phone number into the title, and disables tv_count while a one-second countdown
        // runs.
        showSoftInput(edt_code);
        tv_title.setText("我们向" + edt_phone.getText().toString() + "这个号码发送了一个验证码");
        activity.showCustomToast("验证码已发送到您的手机");
        rl_phone.setVisibility(View.GONE);
        rl_verify.setVisibility(View.VISIBLE);
        activity.showSoftInput(edt_code);
        //发送成功后，按钮不能点击
        tv_count.setEnabled(false);
        // The timer task runs on a background thread, so label updates are posted to this Handler.
        // The Handler runs on the looper of the thread that called onGetCode.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // While the counter is above zero, the label shows the remaining seconds as read
                // when the message is handled. At zero, the button is re-enabled and the counter
                // is reset to RESEND_TIME for the next send.
                if (mResendTime > 0) {
                    tv_count.setText("重新发送(" + mResendTime + "s)");
                } else {
                    tv_count.setText("获取验证码");
                    tv_count.setEnabled(true);
                    mResendTime = RESEND_TIME;
                }
            }
        };
        // Fires immediately and then every 1000 ms, and it decrements before posting. The labels
        // therefore read 59s, 58s and so on down to 1s. On the 60th tick the counter reaches 0,
        // the final message restores the button text, and the task cancels itself.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                mResendTime -= 1;
                handler.sendEmptyMessage(0);
                if (mResendTime == 0) {
                    cancel();
                }
            }
        }, 0, 1000);
    }

    /**
     * Countdown length in seconds. mResendTime is shared by the timer task, which decrements it,
     * and the handler, which reads and resets it.
     */
    final static int RESEND_TIME = 60;
    private int mResendTime = RESEND_TIME;

    @Override
    public void onLogin(NetWordResult result) {

    }

    @Override
    public void onRegister(NetWordResult result) {
        activity.dissmissProgressDlg();
        hideSoft();
        // Parses the result JSON into a RegisterUserModel and saves it through UserUtil. It then
        // tells the activity whether VIP is open and passes on the model's open list.
        RegisterUserModel model = GsonUtil.GsonToBean(result.getResult(), RegisterUserModel.class);
        UserUtil.saveUserMine(model);
        activity.registerSuccess(model.isHasOpenVip(), model.getHasOpenList());
    }

    /**
     * Hands the already-registered case to the activity with the received wechat value and token.
     */
    @Override
    public void onShowRegistered(String wectchat, String loginToken) {
        activity.isRegister(wectchat, loginToken);
    }

    @Override
    public void accountFreeze() {
        activity.nowAccountFreeze();
    }

    @Override
    public void onMessageShow(String msg) {
        activity.showCustomToast(msg);
    }

    /**
     * Requests focus before showing the keyboard, because the input method attaches to the focused
     * view. Nothing happens when the input method service is unavailable.
     */
    public void showSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * Hides the keyboard using the window token of the activity's current focus. If nothing has
     * focus, the resulting exception is caught and printed, and the keyboard stays as it is.
     */
    public void hidenSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            try {
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the window tokens of the two edit fields themselves, so the result does not depend on
     * which view currently has focus.
     */
    private void hideSoft() {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            try {
                inputMethodManager.hideSoftInputFromWindow(edt_code.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                inputMethodManager.hideSoftInputFromWindow(edt_phone.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On success, stores the given path as the location local URL in the app config and saves the
     * config. A failure leaves the config unchanged.
     */
    private FileListener listener = new FileListener() {
        @Override
        public void onSuccess(String path) {
            Logutil.printD("打开文件");
            ConfigModel configModel = AppUtil.config();
            configModel.setLocationLocalUrl(path);
            AppUtil.saveConfig(configModel);
        }

        @Override
        public void onFail() {

        }
    };
}
