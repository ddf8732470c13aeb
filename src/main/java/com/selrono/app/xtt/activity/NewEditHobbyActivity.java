/*
 * Screen for entering a new custom tag in a category chosen by the routed byte type. It titles
 * itself by that type, caps input at 10 characters, and on confirm hands the type and text to
 * HobbyPresenter. In onSuccess it returns the new id and the entered text to the caller with
 * RESULT_OK, or just closes when the id is 0.
 */
package com.selrono.app.xtt.activity;

import android.app.Activity;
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.utils.ToastCommon;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.mvp.hobby.HobbyPresenter;
import com.selrono.app.xtt.mvp.hobby.HobbyViews;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/app/newedithobby")
public class NewEditHobbyActivity extends BaiduBaseActivity implements HobbyViews {

  /**
   * Filled by ARouter's inject from the Intent. Only values 1 to 6 give a titled screen.
   */
  @Autowired byte type;
  @BindView(R.id.tv_title) TextView tv_title;
  @BindView(R.id.edt_content) EditText editText;
  private HobbyPresenter presenter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_edit_hobby);
    // Injection must come before getTopTitle(type) below. ButterKnife.bind must follow
    // setContentView, since it looks views up in the inflated layout.
    ARouter.getInstance().inject(this);
    fullScreen(true);
    ButterKnife.bind(this);
    presenter = new HobbyPresenter(this);
    tv_title.setText(getTopTitle(type));
    editText.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void afterTextChanged(Editable editable) {

        // Trims anything past 10 characters; for example, pasting 12 keeps the first 10. The
        // setText re-enters this watcher, but at length 10 the check fails and it stops, and the
        // cursor is then moved to the end.
        if (editable.length() > 10) {
          ToastCommon.showMyToast(NewEditHobbyActivity.this, "请勿超过10个字");
          editText.setText(editText.getText().toString().substring(0, 10));
          editText.setSelection(editText.getText().toString().length());
        }
      }
    });
  }

  @Override public void onBegin() {

  }

  @Override public void onFinish() {

  }

  @Override public void onMessageShow(String msg) {

  }

  @OnClick({ R.id.img_delete, R.id.tv_back, R.id.tv_right })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.img_delete:
        editText.setText("");
        break;
      case R.id.tv_back:
        finish();
        break;
      case R.id.tv_right:
        // Empty input only shows a toast. Whitespace-only text still passes this check.
        if (editText.getText().toString().equals("")) {
          showCustomToast("请输入内容");
          return;
        }
        presenter.addHobby(type, editText.getText().toString());
        break;
    }
  }

  @Override public void onSuccess(long id) {
    // An id of 0 is handled as an already existing tag: the screen shows a toast and closes
    // without calling setResult.
    if (id==0){
      showCustomToast("该标签已存在,无需重新定义");
      finish();
      return;
    }
    Intent intent = new Intent();
    intent.putExtra("id", id);
    intent.putExtra("name", editText.getText().toString());
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  /**
   * Maps type 1 to 6 onto a category title. Any other value yields an empty title.
   */
  private String getTopTitle(int type) {
    switch (type) {
      case 1:
        return "爱好";
      case 2:
        return "运动";
      case 3:
        return "音乐";
      case 4:
        return "电影";
      case 5:
        return "书籍";
      case 6:
        return "足迹";
    }
    return "";
  }
}
