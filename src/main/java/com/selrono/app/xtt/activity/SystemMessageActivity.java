/*
 * Lists system messages gathered from the Tencent IM conversation list, and refreshes the cached
 * user's authentication count. onCreate binds the views, asks UserAuthPresenter for the user's
 * auth state, builds the adapter over the shared data list, then scans the conversations. For each
 * conversation whose last message starts with a system custom element, it appends that message's
 * custom payloads right away. It also requests up to 100 messages starting from it, whose payloads
 * are appended in the callback. onGetUserAuth counts completed checks and saves them into the
 * stored user.
 */
package com.selrono.app.xtt.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.adapter.SystemMessageAdapter;
import com.selrono.app.xtt.enums.MessageTypeEnum;
import com.selrono.app.xtt.model.IMMessageModel;
import com.selrono.app.xtt.model.UserAuthModel;
import com.selrono.app.xtt.model.UserLoginModel;
import com.selrono.app.xtt.mvp.userauth.UserAuthPresenter;
import com.selrono.app.xtt.mvp.userauth.UserAuthViews;
import com.selrono.app.xtt.util.UserUtil;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMManagerExt;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/systemmessage")

public class SystemMessageActivity extends BaiduBaseActivity implements UserAuthViews{

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;


    private SystemMessageAdapter adapter;
    /**
     * Shared with the adapter. Both the direct scan and the fetch callbacks append here in arrival
     * order, without sorting.
     */
    private ArrayList<IMMessageModel> data=new ArrayList<>();

    private UserAuthPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        fullScreen(true);
        ButterKnife.bind(this);
        presenter = new UserAuthPresenter(this);
        // Both ids passed are the logged-in user's own id.
        presenter.getUserAuth(UserUtil.user().getUser().getUserId(),UserUtil.user().getUser().getUserId());
        initView();
        // initView() must run before initData(), because initData() calls
        // adapter.notifyDataSetChanged() and needs the adapter set.
        initData();
    }

    // Collects messages from every conversation whose last message is a system custom message
    private void initData() {
        List<TIMConversation> conversationList = TIMManagerExt.getInstance().getConversationList();
        for (int i=0;i<conversationList.size();i++){
            TIMConversation timConversation = conversationList.get(i);
            final TIMMessage msg = timConversation.getLastMsg();
           // Conversations with no last message, or whose last message has no conversation, are
           // skipped.
           if (msg==null||msg.getConversation()==null){
                continue;
            }
            // Only the first element decides whether the conversation counts as system. After
            // that, only the custom elements of every fetched message are read.
            TIMElem elem = msg.getElement(0);
            if (elem instanceof TIMCustomElem) {
                TIMCustomElem customElem = (TIMCustomElem) elem;
                // The payload bytes are turned into a String with the platform default charset and
                // parsed as IMMessageModel. Only a message type equal to the SYSTEM enum's type
                // passes.
                if (customElem!=null&&GsonUtil.GsonToBean(new String(customElem.getData()),IMMessageModel.class).getMessageType()==MessageTypeEnum.SYSTEM.getType()){
                    TIMMessage lastMessage = timConversation.getLastMsg();
                    // Every message delivered to this callback has each of its custom elements
                    // parsed and appended, and the adapter is refreshed once per callback. onError
                    // adds nothing.
                    timConversation.getMessage(100, lastMessage, new TIMValueCallBack<List<TIMMessage>>() {
                        @Override
                        public void onSuccess(List<TIMMessage> timMessages) {
                            for (int j=0;j<timMessages.size();j++){
                                TIMMessage timMessage = timMessages.get(j);
                                for (int k=0;k<timMessage.getElementCount();k++){
                                    TIMElem rawElem = timMessage.getElement(k);
                                    if (!(rawElem instanceof TIMCustomElem)) {
                                        continue;
                                    }
                                    TIMCustomElem elem1= (TIMCustomElem) rawElem;
                                    IMMessageModel dataModel=GsonUtil.GsonToBean(new String(elem1.getData()),IMMessageModel.class);
                                    // Time is the message timestamp times 1000, so a timestamp of
                                    // 1000 is stored as 1000000.
                                    dataModel.setTime(timMessage.timestamp()*1000L);
                                    data.add(dataModel);
                                }

                            }
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(int i, String s) {

                        }
                    });
                    // Each custom element of the last message is added directly, with the adapter
                    // notified after each one. Elements of other kinds are skipped.
                    for (int k=0;k<lastMessage.getElementCount();k++){
                        elem = lastMessage.getElement(k);
                        if (!(elem instanceof TIMCustomElem)) {
                            continue;
                        }
                        IMMessageModel dataModel=GsonUtil.GsonToBean(new String(((TIMCustomElem) elem).getData()),IMMessageModel.class);
                        dataModel.setTime(lastMessage.timestamp()*1000L);
                        GsonUtil.GsonToString("dataModel:"+GsonUtil.GsonToString(dataModel));
                        data.add(dataModel);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }




    }

    private void initView() {
        tv_title.setText("系统消息");
        rl_title.setBackgroundColor(0xfff4f4f4);
        adapter=new SystemMessageAdapter(this,this,data);
        rlv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rlv.setAdapter(adapter);

    }

    @OnClick(R.id.img_back)
    public void onClick(View view){
        if (view.getId()==R.id.img_back){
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
    public void onGetUserAuth(UserAuthModel userAuth) {
        // Counts how many of the four checks have state 1. For example, education and face at 1
        // with vehicle and house not gives 2.
        int authFinishNum = 0;
        if (userAuth.getEducationState() == 1) {
            authFinishNum = authFinishNum + 1;
        }
        if (userAuth.getVehicleState() == 1) {
            authFinishNum = authFinishNum + 1;
        }
        if (userAuth.getHouseState() == 1) {
            authFinishNum = authFinishNum + 1;
        }
        if (userAuth.getFaceState() == 1) {
            authFinishNum = authFinishNum + 1;
        }
        // The auth model and the count are written into the cached user model, then persisted
        // through saveUserMine.
        UserLoginModel mine = UserUtil.user();
        mine.setUserAuth(userAuth);
        mine.getUserStats().setAuthFinishNum(authFinishNum);
        UserUtil.saveUserMine(mine);
    }

    @Override
    public void onMessageShow(String msg) {
        showCustomToast(msg);
    }
}
