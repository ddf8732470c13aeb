/*
 * Drives a full-screen setup screen where the user picks their own sex and the sex they like, then
 * saves the pair and either returns a result or opens the home route. ARouter injects the intent
 * flags hide and clean before anything reads them. hide hides the login entry and makes confirm
 * return a result; clean wipes the stored user and logs out of IM. The login entry opens a bottom
 * dialog whose register and login buttons need the agreement box ticked. A receiver registered in
 * onCreate and removed in onDestroy jumps home when a login-success broadcast arrives.
 */
package com.selrono.app.xtt.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.utils.ActivityCollector;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.im.IMHelper;
import com.selrono.app.xtt.model.ManWomanModel;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.UserUtil;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/app/splansh")
public class Splansh2Activity extends BaiduBaseActivity {


    /**
     * Filled from the "hide" and "clean" intent extras by ARouter.inject in onCreate; both stay
     * false when the extras are missing.
     */
    @Autowired
    boolean hide,clean;

    @BindView(R.id.tv_login)
    TextView tv_login;

    @BindView(R.id.tv_man1)
    TextView tv_man1;
    @BindView(R.id.tv_woman1)
    TextView tv_woman1;
    @BindView(R.id.tv_man2)
    TextView tv_man2;
    @BindView(R.id.tv_woman2)
    TextView tv_woman2;

    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    /**
     * Values saved on confirm: 0 means nothing chosen yet, and the man and woman buttons write 1
     * and 2. Only the first row sets me; both rows set like.
     */
    private int me = 0;
    private int like = 0;

    /**
     * Only the action added to the filter in onCreate reaches this receiver. On that action it
     * opens home with SINGLE_TOP|CLEAR_TOP, clears the activities tracked by ActivityCollector,
     * then finishes this one.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logutil.printD("action:" + action);
            switch (action) {
                case "com.selrono.app.xtt.WEPAY_LOGIN_SUCCESS":
                    ARouter.getInstance().build("/app/home")
                            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigation(Splansh2Activity.this);
                    ActivityCollector.clearAll();
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splansh2);
        // inject must run before hide and clean are read below. ButterKnife.bind needs
        // setContentView to have run first, because it looks the views up in the inflated layout.
        ARouter.getInstance().inject(this);
        fullScreen(true);
        ButterKnife.bind(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.selrono.app.xtt.WEPAY_LOGIN_SUCCESS");
        // Registered here and unregistered in onDestroy; the two calls must stay paired, since
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        registerReceiver(broadcastReceiver, intentFilter);
        Logutil.printD("hide:" + hide);
        if (hide) {
            tv_login.setVisibility(View.INVISIBLE);
        }
        String text = tv_login.getText().toString();
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        // The first five characters are grey and the rest dark; the login text must be at least
        // five characters long or setSpan throws. The styling still runs when hide has made the
        // view invisible.
        spannable.setSpan(new ForegroundColorSpan(0xffa0a0a0), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(0xff333134), 5, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_login.setText(spannable);
        // With clean set, the saved user is wiped and IM is logged out before any choice is made,
        // so the screen starts signed out.
        if(clean){
            UserUtil.clear();
            IMHelper.getInstance().logout();
        }

    }


    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Handles the login entry, both rows of sex buttons and confirm. A first-row pick sets me and
     * an opposite default for like, enables tv_confirm and highlights both rows; a second-row pick
     * only overrides like. Example: tapping tv_woman1 then tv_man2 leaves me=2, like=1; tapping
     * tv_man1 then tv_man2 leaves me=1, like=1.
     */
    @OnClick({R.id.tv_login, R.id.tv_man1, R.id.tv_woman1, R.id.tv_man2, R.id.tv_woman2, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                showLoginDialog();
                break;
            case R.id.tv_man1:
                // Only the two first-row cases call setEnabled(true) on tv_confirm.
                tv_confirm.setEnabled(true);
                tv_confirm.setBackgroundResource(R.drawable.btn_next_enable);
                me = 1;
                like = 2;
                // In each pair, the selected button gets the _p background with white text and the
                // other gets the _n background with dark text.
                tv_man1.setBackgroundResource(R.drawable.bg_tv_sex_left_p);
                tv_man1.setTextColor(0xffffffff);
                tv_woman1.setTextColor(0xff151515);
                tv_woman1.setBackgroundResource(R.drawable.bg_tv_sex_right_n);
                tv_man2.setBackgroundResource(R.drawable.bg_tv_sex_left_n);
                tv_man2.setTextColor(0xff151515);
                tv_woman2.setBackgroundResource(R.drawable.bg_tv_sex_right_p);
                tv_woman2.setTextColor(0xffffffff);
                break;
            case R.id.tv_woman1:
                tv_confirm.setEnabled(true);
                tv_confirm.setBackgroundResource(R.drawable.btn_next_enable);
                me = 2;
                like = 1;

                tv_man1.setBackgroundResource(R.drawable.bg_tv_sex_left_n);
                tv_man1.setTextColor(0xff151515);
                tv_woman1.setBackgroundResource(R.drawable.bg_tv_sex_right_p);
                tv_woman1.setTextColor(0xffffffff);
                tv_man2.setBackgroundResource(R.drawable.bg_tv_sex_left_p);
                tv_man2.setTextColor(0xffffffff);
                tv_woman2.setTextColor(0xff151515);
                tv_woman2.setBackgroundResource(R.drawable.bg_tv_sex_right_n);
                break;

            case R.id.tv_man2:
                like = 1;

                tv_man2.setBackgroundResource(R.drawable.bg_tv_sex_left_p);
                tv_man2.setTextColor(0xffffffff);
                tv_woman2.setTextColor(0xff151515);
                tv_woman2.setBackgroundResource(R.drawable.bg_tv_sex_right_n);
                break;
            case R.id.tv_woman2:
                like = 2;
                tv_man2.setBackgroundResource(R.drawable.bg_tv_sex_left_n);
                tv_man2.setTextColor(0xff151515);
                tv_woman2.setBackgroundResource(R.drawable.bg_tv_sex_right_p);
                tv_woman2.setTextColor(0xffffffff);
                break;

            case R.id.tv_confirm:
                // The current me and like pair is saved through AppUtil before the screen leaves
                // on either branch.
                ManWomanModel manWoman = new ManWomanModel();
                manWoman.setLike(like);
                manWoman.setMe(me);
                AppUtil.saveManWoman(manWoman);
                // With hide set, the caller receives RESULT_OK and decides what comes next.
                // Otherwise home opens with SINGLE_TOP|CLEAR_TOP, which reuses an existing home
                // instance and clears the activities above it.
                if(hide){
                    setResult(Activity.RESULT_OK);
                    finish();
                }else {
                    ARouter.getInstance().build("/app/home").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(Splansh2Activity.this);
                    finish();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and ignored, so it never closes this screen; other keys go to
        // the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showLoginDialog() {
        // Builds a cancelable dialog pinned to the bottom, full width and content height, which
        // also hides the status bar while it shows.
        final Dialog dialog = new Dialog(this, R.style.DialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View content = LayoutInflater.from(this).inflate(R.layout.dialog_login, null);
        dialog.setContentView(content);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager m = dialogWindow.getWindowManager();
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
            dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN); // 隐藏状态栏
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            p.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
            dialogWindow.setAttributes(p);
        }

        final AppCompatCheckBox box = content.findViewById(R.id.checkbox);
        TextView textView = content.findViewById(R.id.tv_agreement);
        String text = textView.getText().toString();
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        // Characters 0 to 6 are grey and 8 to the end dark, while index 7 keeps the view's default
        // color. The agreement text must have at least eight characters or setSpan throws.
        spannable.setSpan(new ForegroundColorSpan(0xffa0a0a0), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(0xff1e1e1e), 8, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);

        // Register and login both require the agreement checkbox to be ticked. Otherwise a toast
        // asks the user to agree and the dialog stays open.
        content.findViewById(R.id.tv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (box.isChecked()) {
                    ARouter.getInstance().build("/app/register").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(Splansh2Activity.this);
                    dialog.dismiss();
                } else {
                    showCustomToast("请同意协议");
                }

            }
        });

        content.findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (box.isChecked()) {
                    ARouter.getInstance().build("/app/login").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(Splansh2Activity.this);
                    dialog.dismiss();
                } else {
                    showCustomToast("请同意协议");
                }
            }
        });
        dialog.show();
    }

}
