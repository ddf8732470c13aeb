/*
 * Butter Knife view binding for EditIntroActivity. It binds the title, the save text view and the
 * intro EditText, and routes clicks on save, back, random and the parent layout to the activity's
 * onClick. unbind nulls the fields and detaches all four click listeners.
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

public class EditIntroActivity_ViewBinding implements Unbinder {
  private EditIntroActivity target;

  private View tvRightView;

  private View imgBackView;

  private View tvRandomView;

  private View llParentView;

  @UiThread
  public EditIntroActivity_ViewBinding(EditIntroActivity target) {
    // Views are resolved under the window decor view when no root is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditIntroActivity_ViewBinding(final EditIntroActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_right is found once and used both as the bound field and as a click target.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_intro = Utils.findRequiredViewAsType(source, R.id.edt_intro, "field 'edit_intro'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The random button and the parent layout are click targets only, so each keeps just a view
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.tv_random, "method 'onClick'");
    tvRandomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicks on the parent layout reach onClick, where they hide the soft keyboard.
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
    EditIntroActivity target = this.target;
    // A repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right = null;
    target.edit_intro = null;

    // Each stored click view has its listener removed and its reference dropped, so nothing keeps
    // the activity alive.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvRandomView.setOnClickListener(null);
    tvRandomView = null;
    llParentView.setOnClickListener(null);
    llParentView = null;
  }
}
