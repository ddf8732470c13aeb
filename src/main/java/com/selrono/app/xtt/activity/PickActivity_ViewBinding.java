/*
 * Wires the views of a PickActivity to 13 fields and sends clicks from 9 views to the activity's
 * single onClick, which must tell them apart by view id. The constructor fills the fields on the
 * UI thread. unbind() must then be called once: it nulls every field and detaches every listener.
 */
package com.selrono.app.xtt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.view.RangeBarView;

/**
 * Binds PickActivity's range bars, label groups and value texts, and sends clicks from the save
 * button and the option rows to PickActivity.onClick.
 */
public class PickActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); a second unbind() detects this and throws.
   */
  private PickActivity target;
  /**
   * The nine click views are held only so unbind() can remove their listeners.
   */
  private View viewTvSave;
  private View viewLlShape;
  private View viewLlHouse;
  private View viewLlCar;
  private View viewLlMarry;
  private View viewLlSmoke;
  private View viewLlDrink;
  private View viewLlHomelocation;
  private View viewLlWorklocation;

  @UiThread
  public PickActivity_ViewBinding(PickActivity target) {
    // Uses the window's decor view as the search root for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickActivity_ViewBinding(final PickActivity target, View source) {
    this.target = target;

    View view;
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    // The layout ids view_range1 and view_range2 differ from the field names; the message text
    // names the field, so a lookup failure points to the Java side.
    target.rangeBarView1 = Utils.findRequiredViewAsType(source, R.id.view_range1, "field 'rangeBarView1'", RangeBarView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.rangeBarView2 = Utils.findRequiredViewAsType(source, R.id.view_range2, "field 'rangeBarView2'", RangeBarView.class);
    target.label_income = Utils.findRequiredViewAsType(source, R.id.label_income, "field 'label_income'", LabelsView.class);
    target.label_education = Utils.findRequiredViewAsType(source, R.id.label_education, "field 'label_education'", LabelsView.class);
    target.tv_house = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tv_house'", TextView.class);
    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    target.tv_marry = Utils.findRequiredViewAsType(source, R.id.tv_marry, "field 'tv_marry'", TextView.class);
    target.tv_smoke = Utils.findRequiredViewAsType(source, R.id.tv_smoke, "field 'tv_smoke'", TextView.class);
    target.tv_drink = Utils.findRequiredViewAsType(source, R.id.tv_drink, "field 'tv_drink'", TextView.class);
    target.tv_homelocation = Utils.findRequiredViewAsType(source, R.id.tv_homelocation, "field 'tv_homelocation'", TextView.class);
    target.tv_worklocation = Utils.findRequiredViewAsType(source, R.id.tv_worklocation, "field 'tv_worklocation'", TextView.class);
    // The save button gets a listener but no field, so the activity can't reach it except through
    // the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    viewTvSave = view;
    // Each debouncing listener drops a click that comes before the previous click's re-enable has
    // run, which stops a double tap from saving twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rows below are each bound in the same way: a lookup with no field, the view stored for
    // unbind(), and a debounced forward to onClick.
    view = Utils.findRequiredView(source, R.id.ll_shape, "method 'onClick'");
    viewLlShape = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_house, "method 'onClick'");
    viewLlHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car, "method 'onClick'");
    viewLlCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_marry, "method 'onClick'");
    viewLlMarry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_smoke, "method 'onClick'");
    viewLlSmoke = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_drink, "method 'onClick'");
    viewLlDrink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_homelocation, "method 'onClick'");
    viewLlHomelocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_worklocation, "method 'onClick'");
    viewLlWorklocation = view;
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
    PickActivity target = this.target;
    // Fails fast on a second call instead of dereferencing the nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after its layout is gone.
    target.tv_age = null;
    target.rangeBarView1 = null;
    target.tv_height = null;
    target.rangeBarView2 = null;
    target.label_income = null;
    target.label_education = null;
    target.tv_house = null;
    target.tv_car = null;
    target.tv_marry = null;
    target.tv_smoke = null;
    target.tv_drink = null;
    target.tv_homelocation = null;
    target.tv_worklocation = null;

    // Each anonymous listener holds the activity, so detaching them releases that reference from
    // the views.
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewLlShape.setOnClickListener(null);
    viewLlShape = null;
    viewLlHouse.setOnClickListener(null);
    viewLlHouse = null;
    viewLlCar.setOnClickListener(null);
    viewLlCar = null;
    viewLlMarry.setOnClickListener(null);
    viewLlMarry = null;
    viewLlSmoke.setOnClickListener(null);
    viewLlSmoke = null;
    viewLlDrink.setOnClickListener(null);
    viewLlDrink = null;
    viewLlHomelocation.setOnClickListener(null);
    viewLlHomelocation = null;
    viewLlWorklocation.setOnClickListener(null);
    viewLlWorklocation = null;
  }
}
