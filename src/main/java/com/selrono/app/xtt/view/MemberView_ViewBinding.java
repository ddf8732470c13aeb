/*
 * Connects a MemberView to its layout: the constructor finds the required tv_join view in the
 * source and routes its clicks through a debouncing listener to the target's onClick. unbind may
 * run only once; it drops the target and detaches the listener.
 */
package com.selrono.app.xtt.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class MemberView_ViewBinding implements Unbinder {
  private MemberView target;

  private View viewTvJoin;

  @UiThread
  public MemberView_ViewBinding(MemberView target) {
    // Uses the view itself as the source whose hierarchy is searched for tv_join.
    this(target, target);
  }

  @UiThread
  public MemberView_ViewBinding(final MemberView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_join, "method 'onClick'");
    viewTvJoin = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTvJoin.setOnClickListener(null);
    viewTvJoin = null;
  }
}
