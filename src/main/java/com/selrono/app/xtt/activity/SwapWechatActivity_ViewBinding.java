/*
 * Fills SwapWechatActivity's title, list and no-data fields from a root view and routes clicks on
 * img_back to its onClick. It keeps that view so unbind can detach the listener. unbind clears the
 * activity reference, the three fields and the listener, and throws if called twice.
 */
package com.selrono.app.xtt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;
import com.selrono.app.xtt.view.NiuRecycleView;

public class SwapWechatActivity_ViewBinding implements Unbinder {
  private SwapWechatActivity target;

  private View view2131230901;

  @UiThread
  public SwapWechatActivity_ViewBinding(SwapWechatActivity target) {
    // The one-argument form searches the activity's decor view, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwapWechatActivity_ViewBinding(final SwapWechatActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", NiuRecycleView.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    // img_back is only a click target here, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131230901 = view;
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
    SwapWechatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rlv = null;
    target.tv_nodata = null;

    view2131230901.setOnClickListener(null);
    view2131230901 = null;
  }
}
