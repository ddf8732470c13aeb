/*
 * Connects a ChildView to its layout by finding tv_jump and the rlv_item RecyclerView, storing
 * both on the view and forwarding tv_jump clicks to ChildView.onClick. unbind, allowed once,
 * clears both fields and removes the listener.
 */
package com.selrono.app.xtt.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class ChildView_ViewBinding implements Unbinder {
  private ChildView target;

  private View view2131231414;

  @UiThread
  public ChildView_ViewBinding(ChildView target) {
    this(target, target);
  }

  @UiThread
  public ChildView_ViewBinding(final ChildView target, View source) {
    this.target = target;

    View view;
    // Found once and used for both the tv_jump field and its click listener; a missing id throws
    // here even when the button is hidden.
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tv_jump' and method 'onClick'");
    target.tv_jump = Utils.castView(view, R.id.tv_jump, "field 'tv_jump'", TextView.class);
    view2131231414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv_item, "field 'rlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildView target = this.target;
    // A repeat call throws rather than touching view fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_jump = null;
    target.rlv = null;

    view2131231414.setOnClickListener(null);
    view2131231414 = null;
  }
}
