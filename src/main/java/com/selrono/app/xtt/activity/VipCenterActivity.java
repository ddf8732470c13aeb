/*
 * Shows the membership purchase screen: the user's avatar, name and VIP state, three plan cards
 * filled from the server, a choice of Alipay or WeChat Pay, and an auto-advancing banner. onCreate
 * reads the injected "show" extra, binds views, builds both presenters and requests the plans;
 * onGetVipItem then fills the cards and selects the first one. Confirming sends payVip with the
 * chosen pay method and plan, and onPayOrder hands the returned order to PayUtil. PayUtil.aliPay
 * gets the handler, whose message 1 carries the pay result string, while a RECHARGE_SUCCESS
 * broadcast also reports success. Both paths reload the user detail, and onGetUser stores it and
 * redraws the header through initView.
 */
package com.selrono.app.xtt.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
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
import com.selrono.app.baselibrary.utils.ActivityCollector;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.adapter.VipActivityBannerAdapter;
import com.selrono.app.xtt.enums.OrderTypeEnum;
import com.selrono.app.xtt.enums.SourceTypeEnum;
import com.selrono.app.xtt.model.UserLoginModel;
import com.selrono.app.xtt.model.VipItemModel;
import com.selrono.app.xtt.mvp.userdetail.UserDetailPresenter;
import com.selrono.app.xtt.mvp.userdetail.UserDetailViews;
import com.selrono.app.xtt.mvp.vip.VipItemPresenter;
import com.selrono.app.xtt.mvp.vip.VipViews;
import com.selrono.app.xtt.network.model.PayOrderResult;
import com.selrono.app.xtt.network.model.PayResult;
import com.selrono.app.xtt.network.model.RecommendModel;
import com.selrono.app.xtt.network.model.VipItemResult;
import com.selrono.app.xtt.network.model.WeChatPayModel;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.PayUtil;
import com.selrono.app.xtt.util.UserUtil;
import com.selrono.app.xtt.view.CircleColorDrawable;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

import java.util.ArrayList;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 会员购买中心
 */

@Route(path = "/app/vipcenter")
public class VipCenterActivity extends BaiduBaseActivity implements UserDetailViews, VipViews {

    @BindView(R.id.viewpager_indicator)
    ViewPagerIndicator mIndicatorLine;

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.img_vip)
    ImageView img_vip;

    @BindView(R.id.tv_vip_tag)
    TextView tv_vip_tag;
    @BindView(R.id.view_vip_head)
    View view_vip_head;

    /**
     * Refetches the logged-in user after a payment; the answer comes back through onGetUser.
     */
    private UserDetailPresenter userDetailPresenter;

    /**
     * Live only between registerReceiver in onCreate and unregisterReceiver in onDestroy.
     * RECHARGE_SUCCESS toasts and refetches the user. WXPAY_DISSMISS only closes the progress
     * dialog that the confirm button opened.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logutil.printD("action:" + action);
            switch (action) {
                case "com.selrono.app.xtt.RECHARGE_SUCCESS":
                    showCustomToast("支付成功");
                    // The current user id is passed as both arguments, so the user's own detail is
                    // requested.
                    userDetailPresenter.getUserDetail(UserUtil.user().getUser().getUserId(), UserUtil.user().getUser().getUserId());
                    break;
                case "com.selrono.app.xtt.WXPAY_DISSMISS":
                    dissmissProgressDlg();
                    break;
            }
        }
    };

    /**
     * Filled from the "show" extra by ARouter.inject in onCreate, with false as the default. When
     * true, initView shows the "跳过" button, whose click leaves for the home screen.
     */
    @Autowired
    boolean show;
    private VipActivityBannerAdapter adapter;


    @BindView(R.id.iv_ali)
    ImageView iv_ali;
    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;


    @BindView(R.id.ll_year)
    LinearLayout ll_year;

    @BindView(R.id.ll_3month)
    LinearLayout ll_3month;


    @BindView(R.id.ll_month)
    LinearLayout ll_month;


    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.tv_year1)
    TextView tv_year1;

    @BindView(R.id.tv_year2)
    TextView tv_year2;

    @BindView(R.id.tv_year3)
    TextView tv_year3;

    @BindView(R.id.tv_3month1)
    TextView tv_3month1;

    @BindView(R.id.tv_3month2)
    TextView tv_3month2;

    @BindView(R.id.tv_3month3)
    TextView tv_3month3;


    @BindView(R.id.tv_month1)
    TextView tv_month1;

    @BindView(R.id.tv_month2)
    TextView tv_month2;


    @BindView(R.id.tv_year_unit)
    TextView tv_year_unit;
    @BindView(R.id.tv_3month_unit)
    TextView tv_3month_unit;
    @BindView(R.id.tv_month_unit)
    TextView tv_month_unit;

    /**
     * Plans in server order. Index setMenu - 1 picks the plan sent on confirm, so entry 0 backs
     * the year card, 1 the three-month card and 2 the month card.
     */
    private ArrayList<VipItemModel> vipItemModels = new ArrayList<>();

    private VipItemPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_center);
        // Must run before initView reads show, which happens a few lines below.
        ARouter.getInstance().inject(this);
        userDetailPresenter = new UserDetailPresenter(this);

        // Views must be bound before initView and before any presenter callback writes to them.
        ButterKnife.bind(this);
        fullScreen(true);
        presenter = new VipItemPresenter(this);
        initView();
        // Answered through onGetVipItem, which fills the cards and selects the year plan.
        presenter.getVipItem();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.selrono.app.xtt.RECHARGE_SUCCESS");
        intentFilter.addAction("com.selrono.app.xtt.WXPAY_DISSMISS");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @OnClick(value = {R.id.img_back, R.id.ll_wechat, R.id.ll_month, R.id.tv_confirm, R.id.ll_year, R.id.tv_right, R.id.ll_ali, R.id.ll_3month})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right:
                // Clears the tracked activity stack, then opens home with SINGLE_TOP and
                // CLEAR_TOP.
                ActivityCollector.clearAll();
                ARouter.getInstance().build("/app/home").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
                break;
            case R.id.ll_ali:
                // 0 means Alipay and 1 means WeChat. The same value is sent to payVip and picks
                // the branch in onPayOrder. Only the two icons change here.
                payIndex = 0;
                iv_ali.setImageResource(R.mipmap.icon_pay_selected);
                iv_wechat.setImageResource(R.mipmap.icon_pay_unselected);
                break;
            case R.id.ll_wechat:
                payIndex = 1;
                iv_wechat.setImageResource(R.mipmap.icon_pay_selected);
                iv_ali.setImageResource(R.mipmap.icon_pay_unselected);

                break;
            case R.id.ll_year:
                // Card numbers are 1 = year, 2 = three months, 3 = month, matching the
                // vipItemModels index plus one.
                setMenu(1);
                break;
            case R.id.ll_3month:
                setMenu(2);
                break;

            case R.id.ll_month:
                setMenu(3);

                break;
            case R.id.tv_confirm:
                // The dialog stays open until a pay result, a WXPAY_DISSMISS broadcast, or a
                // failed WeChat launch closes it.
                showProgressDlg();
                // Plans must have loaded first: with vipItemModels empty, get(setMenu - 1) throws
                // IndexOutOfBoundsException. Example: the three-month card sets setMenu 2, which
                // sends the item id of entry 1.
                presenter.payVip(UserUtil.user().getUser().getUserId(), payIndex, vipItemModels.get(setMenu - 1).getItemId(), OrderTypeEnum.TYPE_1.getType(), SourceTypeEnum.TYPE_1.getType());
                break;

        }
    }

    /**
     * Created on the main thread, so the pay callback and banner timers all run on the UI thread.
     * Message 1 carries a pay result. Message 4 is the first banner turn posted by initView.
     * Message 3 is posted by the page listener, and message 5 is a follow-up turn posted by
     * message 3.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);
                    // Refetches the user whatever the status, so the header follows the server's
                    // VIP state even on failure or pending.
                    userDetailPresenter.getUserDetail(UserUtil.user().getUser().getUserId(), UserUtil.user().getUser().getUserId());

                    String resultInfo = payResult.getResult();
                    dissmissProgressDlg();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showCustomToast("支付成功");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        showCustomToast("支付结果确认中");

                    } else {
                        showCustomToast("支付失败");
                    }
                    break;
                case 4:
                case 5:
                    // Moves to the next page, wrapping after page 8. Example: from page 3 it moves
                    // to 4 with animation; from page 8 (8+1)%9 = 0, so it jumps to page 0 without
                    // animation. Messages 4 and 5 never post themselves again.
                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % 9, (viewPager.getCurrentItem() + 1) % 9 == 0 ? false : true);
                    break;
                case 3:
                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % 9, (viewPager.getCurrentItem() + 1) % 9 == 0 ? false : true);
                    // Reads the page after the move. From page 6 the banner lands on 7, and
                    // (7+1)%9 = 8 is not 0, so another turn follows in 5 seconds. From page 7 it
                    // lands on 8, and (8+1)%9 = 0, so no message 5 is posted.
                    if ((viewPager.getCurrentItem() + 1) % 9 != 0) {
                        handler.sendEmptyMessageDelayed(5, 5000);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Runs from onCreate and again from onGetUser after each user refresh. Every run re-sets the
     * adapter and listener and posts another message 4. It needs a logged-in user, since every
     * UserUtil.user().getUser() call here dereferences the result.
     */
    private void initView() {
        Logutil.printD("userModel:" + GsonUtil.GsonToString(UserUtil.user()));
        Logutil.printD("userModel:" + GsonUtil.GsonToString(UserUtil.user().getUser()));
        Logutil.printD("userModel:" + GsonUtil.GsonToString(UserUtil.user().getUser().getVipEndTime()));
        rl_title.setBackgroundColor(Color.TRANSPARENT);
        tv_title.setText("会员中心");

        Glide.with(VipCenterActivity.this).load(UserUtil.user().getUser().getFace()).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(new CircleColorDrawable(AppUtil.getColor()))).into(img_head);
        // Names longer than 8 characters are cut. Example: a 10-character name shows its first 8
        // plus "...", while an 8-character name shows whole.
        tv_name.setText(UserUtil.user().getUser().getUserName().length() > 8 ? (UserUtil.user().getUser().getUserName().substring(0, 8) + "...") : UserUtil.user().getUser().getUserName());
        // getVip() == 1 is treated as VIP. Both branches set all four header views, so a redraw
        // after payment switches cleanly between the VIP and non-VIP looks.
        if (UserUtil.user().getUser().getVip() == 1) {
            tv_name.setTextColor(0xfff0d0ac);
            img_vip.setVisibility(View.VISIBLE);
            // Expiry date formatted by StringUtil.getVipEndTime.
            tv_vip_tag.setText("到期时间:" + StringUtil.getVipEndTime(UserUtil.user().getUser().getVipEndTime()));
            view_vip_head.setVisibility(View.VISIBLE);
        } else {
            view_vip_head.setVisibility(View.GONE);
            tv_name.setTextColor(Color.WHITE);
            // Non-VIP prompt: "become a member to enjoy nine privileges".
            tv_vip_tag.setText("成为会员  即可享受九大特权");
            img_vip.setVisibility(View.GONE);
        }


        // When false, tv_right keeps its layout state; this code only ever shows it.
        if (show) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("跳过");
        }


        adapter = new VipActivityBannerAdapter(VipCenterActivity.this, this.viewPager);
        this.viewPager.setAdapter(adapter);

        // Keeps two pages on each side of the current one alive.
        this.viewPager.setOffscreenPageLimit(2);
        this.mIndicatorLine.a(this.viewPager);


        // setOnPageChangeListener replaces the earlier listener, so repeated initView calls leave
        // a single listener.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Drops pending message 3 while a page is moving, so an automatic turn cannot fire
                // mid-scroll.
                handler.removeMessages(3);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Every state change, whether dragging, settling or idle, queues a message 3 for 5
                // seconds later. Extras are removed by the next onPageScrolled.
                handler.sendEmptyMessageDelayed(3, 5000);
            }
        });

        // Starts the rotation: the first automatic turn comes 5 seconds after the view is set up.
        handler.sendEmptyMessageDelayed(4, 5000);

    }

    /**
     * Starts at 1, so WeChat is the pay method until Alipay is tapped.
     */
    private int payIndex = 1;
    /**
     * Shares its name with the method below.
     */
    private int setMenu = 1;//1 ll_year 2 ll_3month 3 ll_month

    /**
     * Stores the selected card for the confirm button and gives that card the selected background
     * and accent colours, while the other two are greyed. A value outside 1..3 is stored but
     * changes no view. The month card has only two price texts, so it has no third colour to set.
     */
    private void setMenu(int menu) {
        setMenu = menu;
        switch (menu) {
            case 1:

                ll_year.setBackgroundResource(R.drawable.bg_vip_selected);
                ll_3month.setBackgroundResource(R.drawable.bg_vip_unselected);
                ll_month.setBackgroundResource(R.drawable.bg_vip_unselected);


                tv_year1.setTextColor(0xffe2c09a);
                tv_year_unit.setTextColor(0xffe2c09a);

                tv_year2.setTextColor(0xffe2c09a);
                tv_year3.setTextColor(0xfff3d5b4);
                tv_3month1.setTextColor(0xff353535);
                tv_3month_unit.setTextColor(0xff656565);
                tv_3month2.setTextColor(0xff353535);
                tv_3month3.setTextColor(0xffb0b0b0);
                tv_month1.setTextColor(0xff353535);
                tv_month_unit.setTextColor(0xff656565);
                tv_month2.setTextColor(0xff353535);

                break;
            case 2:
                ll_3month.setBackgroundResource(R.drawable.bg_vip_selected);
                ll_year.setBackgroundResource(R.drawable.bg_vip_unselected);
                ll_month.setBackgroundResource(R.drawable.bg_vip_unselected);


                tv_3month1.setTextColor(0xffe2c09a);
                tv_3month_unit.setTextColor(0xffe2c09a);
                tv_3month2.setTextColor(0xffe2c09a);
                tv_3month3.setTextColor(0xfff3d5b4);
                tv_year1.setTextColor(0xff353535);
                tv_year_unit.setTextColor(0xff656565);
                tv_year2.setTextColor(0xff353535);
                tv_year3.setTextColor(0xffb0b0b0);
                tv_month1.setTextColor(0xff353535);
                tv_month_unit.setTextColor(0xff656565);
                tv_month2.setTextColor(0xff353535);


                break;

            case 3:

                ll_month.setBackgroundResource(R.drawable.bg_vip_selected);
                ll_year.setBackgroundResource(R.drawable.bg_vip_unselected);
                ll_3month.setBackgroundResource(R.drawable.bg_vip_unselected);

                tv_month1.setTextColor(0xffe2c09a);
                tv_month_unit.setTextColor(0xffe2c09a);
                tv_month2.setTextColor(0xffe2c09a);
                tv_3month1.setTextColor(0xff353535);
                tv_3month_unit.setTextColor(0xff656565);
                tv_3month2.setTextColor(0xff353535);
                tv_3month3.setTextColor(0xffb0b0b0);
                tv_year1.setTextColor(0xff353535);
                tv_year_unit.setTextColor(0xff656565);
                tv_year2.setTextColor(0xff353535);
                tv_year3.setTextColor(0xffb0b0b0);
                break;
        }
    }

    /**
     * Copies six parts of the fresh response into the stored UserLoginModel rather than replacing
     * it, so any other parts of the stored model stay as they were. It then saves the model and
     * redraws the header.
     */
    @Override
    public void onGetUser(RecommendModel recommendModel, NetWordResult netWordResult) {

        UserLoginModel newData = GsonUtil.GsonToBean(netWordResult.getResult(), UserLoginModel.class);
        UserLoginModel user = UserUtil.user();

        user.setUser(newData.getUser());
        user.setLikeStandard(newData.getLikeStandard());
        user.setUserAuth(newData.getUserAuth());
        user.setUserDetail(newData.getUserDetail());
        user.setUserStats(newData.getUserStats());
        user.setPhotoAlbums(newData.getPhotoAlbums());
        UserUtil.saveUserMine(user);


        initView();
    }

    /**
     * Expects at least three entries: 0 for the year card, 1 for three months, 2 for the month
     * card. Each card shows its count, its unit and a monthly price; a unit price of 15 renders as
     * "￥15/月". Only the year and three-month cards also get a total. Ends by selecting the year
     * card, so a reload resets the choice.
     */
    @Override
    public void onGetVipItem(VipItemResult vipItemResult) {
        vipItemModels.clear();
        vipItemModels.addAll(vipItemResult.getData());
        tv_year1.setText(vipItemResult.getData().get(0).getDateNum() + "");
        tv_year_unit.setText(vipItemResult.getData().get(0).getDateUnit());
        tv_year2.setText("￥" + vipItemResult.getData().get(0).getUnitRmb() + "/月");
        tv_year3.setText("￥" + vipItemResult.getData().get(0).getRmb());
        tv_3month1.setText(vipItemResult.getData().get(1).getDateNum() + "");
        tv_3month_unit.setText(vipItemResult.getData().get(1).getDateUnit());
        tv_3month2.setText("￥" + vipItemResult.getData().get(1).getUnitRmb() + "/月");
        tv_3month3.setText("￥" + vipItemResult.getData().get(1).getRmb());
        tv_month1.setText(vipItemResult.getData().get(2).getDateNum() + "");
        tv_month_unit.setText(vipItemResult.getData().get(2).getDateUnit());
        tv_month2.setText("￥" + vipItemResult.getData().get(2).getUnitRmb() + "/月");
        setMenu(1);

    }

    @Override
    public void onPayOrder(NetWordResult netWordResult) {
        // The same result string is parsed twice: as PayOrderResult for Alipay's requestUrl, and
        // as WeChatPayModel for the WeChat prepay data.
        PayOrderResult payOrderResult = GsonUtil.GsonToBean(netWordResult.getResult(), PayOrderResult.class);
        if (payIndex == 0) {
            // The handler goes with the order, so the Alipay outcome returns as message 1.
            PayUtil.aliPay(VipCenterActivity.this, handler, payOrderResult.getRequestUrl());
        } else if (payIndex == 1) {
            WeChatPayModel weChatPayModel = GsonUtil.GsonToBean(netWordResult.getResult(), WeChatPayModel.class);
            if (weChatPayModel == null) return;
            // A false return from wxPay shows a prompt to install or update WeChat and closes the
            // dialog opened on confirm.
            if (!PayUtil.wxPay(VipCenterActivity.this, weChatPayModel.getWeprepay())) {
                showCustomToast("检查是否安装/更新微信客户端");
                dissmissProgressDlg();
            }
        }
    }

    @Override
    public void onMessageShow(String s) {
        // Presenter messages are shown as toasts.
        showCustomToast(s);
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }
}
