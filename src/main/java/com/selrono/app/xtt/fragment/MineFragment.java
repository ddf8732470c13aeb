/*
 * Drives the user's own profile tab. Each time the tab becomes visible it either shows the
 * logged-out header or asks UserDetailPresenter for the current user's details. The answer arrives
 * in onGetUser, which merges it into the stored user and redraws the header, completion progress,
 * certification bar, VIP text and service count through setUserInfo. Presenters and bound views
 * are created in onCreateView, and every callback relies on that having run first. Clicks are
 * routed to ARouter paths, and entries that need an account open a bottom login dialog when no
 * user is stored; sharing builds a WeChat image message on a background thread.
 */
package com.selrono.app.xtt.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrono.app.baselibrary.base.BaseFragment;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.HomeActivity;
import com.selrono.app.xtt.glide.GlideRoundTransform;
import com.selrono.app.xtt.model.UserLoginModel;
import com.selrono.app.xtt.mvp.firstlike.FirstLikePresenter;
import com.selrono.app.xtt.mvp.firstlike.FirstLikeViews;
import com.selrono.app.xtt.mvp.userdetail.UserDetailPresenter;
import com.selrono.app.xtt.mvp.userdetail.UserDetailViews;
import com.selrono.app.xtt.network.model.RecommendLikeUserVo;
import com.selrono.app.xtt.network.model.RecommendModel;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.UserUtil;
import com.selrono.app.xtt.wxapi.Util;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alibaba.android.arouter.launcher.ARouter;

public class MineFragment extends BaseFragment implements FirstLikeViews, UserDetailViews {
  /**
   * These state codes are compared against the UserAuth values, and only DONE counts toward the
   * certified total in setUserInfo.
   */
  public static int AUTH_STATUS_DONE = 1; //已审核
  public static int AUTH_STATUS_CETRIFING = 2;  //审核中
  public static int AUTH_STATUS_NO = 0;  //未认证

  /**
   * The pool has a single worker, so share jobs run one after another off the UI thread.
   */
  private ExecutorService executor = Executors.newFixedThreadPool(1);

  private UserDetailPresenter userDetailPresenter;
  private FirstLikePresenter firstLikePresenter;
  /**
   * Becomes true once the info rate reaches 1 in setUserInfo and is not reset anywhere in this
   * class, so from then on the completion card leads to certification instead of editing.
   */
  private boolean jumpAuth;  //是否跳入我的认证页面
  @BindView(R.id.tv_certified)
  TextView tv_certified;  //认证状态
  @BindView(R.id.prb_mine)
  ProgressBar progressBar; //资料进度条
  @BindView(R.id.ll_top)
  LinearLayout ll_top;  //顶部个人信息
  @BindView(R.id.ll_top2)
  LinearLayout ll_top2;  //顶部个人信息
  @BindView(R.id.tv_name)
  TextView tv_name; //名字
  @BindView(R.id.tv_vip)
  TextView tv_vip; //vip
  /**
   * The four segments of the certification progress bar; setUserInfo indexes this list by auth
   * type position.
   */
  @BindViews({R.id.view_certify1, R.id.view_certify2, R.id.view_certify3, R.id.view_certify4})
  List<View> certifys;  //认证类型

  @BindView(R.id.img_head)
  ImageView img_head;  //头像

  @BindView(R.id.ll_vip)
  LinearLayout ll_vip; //vip模块

  @BindView(R.id.tv_tag6)
  TextView tv_tag6;

  @BindView(R.id.ll_ratio)
  LinearLayout ll_ratio;

  @BindView(R.id.ll_certify_show)
  LinearLayout ll_certify_show;

  @BindView(R.id.ll_consummate)
  LinearLayout ll_consummate;

  @BindView(R.id.tv_ratio)
  TextView tv_ratio;  //完善比例

  @BindView(R.id.tv_consummate_tag1)
  TextView tv_consummate_tag1;

  @BindView(R.id.tv_consummate_tag2)
  TextView tv_consummate_tag2;

  @Override
  protected void initView() {
  }

  @Override
  public void onSupportVisible() {
    // The profile is refreshed on every visibility change, before the VIP section is toggled.
    setUserData();
    // Without a loaded config, the VIP section keeps whatever visibility it already had.
    if (AppUtil.config() != null) {
      if (!AppUtil.config().isHasSwitch()) {
        ll_vip.setVisibility(View.GONE);
      } else {
        ll_vip.setVisibility(View.VISIBLE);
      }
    }
    super.onSupportVisible();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Binding has to happen before the presenters are created and before any callback, because
    // those callbacks write to the bound views.
    ButterKnife.bind(this, view);
    userDetailPresenter = new UserDetailPresenter(this);
    firstLikePresenter = new FirstLikePresenter(this);
    return view;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_mine;
  }

  @OnClick({R.id.tv_tag1, R.id.tv_name, R.id.rl_info, R.id.ll_certify, R.id.img_setting, R.id.tv_login, R.id.ll_vip
          , R.id.ll_consummate, R.id.ll_manager, R.id.ll_share, R.id.ll_help, R.id.img_head})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.img_setting:
        ARouter.getInstance()
                .build("/app/setting")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(getActivity());
        break;
      case R.id.ll_certify:
        if (UserUtil.user() != null) {
          ARouter.getInstance()
                  .build("/app/certify")
                  .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                  .navigation(getActivity());
        } else {
          showLoginDialog();
        }
        break;
      case R.id.ll_vip:
        if (UserUtil.user() != null) {
          ARouter.getInstance()
                  .build("/app/vipcenter")
                  .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                  .navigation(getActivity());
        } else {
          showLoginDialog();
        }
        break;
      case R.id.ll_share:
        // The like fetch runs alongside the share, and its result goes to onGetLike, which ignores
        // it.
        firstLikePresenter.getData();
        // The host must be a HomeActivity, whose progress dialog stays up while the share is
        // prepared.
        final HomeActivity activity = (HomeActivity) getActivity();
        activity.showProgressDlg();
        // The API is registered with the configured app id before the installed-client check. If
        // no client is installed, the dialog is closed and nothing is queued.
        final IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), AppUtil.config().getWechatAppId(), false);
        api.registerApp(AppUtil.config().getWechatAppId());
        if (!api.isWXAppInstalled()) {
          activity.showCustomToast("未安装微信客户端,无法分享");
          activity.dissmissProgressDlg();
          return;
        }
        // Downloading and encoding the image run on the executor rather than the UI thread.
        executor.execute(new Runnable() {
          @Override
          public void run() {
            share(api);
          }
        });
        break;
      case R.id.tv_name:
      case R.id.tv_tag1:
        ARouter.getInstance()
                .build("/app/editinfo")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(getActivity());
        break;
      case R.id.img_head:
        // Opens the user's own detail page, passing their name and id with self set to true.
        ARouter.getInstance()
                .build("/app/userdetail")
                .withString("toUserName", UserUtil.user().getUser().getUserName())
                .withLong("toUserId", UserUtil.user().getUser().getUserId())
                .withBoolean("self", true)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(getActivity());
        break;
      case R.id.rl_info:
        ARouter.getInstance()
                .build("/app/editinfo")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(getActivity());
        break;

      case R.id.tv_login:
        showLoginDialog();
        break;
      case R.id.ll_manager:
        if (UserUtil.user() != null) {
          ARouter.getInstance()
                  .build("/app/manager")
                  .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                  .navigation(getActivity());
        } else {
          showLoginDialog();
        }
        break;
      case R.id.ll_consummate:
        // Once the profile is complete (jumpAuth is true), the card opens certification; otherwise
        // it opens the info editor.
        if (jumpAuth) {
          ARouter.getInstance()
                  .build("/app/certify")
                  .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                  .navigation(getActivity());
        } else {
          ARouter.getInstance()
                  .build("/app/editinfo")
                  .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                  .navigation(getActivity());
        }

        break;
      case R.id.ll_help:
        ARouter.getInstance()
                .build("/app/feedback")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(getActivity());
        break;
    }
  }

  private void showLoginDialog() {
    // Builds a full-width dialog anchored to the bottom. Both of its buttons navigate and then
    // dismiss only when the agreement checkbox is ticked; otherwise they show a prompt and leave
    // the dialog open.
    final Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_login, null);
    dialog.setContentView(view);
    Window window = dialog.getWindow();
    if (window != null) {
      window.setWindowAnimations(R.style.picker_view_slide_anim);
      window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      window.setGravity(Gravity.BOTTOM);
      window.getWindowManager();
      WindowManager.LayoutParams p = window.getAttributes();
      p.width = WindowManager.LayoutParams.MATCH_PARENT;
      p.height = WindowManager.LayoutParams.WRAP_CONTENT;
      window.setAttributes(p);
    }
    final AppCompatCheckBox box = (AppCompatCheckBox) view.findViewById(R.id.checkbox);
    TextView tv_agreement = (TextView) view.findViewById(R.id.tv_agreement);
    String first = tv_agreement.getText().toString();
    SpannableStringBuilder builder = new SpannableStringBuilder(first);
    // Characters 0 to 6 are coloured grey and characters 8 to the end dark, so index 7 keeps the
    // text's own colour. The agreement text must be at least 8 characters long, or setSpan rejects
    // the range.
    builder.setSpan(new ForegroundColorSpan(0xffa0a0a0), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.setSpan(new ForegroundColorSpan(0xff1e1e1e), 8, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    tv_agreement.setText(builder);
    view.findViewById(R.id.tv_register).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (box.isChecked()) {
          ARouter.getInstance()
                  .build("/app/register")
                  .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                  .navigation(MineFragment.this.getActivity());
          dialog.dismiss();
        } else {
          showMessage("请同意协议");
        }
      }
    });
    view.findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (box.isChecked()) {
          ARouter.getInstance()
                  .build("/app/login")
                  .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                  .navigation(MineFragment.this.getActivity());
          dialog.dismiss();
        } else {
          showMessage("请同意协议");
        }
      }
    });
    dialog.show();
  }

  private void setUserData() {
    // The user's own id is passed as both arguments. The reply arrives in onGetUser on success, or
    // in onMessageShow.
    if (UserUtil.user() != null) {
      tv_tag6.setVisibility(View.VISIBLE);
      userDetailPresenter.getUserDetail(UserUtil.user().getUser().getUserId(), UserUtil.user().getUser().getUserId());
    } else {
      // Logged out: switches to the alternative header, hides the completion card and clears the
      // VIP and certification text.
      ll_top.setVisibility(View.GONE);
      ll_top2.setVisibility(View.VISIBLE);
      ll_consummate.setVisibility(View.GONE);
      tv_vip.setText("");
      tv_certified.setText("");
      tv_tag6.setVisibility(View.GONE);
    }
  }

  @Override
  public void onGetLike(ArrayList<RecommendLikeUserVo> list) {

  }

  @Override
  public void onBegin() {

  }

  @Override
  public void onGetUser(RecommendModel model, NetWordResult result) {
    // Seven sections of the parsed reply are copied onto the stored user object instead of
    // replacing it, so state held elsewhere on that object survives. The merged user is then saved
    // and the screen redrawn from it.
    UserLoginModel userLoginModel = GsonUtil.GsonToBean(result.getResult(), UserLoginModel.class);
    UserLoginModel userLoginModel1 = UserUtil.user();
    userLoginModel1.setUser(userLoginModel.getUser());
    userLoginModel1.setLikeStandard(userLoginModel.getLikeStandard());
    userLoginModel1.setUserAuth(userLoginModel.getUserAuth());
    userLoginModel1.setUserDetail(userLoginModel.getUserDetail());
    userLoginModel1.setUserStats(userLoginModel.getUserStats());
    userLoginModel1.setPhotoAlbums(userLoginModel.getPhotoAlbums());
    userLoginModel1.setAssetVo(userLoginModel.getAssetVo());
    UserUtil.saveUserMine(userLoginModel1);
    setUserInfo();
  }

  @Override
  public void onFinish() {

  }

  @Override
  public void onMessageShow(String msg) {
    // When the reply is a message, the screen is still redrawn from the cached user if one exists,
    // and the message is shown afterwards.
    if (UserUtil.user() != null) {
      tv_tag6.setVisibility(View.VISIBLE);
      setUserInfo();
    } else {
      ll_top.setVisibility(View.GONE);
      ll_top2.setVisibility(View.VISIBLE);
      ll_consummate.setVisibility(View.GONE);
      tv_vip.setText("");
      tv_certified.setText("");
      tv_tag6.setVisibility(View.GONE);
    }
    showMessage(msg);
  }

  /**
   * 用户个人信息
   */
  private void setUserInfo() {
    ll_consummate.setVisibility(View.VISIBLE);
    ll_top.setVisibility(View.VISIBLE);
    ll_top2.setVisibility(View.GONE);
    // Names longer than 10 characters are cut to 10 and given an ellipsis, so a 12-character name
    // shows its first 10 characters followed by "...".
    tv_name.setText(UserUtil.user().getUser().getUserName().length() > 10
            ? UserUtil.user().getUser().getUserName().substring(0, 10) + "..."
            : UserUtil.user().getUser().getUserName());
    Glide.with(this)
            .load(UserUtil.user().getUser().getFace())
            .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(getContext(), 8))
                    .placeholder(new ColorDrawable(AppUtil.getColor())))
            .into(img_head);
    // infoRate is a fraction. Below 1, the percentage is shown and the bar is filled, e.g. 0.756 ×
    // 100 = 75.6, which the int cast truncates to 75.
    if (UserUtil.user().getUserStats().getInfoRate() < 1f) {
      progressBar.setVisibility(View.VISIBLE);
      ll_ratio.setVisibility(View.VISIBLE);
      ll_certify_show.setVisibility(View.GONE);
      tv_consummate_tag1.setText("完善个人资料");
      tv_consummate_tag2.setText("添加您的个人信息、相册、择偶标准，可以提高相亲成功率");
      tv_ratio.setText("已完成" + (int) (UserUtil.user().getUserStats().getInfoRate() * 100) + "%");
      progressBar.setProgress((int) (UserUtil.user().getUserStats().getInfoRate() * 100));
    } else {
      // From here on, the completion card switches from profile filling to certification.
      jumpAuth = true;
      tv_consummate_tag1.setText("完善认证");
      tv_consummate_tag2.setText("可提高40%交换微信成功率");

      progressBar.setVisibility(View.GONE);
      ll_ratio.setVisibility(View.GONE);
      ll_certify_show.setVisibility(View.VISIBLE);
      // Every segment is hidden first, then one is shown for each auth type, so leftover segments
      // stay hidden. With 3 types and authFinishNum 2, segments 0 and 1 get the certified left and
      // center backgrounds, and segment 2 gets the uncertified right one.
      for (int i = 0; i < certifys.size(); i++) {
        certifys.get(i).setVisibility(View.GONE);
      }
      for (int i = 0; i < UserUtil.user().getUserStats().getAuthTypes().size(); i++) {
        certifys.get(i).setVisibility(View.VISIBLE);
        Logutil.printD("getAuthFinishNum:" + UserUtil.user().getUserStats().getAuthFinishNum() + "    i:" + i);
        if (UserUtil.user().getUserStats().getAuthFinishNum() > i) {
          // The first segment always takes the left shape, even when it is also the last one, as
          // with a single auth type.
          if (i == 0) {
            certifys.get(i).setBackgroundResource(R.drawable.view_certifyed_left);
          } else if (i == UserUtil.user().getUserStats().getAuthTypes().size() - 1) {
            certifys.get(i).setBackgroundResource(R.drawable.view_certifyed_right);
          } else {
            certifys.get(i).setBackgroundResource(R.drawable.view_certifyed_center);
          }
        } else {
          if (i == 0) {
            certifys.get(i).setBackgroundResource(R.drawable.view_uncertifyed_left);
          } else if (i == UserUtil.user().getUserStats().getAuthTypes().size() - 1) {
            certifys.get(i).setBackgroundResource(R.drawable.view_uncertifyed_right);
          } else {
            certifys.get(i).setBackgroundResource(R.drawable.view_uncertifyed_center);
          }
        }
      }
    }
    // A vip value of 0 shows "not opened"; any other value shows the formatted end time.
    if (UserUtil.user().getUser().getVip() == 0) {
      tv_vip.setText("未开通");
    } else {
      tv_vip.setText(StringUtil.getVipEndTime(UserUtil.user().getUser().getVipEndTime()));
    }
    // Counts how many of the four auth states equal DONE. If that count equals the number of auth
    // types, the pending label is cleared, and with a full info rate the completion card is hidden
    // as well.
    int num = 0;
    UserUtil.user().getUserStats().getAuthTypes().size();
    if (UserUtil.user().getUserAuth().getFaceState() == AUTH_STATUS_DONE) {
      num++;
    }
    if (UserUtil.user().getUserAuth().getHouseState() == AUTH_STATUS_DONE) {
      num++;
    }
    if (UserUtil.user().getUserAuth().getVehicleState() == AUTH_STATUS_DONE) {
      num++;
    }
    if (UserUtil.user().getUserAuth().getEducationState() == AUTH_STATUS_DONE) {
      num++;
    }
    if (num == UserUtil.user().getUserStats().getAuthTypes().size()) {
      tv_certified.setText("");
      Logutil.printD("infoRate:" + UserUtil.user().getUserStats().getInfoRate());
      if (UserUtil.user().getUserStats().getInfoRate() == 1f) {
        ll_consummate.setVisibility(View.GONE);
      }
    } else {
      tv_certified.setText("待完成");
    }

    // Shows the remaining service count when it is above zero, otherwise a default slogan.
    tv_tag6.setText(UserUtil.user().getAssetVo().getButlers() > 0 ? ("剩余" + UserUtil.user().getAssetVo().getButlers() + "次服务") : "为你爱情牵线");

  }

  private void share(IWXAPI api) {
    // Runs on the executor thread and fetches the bitmap from the configured share URL.
    Bitmap bitmap = Util.getBitMBitmap(AppUtil.config().getShareUrl());
    WXImageObject imageObject = new WXImageObject(bitmap);
    WXMediaMessage msg = new WXMediaMessage();
    msg.mediaObject = imageObject;
    //设置缩略图
    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
    msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = buildTransaction("img");
    req.message = msg;
    // Scene 0 is the WeChat SDK's chat session target.
    req.scene = 0;
    //调用api接口发送数据到微信
    api.sendReq(req);
  }

  private String buildTransaction(final String type) {
    // The tag is the type followed by the current milliseconds, e.g. "img" plus the millisecond
    // count; a null type gives the milliseconds alone.
    return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
  }
}
