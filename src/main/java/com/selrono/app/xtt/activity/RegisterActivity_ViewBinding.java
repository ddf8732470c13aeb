/*
 * Binds RegisterActivity's views to the activity's fields and sends clicks on two views to its
 * onClick. The constructor looks up each required view in the source hierarchy and assigns it. It
 * keeps the two clickable views so unbind can later detach their listeners. Unbind drops every
 * reference and may run only once per binding.
 */
package com.selrono.app.xtt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;
import com.yy.mobile.rollingtextview.RollingTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewTvStart;

  private View viewImgBack;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With only the activity given, lookups search its window's decor view, so this must run after
    // the content view is set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given class, and
    // the quoted field name goes into the message.
    target.pgb = Utils.findRequiredViewAsType(source, R.id.prb_register, "field 'pgb'", ProgressBar.class);
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", RollingTextView.class);
    target.ll_splansh = Utils.findRequiredViewAsType(source, R.id.ll_splansh, "field 'll_splansh'", LinearLayout.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.rl_indicator = Utils.findRequiredViewAsType(source, R.id.rl_indicator, "field 'rl_indicator'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'onClick'");
    viewTvStart = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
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
    RegisterActivity target = this.target;
    // A second unbind throws, because target is cleared first and the check sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pgb = null;
    target.rl_parent = null;
    target.tv_num = null;
    target.ll_splansh = null;
    target.ll_parent = null;
    target.rl_indicator = null;

    // Listeners are removed so these views no longer hold the activity through their callbacks.
    viewTvStart.setOnClickListener(null);
    viewTvStart = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
