/*
 * Wires a RecommendFragment's layout views into its fields and forwards clicks on five of them to
 * its onClick, then undoes both in unbind. The constructor must run after inflation with the root
 * view as source. unbind may be called only once, after which the binding holds no fragment and no
 * views.
 */
package com.selrono.app.xtt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  /**
   * These five references exist so unbind can detach the listeners. tv_pickup has no fragment
   * field, so viewTvPickup is its only handle.
   */
  private View viewMoreLabel;

  private View viewImgPick;

  private View viewTvNext;

  private View viewTvSwap;

  private View viewTvPickup;

  @UiThread
  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    View view;
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    target.ll_icon = Utils.findRequiredViewAsType(source, R.id.ll_icon, "field 'll_icon'", LinearLayout.class);
    // The view at label must be a TabLayout from the design support library, or this cast check
    // throws.
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.more_label, "field 'more_label' and method 'onClick'");
    target.more_label = Utils.castView(view, R.id.more_label, "field 'more_label'", ImageView.class);
    viewMoreLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pick, "field 'img_pick' and method 'onClick'");
    target.img_pick = Utils.castView(view, R.id.img_pick, "field 'img_pick'", ImageView.class);
    viewImgPick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_first_view = Utils.findRequiredViewAsType(source, R.id.ll_first_view, "field 'll_first_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    // The id is checked against ImageView, so the layout elements at tv_next and tv_swap must both
    // be image views for binding to succeed.
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", ImageView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners hand the clicked view to the same onClick, which must branch on it.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_swap, "field 'tv_swap' and method 'onClick'");
    target.tv_swap = Utils.castView(view, R.id.tv_swap, "field 'tv_swap'", ImageView.class);
    viewTvSwap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is bound for clicks only, so unbind has no fragment field to clear for tv_pickup.
    view = Utils.findRequiredView(source, R.id.tv_pickup, "method 'onClick'");
    viewTvPickup = view;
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
    RecommendFragment target = this.target;
    // Throws on a repeated call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_parent = null;
    target.ll_icon = null;
    target.label = null;
    target.more_label = null;
    target.img_pick = null;
    target.ll_first_view = null;
    target.tv_next = null;
    // Only the eight fields set in the constructor are cleared here; the five listeners are
    // removed below through the retained views.
    target.tv_swap = null;

    // Detaching each listener releases the fragment captured by its anonymous class.
    viewMoreLabel.setOnClickListener(null);
    viewMoreLabel = null;
    viewImgPick.setOnClickListener(null);
    viewImgPick = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvSwap.setOnClickListener(null);
    viewTvSwap = null;
    viewTvPickup.setOnClickListener(null);
    viewTvPickup = null;
  }
}
