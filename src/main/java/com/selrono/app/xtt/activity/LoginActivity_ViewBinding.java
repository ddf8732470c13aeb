/*
 * Connects LoginActivity to its layout. The constructor finds each view by id, assigns the ones
 * behind @BindView fields into the activity, and gives every clickable view a debouncing listener
 * that forwards to LoginActivity.onClick. Clickable views are also kept in private fields here so
 * unbind can detach their listeners. unbind reverses this work by nulling the activity's fields
 * and removing every listener, and it may run only once per binding.
 */
package com.selrono.app.xtt.activity;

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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, so a second unbind fails.
   */
  private LoginActivity target;

  /**
   * These clicked views are held here so unbind can remove their listeners; the activity's own
   * fields are cleared separately.
   */
  private View tvGetcodeView;
  private View tvAgreementView;
  private View tvAgreement2View;
  private View tvNextView;
  private View tvCountView;
  private View tvOnekeyView;
  private View tvOtherView;
  private View tvPreviousView;
  private View imgBackView;
  private View tv1View;
  private View tv2View;
  private View tv3View;
  private View tv4View;
  private View tv5View;
  private View tv6View;
  private View rlParentView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have its
    // content set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so layout mismatches show up at bind time rather than as null fields later.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", AppCompatCheckBox.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    // A view that is both a field and a click target is found once, cast for the field and reused
    // for the listener; the description string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'onClick'");
    target.tv_getcode = Utils.castView(view, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    tvGetcodeView = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread
    // re-enables clicks, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onClick'");
    target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement2, "field 'tv_agreement2' and method 'onClick'");
    target.tv_agreement2 = Utils.castView(view, R.id.tv_agreement2, "field 'tv_agreement2'", TextView.class);
    tvAgreement2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views get a field but no listener.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_phoneverify = Utils.findRequiredViewAsType(source, R.id.rl_phoneverify, "field 'rl_phoneverify'", RelativeLayout.class);
    target.rl_phone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rl_phone'", RelativeLayout.class);
    target.rl_verify = Utils.findRequiredViewAsType(source, R.id.rl_verify, "field 'rl_verify'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tv_count' and method 'onClick'");
    target.tv_count = Utils.castView(view, R.id.tv_count, "field 'tv_count'", TextView.class);
    tvCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field edt_code is filled from the id edt_verifycode, so the field name and the layout id
    // differ.
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_verifycode, "field 'edt_code'", EditText.class);
    // From tv_onekey through rl_parent, the views have no field in the activity; the reference
    // lives only in this binding, for unbind.
    view = Utils.findRequiredView(source, R.id.tv_onekey, "method 'onClick'");
    tvOnekeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "method 'onClick'");
    tvOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_previous, "method 'onClick'");
    tvPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv1 to tv6 are looked up here for their click listeners and again below for the tvs list.
    view = Utils.findRequiredView(source, R.id.tv1, "method 'onClick'");
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "method 'onClick'");
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "method 'onClick'");
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "method 'onClick'");
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv5, "method 'onClick'");
    tv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv6, "method 'onClick'");
    tv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_parent, "method 'onClick'");
    rlParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list keeps tv1 to tv6 in this order, and LoginActivity's code watcher writes character i
    // into element i, so reordering these ids changes which box shows which digit.
    target.tvs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tvs'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target first makes a repeated call throw instead of clearing twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views.
    target.checkBox = null;
    target.edt_phone = null;
    target.tv_getcode = null;
    target.tv_agreement = null;
    target.tv_agreement2 = null;
    target.tv_phone = null;
    target.tv_title = null;
    target.rl_phoneverify = null;
    target.rl_phone = null;
    target.rl_verify = null;
    target.tv_next = null;
    target.tv_count = null;
    target.edt_code = null;
    target.tvs = null;

    // Each anonymous listener captures target, so detaching them removes the views' references
    // back to the activity.
    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvAgreement2View.setOnClickListener(null);
    tvAgreement2View = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvCountView.setOnClickListener(null);
    tvCountView = null;
    tvOnekeyView.setOnClickListener(null);
    tvOnekeyView = null;
    tvOtherView.setOnClickListener(null);
    tvOtherView = null;
    tvPreviousView.setOnClickListener(null);
    tvPreviousView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    tv5View.setOnClickListener(null);
    tv5View = null;
    tv6View.setOnClickListener(null);
    tv6View = null;
    rlParentView.setOnClickListener(null);
    rlParentView = null;
  }
}
