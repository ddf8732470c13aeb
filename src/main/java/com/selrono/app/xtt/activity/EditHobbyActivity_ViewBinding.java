/*
 * Butter Knife view binding for EditHobbyActivity. The constructor finds each required view under
 * a root view, assigns it to the activity's field, and sends clicks on the confirm and back views
 * to the activity's onClick. unbind clears both the fields and the listeners.
 */
package com.selrono.app.xtt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.selrono.app.xtt.R;

public class EditHobbyActivity_ViewBinding implements Unbinder {
  private EditHobbyActivity target;

  private View tvRightView;

  private View imgBackView;

  @UiThread
  public EditHobbyActivity_ViewBinding(EditHobbyActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditHobbyActivity_ViewBinding(final EditHobbyActivity target, View source) {
    this.target = target;

    View view;
    // tv_right is both a bound field and a click target, so a single lookup serves both, and the
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    // Butter Knife's debouncing listener filters repeated rapid clicks before forwarding them to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    target.flv = Utils.findRequiredViewAsType(source, R.id.flv_hobby, "field 'flv'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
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
    EditHobbyActivity target = this.target;
    // Unbinding twice is an error; clearing target first makes any second call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right = null;
    target.tv_title = null;
    target.tv_select = null;
    target.flv = null;

    // Listeners are detached so the views no longer reference the activity through the click
    // callbacks.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
