/*
 * Wires a MineFragment's widgets and click handling to its inflated layout, and later undoes that
 * wiring. The constructor looks up each id under the given root view and stores the results in the
 * fragment's fields. It also attaches a debounced listener to twelve clickable views, each
 * forwarding the click to the fragment's single onClick method. unbind reverses this: it nulls the
 * fragment's fields, detaches the listeners through the view references kept here, and can succeed
 * only once per binding.
 */
package com.selrono.app.xtt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each view* field keeps a clickable view only so unbind can remove its listener later. Several
   * of these views, such as the one for rl_info, have no matching field on the fragment, so this
   * reference is the only handle to them.
   */
  private View viewTvName;

  private View viewImgHead;

  private View viewLlVip;

  private View viewLlConsummate;

  private View viewRlInfo;

  private View viewLlHelp;

  private View viewLlCertify;

  private View viewTvLogin;

  private View viewImgSetting;

  private View viewTvTag1;

  private View viewLlManager;

  private View viewLlShare;

  /**
   * Must run on the main thread after the layout is inflated. Any listed id missing from source
   * makes the lookup throw, so the layout and this constructor must agree on every id.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks it against the given class, and fails
    // with the quoted description if either step fails.
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.ll_top2 = Utils.findRequiredViewAsType(source, R.id.ll_top2, "field 'll_top2'", LinearLayout.class);
    // A view that is both a field and a click target is fetched once as a plain View and then
    // cast. The same instance thus goes into the fragment field and into the retained reference
    // below.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onClick'");
    target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    viewTvName = view;
    // The anonymous listener captures target, so while it is attached the view keeps the fragment
    // reachable; unbind detaches it for that reason.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view itself, so the fragment's onClick has to tell the
        // twelve sources apart from that argument.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'onClick'");
    target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", ImageView.class);
    viewImgHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field is progressBar but the layout id is prb_mine. Renaming either needs the other side
    // kept in step.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.prb_mine, "field 'progressBar'", ProgressBar.class);
    target.ll_ratio = Utils.findRequiredViewAsType(source, R.id.ll_ratio, "field 'll_ratio'", LinearLayout.class);
    target.tv_ratio = Utils.findRequiredViewAsType(source, R.id.tv_ratio, "field 'tv_ratio'", TextView.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_vip, "field 'll_vip' and method 'onClick'");
    target.ll_vip = Utils.castView(view, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
    viewLlVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_tag6 = Utils.findRequiredViewAsType(source, R.id.tv_tag6, "field 'tv_tag6'", TextView.class);
    target.tv_certified = Utils.findRequiredViewAsType(source, R.id.tv_certified, "field 'tv_certified'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_consummate, "field 'll_consummate' and method 'onClick'");
    target.ll_consummate = Utils.castView(view, R.id.ll_consummate, "field 'll_consummate'", LinearLayout.class);
    viewLlConsummate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_consummate_tag1 = Utils.findRequiredViewAsType(source, R.id.tv_consummate_tag1, "field 'tv_consummate_tag1'", TextView.class);
    target.tv_consummate_tag2 = Utils.findRequiredViewAsType(source, R.id.tv_consummate_tag2, "field 'tv_consummate_tag2'", TextView.class);
    target.ll_certify_show = Utils.findRequiredViewAsType(source, R.id.ll_certify_show, "field 'll_certify_show'", LinearLayout.class);
    // From here on, views are bound for clicks only, and the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.rl_info, "method 'onClick'");
    viewRlInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onClick'");
    viewLlHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_certify, "method 'onClick'");
    viewLlCertify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'onClick'");
    viewImgSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag1, "method 'onClick'");
    viewTvTag1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manager, "method 'onClick'");
    viewLlManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four certify views go into a list in id order, so index 0 is view_certify1 and index 3
    // is view_certify4. All four share one description string in error messages.
    target.certifys = Utils.listOf(
        Utils.findRequiredView(source, R.id.view_certify1, "field 'certifys'"), 
        Utils.findRequiredView(source, R.id.view_certify2, "field 'certifys'"), 
        Utils.findRequiredView(source, R.id.view_certify3, "field 'certifys'"), 
        Utils.findRequiredView(source, R.id.view_certify4, "field 'certifys'"));
  }

  /**
   * Clears every binding the constructor made; an override of this method must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled before the rest, a failure later in this method still leaves the
    // binding marked as cleared.
    this.target = null;

    // Fields are nulled through the local copy, since this.target is already null at this point.
    target.ll_top = null;
    target.ll_top2 = null;
    target.tv_name = null;
    target.img_head = null;
    target.progressBar = null;
    target.ll_ratio = null;
    target.tv_ratio = null;
    target.tv_vip = null;
    target.ll_vip = null;
    target.tv_tag6 = null;
    target.tv_certified = null;
    target.ll_consummate = null;
    target.tv_consummate_tag1 = null;
    target.tv_consummate_tag2 = null;
    target.ll_certify_show = null;
    target.certifys = null;

    // Removing the listener drops its captured fragment reference, and nulling the field then
    // releases this object's hold on the view.
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewImgHead.setOnClickListener(null);
    viewImgHead = null;
    viewLlVip.setOnClickListener(null);
    viewLlVip = null;
    viewLlConsummate.setOnClickListener(null);
    viewLlConsummate = null;
    viewRlInfo.setOnClickListener(null);
    viewRlInfo = null;
    viewLlHelp.setOnClickListener(null);
    viewLlHelp = null;
    viewLlCertify.setOnClickListener(null);
    viewLlCertify = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewImgSetting.setOnClickListener(null);
    viewImgSetting = null;
    viewTvTag1.setOnClickListener(null);
    viewTvTag1 = null;
    viewLlManager.setOnClickListener(null);
    viewLlManager = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
  }
}
