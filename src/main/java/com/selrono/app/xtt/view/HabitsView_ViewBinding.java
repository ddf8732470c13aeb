/*
 * ButterKnife binding for HabitsView. The constructor looks up the three rows, the three habit
 * labels and the Next button in the inflated layout and assigns them to the view's fields. It
 * routes clicks on the rows, Next and the skip link to HabitsView.onClick through debouncing
 * listeners. Each clickable view is also kept in a field of its own so unbind can detach its
 * listener. unbind clears the fields and listeners and may run only once.
 */
package com.selrono.app.xtt.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class HabitsView_ViewBinding implements Unbinder {
  private HabitsView target;

  /**
   * References to the clickable views, kept so unbind can remove their click listeners.
   */
  private View view2131231016;

  private View view2131231017;

  private View view2131231018;

  private View view2131231447;

  private View view2131231414;

  @UiThread
  public HabitsView_ViewBinding(HabitsView target) {
    // Uses the target itself as the root for the view lookups.
    this(target, target);
  }

  @UiThread
  public HabitsView_ViewBinding(final HabitsView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the given description, if the id is absent, so the layout
    // must contain every id looked up here.
    view = Utils.findRequiredView(source, R.id.ll_1, "field 'll_1' and method 'onClick'");
    target.ll_1 = Utils.castView(view, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    view2131231016 = view;
    // The debouncing listener filters out rapid repeat clicks before onClick sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "field 'll_2' and method 'onClick'");
    target.ll_2 = Utils.castView(view, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    view2131231017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3, "field 'll_3' and method 'onClick'");
    target.ll_3 = Utils.castView(view, R.id.ll_3, "field 'll_3'", LinearLayout.class);
    view2131231018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_smoke = Utils.findRequiredViewAsType(source, R.id.tv_smoke, "field 'tv_smoke'", TextView.class);
    target.tv_drink = Utils.findRequiredViewAsType(source, R.id.tv_drink, "field 'tv_drink'", TextView.class);
    target.tv_pets = Utils.findRequiredViewAsType(source, R.id.tv_pets, "field 'tv_pets'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view2131231447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_jump has no field in HabitsView, only a click route. It is required in the layout even
    // though HabitsView only makes it visible when arg == 1.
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
    HabitsView target = this.target;
    // A second unbind fails here rather than hitting the cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_1 = null;
    target.ll_2 = null;
    target.ll_3 = null;
    target.tv_smoke = null;
    target.tv_drink = null;
    target.tv_pets = null;
    target.tv_next = null;

    // Detaching each listener drops its reference to the target, so the view no longer receives
    // clicks through this binding.
    view2131231016.setOnClickListener(null);
    view2131231016 = null;
    view2131231017.setOnClickListener(null);
    view2131231017 = null;
    view2131231018.setOnClickListener(null);
    view2131231018 = null;
    view2131231447.setOnClickListener(null);
    view2131231447 = null;
    view2131231414.setOnClickListener(null);
    view2131231414 = null;
  }
}
