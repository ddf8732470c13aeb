/*
 * Binds fifteen CertifyActivity view fields by id and sends clicks on img_back, rl_certify0 and
 * tv_certify2 to tv_certify4 into its onClick(View), keeping those five views so unbind can detach
 * them. Lookups run in order against the given root and throw at the first missing id, so the
 * layout must hold every listed id. unbind runs once: it nulls every field and listener and
 * rejects a second call.
 */
package com.selrono.app.xtt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class CertifyActivity_ViewBinding implements Unbinder {
  private CertifyActivity target;

  private View imgBackView;
  private View rlCertify0View;
  private View tvCertify2View;
  private View tvCertify3View;
  private View tvCertify4View;

  @UiThread
  public CertifyActivity_ViewBinding(CertifyActivity target) {
    // The root is the window decor view, which covers the whole content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertifyActivity_ViewBinding(final CertifyActivity target, View source) {
    this.target = target;

    View view;
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // castView fails with the given description if the view found for img_back is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_certify0 is the only row given a listener; rl_certify1 to rl_certify3 are bound as fields
    // and take no clicks.
    view = Utils.findRequiredView(source, R.id.rl_certify0, "field 'rl_certify0' and method 'onClick'");
    target.rl_certify0 = Utils.castView(view, R.id.rl_certify0, "field 'rl_certify0'", RelativeLayout.class);
    rlCertify0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_certify1 = Utils.findRequiredViewAsType(source, R.id.rl_certify1, "field 'rl_certify1'", RelativeLayout.class);
    target.rl_certify2 = Utils.findRequiredViewAsType(source, R.id.rl_certify2, "field 'rl_certify2'", RelativeLayout.class);
    target.rl_certify3 = Utils.findRequiredViewAsType(source, R.id.rl_certify3, "field 'rl_certify3'", RelativeLayout.class);
    // tv_certify1 gets no listener, matching its absence from the activity's @OnClick list, while
    // tv_certify2 to tv_certify4 pass their clicks on.
    target.tv_certify1 = Utils.findRequiredViewAsType(source, R.id.tv_certify1, "field 'tv_certify1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_certify2, "field 'tv_certify2' and method 'onClick'");
    target.tv_certify2 = Utils.castView(view, R.id.tv_certify2, "field 'tv_certify2'", TextView.class);
    tvCertify2View = view;
    // Every listener passes the clicked view, and CertifyActivity.onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_certify3, "field 'tv_certify3' and method 'onClick'");
    target.tv_certify3 = Utils.castView(view, R.id.tv_certify3, "field 'tv_certify3'", TextView.class);
    tvCertify3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_certify4, "field 'tv_certify4' and method 'onClick'");
    target.tv_certify4 = Utils.castView(view, R.id.tv_certify4, "field 'tv_certify4'", TextView.class);
    tvCertify4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_certify1 = Utils.findRequiredViewAsType(source, R.id.ll_certify1, "field 'll_certify1'", LinearLayout.class);
    target.ll_certify2 = Utils.findRequiredViewAsType(source, R.id.ll_certify2, "field 'll_certify2'", LinearLayout.class);
    target.ll_certify3 = Utils.findRequiredViewAsType(source, R.id.ll_certify3, "field 'll_certify3'", LinearLayout.class);
    target.ll_certify4 = Utils.findRequiredViewAsType(source, R.id.ll_certify4, "field 'll_certify4'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertifyActivity target = this.target;
    // target is copied to a local and set to null before the fields are cleared, so a repeated
    // call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.tv_title = null;
    target.img_back = null;
    target.rl_certify0 = null;
    target.rl_certify1 = null;
    target.rl_certify2 = null;
    target.rl_certify3 = null;
    target.tv_certify1 = null;
    target.tv_certify2 = null;
    target.tv_certify3 = null;
    target.tv_certify4 = null;
    target.ll_certify1 = null;
    target.ll_certify2 = null;
    target.ll_certify3 = null;
    target.ll_certify4 = null;

    // Each kept clickable view loses its listener, which drops the anonymous classes that capture
    // the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlCertify0View.setOnClickListener(null);
    rlCertify0View = null;
    tvCertify2View.setOnClickListener(null);
    tvCertify2View = null;
    tvCertify3View.setOnClickListener(null);
    tvCertify3View = null;
    tvCertify4View.setOnClickListener(null);
    tvCertify4View = null;
  }
}
