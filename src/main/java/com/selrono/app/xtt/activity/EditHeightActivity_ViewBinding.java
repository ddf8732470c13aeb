/*
 * Binds EditHeightActivity's title, and the RecyclerView with id rlv into rlv_height, and sends
 * back-button clicks to onClick(View). unbind() clears those fields and the click listener, and
 * throws if called a second time.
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

public class EditHeightActivity_ViewBinding implements Unbinder {
  private EditHeightActivity target;

  private View viewImgBack;

  @UiThread
  public EditHeightActivity_ViewBinding(EditHeightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditHeightActivity_ViewBinding(final EditHeightActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The field name differs from the layout id; the lookup uses R.id.rlv.
    target.rlv_height = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv_height'", RecyclerView.class);
    // img_back has no activity field; this reference exists only so unbind() can remove its
    // listener.
    viewImgBack = view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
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
    EditHeightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rlv_height = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
