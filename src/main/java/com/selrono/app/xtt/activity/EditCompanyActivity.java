/*
 * Lets the user edit a company name, prefilled from the stored user detail, and hands the text
 * back to the caller as the "company" extra with RESULT_OK. A text watcher caps the field at 20
 * characters. A single onClick handles back, confirm, and taps on the background, which hide the
 * keyboard.
 */
package com.selrono.app.xtt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

@Route(path = "/app/editcompany")
public class EditCompanyActivity extends BaiduBaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.edt_content)
    EditText edt_content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, which looks the views up in it, and initView needs
        // the bound fields.
        setContentView(R.layout.activity_edit_company);
        fullScreen(true);
        ButterKnife.bind(this);
        initView();
    }
    private void initView(){
        tv_title.setText("公司名称");
        tv_right.setVisibility(View.VISIBLE);
        edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Truncating calls setText, which fires this watcher again; the second pass sees
                // exactly 20 characters and stops. Pasting 25 characters keeps the first 20 and
                // puts the cursor at the end.
                if(s.length()>20){
                    ToastCommon.showMyToast(EditCompanyActivity.this,"请勿超过20个字");
                    edt_content.setText(edt_content.getText().toString().substring(0, 20));
                    edt_content.setSelection(edt_content.getText().toString().length());
                }
            }
        });
        // Runs after the watcher is attached, so a stored name longer than 20 characters is cut
        // and the toast shows as soon as the screen opens.
        edt_content.setText(UserUtil.user().getUserDetail().getCorporateName());
        edt_content.setSelection(edt_content.getText().toString().length());
    }
    @OnClick({R.id.img_back,R.id.tv_right,R.id.ll_parent})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right:
                // Only the empty string is refused; text made of spaces alone is returned as is.
                // The value is not saved here, only passed back to the caller.
                if (edt_content.getText().toString().equals("")){
                    showCustomToast("请输入公司名称");
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("company",edt_content.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.ll_parent://点击隐藏键盘
                hidenSoftInput();
                break;
        }
    }
}
