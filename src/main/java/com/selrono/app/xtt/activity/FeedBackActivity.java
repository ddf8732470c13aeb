/*
 * Feedback form screen with two text fields, a commit button and two tag labels whose text is
 * recolored in two parts. Watchers on both fields keep the commit button enabled only while both
 * fields hold text. onClick re-checks both fields with spaces removed, then disables the button,
 * shows a progress dialog and passes the content and contact to the presenter. onFeedBack shows a
 * toast and closes the screen, while onMessageShow dismisses the dialog and re-enables the button
 * so the user can retry. ButterKnife fills the view fields, so they are usable only after bind in
 * onCreate.
 */
package com.selrono.app.xtt.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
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
import com.selrono.app.baselibrary.utils.ToastCommon;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.mvp.feedback.FeedBackPresenter;
import com.selrono.app.xtt.mvp.feedback.FeedBackViews;

@Route(path = "/app/feedback")
public class FeedBackActivity extends BaiduBaseActivity implements FeedBackViews {

    /**
     * 输入联系方式
     */
    @BindView(R.id.edt_connect)
    EditText edt_connect;
    /**
     * 问题描述
     */
    @BindView(R.id.edt_content)
    EditText edt_content;
    /**
     * 提交
     */
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    @BindView(R.id.tv_tag1)
    TextView tv_tag1;

    @BindView(R.id.tv_tag2)
    TextView tv_tag2;

    private FeedBackPresenter presenter;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, since binding looks up every annotated
        // view in the inflated layout, and initView then relies on the bound fields.
        setContentView(R.layout.activity_feed_back);
        fullScreen(true);
        ButterKnife.bind(this);
        presenter = new FeedBackPresenter(this);
        initView();
    }

    private void initView(){

        edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Raw lengths are checked, so a field holding only spaces still enables the
                // button, and onClick catches that case. Both watchers apply the same rule from
                // opposite sides, so a change in either field re-evaluates the pair.
                if(s.length()>0&&edt_connect.getText().toString().length()>0){
                    tv_commit.setEnabled(true);
                    tv_commit.setBackgroundResource(R.drawable.btn_next_enable);
                }else{
                    tv_commit.setEnabled(false);
                    tv_commit.setBackgroundResource(R.drawable.btn_next_unenable);
                }
            }
        });

        edt_connect.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0&&edt_content.getText().toString().length()>0){
                    tv_commit.setEnabled(true);
                    tv_commit.setBackgroundResource(R.drawable.btn_next_enable);
                }else{
                    tv_commit.setEnabled(false);
                    tv_commit.setBackgroundResource(R.drawable.btn_next_unenable);
                }
            }
        });

        // Index 0 to 2 gets the first color and index 2 to the end gets the second. The label text
        // must be at least 2 characters long (4 for tv_tag2), or setSpan throws an
        // IndexOutOfBoundsException.
        SpannableStringBuilder style=new SpannableStringBuilder(tv_tag1.getText().toString());
        style.setSpan(new ForegroundColorSpan(0xFF979797),0,2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(0xFFFF6060),2,tv_tag1.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tag1.setText(style);

        SpannableStringBuilder style2=new SpannableStringBuilder(tv_tag2.getText().toString());
        style2.setSpan(new ForegroundColorSpan(0xFF979797),0,4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style2.setSpan(new ForegroundColorSpan(0xFFFF6060),4,tv_tag2.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tag2.setText(style2);

    }


    @OnClick({R.id.img_back,R.id.ll_parent,R.id.tv_commit})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_parent:
                hidenSoftInput();
                break;
            case R.id.tv_commit:
                // Only space characters are stripped: content of "  " becomes "" and the toast
                // shows, while text made of tabs or newlines passes. The unstripped strings are
                // what get sent.
                if(edt_content.getText().toString().replaceAll(" ","").equals("")){
                    ToastCommon.showMyToast(this,"请填写反馈内容");
                    return;
                }
                if(edt_connect.getText().toString().replaceAll(" ","").equals("")){
                    ToastCommon.showMyToast(this,"请填写联系方式");
                    return;
                }
                // Disabling the button before the request blocks a second submission, and
                // onMessageShow is the path that turns it back on.
                tv_commit.setEnabled(false);
                showProgressDlg();
                presenter.feedBack(edt_content.getText().toString(),edt_connect.getText().toString());

                break;
        }
    }

    @Override
    public void onFeedBack() {
        dissmissProgressDlg();
        showCustomToast("已提交，我们会根据反馈尽快解决");
        finish();
    }

    @Override
    public void onMessageShow(String msg) {
        dissmissProgressDlg();
        tv_commit.setEnabled(true);
        showCustomToast(msg);
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }
}
