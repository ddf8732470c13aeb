/*
 * Connects a BirthdayView to its layout: it finds rl_location, tv_jump and tv_next, stores them on
 * the view, and sends clicks on the two text views to BirthdayView.onClick. The two clicked views
 * are also kept here so that unbind can remove their listeners and null every bound field, once.
 */
package com.selrono.app.xtt.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class BirthdayView_ViewBinding implements Unbinder {
  private BirthdayView target;

  private View view2131231447;

  private View view2131231414;

  @UiThread
  public BirthdayView_ViewBinding(BirthdayView target) {
    this(target, target);
  }

  @UiThread
  public BirthdayView_ViewBinding(final BirthdayView target, View source) {
    this.target = target;

    View view;
    target.rl_location = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rl_location'", RelativeLayout.class);
    // A missing tv_jump id throws here even though BirthdayView may leave that button hidden,
    // because the lookup ignores visibility.
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tv_jump' and method 'onClick'");
    target.tv_jump = Utils.castView(view, R.id.tv_jump, "field 'tv_jump'", TextView.class);
    view2131231414 = view;
    // Both listeners debounce and forward to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view2131231447 = view;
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
    BirthdayView target = this.target;
    // A second call throws instead of dereferencing the view fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_location = null;
    target.tv_jump = null;
    target.tv_next = null;

    // Listeners are removed before the fields are nulled, so each view stops holding a listener
    // that refers to the BirthdayView.
    view2131231414.setOnClickListener(null);
    view2131231414 = null;
    view2131231447.setOnClickListener(null);
    view2131231447 = null;
  }
}
