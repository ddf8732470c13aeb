/*
 * Binds WeChatView to its layout. It looks up six views under a source root, assigns five to the
 * target's fields, and routes clicks on tv_next, tv_jump and rl_parent to target.onClick. The
 * three clickable views are also held privately so that unbind can detach their listeners. unbind
 * may run only once and nulls every bound field.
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

public class WeChatView_ViewBinding implements Unbinder {
  private WeChatView target;

  private View view2131231447;

  private View view2131231414;

  private View view2131231213;

  @UiThread
  public WeChatView_ViewBinding(WeChatView target) {
    this(target, target);
  }

  @UiThread
  public WeChatView_ViewBinding(final WeChatView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the id is missing or the view has the wrong type.
    target.edt_wechat = Utils.findRequiredViewAsType(source, R.id.edt_wechat, "field 'edt_wechat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view2131231447 = view;
    // Debounced, so a fast double tap on next saves and advances only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tv_jump' and method 'onClick'");
    target.tv_jump = Utils.castView(view, R.id.tv_jump, "field 'tv_jump'", TextView.class);
    view2131231414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_explain1 = Utils.findRequiredViewAsType(source, R.id.tv_explain1, "field 'tv_explain1'", TextView.class);
    target.tv_explain2 = Utils.findRequiredViewAsType(source, R.id.tv_explain2, "field 'tv_explain2'", TextView.class);
    // rl_parent has no target field. It is kept here only so unbind can clear its listener.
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
    WeChatView target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_wechat = null;
    target.tv_next = null;
    target.tv_jump = null;
    target.tv_explain1 = null;
    target.tv_explain2 = null;

    view2131231447.setOnClickListener(null);
    view2131231447 = null;
    view2131231414.setOnClickListener(null);
    view2131231414 = null;
    view2131231213.setOnClickListener(null);
    view2131231213 = null;
  }
}
