/*
 * Connects an EditNameActivity to its layout. The constructor looks up the title, right-hand
 * action text, content edit box and indicator views and stores them in the activity's fields.
 * Clicks on the right-hand text, the back image and the parent layout all go to the activity's
 * single onClick handler. The clicked views are kept in fields so that unbind can detach their
 * listeners and null every field it set, after which this binding cannot be used again.
 */
package com.selrono.app.xtt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class EditNameActivity_ViewBinding implements Unbinder {
  private EditNameActivity target;

  private View tvRightView;
  private View imgBackView;
  private View llParentView;

  @UiThread
  public EditNameActivity_ViewBinding(EditNameActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNameActivity_ViewBinding(final EditNameActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // findRequiredView throws if the id is absent, and the description string is used only in that
    // error message. The same view is then cast for the activity field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so one tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
    target.tv_indicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tv_indicator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parent, "method 'onClick'");
    llParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNameActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right = null;
    target.edt_content = null;
    target.tv_indicator = null;

    // Removing the listeners stops these views from holding a reference to the activity after
    // unbinding.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llParentView.setOnClickListener(null);
    llParentView = null;
  }
}
