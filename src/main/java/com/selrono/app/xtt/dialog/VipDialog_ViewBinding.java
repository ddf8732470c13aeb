/*
 * Binds a VipDialog's views to its fields and sends clicks on six of them to its one onClick
 * method, then undoes all of it in unbind. The constructor finds each view by resource id in
 * source, and the find calls throw if an id is missing, so the layout must hold every listed view.
 * Three plan rows fill a field and get a listener. Thirteen image and text views only fill fields.
 * The confirm view and the two payment rows only get listeners, which are kept in private fields
 * here so unbind can detach them. unbind may run once; a second call throws.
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

public class VipDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private VipDialog target;

  /**
   * The six clickable views are held only so unbind can clear their listeners; the three plan rows
   * are also stored on the target, the other three only here.
   */
  private View llYearView;
  private View ll3MonthView;
  private View llMonthView;
  private View tvConfirmView;
  private View llWechatView;
  private View llAliView;

  @UiThread
  public VipDialog_ViewBinding(final VipDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_year, "field 'll_year' and method 'onClick'");
    target.ll_year = Utils.castView(view, R.id.ll_year, "field 'll_year'", LinearLayout.class);
    llYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same target.onClick, so that method must tell the clicked
        // views apart by their id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3month, "field 'll_3month' and method 'onClick'");
    target.ll_3month = Utils.castView(view, R.id.ll_3month, "field 'll_3month'", LinearLayout.class);
    ll3MonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_month, "field 'll_month' and method 'onClick'");
    target.ll_month = Utils.castView(view, R.id.ll_month, "field 'll_month'", LinearLayout.class);
    llMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only assigned; findRequiredViewAsType also checks that the view is of the
    // given class and throws otherwise.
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
    // No field receives this view, so the description names only the method, and the view is kept
    // only in tvConfirmView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onClick'");
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ali, "method 'onClick'");
    llAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the target's view fields first, then detaches and drops each listener, so the dialog no
   * longer holds the views and the views no longer reach the target through the anonymous
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    VipDialog target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // already released.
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

    // Removing the listener drops the reference each anonymous listener keeps to the captured
    // target.
    llYearView.setOnClickListener(null);
    llYearView = null;
    ll3MonthView.setOnClickListener(null);
    ll3MonthView = null;
    llMonthView.setOnClickListener(null);
    llMonthView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    llAliView.setOnClickListener(null);
    llAliView = null;
  }
}
