/*
 * Binds an EducationView: assigns the RecyclerView with id rlv_item to its rlv field and routes
 * clicks on the skip button to onClick through a debouncing listener. The skip button has no field
 * in the view, so this class holds the only reference unbind needs to detach it. unbind clears the
 * field and listener, and a second call throws IllegalStateException.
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

public class EducationView_ViewBinding implements Unbinder {
  private EducationView target;

  private View view2131231414;

  @UiThread
  public EducationView_ViewBinding(EducationView target) {
    this(target, target);
  }

  @UiThread
  public EducationView_ViewBinding(final EducationView target, View source) {
    this.target = target;

    View view;
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv_item, "field 'rlv'", RecyclerView.class);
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
    EducationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;

    view2131231414.setOnClickListener(null);
    view2131231414 = null;
  }
}
