/*
 * Binds WebActivity's web field to its WebView and forwards clicks on img_back to the activity's
 * onClick, using ButterKnife's Unbinder. unbind clears the field and the listener and throws if
 * called again.
 */
package com.selrono.app.xtt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Holds img_back so unbind can remove its listener; the activity has no field for this view.
   */
  private View view2131230901;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks R.id.web or that view is not a WebView.
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    View view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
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
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;

    view2131230901.setOnClickListener(null);
    view2131230901 = null;
  }
}
