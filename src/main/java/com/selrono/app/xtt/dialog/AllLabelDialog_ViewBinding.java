/*
 * Binds AllLabelDialog's cancel icon and label list. The one-argument constructor searches the
 * dialog window's decor view, so the content view must already be set. unbind() nulls both fields
 * and throws if called twice.
 */
package com.selrono.app.xtt.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class AllLabelDialog_ViewBinding implements Unbinder {
  private AllLabelDialog target;

  @UiThread
  public AllLabelDialog_ViewBinding(AllLabelDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllLabelDialog_ViewBinding(AllLabelDialog target, View source) {
    this.target = target;

    // Throws if either id is missing or has another view type. No click listeners are attached
    // here; the dialog wires its own in onCreate.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'cancel'", ImageView.class);
    target.rv_all_label = Utils.findRequiredViewAsType(source, R.id.rv_all_label, "field 'rv_all_label'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllLabelDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.rv_all_label = null;
  }
}
