/*
 * Binds HobbyListActivity's views from a view tree: it fills the rlv, tv_title and tv_right fields
 * and sends clicks on tv_right and img_back to the activity's one onClick method. The two
 * clickable views are kept in fields so that unbind can later remove their listeners and clear
 * every reference, after which the binder cannot be used again.
 */
package com.selrono.app.xtt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class HobbyListActivity_ViewBinding implements Unbinder {
  private HobbyListActivity target;

  private View view7f090119;

  private View view7f090302;

  @UiThread
  public HobbyListActivity_ViewBinding(HobbyListActivity target) {
    // With no explicit root, lookups run against the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HobbyListActivity_ViewBinding(final HobbyListActivity target, View source) {
    this.target = target;

    View view;
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_right is looked up once and serves as both a bound field and a click source, so both uses
    // point at the same view.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view7f090302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view7f090119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    HobbyListActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.tv_title = null;
    target.tv_right = null;

    view7f090302.setOnClickListener(null);
    view7f090302 = null;
    view7f090119.setOnClickListener(null);
    view7f090119 = null;
  }
}
