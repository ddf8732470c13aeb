/*
 * Connects PhoneVerifyView to its inflated layout. The constructor looks up each required view,
 * assigns it to the matching field of the target, and attaches a debouncing click listener that
 * forwards to PhoneVerifyView.onClick. Every view that receives a listener is also kept in a
 * private field of this object. unbind then reverses the work: it nulls the target's view fields,
 * detaches the listeners and drops the stored views, and it may succeed only once.
 */
package com.selrono.app.xtt.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class PhoneVerifyView_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private PhoneVerifyView target;

  /**
   * Each of these fields holds one view that was given a click listener. They are kept only so
   * that unbind can remove those listeners later.
   */
  private View view2131231453;

  private View view2131231454;

  private View view2131231398;

  private View view2131231447;

  private View view2131231462;

  private View view2131231385;

  private View view2131231359;

  private View view2131231360;

  private View view2131231340;

  private View view2131231341;

  private View view2131231342;

  private View view2131231343;

  private View view2131231344;

  private View view2131231345;

  private View view2131231213;

  /**
   * Searches the target itself, which works when the target is also the root of the inflated
   * layout, as it is for this view.
   */
  @UiThread
  public PhoneVerifyView_ViewBinding(PhoneVerifyView target) {
    this(target, target);
  }

  @UiThread
  public PhoneVerifyView_ViewBinding(final PhoneVerifyView target, View source) {
    this.target = target;

    View view;
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", AppCompatCheckBox.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    // tv_getcode is both a field and a click target. It is found once as a plain View, cast for
    // the field, and stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'onClick'");
    target.tv_getcode = Utils.castView(view, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    view2131231398 = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the view to onClick,
    // which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onClick'");
    target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    view2131231359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement2, "field 'tv_agreement2' and method 'onClick'");
    target.tv_agreement2 = Utils.castView(view, R.id.tv_agreement2, "field 'tv_agreement2'", TextView.class);
    view2131231360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_phoneverify = Utils.findRequiredViewAsType(source, R.id.rl_phoneverify, "field 'rl_phoneverify'", RelativeLayout.class);
    target.rl_phone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rl_phone'", RelativeLayout.class);
    target.rl_verify = Utils.findRequiredViewAsType(source, R.id.rl_verify, "field 'rl_verify'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view2131231447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tv_count' and method 'onClick'");
    target.tv_count = Utils.castView(view, R.id.tv_count, "field 'tv_count'", TextView.class);
    view2131231385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_verifycode, "field 'edt_code'", EditText.class);
    // tv_onekey, tv_other, tv_previous and rl_parent have no field in the target. They are looked
    // up only so a click listener can be attached.
    view = Utils.findRequiredView(source, R.id.tv_onekey, "method 'onClick'");
    view2131231453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "method 'onClick'");
    view2131231454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_previous, "method 'onClick'");
    view2131231462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv1 to tv6 receive listeners here and are looked up again at the end to build tvs, so the
    // same six views act both as tap targets and as display cells.
    view = Utils.findRequiredView(source, R.id.tv1, "method 'onClick'");
    view2131231340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "method 'onClick'");
    view2131231341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "method 'onClick'");
    view2131231342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "method 'onClick'");
    view2131231343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv5, "method 'onClick'");
    view2131231344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv6, "method 'onClick'");
    view2131231345 = view;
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
    // The order tv1 to tv6 fixes which code character each cell shows in the edt_code watcher.
    target.tvs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tvs'", TextView.class));
  }

  /**
   * Clears the target first, so a repeated call throws instead of running twice. It then nulls
   * every view field of the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    PhoneVerifyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.edt_phone = null;
    target.tv_getcode = null;
    target.tv_agreement = null;
    target.tv_agreement2 = null;
    target.tv_title = null;
    target.rl_phoneverify = null;
    target.rl_phone = null;
    target.rl_verify = null;
    target.tv_next = null;
    target.tv_count = null;
    target.edt_code = null;
    target.tvs = null;

    // Detaching each listener removes the forwarding object that refers to the target, so the
    // views can no longer call onClick after unbinding.
    view2131231398.setOnClickListener(null);
    view2131231398 = null;
    view2131231359.setOnClickListener(null);
    view2131231359 = null;
    view2131231360.setOnClickListener(null);
    view2131231360 = null;
    view2131231447.setOnClickListener(null);
    view2131231447 = null;
    view2131231385.setOnClickListener(null);
    view2131231385 = null;
    view2131231453.setOnClickListener(null);
    view2131231453 = null;
    view2131231454.setOnClickListener(null);
    view2131231454 = null;
    view2131231462.setOnClickListener(null);
    view2131231462 = null;
    view2131231340.setOnClickListener(null);
    view2131231340 = null;
    view2131231341.setOnClickListener(null);
    view2131231341 = null;
    view2131231342.setOnClickListener(null);
    view2131231342 = null;
    view2131231343.setOnClickListener(null);
    view2131231343 = null;
    view2131231344.setOnClickListener(null);
    view2131231344 = null;
    view2131231345.setOnClickListener(null);
    view2131231345 = null;
    view2131231213.setOnClickListener(null);
    view2131231213 = null;
  }
}
