/*
 * Connects the activity's view fields to views found by id and sends clicks from five views to
 * `HouseCertifyActivity.onClick`. Every click listener is a `DebouncingOnClickListener`. Each
 * clickable view is kept in a field so `unbind` can detach its listener. `unbind` clears the view
 * fields and listeners, and calling it a second time throws `IllegalStateException`.
 */
package com.selrono.app.xtt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class HouseCertifyActivity_ViewBinding implements Unbinder {
  private HouseCertifyActivity target;

  private View view2131230901;

  private View view2131230903;

  private View view2131231046;

  private View view2131231377;

  private View view2131231020;

  /**
   * Uses the window's decor view as the lookup root, so ids are resolved across the whole activity
   * content.
   */
  @UiThread
  public HouseCertifyActivity_ViewBinding(HouseCertifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseCertifyActivity_ViewBinding(final HouseCertifyActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup fail with the given field
    // description.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // `img_back` is both a field and a click source, so it is found once, cast, stored for
    // `unbind` and given a listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view2131230901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_example, "field 'll_example' and method 'onClick'");
    target.ll_example = Utils.castView(view, R.id.ll_example, "field 'll_example'", LinearLayout.class);
    view2131231046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_content, "field 'img_content' and method 'onClick'");
    target.img_content = Utils.castView(view, R.id.img_content, "field 'img_content'", ImageView.class);
    view2131230903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onClick'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    view2131231377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // `ll_address` has no field in the activity; it is kept here only so its click listener can be
    // removed in `unbind`.
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    view2131231020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * `target` is cleared first, so a repeated call finds it null and throws instead of touching
   * views that are already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    HouseCertifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.tv_title = null;
    target.img_back = null;
    target.tv_location = null;
    target.ll_example = null;
    target.img_content = null;
    target.tv_commit = null;

    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131231046.setOnClickListener(null);
    view2131231046 = null;
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
    view2131231377.setOnClickListener(null);
    view2131231377 = null;
    view2131231020.setOnClickListener(null);
    view2131231020 = null;
  }
}
