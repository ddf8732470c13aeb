/*
 * Binds EditCompanyActivity's title, right-hand action and edit field by id with Butter Knife, and
 * sends clicks on tv_right, img_back and ll_parent to the activity's onClick(View). The clickable
 * views are kept in private fields so unbind() can remove their listeners. unbind() clears the
 * activity's fields and may be called only once.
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

public class EditCompanyActivity_ViewBinding implements Unbinder {
  private EditCompanyActivity target;

  private View viewTvRight;

  private View viewImgBack;

  private View viewLlParent;

  @UiThread
  public EditCompanyActivity_ViewBinding(EditCompanyActivity target) {
    // Searches the decor view, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCompanyActivity_ViewBinding(final EditCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
    // img_back and ll_parent are bound only for clicks, so no activity field is assigned for them.
    viewImgBack = view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewLlParent = view = Utils.findRequiredView(source, R.id.ll_parent, "method 'onClick'");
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
    EditCompanyActivity target = this.target;
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right = null;
    target.edt_content = null;

    // Removing the listeners drops the references they hold to the activity.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLlParent.setOnClickListener(null);
    viewLlParent = null;
  }
}
