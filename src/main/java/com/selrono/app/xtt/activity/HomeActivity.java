/*
 * Hosts the home screen. Three tab fragments share one container, and a tab is switched by hiding
 * the other two; a fourth tab opens a separate chat screen or a login prompt. On creation it
 * starts a version check, a config request and, if a user is saved, an auto-login. The config or
 * login reply signs into IM as a visitor or as the user, and IM success loads message records and
 * registers brand push tokens with the certificate IDs kept from that reply. A broadcast receiver
 * registered in onCreate and removed in onDestroy reacts to payment and manager-chat events, and a
 * second back press within three seconds exits.
 */
package com.selrono.app.xtt.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.push.HuaweiPushRevicer;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.base.BaseApplication;
import com.selrono.app.xtt.dialog.UpdateDialog;
import com.selrono.app.xtt.fragment.MessageFragment;
import com.selrono.app.xtt.fragment.MineFragment;
import com.selrono.app.xtt.fragment.RecommendFragment;
import com.selrono.app.xtt.im.IMHelper;
import com.selrono.app.xtt.im.ThirdPushTokenMgr;
import com.selrono.app.xtt.model.ConfigModel;
import com.selrono.app.xtt.model.UserLoginModel;
import com.selrono.app.xtt.mvp.config.ConfigPresenter;
import com.selrono.app.xtt.mvp.config.ConfigViews;
import com.selrono.app.xtt.mvp.home.HomePresenter;
import com.selrono.app.xtt.mvp.home.HomeViews;
import com.selrono.app.xtt.mvp.userdetail.UserDetailPresenter;
import com.selrono.app.xtt.mvp.userdetail.UserDetailViews;
import com.selrono.app.xtt.network.model.RecommendModel;
import com.selrono.app.xtt.service.BadgeIntentService;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.EasyPermissions;
import com.selrono.app.xtt.util.UserUtil;
import com.tencent.imsdk.utils.IMFunc;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import unnamed.BadgeUtil;
import unnamed.PushUtil;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/app/home")
public class HomeActivity extends BaiduBaseActivity implements IMHelper.IMLoginCallBack, ConfigViews, HomeViews, UserDetailViews,EasyPermissions.PermissionCallbacks {
    @BindView(R.id.tv_unread_num)
    TextView tv_unread_num;
    @BindView(R.id.tv_manager_unread_num)
    TextView tv_manager_unread_num;
    @BindView(R.id.tab_iv_1)
    ImageView iv1;
    @BindView(R.id.tab_iv_2)
    ImageView iv2;
    @BindView(R.id.tab_iv_3)
    ImageView iv3;

    private HomePresenter presenter;
    private ConfigPresenter configPresenter;
    private UserDetailPresenter userDetailPresenter;

    private RecommendFragment fragment1;
    private MessageFragment fragment2;
    private MineFragment fragment3;
    /**
     * True while the manager chat has been opened from tab four. While it is set, showManagerRed
     * hides the count instead of showing it, and the CLOSE_MANAGERCHAT broadcast resets it.
     */
    private boolean managerOn;
    /**
     * Per-brand push certificate IDs copied from the auto-login or config reply. registerPush
     * reads them after IM login, and both login paths fill them before calling IMHelper.login.
     */
    private long vivoCertId,huaweiCertId,mzCertId,miCertId;
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            switch (s) {
                // After a payment, reloads the current user's detail, passing the user's own ID as
                // both arguments, so that onGetUser can merge it. It then closes the VIP dialogs
                // in the first two fragments and refreshes the message fragment.
                case "com.selrono.app.xtt.RECHARGE_SUCCESS":
                    showCustomToast("支付成功");
                    userDetailPresenter.getUserDetail(UserUtil.user().getUser().getUserId(),UserUtil.user().getUser().getUserId());
                    fragment1.dissVipDialog();
                    fragment2.dissVipDialog();
                    fragment2.onSupportVisible();
                    break;
                case "com.selrono.app.xtt.WXPAY_DISSMISS":
                    fragment1.dissmissDlg();
                    fragment2.dissmissDlg();
                    dissmissProgressDlg();
                    break;

                // Closing the manager chat clears managerOn so that later counts become visible
                // again; CLEAR_MANAGERCHAT below only hides the current count.
                case "com.selrono.app.xtt.CLOSE_MANAGERCHAT":
                    hideManagerRed();
                    managerOn=false;
                    break;

                case "com.selrono.app.xtt.CLEAR_MANAGERCHAT":
                    hideManagerRed();
                    break;
            }
        }
    };

    /**
     * Zero hides the label and clears the launcher badge; any other value, for example 5, shows
     * "5" and sets the badge to 5.
     */
    public void setMessageNum(int num) {
        if (num == 0) {
            tv_unread_num.setVisibility(View.GONE);
            BadgeUtil.clearBadge(this);
        } else {
            tv_unread_num.setVisibility(View.VISIBLE);
            tv_unread_num.setText(num + "");
            BadgeUtil.setBadge(this, num);
        }
    }


    /**
     * The count shows only while the manager chat is not open, so counts reported while the user
     * is in that chat stay hidden.
     */
    public void showManagerRed(int managerNum) {
        if (!managerOn) {
            tv_manager_unread_num.setVisibility(View.VISIBLE);
            tv_manager_unread_num.setText(managerNum + "");
        }else {
            tv_manager_unread_num.setVisibility(View.GONE);
        }
    }

    public void hideManagerRed() {
        tv_manager_unread_num.setVisibility(View.GONE);
    }


    /**
     * Request code 10 with RESULT_OK passes the returned screenStr extra to the recommend fragment
     * to reload. super still runs, so the base class sees every result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            fragment1.reLoadData(data.getStringExtra("screenStr"));

        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.setStatusBarColor(Color.parseColor("#1E1E1E"));
        }
        // The version check runs only after the stored remind time has passed; onCheckVersion
        // moves that time forward.
        presenter = new HomePresenter(this);
        if (System.currentTimeMillis() > AppUtil.getRemindTime()) {
            presenter.checkVersion(this);
        }
        configPresenter = new ConfigPresenter(this);
        userDetailPresenter=new UserDetailPresenter(this);
        // Fragments are created before any request starts because the config, login and broadcast
        // callbacks call into fragment1 and fragment2.
        initView();//初始化fragement加载
        configPresenter.getConfig();
        // Only a saved user is auto-logged in; without one, onConfig signs into IM as a visitor.
        if (UserUtil.user() != null) {
            presenter.autoLogin(UserUtil.user().getUser().getUserId());
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.selrono.app.xtt.RECHARGE_SUCCESS");
        intentFilter.addAction("com.selrono.app.xtt.WXPAY_DISSMISS");
        intentFilter.addAction("com.selrono.app.xtt.CLOSE_MANAGERCHAT");
        intentFilter.addAction("com.selrono.app.xtt.CLEAR_MANAGERCHAT");
        if (Build.VERSION.SDK_INT >= 33) {
            // Context.RECEIVER_NOT_EXPORTED: only broadcasts sent by this app are delivered
            registerReceiver(broadcastReceiver, intentFilter, 0x4);
        } else {
            registerReceiver(broadcastReceiver, intentFilter);
        }
        // Starts BadgeIntentService with a badgeCount of 1 and cancels all notifications this app
        // has posted once the home screen opens.
        Intent intent = new Intent(this, BadgeIntentService.class);
        intent.putExtra("badgeCount", 1);
        startService(intent);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
        openSlideFinish(false);

    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver, which calls into this
        // activity's fragments, is gone once the activity is destroyed.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();

    }


    private ArrayList<SupportFragment> fragments = new ArrayList<>();

    /**
     * Tabs 1 to 3 show their own fragment, hide the other two with two pairwise calls and then
     * update the icons; tab 4 does not switch fragments.
     */
    @OnClick({R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab3, R.id.ll_tab4})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.ll_tab1:
                showHideFragment(fragment1, fragment2);
                showHideFragment(fragment1, fragment3);
                showTab(1);
                break;
            case R.id.ll_tab2:
                showHideFragment(fragment2, fragment1);
                showHideFragment(fragment2, fragment3);
                showTab(2);
                break;
            case R.id.ll_tab3:
                showHideFragment(fragment3, fragment1);
                showHideFragment(fragment3, fragment2);
                showTab(3);
                break;
            case R.id.ll_tab4:
                // Only a logged-in user can open the manager chat. Opening it hides the count and
                // sets managerOn, so later counts stay hidden until CLOSE_MANAGERCHAT arrives.
                if (UserUtil.user() != null) {
                    hideManagerRed();
                    managerOn=true;
                    // If the manager chat is already in the task, clear-top with single-top
                    // removes the activities above it and reuses that instance. It slides in from
                    // the bottom while this screen does not animate.
                    ARouter.getInstance().build("/app/managerchat").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).withOptionsCompat(ActivityOptionsCompat.makeCustomAnimation(this,R.anim.pickerview_slide_in_bottom,R.anim.activity_noanim)).navigation(this);
                } else {
                    showLoginDialog();
                }
                break;
        }
    }


    /**
     * All three fragments go into the same container, and the two showHideFragment calls then
     * leave only the recommend fragment visible.
     */
    private void initView() {

        fragment1 = new RecommendFragment();
        fragment2 = new MessageFragment(this);
        fragment3 = new MineFragment();
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);

        loadRootFragment(R.id.fragment_container, fragment1);
        loadRootFragment(R.id.fragment_container, fragment2);
        loadRootFragment(R.id.fragment_container, fragment3);
        showHideFragment(fragment1, fragment2);
        showHideFragment(fragment1, fragment3);

    }

    /**
     * Resets every icon to its _n image, then gives only the selected index its _p image; an index
     * outside 1 to 3 leaves all three unselected.
     */
    private void showTab(int index) {
        iv1.setImageResource(R.mipmap.icon_recommen_n);
        iv2.setImageResource(R.mipmap.icon_message_n);
        iv3.setImageResource(R.mipmap.icon_mine_n);
        switch (index) {
            case 1:
                iv1.setImageResource(R.mipmap.icon_recommen_p);
                break;
            case 2:
                iv2.setImageResource(R.mipmap.icon_message_p);
                break;
            case 3:
                iv3.setImageResource(R.mipmap.icon_mine_p);
                break;
        }
    }


    /**
     * Parses the login JSON and keeps the brand certificate IDs for registerPush. It then starts
     * IM with the app ID narrowed to int and logs in with the user's IM ID and signature, with
     * this activity receiving onSuccess or onError. The parsed model is saved as the current user.
     */
    @Override
    public void onAutoLogin(NetWordResult result) {
        UserLoginModel model = GsonUtil.GsonToBean(result.getResult(), UserLoginModel.class);
        vivoCertId = model.getTxImVo().getAndroidVivoCertId();
        huaweiCertId=model.getTxImVo().getAndroidHuaweiCertId();
        miCertId=model.getTxImVo().getAndroidXiaoMiCertId();
        mzCertId=model.getTxImVo().getAndroidMeizuCertId();
        IMHelper.getInstance().initTencentIM(BaseApplication.getInstance(), (int) model.getTxImVo().getSdkappid());
        IMHelper.getInstance().login(String.valueOf(model.getUserTokenVO().getImId()), model.getUserTokenVO().getImSign(), (int) model.getTxImVo().getSdkappid(), model.getTxImVo().getAccountType(), this);
        UserUtil.saveUserMine(model);

    }

    @Override
    public void onCheckVersion(long updateTime) {
        AppUtil.saveRemindTime(System.currentTimeMillis() + updateTime);
    }

    @Override
    public void onMessageShow(String message) {
        showCustomToast(message);

    }

    @Override
    public void onConfig(ConfigModel model) {
        AppUtil.saveConfig(model);
        if (UserUtil.user() == null) {
            vivoCertId = model.getTxImVo().getAndroidVivoCertId();
            huaweiCertId=model.getTxImVo().getAndroidHuaweiCertId();
            miCertId=model.getTxImVo().getAndroidXiaoMiCertId();
            mzCertId=model.getTxImVo().getAndroidMeizuCertId();
            IMHelper.getInstance().initTencentIM(BaseApplication.getInstance(), (int) model.getTxImVo().getSdkappid());
            IMHelper.getInstance().login(model.getVisitorImId(), model.getVisitorImSign(), (int) model.getTxImVo().getSdkappid(), model.getTxImVo().getAccountType(), this);
        }
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(int code, String desc) {
        showCustomToast("IM登录失败:\n错误码:" + code + " \n错误信息:" + desc);

    }

    /**
     * Runs after either login path succeeds. The certificate IDs that push registration uses were
     * set before that login began.
     */
    @Override
    public void onSuccess() { //IM登录成功获取消息
        fragment2.getImRecord();
        registerPush();
    }

    @Override
    public void onGetUser(RecommendModel model, NetWordResult result) {
        UserLoginModel userLoginModel = GsonUtil.GsonToBean(result.getResult(), UserLoginModel.class);
        UserLoginModel model1=UserUtil.user();
        model1.setUser(userLoginModel.getUser());
        model1.setLikeStandard(userLoginModel.getLikeStandard());
        model1.setUserAuth(userLoginModel.getUserAuth());
        model1.setUserDetail(userLoginModel.getUserDetail());
        model1.setUserStats(userLoginModel.getUserStats());
        model1.setPhotoAlbums(userLoginModel.getPhotoAlbums());
        model1.setAssetVo(userLoginModel.getAssetVo());
        UserUtil.saveUserMine(model1);
        fragment1.openVip();
        fragment2.onSupportVisible();
    }

    //登录成功后通讯推送注册
    private void registerPush(){
        // On Xiaomi devices the token is read directly and sent with miCertId in the third
        // position; the other IDs are zero, so only that brand is registered.
        if(IMFunc.isBrandXiaoMi()){
            ThirdPushTokenMgr.getInstance().setIsLogin(true);
            String mi= PushUtil.getPushToken(this);
            ThirdPushTokenMgr.getInstance().setThirdPushToken(mi);
            ThirdPushTokenMgr.getInstance().setPushTokenToTIM(0,  0,  miCertId,   0);
        }

        // On Huawei devices the callback is registered before the token request, so it is already
        // in place when a token is delivered. The getToken handler ignores its code because the
        // token is taken only from the callback.
        if (IMFunc.isBrandHuawei()) {
            HuaweiPushRevicer.registerPushCallback(new HuaweiPushRevicer.IPushCallback() {
                @Override
                public void onReceive(Intent intent) {
                    // Null intents, intents without extras and any action other than
                    // action.updateToken are ignored. The token is sent with huaweiCertId in the
                    // second position.
                    if (intent == null) {
                        return;
                    }
                    String action = intent.getAction();
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        if ("action.updateToken".equals(action)) {
                            String token = bundle.getString("action.updateToken");
                            ThirdPushTokenMgr.getInstance().setIsLogin(true);// 设置为已登录，登录IM成功后，后台才会做tpns服务器注册
                            ThirdPushTokenMgr.getInstance().setThirdPushToken(bundle.getString("action.updateToken"));// 把token同步给第三方推送
                            ThirdPushTokenMgr.getInstance().setPushTokenToTIM(0,  huaweiCertId,  0, 0);// 把准备工作做好后，执行本句话，让后台做tpns服务器注册
                        } else if ("action.updateUI".equals(action)) {
                        }
                    }
                }
            });
            HMSAgent.Push.getToken(new GetTokenHandler() {
                @Override
                public void onResult(int rtnCode) {

                }
            });

        }
    }

    private UpdateDialog dialog;

    /**
     * Must receive the update dialog before permissions are granted, because onPermissionsGranted
     * calls progress on it.
     */
    public void setUpdateDialog(UpdateDialog dialog) {
        this.dialog = dialog;
    }





    @Override
    public void onPermissionsGranted(List<String> perms) {
        // The dialog update is posted to the UI thread, so it runs there whichever thread delivers
        // the callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.progress("正在下载","请稍等");
            }
        });

    }

    @Override
    public void onPermissionsDenied(List<String> perms) {
        showCustomToast("请在系统设置内开启权限");
    }



    /**
     * Time of the last back press that showed the exit hint; 0 means there has been none yet.
     */
    private long mPressedTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {  //监听返回键
            long mNowTime = System.currentTimeMillis();
            // Example: a press at 10,000 ms with the last at 0 shows the hint and records 10,000.
            // A press at 11,500 comes 1,500 ms later, within 3,000, so the activity finishes and
            // the process exits. The back key is consumed either way.
            if ((mNowTime - mPressedTime) > 3000) {//比较两次按键时间差
                showCustomToast("再按一次退出程序");
                mPressedTime = mNowTime;
            } else {//退出程序
                this.finish();
                System.exit(0);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Shows a full-width bottom sheet offering register or login. Each button proceeds only when
     * the agreement checkbox is ticked, and dismisses the sheet after navigating.
     */
    private void showLoginDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_login, null);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.picker_view_slide_anim);//样式
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏
            window.setGravity(Gravity.BOTTOM);// 设置显示的位置
            WindowManager m = window.getWindowManager();
            WindowManager.LayoutParams p = window.getAttributes();  // 获取对话框当前的参数值
            p.width = WindowManager.LayoutParams.MATCH_PARENT;   // 宽度填满
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;  // 高度自适应
            window.setAttributes(p);
        }
        final AppCompatCheckBox box = contentView.findViewById(R.id.checkbox);
        TextView tv_agreement = contentView.findViewById(R.id.tv_agreement);
        String text = tv_agreement.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Colours characters 0 to 6 grey and index 8 to the end dark, so index 7 keeps the view's
        // own colour. The agreement text must be at least 8 characters long, or setSpan throws.
        builder.setSpan(new ForegroundColorSpan(0xFFA0A0A0), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(0xFF1E1E1E), 8, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agreement.setText(builder);
        contentView.findViewById(R.id.tv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (box.isChecked()) {
                    ARouter.getInstance().build("/app/register").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(HomeActivity.this);
                    dialog.dismiss();
                } else {
                    showCustomToast("请同意协议");
                }

            }
        });
        contentView.findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (box.isChecked()) {
                    ARouter.getInstance().build("/app/login").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(HomeActivity.this);
                    dialog.dismiss();
                } else {
                    showCustomToast("请同意协议");
                }
            }
        });
        dialog.show();

    }
}
