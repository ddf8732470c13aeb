/*
 * Binds the views of a VipCenterActivity layout to the activity's fields and routes clicks on
 * eight views to the activity's single onClick method, using ButterKnife's Unbinder. The
 * constructor finds each view by id under a root view and casts it to the field's type. For each
 * clickable view it also keeps the view in a private field and attaches a
 * DebouncingOnClickListener. unbind reverses this: it nulls every bound field on the activity,
 * detaches each stored listener and drops the activity reference, so it can succeed only once per
 * binding.
 */
package com.selrono.app.xtt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

public class VipCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private VipCenterActivity target;

  /**
   * The view2131… fields keep each view that got a listener, so unbind can clear it even for views
   * with no activity field. In declaration order they hold tv_right, ll_year, ll_3month, ll_month,
   * img_back, tv_confirm, ll_wechat and ll_ali.
   */
  private View view2131231471;

  private View view2131231114;

  private View view2131231019;

  private View view2131231072;

  private View view2131230901;

  private View view2131231379;

  private View view2131231110;

  private View view2131231025;

  @UiThread
  public VipCenterActivity_ViewBinding(VipCenterActivity target) {
    // Searches the window's decor view, so every id must already be in the activity's window: the
    // content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCenterActivity_ViewBinding(final VipCenterActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: the view is found once, cast
    // separately, and kept for unbind.
    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout change fails here instead of leaving a null field.
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_vip_tag = Utils.findRequiredViewAsType(source, R.id.tv_vip_tag, "field 'tv_vip_tag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131231471 = view;
    // Every listener forwards to the same target.onClick, so the activity must tell sources apart
    // by the passed view. The debouncing base class suppresses repeated clicks in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_vip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'img_vip'", ImageView.class);
    target.view_vip_head = Utils.findRequiredView(source, R.id.view_vip_head, "field 'view_vip_head'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.mIndicatorLine = Utils.findRequiredViewAsType(source, R.id.viewpager_indicator, "field 'mIndicatorLine'", ViewPagerIndicator.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_year, "field 'll_year' and method 'onClick'");
    target.ll_year = Utils.castView(view, R.id.ll_year, "field 'll_year'", LinearLayout.class);
    view2131231114 = view;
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
    // The two icons are bound as fields only; clicks for them are taken on ll_wechat and ll_ali
    // further down.
    target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    target.iv_ali = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'iv_ali'", ImageView.class);
    // Text views for the year, 3month and month rows follow; the month row binds only tv_month1,
    // tv_month_unit and tv_month2, with no third view.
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
    // img_back has no activity field, so it is found without a cast and only kept for removing its
    // listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131230901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // Copies the target to a local before clearing this.target, so its fields can still be nulled
    // below.
    VipCenterActivity target = this.target;
    // A second call throws here, before the stored view fields, already nulled by the first call,
    // are dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity sees null.
    target.img_head = null;
    target.tv_name = null;
    target.tv_vip_tag = null;
    target.tv_right = null;
    target.img_vip = null;
    target.view_vip_head = null;
    target.viewPager = null;
    target.mIndicatorLine = null;
    target.rl_title = null;
    target.tv_title = null;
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

    // Removing the listeners drops each view's reference to the anonymous listener, which captured
    // target.
    view2131231471.setOnClickListener(null);
    view2131231471 = null;
    view2131231114.setOnClickListener(null);
    view2131231114 = null;
    view2131231019.setOnClickListener(null);
    view2131231019 = null;
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131231379.setOnClickListener(null);
    view2131231379 = null;
    view2131231110.setOnClickListener(null);
    view2131231110 = null;
    view2131231025.setOnClickListener(null);
    view2131231025 = null;
  }
}
