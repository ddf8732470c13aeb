/*
 * Binds SquareActivity's views from a root view into the activity's fields, wires nine click
 * targets to the activity's single onClick, and undoes all of it in unbind. The constructor looks
 * each view up by id, checks its type and assigns it to the matching activity field. For each
 * clickable view it also keeps the view in a private field, so unbind can later detach the
 * listener. Binding must happen after the activity's layout is set, because every lookup is
 * required and fails when the id is absent. unbind may run only once.
 */
package com.selrono.app.xtt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;
import com.selrono.app.xtt.view.RSoftInputLayout;
import com.selrono.app.xtt.view.TopLoadMoreRecycleView;
import com.selrono.app.xtt.view.record.RecordButton;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

public class SquareActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private SquareActivity target;

  /**
   * Each view field below holds one clickable view only so unbind can remove its click listener.
   * None of them is read anywhere else in this class.
   */
  private View view2131230901;

  private View view2131231446;

  private View view2131230917;

  private View view2131230906;

  private View view2131230933;

  private View view2131230915;

  private View view2131230931;

  private View view2131231022;

  private View view2131231084;

  /**
   * Uses the window's decor view as the search root, so a view anywhere in the activity's window
   * can be found. The content view must already be set, or the required lookups fail.
   */
  @UiThread
  public SquareActivity_ViewBinding(SquareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException whose text includes the description
   * string when the id is missing. The typed variants also throw when the view has another class,
   * so a layout change fails here at bind time instead of leaving a null field.
   */
  @UiThread
  public SquareActivity_ViewBinding(final SquareActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", TopLoadMoreRecycleView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.btn_voice = Utils.findRequiredViewAsType(source, R.id.btn_voice, "field 'btn_voice'", RecordButton.class);
    target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
    // A view that is both a field and a click target is looked up once without a type and then
    // cast. That way the same instance fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.img_send, "field 'img_send' and method 'onClick'");
    target.img_send = Utils.castView(view, R.id.img_send, "field 'img_send'", ImageView.class);
    view2131230917 = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // waiting to be re-enabled on the main thread. A fast double tap therefore runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlv_emoji = Utils.findRequiredViewAsType(source, R.id.rlv_emoji, "field 'rlv_emoji'", RecyclerView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.layout_parent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'layout_parent'", RSoftInputLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view2131230901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tv_new' and method 'onClick'");
    target.tv_new = Utils.castView(view, R.id.tv_new, "field 'tv_new'", TextView.class);
    view2131231446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_emoji, "field 'img_emoji' and method 'onClick'");
    target.img_emoji = Utils.castView(view, R.id.img_emoji, "field 'img_emoji'", ImageView.class);
    view2131230906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_voice, "field 'img_voice' and method 'onClick'");
    target.img_voice = Utils.castView(view, R.id.img_voice, "field 'img_voice'", ImageView.class);
    view2131230933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_plugin, "field 'img_plugin' and method 'onClick'");
    target.img_plugin = Utils.castView(view, R.id.img_plugin, "field 'img_plugin'", ImageView.class);
    view2131230915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_plugin = Utils.findRequiredViewAsType(source, R.id.ll_plugin, "field 'll_plugin'", LinearLayout.class);
    // Field img_top is filled from id img_top_state. Both description strings name the field, not
    // the id.
    view = Utils.findRequiredView(source, R.id.img_top_state, "field 'img_top' and method 'onClick'");
    target.img_top = Utils.castView(view, R.id.img_top_state, "field 'img_top'", ImageView.class);
    view2131230931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.mIndicatorLine = Utils.findRequiredViewAsType(source, R.id.viewpager_indicator, "field 'mIndicatorLine'", ViewPagerIndicator.class);
    target.rl_banner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rl_banner'", RelativeLayout.class);
    // ll_album and ll_photo get only a click listener and no activity field, so their views are
    // kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.ll_album, "method 'onClick'");
    view2131231022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photo, "method 'onClick'");
    view2131231084 = view;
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
    // target is read and cleared first, so a repeated unbind throws instead of touching the fields
    // again.
    SquareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references into the view tree once the bindings end.
    target.tv_title = null;
    target.tv_right = null;
    target.rlv = null;
    target.rl_title = null;
    target.btn_voice = null;
    target.edt_content = null;
    target.img_send = null;
    target.rlv_emoji = null;
    target.rl_bottom = null;
    target.layout_parent = null;
    target.img_back = null;
    target.tv_new = null;
    target.img_emoji = null;
    target.img_voice = null;
    target.img_plugin = null;
    target.ll_plugin = null;
    target.img_top = null;
    target.viewPager = null;
    target.mIndicatorLine = null;
    target.rl_banner = null;

    // Clearing each listener detaches the anonymous listener, which holds the activity, from its
    // view. The private view field is then cleared as well.
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131231446.setOnClickListener(null);
    view2131231446 = null;
    view2131230906.setOnClickListener(null);
    view2131230906 = null;
    view2131230933.setOnClickListener(null);
    view2131230933 = null;
    view2131230915.setOnClickListener(null);
    view2131230915 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131231022.setOnClickListener(null);
    view2131231022 = null;
    view2131231084.setOnClickListener(null);
    view2131231084 = null;
  }
}
