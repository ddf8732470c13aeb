/*
 * Attaches ActivityVipDialog's view fields and its onClick handler to views found under the
 * inflated root passed in. The constructor finds each required view by id, casts it to its field
 * type and stores it in the target. The six clickable views get a DebouncingOnClickListener that
 * forwards to target.onClick, and they are also kept in this class's own fields. unbind() reverses
 * this by nulling the target's fields and detaching those listeners, and it may be called only
 * once.
 */
package com.selrono.app.xtt.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class ActivityVipDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(), which treats null as "already unbound".
   */
  private ActivityVipDialog target;

  /**
   * Clickable views are held here only so unbind() can remove their listeners. tv_confirm,
   * ll_wechat and ll_ali have no field in the target and are reachable only through these.
   */
  private View view2131231114;

  private View view2131231019;

  private View view2131231072;

  private View view2131231379;

  private View view2131231110;

  private View view2131231025;

  /**
   * Throws if any listed id is missing under source or has the wrong view type. The description
   * string names the field or method in that error.
   */
  @UiThread
  public ActivityVipDialog_ViewBinding(final ActivityVipDialog target, View source) {
    this.target = target;

    View view;
    // ll_year, ll_3month and ll_month are both a bound field and a click source, so each is found
    // once, cast, stored and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_year, "field 'll_year' and method 'onClick'");
    target.ll_year = Utils.castView(view, R.id.ll_year, "field 'll_year'", LinearLayout.class);
    view2131231114 = view;
    // Drops a repeat click that arrives before the previous one has been dispatched, then forwards
    // p0 so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3month, "field 'll_3month' and method 'onClick'");
    target.ll_3month = Utils.castView(view, R.id.ll_3month, "field 'll_3month'", LinearLayout.class);
    view2131231019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_month, "field 'll_month' and method 'onClick'");
    target.ll_month = Utils.castView(view, R.id.ll_month, "field 'll_month'", LinearLayout.class);
    view2131231072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are fields only, with no click handling; each is looked up and type-checked in
    // one call.
    target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    target.iv_ali = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'iv_ali'", ImageView.class);
    target.tv_year1 = Utils.findRequiredViewAsType(source, R.id.tv_year1, "field 'tv_year1'", TextView.class);
    target.tv_year_unit = Utils.findRequiredViewAsType(source, R.id.tv_year_unit, "field 'tv_year_unit'", TextView.class);
    target.tv_year2 = Utils.findRequiredViewAsType(source, R.id.tv_year2, "field 'tv_year2'", TextView.class);
    target.tv_year3 = Utils.findRequiredViewAsType(source, R.id.tv_year3, "field 'tv_year3'", TextView.class);
    target.tv_3month1 = Utils.findRequiredViewAsType(source, R.id.tv_3month1, "field 'tv_3month1'", TextView.class);
    target.tv_3month_unit = Utils.findRequiredViewAsType(source, R.id.tv_3month_unit, "field 'tv_3month_unit'", TextView.class);
    target.tv_3month2 = Utils.findRequiredViewAsType(source, R.id.tv_3month2, "field 'tv_3month2'", TextView.class);
    target.tv_3month3 = Utils.findRequiredViewAsType(source, R.id.tv_3month3, "field 'tv_3month3'", TextView.class);
    target.tv_month1 = Utils.findRequiredViewAsType(source, R.id.tv_month1, "field 'tv_month1'", TextView.class);
    target.tv_month_unit = Utils.findRequiredViewAsType(source, R.id.tv_month_unit, "field 'tv_month_unit'", TextView.class);
    target.tv_month2 = Utils.findRequiredViewAsType(source, R.id.tv_month2, "field 'tv_month2'", TextView.class);
    // These views are click sources only. They are found without casting, since onClick receives a
    // plain View.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view2131231379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onClick'");
    view2131231110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ali, "method 'onClick'");
    view2131231025 = view;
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
    ActivityVipDialog target = this.target;
    // A second unbind() finds target null and throws instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_year = null;
    target.ll_3month = null;
    target.ll_month = null;
    target.iv_wechat = null;
    target.iv_ali = null;
    target.tv_year1 = null;
    target.tv_year_unit = null;
    target.tv_year2 = null;
    target.tv_year3 = null;
    target.tv_3month1 = null;
    target.tv_3month_unit = null;
    target.tv_3month2 = null;
    target.tv_3month3 = null;
    target.tv_month1 = null;
    target.tv_month_unit = null;
    target.tv_month2 = null;

    // Detaching each listener removes its reference to the dialog, so the views no longer reach it
    // after unbind.
    view2131231114.setOnClickListener(null);
    view2131231114 = null;
    view2131231019.setOnClickListener(null);
    view2131231019 = null;
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
    view2131231379.setOnClickListener(null);
    view2131231379 = null;
    view2131231110.setOnClickListener(null);
    view2131231110 = null;
    view2131231025.setOnClickListener(null);
    view2131231025 = null;
  }
}
