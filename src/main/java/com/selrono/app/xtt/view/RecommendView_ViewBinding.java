/*
 * Binds the views of a RecommendView to its fields and wires three clickable views to its onClick
 * handler, then undoes all of it on unbind. The constructor looks up each view by resource id
 * inside the source view, casts it to the field's type and assigns it straight to the target's
 * fields, so those fields must be visible to this class. The instance keeps the target and the
 * three clickable views, so that unbind can null every field, detach every listener and refuse a
 * second call. Create one instance per inflated layout on the UI thread, and call unbind at most
 * once.
 */
package com.selrono.app.xtt.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.selrono.app.xtt.R;
import com.youth.banner.Banner;

/**
 * The target is held only between construction and unbind; a null target is how unbind knows the
 * bindings were already cleared.
 */
public class RecommendView_ViewBinding implements Unbinder {
  private RecommendView target;

  /**
   * Kept only so unbind can remove the click listener from the appointment image; the next two
   * fields do the same for the login-time row and the report view.
   */
  private View view2131230900;

  /**
   * Holds the ll_logintime view, which has no field on the target, so this reference is the only
   * way unbind can reach it.
   */
  private View view2131231064;

  /**
   * Holds the report view for the same reason; like ll_logintime it is bound for its click only.
   */
  private View view2131231181;

  /**
   * Searches the target itself for every id, which compiles because RecommendView is a View, and
   * works when the target already contains the ids below, for example after inflating its layout
   * into itself.
   */
  @UiThread
  public RecommendView_ViewBinding(RecommendView target) {
    this(target, target);
  }

  /**
   * Fills every bound field of target from views found under source, then attaches debounced click
   * listeners to the appointment image, the login-time row and the report view, each forwarding to
   * target.onClick.
   */
  @UiThread
  public RecommendView_ViewBinding(final RecommendView target, View source) {
    // Stored before any lookup; if a required view is missing the lookup throws, the fields
    // assigned before it stay set, and no listener later in the constructor is attached.
    this.target = target;

    // One local reused for the three click targets; each time, its value is copied into the
    // matching viewNNN field before it is overwritten.
    View view;
    // Each lookup throws an IllegalStateException if the id is absent under source, and fails if
    // the view is not of the given class; the quoted string names the field in that error message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.coll_layout = Utils.findRequiredViewAsType(source, R.id.coll_layout, "field 'coll_layout'", CollapsingToolbarLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.iv_face = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'iv_face'", ImageView.class);
    target.tv_face = Utils.findRequiredViewAsType(source, R.id.tv_face, "field 'tv_face'", TextView.class);
    target.iv_house = Utils.findRequiredViewAsType(source, R.id.iv_house, "field 'iv_house'", ImageView.class);
    target.tv_house = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tv_house'", TextView.class);
    target.iv_car = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'iv_car'", ImageView.class);
    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    target.iv_education = Utils.findRequiredViewAsType(source, R.id.iv_education, "field 'iv_education'", ImageView.class);
    target.tv_education = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tv_education'", TextView.class);
    // The ll_ and rl_ containers are bound alongside the text and image views they hold, so the
    // target can hide a whole row or section rather than only its content.
    target.ll_height_shape = Utils.findRequiredViewAsType(source, R.id.ll_height_shape, "field 'll_height_shape'", LinearLayout.class);
    target.tv_height_shape = Utils.findRequiredViewAsType(source, R.id.tv_height_shape, "field 'tv_height_shape'", TextView.class);
    target.ll_education_school = Utils.findRequiredViewAsType(source, R.id.ll_education_school, "field 'll_education_school'", LinearLayout.class);
    target.tv_education_school = Utils.findRequiredViewAsType(source, R.id.tv_education_school, "field 'tv_education_school'", TextView.class);
    target.ll_work = Utils.findRequiredViewAsType(source, R.id.ll_work, "field 'll_work'", LinearLayout.class);
    target.tv_work = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tv_work'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    target.rl_sign = Utils.findRequiredViewAsType(source, R.id.rl_sign, "field 'rl_sign'", RelativeLayout.class);
    target.tv_showall = Utils.findRequiredViewAsType(source, R.id.tv_showall, "field 'tv_showall'", TextView.class);
    target.tv_salary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tv_salary'", TextView.class);
    target.tv_marry_kid = Utils.findRequiredViewAsType(source, R.id.tv_marry_kid, "field 'tv_marry_kid'", TextView.class);
    target.tv_marrytime = Utils.findRequiredViewAsType(source, R.id.tv_marrytime, "field 'tv_marrytime'", TextView.class);
    target.tv_life = Utils.findRequiredViewAsType(source, R.id.tv_life, "field 'tv_life'", TextView.class);
    target.ll_hobby = Utils.findRequiredViewAsType(source, R.id.ll_hobby, "field 'll_hobby'", LinearLayout.class);
    // The flv_ fields are LabelsView widgets, bound right after their ll_ container so each
    // section pairs a wrapper with its label list.
    target.flv_hobby = Utils.findRequiredViewAsType(source, R.id.flv_hobby, "field 'flv_hobby'", LabelsView.class);
    target.ll_sport = Utils.findRequiredViewAsType(source, R.id.ll_sport, "field 'll_sport'", LinearLayout.class);
    target.flv_sport = Utils.findRequiredViewAsType(source, R.id.flv_sport, "field 'flv_sport'", LabelsView.class);
    target.ll_music = Utils.findRequiredViewAsType(source, R.id.ll_music, "field 'll_music'", LinearLayout.class);
    target.flv_music = Utils.findRequiredViewAsType(source, R.id.flv_music, "field 'flv_music'", LabelsView.class);
    target.ll_moive = Utils.findRequiredViewAsType(source, R.id.ll_moive, "field 'll_moive'", LinearLayout.class);
    target.flv_moive = Utils.findRequiredViewAsType(source, R.id.flv_moive, "field 'flv_moive'", LabelsView.class);
    target.ll_book = Utils.findRequiredViewAsType(source, R.id.ll_book, "field 'll_book'", LinearLayout.class);
    target.flv_book = Utils.findRequiredViewAsType(source, R.id.flv_book, "field 'flv_book'", LabelsView.class);
    target.ll_footmark = Utils.findRequiredViewAsType(source, R.id.ll_footmark, "field 'll_footmark'", LinearLayout.class);
    target.flv_footmark = Utils.findRequiredViewAsType(source, R.id.flv_footmark, "field 'flv_footmark'", LabelsView.class);
    target.flv_likestandard = Utils.findRequiredViewAsType(source, R.id.flv_likestandard, "field 'flv_likestandard'", LabelsView.class);
    // Field names and ids differ from here on (slv and slv_parent, appBarLayout and appbar,
    // coordinatorLayout and coordinator, tv_login_time and tv_time, ivNN and iv_albumNN), so
    // renaming either side means changing this mapping too.
    target.slv = Utils.findRequiredViewAsType(source, R.id.slv_parent, "field 'slv'", NestedScrollView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.rl_album1 = Utils.findRequiredViewAsType(source, R.id.rl_album1, "field 'rl_album1'", RelativeLayout.class);
    target.rl_album2 = Utils.findRequiredViewAsType(source, R.id.rl_album2, "field 'rl_album2'", RelativeLayout.class);
    target.rl_intro = Utils.findRequiredViewAsType(source, R.id.rl_intro, "field 'rl_intro'", RelativeLayout.class);
    target.ll_salary = Utils.findRequiredViewAsType(source, R.id.ll_salary, "field 'll_salary'", LinearLayout.class);
    target.ll_marry_kid = Utils.findRequiredViewAsType(source, R.id.ll_marry_kid, "field 'll_marry_kid'", LinearLayout.class);
    target.ll_marrytime = Utils.findRequiredViewAsType(source, R.id.ll_marrytime, "field 'll_marrytime'", LinearLayout.class);
    target.ll_life = Utils.findRequiredViewAsType(source, R.id.ll_life, "field 'll_life'", LinearLayout.class);
    target.rl_hobby = Utils.findRequiredViewAsType(source, R.id.rl_hobby, "field 'rl_hobby'", RelativeLayout.class);
    target.rl_likestandard = Utils.findRequiredViewAsType(source, R.id.rl_likestandard, "field 'rl_likestandard'", RelativeLayout.class);
    target.rl_basic = Utils.findRequiredViewAsType(source, R.id.rl_basic, "field 'rl_basic'", RelativeLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.tv_login_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_login_time'", TextView.class);
    target.img_time = Utils.findRequiredViewAsType(source, R.id.img_time, "field 'img_time'", ImageView.class);
    // Found as a plain View first because the same reference serves the typed field, the saved
    // viewNNN field and the listener; the message names both the field and the method, so a
    // missing id is reported against both uses.
    view = Utils.findRequiredView(source, R.id.img_appointment, "field 'img_appointment' and method 'onClick'");
    // castView checks that the already-found view is an ImageView, giving the same kind of error
    // as findRequiredViewAsType if the layout declares another type.
    target.img_appointment = Utils.castView(view, R.id.img_appointment, "field 'img_appointment'", ImageView.class);
    view2131230900 = view;
    // The debouncing listener drops further clicks until the library re-enables clicks on a later
    // pass of the main thread, so a fast double tap reaches onClick once. Every listener passes
    // the clicked view, so the single onClick can tell the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a class argument, so these four fields, like the intervalNN fields below, are
    // plain Views.
    target.view_line_album = Utils.findRequiredView(source, R.id.view_line_album, "field 'view_line_album'");
    target.view_hobby = Utils.findRequiredView(source, R.id.view_hobby, "field 'view_hobby'");
    target.view_likestandard = Utils.findRequiredView(source, R.id.view_likestandard, "field 'view_likestandard'");
    target.view_below_basic = Utils.findRequiredView(source, R.id.view_below_basic, "field 'view_below_basic'");
    // Image views come in six groups, numbered 6 down to 1 by the first digit, and each group is
    // followed by its ll_parentN container. Groups 6, 5 and 4 also bind intervalNN views and
    // ll_topN and ll_bottomN rows.
    target.iv61 = Utils.findRequiredViewAsType(source, R.id.iv_album61, "field 'iv61'", ImageView.class);
    target.iv62 = Utils.findRequiredViewAsType(source, R.id.iv_album62, "field 'iv62'", ImageView.class);
    target.iv63 = Utils.findRequiredViewAsType(source, R.id.iv_album63, "field 'iv63'", ImageView.class);
    target.iv64 = Utils.findRequiredViewAsType(source, R.id.iv_album64, "field 'iv64'", ImageView.class);
    target.iv65 = Utils.findRequiredViewAsType(source, R.id.iv_album65, "field 'iv65'", ImageView.class);
    target.iv66 = Utils.findRequiredViewAsType(source, R.id.iv_album66, "field 'iv66'", ImageView.class);
    target.ll_parent6 = Utils.findRequiredViewAsType(source, R.id.ll_parent6, "field 'll_parent6'", LinearLayout.class);
    target.interval61 = Utils.findRequiredView(source, R.id.interval61, "field 'interval61'");
    target.interval62 = Utils.findRequiredView(source, R.id.interval62, "field 'interval62'");
    target.interval63 = Utils.findRequiredView(source, R.id.interval63, "field 'interval63'");
    target.interval64 = Utils.findRequiredView(source, R.id.interval64, "field 'interval64'");
    target.interval65 = Utils.findRequiredView(source, R.id.interval65, "field 'interval65'");
    target.ll_top6 = Utils.findRequiredViewAsType(source, R.id.ll_top6, "field 'll_top6'", LinearLayout.class);
    target.ll_bottom6 = Utils.findRequiredViewAsType(source, R.id.ll_bottom6, "field 'll_bottom6'", LinearLayout.class);
    target.iv51 = Utils.findRequiredViewAsType(source, R.id.iv_album51, "field 'iv51'", ImageView.class);
    target.iv52 = Utils.findRequiredViewAsType(source, R.id.iv_album52, "field 'iv52'", ImageView.class);
    target.iv53 = Utils.findRequiredViewAsType(source, R.id.iv_album53, "field 'iv53'", ImageView.class);
    target.iv54 = Utils.findRequiredViewAsType(source, R.id.iv_album54, "field 'iv54'", ImageView.class);
    target.iv55 = Utils.findRequiredViewAsType(source, R.id.iv_album55, "field 'iv55'", ImageView.class);
    target.ll_parent5 = Utils.findRequiredViewAsType(source, R.id.ll_parent5, "field 'll_parent5'", LinearLayout.class);
    target.interval51 = Utils.findRequiredView(source, R.id.interval51, "field 'interval51'");
    target.interval53 = Utils.findRequiredView(source, R.id.interval53, "field 'interval53'");
    target.interval54 = Utils.findRequiredView(source, R.id.interval54, "field 'interval54'");
    target.interval55 = Utils.findRequiredView(source, R.id.interval55, "field 'interval55'");
    target.ll_top5 = Utils.findRequiredViewAsType(source, R.id.ll_top5, "field 'll_top5'", LinearLayout.class);
    target.ll_bottom5 = Utils.findRequiredViewAsType(source, R.id.ll_bottom5, "field 'll_bottom5'", LinearLayout.class);
    target.iv41 = Utils.findRequiredViewAsType(source, R.id.iv_album41, "field 'iv41'", ImageView.class);
    target.iv42 = Utils.findRequiredViewAsType(source, R.id.iv_album42, "field 'iv42'", ImageView.class);
    target.iv43 = Utils.findRequiredViewAsType(source, R.id.iv_album43, "field 'iv43'", ImageView.class);
    target.iv44 = Utils.findRequiredViewAsType(source, R.id.iv_album44, "field 'iv44'", ImageView.class);
    target.ll_parent4 = Utils.findRequiredViewAsType(source, R.id.ll_parent4, "field 'll_parent4'", LinearLayout.class);
    target.interval41 = Utils.findRequiredView(source, R.id.interval41, "field 'interval41'");
    target.interval43 = Utils.findRequiredView(source, R.id.interval43, "field 'interval43'");
    target.interval44 = Utils.findRequiredView(source, R.id.interval44, "field 'interval44'");
    target.ll_top4 = Utils.findRequiredViewAsType(source, R.id.ll_top4, "field 'll_top4'", LinearLayout.class);
    target.ll_bottom4 = Utils.findRequiredViewAsType(source, R.id.ll_bottom4, "field 'll_bottom4'", LinearLayout.class);
    target.iv31 = Utils.findRequiredViewAsType(source, R.id.iv_album31, "field 'iv31'", ImageView.class);
    target.iv32 = Utils.findRequiredViewAsType(source, R.id.iv_album32, "field 'iv32'", ImageView.class);
    target.iv33 = Utils.findRequiredViewAsType(source, R.id.iv_album33, "field 'iv33'", ImageView.class);
    target.ll_parent3 = Utils.findRequiredViewAsType(source, R.id.ll_parent3, "field 'll_parent3'", LinearLayout.class);
    target.iv21 = Utils.findRequiredViewAsType(source, R.id.iv_album21, "field 'iv21'", ImageView.class);
    target.iv22 = Utils.findRequiredViewAsType(source, R.id.iv_album22, "field 'iv22'", ImageView.class);
    target.ll_parent2 = Utils.findRequiredViewAsType(source, R.id.ll_parent2, "field 'll_parent2'", LinearLayout.class);
    target.iv11 = Utils.findRequiredViewAsType(source, R.id.iv_album11, "field 'iv11'", ImageView.class);
    target.ll_parent1 = Utils.findRequiredViewAsType(source, R.id.ll_parent1, "field 'll_parent1'", LinearLayout.class);
    // Bound for its listener only, with no target field, so the failure message mentions just the
    // method.
    view = Utils.findRequiredView(source, R.id.ll_logintime, "method 'onClick'");
    view2131231064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as ll_logintime: the report view is kept only in view2131231181 so that unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.report, "method 'onClick'");
    view2131231181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, or the target's
   * fields and the listeners would stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local and cleared before anything else, so a second call fails the null check
    // and throws IllegalStateException instead of repeating the work.
    RecommendView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the target's references to the view tree; code in RecommendView that reads any
    // of these fields after unbind gets null and must not dereference it.
    target.banner = null;
    target.tv_title = null;
    target.img_back = null;
    target.coll_layout = null;
    target.tv_name = null;
    target.tv_age = null;
    target.tv_location = null;
    target.iv_face = null;
    target.tv_face = null;
    target.iv_house = null;
    target.tv_house = null;
    target.iv_car = null;
    target.tv_car = null;
    target.iv_education = null;
    target.tv_education = null;
    target.ll_height_shape = null;
    target.tv_height_shape = null;
    target.ll_education_school = null;
    target.tv_education_school = null;
    target.ll_work = null;
    target.tv_work = null;
    target.tv_address = null;
    target.tv_intro = null;
    target.rl_sign = null;
    target.tv_showall = null;
    target.tv_salary = null;
    target.tv_marry_kid = null;
    target.tv_marrytime = null;
    target.tv_life = null;
    target.ll_hobby = null;
    target.flv_hobby = null;
    target.ll_sport = null;
    target.flv_sport = null;
    target.ll_music = null;
    target.flv_music = null;
    target.ll_moive = null;
    target.flv_moive = null;
    target.ll_book = null;
    target.flv_book = null;
    target.ll_footmark = null;
    target.flv_footmark = null;
    target.flv_likestandard = null;
    target.slv = null;
    target.appBarLayout = null;
    target.ll_address = null;
    target.rl_album1 = null;
    target.rl_album2 = null;
    target.rl_intro = null;
    target.ll_salary = null;
    target.ll_marry_kid = null;
    target.ll_marrytime = null;
    target.ll_life = null;
    target.rl_hobby = null;
    target.rl_likestandard = null;
    target.rl_basic = null;
    target.coordinatorLayout = null;
    target.tv_login_time = null;
    target.img_time = null;
    target.img_appointment = null;
    target.view_line_album = null;
    target.view_hobby = null;
    target.view_likestandard = null;
    target.view_below_basic = null;
    target.iv61 = null;
    target.iv62 = null;
    target.iv63 = null;
    target.iv64 = null;
    target.iv65 = null;
    target.iv66 = null;
    target.ll_parent6 = null;
    target.interval61 = null;
    target.interval62 = null;
    target.interval63 = null;
    target.interval64 = null;
    target.interval65 = null;
    target.ll_top6 = null;
    target.ll_bottom6 = null;
    target.iv51 = null;
    target.iv52 = null;
    target.iv53 = null;
    target.iv54 = null;
    target.iv55 = null;
    target.ll_parent5 = null;
    target.interval51 = null;
    target.interval53 = null;
    target.interval54 = null;
    target.interval55 = null;
    target.ll_top5 = null;
    target.ll_bottom5 = null;
    target.iv41 = null;
    target.iv42 = null;
    target.iv43 = null;
    target.iv44 = null;
    target.ll_parent4 = null;
    target.interval41 = null;
    target.interval43 = null;
    target.interval44 = null;
    target.ll_top4 = null;
    target.ll_bottom4 = null;
    target.iv31 = null;
    target.iv32 = null;
    target.iv33 = null;
    target.ll_parent3 = null;
    target.iv21 = null;
    target.iv22 = null;
    target.ll_parent2 = null;
    target.iv11 = null;
    target.ll_parent1 = null;

    // Each listener is an anonymous class that captures target, so clearing the listeners breaks
    // the chain from view to listener to target. These three fields are non-null here because the
    // constructor either set them or threw before this object existed.
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
    view2131231064.setOnClickListener(null);
    view2131231064 = null;
    view2131231181.setOnClickListener(null);
    view2131231181 = null;
  }
}
