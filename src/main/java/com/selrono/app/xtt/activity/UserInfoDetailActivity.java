/*
 * Shows another user's profile inside a RecommendView with a collapsing toolbar, and lets the
 * viewer like that user, open a chat with them or buy a VIP item. onCreate fills the routed
 * fields, binds the views and builds the screen, and UserDetailPresenter answers through
 * onGetUser. Payments go through setPayIndex and onPayOrder and finish either in the Alipay
 * handler or in the broadcast receiver. On success both paths set nowIndex to 1 and refetch the
 * viewer's own details, so onGetUser saves them as the stored user instead of drawing the profile.
 * The receiver is registered in onCreate and unregistered in onDestroy.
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
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.selrono.app.baselibrary.utils.SystemUtil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.dialog.ActivityVipDialog;
import com.selrono.app.xtt.enums.BehaviorEnum;
import com.selrono.app.xtt.model.UserLoginModel;
import com.selrono.app.xtt.mvp.recommend.RecommendPresenter;
import com.selrono.app.xtt.mvp.recommend.RecommendViews;
import com.selrono.app.xtt.mvp.userdetail.UserDetailPresenter;
import com.selrono.app.xtt.mvp.userdetail.UserDetailViews;
import com.selrono.app.xtt.mvp.vip.VipItemPresenter;
import com.selrono.app.xtt.mvp.vip.VipViews;
import com.selrono.app.xtt.network.model.PayOrderResult;
import com.selrono.app.xtt.network.model.PayResult;
import com.selrono.app.xtt.network.model.RecommendModel;
import com.selrono.app.xtt.network.model.VipItemResult;
import com.selrono.app.xtt.network.model.WeChatPayModel;
import com.selrono.app.xtt.util.PayUtil;
import com.selrono.app.xtt.util.UserUtil;
import com.selrono.app.xtt.view.RecommendView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.util.ArrayList;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/app/userdetail")
public class UserInfoDetailActivity extends BaiduBaseActivity implements RecommendViews, UserDetailViews, VipViews {
    @BindView(R.id.rl_parent)
    RelativeLayout rl_parent;
    private RecommendView view;
    @Autowired
    boolean noJump;
    @Autowired
    long toUserId;
    @Autowired
    String toUserName;
    private TextView tv_title;
    private AppBarLayout appBarLayout;
    private ImageView img_back;
    private CollapsingToolbarLayout coll_layout;
    private Toolbar toolbar;

    private ActivityVipDialog vipDialog;

    private VipItemPresenter vipItemPresenter;
    private RecommendPresenter recommendPresenter;
    @Autowired
    boolean self;
    private int viewpagerIndex;
    private UserDetailPresenter presenter;
    private String toUserImId;
    private int nowIndex;
    /**
     * Reacts to the two payment broadcasts: a recharge success closes the VIP dialog and refreshes
     * the viewer's own account, while the WeChat dismiss action only closes the progress dialog.
     */
    private BroadcastReceiver broadcastReceiver =new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()){
                case "com.selrono.app.xtt.RECHARGE_SUCCESS":
                    showCustomToast("支付成功");
                    dissVipDialog();
                    // Passing the viewer's id as both arguments fetches their own details, and
                    // nowIndex 1 makes onGetUser store them rather than show them as the profile.
                    nowIndex = 1;
                    presenter.getUserDetail(UserUtil.user().getUser().getUserId(),UserUtil.user().getUser().getUserId());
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
        setContentView(R.layout.activity_user_info_detail);
        // Must run before initView, which reads toUserName, toUserId and noJump from the fields
        // this fills.
        ARouter.getInstance().inject(this);
        // Created before initView because initView calls presenter.getUserDetail.
        presenter = new UserDetailPresenter(this);
        fullScreen(true);
        // Binding fills rl_parent and img_like, which initView and onGetUser use.
        ButterKnife.bind(this);
        initView();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.selrono.app.xtt.RECHARGE_SUCCESS");
        intentFilter.addAction("com.selrono.app.xtt.WXPAY_DISSMISS");
        registerReceiver(broadcastReceiver,intentFilter);
        // When the profile is the viewer's own, either through the self extra or a matching user
        // id, the ll_icon row is removed and view.hideView() hides part of the profile view.
        if (self || UserUtil.user().getUser().getUserId() == toUserId){
            findViewById(R.id.ll_icon).setVisibility(View.GONE);
            view.hideView();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    private void initView() {
        // The toolbar, app bar, back button and title all live inside this RecommendView, so they
        // are looked up on it and not on the activity layout.
        view = new RecommendView(this, RecommendView.ACTIVITYSOUCE, null, this,noJump);
        toolbar = view.findViewById(R.id.toolbar);
        appBarLayout = view.findViewById(R.id.appbar);
        img_back = view.findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(toUserName);
        toolbar.setTitle(toUserName);
        toolbar.setTitleTextColor(Color.parseColor("#333333"));
        coll_layout = view.findViewById(R.id.coll_layout);
        // The collapsing layout's own title stays empty and transparent; tv_title shows the name
        // instead, and the app bar listener below fades it in or out.
        coll_layout.setTitle("");
        coll_layout.setCollapsedTitleTextColor(Color.TRANSPARENT);
        coll_layout.setExpandedTitleColor(Color.TRANSPARENT);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        rl_parent.addView(view);
        // Loads the target profile; the reply arrives in onGetUser while nowIndex is still 0.
        presenter.getUserDetail(UserUtil.user().getUser().getUserId(),toUserId);
        vipItemPresenter = new VipItemPresenter(this);
        recommendPresenter = new RecommendPresenter(this);
        // Records a USER_INFO visit from the viewer to this user, tagged with the device UDID.
        recommendPresenter.addBehavior(UserUtil.user().getUser().getUserId(),toUserId,BehaviorEnum.USER_INFO.getType(), 0,
                SystemUtil.getUDID(this));
        // The title is only visible once the app bar is collapsed; the back icon is white over the
        // expanded or middle header and black on the collapsed toolbar.
        view.setListener(new RecommendView.AppbarStateListener() {
            @Override
            public void stateExpanded() {
                tv_title.setTextColor(Color.TRANSPARENT);
                img_back.setImageResource(R.mipmap.icon_back_white);
            }

            @Override
            public void stateCollapsed() {
                tv_title.setTextColor(Color.parseColor("#333333"));
                img_back.setImageResource(R.mipmap.back_black);
            }

            @Override
            public void stateMiddle() {
                tv_title.setTextColor(Color.TRANSPARENT);
                img_back.setImageResource(R.mipmap.icon_back_white);
            }
        });

    }

    @BindView(R.id.img_like)
    ImageView img_like;
    @OnClick({R.id.img_like, R.id.img_message})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_like:
                // Sends a like with relation type 1; onLikeSuccess hides the button once it
                // succeeds.
                recommendPresenter.addRelation(toUserId,1);
                break;
            case R.id.img_message:
                ARouter.getInstance().build("/app/chat")
                        .withLong("toUserId", toUserId)
                        .withString("toUserName", toUserName)
                        .withString("groupId", TIMManager.getInstance().getConversation(TIMConversationType.C2C, toUserImId).getPeer())
                        .navigation(this);
                break;
        }
    }

    /**
     * Stores which page the VIP dialog should open on, then requests the items; the dialog itself
     * is built in onGetVipItem.
     */
    public void showVipDialog(int index) {
        this.viewpagerIndex = index;
        vipItemPresenter.getVipItem();
    }

    @Override
    public void onGetData(ArrayList<RecommendModel> recommendModels, long updateTime, String download) {

    }

    @Override
    public void noData() {

    }

    @Override
    public void onAddBehavior() {

    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onGetUser(RecommendModel recommendModel, NetWordResult result) {
        Logutil.printD("UserInfoDetail  result:"+ GsonUtil.GsonToString(result));
        // State 0 marks a banned account, so the screen closes instead of showing it.
        if (recommendModel.getUser().getState() == 0){
            //被封号
            showCustomToast("该用户违反社区规定已被封号");
            finish();
            return;
        }
        // nowIndex 1 means this reply is the viewer's own details fetched after a payment: each
        // part replaces the stored user's, which is then saved and the view reset.
        if (nowIndex == 1){
            UserLoginModel model = GsonUtil.GsonToBean(result.getResult(),UserLoginModel.class);
            UserLoginModel user = UserUtil.user();
            user.setUser(model.getUser());
            user.setLikeStandard(model.getLikeStandard());
            user.setUserAuth(model.getUserAuth());
            user.setUserDetail(model.getUserDetail());
            user.setUserStats(model.getUserStats());
            user.setPhotoAlbums(model.getPhotoAlbums());
            UserUtil.saveUserMine(user);
            view.resetData();
        }else {
            // likeState 1 means the viewer already likes this user, so the like button is hidden.
            if (recommendModel.getLikeState() == 1){
                //已关注
                img_like.setVisibility(View.GONE);
            }
            tv_title.setText(recommendModel.getUser().getUserName());
            view.setData(recommendModel);
            // Kept for the chat button, which looks up the C2C conversation by this id.
            toUserImId = recommendModel.getUser().getUserImId();
        }
    }

    @Override
    public void onMessageShow(String msg) {
        showCustomToast(msg);
    }

    @Override
    public void onLikeSuccess() {
        showCustomToast("你的喜欢已经送达");
        img_like.setVisibility(View.GONE);
    }


    @Override
    public void onGetVipItem(VipItemResult result) {
        // Only one dialog is built at a time; the dismiss listener clears the field so that a
        // later showVipDialog call can build a new one.
        if (vipDialog == null) {
            vipDialog = new ActivityVipDialog(this, this, ActivityVipDialog.USERINFODETAIL, viewpagerIndex, vipItemPresenter, result.getData()).builder();
            vipDialog .setListener(new ActivityVipDialog.DismissListener() {
                @Override
                public void dismiss() {
                    vipDialog = null;
                }
            });
            vipDialog.show();
        }
    }

    /**
     * Selected payment channel: 0 for Alipay, 1 for WeChat; with the default -1, onPayOrder parses
     * the result and does nothing else.
     */
    private int payIndex = -1;

    public void setPayIndex(int index){
        payIndex = index;
    }

    // 支付订单返回
    @Override
    public void onPayOrder(NetWordResult netWordResult) {
        PayOrderResult result = GsonUtil.GsonToBean(netWordResult.getResult(), PayOrderResult.class);
        if (payIndex == 0){
            // The handler is passed along; its handleMessage treats messages with what == 1 as
            // Alipay results.
            PayUtil.aliPay(this, handler, result.getRequestUrl());
        }else if (payIndex == 1){
            WeChatPayModel weChatPayModel = GsonUtil.GsonToBean(netWordResult.getResult(), WeChatPayModel.class);
            // The same result string is parsed a second time as a WeChat order; without a model
            // there is nothing to pay.
            if (weChatPayModel == null)
                return;
            boolean success = PayUtil.wxPay(this, weChatPayModel.getWeprepay());
            // On failure the progress dialog is closed here; otherwise it stays open until the
            // receiver gets WXPAY_DISSMISS.
            if (!success) {
                showCustomToast("检查是否安装/更新微信客户端");
                dissmissProgressDlg();
            }
        }

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Only what == 1 is handled; every other message goes straight to the default
            // handling.
            if (msg.what == 1) {
                dissVipDialog();
                PayResult payResult = new PayResult((String) msg.obj);

                payResult.getResult();
                dissmissProgressDlg();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    showCustomToast("支付成功");
                    // Same refresh as the recharge broadcast: nowIndex 1 routes the viewer's own
                    // details into the stored user.
                    nowIndex = 1;
                    presenter.getUserDetail(UserUtil.user().getUser().getUserId(),UserUtil.user().getUser().getUserId());
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    showCustomToast("支付结果确认中");
                } else {
                    showCustomToast("支付失败");

                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Does nothing when no dialog exists.
     */
    private void dissVipDialog(){
        if (vipDialog != null){
            vipDialog.dismiss();
        }
    }

}
