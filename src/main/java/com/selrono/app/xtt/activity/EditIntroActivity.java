/*
 * Edits the user's personal introduction, prefilled from the stored sign and capped at 500
 * characters. A random button replaces the text with a sign from the config list, and confirm
 * returns the text under "sign" without saving it locally. Pressing back with text that differs
 * from the stored sign opens a save prompt. That prompt is built once in initDlg, and its buttons
 * either discard the change or return the text the same way confirm does.
 */
package com.selrono.app.xtt.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.utils.ToastCommon;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.model.SelectModel;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.UserUtil;

import java.util.ArrayList;
import java.util.Random;

/**
 * 编辑个人介绍
 */
@Route(path = "/app/editintro")
public class EditIntroActivity extends BaiduBaseActivity {

    @BindView(R.id.edt_intro)
    EditText edit_intro;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    private Dialog iosDlg;
    private TextView tv_message;
    /**
     * Filled from the config sign list in initView; the random button picks one entry by index.
     */
    private ArrayList<SelectModel> randomStr = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_intro);
        ButterKnife.bind(this);
        fullScreen(true);
        initView();
        // The dialog and tv_message have to exist before the back handler can use them, so they
        // are built during onCreate.
        initDlg();
    }

    private void initView() {
        tv_title.setText("个人介绍");
        tv_right.setVisibility(View.VISIBLE);
        randomStr.addAll(AppUtil.config().getSignType());
        edit_intro.setText(UserUtil.user().getUserDetail().getSign());
        // The cursor is moved to the end of the prefilled text.
        edit_intro.setSelection(edit_intro.getText().toString().length());
        edit_intro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Truncating with setText runs this watcher again, now at exactly 500 characters,
                // so it stops there; pasting to 520 characters keeps the first 500.
                if (s.length() > 500) {
                    ToastCommon.showMyToast(EditIntroActivity.this, "请勿超过500个字");
                    edit_intro.setText(edit_intro.getText().toString().substring(0, 500));
                    edit_intro.setSelection(edit_intro.getText().toString().length());
                }
            }
        });
    }

    @OnClick({R.id.img_back, R.id.tv_right, R.id.tv_random, R.id.ll_parent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_parent:
                hidenSoftInput();
                break;
            case R.id.img_back://返回
                // The prompt only appears when the stored sign is non-null and differs from the
                // field; a null stored sign closes the screen without asking.
                if (UserUtil.user().getUserDetail().getSign() != null && !UserUtil.user().getUserDetail().getSign().equals(edit_intro.getText().toString())) {
                    tv_message.setText("有未保存内容，是否保存");
                    iosDlg.show();
                } else {
                    finish();
                }
                break;
            case R.id.tv_random:
                Random random = new Random();
                // nextInt needs a positive bound, so this relies on the config sign list being
                // non-empty; the chosen text replaces the whole field.
                int i = random.nextInt(randomStr.size());
                edit_intro.setText(randomStr.get(i).getDetail());
                break;
            case R.id.tv_right:
                // Only the text is returned; unlike the hobby screen, nothing is written to the
                // stored user here.
                Intent intent = new Intent();
                intent.putExtra("sign", edit_intro.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    //条件弹窗监听事件
    private View.OnClickListener dlgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancel drops the edit and closes; confirm returns the text exactly as the save
            // button does.
            switch (v.getId()) {
                case R.id.tv_cancel2:
                    iosDlg.dismiss();
                    finish();
                    break;
                case R.id.tv_confirm:
                    Intent intent = new Intent();
                    intent.putExtra("sign", edit_intro.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                    iosDlg.dismiss();
                    break;
            }
        }
    };

    private void initDlg() {
        iosDlg = new Dialog(this, R.style.DialogStyle);
        //去除系统默认的一些padding
        iosDlg.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = iosDlg.getWindow().getAttributes();
        // The dialog window is widened to the full screen width after its decor padding was
        // removed.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        iosDlg.getWindow().setAttributes(lp);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_like_ios, null);
        // The root layout also gets this listener, but its id matches neither case, so taps on it
        // do nothing.
        view.setOnClickListener(dlgClickListener);
        iosDlg.setContentView(view);
        view.findViewById(R.id.tv_cancel2).setOnClickListener(dlgClickListener);
        view.findViewById(R.id.tv_confirm).setOnClickListener(dlgClickListener);
        // Kept in a field so the back handler can set the prompt text before showing the dialog.
        tv_message = (TextView) view.findViewById(R.id.tv_message);
    }
}
