/*
 * Connects a HomeLocationView to its layout. It stores rl_location, tv_jump and tv_next in the
 * target's fields and routes clicks on both text views to target.onClick through debouncing
 * listeners. unbind undoes all of this once.
 */
package com.selrono.app.xtt.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class HomeLocationView_ViewBinding implements Unbinder {
  private HomeLocationView target;

  private View view2131231414;

  private View view2131231447;

  @UiThread
  public HomeLocationView_ViewBinding(HomeLocationView target) {
    // Used when the same view is both the target and the root searched for ids.
    this(target, target);
  }

  @UiThread
  public HomeLocationView_ViewBinding(final HomeLocationView target, View source) {
    this.target = target;

    View view;
    target.rl_location = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rl_location'", RelativeLayout.class);
    // The lookup fails with the quoted description if the layout lacks this id, so the layout must
    // contain every bound id.
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tv_jump' and method 'onClick'");
    target.tv_jump = Utils.castView(view, R.id.tv_jump, "field 'tv_jump'", TextView.class);
    view2131231414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view2131231447 = view;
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
    HomeLocationView target = this.target;
    // Calling unbind twice throws instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_location = null;
    target.tv_jump = null;
    target.tv_next = null;

    // Listeners are detached so the views no longer call back into the target.
    view2131231414.setOnClickListener(null);
    view2131231414 = null;
    view2131231447.setOnClickListener(null);
    view2131231447 = null;
  }
}
