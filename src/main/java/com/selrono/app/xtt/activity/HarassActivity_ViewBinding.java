/*
 * Binds HarassActivity's title and two switches and sends debounced back-image clicks to its
 * onClick. Only that one view keeps a listener, so unbind detaches just that listener after
 * clearing the fields. Lookups fail at once when an id is missing or has the wrong type, and
 * unbind clears target first, so a second call throws.
 */
package com.selrono.app.xtt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class HarassActivity_ViewBinding implements Unbinder {
  private HarassActivity target;

  private View viewImgBack;

  @UiThread
  public HarassActivity_ViewBinding(HarassActivity target) {
    // The decor view is the search root here, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HarassActivity_ViewBinding(final HarassActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", Switch.class);
    target.switch2 = Utils.findRequiredViewAsType(source, R.id.switch2, "field 'switch2'", Switch.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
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
    HarassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.switch1 = null;
    target.switch2 = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
