/*
 * Binds UploadPortraitView to its layout. The two-argument constructor looks up five views under a
 * source root, assigns four of them to the target's fields, and routes clicks on four of them to
 * target.onClick. Each clickable view is also kept in a private field so that unbind can detach
 * its listener. unbind may run only once: it clears the target's fields and listeners.
 */
package com.selrono.app.xtt.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class UploadPortraitView_ViewBinding implements Unbinder {
  private UploadPortraitView target;

  private View view2131231395;

  private View view2131231199;

  private View view2131231090;

  private View view2131231414;

  @UiThread
  public UploadPortraitView_ViewBinding(UploadPortraitView target) {
    this(target, target);
  }

  @UiThread
  public UploadPortraitView_ViewBinding(final UploadPortraitView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source tree, so a layout without one
    // of these views fails at bind time. castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.tv_face_recognition, "field 'tv_face_recognition' and method 'onClick'");
    target.tv_face_recognition = Utils.castView(view, R.id.tv_face_recognition, "field 'tv_face_recognition'", TextView.class);
    view2131231395 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handed
    // off, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_face = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'iv_face'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_default, "field 'rl_default' and method 'onClick'");
    target.rl_default = Utils.castView(view, R.id.rl_default, "field 'rl_default'", RelativeLayout.class);
    view2131231199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_seleted, "field 'll_selected' and method 'onClick'");
    target.ll_selected = Utils.castView(view, R.id.ll_seleted, "field 'll_selected'", LinearLayout.class);
    view2131231090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_jump has no target field. Only its click is wired, and the view is kept here just so
    // unbind can clear it.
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
    UploadPortraitView target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_face_recognition = null;
    target.iv_face = null;
    target.rl_default = null;
    target.ll_selected = null;

    // Detaching the listeners releases the anonymous classes that hold the target, so the views no
    // longer reference it.
    view2131231395.setOnClickListener(null);
    view2131231395 = null;
    view2131231199.setOnClickListener(null);
    view2131231199 = null;
    view2131231090.setOnClickListener(null);
    view2131231090 = null;
    view2131231414.setOnClickListener(null);
    view2131231414 = null;
  }
}
