/*
 * Butter Knife view binding for EditInfoActivity. It binds the title text and the view pager, and
 * forwards back-view clicks to the activity's onClick; unbind releases both fields and the
 * listener.
 */
package com.selrono.app.xtt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class EditInfoActivity_ViewBinding implements Unbinder {
  private EditInfoActivity target;

  private View imgBackView;

  @UiThread
  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    // The one-argument form searches the window decor view for the required ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // img_back has no field, so only the view reference is kept, to detach its listener in unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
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
    EditInfoActivity target = this.target;
    // A second unbind throws, since target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.viewPager = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
