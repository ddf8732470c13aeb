/*
 * Connects a HouseView to its layout. The RecyclerView with id rlv_item goes into the target's rlv
 * field, and clicks on tv_jump reach target.onClick through a debouncing listener. unbind clears
 * both once.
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

public class HouseView_ViewBinding implements Unbinder {
  private HouseView target;

  private View view2131231414;

  @UiThread
  public HouseView_ViewBinding(HouseView target) {
    this(target, target);
  }

  @UiThread
  public HouseView_ViewBinding(final HouseView target, View source) {
    this.target = target;

    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv_item, "field 'rlv'", RecyclerView.class);
    // tv_jump has no field in HouseView, so the only reference to it is the one kept here for
    // unbind.
    View view = Utils.findRequiredView(source, R.id.tv_jump, "method 'onClick'");
    view2131231414 = view;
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
    HouseView target = this.target;
    // A second unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;

    view2131231414.setOnClickListener(null);
    view2131231414 = null;
  }
}
