/*
 * Shows a paged list of WechatVo records for the logged-in user, fetched through MessagePresenter
 * and drawn by SwapAdapter in a load-more list. initView requests page 1 and opens a progress
 * dialog. Each load-more bumps page and requests the next 15 records. onGetData parses the result,
 * toggles the no-data text, appends to the shared list and tells the list whether more pages may
 * follow. onMessageShow closes the dialog and shows the message.
 */
package com.selrono.app.xtt.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.adapter.SwapAdapter;
import com.selrono.app.xtt.mvp.message.MessagePresenter;
import com.selrono.app.xtt.mvp.message.MessageViews;
import com.selrono.app.xtt.mvp.userdetail.UserDetailPresenter;
import com.selrono.app.xtt.network.model.WechatVo;
import com.selrono.app.xtt.util.UserUtil;
import com.selrono.app.xtt.view.NiuRecycleView;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;

@Route(path = "/app/swapwechat")
public class SwapWechatActivity extends BaiduBaseActivity implements MessageViews{
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rlv)
    NiuRecycleView rlv;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    /**
     * page counts from 1 and advances before each load-more request.
     */
    private int page=1;
    private static int SIZE=15;
    private MessagePresenter presenter;
    private SwapAdapter adapter;
    private UserDetailPresenter userDetailPresenter;
    /**
     * The adapter reads this same list, and onGetData only ever appends to it.
     */
    private ArrayList<WechatVo> data=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swap_wechat);
        fullScreen(true);
        presenter=new MessagePresenter(this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_title.setText("收微信");
        rlv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rlv.setLoadMoreListener(new NiuRecycleView.AutoLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is incremented before the call, so after page 1 the first load-more asks
                // for page 2.
                page++;
                presenter.getList(UserUtil.user().getUser().getUserId(),1,page,SIZE);
            }
        });
        adapter=new SwapAdapter(this,data);
        rlv.setAdapter(adapter);
        presenter.getList(UserUtil.user().getUser().getUserId(),1,page,SIZE);
        showProgressDlg();
    }

    @OnClick({R.id.img_back})
    public void onClick(View view){
        if(view.getId()==R.id.img_back){
            finish();
        }
    }
    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onInit(NetWordResult result) {

    }

    @Override
    public void onGetData(NetWordResult result) {
        dissmissProgressDlg();
        ArrayList<WechatVo> temp= (ArrayList<WechatVo>) GsonUtil.GsonToList(result.getResult(),WechatVo.class);
        // The placeholder shows only when the first page is empty. An empty later page keeps the
        // list visible.
        if (page==1&&temp.size()==0){
            tv_nodata.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
        }else {
            tv_nodata.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
        }
        data.addAll(temp);
        // A full page of 15 passes true, keeping load-more on. A short page of, say, 9 items
        // passes false.
        rlv.notifyLoadMoreSuccessful(temp.size()<SIZE?false:true);
    }

    @Override
    public void onMessageShow(String msg) {
        dissmissProgressDlg();
        showCustomToast(msg);
    }

    @Override
    public void onGetSystemMessage(TIMMessage msg) {

    }
}
