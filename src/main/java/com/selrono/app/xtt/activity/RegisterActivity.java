/*
 * Runs a multi-step sign-up flow. onCreate requests config, and onConfig fills processes with step
 * descriptors: it drops types outside 1–23, drops the first phone-verification step when hide is
 * set, and records the last step's type. The start button opens a splash screen, and an OK result
 * for request code 1 adds the first step view. Each nextView call slides in the step at index 1
 * and drops index 0 once the slide ends, until the last step triggers registration. onRegister
 * stores the user and then either shows step 1004 or calls afterRegisterNext, which shows the
 * post-registration steps or goes home. The anim flag is shared by both paths and blocks
 * overlapping transitions and repeat requests.
 */
package com.selrono.app.xtt.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.utils.ActivityCollector;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.ReloginUtil;
import com.selrono.app.baselibrary.utils.ScreenUtil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.baselibrary.utils.SystemUtil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.enums.BehaviorEnum;
import com.selrono.app.xtt.enums.RegisterProcessType;
import com.selrono.app.xtt.im.IMHelper;
import com.selrono.app.xtt.model.ConfigModel;
import com.selrono.app.xtt.model.RegisterProcess;
import com.selrono.app.xtt.model.RegisterUserModel;
import com.selrono.app.xtt.model.UserLoginModel;
import com.selrono.app.xtt.mvp.RegisterBehaviorPresenter;
import com.selrono.app.xtt.mvp.config.ConfigPresenter;
import com.selrono.app.xtt.mvp.config.ConfigViews;
import com.selrono.app.xtt.mvp.register.RegisterPresenter;
import com.selrono.app.xtt.mvp.register.RegisterViews;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.UserUtil;
import com.selrono.app.xtt.view.AlbumView;
import com.selrono.app.xtt.view.BirthdayView;
import com.selrono.app.xtt.view.ChildView;
import com.selrono.app.xtt.view.CompanyNameView;
import com.selrono.app.xtt.view.EducationView;
import com.selrono.app.xtt.view.FirstLikeView;
import com.selrono.app.xtt.view.HabitsView;
import com.selrono.app.xtt.view.HeightView;
import com.selrono.app.xtt.view.HobbyView;
import com.selrono.app.xtt.view.HomeLocationView;
import com.selrono.app.xtt.view.HouseView;
import com.selrono.app.xtt.view.IntroduceView;
import com.selrono.app.xtt.view.MarriageView;
import com.selrono.app.xtt.view.MarryTimeView;
import com.selrono.app.xtt.view.MemberView;
import com.selrono.app.xtt.view.OpLikeStandardVoView;
import com.selrono.app.xtt.view.PhoneVerifyView;
import com.selrono.app.xtt.view.SalaryView;
import com.selrono.app.xtt.view.SchoolView;
import com.selrono.app.xtt.view.ShapeView;
import com.selrono.app.xtt.view.UploadPortraitView;
import com.selrono.app.xtt.view.VehicleView;
import com.selrono.app.xtt.view.WeChatView;
import com.selrono.app.xtt.view.WorkLocationView;
import com.selrono.app.xtt.view.WorkView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.TIMManager;
import com.yy.mobile.rollingtextview.RollingTextView;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.RollingCharStrategies;

@Route(path = "/app/register")
public class RegisterActivity extends BaiduBaseActivity implements ConfigViews, RegisterViews {

    public static long JUMP_TIME = 100L;
    /**
     * Values for source, set through setSource, that tell onActivityResult whether a picked image
     * goes to the portrait step or the album step.
     */
    public static byte SOURCE_PORTRAIT = 1;
    public static byte SOURCE_ALBUM = 2;

    @BindView(R.id.prb_register)
    ProgressBar pgb;
    @BindView(R.id.rl_parent)
    RelativeLayout rl_parent;

    @BindView(R.id.ll_splansh)
    LinearLayout ll_splansh;

    @BindView(R.id.rl_indicator)
    RelativeLayout rl_indicator;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.tv_num)
    RollingTextView tv_num;
    /**
     * Step count captured in initReisgterView before any step is removed. It is a float so the
     * progress ratio is not truncated by integer division.
     */
    private float total;
    /**
     * Remaining pre-registration steps: index 0 is the step on screen and index 1 is the next one
     * to slide in.
     */
    private ArrayList<RegisterProcess> processes = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * True while a slide runs or a register request is pending. It is cleared on animation end, in
     * onMessageShow, by the dialog's cancel button and in registerSuccess.
     */
    private boolean anim;
    /**
     * Held as a field so the animation listener removes the view that was on screen when the slide
     * began.
     */
    private ViewGroup currentView;
    private ViewGroup nextView;
    private ConfigPresenter presenter;
    private UploadPortraitView portraitView;
    private AlbumView albumView;
    /**
     * 0 matches neither source constant, so a picked image is ignored until setSource is called.
     */
    private byte source = 0;
    /**
     * The four annotated fields are filled from intent extras by the ARouter inject call in
     * onCreate.
     */
    @Autowired
    String wechat;
    @Autowired
    String loginToken;
    @Autowired
    long loginAuthRecordId;
    @Autowired
    boolean hide;
    private RegisterBehaviorPresenter behaviorPresenter;
    private RegisterPresenter registerPresenter;
    private int processIndex;
    /**
     * Type of the final step left after onConfig filters the list. nextView submits the
     * registration instead of sliding when currentType equals it.
     */
    private int lastType;
    private boolean hasOpenVip;
    /**
     * Steps returned by the server after registration. afterRegisterNext always reads the element
     * at index 1 and never removes entries.
     */
    private ArrayList<RegisterProcess> afterRegister = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        openSlideFinish(false);
        fullScreen(true);
        registerPresenter = new RegisterPresenter(this, this);
        // Must run before any autowired field is read; hide is consulted in onConfig and the login
        // extras go to the phone step.
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        presenter = new ConfigPresenter(this);
        // The config arrives later through onConfig, which builds the step list and lastType.
        presenter.getConfig();
        behaviorPresenter = new RegisterBehaviorPresenter();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, permissions are requested only when write-storage is missing,
            // and the read-storage and phone-state permissions are asked for alongside it.
            if (!checkPersmissionAvaiable(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE}, 101);
            }
        }
        // Records entry into the flow, keyed by the device id.
        behaviorPresenter.addBehavior(BehaviorEnum.REG.getType(), RegisterProcessType.REG_1000.getType(), SystemUtil.getUDID(this));
        tv_num.setAnimationDuration(1500L);
        tv_num.setCharStrategy(RollingCharStrategies.getDefault());
        // Limits the rolling animation to digits, which matches the numeric count set in onConfig.
        tv_num.addCharOrder("0123456789");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial only shows a toast; the flow continues either way.
        if (!verifyPermissions(grantResults)) {
            showCustomToast("请开启权限后使用功能");
            return;
        }
    }

    @OnClick({R.id.img_back, R.id.tv_start})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.tv_start:
                behaviorPresenter.addBehavior(BehaviorEnum.REG.getType(), RegisterProcessType.REG_1001.getType(), SystemUtil.getUDID(this));
                // Request code 1 routes the splash screen's OK result to initReisgterView, which
                // adds the first step, while this screen switches from the splash layout to the
                // step container.
                ARouter.getInstance().build("/app/splansh").withBoolean("hide", true).navigation(this, 1);
                ll_splansh.setVisibility(View.GONE);
                ll_parent.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void goVip() {
        behaviorPresenter.addBehavior(BehaviorEnum.REG.getType(), RegisterProcessType.REG_1003.getType(), SystemUtil.getUDID(this));
        // CLEAR_TOP together with SINGLE_TOP reuses a vip center already in the task instead of
        // stacking a new one.
        ARouter.getInstance().build("/app/vipcenter").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP).withBoolean("show", true).navigation(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // Builds the first step once the splash screen reports OK.
                initReisgterView();
            } else if (requestCode == 16) {
                // An OK result for request code 16 advances to the next step.
                nextView();
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Only the first selected item is used, and its compressed path becomes iconPath.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                iconPath = selectList.get(0).getCompressPath();
                if (source == SOURCE_PORTRAIT) {
                    portraitView.setImage(iconPath);
                } else if (source == SOURCE_ALBUM) {
                    albumView.setImage(iconPath);
                }
            }
        } else {
            // A result code of 1 for request 16 resets the portrait step instead of advancing.
            if (resultCode == 1) {
                if (requestCode == 16) {
                    portraitView.reset();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void nextView() {
        // A second call during a slide or a pending submit is ignored.
        if (anim) {
            return;
        }
        anim = true;
        // currentType is updated when a slide starts, so this is true once the last step is on
        // screen. anim stays true until the request returns, which blocks repeat submits.
        if (currentType == lastType){
            showProgressDlg();
            registerPresenter.register(wechat, "","","","",loginAuthRecordId);
            return;
        }
        // Child 0 is the step on screen; the incoming step is added after it.
        currentView = (ViewGroup) rl_parent.getChildAt(0);
        // Location, birthday and work steps are told to dismiss before they slide away.
        if (currentView instanceof WorkLocationView) {
            ((WorkLocationView) currentView).dissmiss();
        }
        if (currentView instanceof HomeLocationView) {
            ((HomeLocationView) currentView).dissmiss();
        }
        if (currentView instanceof BirthdayView) {
            ((BirthdayView) currentView).dissmiss();
        }
        if (currentView instanceof WorkView) {
            ((WorkView) currentView).dissmiss();
        }
        // Moves the view from one screen width to the right back to its place over 200 ms; the
        // incoming view uses the same motion.
        TranslateAnimation animation = new TranslateAnimation(ScreenUtil.getScreenWidth(this), 0, 0, 0);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                anim = false;
                rl_parent.removeView(currentView);
                // Index 0 is removed only after the slide, so index 1 still points at the incoming
                // step while the animation runs.
                processes.remove(0);
                // API 24 added the animated setProgress overload; older versions jump straight to
                // the value.
                if (Build.VERSION.SDK_INT >= 24){
                    // With total 5, after the first slide 4 steps remain: (5 - 4 + 1) / 5 * 100 =
                    // 40, up from the 20 set at start.
                    pgb.setProgress((int) (((total - processes.size() + 1) / total) * 100), true);
                } else {
                    pgb.setProgress((int) (((total - processes.size() + 1) / total) * 100));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        currentView.startAnimation(animation);

        // Requires at least two remaining entries; index 1 is the incoming step.
        nextView = getRegisterView(processes.get(1).getType(), processes.get(1).getSkip());
        currentType = processes.get(1).getType();
        rl_parent.addView(nextView);
        nextView.setX(0);
        TranslateAnimation nextAnim = new TranslateAnimation(ScreenUtil.getScreenWidth(this), 0, 0, 0);
        nextAnim.setDuration(200);
        nextView.startAnimation(nextAnim);

        // Records the incoming step's type for the device.
        behaviorPresenter.addBehavior(BehaviorEnum.REG.getType(), processes.get(1).getType(), SystemUtil.getUDID(this));
    }

    private void initReisgterView() {
        // total is fixed here. With 5 steps the bar starts at (1 / 5) * 100 = 20.
        total = processes.size();
        pgb.setProgress((int) ((1f / total) * 100));
        // Throws if the config left no steps.
        ViewGroup first = getRegisterView(processes.get(0).getType(), processes.get(0).getSkip());
        rl_parent.addView(first);
        behaviorPresenter.addBehavior(BehaviorEnum.REG.getType(), processes.get(0).getType(), SystemUtil.getUDID(this));
    }

    private int schoolShow;

    /**
     * A value of 3 sets schoolShow to 1 and a value above 3 sets it to 2, for the school step's
     * view. A value below 3 removes the head of processes instead, so the next nextView call lands
     * one step further along.
     */
    public void showSchool(int show){
        if (show == 3){
            schoolShow = 1;
        } else if (show<3){
            processes.remove(0);
        } else {
            schoolShow = 2;
        }
    }

    private int currentType;
    /**
     * Maps a step type to a new view, passing skip to each. The portrait and album views are also
     * kept in fields so picked images can reach them. Any unmatched type, including 1003, falls
     * back to MemberView.
     */
    private ViewGroup getRegisterView(int type, int skip) {
        ViewGroup viewGroup = null;
        switch (type) {
            case 1:// 公司地址
                viewGroup = new WorkLocationView(this, this, skip);
                break;
            case 2:// 家乡地址
                viewGroup = new HomeLocationView(this, this, skip);
                break;
            case 3:// 生日
                viewGroup = new BirthdayView(this, this, skip);
                break;
            case 4:// 身高
                viewGroup = new HeightView(this, this, skip);
                break;
            case 5:// 体型
                viewGroup = new ShapeView(this, this, skip);
                break;
            case 6:// 学历
                viewGroup = new EducationView(this, this, skip);
                break;
            case 7:// 毕业院校
                // schoolShow is 0 unless showSchool has set it.
                viewGroup = new SchoolView(this, this, skip, schoolShow);
                break;
            case 8:// 工作经验
                viewGroup = new WorkView(this, this, skip);
                break;
            case 9:// 月收入
                viewGroup = new SalaryView(this, this, skip);
                break;
            case 10:// 婚姻状况
                viewGroup = new MarriageView(this, this, skip);
                break;
            case 11:// 有无孩子
                viewGroup = new ChildView(this, this, skip);
                break;
            case 12:// 结婚时间
                viewGroup = new MarryTimeView(this, this, skip);
                break;
            case 13:// 有无车
                viewGroup = new VehicleView(this, this, skip);
                break;
            case 14:// 有无房
                viewGroup = new HouseView(this, this, skip);
                break;
            case 15:// 兴趣爱好
                viewGroup = new HobbyView(this, this, skip);
                break;
            case 16:// 头像
                portraitView = new UploadPortraitView(this, this, skip);
                viewGroup = portraitView;
                break;
            case 17:// 相册
                albumView = new AlbumView(this, this, skip);
                viewGroup = albumView;
                break;
            case 18:// 自我介绍
                viewGroup = new IntroduceView(this, this, skip);
                break;
            case 19:// 生活习惯
                viewGroup = new HabitsView(this, this, skip);
                break;
            case 20:// 微信号
                viewGroup = new WeChatView(this, this, skip);
                break;
            case 21:// 手机验证
                // The phone step receives the login extras injected in onCreate.
                viewGroup = new PhoneVerifyView(this, this, skip, wechat, loginToken, loginAuthRecordId);
                break;
            case 22:// 公司名称
                viewGroup = new CompanyNameView(this, this, skip);
                break;
            case 23:// 喜欢的优越栏
                viewGroup = new OpLikeStandardVoView(this, this, skip);
                break;
            case 1002:// 会员特权
                viewGroup = new MemberView(this, this, skip);
                break;
            case 1004:
                viewGroup = new FirstLikeView(this, this, skip);
                break;
            default:
                viewGroup = new MemberView(this, this, skip);
                break;
        }
        return viewGroup;
    }

    private String iconPath;

    @Override
    public void onConfig(final ConfigModel model) {
        // The saved config is read back through AppUtil.config() in afterRegisterNext.
        AppUtil.saveConfig(model);
        processes.clear();
        processes.addAll(model.getProcessList());
        Logutil.printD("size:"+processes.size());
        Logutil.printD("process:"+GsonUtil.GsonToString(processes));
        // Walks backwards so a removal does not shift entries still to be checked. Types outside
        // 1–23, such as 1002 or 1004, are kept out of the pre-registration list.
        for (int i = processes.size() - 1; i >= 0; i--){
            if (processes.get(i).getType() < 1 || processes.get(i).getType() > 23){
                processes.remove(i);
            }
        }

        // Shows the base count without animation, then after 1500 ms, which matches the roll
        // duration, rolls to base plus floating.
        tv_num.setText(""+model.getRegisterPeople().getPeople(), false);
        Logutil.printD("poeple:"+model.getRegisterPeople().getPeople());
        Logutil.printD("floating:"+model.getRegisterPeople().getFloating());
        tv_num.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_num.setText(""+(model.getRegisterPeople().getPeople()+model.getRegisterPeople().getFloating()));
            }
        }, 1500);
        // Only the first type-21 entry is removed.
        if (hide){
            for (int i = 0; i < processes.size(); i++){
                if (processes.get(i).getType() == 21){
                    processes.remove(i);
                    break;
                }
            }
        }
        Logutil.printD("size:"+processes.size());
        // Throws if filtering left the list empty.
        lastType = processes.get(processes.size() - 1).getType();
        Logutil.printD("lastType:"+lastType+"   ");
    }

    @Override
    public void onMessageShow(String message) {
        // Error path: clearing anim lets the user submit again.
        dissmissProgressDlg();
        anim = false;
        showCustomToast(message);
    }

    public void setSource(byte source) {
        this.source = source;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onGetCode() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed without navigating; every other key gets default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                break;

            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }


    /**
     * 注册
     */
    @Override
    public void onRegister(NetWordResult result) {
        dissmissProgressDlg();
        // IMHelper logout runs only when TIMManager reports a logged-in user.
        if(!StringUtil.isBlank(TIMManager.getInstance().getLoginUser())){
            IMHelper.getInstance().logout();
        }
        // The server result is parsed as a RegisterUserModel and saved before the
        // post-registration steps start.
        RegisterUserModel userModel = GsonUtil.GsonToBean(result.getResult(), RegisterUserModel.class);
        UserUtil.saveUserMine(userModel);
        registerSuccess(userModel.isHasOpenVip(), userModel.getHasOpenList());
    }

    /**
     * 登录
     */
    @Override
    public void onLogin(NetWordResult result) {
        if(!StringUtil.isBlank(TIMManager.getInstance().getLoginUser())){
            IMHelper.getInstance().logout();
        }
        UserLoginModel model = GsonUtil.GsonToBean(result.getResult(), UserLoginModel.class);
        UserUtil.saveUserMine(model);
        // Clears the tracked activities before opening home, so back does not return to the
        // sign-up flow.
        ActivityCollector.clearAll();
        ARouter.getInstance().build("/app/home").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
        finish();

    }

    @Override
    public void onShowRegistered(String phone, String code) {
        // Called when the phone number already has an account, and offers login instead.
        isRegister(phone, code);
    }

    @Override
    public void accountFreeze() {
        nowAccountFreeze();
    }

    /**
     * 账号冻结
     */
    public void nowAccountFreeze() {
        // Hides any pending progress dialog before ReloginUtil takes over.
        dissmissProgressDlg();
        ReloginUtil.relogin();
    }

    public void isRegister(final String phone, final String code) {
        dissmissProgressDlg();
        // Full-width dialog with no decor padding, built from the dialog_like_ios layout.
        final Dialog iosDlg = new Dialog(this, R.style.DialogStyle);
        iosDlg.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = iosDlg.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        iosDlg.getWindow().setAttributes(lp);
        View root = LayoutInflater.from(this).inflate(R.layout.dialog_like_ios, null);
        // An empty click listener on the root stops taps on the dialog body from reaching anything
        // else.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        iosDlg.setContentView(root);
        root.findViewById(R.id.tv_cancel2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel resets the phone step if it is on screen and clears anim, so the step can
                // be submitted again.
                if (rl_parent.getChildAt(0) instanceof PhoneVerifyView){
                    ((PhoneVerifyView) rl_parent.getChildAt(0)).reset();
                }
                anim = false;
                iosDlg.dismiss();
            }
        });
        root.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iosDlg.dismiss();
                // Confirm logs in with the phone and code that were passed in; success arrives in
                // onLogin.
                registerPresenter.login("","", "86", phone, code);
            }
        });
        TextView message = (TextView) root.findViewById(R.id.tv_message);
        TextView cancel = (TextView) root.findViewById(R.id.tv_cancel2);
        TextView confirm = (TextView) root.findViewById(R.id.tv_confirm);
        cancel.setText("取消");
        confirm.setText("立即登录");
        cancel.setTextColor(0xff484848);
        confirm.setTextColor(0xffac88ff);
        message.setText("该手机号已注册，是否直接登录！");
        iosDlg.show();
    }

    public void registerSuccess(boolean hasOpenVip, ArrayList<RegisterProcess> list) {
        Logutil.printD("registerSuccess:"+"  hasOpenVip" + hasOpenVip+"   list:"+list.size());
        // Removes every step view and hides the indicator before the post-registration steps.
        rl_parent.removeAllViews();
        rl_indicator.setVisibility(View.GONE);
        hidenSoftInput();
        this.hasOpenVip = hasOpenVip;
        // The list is appended to, not replaced.
        afterRegister.addAll(list);
        Logutil.printD("afterRegister:"+GsonUtil.GsonToString(afterRegister));
        Logutil.printD("afterRegister.get(0).getType():"+afterRegister.get(0).getType());
        Logutil.printD("afterRegister.get(0).getType():"+(afterRegister.get(0).getType() == RegisterProcessType.REG_1004.getType()));
        // Resets the anim left true by nextView's final submit, so afterRegisterNext is not
        // blocked.
        anim = false;
        // When the first entry matches REG_1004, it is shown at once and removed from the list.
        // Otherwise afterRegisterNext runs straight away.
        if (afterRegister.get(0).getType() == RegisterProcessType.REG_1004.getType()){
            rl_parent.addView(getRegisterView(afterRegister.get(0).getType(), afterRegister.get(0).getSkip()));
            afterRegister.remove(0);
        } else {
            afterRegisterNext();
        }
    }

    public void afterRegisterNext(){
        Logutil.printD("anim:"+anim);
        // Returns early while a slide is running.
        if (anim) {
            return;
        }
        anim = true;

        // When the incoming step is 1002 or 1003, users without vip go home with show set. Users
        // with vip also go home when a saved config exists and its switch is off. Both exits
        // return with anim still true.
        if (afterRegister.get(1).getType() == 1002 || afterRegister.get(1).getType() == 1003) {
            if (!hasOpenVip){
                ARouter.getInstance().build("/app/home").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP).withBoolean("show", true).navigation(this);
                return;
            } else {
                if (AppUtil.config() != null && !AppUtil.config().isHasSwitch()) {
                    ARouter.getInstance().build("/app/home").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP).withBoolean("show", true).navigation(this);
                    return;
                }
            }
        }
        // registerSuccess empties the container, so child 0 may be null; that case is handled
        // below by skipping the exit slide.
        currentView = (ViewGroup) rl_parent.getChildAt(0);
        TranslateAnimation animation = new TranslateAnimation(ScreenUtil.getScreenWidth(this), 0, 0, 0);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                anim = false;
                rl_parent.removeView(currentView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        if (currentView == null) {
            anim = false;
        } else {
            currentView.startAnimation(animation);
        }

        // Requires at least two entries; index 1 is always the step shown.
        nextView = getRegisterView(afterRegister.get(1).getType(), afterRegister.get(1).getSkip());
        rl_parent.addView(nextView);
        nextView.setX(0);
        TranslateAnimation nextAnim = new TranslateAnimation(ScreenUtil.getScreenWidth(this), 0, 0, 0);
        nextAnim.setDuration(200);
        nextView.startAnimation(nextAnim);

        // Records the post-registration step's type for the device.
        behaviorPresenter.addBehavior(BehaviorEnum.REG.getType(), afterRegister.get(1).getType(), SystemUtil.getUDID(this));
    }

    /**
     * Forwards all six arguments to the presenter unchanged, whereas nextView's final submit sends
     * wechat and empty strings.
     */
    public void registerAccount(String account, String pwd, String manager, String phone, String code, long loginAuthRecordId) {
        registerPresenter.register(account, pwd, manager, phone, code, loginAuthRecordId);
    }
}
