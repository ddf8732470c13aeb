/*
 * Connects an EditSchoolActivity to its layout. It finds the popup panel, the two school name
 * texts, the search box, the list, the title and the empty-result text, and assigns them to the
 * activity's fields. Clicks on the right-hand action text, the graduate row, the back image, the
 * undergraduate row and the close icon all go to the activity's single onClick, which switches on
 * the view id. The clicked views are held in fields so that unbind can remove their listeners and
 * null every assigned field once.
 */
package com.selrono.app.xtt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class EditSchoolActivity_ViewBinding implements Unbinder {
  private EditSchoolActivity target;

  private View tvRightView;
  private View ll2View;
  private View imgBackView;
  private View ll1View;
  private View ivCloseView;

  @UiThread
  public EditSchoolActivity_ViewBinding(EditSchoolActivity target) {
    // Searches from the decor view, so all ids must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSchoolActivity_ViewBinding(final EditSchoolActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is missing or has the
    // wrong type.
    target.rl_school = Utils.findRequiredViewAsType(source, R.id.rl_school, "field 'rl_school'", RelativeLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_undergraduate, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_postgraduate, "field 'tv2'", TextView.class);
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv_school, "field 'rlv'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_2 is both a field and a click target, so it is found once and then cast. ll_1 is only a
    // click target, so it gets no activity field.
    view = Utils.findRequiredView(source, R.id.ll_2, "field 'll2' and method 'onClick'");
    target.ll2 = Utils.castView(view, R.id.ll_2, "field 'll2'", LinearLayout.class);
    ll2View = view;
    // The debouncing listener ignores rapid repeat taps, so a row opens the panel only once per
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_select_school = Utils.findRequiredViewAsType(source, R.id.tv_select_school, "field 'tv_select_school'", TextView.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'onClick'");
    ll1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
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
    EditSchoolActivity target = this.target;
    // Fails on a repeated unbind, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_school = null;
    target.tv1 = null;
    target.tv2 = null;
    target.edt_name = null;
    target.rlv = null;
    target.tv_title = null;
    target.tv_right = null;
    target.ll2 = null;
    target.tv_select_school = null;
    target.tv_nodata = null;

    // Detaching the listeners drops the anonymous classes that reference the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    ll1View.setOnClickListener(null);
    ll1View = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
