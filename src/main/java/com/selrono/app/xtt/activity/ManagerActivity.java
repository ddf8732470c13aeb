/*
 * Shows the butler service purchase screen: it loads the first butler package for price and count,
 * a feed of banner records that slide in one after another, and the user's remaining service
 * count. Paying goes through a bottom dialog that records the chosen channel in payIndex before
 * asking ButlerPresenter for an order, so onPayButler can hand the order to Alipay or WeChat.
 * Alipay results come back through the handler and WeChat results through broadcasts. Both success
 * paths open the manager chat with the purchased count and refresh the asset status. The banner
 * loop runs on handler message 2, which is sent again each time a banner view exits.
 */
package com.selrono.app.xtt.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.ScreenUtil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.enums.OrderTypeEnum;
import com.selrono.app.xtt.enums.SourceTypeEnum;
import com.selrono.app.xtt.model.AssetVo;
import com.selrono.app.xtt.model.UserLoginModel;
import com.selrono.app.xtt.mvp.butler.ButlerPresenter;
import com.selrono.app.xtt.mvp.butler.ButlerViews;
import com.selrono.app.xtt.mvp.userasset.UserAssetPresenter;
import com.selrono.app.xtt.mvp.userasset.UserAssetViews;
import com.selrono.app.xtt.network.model.ButlerBannerVo;
import com.selrono.app.xtt.network.model.ButlerItemVo;
import com.selrono.app.xtt.network.model.PayOrderResult;
import com.selrono.app.xtt.network.model.PayResult;
import com.selrono.app.xtt.network.model.WeChatPayModel;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.PayUtil;
import com.selrono.app.xtt.util.UserUtil;
import com.selrono.app.xtt.view.ManagerBannerView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/app/manager")
public class ManagerActivity extends BaiduBaseActivity implements ButlerViews, UserAssetViews {


    /**
     * Filled from the intent by ARouter injection in onCreate; when true, the service buttons
     * close this screen instead of opening the chat.
     */
    @Autowired
    boolean noJump;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.rl_contair)
    RelativeLayout rl_contair;
    @BindView(R.id.rl_parent)
    RelativeLayout rl_parent;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.ll_check)
    LinearLayout ll_check;
    @BindView(R.id.view_tag)
    View view_tag;
    @BindView(R.id.checkbox)
    AppCompatCheckBox checkBox;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_num)
    TextView tv_num;
    private ButlerPresenter presenter;
    private UserAssetPresenter assetPresenter;
    /**
     * Count of services in the package from onGetButler, passed as "num" to the chat screen after
     * a successful payment.
     */
    private int serviceNum;
    /**
     * Package id sent with each payment order; stays 0 until onGetButler receives a non-empty
     * list.
     */
    private long itemId;
    /**
     * Banner records cycled by slideView; currentBannerPos counts the banners shown and is reduced
     * modulo the list size when indexing.
     */
    private ArrayList<ButlerBannerVo> bannerData = new ArrayList<>();
    private int currentBannerPos = 0;
    private boolean showTips;
    /**
     * True when the configured butler protocol address is blank; then the agreement checkbox is
     * hidden and no consent is needed to pay.
     */
    private boolean hideCheck;
    /**
     * Handles the two payment broadcasts registered in onCreate. Recharge success opens the chat
     * with send set and refreshes assets, while the WeChat dismiss action only closes the progress
     * dialog that onPayButler leaves open.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logutil.printD("action:" + action);
            switch (action) {
                case "com.selrono.app.xtt.RECHARGE_SUCCESS":
                    showCustomToast("支付成功");
                    ARouter.getInstance()
                            .build("/app/managerchat")
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .withInt("num", serviceNum)
                            .withBoolean("send", true)
                            .navigation(ManagerActivity.this);
                    assetPresenter.getUserAsset();
                    break;
                case "com.selrono.app.xtt.WXPAY_DISSMISS":
                    dissmissProgressDlg();
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and ARouter injection must run before
        // any click can read noJump.
        setContentView(R.layout.activity_manager);
        fullScreen(true);
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        presenter = new ButlerPresenter(this);
        assetPresenter = new UserAssetPresenter(this);
        // hideCheck is computed before initView because initView reads it to choose which row to
        // show.
        hideCheck = StringUtil.isBlank(AppUtil.config().getProtocolButler());
        initView();
        // Both requests answer asynchronously through onGetButler and onGetButlerRecord.
        presenter.getButler();
        presenter.getButlerRecord();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.selrono.app.xtt.RECHARGE_SUCCESS");
        intentFilter.addAction("com.selrono.app.xtt.WXPAY_DISSMISS");
        // Registered here and unregistered in onDestroy, so broadcasts reach this screen only
        // while it exists.
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    private void initView() {
        tv_title.setText("管家中心");
        img_back.setImageResource(R.mipmap.icon_close_black);
        rl_title.setBackgroundColor(Color.TRANSPARENT);
        // Shows the remaining count from the cached user assets, e.g. 3 butlers gives "剩余3次服务";
        // zero or less shows "未开通". onGetUserAsset repeats this after a refresh.
        tv_status.setText(UserUtil.user().getAssetVo().getButlers() > 0 ? "剩余" + UserUtil.user().getAssetVo().getButlers() + "次服务" : "未开通");
        if (hideCheck) {
            ll_check.setVisibility(View.GONE);
            view_tag.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.img_back, R.id.tv_agreement, R.id.img_service, R.id.tv_confirm, R.id.tv_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_agreement:
                ARouter.getInstance()
                        .build("/app/web")
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .withString("protocolAddress", AppUtil.config().getProtocolButler())
                        .navigation(this);
                break;
            case R.id.img_service:
            case R.id.tv_service:
                // With noJump set, closing this screen takes the place of opening a new chat
                // screen.
                if (noJump) {
                    finish();
                    return;
                }
                ARouter.getInstance().build("/app/managerchat")
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .withOptionsCompat(ActivityOptionsCompat.makeCustomAnimation(this, R.anim.pickerview_slide_in_bottom, R.anim.activity_noanim))
                        .navigation(this);
                break;
            case R.id.tv_confirm:
                // Payment needs either the consent row hidden or the checkbox ticked; otherwise a
                // tip bubble is shown instead of the pay dialog.
                if (!(hideCheck || checkBox.isChecked())) {
                    if (showTips) return;
                    final View view1 = LayoutInflater.from(this).inflate(R.layout.manager_check, rl_parent, false);
                    rl_parent.addView(view1);
                    // The bubble is placed relative to the checkbox, 19dp left of it and 56dp
                    // above its position inside ll_check, and is removed again after 1000 ms.
                    view1.setX(checkBox.getX() - ScreenUtil.dip2px(this, 19));
                    view1.setY(ll_check.getY() + checkBox.getY() - ScreenUtil.dip2px(this, 56));
                    view1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rl_parent.removeView(view1);
                        }
                    }, 1000);
                    Logutil.printD("position:" + checkBox.getX() + "    " + (ll_check.getY() + checkBox.getY()));
                    return;
                }
                showPayDlg();
                break;
        }
    }

    // 0 = Alipay, 1 = WeChat, -1 = none chosen yet
    private int payIndex = -1;

    /**
     * Builds a full-width, 315dp-high bottom dialog showing the price text copied from tv_price.
     * Each pay option closes the dialog, shows progress and sets payIndex before calling
     * payButler, because onPayButler reads payIndex to pick the payment SDK.
     */
    private void showPayDlg() {
        final Dialog dialog = new Dialog(this, R.style.DialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View popView = LayoutInflater.from(this).inflate(R.layout.dialog_pay_manager, null);
        ((TextView) popView.findViewById(R.id.tv_money)).setText(tv_price.getText().toString());
        dialog.setContentView(popView);
        Window window = dialog.getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setGravity(Gravity.BOTTOM);
            WindowManager m = window.getWindowManager();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenUtil.getScreenWidth(this);
            params.height = ScreenUtil.dip2px(this, 315);
            window.setAttributes(params);
        }
        popView.findViewById(R.id.ll_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showProgressDlg();
                payIndex = 1;
                presenter.payButler(UserUtil.user().getUser().getUserId(), payIndex, itemId, OrderTypeEnum.TYPE_2.getType(), SourceTypeEnum.TYPE_3.getType());
            }
        });
        popView.findViewById(R.id.ll_ali).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showProgressDlg();
                payIndex = 0;
                presenter.payButler(UserUtil.user().getUser().getUserId(), payIndex, itemId, OrderTypeEnum.TYPE_2.getType(), SourceTypeEnum.TYPE_3.getType());
            }
        });
        popView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onGetButler(List<ButlerItemVo> butlerLi) {
        // Only the first package is used; an empty list leaves price, itemId and serviceNum
        // unchanged.
        if (butlerLi.size() == 0) return;
        serviceNum = butlerLi.get(0).getButlers();
        ButlerItemVo vo = butlerLi.get(0);
        itemId = vo.getItemId();
        // Prices go through formatDouble, so 30.0 shows as "30" in both the price label and the
        // pay button.
        tv_price.setText("" + formatDouble(vo.getRmb()));
        tv_num.setText("/" + vo.getButlers() + vo.getButlerUnit());
        tv_confirm.setText("立即支付" + formatDouble(vo.getRmb()) + "元");
        serviceNum = vo.getButlers();
    }

    /**
     * Runs on the main thread. Message 1 carries the Alipay result string in obj; message 2
     * advances the banner loop.
     */
    private Handler handler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://支付宝支付结果
                    PayResult payResult = new PayResult((String) msg.obj);
                    // Assets are refreshed and progress is dismissed whatever the status, so a
                    // failed or pending payment also updates the remaining count.
                    assetPresenter.getUserAsset();
                    String resultInfo = payResult.getResult();
                    dissmissProgressDlg();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {//9000表示支付成功
                        Logutil.printD("alipay success");
                        // The toast and navigation are delayed 300 ms; a successful payment opens
                        // the chat with the purchased count and send set to true.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showCustomToast("支付成功");
                                ARouter.getInstance()
                                        .build("/app/managerchat")
                                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                        .withInt("num", serviceNum)
                                        .withBoolean("send", true)
                                        .navigation(ManagerActivity.this);
                            }
                        }, 300);
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {//8000表示支付结果确认中
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showCustomToast("支付结果确认中");
                                }
                            }, 300);
                        } else {//其他表示支付失败
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showCustomToast("支付失败");
                                }
                            }, 300);
                        }
                    }
                    break;
                case 2:
                    // Banner exits can post message 2 after the screen is destroyed, and this
                    // check stops new views being added then. isDestroyed needs API 17, hence the
                    // annotation.
                    if (!isDestroyed()) {
                        slideView();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onPayButler(NetWordResult result) {
        // The same result JSON is parsed as PayOrderResult for Alipay and again as WeChatPayModel
        // for WeChat.
        PayOrderResult result1 = GsonUtil.GsonToBean(result.getResult(), PayOrderResult.class);
        if (payIndex == 0) {
            // The handler passed here is the one whose message 1 branch handles the Alipay result.
            PayUtil.aliPay(this, handler, result1.getRequestUrl());
        } else if (payIndex == 1) {
            WeChatPayModel model = GsonUtil.GsonToBean(result.getResult(), WeChatPayModel.class);
            if (null == model) return;
            // When wxPay returns false, the user is told to install or update WeChat and progress
            // is dismissed. On true the progress dialog stays until a WXPAY_DISSMISS broadcast or
            // onMessageShow closes it.
            if (!PayUtil.wxPay(ManagerActivity.this, model.getWeprepay())) {
                showCustomToast("检查是否安装/更新微信客户端");
                dissmissProgressDlg();
            }
        }
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onGetButlerRecord(NetWordResult result) {
        // Restarts the banner cycle from the first record with the new data, makes the container
        // visible and sends message 2 to show the first banner.
        currentBannerPos = 0;
        ArrayList<ButlerBannerVo> data = (ArrayList<ButlerBannerVo>) GsonUtil.GsonToList(result.getResult(), ButlerBannerVo.class);
        bannerData.clear();
        bannerData.addAll(data);
        rl_contair.setVisibility(View.VISIBLE);
        handler.sendEmptyMessage(2);
    }

    @Override
    public void onMessageShow(String message) {
        // Any presenter message ends a pending payment's progress dialog before showing the text.
        dissmissProgressDlg();
        showCustomToast(message);
    }

    /**
     * Rounds up at two decimals (away from zero) using the exact binary value of d, then drops the
     * fraction when it is whole: 30.0 gives "30", 0.125 gives "0.13" and 19.5 gives "19.5".
     */
    public static String formatDouble(double d) {
        BigDecimal bg = new BigDecimal(d);
        double doubleValue = bg.setScale(2, RoundingMode.UP).doubleValue();
        // Math.round equals the value only for whole numbers, which are printed through a long to
        // avoid a trailing ".0".
        if (Math.round(doubleValue) - doubleValue == 0) {
            return String.valueOf((long) doubleValue);
        }
        return String.valueOf(doubleValue);
    }

    /**
     * Adds one ManagerBannerView for the current record. Its exit callback sends message 2, which
     * calls this method again, so banners keep cycling. With 3 records and currentBannerPos 4,
     * record 4 % 3 = 1 is shown.
     */
    private void slideView() {
        if (bannerData.isEmpty()) return;
        ButlerBannerVo vo = bannerData.get(currentBannerPos % bannerData.size());
        ManagerBannerView view = new ManagerBannerView(this, vo.getFace(), vo.getContent(), new ManagerBannerView.ExitListener() {
            @Override
            public void exit() {
                handler.sendEmptyMessage(2);
            }
        });
        rl_contair.addView(view);
        view.setY(0);
        // Slides the banner up over 500 ms, from 36dp below its place to its place.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, ScreenUtil.dip2px(this, 36), 0);
        translateAnimation.setDuration(500);
        view.startAnimation(translateAnimation);
        currentBannerPos++;
    }

    @Override
    public void onGetUserAsset(AssetVo assetVo) {
        UserLoginModel user = UserUtil.user();
        user.setAssetVo(assetVo);
        UserUtil.saveUserMine(user);
        tv_status.setText(UserUtil.user().getAssetVo().getButlers() > 0 ? "剩余" + UserUtil.user().getAssetVo().getButlers() + "次服务" : "未开通");
    }
}
