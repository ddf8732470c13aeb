/*
 * Connects IntroduceView's fields and click handler to its inflated layout. The constructor looks
 * up tv_next and edt_intro, stores them in the target's fields, and routes clicks on tv_next,
 * tv_random, tv_jump and rl_parent to the target's onClick. Each clicked view is kept in a field
 * so unbind can detach its listener and drop the reference, and unbind can run only once.
 */
package com.selrono.app.xtt.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class IntroduceView_ViewBinding implements Unbinder {
  private IntroduceView target;

  private View view2131231447;

  private View view2131231465;

  private View view2131231414;

  private View view2131231213;

  @UiThread
  public IntroduceView_ViewBinding(IntroduceView target) {
    // The target itself is the root to search, since its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public IntroduceView_ViewBinding(final IntroduceView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and its message carries the
    // given description.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view2131231447 = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_intro = Utils.findRequiredViewAsType(source, R.id.edt_intro, "field 'edit_intro'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_random, "method 'onClick'");
    view2131231465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump, "method 'onClick'");
    view2131231414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_parent, "method 'onClick'");
    view2131231213 = view;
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
    IntroduceView target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_next = null;
    target.edit_intro = null;

    // Removing each listener drops the listener's reference to the target, so the views no longer
    // keep it reachable.
    view2131231447.setOnClickListener(null);
    view2131231447 = null;
    view2131231465.setOnClickListener(null);
    view2131231465 = null;
    view2131231414.setOnClickListener(null);
    view2131231414 = null;
    view2131231213.setOnClickListener(null);
    view2131231213 = null;
  }
}
