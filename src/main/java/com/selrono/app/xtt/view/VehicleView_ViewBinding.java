/*
 * Binds VehicleView's RecyclerView field and routes tv_jump clicks to its onClick. unbind, allowed
 * only once, clears the field and detaches that listener.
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

public class VehicleView_ViewBinding implements Unbinder {
  private VehicleView target;

  private View view2131231414;

  @UiThread
  public VehicleView_ViewBinding(VehicleView target) {
    this(target, target);
  }

  @UiThread
  public VehicleView_ViewBinding(final VehicleView target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if rlv_item is missing or is not a RecyclerView.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv_item, "field 'rlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_jump, "method 'onClick'");
    view2131231414 = view;
    // Debounced, so a fast double tap on skip calls onClick, and therefore nextView, once.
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
    VehicleView target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;

    view2131231414.setOnClickListener(null);
    view2131231414 = null;
  }
}
