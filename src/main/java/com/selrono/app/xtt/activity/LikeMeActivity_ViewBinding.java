/*
 * Connects LikeMeActivity's five view fields and its back-button click to views looked up by id
 * under a root view, and undoes both in unbind. Construction must run after the layout is set,
 * because each lookup is required to find its view.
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
import com.selrono.app.xtt.view.NiuRecycleView;

public class LikeMeActivity_ViewBinding implements Unbinder {
  private LikeMeActivity target;

  /**
   * Kept so unbind can remove the click listener installed on it.
   */
  private View view2131230901;

  @UiThread
  public LikeMeActivity_ViewBinding(LikeMeActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LikeMeActivity_ViewBinding(final LikeMeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.img_nodata = Utils.findRequiredViewAsType(source, R.id.img_nodata, "field 'img_nodata'", ImageView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", NiuRecycleView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // img_back has no field; only its click is wired, through a debouncing listener that forwards
    // to target.onClick.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131230901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeMeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared first, so a repeated call reaches the check above.
    this.target = null;

    target.tv_nodata = null;
    target.img_nodata = null;
    target.ll_nodata = null;
    target.rlv = null;
    target.tv_title = null;

    view2131230901.setOnClickListener(null);
    view2131230901 = null;
  }
}
