/*
 * Binds a FirstLikeView: finds the RecyclerView and the next button by id, assigns them to the
 * view's fields, and sends clicks on next to onClick through a debouncing listener held here.
 * unbind undoes this once by nulling the fields and removing the listener; a second call throws
 * IllegalStateException because target is already null.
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

public class FirstLikeView_ViewBinding implements Unbinder {
  private FirstLikeView target;

  private View view2131231447;

  @UiThread
  public FirstLikeView_ViewBinding(FirstLikeView target) {
    // The target serves as its own source view, since the view inflated its layout into itself.
    this(target, target);
  }

  @UiThread
  public FirstLikeView_ViewBinding(final FirstLikeView target, View source) {
    this.target = target;

    View view;
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view2131231447 = view;
    // The debouncing listener lets a fast double tap on next call onClick only once.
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
    FirstLikeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.tv_next = null;

    view2131231447.setOnClickListener(null);
    view2131231447 = null;
  }
}
