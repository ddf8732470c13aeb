/*
 * Shows one recommended user's profile in a scrolling layout under a collapsing app bar. A
 * constructor inflates the layout, binds the views and installs the app-bar listener. setData then
 * fills the photo banner, name, location, verification badges, basic facts, introduction, hobby
 * labels, preference labels and album grid from a RecommendModel, and ends with initLine, which
 * decides which divider lines show. The model from the last non-null setData call is kept in a
 * field that the click handlers and resetData read, so they depend on setData having run first.
 * The class is also the view side of a ChatCustomPresenter: the appointment button either hands
 * the user id back to the host activity or sends a custom message, and onSend reacts once that
 * send succeeds.
 */
package com.selrono.app.xtt.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.selrono.app.baselibrary.base.BaseActivity;
import com.selrono.app.baselibrary.base.BaseFragment;
import com.selrono.app.baselibrary.utils.ScreenUtil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.baselibrary.utils.ToastCommon;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.OfflineActivityActivity;
import com.selrono.app.xtt.activity.PreviewActivity;
import com.selrono.app.xtt.activity.UserInfoDetailActivity;
import com.selrono.app.xtt.dialog.ReportDialog;
import com.selrono.app.xtt.fragment.MineFragment;
import com.selrono.app.xtt.fragment.RecommendFragment;
import com.selrono.app.xtt.glide.GlideRoundTransform;
import com.selrono.app.xtt.mvp.chatcustom.ChatCustomPresenter;
import com.selrono.app.xtt.mvp.chatcustom.ChatCustomViews;
import com.selrono.app.xtt.network.model.RecommendAlbumModel;
import com.selrono.app.xtt.network.model.RecommendModel;
import com.selrono.app.xtt.network.model.SelectHobby;
import com.selrono.app.xtt.util.AppBarStateChangeListener;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.GlideImageLoader;
import com.selrono.app.xtt.util.UserUtil;
import com.tencent.imsdk.TIMMessage;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Implements ChatCustomViews only so the ChatCustomPresenter built in the constructors can report
 * back; onSend is the only callback with a body.
 */
public class RecommendView extends RelativeLayout implements ChatCustomViews {
    /**
     * Host references as passed by the creator, and either may be null. Navigation calls use
     * activity when it is set and otherwise fragment.getActivity(), while the VIP prompts cast
     * whichever one matches source.
     */
    private BaseFragment fragment;
    private BaseActivity activity;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.coll_layout)
    CollapsingToolbarLayout coll_layout;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_age)
    TextView tv_age;
    /**
     * Bound from the tv_time id, but setData and resetData fill it with either the user's
     * last-login description or a fixed prompt text, depending on the config switch and the
     * viewer's VIP flag.
     */
    @BindView(R.id.tv_time)
    TextView tv_login_time;
    @BindView(R.id.img_time)
    ImageView img_time;
    @BindView(R.id.iv_face)
    ImageView iv_face;
    @BindView(R.id.tv_face)
    TextView tv_face;
    @BindView(R.id.tv_house)
    TextView tv_house;
    @BindView(R.id.iv_house)
    ImageView iv_house;
    @BindView(R.id.tv_car)
    TextView tv_car;
    @BindView(R.id.iv_car)
    ImageView iv_car;
    @BindView(R.id.tv_education)
    TextView tv_education;
    @BindView(R.id.iv_education)
    ImageView iv_education;
    @BindView(R.id.tv_height_shape)
    TextView tv_height_shape;
    @BindView(R.id.tv_education_school)
    TextView tv_education_school;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_work)
    TextView tv_work;
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    @BindView(R.id.tv_salary)
    TextView tv_salary;
    @BindView(R.id.tv_marry_kid)
    TextView tv_marry_kid;
    @BindView(R.id.tv_marrytime)
    TextView tv_marrytime;
    @BindView(R.id.tv_life)
    TextView tv_life;
    @BindView(R.id.img_appointment)
    ImageView img_appointment;
    @BindView(R.id.flv_hobby)
    LabelsView flv_hobby;
    @BindView(R.id.flv_sport)
    LabelsView flv_sport;
    @BindView(R.id.flv_music)
    LabelsView flv_music;
    @BindView(R.id.flv_moive)
    LabelsView flv_moive;
    @BindView(R.id.flv_book)
    LabelsView flv_book;
    @BindView(R.id.flv_footmark)
    LabelsView flv_footmark;
    @BindView(R.id.flv_likestandard)
    LabelsView flv_likestandard;
    @BindView(R.id.ll_height_shape)
    LinearLayout ll_height_shape;
    @BindView(R.id.ll_education_school)
    LinearLayout ll_education_school;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.ll_work)
    LinearLayout ll_work;
    @BindView(R.id.ll_salary)
    LinearLayout ll_salary;
    @BindView(R.id.ll_marry_kid)
    LinearLayout ll_marry_kid;
    @BindView(R.id.ll_marrytime)
    LinearLayout ll_marrytime;
    @BindView(R.id.ll_life)
    LinearLayout ll_life;
    @BindView(R.id.ll_hobby)
    LinearLayout ll_hobby;
    @BindView(R.id.ll_sport)
    LinearLayout ll_sport;
    @BindView(R.id.ll_music)
    LinearLayout ll_music;
    @BindView(R.id.ll_moive)
    LinearLayout ll_moive;
    @BindView(R.id.ll_book)
    LinearLayout ll_book;
    @BindView(R.id.ll_footmark)
    LinearLayout ll_footmark;
    @BindView(R.id.tv_showall)
    TextView tv_showall;
    //相册控件
    @BindView(R.id.slv_parent)
    NestedScrollView slv;
    @BindView(R.id.ll_parent1)
    LinearLayout ll_parent1;
    @BindView(R.id.iv_album11)
    ImageView iv11;
    @BindView(R.id.ll_parent2)
    LinearLayout ll_parent2;
    @BindView(R.id.iv_album21)
    ImageView iv21;
    @BindView(R.id.iv_album22)
    ImageView iv22;

    @BindView(R.id.ll_parent3)
    LinearLayout ll_parent3;
    @BindView(R.id.iv_album31)
    ImageView iv31;
    @BindView(R.id.iv_album32)
    ImageView iv32;
    @BindView(R.id.iv_album33)
    ImageView iv33;

    @BindView(R.id.ll_parent4)
    LinearLayout ll_parent4;
    @BindView(R.id.ll_top4)
    LinearLayout ll_top4;
    @BindView(R.id.ll_bottom4)
    LinearLayout ll_bottom4;
    @BindView(R.id.iv_album41)
    ImageView iv41;
    @BindView(R.id.iv_album42)
    ImageView iv42;
    @BindView(R.id.iv_album43)
    ImageView iv43;
    @BindView(R.id.iv_album44)
    ImageView iv44;

    @BindView(R.id.ll_parent5)
    LinearLayout ll_parent5;
    @BindView(R.id.ll_top5)
    LinearLayout ll_top5;
    @BindView(R.id.ll_bottom5)
    LinearLayout ll_bottom5;
    @BindView(R.id.iv_album51)
    ImageView iv51;
    @BindView(R.id.iv_album52)
    ImageView iv52;
    @BindView(R.id.iv_album53)
    ImageView iv53;
    @BindView(R.id.iv_album54)
    ImageView iv54;
    @BindView(R.id.iv_album55)
    ImageView iv55;

    @BindView(R.id.ll_parent6)
    LinearLayout ll_parent6;
    @BindView(R.id.ll_top6)
    LinearLayout ll_top6;
    @BindView(R.id.ll_bottom6)
    LinearLayout ll_bottom6;
    @BindView(R.id.iv_album61)
    ImageView iv61;
    @BindView(R.id.iv_album62)
    ImageView iv62;
    @BindView(R.id.iv_album63)
    ImageView iv63;
    @BindView(R.id.iv_album64)
    ImageView iv64;
    @BindView(R.id.iv_album65)
    ImageView iv65;
    @BindView(R.id.iv_album66)
    ImageView iv66;

    /**
     * Both album containers are shown or hidden together by initSize; initLine reads rl_album1 to
     * decide which dividers show next to the album.
     */
    @BindView(R.id.rl_album2)
    RelativeLayout rl_album2;
    @BindView(R.id.rl_album1)
    RelativeLayout rl_album1;

    @BindView(R.id.interval41)
    View interval41;
    @BindView(R.id.interval43)
    View interval43;
    @BindView(R.id.interval44)
    View interval44;
    @BindView(R.id.interval51)
    View interval51;
    @BindView(R.id.interval53)
    View interval53;
    @BindView(R.id.interval54)
    View interval54;
    @BindView(R.id.interval55)
    View interval55;
    @BindView(R.id.interval61)
    View interval61;
    @BindView(R.id.interval62)
    View interval62;
    @BindView(R.id.interval63)
    View interval63;
    @BindView(R.id.interval64)
    View interval64;
    @BindView(R.id.interval65)
    View interval65;

    //线
    @BindView(R.id.view_line_album)
    View view_line_album;
    @BindView(R.id.view_below_basic)
    View view_below_basic;
    @BindView(R.id.view_likestandard)
    View view_likestandard;
    @BindView(R.id.view_hobby)
    View view_hobby;

    //几个小模块
    @BindView(R.id.rl_sign)
    RelativeLayout rl_sign;
    @BindView(R.id.rl_likestandard)
    RelativeLayout rl_likestandard;
    @BindView(R.id.rl_intro)
    RelativeLayout rl_intro;
    @BindView(R.id.rl_basic)
    RelativeLayout rl_basic;
    @BindView(R.id.rl_hobby)
    RelativeLayout rl_hobby;

    /**
     * Profile from the last non-null setData call. onClick (appointment and report), resetData and
     * the banner click all read it, so none of them does anything useful before setData has run.
     */
    private RecommendModel model;
    /**
     * Album image views in on-screen order for the current photo count. initSize clears and
     * refills it, and view j then receives album photo j.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    private boolean first = true;
    private AppbarStateListener appbarStateListener;
    /**
     * Which host created this view, one of the three constants below. It picks the back icon in
     * initView and the cast used to show the VIP dialog in onClick.
     */
    private int source;
    /**
     * When true, the appointment button returns the chosen user id to the host activity instead of
     * opening a chat, and onSend closes the activity. Only the five-argument constructor sets it;
     * the other leaves it false.
     */
    private boolean noJump;
    /**
     * Values for source; they are compared by value against the field, so callers must pass one of
     * these three numbers.
     */
    public static int FRAGMENTSOUCE = 1;
    public static int ACTIVITYSOUCE = 2;

    public static int ACTIVITYSOUCE_OFFLINE = 3;
    /**
     * Presenter that sends the custom chat message; it is built with this view, so its results
     * arrive in onSend and the other ChatCustomViews callbacks.
     */
    private ChatCustomPresenter chatCustomPresenter;

    /**
     * The steps run in a required order: the layout must be inflated into this view before
     * ButterKnife.bind can find the annotated ids, and binding must come before initView uses
     * img_back and appBarLayout.
     */
    public RecommendView(Context context, int source, BaseFragment fragment, BaseActivity activity) {
        super(context);
        this.fragment = fragment;
        this.activity = activity;
        this.source = source;
        chatCustomPresenter = new ChatCustomPresenter(this);
        LayoutInflater.from(context).inflate(R.layout.recommend_view, this);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Same sequence as the four-argument constructor, plus the noJump flag, which must be set
     * before any click can reach onClick or onSend.
     */
    public RecommendView(Context context, int source, BaseFragment fragment, BaseActivity activity, boolean noJump) {
        super(context);
        this.fragment = fragment;
        this.activity = activity;
        this.source = source;
        this.noJump = noJump;
        chatCustomPresenter = new ChatCustomPresenter(this);
        LayoutInflater.from(context).inflate(R.layout.recommend_view, this);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Uses the white back icon for the fragment host and forwards the app bar's state to
     * appbarStateListener. The callback calls that listener directly, so setListener has to be
     * called before the app bar first reports a state.
     */
    private void initView() {
        if (source == FRAGMENTSOUCE) {
            img_back.setImageResource(R.mipmap.icon_pick_white);
        }
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                // AppBarStateChangeListener turns scroll offsets into states; fully expanded and
                // fully collapsed map to their own callbacks, and anything in between is reported
                // as the middle state.
                if (state == State.EXPANDED) {
                    appbarStateListener.stateExpanded();
                    //展开状态
                } else if (state == State.COLLAPSED) {
                    appbarStateListener.stateCollapsed();
                    //折叠状态
                } else {
                    // 中间状态
                    appbarStateListener.stateMiddle();
                }
            }
        });
    }

    /**
     * Handles three buttons: appointment, the online-status row and report. The appointment and
     * report cases read model, so they rely on setData having run.
     */
    @OnClick({R.id.img_appointment, R.id.ll_logintime, R.id.report})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_appointment:
                //发自定义消息
                img_appointment.setEnabled(false);
                img_appointment.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        img_appointment.setEnabled(true);
                    }
                }, 800);
                // Picker mode: the profile's user id goes back to the host activity under the
                // "userId" extra with RESULT_OK, and the activity finishes. This branch needs a
                // non-null activity.
                if (noJump) {
                    Intent intent = new Intent();
                    intent.putExtra("userId", model.getUser().getUserId());
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    // Sends a custom message of type 9 with empty text from the viewer's custom id
                    // to this profile's user id. Nothing navigates here; the presenter calls
                    // onSend when the send succeeds.
                    chatCustomPresenter.sendMessage(UserUtil.getCustomId(), 9, "", model.getUser().getUserId());
                }
                break;
            // Anonymous viewers get the login dialog. Logged-in viewers whose VIP flag is not 1
            // get a VIP prompt with argument 6, and VIP viewers get no action.
            case R.id.ll_logintime:
                //查看是否在线跳转登入注册
                if (UserUtil.user() == null) {
                    showLoginDialog();
                    return;
                }
                if (UserUtil.user().getUser().getVip() != 1) {
                    // The cast must match the host that created this view: ACTIVITYSOUCE_OFFLINE
                    // expects an OfflineActivityActivity, ACTIVITYSOUCE a UserInfoDetailActivity
                    // and FRAGMENTSOUCE a RecommendFragment. Any other source value shows no
                    // prompt.
                    if (source == ACTIVITYSOUCE_OFFLINE) {
                        ((OfflineActivityActivity) activity).showVipDialog(6);
                    } else if (source == ACTIVITYSOUCE)
                        ((UserInfoDetailActivity) activity).showVipDialog(6);
                    else if (source == FRAGMENTSOUCE)
                        ((RecommendFragment) fragment).showVipDlg(6);
                }
                break;
            case R.id.report:
                //举报
                new ReportDialog(getContext(), R.style.custom_dialog2, model).show();
                break;
        }
    }

    /**
     * Builds a bottom-anchored login or register sheet each time it is called. Both buttons
     * navigate only when the agreement checkbox is ticked; otherwise they show a toast and leave
     * the dialog open.
     */
    private void showLoginDialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View dlg_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_login, null);
        dialog.setContentView(dlg_view);
        Window window = dialog.getWindow();
        // The window settings are applied only when the dialog has a window: slide animation,
        // fullscreen flag, bottom gravity and full-width, wrap-content size. Changed attributes
        // take effect only after they are written back with setAttributes.
        if (window != null) {
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
            window.getWindowManager();
            WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(p);     //设置生效
        }
        final AppCompatCheckBox checkBox = (AppCompatCheckBox) dlg_view.findViewById(R.id.checkbox);
        TextView tvAgreement = (TextView) dlg_view.findViewById(R.id.tv_agreement);
        // Colours characters 0 to 6 of the agreement text grey and characters 8 to the end dark,
        // leaving character 7 in the TextView's own colour. For a 12-character text the spans
        // cover [0,7) and [8,12). The text must be at least 8 characters long, because setSpan
        // rejects a start past the end.
        String str = tvAgreement.getText().toString();
        SpannableStringBuilder spannable = new SpannableStringBuilder(str);
        spannable.setSpan(new ForegroundColorSpan(0xffa0a0a0), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(0xff1e1e1e), 8, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(spannable);
        dlg_view.findViewById(R.id.tv_register).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    // CLEAR_TOP together with SINGLE_TOP brings an existing register screen in the
                    // task to the front instead of stacking a new one. The dialog is dismissed
                    // only after navigation has been requested.
                    ARouter.getInstance().build("/app/register").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(activity != null ? activity : fragment.getActivity());
                    dialog.dismiss();
                } else {
                    ToastCommon.showMyToast(getContext(), "请同意协议");
                }
            }
        });
        dlg_view.findViewById(R.id.tv_login).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    // Same pattern as register: agreement required, route opened with CLEAR_TOP
                    // and SINGLE_TOP from the activity or the fragment's activity, then the dialog
                    // dismissed.
                    ARouter.getInstance().build("/app/login").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(activity != null ? activity : fragment.getActivity());
                    dialog.dismiss();
                } else {
                    ToastCommon.showMyToast(getContext(), "请同意协议");
                }
            }
        });
        dialog.show();
    }

    /**
     * Recomputes only the online-status row for the current model, for example after the viewer's
     * VIP state changes; it returns at once before setData. With no config, nothing changes. With
     * the switch off, the login-time description always shows. With it on, VIP viewers see the
     * description and others see a prompt with a phone icon. This path reads the viewer's VIP flag
     * directly, so it expects a logged-in viewer.
     */
    public void resetData() {
        if (model == null) return;
        if (AppUtil.config() != null) {
            if (AppUtil.config().isHasSwitch()) {
                if (UserUtil.user().getUser().getVip() == 1) {
                    tv_login_time.setText(model.getUser().getLoginTimeDesc());
                    img_time.setImageResource(R.mipmap.icon_login_time);
                } else {
                    tv_login_time.setText("查看是否在线");
                    img_time.setImageResource(R.mipmap.icon_recommend_phone);
                }
            } else {
                tv_login_time.setText(model.getUser().getLoginTimeDesc());
                img_time.setImageResource(R.mipmap.icon_login_time);
            }
        }

    }

    /**
     * A null model hides the whole coordinator and keeps the previous model field unchanged.
     * Otherwise every section is filled and shown only when it has content. The end order is
     * required: initSize sets rl_album1, and initLine then reads it along with the other section
     * visibilities.
     */
    public void setData(final RecommendModel model) {
        if (model == null) {
            coordinatorLayout.setVisibility(GONE);
            return;
        }
        // Re-enables the appointment button in case a tap on the previous profile left it disabled
        // inside the 800 ms window.
        img_appointment.setEnabled(true);
        this.model = model;
        coordinatorLayout.setVisibility(VISIBLE);
        // Expands the app bar and scrolls the content back to the top area so a view reused for a
        // new profile starts from the header.
        appBarLayout.setExpanded(true);
        slv.scrollTo(0, 1);
        // Banner list: the face image first, then each album URL in order. The click handler
        // captures this same list, so position 0 is always the face. A face plus 3 album photos
        // gives 4 slides, and a tap on slide 2 opens album photo 1.
        final ArrayList<String> images = new ArrayList<>();
        images.add(model.getUser().getFace());
        if (model.getPhotoAlbums() != null)
            for (int i = 0; i < model.getPhotoAlbums().size(); i++) {
                images.add(model.getPhotoAlbums().get(i).getUrl());
            }

        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        // Auto-play switches slides every 3000 ms; start() must come after the loader, images and
        // listener are set, because the banner builds its pages from them.
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Anonymous viewers get the login dialog. Viewers whose own face state is 0 get
                // the upload-avatar dialog. Everyone else opens PreviewActivity with the full URL
                // list and the tapped position; NEW_TASK is needed because getContext() is not
                // guaranteed to be an Activity.
                if (UserUtil.user() == null) {
                    showLoginDialog();
                    return;
                }
                if (UserUtil.user().getUser().getFaceState() == 0) {
                    showIosDlg();
                    return;
                }
                Intent intent = new Intent(getContext(), PreviewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("url_list", images);
                intent.putExtra("position", position);
                getContext().startActivity(intent);
            }
        });
        banner.start();
        // Looks up the banner's own indicator by the circleIndicator id and replaces its layout
        // params: width and height are copied from the old params and a 30 dp bottom margin is
        // added, lifting the dots above the overlapping content.
        LinearLayout mCircleIndicator = (LinearLayout) banner.findViewById(R.id.circleIndicator);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mCircleIndicator.getLayoutParams());
        layoutParams.setMargins(0, 0, 0, ScreenUtil.dip2px(getContext(), 30));
        mCircleIndicator.setLayoutParams(layoutParams);
        tv_name.setText(model.getUser().getUserName());
        // The work address is split on commas. One part shows as is, and two or three parts show
        // the second part, so "A,B,C" shows B. Any other part count leaves the previous text in
        // tv_location.
        String str[] = model.getUserDetail().getWorkAddress().split(",");
        switch (str.length) {
            case 1:
                tv_location.setText(str[0]);
                break;
            case 2:
                tv_location.setText(str[1]);
                break;
            case 3:
                tv_location.setText(str[1]);
                break;
        }
        // Both branches set the drawable and the colour, so a view reused from a VIP profile does
        // not keep the badge or the gold name colour for a non-VIP one.
        if (model.getUser().getVip() == 1) {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_vip_label), null);
            tv_name.setTextColor(0xfff0d0ac);
        } else {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tv_name.setTextColor(0xff1e1e1e);
        }
        // The age is computed by StringUtil from the birth date and joined to the constellation
        // with an age suffix and a middle dot.
        tv_age.setText(StringUtil.getAgeFromBirthTime(model.getUser().getBirthDate()) + "岁·" + model.getUser().getConstellation());
        // Same rule as resetData, with a null check on the viewer: anonymous viewers fall into the
        // prompt branch when the switch is on. Keep both copies in step when changing the rule.
        if (AppUtil.config() != null) {
            if (AppUtil.config().isHasSwitch()) {
                if (UserUtil.user() != null && UserUtil.user().getUser().getVip() == 1) {
                    tv_login_time.setText(model.getUser().getLoginTimeDesc());
                    img_time.setImageResource(R.mipmap.icon_login_time);
                } else {
                    tv_login_time.setText("查看是否在线");
                    img_time.setImageResource(R.mipmap.icon_recommend_phone);
                }
            } else {
                tv_login_time.setText(model.getUser().getLoginTimeDesc());
                img_time.setImageResource(R.mipmap.icon_login_time);
            }
        }
        //认证
        setAuth(model);
        // The row is hidden when the height is not positive and the shape is blank. Height 170
        // with shape S gives "170cm/S", height 170 alone gives "170cm", and a shape with no height
        // shows just the shape.
        if (model.getUser().getHeight() <= 0 && StringUtil.isBlank(model.getUserDetail().getShapeDesc())) {
            ll_height_shape.setVisibility(GONE);
        } else {
            ll_height_shape.setVisibility(VISIBLE);
            if (model.getUser().getHeight() > 0) {
                if (StringUtil.isBlank(model.getUserDetail().getShapeDesc())) {
                    tv_height_shape.setText(model.getUser().getHeight() + "cm");
                } else {
                    tv_height_shape.setText(model.getUser().getHeight() + "cm/" + model.getUserDetail().getShapeDesc());
                }

            } else {
                tv_height_shape.setText(model.getUserDetail().getShapeDesc());
            }
        }
        // The graduate school is preferred over the undergraduate one, and the chosen school gets
        // a prefix. With both a school and an education level the text is "school/level"; with
        // only one of them, that one shows alone.
        if (StringUtil.isBlank(model.getUserDetail().getEducationDesc())
                && StringUtil.isBlank(model.getUserDetail().getUndergraduateSchool())
                && StringUtil.isBlank(model.getUserDetail().getGraduateSchool())) {
            ll_education_school.setVisibility(GONE);
        } else {
            ll_education_school.setVisibility(VISIBLE);
            String school = "";
            if (!StringUtil.isBlank(model.getUserDetail().getGraduateSchool()))
                school = "毕业于" + model.getUserDetail().getGraduateSchool();
            else if (!StringUtil.isBlank(model.getUserDetail().getUndergraduateSchool())) {
                school = "毕业于" + model.getUserDetail().getUndergraduateSchool();
            }
            if (StringUtil.isBlank(school)) {
                tv_education_school.setText(model.getUserDetail().getEducationDesc());
            } else {
                if (StringUtil.isBlank(model.getUserDetail().getEducationDesc())) {
                    tv_education_school.setText(school);
                } else {
                    tv_education_school.setText(school + "/" + model.getUserDetail().getEducationDesc());
                }

            }
        }
        // Shows the first two comma parts of the native place joined by a middle dot, so "P,C,D"
        // gives "P·C"; a value without commas shows whole.
        if (StringUtil.isBlank(model.getUserDetail().getNativePlace())) {
            ll_address.setVisibility(GONE);
        } else {
            ll_address.setVisibility(VISIBLE);
            String[] address = model.getUserDetail().getNativePlace().split(",");
            if (address.length > 1) {
                tv_address.setText(address[0] + "·" + address[1]);
            } else {
                tv_address.setText(address[0]);
            }
        }
        // The occupation is split on commas and its second part is used when there is one, so
        // "Field,Role" shows Role. Company plus occupation builds a sentence with both, occupation
        // alone shows the role, and company alone builds a sentence with the company only.
        if (StringUtil.isBlank(model.getUserDetail().getCorporateName())
                && StringUtil.isBlank(model.getUserDetail().getOccupation())) {
            ll_work.setVisibility(GONE);
        } else {
            ll_work.setVisibility(VISIBLE);
            if (!StringUtil.isBlank(model.getUserDetail().getCorporateName())
                    && !StringUtil.isBlank(model.getUserDetail().getOccupation())) {
                String[] works = model.getUserDetail().getOccupation().split(",");
                tv_work.setText("在" + model.getUserDetail().getCorporateName() + "担任" + (works.length > 1 ? works[1] : works[0]));
            } else if (StringUtil.isBlank(model.getUserDetail().getCorporateName())) {
                String[] works = model.getUserDetail().getOccupation().split(",");
                tv_work.setText(works.length > 1 ? works[1] : works[0]);
            } else {
                tv_work.setText("在" + model.getUserDetail().getCorporateName() + "工作");
            }
        }
        // The whole basic section is hidden only when all seven tested values are empty: zero
        // height, blank shape, education, undergraduate school, native place, company and
        // occupation. Any one present keeps it visible.
        if (model.getUser().getHeight() == 0 && StringUtil.isBlank(model.getUser().getShapeDesc())
                && StringUtil.isBlank(model.getUserDetail().getEducationDesc())
                && StringUtil.isBlank(model.getUserDetail().getUndergraduateSchool())
                && StringUtil.isBlank(model.getUserDetail().getNativePlace())
                && StringUtil.isBlank(model.getUserDetail().getCorporateName())
                && StringUtil.isBlank(model.getUserDetail().getOccupation())
        ) {
            rl_basic.setVisibility(GONE);
        } else {
            rl_basic.setVisibility(VISIBLE);
        }
        // A blank signature hides both the text and its block. Otherwise the text is set first
        // under a high line cap so getLineCount measures all of it; past two lines it is capped at
        // two and a show-all control appears.
        if (StringUtil.isBlank(model.getUserDetail().getSign())) {
            tv_intro.setVisibility(GONE);
            rl_sign.setVisibility(GONE);
        } else {
            tv_showall.setVisibility(GONE);
            tv_intro.setMaxLines(999);
            tv_intro.setText(model.getUserDetail().getSign());
            if (tv_intro.getLineCount() > 2) {
                tv_showall.setVisibility(VISIBLE);
                // The show-all click lifts the cap, sets the text again so it is laid out in full,
                // and hides itself; it is set up again on each setData, so it always refers to the
                // current model.
                tv_showall.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_intro.setMaxLines(9999);
                        tv_intro.setText(model.getUserDetail().getSign());
                        tv_showall.setVisibility(GONE);
                    }
                });
                tv_intro.setMaxLines(2);
            }
            tv_intro.setVisibility(VISIBLE);
            rl_sign.setVisibility(VISIBLE);
        }
        if (StringUtil.isBlank(model.getUserDetail().getIncomeDesc())) {
            ll_salary.setVisibility(GONE);
        } else {
            ll_salary.setVisibility(VISIBLE);
            tv_salary.setText(model.getUserDetail().getIncomeDesc());
        }
        // Marital and fertility descriptions are joined with "/" when both are present; otherwise
        // whichever is present shows alone.
        if (StringUtil.isBlank(model.getUserDetail().getMaritalDesc()) &&
                StringUtil.isBlank(model.getUserDetail().getFertilityDesc())) {
            ll_marry_kid.setVisibility(GONE);
        } else {
            ll_marry_kid.setVisibility(VISIBLE);
            if (StringUtil.isBlank(model.getUserDetail().getMaritalDesc())) {
                tv_marry_kid.setText(model.getUserDetail().getFertilityDesc());
            } else if (StringUtil.isBlank(model.getUserDetail().getFertilityDesc())) {
                tv_marry_kid.setText(model.getUserDetail().getMaritalDesc());
            } else {
                tv_marry_kid.setText(model.getUserDetail().getMaritalDesc() + "/" + model.getUserDetail().getFertilityDesc());
            }
        }
        if (StringUtil.isBlank(model.getUserDetail().getPlanMarryDateDesc())) {
            ll_marrytime.setVisibility(GONE);
        } else {
            ll_marrytime.setVisibility(VISIBLE);
            tv_marrytime.setText(model.getUserDetail().getPlanMarryDateDesc());
        }
        // Joins the non-blank ones of smoke, alcohol and pet, in that order, with "/". A blank
        // smoke value, alcohol A and pet P give "A/P"; all three present give "S/A/P".
        if (StringUtil.isBlank(model.getUserDetail().getSmokeDesc())
                && StringUtil.isBlank(model.getUserDetail().getAlcoholDesc())
                && StringUtil.isBlank(model.getUserDetail().getPetDesc())) {
            ll_life.setVisibility(GONE);
        } else {
            ll_life.setVisibility(VISIBLE);
            if (StringUtil.isBlank(model.getUserDetail().getSmokeDesc())) {
                if (StringUtil.isBlank(model.getUserDetail().getAlcoholDesc())) {
                    tv_life.setText(model.getUserDetail().getPetDesc());
                } else if (StringUtil.isBlank(model.getUserDetail().getPetDesc())) {
                    tv_life.setText(model.getUserDetail().getAlcoholDesc());
                } else {
                    tv_life.setText(model.getUserDetail().getAlcoholDesc() + "/" + model.getUserDetail().getPetDesc());
                }
            } else if (StringUtil.isBlank(model.getUserDetail().getAlcoholDesc())) {
                if (StringUtil.isBlank(model.getUserDetail().getPetDesc())) {
                    tv_life.setText(model.getUserDetail().getSmokeDesc());
                } else {
                    tv_life.setText(model.getUserDetail().getSmokeDesc() + "/" + model.getUserDetail().getPetDesc());
                }
            } else if (StringUtil.isBlank(model.getUserDetail().getPetDesc())) {
                tv_life.setText(model.getUserDetail().getSmokeDesc() + "/" + model.getUserDetail().getAlcoholDesc());
            } else {
                tv_life.setText(model.getUserDetail().getSmokeDesc() + "/" + model.getUserDetail().getAlcoholDesc() + "/" + model.getUserDetail().getPetDesc());
            }
        }
        // The introduction block follows the same signature test as rl_sign; initLine reads
        // rl_intro to place the dividers around it.
        if (StringUtil.isBlank(model.getUserDetail().getSign())) rl_intro.setVisibility(GONE);
        else rl_intro.setVisibility(VISIBLE);
        // A null or empty hobby map hides all six label rows; otherwise setHobbyMap decides each
        // row and the enclosing hobby section.
        if (model.getUserDetail().getHobbyMap() == null || model.getUserDetail().getHobbyMap().size() == 0) {
            ll_hobby.setVisibility(GONE);
            ll_sport.setVisibility(GONE);
            ll_music.setVisibility(GONE);
            ll_moive.setVisibility(GONE);
            ll_book.setVisibility(GONE);
            ll_footmark.setVisibility(GONE);
        } else {
            setHobbyMap(model.getUserDetail().getHobbyMap());
        }
        // Builds one label per preference that is set; -1 in a field means unset and that item is
        // skipped. With no preference object at all, both the section and its label view are
        // hidden.
        if (model.getLikeStandard() == null) {
            rl_likestandard.setVisibility(GONE);
            flv_likestandard.setVisibility(GONE);
        } else {
            ArrayList<String> strings = new ArrayList<>();
            // Age needs both bounds set. Equal bounds give one value, so a minimum and maximum of
            // 25 give "25" plus the age suffix; unequal bounds use the description from the model.
            // Height follows the same rule with "cm".
            if (model.getLikeStandard().getMinAge() != -1 && model.getLikeStandard().getMaxAge() != -1) {
                if (model.getLikeStandard().getMinAge() == model.getLikeStandard().getMaxAge()) {
                    strings.add(model.getLikeStandard().getMinAge() + "岁");
                } else {
                    strings.add(model.getLikeStandard().getAgeDesc());
                }
            }
            if (model.getLikeStandard().getMinHeight() != -1 && model.getLikeStandard().getMaxHeight() != -1) {
                if (model.getLikeStandard().getMinHeight() == model.getLikeStandard().getMaxHeight()) {
                    strings.add(model.getLikeStandard().getMinHeight() + "cm");
                } else {
                    strings.add(model.getLikeStandard().getHeightDesc());
                }
            }
            // Each of these single-field preferences adds a fixed prefix and the matching
            // description from the model, in this fixed order.
            if (model.getLikeStandard().getIncomeType() != -1) {
                strings.add("月收入:" + model.getLikeStandard().getIncomeDesc());
            }
            if (model.getLikeStandard().getWorkProCode() != -1) {
                strings.add("工作地区:" + model.getLikeStandard().getWorkAddress());
            }
            if (model.getLikeStandard().getProCode() != -1) {
                strings.add("籍贯:" + model.getLikeStandard().getNativePlace());
            }
            if (model.getLikeStandard().getEducationType() != -1) {
                strings.add("学历:" + model.getLikeStandard().getEducationDesc());
            }
            if (model.getLikeStandard().getFertilityState() != -1) {
                strings.add("子女情况:" + model.getLikeStandard().getFertilityDesc());
            }
            if (model.getLikeStandard().getMaritalState() != -1) {
                strings.add("婚姻状况:" + model.getLikeStandard().getMaritalDesc());
            }
            // A smoke or alcohol state above 0 adds its description, and a state of 0 adds a fixed
            // "doesn't mind" text; only -1 omits the item.
            if (model.getLikeStandard().getSmokeState() != -1) {
                if (model.getLikeStandard().getSmokeState() > 0) {
                    strings.add(model.getLikeStandard().getSmokeDesc());
                } else {
                    strings.add("不介意对方抽烟");
                }
            }
            if (model.getLikeStandard().getAlcoholState() != -1) {
                if (model.getLikeStandard().getAlcoholState() > 0) {
                    strings.add(model.getLikeStandard().getAlcoholDesc());
                } else {
                    strings.add("不介意对方喝酒");
                }
            }
            // The section shows only if at least one label was built, so a preference object with
            // every field -1 hides it. Tapping a label plays a 200 ms pulse that scales it to 1.1
            // and back on both axes together.
            if (strings.size() > 0) {
                flv_likestandard.setVisibility(VISIBLE);
                rl_likestandard.setVisibility(VISIBLE);
                flv_likestandard.setLabels(strings);
                flv_likestandard.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                    @Override
                    public void onLabelClick(TextView label, Object data, int position) {

                        ObjectAnimator animator1 = ObjectAnimator.ofFloat(label, "scaleX", 1f, 1.1f, 1f);
                        ObjectAnimator animator2 = ObjectAnimator.ofFloat(label, "scaleY", 1f, 1.1f, 1f);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.play(animator1).with(animator2);
                        animatorSet.setDuration(200);
                        animatorSet.start();
                    }
                });
            } else {
                flv_likestandard.setVisibility(GONE);
                rl_likestandard.setVisibility(GONE);
            }
        }
        // A null album list is passed as size 0 with an empty list, so initSize hides both album
        // containers instead of failing on null.
        initSize(model.getPhotoAlbums() != null ? model.getPhotoAlbums().size() : 0, model.getPhotoAlbums() == null ? new ArrayList<RecommendAlbumModel>() : model.getPhotoAlbums());

        // Must run last, after every section's visibility, including the album set by initSize,
        // has been decided.
        initLine();
    }

    /**
     * Map keys 1 to 6 feed the hobby, sport, music, movie, book and footmark rows in that order.
     * Each row lists the names of entries whose selected value is 1; a missing key or no selected
     * entry hides the row. The keys are Byte, so lookups cast to byte, because an int literal
     * would autobox to Integer and never match.
     */
    private void setHobbyMap(HashMap<Byte, ArrayList<SelectHobby>> map) {
        if (map.containsKey((byte) 1)) {
            ArrayList<SelectHobby> datas = map.get((byte) 1);
            ArrayList<String> selectedData = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getSelected() == 1) {
                    selectedData.add(datas.get(i).getName());
                }
            }
            if (selectedData.size() > 0) {
                ll_hobby.setVisibility(VISIBLE);
                flv_hobby.setLabels(selectedData);
            } else {
                ll_hobby.setVisibility(GONE);
            }
        } else {
            ll_hobby.setVisibility(GONE);
        }
        if (map.containsKey((byte) 2)) {
            ArrayList<SelectHobby> datas = map.get((byte) 2);
            ArrayList<String> selectedData = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getSelected() == 1) {
                    selectedData.add(datas.get(i).getName());
                }
            }
            if (selectedData.size() > 0) {
                ll_sport.setVisibility(VISIBLE);
                flv_sport.setLabels(selectedData);
            } else {
                ll_sport.setVisibility(GONE);
            }
        } else {
            ll_sport.setVisibility(GONE);
        }
        if (map.containsKey((byte) 3)) {
            ArrayList<SelectHobby> datas = map.get((byte) 3);
            ArrayList<String> selectedData = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getSelected() == 1) {
                    selectedData.add(datas.get(i).getName());
                }
            }
            if (selectedData.size() > 0) {
                ll_music.setVisibility(VISIBLE);
                flv_music.setLabels(selectedData);
            } else {
                ll_music.setVisibility(GONE);
            }
        } else {
            ll_music.setVisibility(GONE);
        }
        if (map.containsKey((byte) 4)) {
            ArrayList<SelectHobby> datas = map.get((byte) 4);
            ArrayList<String> selectedData = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getSelected() == 1) {
                    selectedData.add(datas.get(i).getName());
                }
            }
            if (selectedData.size() > 0) {
                ll_moive.setVisibility(VISIBLE);
                flv_moive.setLabels(selectedData);
            } else {
                ll_moive.setVisibility(GONE);
            }
        } else {
            ll_moive.setVisibility(GONE);
        }
        if (map.containsKey((byte) 5)) {
            ArrayList<SelectHobby> datas = map.get((byte) 5);
            ArrayList<String> selectedData = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getSelected() == 1) {
                    selectedData.add(datas.get(i).getName());
                }
            }
            if (selectedData.size() > 0) {
                ll_book.setVisibility(VISIBLE);
                flv_book.setLabels(selectedData);
            } else {
                ll_book.setVisibility(GONE);
            }
        } else {
            ll_book.setVisibility(GONE);
        }
        if (map.containsKey((byte) 6)) {
            ArrayList<SelectHobby> datas = map.get((byte) 6);
            ArrayList<String> selectedData = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getSelected() == 1) {
                    selectedData.add(datas.get(i).getName());
                }
            }
            if (selectedData.size() > 0) {
                ll_footmark.setVisibility(VISIBLE);
                flv_footmark.setLabels(selectedData);
            } else {
                ll_footmark.setVisibility(GONE);
            }
        } else {
            ll_footmark.setVisibility(GONE);
        }
        // The hobby section shows if at least one of its six rows ended up visible; initLine reads
        // this result.
        if (ll_hobby.getVisibility() == VISIBLE
                || ll_sport.getVisibility() == VISIBLE
                || ll_music.getVisibility() == VISIBLE
                || ll_moive.getVisibility() == VISIBLE
                || ll_book.getVisibility() == VISIBLE
                || ll_footmark.getVisibility() == VISIBLE) {
            rl_hobby.setVisibility(VISIBLE);
        } else {
            rl_hobby.setVisibility(GONE);
        }
        // Each row gets the same 200 ms pulse that scales a tapped label to 1.1 and back on both
        // axes; the listeners are replaced on every call, so they never stack up.
        flv_hobby.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {

                ObjectAnimator animator1 = ObjectAnimator.ofFloat(label, "scaleX", 1f, 1.1f, 1f);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(label, "scaleY", 1f, 1.1f, 1f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(animator1).with(animator2);
                animatorSet.setDuration(200);
                animatorSet.start();

            }
        });
        flv_sport.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {

                ObjectAnimator animator1 = ObjectAnimator.ofFloat(label, "scaleX", 1f, 1.1f, 1f);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(label, "scaleY", 1f, 1.1f, 1f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(animator1).with(animator2);
                animatorSet.setDuration(200);
                animatorSet.start();

            }
        });
        flv_music.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {

                ObjectAnimator animator1 = ObjectAnimator.ofFloat(label, "scaleX", 1f, 1.1f, 1f);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(label, "scaleY", 1f, 1.1f, 1f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(animator1).with(animator2);
                animatorSet.setDuration(200);
                animatorSet.start();

            }
        });
        flv_moive.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {

                ObjectAnimator animator1 = ObjectAnimator.ofFloat(label, "scaleX", 1f, 1.1f, 1f);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(label, "scaleY", 1f, 1.1f, 1f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(animator1).with(animator2);
                animatorSet.setDuration(200);
                animatorSet.start();

            }
        });
        flv_book.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(label, "scaleX", 1f, 1.1f, 1f);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(label, "scaleY", 1f, 1.1f, 1f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(animator1).with(animator2);
                animatorSet.setDuration(200);
                animatorSet.start();
            }
        });
        flv_footmark.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {

                ObjectAnimator animator1 = ObjectAnimator.ofFloat(label, "scaleX", 1f, 1.1f, 1f);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(label, "scaleY", 1f, 1.1f, 1f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(animator1).with(animator2);
                animatorSet.setDuration(200);
                animatorSet.start();

            }
        });
    }

    /**
     * Hides the four dividers, then shows each one when its section and a later section are both
     * visible. view_likestandard needs preferences plus hobby, intro, album or basic; view_hobby
     * needs hobby plus intro, album or basic; view_line_album needs intro plus album or basic;
     * view_below_basic needs basic plus album. With only basic and album visible, only
     * view_below_basic shows.
     */
    private void initLine() {
        view_line_album.setVisibility(GONE);
        view_below_basic.setVisibility(GONE);
        view_hobby.setVisibility(GONE);
        view_likestandard.setVisibility(GONE);
        if (rl_likestandard.getVisibility() == VISIBLE && rl_hobby.getVisibility() == VISIBLE) view_likestandard.setVisibility(VISIBLE);
        if (rl_likestandard.getVisibility() == VISIBLE && rl_intro.getVisibility() == VISIBLE) view_likestandard.setVisibility(VISIBLE);
        if (rl_likestandard.getVisibility() == VISIBLE && rl_album1.getVisibility() == VISIBLE) view_likestandard.setVisibility(VISIBLE);
        if (rl_likestandard.getVisibility() == VISIBLE && rl_basic.getVisibility() == VISIBLE) view_likestandard.setVisibility(VISIBLE);
        if (rl_hobby.getVisibility() == VISIBLE && rl_intro.getVisibility() == VISIBLE) view_hobby.setVisibility(VISIBLE);
        if (rl_hobby.getVisibility() == VISIBLE && rl_album1.getVisibility() == VISIBLE) view_hobby.setVisibility(VISIBLE);
        if (rl_hobby.getVisibility() == VISIBLE && rl_basic.getVisibility() == VISIBLE) view_hobby.setVisibility(VISIBLE);
        if (rl_intro.getVisibility() == VISIBLE && rl_album1.getVisibility() == VISIBLE) view_line_album.setVisibility(VISIBLE);
        if (rl_intro.getVisibility() == VISIBLE && rl_basic.getVisibility() == VISIBLE) view_line_album.setVisibility(VISIBLE);
        if (rl_basic.getVisibility() == VISIBLE && rl_album1.getVisibility() == VISIBLE) view_below_basic.setVisibility(VISIBLE);
    }

    /**
     * Both arguments carry the same count from setData. An empty album hides both containers and
     * returns before touching the groups. Otherwise all six groups are hidden, imageViews is
     * cleared, and the group for the count is chosen; more than six photos use the six-slot group,
     * so 8 photos fill iv61 to iv66 with photos 0 to 5.
     */
    private void initSize(int size, ArrayList<RecommendAlbumModel> models) {
        if (size == 0 || models.size() == 0) {
            rl_album1.setVisibility(GONE);
            rl_album2.setVisibility(GONE);
            return;
        } else {
            rl_album2.setVisibility(VISIBLE);
            rl_album1.setVisibility(VISIBLE);
        }
        ll_parent6.setVisibility(GONE);
        ll_parent5.setVisibility(GONE);
        ll_parent4.setVisibility(GONE);
        ll_parent3.setVisibility(GONE);
        ll_parent2.setVisibility(GONE);
        ll_parent1.setVisibility(GONE);
        imageViews.clear();
        switch (size) {
            case 1:
                initSize1();
                ll_parent1.setVisibility(VISIBLE);
                break;
            case 2:
                initSize2();
                ll_parent2.setVisibility(VISIBLE);
                break;
            case 3:
                initSize3();
                ll_parent3.setVisibility(VISIBLE);
                break;
            case 4:
                initSize4();
                ll_parent4.setVisibility(VISIBLE);
                break;
            case 5:
                initSize5();
                ll_parent5.setVisibility(VISIBLE);
                break;
            case 6:
                initSize6();
                ll_parent6.setVisibility(VISIBLE);
                break;
            default:
                initSize6();
                ll_parent6.setVisibility(VISIBLE);
                break;
        }
        // Loads photo j into slot j with a rounded-corner transform and a solid placeholder colour
        // from AppUtil. imageViews never holds more views than there are photos, so models.get(j)
        // stays in range.
        for (int j = 0; j < imageViews.size(); j++) {
            Glide.with(this).load(models.get(j).getUrl())
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(getContext(), 6))
                            .placeholder(new ColorDrawable(AppUtil.getColor())))
                    .into(imageViews.get(j));
        }
    }

    /**
     * Fills the four verification badges. A state equal to MineFragment.AUTH_STATUS_DONE shows the
     * _p icon with the house city, car brand or education level when present, or a generic
     * verified text when that value is blank; any other state shows the _n icon with a
     * not-verified text.
     */
    private void setAuth(RecommendModel model) {
        if (model.getUserAuth().getFaceState() == MineFragment.AUTH_STATUS_DONE) {
            tv_face.setText("人脸已认证");
            iv_face.setImageResource(R.mipmap.icon_face_p);
        } else {
            tv_face.setText("人脸未认证");
            iv_face.setImageResource(R.mipmap.icon_face_n);
        }
        if (model.getUserAuth().getHouseState() == MineFragment.AUTH_STATUS_DONE) {
            if (StringUtil.isBlank(model.getUserAuth().getHouseCity())) {
                tv_house.setText("房产已认证");
            } else {
                tv_house.setText(model.getUserAuth().getHouseCity());
            }
            iv_house.setImageResource(R.mipmap.icon_house_p);
        } else {
            tv_house.setText("房产未认证");
            iv_house.setImageResource(R.mipmap.icon_house_n);
        }
        if (model.getUserAuth().getVehicleState() == MineFragment.AUTH_STATUS_DONE) {
            if (StringUtil.isBlank(model.getUserAuth().getVehicleBrand())) {
                tv_car.setText("车产已认证");
            } else {
                tv_car.setText(model.getUserAuth().getVehicleBrand());
            }
            iv_car.setImageResource(R.mipmap.icon_car_p);
        } else {
            tv_car.setText("车产未认证");
            iv_car.setImageResource(R.mipmap.icon_car_n);
        }
        if (model.getUserAuth().getEducationState() == MineFragment.AUTH_STATUS_DONE) {
            if (StringUtil.isBlank(model.getUserDetail().getEducationDesc())) {
                tv_education.setText("学历已认证");
            } else {
                tv_education.setText(model.getUserDetail().getEducationDesc());
            }
            iv_education.setImageResource(R.mipmap.icon_education_p);
        } else {
            tv_education.setText("学历未认证");
            iv_education.setImageResource(R.mipmap.icon_education_n);
        }
    }

    /**
     * Each initSizeN appends the N image views of group N in on-screen order, which is the order
     * in which album photos are assigned in initSize.
     */
    private void initSize1() {
        imageViews.add(iv11);
    }

    private void initSize2() {
        imageViews.add(iv21);
        imageViews.add(iv22);
    }

    private void initSize3() {
        imageViews.add(iv31);
        imageViews.add(iv32);
        imageViews.add(iv33);
    }

    private void initSize4() {
        imageViews.add(iv41);
        imageViews.add(iv42);
        imageViews.add(iv43);
        imageViews.add(iv44);
    }

    private void initSize5() {
        imageViews.add(iv51);
        imageViews.add(iv52);
        imageViews.add(iv53);
        imageViews.add(iv54);
        imageViews.add(iv55);
    }

    /**
     * Also used for counts above six, so the grid never shows more than six photos.
     */
    private void initSize6() {
        imageViews.add(iv61);
        imageViews.add(iv62);
        imageViews.add(iv63);
        imageViews.add(iv64);
        imageViews.add(iv65);
        imageViews.add(iv66);
    }

    /**
     * Must be called before the app bar reports its first state, because the listener installed in
     * initView calls it directly.
     */
    public void setListener(AppbarStateListener listener) {
        appbarStateListener = listener;
    }

    /**
     * Receives the app bar's position from initView: each state change calls exactly one of these
     * three methods.
     */
    public interface AppbarStateListener {
        void stateExpanded();

        void stateCollapsed();

        void stateMiddle();
    }

    /**
     * Presenter callbacks that this view does not need; only onSend reacts.
     */
    @Override
    public void onMessageShow(String msg) {
        // 不用实现
    }

    @Override
    public void showMessage(TIMMessage message) {

    }

    /**
     * Uses INVISIBLE rather than GONE, so the online-status row, the appointment button and the
     * report button stay in place in the layout but can no longer be seen or tapped.
     */
    public void hideView() {
        findViewById(R.id.ll_logintime).setVisibility(View.INVISIBLE);
        findViewById(R.id.img_appointment).setVisibility(View.INVISIBLE);
        findViewById(R.id.report).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    /**
     * Called by the presenter after the custom message from onClick is sent. In picker mode it
     * only finishes the host activity; otherwise it opens the chat route with CLEAR_TOP and
     * SINGLE_TOP from the activity or the fragment's activity.
     */
    @Override
    public void onSend() {
        // 这里发送成功
        if (noJump) {
            activity.finish();
        } else {
            ARouter.getInstance().build("/app/managerchat").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(activity != null ? activity : fragment.getActivity());
        }
    }

    /**
     * Shown when a viewer without an uploaded face taps the banner: a dialog the size of the
     * screen width and visible height explains that viewing large images requires uploading an
     * avatar. Confirm opens the edit-info route and dismisses; cancel only dismisses.
     */
    public void showIosDlg() {
        int width = ScreenUtil.getScreenWidth(getContext());//屏幕宽度
        int height = ScreenUtil.getScreenShowHeight(getContext());//屏幕高度
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(width, height);
        final Dialog iosDlg = new Dialog(getContext(), R.style.DialogStyle);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_like_ios, null);
        // An empty click listener on the root consumes taps on the dialog's background, so only
        // the two buttons react.
        inflate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        iosDlg.setContentView(inflate, param);
        inflate.findViewById(R.id.tv_cancel2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                iosDlg.dismiss();
            }
        });
        inflate.findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/editinfo").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(activity != null ? activity : fragment.getActivity());
                iosDlg.dismiss();
            }
        });
        TextView tvMessage = (TextView) inflate.findViewById(R.id.tv_message);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel2);
        TextView tvConfirm = (TextView) inflate.findViewById(R.id.tv_confirm);
        // Colours and texts are set after the layout is inflated, overriding whatever the shared
        // dialog layout defines for this use.
        tvCancel.setTextColor(0xff484848);
        tvConfirm.setTextColor(0xffac88ff);
        tvMessage.setText("基于交友公平，只有上传了头像，才能查看大图");
        tvConfirm.setText("上传头像");
        iosDlg.show();
    }
}
