/*
 * Edits the user's nickname, prefilled from the stored user name and capped at 12 characters. A
 * live counter shows the typed length with a separate colour. Confirm rejects an empty name and
 * otherwise returns it under "name" without saving it locally.
 */
package com.selrono.app.xtt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import com.selrono.app.baselibrary.utils.ToastCommon;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.util.UserUtil;

/**
 * 个人昵称
 * */
@Route(path = "/app/editname")
public class EditNameActivity extends BaiduBaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.edt_content) EditText edt_content;
    @BindView(R.id.tv_indicator)TextView tv_indicator;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        fullScreen(true);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_title.setText("昵称");
        tv_right.setVisibility(View.VISIBLE);
        // The watcher is added before the stored name is set below, so the counter is also filled
        // for the initial text.
        edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Truncating with setText runs the watcher again at exactly 12 characters, and
                // that pass takes the else branch and refreshes the counter.
                if(editable.length()>12){
                    ToastCommon.showMyToast(EditNameActivity.this,"请勿超过12个字");
                    edt_content.setText(edt_content.getText().toString().substring(0,12));
                    edt_content.setSelection(edt_content.getText().toString().length());
                }
                else{
                    // The count is coloured over its own digit length: 7 gives "7/12" with one
                    // coloured character, and 10 gives "10/12" with two.
                    String str = editable.length()+"";
                    tv_indicator.setText(str+"/12");
                    SpannableStringBuilder spanStr = new SpannableStringBuilder(tv_indicator.getText().toString());
                    //已输入字数
                    spanStr.setSpan(new ForegroundColorSpan(0xffac84ff), 0, str.length(), 33);
                    //其余部分
                    spanStr.setSpan(new ForegroundColorSpan(0xff333134), str.length(), tv_indicator.getText().toString().length(), 33);
                    tv_indicator.setText(spanStr);
                }
            }
        });
        edt_content.setText(UserUtil.user().getUser().getUserName());
        edt_content.setSelection(edt_content.getText().toString().length());
    }

    @OnClick({R.id.tv_right, R.id.img_back, R.id.ll_parent})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_parent:
                hidenSoftInput();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right:
                // Only an empty string is refused; text made only of spaces is accepted.
                if(edt_content.getText().toString().equals("")){
                    showCustomToast("请输入昵称");
                    return;
                }
                Intent intent = new Intent();
                // The name is only handed back in the result; nothing is written to the stored
                // user here.
                intent.putExtra("name",edt_content.getText().toString());
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
}
