/*
 * Connects ManagerActivity's fields to views in its layout and routes clicks on five views to its
 * onClick. The constructor looks up each view by id, checks its type, and attaches a debounced
 * listener to the clickable ones, keeping those views in fields. unbind reverses this: it clears
 * the target's fields, detaches the listeners and drops the references, and may run only once.
 */
package com.selrono.app.xtt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class ManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private ManagerActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131230901;

  private View view2131231379;

  private View view2131230918;

  private View view2131231478;

  private View view2131231359;

  @UiThread
  public ManagerActivity_ViewBinding(ManagerActivity target) {
    // Uses the window's decor view as the root for lookups, so the content view must already be
    // set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerActivity_ViewBinding(final ManagerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type.
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.rl_contair = Utils.findRequiredViewAsType(source, R.id.rl_contair, "field 'rl_contair'", RelativeLayout.class);
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // img_back is both a field and a click source, so it is found once, cast, stored for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view2131230901 = view;
    // DebouncingOnClickListener passes a click on through doClick and ignores further clicks until
    // the main thread has run again, so a double tap on tv_confirm cannot open two pay dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    view2131231379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_check = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'll_check'", LinearLayout.class);
    target.view_tag = Utils.findRequiredView(source, R.id.view_tag, "field 'view_tag'");
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", AppCompatCheckBox.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // img_service, tv_service and tv_agreement have no field; only their listeners and the stored
    // references are kept.
    view = Utils.findRequiredView(source, R.id.img_service, "method 'onClick'");
    view2131230918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
    view2131231478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    view2131231359 = view;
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
    ManagerActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_status = null;
    target.rl_contair = null;
    target.rl_parent = null;
    target.tv_title = null;
    target.img_back = null;
    target.rl_title = null;
    target.tv_confirm = null;
    target.ll_check = null;
    target.view_tag = null;
    target.checkBox = null;
    target.tv_price = null;
    target.tv_num = null;

    // Removing the listeners drops the click callbacks, which hold a reference to the activity.
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131231379.setOnClickListener(null);
    view2131231379 = null;
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
    view2131231478.setOnClickListener(null);
    view2131231478 = null;
    view2131231359.setOnClickListener(null);
    view2131231359 = null;
  }
}
