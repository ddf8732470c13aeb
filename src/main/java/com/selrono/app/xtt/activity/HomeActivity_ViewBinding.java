/*
 * Binds HomeActivity's two unread-count labels and three tab icons from a view tree, and sends
 * clicks on the four tab containers to the activity's single onClick, which tells them apart by
 * view ID. Each container is held in a field so unbind can remove its listener; unbind also nulls
 * the activity's bound fields and can run only once.
 */
package com.selrono.app.xtt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View view7f090201;

  private View view7f090203;

  private View view7f090205;

  private View view7f090207;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be set; HomeActivity
    // binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is missing or the view has the wrong type, so a layout
    // without one of these views fails at bind time.
    target.tv_unread_num = Utils.findRequiredViewAsType(source, R.id.tv_unread_num, "field 'tv_unread_num'", TextView.class);
    target.tv_manager_unread_num = Utils.findRequiredViewAsType(source, R.id.tv_manager_unread_num, "field 'tv_manager_unread_num'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.tab_iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.tab_iv_2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.tab_iv_3, "field 'iv3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab1, "method 'onClick'");
    view7f090201 = view;
    // The debouncing listener ignores clicks that arrive before its re-enable, posted to the main
    // thread, has run, so a fast double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab2, "method 'onClick'");
    view7f090203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab3, "method 'onClick'");
    view7f090205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab4, "method 'onClick'");
    view7f090207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_unread_num = null;
    target.tv_manager_unread_num = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;

    view7f090201.setOnClickListener(null);
    view7f090201 = null;
    view7f090203.setOnClickListener(null);
    view7f090203 = null;
    view7f090205.setOnClickListener(null);
    view7f090205 = null;
    view7f090207.setOnClickListener(null);
    view7f090207 = null;
  }
}
