/*
 * Connects MarriageView to its layout: it looks up the rlv_item RecyclerView into the target's rlv
 * field and sends clicks on tv_jump to the target's onClick. The tv_jump view is kept so unbind
 * can remove its listener; unbind clears the target and fails on a second call.
 */
package com.selrono.app.xtt.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class MarriageView_ViewBinding implements Unbinder {
  private MarriageView target;

  private View view2131231414;

  @UiThread
  public MarriageView_ViewBinding(MarriageView target) {
    this(target, target);
  }

  @UiThread
  public MarriageView_ViewBinding(final MarriageView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when rlv_item is missing or isn't a RecyclerView.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv_item, "field 'rlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_jump, "method 'onClick'");
    view2131231414 = view;
    // The debouncing listener drops further clicks until the current one is handled, so a double
    // tap skips the step once.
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
    MarriageView target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;

    view2131231414.setOnClickListener(null);
    view2131231414 = null;
  }
}
