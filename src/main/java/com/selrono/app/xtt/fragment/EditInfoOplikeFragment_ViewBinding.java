/*
 * Binds an EditInfoOplikeFragment's layout to the fragment. The constructor looks up ten TextViews
 * by id and stores them in the fragment's fields. It then finds ten row views, keeps them here and
 * gives each a debouncing click listener that forwards the clicked view to target.onClick. unbind
 * reverses all of this once, when the fragment's view is torn down.
 */
package com.selrono.app.xtt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class EditInfoOplikeFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: it is non-null from construction until unbind, which sets it to
   * null and refuses to run again.
   */
  private EditInfoOplikeFragment target;

  /**
   * The row views are held here, not on the fragment, only so unbind can reach them to remove
   * their listeners.
   */
  private View llAge;

  private View llHeight;

  private View llSalary;

  private View llEducation;

  private View llWorklocation;

  private View llHomelocation;

  private View llMarry;

  private View llKid;

  private View llSmoke;

  private View llDrink;

  /**
   * Must run on the main thread with source already inflated. Any id that is absent or of the
   * wrong class throws IllegalStateException, and fields assigned before that point stay set.
   */
  @UiThread
  public EditInfoOplikeFragment_ViewBinding(final EditInfoOplikeFragment target, View source) {
    this.target = target;

    // The quoted description only feeds the exception message, so a missing tv_age reports which
    // field failed.
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_salary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tv_salary'", TextView.class);
    target.tv_education = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tv_education'", TextView.class);
    target.tv_worklocation = Utils.findRequiredViewAsType(source, R.id.tv_worklocation, "field 'tv_worklocation'", TextView.class);
    target.tv_homelocation = Utils.findRequiredViewAsType(source, R.id.tv_homelocation, "field 'tv_homelocation'", TextView.class);
    target.tv_marry = Utils.findRequiredViewAsType(source, R.id.tv_marry, "field 'tv_marry'", TextView.class);
    target.tv_kid = Utils.findRequiredViewAsType(source, R.id.tv_kid, "field 'tv_kid'", TextView.class);
    target.tv_smoke = Utils.findRequiredViewAsType(source, R.id.tv_smoke, "field 'tv_smoke'", TextView.class);
    target.tv_drink = Utils.findRequiredViewAsType(source, R.id.tv_drink, "field 'tv_drink'", TextView.class);
    // All ten rows call the same target.onClick, so that method has to tell them apart by the id
    // of the view it receives.
    llAge = Utils.findRequiredView(source, R.id.ll_age, "method 'onClick'");
    // The debouncing listener shares one enabled flag across all such listeners, so a second tap
    // on any bound row before the main thread's next pass is ignored.
    llAge.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    llHeight = Utils.findRequiredView(source, R.id.ll_height, "method 'onClick'");
    llHeight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    llSalary = Utils.findRequiredView(source, R.id.ll_salary, "method 'onClick'");
    llSalary.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    llEducation = Utils.findRequiredView(source, R.id.ll_education, "method 'onClick'");
    llEducation.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    llWorklocation = Utils.findRequiredView(source, R.id.ll_worklocation, "method 'onClick'");
    llWorklocation.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    llHomelocation = Utils.findRequiredView(source, R.id.ll_homelocation, "method 'onClick'");
    llHomelocation.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    llMarry = Utils.findRequiredView(source, R.id.ll_marry, "method 'onClick'");
    llMarry.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    llKid = Utils.findRequiredView(source, R.id.ll_kid, "method 'onClick'");
    llKid.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    llSmoke = Utils.findRequiredView(source, R.id.ll_smoke, "method 'onClick'");
    llSmoke.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    llDrink = Utils.findRequiredView(source, R.id.ll_drink, "method 'onClick'");
    llDrink.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInfoOplikeFragment target = this.target;
    // A second unbind fails here, before the row fields (already null from the first call) would
    // throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these lets the fragment outlive its view without keeping the old TextViews
    // reachable.
    target.tv_age = null;
    target.tv_height = null;
    target.tv_salary = null;
    target.tv_education = null;
    target.tv_worklocation = null;
    target.tv_homelocation = null;
    target.tv_marry = null;
    target.tv_kid = null;
    target.tv_smoke = null;
    target.tv_drink = null;

    // Each anonymous listener captured target, so removing it frees the fragment from the row;
    // nulling the field then drops the row itself.
    llAge.setOnClickListener(null);
    llAge = null;
    llHeight.setOnClickListener(null);
    llHeight = null;
    llSalary.setOnClickListener(null);
    llSalary = null;
    llEducation.setOnClickListener(null);
    llEducation = null;
    llWorklocation.setOnClickListener(null);
    llWorklocation = null;
    llHomelocation.setOnClickListener(null);
    llHomelocation = null;
    llMarry.setOnClickListener(null);
    llMarry = null;
    llKid.setOnClickListener(null);
    llKid = null;
    llSmoke.setOnClickListener(null);
    llSmoke = null;
    llDrink.setOnClickListener(null);
    llDrink = null;
  }
}
