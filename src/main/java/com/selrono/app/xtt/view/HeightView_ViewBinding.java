/*
 * ButterKnife binding for HeightView. It finds the height RecyclerView and the skip link in the
 * inflated layout, assigns the list to its field and sends skip clicks to HeightView.onClick.
 * unbind clears the field, detaches the click listener and throws if it is called a second time.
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

public class HeightView_ViewBinding implements Unbinder {
  private HeightView target;

  private View view2131231414;

  @UiThread
  public HeightView_ViewBinding(HeightView target) {
    this(target, target);
  }

  @UiThread
  public HeightView_ViewBinding(final HeightView target, View source) {
    this.target = target;

    View view;
    target.rlv_height = Utils.findRequiredViewAsType(source, R.id.rlv_height, "field 'rlv_height'", RecyclerView.class);
    // tv_jump must exist in the layout even though it starts hidden; only its click is bound, with
    // no field.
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
    HeightView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_height = null;

    view2131231414.setOnClickListener(null);
    view2131231414 = null;
  }
}
