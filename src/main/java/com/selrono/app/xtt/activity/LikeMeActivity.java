package com.selrono.app.xtt.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.adapter.LikeMeAdapter;
import com.selrono.app.xtt.dialog.ActivityVipDialog;
import com.selrono.app.xtt.model.UserLoginModel;
import com.selrono.app.xtt.mvp.likeme.LikeMePresenter;
import com.selrono.app.xtt.mvp.likeme.LikeMeViews;
import com.selrono.app.xtt.mvp.userdetail.UserDetailPresenter;
import com.selrono.app.xtt.mvp.userdetail.UserDetailViews;
import com.selrono.app.xtt.mvp.vip.VipItemPresenter;
import com.selrono.app.xtt.mvp.vip.VipViews;
import com.selrono.app.xtt.network.model.PayOrderResult;
import com.selrono.app.xtt.network.model.PayResult;
import com.selrono.app.xtt.network.model.RecommendModel;
import com.selrono.app.xtt.network.model.UserBasicResponseModel;
import com.selrono.app.xtt.network.model.VipItemResult;
import com.selrono.app.xtt.network.model.WeChatPayModel;
import com.selrono.app.xtt.util.PayUtil;
import com.selrono.app.xtt.util.UserUtil;
import com.selrono.app.xtt.view.NiuRecycleView;

import java.util.ArrayList;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/app/likeme")
public class LikeMeActivity extends BaiduBaseActivity implements LikeMeViews, UserDetailViews, VipViews{

    /**
     * Filled from the "source" Intent extra by ARouter injection in onCreate; it selects list mode
     * 1, 2 or 3 and is sent with every list request.
     */
    @Autowired
    int source;

    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    @BindView(R.id.img_nodata)
    ImageView img_nodata;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.rlv)
    NiuRecycleView rlv;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Page size sent with each request; a returned batch of exactly this size tells the list that
     * more may follow.
     */
    private static int SIZE = 10;
    /**
     * 1-based page number; the load-more callback increments it before requesting, so the second
     * request asks for page 2.
     */
    private int page = 1;
    private LikeMeAdapter adapter;
    /**
     * Registered in onCreate for exactly these two actions and unregistered in onDestroy.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                // WeChat success path: closes the VIP dialog and fetches own details again, which
                // onGetUser then saves.
                case "com.selrono.app.xtt.RECHARGE_SUCCESS":
                    showCustomToast("支付成功");
                    dissVipDialog();
                    userDetailPresenter.getUserDetail(UserUtil.user().getUser().getUserId(), UserUtil.user().getUser().getUserId());//更新自己的信息
                    break;
                // Only clears the progress dialog; this action shows no result.
                case "com.selrono.app.xtt.WXPAY_DISSMISS":
                    dissmissProgressDlg();
                    break;
            }
        }
    };
    private LikeMePresenter presenter;
    private VipItemPresenter vipItemPresenter;
    private UserDetailPresenter userDetailPresenter;
    private ActivityVipDialog vipDialog;
    private ArrayList<UserBasicResponseModel> data = new ArrayList<>();
    /**
     * Payment method set through setPayIndex: 0 for aliPay, 1 for WeChat; the default -1 makes
     * onPayOrder do nothing.
     */
    private int payIndex = -1;
    /**
     * Passed to PayUtil.aliPay in onPayOrder; a message with what 1 carries the raw result string
     * that PayResult parses.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Both dialogs are closed before the status is checked, so they close on every
                    // outcome.
                    dissVipDialog();
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    dissmissProgressDlg();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showCustomToast("支付成功");
                        userDetailPresenter.getUserDetail(UserUtil.user().getUser().getUserId(),UserUtil.user().getUser().getUserId());//更新自己的信息
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        showCustomToast("支付结果确认中");
                    } else {
                        showCustomToast("支付失败");
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_me);
        fullScreen(true);
        presenter = new LikeMePresenter(this);
        vipItemPresenter = new VipItemPresenter(this);
        userDetailPresenter = new UserDetailPresenter(this);
        // Views must be bound and source injected before initView reads tv_title and source;
        // otherwise source would still be 0 and getMyTitle would return "".
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initView();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.selrono.app.xtt.RECHARGE_SUCCESS");
        filter.addAction("com.selrono.app.xtt.WXPAY_DISSMISS");
        registerReceiver(broadcastReceiver, filter);
        // The progress dialog opened here is closed by onLoadData or onMessageShow.
        showProgressDlg();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Only starts the VIP item request; the dialog appears later, in onGetVipItem.
     */
    public void showVipDlg() {
        vipItemPresenter.getVipItem();
    }


    public void setPayIndex(int payIndex) {
        this.payIndex = payIndex;
    }

    private void initView() {
        tv_title.setText(getMyTitle(source));
        adapter = new LikeMeAdapter(this, data);
        rlv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rlv.setAdapter(adapter);
        // Each load-more event increments page and requests the next SIZE items for the same
        // source and current user.
        rlv.setLoadMoreListener(new NiuRecycleView.AutoLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                presenter.requestList(source, page, UserUtil.user().getUser().getUserId(), SIZE);
            }
        });
        presenter.requestList(source, page, UserUtil.user().getUser().getUserId(), SIZE);
    }

    /**
     * Returns the title for mode i and, as a side effect, sets the matching empty-state text and
     * image. For example, i = 2 gives "我喜欢" with ilike_nodata and img_nolike. Any other value
     * returns "" and leaves the empty-state views unchanged.
     */
    private String getMyTitle(int i) {
        String title = "";
        switch (i){
            case 1:
                title = "喜欢我";
                tv_nodata.setText(R.string.likeme_nodata);
                img_nodata.setImageResource(R.mipmap.img_nolikeme);
                break;
            case 2:
                title = "我喜欢";
                tv_nodata.setText(R.string.ilike_nodata);
                img_nodata.setImageResource(R.mipmap.img_nolike);
                break;
            case 3:
                title = "看过我";
                img_nodata.setImageResource(R.mipmap.img_nolookme);
                tv_nodata.setText(R.string.lookne_nodata);
                break;
        }
        return title;
    }

    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void onLoadData(ArrayList<UserBasicResponseModel> d) {
        dissmissProgressDlg();
        // The empty-state panel is hidden on the first non-empty batch; an empty batch leaves
        // visibility as it was.
        if (d.size() != 0) {
            ll_nodata.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
        }
        // Items are appended, never replaced, so pages accumulate in the list the adapter was
        // built with.
        for (UserBasicResponseModel model : d) {
            data.add(model);
        }
        // A full batch signals that more may exist: 10 items passes true, 7 passes false.
        rlv.notifyLoadMoreSuccessful(d.size() == SIZE);
    }

    @Override
    public void onMessageShow(String m) {
        // Errors also close the progress dialog, so a failed first load does not leave it showing.
        dissmissProgressDlg();
        showCustomToast(m);
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onGetVipItem(final VipItemResult result) {
        // Builds a dialog only when none is open, so results that arrive while one is showing are
        // dropped; the dismiss listener clears the field so the next request can build a fresh
        // dialog.
        if (vipDialog == null) {
            vipDialog = new ActivityVipDialog(this, this, ActivityVipDialog.LIKEME, 0, vipItemPresenter, result.getData()).builder();
            vipDialog.setListener(new ActivityVipDialog.DismissListener() {
                @Override
                public void dismiss() {
                    vipDialog = null;
                }
            });
            vipDialog.show();
        }
    }

    @Override
    public void onPayOrder(NetWordResult result) {
        // The same result is parsed twice: as PayOrderResult for the aliPay request URL, and as
        // WeChatPayModel for WeChat.
        PayOrderResult payResult = GsonUtil.GsonToBean(result.getResult(), PayOrderResult.class);
        if (payIndex == 0) {
            final String orderInfo = payResult.getRequestUrl();
            PayUtil.aliPay(this, handler, orderInfo);
        } else if (payIndex == 1) {
            WeChatPayModel wePayResult = GsonUtil.GsonToBean(result.getResult(), WeChatPayModel.class);
            // A result that does not parse as WeChatPayModel ends here with no message.
            if (wePayResult == null) {
                return;
            }
            // When WeChat starts, the progress dialog stays open until the WXPAY_DISSMISS
            // broadcast closes it.
            if (PayUtil.wxPay(this, wePayResult.getWeprepay())) {
            } else {
                showCustomToast("检查是否安装/更新微信客户端");
                dissmissProgressDlg();
            }
        }
    }

    /**
     * Does nothing when no dialog exists.
     */
    private void dissVipDialog() {
        if (vipDialog != null) {
            vipDialog.dismiss();
        }
    }

    /**
     * selfModel is not used; the response is parsed as UserLoginModel, its seven sections are
     * copied into the stored login model, and the result is persisted through
     * UserUtil.saveUserMine.
     */
    @Override
    public void onGetUser(RecommendModel selfModel, NetWordResult result) {
        UserLoginModel model = GsonUtil.GsonToBean(result.getResult(), UserLoginModel.class);
        //更新我的相关信息
        UserLoginModel myModel = UserUtil.user();
        myModel.setUser(model.getUser());
        myModel.setLikeStandard(model.getLikeStandard());
        myModel.setUserAuth(model.getUserAuth());
        myModel.setUserDetail(model.getUserDetail());
        myModel.setUserStats(model.getUserStats());
        myModel.setPhotoAlbums(model.getPhotoAlbums());
        myModel.setAssetVo(model.getAssetVo());
        UserUtil.saveUserMine(myModel);
    }
}
