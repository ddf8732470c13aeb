/*
 * Edits the user's WeChat number. The input is capped at 20 characters, and two explanation texts
 * have colour ranges applied. The right-hand action writes the number into the locally saved user
 * model and also returns it to the caller as a result.
 */
package com.selrono.app.xtt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.model.UserLoginModel;
import com.selrono.app.xtt.util.UserUtil;

@Route(path = "/app/wechat")
public class EditWechatActivity extends BaiduBaseActivity {

    @BindView(R.id.edt_wechat)
    EditText edt_wechat;
    @BindView(R.id.tv_explain1)
    TextView tv_explain1;
    @BindView(R.id.tv_explain2)
    TextView tv_explain2;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_wechat);
        fullScreen(true);

        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_title.setText("微信号");
        tv_right.setVisibility(View.VISIBLE);
        // Prefills from the stored user detail and puts the caret at the end of the text.
        edt_wechat.setText(UserUtil.user().getUserDetail().getWechatNumber());
        edt_wechat.setSelection(edt_wechat.getText().toString().length());
        String content1 = tv_explain1.getText().toString();
        SpannableStringBuilder spStr = new SpannableStringBuilder(content1);
        // Colours characters 0 to 7 with one colour and from index 9 to the end with another.
        // Index 8 keeps the view's default colour. The text must be at least 9 characters long for
        // these fixed offsets.
        spStr.setSpan(new ForegroundColorSpan(0xff979797), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new ForegroundColorSpan(0xfffb6f6f), 9, content1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_explain1.setText(spStr);

        String content2 = tv_explain2.getText().toString();
        SpannableStringBuilder spStr2 = new SpannableStringBuilder(content2);
        // Three ranges are coloured: 0–8, 10–17 and 19 to the end. The characters at indices 9 and
        // 18 are left uncoloured.
        spStr2.setSpan(new ForegroundColorSpan(0xff979797), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr2.setSpan(new ForegroundColorSpan(0xfffb6f6f), 10, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr2.setSpan(new ForegroundColorSpan(0xff979797), 19, content2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_explain2.setText(spStr2);
        edt_wechat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, pasting a 21-character string shows the toast, keeps the first 20
                // characters and moves the caret to the end. The setText call re-enters this
                // watcher with length 20, which passes the check, so it does not loop.
                if (s.length() > 0 && !s.toString().equals("")) {
                    if (s.length() > 20) {
                        showCustomToast("只能输入20位字符");
                        edt_wechat.setText(edt_wechat.getText().toString().substring(0, 20));
                        edt_wechat.setSelection(edt_wechat.getText().toString().length());
                    }
                }
            }
        });
    }


    @OnClick({R.id.img_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right:
                // The user model is read, modified and saved again, so the new number persists
                // locally before the result is returned.
                UserLoginModel loginModel = UserUtil.user();
                loginModel.getUserDetail().setWechatNumber(edt_wechat.getText().toString());
                UserUtil.saveUserMine(loginModel);
                Intent intent = new Intent();
                // The caller receives the same text under the wechat key.
                intent.putExtra("wechat", edt_wechat.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
