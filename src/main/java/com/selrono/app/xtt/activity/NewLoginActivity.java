/*
 * Entry screen offering login, registration and the user agreement. Login and register open their
 * routes only once the agreement checkbox is ticked. Tapping the agreement opens the web route
 * with the protocol address from the app config. initView recolors the agreement text in two parts
 * after ButterKnife has bound it.
 */
package com.selrono.app.xtt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.util.AppUtil;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/app/newlogin")
public class NewLoginActivity extends BaiduBaseActivity {

  @BindView(R.id.tv_agreement) TextView tv_agreement;
  @BindView(R.id.checkbox) AppCompatCheckBox checkBox;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_login);
    openSlideFinish(false);
    fullScreen(true);
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {

    // Needs the text to hold at least 8 characters, or setSpan throws. For a 20-character text,
    // indices 0 to 6 turn 0xffa0a0a0, index 7 keeps the view's own color, and 8 to 19 turn
    // 0xff1e1e1e.
    String content = tv_agreement.getText().toString();
    SpannableStringBuilder builder = new SpannableStringBuilder(content);
    builder.setSpan(new ForegroundColorSpan(0xffa0a0a0), 0, 7,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    builder.setSpan(new ForegroundColorSpan(0xff1e1e1e), 8, content.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    tv_agreement.setText(builder);
  }

  @OnClick({ R.id.tv_login, R.id.tv_register, R.id.tv_agreement }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_login:
        if (!checkBox.isChecked()) {
          showCustomToast("请先同意协议");
          return;
        }
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target in the task,
        // clearing activities above it, instead of stacking a new one.
        ARouter.getInstance()
            .build("/app/login")
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .navigation(NewLoginActivity.this);
        break;
      case R.id.tv_register:
        if (!checkBox.isChecked()) {
          showCustomToast("请先同意协议");
          return;
        }
        ARouter.getInstance()
            .build("/app/register")
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .navigation(NewLoginActivity.this);
        break;
      case R.id.tv_agreement:
      ARouter.getInstance()
              .build("/app/web")
              .withString("protocolAddress", AppUtil.config().getProtocolAddress())
              .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
              .navigation(NewLoginActivity.this);
        break;
    }
  }
}
