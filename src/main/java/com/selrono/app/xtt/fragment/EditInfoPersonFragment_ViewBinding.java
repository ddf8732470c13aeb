/*
 * Binds an EditInfoPersonFragment's layout to the fragment and routes twenty-nine tappable rows to
 * its onClick. The constructor stores thirty-one views into the fragment's fields: an ImageView,
 * twenty-eight TextViews, a school row typed as LinearLayout and a plain school view. The school
 * row is both a fragment field and a click source; the other twenty-eight rows are kept only in
 * this object. unbind clears every fragment field, removes each row's listener and drops the row
 * references, and can run just once per binding.
 */
package com.selrono.app.xtt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class EditInfoPersonFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it as the guard against a repeat
   * call.
   */
  private EditInfoPersonFragment target;

  /**
   * Kept here even though the fragment also gets it as ll_school, because unbind detaches
   * listeners through these fields.
   */
  private View llSchool;

  /**
   * Like the other row fields from here down, this one is never exposed to the fragment and exists
   * so unbind can clear its listener.
   */
  private View llMarrige;

  private View llHeight;

  private View llShape;

  private View llAlbum;

  private View llName;

  private View llIntro;

  private View llWechat;

  private View llBirth;

  private View llWorkaddress;

  private View llHomeaddress;

  private View llEducation;

  private View llWork;

  private View llSalary;

  private View llKid;

  private View llMarrytime;

  private View llSmoke;

  private View llDrink;

  private View llPet;

  private View llHead;

  private View llCompany;

  private View llHouse;

  private View llCar;

  private View llHobby;

  private View llSport;

  private View llMusic;

  private View llMoive;

  private View llBook;

  private View llFootmark;

  /**
   * Runs on the main thread over an inflated source. The first id that is missing or of the wrong
   * class throws IllegalStateException with the quoted description, and any fields set before it
   * stay set; because the constructor threw, no binding is returned and unbind cannot undo them.
   */
  @UiThread
  public EditInfoPersonFragment_ViewBinding(final EditInfoPersonFragment target, View source) {
    this.target = target;

    // The head image is the only field checked against ImageView; the rest of this block must be
    // TextViews.
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    // tv_height and the other text fields are lookup-only; none gets a click listener in this
    // class.
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_shape = Utils.findRequiredViewAsType(source, R.id.tv_shape, "field 'tv_shape'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    target.tv_birth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tv_birth'", TextView.class);
    target.tv_workaddress = Utils.findRequiredViewAsType(source, R.id.tv_workaddress, "field 'tv_workaddress'", TextView.class);
    target.tv_homeaddress = Utils.findRequiredViewAsType(source, R.id.tv_homeaddress, "field 'tv_homeaddress'", TextView.class);
    target.tv_education = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tv_education'", TextView.class);
    // tv_school sits in this group, but its row is bound separately below together with
    // view_school.
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.tv_work = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tv_work'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_salary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tv_salary'", TextView.class);
    target.tv_marriage = Utils.findRequiredViewAsType(source, R.id.tv_marriage, "field 'tv_marriage'", TextView.class);
    target.tv_kid = Utils.findRequiredViewAsType(source, R.id.tv_kid, "field 'tv_kid'", TextView.class);
    target.tv_marrytime = Utils.findRequiredViewAsType(source, R.id.tv_marrytime, "field 'tv_marrytime'", TextView.class);
    target.tv_smoke = Utils.findRequiredViewAsType(source, R.id.tv_smoke, "field 'tv_smoke'", TextView.class);
    target.tv_drink = Utils.findRequiredViewAsType(source, R.id.tv_drink, "field 'tv_drink'", TextView.class);
    target.tv_pet = Utils.findRequiredViewAsType(source, R.id.tv_pet, "field 'tv_pet'", TextView.class);
    target.tv_album = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tv_album'", TextView.class);
    // The description names both uses, so a missing ll_school reports the field and the click
    // handler together.
    llSchool = Utils.findRequiredView(source, R.id.ll_school, "field 'll_school' and method 'onClick'");
    // castView reuses the view found just above and only checks its class, so the layout's
    // ll_school must be a LinearLayout or binding stops here.
    target.ll_school = Utils.castView(llSchool, R.id.ll_school, "field 'll_school'", LinearLayout.class);
    llSchool.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the school row itself, the same object the fragment holds as ll_school.
        target.onClick(p0);
      }
    });
    // Bound without a class check and without a listener, so any view type under view_school is
    // accepted.
    target.view_school = Utils.findRequiredView(source, R.id.view_school, "field 'view_school'");
    // These eight TextViews come after the school row only in lookup order; that order matters
    // just for which missing id is reported first.
    target.tv_house = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tv_house'", TextView.class);
    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    target.tv_hobby = Utils.findRequiredViewAsType(source, R.id.tv_hobby, "field 'tv_hobby'", TextView.class);
    target.tv_sport = Utils.findRequiredViewAsType(source, R.id.tv_sport, "field 'tv_sport'", TextView.class);
    target.tv_music = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tv_music'", TextView.class);
    target.tv_moive = Utils.findRequiredViewAsType(source, R.id.tv_moive, "field 'tv_moive'", TextView.class);
    target.tv_book = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tv_book'", TextView.class);
    target.tv_footmark = Utils.findRequiredViewAsType(source, R.id.tv_footmark, "field 'tv_footmark'", TextView.class);
    // From here on each row is looked up by id, stored only in this binding and given its own
    // debouncing listener. The shared debounce flag means a tap on one row also blocks a tap on
    // any other bound row until the main thread's next pass.
    llMarrige = Utils.findRequiredView(source, R.id.ll_marrige, "method 'onClick'");
    llMarrige.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row forwards to the same onClick, so adding a row here also means handling its id
        // in that method.
        target.onClick(p0);
      }
    });
    // The height row and tv_height are separate views: the row takes taps and tv_height has no
    // listener.
    llHeight = Utils.findRequiredView(source, R.id.ll_height, "method 'onClick'");
    llHeight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    llShape = Utils.findRequiredView(source, R.id.ll_shape, "method 'onClick'");
    llShape.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The album row is the click source, while tv_album above is only a display field with no
    // listener.
    llAlbum = Utils.findRequiredView(source, R.id.ll_album, "method 'onClick'");
    llAlbum.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    llName = Utils.findRequiredView(source, R.id.ll_name, "method 'onClick'");
    llName.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    llIntro = Utils.findRequiredView(source, R.id.ll_intro, "method 'onClick'");
    llIntro.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    llWechat = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onClick'");
    llWechat.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    llBirth = Utils.findRequiredView(source, R.id.ll_birth, "method 'onClick'");
    llBirth.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    llWorkaddress = Utils.findRequiredView(source, R.id.ll_workaddress, "method 'onClick'");
    llWorkaddress.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    llHomeaddress = Utils.findRequiredView(source, R.id.ll_homeaddress, "method 'onClick'");
    llHomeaddress.setOnClickListener(new DebouncingOnClickListener() {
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
    llWork = Utils.findRequiredView(source, R.id.ll_work, "method 'onClick'");
    llWork.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The salary row is one of the twenty-eight click-only rows; its id is the only thing onClick
    // can use to identify it.
    llSalary = Utils.findRequiredView(source, R.id.ll_salary, "method 'onClick'");
    llSalary.setOnClickListener(new DebouncingOnClickListener() {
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
    llMarrytime = Utils.findRequiredView(source, R.id.ll_marrytime, "method 'onClick'");
    llMarrytime.setOnClickListener(new DebouncingOnClickListener() {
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
    llPet = Utils.findRequiredView(source, R.id.ll_pet, "method 'onClick'");
    llPet.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Tapping this row reaches onClick with the row as p0; img_head itself has no listener of its
    // own.
    llHead = Utils.findRequiredView(source, R.id.ll_head, "method 'onClick'");
    llHead.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    llCompany = Utils.findRequiredView(source, R.id.ll_company, "method 'onClick'");
    llCompany.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    llHouse = Utils.findRequiredView(source, R.id.ll_house, "method 'onClick'");
    llHouse.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    llCar = Utils.findRequiredView(source, R.id.ll_car, "method 'onClick'");
    llCar.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    llHobby = Utils.findRequiredView(source, R.id.ll_hobby, "method 'onClick'");
    llHobby.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    llSport = Utils.findRequiredView(source, R.id.ll_sport, "method 'onClick'");
    llSport.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    llMusic = Utils.findRequiredView(source, R.id.ll_music, "method 'onClick'");
    llMusic.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llMoive, ll_moive and tv_moive keep this spelling; the resource ids must match it exactly or
    // the lookup throws.
    llMoive = Utils.findRequiredView(source, R.id.ll_moive, "method 'onClick'");
    llMoive.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    llBook = Utils.findRequiredView(source, R.id.ll_book, "method 'onClick'");
    llBook.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last row; its listener, like the others, keeps a reference to target until unbind
    // removes it.
    llFootmark = Utils.findRequiredView(source, R.id.ll_footmark, "method 'onClick'");
    llFootmark.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target into a local lets the guard and the clear happen before the fields are nulled.
    EditInfoPersonFragment target = this.target;
    // A repeat call throws here; without this check it would reach the row fields already nulled
    // by the first call and fail with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty-one fields the constructor filled are nulled so the fragment does not keep the
    // old view tree reachable after that view is destroyed.
    target.img_head = null;
    target.tv_height = null;
    target.tv_shape = null;
    target.tv_name = null;
    target.tv_intro = null;
    target.tv_wechat = null;
    target.tv_birth = null;
    target.tv_workaddress = null;
    target.tv_homeaddress = null;
    target.tv_education = null;
    target.tv_school = null;
    target.tv_work = null;
    target.tv_company = null;
    target.tv_salary = null;
    target.tv_marriage = null;
    target.tv_kid = null;
    target.tv_marrytime = null;
    target.tv_smoke = null;
    target.tv_drink = null;
    target.tv_pet = null;
    target.tv_album = null;
    // ll_school is the same view as llSchool, so clearing it on the fragment still leaves the
    // binding's copy for the listener removal below.
    target.ll_school = null;
    target.view_school = null;
    target.tv_house = null;
    target.tv_car = null;
    target.tv_hobby = null;
    target.tv_sport = null;
    target.tv_music = null;
    target.tv_moive = null;
    target.tv_book = null;
    target.tv_footmark = null;

    // Each listener is removed before its field is dropped, because the anonymous listener holds
    // target and the view would otherwise keep the fragment reachable.
    llSchool.setOnClickListener(null);
    llSchool = null;
    // The remaining rows follow the same two steps; skipping setOnClickListener(null) for one
    // would leave that row still calling into the old fragment.
    llMarrige.setOnClickListener(null);
    llMarrige = null;
    llHeight.setOnClickListener(null);
    llHeight = null;
    llShape.setOnClickListener(null);
    llShape = null;
    llAlbum.setOnClickListener(null);
    llAlbum = null;
    llName.setOnClickListener(null);
    llName = null;
    llIntro.setOnClickListener(null);
    llIntro = null;
    llWechat.setOnClickListener(null);
    llWechat = null;
    llBirth.setOnClickListener(null);
    llBirth = null;
    llWorkaddress.setOnClickListener(null);
    llWorkaddress = null;
    llHomeaddress.setOnClickListener(null);
    llHomeaddress = null;
    llEducation.setOnClickListener(null);
    llEducation = null;
    llWork.setOnClickListener(null);
    llWork = null;
    llSalary.setOnClickListener(null);
    llSalary = null;
    llKid.setOnClickListener(null);
    llKid = null;
    llMarrytime.setOnClickListener(null);
    llMarrytime = null;
    llSmoke.setOnClickListener(null);
    llSmoke = null;
    llDrink.setOnClickListener(null);
    llDrink = null;
    llPet.setOnClickListener(null);
    llPet = null;
    llHead.setOnClickListener(null);
    llHead = null;
    llCompany.setOnClickListener(null);
    llCompany = null;
    llHouse.setOnClickListener(null);
    llHouse = null;
    llCar.setOnClickListener(null);
    llCar = null;
    llHobby.setOnClickListener(null);
    llHobby = null;
    llSport.setOnClickListener(null);
    llSport = null;
    llMusic.setOnClickListener(null);
    llMusic = null;
    llMoive.setOnClickListener(null);
    llMoive = null;
    llBook.setOnClickListener(null);
    llBook = null;
    llFootmark.setOnClickListener(null);
    // After this the binding holds no views and no target, so it cannot be reused; binding again
    // needs a new instance.
    llFootmark = null;
  }
}
