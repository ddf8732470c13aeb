/*
 * Connects a HobbyView to its layout. The two-argument constructor looks up tv_select, tv_next and
 * flv_hobby in the source view and stores them in the target's fields. It also routes clicks on
 * tv_next and tv_jump to target.onClick through debouncing listeners. unbind reverses this once,
 * clearing the fields and the click listeners.
 */
package com.selrono.app.xtt.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.selrono.app.xtt.R;

public class HobbyView_ViewBinding implements Unbinder {
  private HobbyView target;

  /**
   * The views that carry click listeners are kept so that unbind can detach them later.
   */
  private View view2131231447;

  private View view2131231414;

  @UiThread
  public HobbyView_ViewBinding(HobbyView target) {
    // Uses the target itself as the root to search, so the target must already contain the
    // inflated layout.
    this(target, target);
  }

  @UiThread
  public HobbyView_ViewBinding(final HobbyView target, View source) {
    this.target = target;

    View view;
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view2131231447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flv = Utils.findRequiredViewAsType(source, R.id.flv_hobby, "field 'flv'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.tv_jump, "method 'onClick'");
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
    HobbyView target = this.target;
    // A second call to unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_select = null;
    target.tv_next = null;
    target.flv = null;

    view2131231447.setOnClickListener(null);
    view2131231447 = null;
    view2131231414.setOnClickListener(null);
    view2131231414 = null;
  }
}
