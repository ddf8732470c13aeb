/*
 * Connects a CompanyNameView to its layout. It looks up the text field and the two text buttons by
 * id, assigns them to the view's fields, and routes clicks on those buttons and on the root
 * container to the view's onClick. Each clickable view is also held here so unbind can detach its
 * listener. unbind works once; a second call throws.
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

public class CompanyNameView_ViewBinding implements Unbinder {
  private CompanyNameView target;

  /**
   * These references exist only so unbind can clear each view's click listener.
   */
  private View view2131231414;

  private View view2131231447;

  private View view2131231213;

  @UiThread
  public CompanyNameView_ViewBinding(CompanyNameView target) {
    // The target serves as its own source view, which fits a custom view that inflated its layout
    // into itself.
    this(target, target);
  }

  @UiThread
  public CompanyNameView_ViewBinding(final CompanyNameView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that message.
    target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tv_jump' and method 'onClick'");
    target.tv_jump = Utils.castView(view, R.id.tv_jump, "field 'tv_jump'", TextView.class);
    view2131231414 = view;
    // The debouncing listener ignores further clicks until the main thread handles a posted reset,
    // so a fast double tap calls onClick once.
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
    // The root container gets only a click listener and no field.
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
    CompanyNameView target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing the same bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_content = null;
    target.tv_jump = null;
    target.tv_next = null;

    // Removing the listeners stops these views from holding references back to the target.
    view2131231414.setOnClickListener(null);
    view2131231414 = null;
    view2131231447.setOnClickListener(null);
    view2131231447 = null;
    view2131231213.setOnClickListener(null);
    view2131231213 = null;
  }
}
