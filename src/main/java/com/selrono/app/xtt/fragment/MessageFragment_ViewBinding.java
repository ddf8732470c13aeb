/*
 * Connects a MessageFragment to the views of its inflated layout. The constructor looks up each
 * required view by id, stores the typed views in the fragment's fields, and routes clicks on three
 * views to the fragment's single onClick. unbind reverses all of this and may run only once, after
 * the constructor.
 */
package com.selrono.app.xtt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;
import com.selrono.app.xtt.view.NiuRecycleView;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, so null here means the bindings were already
   * cleared.
   */
  private MessageFragment target;

  /**
   * The clickable views are held here so unbind can detach their listeners later.
   */
  private View viewTvAllRead;

  private View viewRlNotification;

  private View viewTvLogin;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, ButterKnife puts this description into the error it
    // throws.
    view = Utils.findRequiredView(source, R.id.tv_all_read, "field 'tv_all_read' and method 'onClick'");
    target.tv_all_read = Utils.castView(view, R.id.tv_all_read, "field 'tv_all_read'", TextView.class);
    viewTvAllRead = view;
    // The debouncing listener drops taps that follow too closely on another click, so a quick
    // double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notification, "field 'rl_notification' and method 'onClick'");
    target.rl_notification = Utils.castView(view, R.id.rl_notification, "field 'rl_notification'", RelativeLayout.class);
    viewRlNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.rl_unlogin = Utils.findRequiredViewAsType(source, R.id.rl_unlogin, "field 'rl_unlogin'", RelativeLayout.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", NiuRecycleView.class);
    // This view is only a click target: no field on the fragment receives it.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    viewTvLogin = view;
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
    MessageFragment target = this.target;
    // A second unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_all_read = null;
    target.rl_notification = null;
    target.ll_nodata = null;
    target.rl_unlogin = null;
    target.rlv = null;

    // Clearing the listeners drops the anonymous classes that still hold a reference to the
    // fragment.
    viewTvAllRead.setOnClickListener(null);
    viewTvAllRead = null;
    viewRlNotification.setOnClickListener(null);
    viewRlNotification = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}
