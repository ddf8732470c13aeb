/*
 * Binds the six TextView fields of OpLikeStandardVoView to the views with matching ids and sends
 * clicks on each of them to target.onClick. The constructor finds each required view, casts it,
 * stores it in the target and keeps its own reference so that unbind can remove the listener
 * later. unbind clears the target fields and the listeners, and can be called only once.
 */
package com.selrono.app.xtt.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class OpLikeStandardVoView_ViewBinding implements Unbinder {
  private OpLikeStandardVoView target;

  private View view2131231414;

  private View view2131231447;

  private View view2131231358;

  private View view2131231400;

  private View view2131231408;

  private View view2131231389;

  @UiThread
  public OpLikeStandardVoView_ViewBinding(OpLikeStandardVoView target) {
    this(target, target);
  }

  @UiThread
  public OpLikeStandardVoView_ViewBinding(final OpLikeStandardVoView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the description names the field
    // and the method so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tv_jump' and method 'onClick'");
    target.tv_jump = Utils.castView(view, R.id.tv_jump, "field 'tv_jump'", TextView.class);
    view2131231414 = view;
    // ButterKnife's debouncing listener stops rapid repeated taps from all reaching onClick, which
    // would otherwise, for example, call nextView several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age, "field 'tv_age' and method 'onClick'");
    target.tv_age = Utils.castView(view, R.id.tv_age, "field 'tv_age'", TextView.class);
    view2131231358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_height, "field 'tv_height' and method 'onClick'");
    target.tv_height = Utils.castView(view, R.id.tv_height, "field 'tv_height'", TextView.class);
    view2131231400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income, "field 'tv_income' and method 'onClick'");
    target.tv_income = Utils.castView(view, R.id.tv_income, "field 'tv_income'", TextView.class);
    view2131231408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_education, "field 'tv_education' and method 'onClick'");
    target.tv_education = Utils.castView(view, R.id.tv_education, "field 'tv_education'", TextView.class);
    view2131231389 = view;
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
    OpLikeStandardVoView target = this.target;
    // Clearing target first makes a second call fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_jump = null;
    target.tv_age = null;
    target.tv_height = null;
    target.tv_income = null;
    target.tv_education = null;
    target.tv_next = null;

    // Removing each listener breaks the link from the views back to the target, so the views no
    // longer hold onto it.
    view2131231414.setOnClickListener(null);
    view2131231414 = null;
    view2131231447.setOnClickListener(null);
    view2131231447 = null;
    view2131231358.setOnClickListener(null);
    view2131231358 = null;
    view2131231400.setOnClickListener(null);
    view2131231400 = null;
    view2131231408.setOnClickListener(null);
    view2131231408 = null;
    view2131231389.setOnClickListener(null);
    view2131231389 = null;
  }
}
