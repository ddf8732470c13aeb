/*
 * Binds SettingActivity's four text views to its fields and sends clicks on five views to its
 * onClick, which switches on the view id. The constructor looks up every required view in the
 * given hierarchy and keeps each clickable one so unbind can remove its listener. Unbind then
 * nulls the activity's fields and these references, and it may run only once.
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

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewImgBack;

  private View viewLlHarass;

  private View viewLlMemory;

  private View viewTvLoginOut;

  private View viewLlHideinfo;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With only the activity given, views are looked up in its window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws with the quoted field name in the message.
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_hideinfo = Utils.findRequiredViewAsType(source, R.id.tv_hideinfo, "field 'tv_hideinfo'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_memory = Utils.findRequiredViewAsType(source, R.id.tv_memory, "field 'tv_memory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    // Debouncing drops a click that arrives before the previous click has been re-enabled on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_memory, "method 'onClick'");
    viewLlMemory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onClick'");
    viewTvLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_harass, "method 'onClick'");
    viewLlHarass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hideinfo, "method 'onClick'");
    viewLlHideinfo = view;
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
    SettingActivity target = this.target;
    // Calling unbind twice throws, because target is cleared first and the check catches the
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version = null;
    target.tv_hideinfo = null;
    target.tv_title = null;
    target.tv_memory = null;

    // Removing the listeners stops these views from holding the activity through their callbacks.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLlMemory.setOnClickListener(null);
    viewLlMemory = null;
    viewTvLoginOut.setOnClickListener(null);
    viewTvLoginOut = null;
    viewLlHarass.setOnClickListener(null);
    viewLlHarass = null;
    viewLlHideinfo.setOnClickListener(null);
    viewLlHideinfo = null;
  }
}
