/*
 * Binds CarCertifyActivity's views by resource id and sends clicks on five of them to its single
 * onClick(View), keeping each clickable view so unbind can detach it later. The constructor runs
 * on the UI thread after the layout is set, because it looks the ids up in the given view tree.
 * unbind undoes this once, nulling the activity's fields and the listeners.
 */
package com.selrono.app.xtt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class CarCertifyActivity_ViewBinding implements Unbinder {
  private CarCertifyActivity target;

  private View llExampleView;
  private View imgContentView;
  private View tvCommitView;
  private View imgBackView;
  private View llCarView;

  @UiThread
  public CarCertifyActivity_ViewBinding(CarCertifyActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarCertifyActivity_ViewBinding(final CarCertifyActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    // findRequiredView fails with this description if the id is absent from the layout, so a
    // layout change shows up here rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.ll_example, "field 'll_example' and method 'onClick'");
    target.ll_example = Utils.castView(view, R.id.ll_example, "field 'll_example'", LinearLayout.class);
    llExampleView = view;
    // Each listener passes on the clicked view itself, so the activity's onClick has to tell the
    // five sources apart by view id; the debouncing base filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_content, "field 'img_content' and method 'onClick'");
    target.img_content = Utils.castView(view, R.id.img_content, "field 'img_content'", ImageView.class);
    imgContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onClick'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // img_back and ll_car get click handling only; no activity field holds them, so they are kept
    // here just so unbind can reach them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car, "method 'onClick'");
    llCarView = view;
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
    CarCertifyActivity target = this.target;
    // A second unbind fails fast, because target is set to null just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_car = null;
    target.ll_example = null;
    target.img_content = null;
    target.tv_commit = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // activity through the anonymous listeners that capture it.
    llExampleView.setOnClickListener(null);
    llExampleView = null;
    imgContentView.setOnClickListener(null);
    imgContentView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llCarView.setOnClickListener(null);
    llCarView = null;
  }
}
