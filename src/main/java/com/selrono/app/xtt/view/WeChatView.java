/*
 * Registration step that collects a WeChat ID. The constructor inflates and binds the layout. It
 * attaches a watcher that enables the next button only while the field has text and cuts input to
 * 20 characters. It also colors fixed ranges of the two explanation texts. In onClick, next saves
 * the field's text into the register model and advances only when the text is not blank. Skip
 * advances without saving, and a tap on the parent layout hides the keyboard.
 */
package com.selrono.app.xtt.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrono.app.baselibrary.utils.ToastCommon;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.RegisterActivity;
import com.selrono.app.xtt.model.RegisterModel;
import com.selrono.app.xtt.util.UserUtil;

public class WeChatView extends LinearLayout {

    private Context context;
    private RegisterActivity activity;

    @BindView(R.id.edt_wechat)
    EditText edt_wechat;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_jump)
    TextView tv_jump;

    @BindView(R.id.tv_explain1)
    TextView tv_explain1;

    @BindView(R.id.tv_explain2)
    TextView tv_explain2;

    private static int PERMISSON_REQUESTCODE = 101;

    public WeChatView(RegisterActivity activity, Context context, int flag) {
        super(context);
        this.context = context;
        this.activity = activity;
        View view = LayoutInflater.from(context).inflate(R.layout.ll_wechat, this);
        // flag == 1 reveals the skip button, looked up directly because binding has not happened
        // yet.
        if (flag == 1) view.findViewById(R.id.tv_jump).setVisibility(VISIBLE);
        ButterKnife.bind(this, view);
        edt_wechat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: typing a 21st character enables next, shows a toast, truncates the text
                // to 20 characters and moves the cursor to the end. setText fires this watcher
                // again with length 20, which only re-enables next, so it does not loop.
                if (editable.length() > 0) {
                    tv_next.setEnabled(true);
                    tv_next.setBackgroundResource(R.drawable.btn_next_enable);
                    if (editable.length() > 20) {
                        ToastCommon.showMyToast(getContext(), "只能输入20位字符");
                        edt_wechat.setText(edt_wechat.getText().toString().substring(0, 20));
                        edt_wechat.setSelection(edt_wechat.getText().toString().length());
                    }
                } else {
                    tv_next.setEnabled(false);
                    tv_next.setBackgroundResource(R.drawable.btn_next_unenable);
                }
            }
        });
        String string = tv_explain1.getText().toString();
        SpannableStringBuilder span = new SpannableStringBuilder(string);
        // In the first text, characters 0–7 get #979797 and characters 9 to the end get #FB6F6F.
        // Character 8 keeps the TextView's own color. setSpan needs the layout text to be at least
        // 9 characters long.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#979797")), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#FB6F6F")), 9, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_explain1.setText(span);

        String string2 = tv_explain2.getText().toString();
        SpannableStringBuilder span2 = new SpannableStringBuilder(string2);
        // In the second text, characters 0–8 and 19 to the end get #979797, and characters 10–17
        // get #FB6F6F. Characters 9 and 18 keep the default color.
        span2.setSpan(new ForegroundColorSpan(Color.parseColor("#979797")), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span2.setSpan(new ForegroundColorSpan(Color.parseColor("#FB6F6F")), 10, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span2.setSpan(new ForegroundColorSpan(Color.parseColor("#979797")), 19, string2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_explain2.setText(span2);
    }

    @OnClick({R.id.tv_next, R.id.tv_jump, R.id.rl_parent})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_next:{
                // Only spaces are removed for the blank check. A value made entirely of spaces is
                // rejected, but a valid value is stored untrimmed.
                if(edt_wechat.getText().toString().replaceAll(" ", "").equals("")){
                    ToastCommon.showMyToast(context, "请填写微信号");
                }else{
                    RegisterModel model = UserUtil.register();
                    model.setWechatNumber(edt_wechat.getText().toString());
                    UserUtil.saveRegister(model);
                    activity.nextView();
                }
                break;
            }
            case R.id.tv_jump:{
                activity.nextView();
                break;
            }
            case R.id.rl_parent:{
                hidenSoftInput();
                break;
            }
            default:{
                break;
            }
        }
    }

    /**
     * Does nothing when the input method manager reports it is inactive. Any exception from
     * getting the focused view's window token is printed and swallowed, so a tap with nothing
     * focused leaves the keyboard as it is.
     */
    public void hidenSoftInput() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            try {
                //获取当前界面可能获得焦点的View
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Context.checkSelfPermission needs API 23. Returns true only for PERMISSION_GRANTED.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean checkPersmissionAvaiable(String permission) {
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }
}
