/*
 * Binds NewEditHobbyActivity's title and input fields and routes clicks on tv_right, tv_back and
 * img_delete to its onClick(View). unbind clears the two fields, detaches the three listeners, and
 * throws if called a second time.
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

public class NewEditHobbyActivity_ViewBinding implements Unbinder {
  private NewEditHobbyActivity target;

  /**
   * Kept only so unbind can detach their listeners. None of these three views is a field on the
   * activity.
   */
  private View tvRightView;
  private View tvBackView;
  private View imgDeleteView;

  @UiThread
  public NewEditHobbyActivity_ViewBinding(NewEditHobbyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewEditHobbyActivity_ViewBinding(final NewEditHobbyActivity target, View source) {
    this.target = target;

    target.tv_title =
        Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The edt_content view is stored in the activity's editText field. A missing view or a view
    // that is not an EditText throws here.
    target.editText =
        Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'editText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    tvRightView = view;
    // Each listener forwards to target.onClick, which branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "method 'onClick'");
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewEditHobbyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so a later call fails the null check above rather than touching the
    // nulled views.
    this.target = null;

    target.tv_title = null;
    target.editText = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
  }
}
