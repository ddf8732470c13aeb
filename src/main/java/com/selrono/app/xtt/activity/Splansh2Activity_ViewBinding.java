/*
 * Connects Splansh2Activity's six TextView fields to the views with the matching ids and sends
 * clicks on each of them to the activity's onClick. The constructor looks each view up under a
 * root view, casts it into the field, keeps its own reference and attaches a click listener;
 * unbind reverses all of that, and only once. Both are marked to run on the UI thread.
 */
package com.selrono.app.xtt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class Splansh2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign it has already run.
   */
  private Splansh2Activity target;

  /**
   * Each of these view fields is kept only so that unbind can detach the listener from the same
   * view it was attached to.
   */
  private View view2131231423;

  private View view2131231505;

  private View view2131231424;

  private View view2131231506;

  private View view2131231379;

  private View view2131231420;

  @UiThread
  public Splansh2Activity_ViewBinding(Splansh2Activity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Splansh2Activity_ViewBinding(final Splansh2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent under source, and
    // castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    view2131231420 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding the view to
    // target.onClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_man1, "field 'tv_man1' and method 'onClick'");
    target.tv_man1 = Utils.castView(view, R.id.tv_man1, "field 'tv_man1'", TextView.class);
    view2131231423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_woman1, "field 'tv_woman1' and method 'onClick'");
    target.tv_woman1 = Utils.castView(view, R.id.tv_woman1, "field 'tv_woman1'", TextView.class);
    view2131231505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_man2, "field 'tv_man2' and method 'onClick'");
    target.tv_man2 = Utils.castView(view, R.id.tv_man2, "field 'tv_man2'", TextView.class);
    view2131231424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_woman2, "field 'tv_woman2' and method 'onClick'");
    target.tv_woman2 = Utils.castView(view, R.id.tv_woman2, "field 'tv_woman2'", TextView.class);
    view2131231506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    view2131231379 = view;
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
    Splansh2Activity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its views, and removing the listeners stops them
    // calling a target that is no longer bound.
    target.tv_login = null;
    target.tv_man1 = null;
    target.tv_woman1 = null;
    target.tv_man2 = null;
    target.tv_woman2 = null;
    target.tv_confirm = null;

    view2131231420.setOnClickListener(null);
    view2131231420 = null;
    view2131231423.setOnClickListener(null);
    view2131231423 = null;
    view2131231505.setOnClickListener(null);
    view2131231505 = null;
    view2131231424.setOnClickListener(null);
    view2131231424 = null;
    view2131231506.setOnClickListener(null);
    view2131231506 = null;
    view2131231379.setOnClickListener(null);
    view2131231379 = null;
  }
}
