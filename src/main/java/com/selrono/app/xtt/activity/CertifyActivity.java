/*
 * Shows a certification screen with rows for the checks whose type numbers appear in the cached
 * user stats, and marks each check from the cached auth states. On every resume the presenter
 * fetches fresh states; onGetUserAuth counts the finished ones, writes both into the cached user
 * through UserUtil and redraws. Tapping a check's entry opens its screen through ARouter unless
 * that state is AUTH_STATUS_DONE or AUTH_STATUS_CETRIFING.
 */
package com.selrono.app.xtt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.fragment.MineFragment;
import com.selrono.app.xtt.model.UserAuthModel;
import com.selrono.app.xtt.model.UserLoginModel;
import com.selrono.app.xtt.mvp.userauth.UserAuthPresenter;
import com.selrono.app.xtt.mvp.userauth.UserAuthViews;
import com.selrono.app.xtt.util.UserUtil;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/app/certify")
public class CertifyActivity extends BaiduBaseActivity implements UserAuthViews {
  /**
   * rl_certify0 to rl_certify3 are made visible for auth types 0 to 3; of these, only rl_certify0
   * takes clicks.
   */
  @BindView(R.id.rl_certify0)
  RelativeLayout rl_certify0;
  @BindView(R.id.rl_certify1)
  RelativeLayout rl_certify1;
  @BindView(R.id.rl_certify2)
  RelativeLayout rl_certify2;
  @BindView(R.id.rl_certify3)
  RelativeLayout rl_certify3;
  @BindView(R.id.img_back)
  ImageView img_back;
  @BindView(R.id.tv_title)
  TextView tv_title;

  /**
   * tv_certify1 to tv_certify4 follow getFaceState, getHouseState, getVehicleState and
   * getEducationState; on AUTH_STATUS_DONE each is hidden and the matching ll_certify view is
   * shown.
   */
  @BindView(R.id.tv_certify1)
  TextView tv_certify1;
  @BindView(R.id.tv_certify2)
  TextView tv_certify2;
  @BindView(R.id.tv_certify3)
  TextView tv_certify3;
  @BindView(R.id.tv_certify4)
  TextView tv_certify4;
  @BindView(R.id.rl_title)
  RelativeLayout rl_title;


  @BindView(R.id.ll_certify1)
  LinearLayout ll_certify1;
  @BindView(R.id.ll_certify2)
  LinearLayout ll_certify2;
  @BindView(R.id.ll_certify3)
  LinearLayout ll_certify3;
  @BindView(R.id.ll_certify4)
  LinearLayout ll_certify4;

  private UserAuthPresenter presenter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_certify);
    // Binding must come after setContentView, because the views are looked up in the layout just
    // set.
    ButterKnife.bind(this);
    presenter = new UserAuthPresenter(this);
    fullScreen(false);
    // Draws from the cached user at once, before the request sent in onResume returns.
    initView();
  }

  private void initView() {
    rl_title.setBackgroundColor(Color.TRANSPARENT);
    tv_title.setText("认证中心");
    tv_title.setTextColor(Color.WHITE);
    img_back.setImageResource(R.mipmap.icon_back_white);
    setUserStatus();
  }

  @Override public void onGetUserAuth(UserAuthModel value) {
    // Counts states equal to 1; for example, education 1, vehicle 0, house 1 and face 2 give
    // authNum 2.
    int authNum = 0;
    if (value.getEducationState() == 1) {
      authNum++;
    }
    if (value.getVehicleState() == 1) {
      authNum++;
    }
    if (value.getHouseState() == 1) {
      authNum++;
    }
    if (value.getFaceState() == 1) {
      authNum++;
    }

    // The fresh model and count are saved on the cached user, so the later reads of
    // UserUtil.user() in setUserStatus and onClick see the new states.
    UserLoginModel user = UserUtil.user();
    user.setUserAuth(value);
    user.getUserStats().setAuthFinishNum(authNum);
    UserUtil.saveUserMine(user);
    // setUserStatus only shows views or changes text, so it does not clear what an earlier call
    // displayed.
    setUserStatus();
  }

  /**
   * Presenter messages and the request's start and finish are not shown on this screen.
   */
  @Override public void onMessageShow(String msg) {

  }

  @Override public void onBegin() {

  }

  @Override public void onFinish() {

  }

  @Override protected void onResume() {
    super.onResume();
    // Runs on each resume, so returning from a certification screen refreshes the states; the
    // current user id is passed for both parameters.
    presenter.getUserAuth(UserUtil.user().getUser().getUserId(), UserUtil.user().getUser().getUserId());
  }

  /**
   * Face is entered through rl_certify0, while house, vehicle and education are entered through
   * their tv_certify views; tv_certify1 takes no clicks.
   */
  @OnClick({ R.id.img_back, R.id.rl_certify0, R.id.tv_certify2, R.id.tv_certify3, R.id.tv_certify4 })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.img_back:
        finish();
        break;
      case R.id.tv_certify2:
        // A check that is AUTH_STATUS_DONE or AUTH_STATUS_CETRIFING ignores the tap and opens
        // nothing.
        if (UserUtil.user().getUserAuth().getHouseState() == MineFragment.AUTH_STATUS_DONE) {
          return;
        }
        if (UserUtil.user().getUserAuth().getHouseState() == MineFragment.AUTH_STATUS_CETRIFING) {
          return;
        }
        // CLEAR_TOP with SINGLE_TOP reuses an instance of the target screen already in the task,
        // closing the screens above it, instead of stacking a new one.
        ARouter.getInstance()
              .build("/app/housecertify")
              .withFlags(
                      Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP)
              .navigation(this);
        break;
      case R.id.tv_certify3:
        if (UserUtil.user().getUserAuth().getVehicleState() == MineFragment.AUTH_STATUS_DONE) {
          return;
        }
        if (UserUtil.user().getUserAuth().getVehicleState() == MineFragment.AUTH_STATUS_CETRIFING) {
          return;
        }
        ARouter.getInstance()
              .build("/app/carcertify")
              .withFlags(
                      Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP)
              .navigation(this);
        break;
      case R.id.tv_certify4:
        if (UserUtil.user().getUserAuth().getEducationState() == MineFragment.AUTH_STATUS_DONE) {
          return;
        }
        if (UserUtil.user().getUserAuth().getEducationState() == MineFragment.AUTH_STATUS_CETRIFING) {
          return;
        }
        ARouter.getInstance()
              .build("/app/educationcertify")
              .withFlags(
                      Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP)
              .navigation(this);
        break;
      case R.id.rl_certify0:
        if (UserUtil.user().getUserAuth().getFaceState() == MineFragment.AUTH_STATUS_DONE) {
          return;
        }
        if (UserUtil.user().getUserAuth().getFaceState() == MineFragment.AUTH_STATUS_CETRIFING) {
          return;
        }
        ARouter.getInstance()
              .build("/app/prefaceauth")
              .withFlags(
                      Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
              .navigation(this);

        break;
    }
  }

  private void setUserStatus() {
    // Logs the cached auth type list, serialized with GsonUtil, before drawing.
    Logutil.printD("authStr: " + GsonUtil.GsonToString(UserUtil.user().getUserStats().getAuthTypes()));

    // Type 0 shows rl_certify0, type 1 shows rl_certify1, and so on; a type missing from the list
    // leaves its row as the layout set it.
    if (UserUtil.user().getUserStats().getAuthTypes().contains(0)) {
      rl_certify0.setVisibility(View.VISIBLE);
    }
    if (UserUtil.user().getUserStats().getAuthTypes().contains(1)) {
      rl_certify1.setVisibility(View.VISIBLE);
    }
    if (UserUtil.user().getUserStats().getAuthTypes().contains(2)) {
      rl_certify2.setVisibility(View.VISIBLE);
    }
    if (UserUtil.user().getUserStats().getAuthTypes().contains(3)) {
      rl_certify3.setVisibility(View.VISIBLE);
    }

    // Each check uses the same three-way rule: AUTH_STATUS_CETRIFING replaces the label text,
    // AUTH_STATUS_DONE swaps the tv view for its ll view, and any other state leaves both views
    // untouched.
    if (UserUtil.user().getUserAuth().getFaceState() == MineFragment.AUTH_STATUS_CETRIFING) {
      tv_certify1.setText("认证中");
    } else if (UserUtil.user().getUserAuth().getFaceState() == MineFragment.AUTH_STATUS_DONE) {
      tv_certify1.setVisibility(View.GONE);
      ll_certify1.setVisibility(View.VISIBLE);
    }

    if (UserUtil.user().getUserAuth().getHouseState() == MineFragment.AUTH_STATUS_CETRIFING) {
      tv_certify2.setText("认证中");
    } else if (UserUtil.user().getUserAuth().getHouseState() == MineFragment.AUTH_STATUS_DONE) {
      tv_certify2.setVisibility(View.GONE);
      ll_certify2.setVisibility(View.VISIBLE);
    }

    if (UserUtil.user().getUserAuth().getVehicleState() == MineFragment.AUTH_STATUS_CETRIFING) {
      tv_certify3.setText("认证中");
    } else if (UserUtil.user().getUserAuth().getVehicleState() == MineFragment.AUTH_STATUS_DONE) {
      tv_certify3.setVisibility(View.GONE);
      ll_certify3.setVisibility(View.VISIBLE);
    }

    if (UserUtil.user().getUserAuth().getEducationState() == MineFragment.AUTH_STATUS_CETRIFING) {
      tv_certify4.setText("认证中");
    } else if (UserUtil.user().getUserAuth().getEducationState() == MineFragment.AUTH_STATUS_DONE) {
      tv_certify4.setVisibility(View.GONE);
      ll_certify4.setVisibility(View.VISIBLE);
    }
  }

}
