package com.selrono.app.xtt.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrono.app.baselibrary.base.BaseActivity;
import com.selrono.app.baselibrary.base.BaseFragment;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.baselibrary.utils.SystemUtil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.HomeActivity;
import com.selrono.app.xtt.dialog.VipDialog;
import com.selrono.app.xtt.enums.BehaviorEnum;
import com.selrono.app.xtt.enums.ContentTypeEnum;
import com.selrono.app.xtt.enums.MessageTypeEnum;
import com.selrono.app.xtt.model.ChatModel;
import com.selrono.app.xtt.model.IMMessageModel;
import com.selrono.app.xtt.model.chat.WechatChat;
import com.selrono.app.xtt.mvp.message.MessagePresenter;
import com.selrono.app.xtt.mvp.message.MessageViews;
import com.selrono.app.xtt.mvp.vip.VipItemPresenter;
import com.selrono.app.xtt.mvp.vip.VipViews;
import com.selrono.app.xtt.network.model.ChatModuleVo;
import com.selrono.app.xtt.network.model.MessageResultMode;
import com.selrono.app.xtt.network.model.PayOrderResult;
import com.selrono.app.xtt.network.model.PayResult;
import com.selrono.app.xtt.network.model.VipItemResult;
import com.selrono.app.xtt.network.model.WeChatPayModel;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.ContentParse;
import com.selrono.app.xtt.util.PayUtil;
import com.selrono.app.xtt.util.UserUtil;
import com.selrono.app.xtt.util.emoji.EmotionUtils;
import com.selrono.app.xtt.view.CircleColorDrawable;
import com.selrono.app.xtt.view.NiuRecycleView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Message tab of the home screen: the module rows (who liked me, whom I like, who viewed me,
 * WeChat numbers received) from api/chat/init, the system notifications row, and the one-to-one
 * conversations from IM with their last message, time and unread count. It keeps the home tab's
 * unread badge and the butler badge up to date. Logged out, only the login prompt shows.
 */
public class MessageFragment extends BaseFragment implements MessageViews, VipViews {

    /**
     * How many of a conversation's newest messages are scanned for its row.
     */
    private static final int SCAN_SIZE = 200;

    @BindView(R.id.tv_all_read)
    TextView tv_all_read;
    @BindView(R.id.rl_notification)
    RelativeLayout rl_notification;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.rl_unlogin)
    RelativeLayout rl_unlogin;
    @BindView(R.id.rlv)
    NiuRecycleView rlv;

    private TextView tv_notification_content;
    private TextView tv_notification_num;
    private TextView tv_fans;
    private TextView tv_like;
    private TextView tv_data;
    private TextView tv_wechat;

    private HomeActivity homeActivity;
    private MessagePresenter presenter;
    private VipItemPresenter vipItemPresenter;
    private VipDialog vipDialog;
    /**
     * Set by VipDialog before it orders: 0 Alipay, 1 WeChat; -1 until then.
     */
    private int payIndex = -1;

    private ArrayList<ConversationRow> data = new ArrayList<>();
    private ConversationAdapter adapter;
    /**
     * System-notification conversations, marked read when the row is opened or all is read.
     */
    private ArrayList<TIMConversation> systemConversations = new ArrayList<>();
    /**
     * Bumped by every reload, so scans of an older reload are dropped.
     */
    private int loadIndex;

    public MessageFragment(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        View view = getView();
        tv_notification_content = view.findViewById(R.id.tv_notification_content);
        tv_notification_num = view.findViewById(R.id.tv_notification_num);
        tv_fans = view.findViewById(R.id.tv_fans);
        tv_like = view.findViewById(R.id.tv_like);
        tv_data = view.findViewById(R.id.tv_data);
        tv_wechat = view.findViewById(R.id.tv_wechat);
        View.OnClickListener moduleListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openModule(v);
            }
        };
        tv_fans.setOnClickListener(moduleListener);
        tv_like.setOnClickListener(moduleListener);
        tv_data.setOnClickListener(moduleListener);
        tv_wechat.setOnClickListener(moduleListener);

        presenter = new MessagePresenter(this);
        presenter.start();
        vipItemPresenter = new VipItemPresenter(this);
        adapter = new ConversationAdapter();
        rlv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rlv.setAdapter(adapter);
        refresh();
    }

    @Override
    public void onDestroyView() {
        presenter.stop();
        super.onDestroyView();
    }

    @Override
    public void onSupportVisible() {
        refresh();
        super.onSupportVisible();
    }

    /**
     * Reloads the modules and the conversations, or shows the login prompt when logged out.
     */
    private void refresh() {
        if (getView() == null) {
            return;
        }
        if (UserUtil.user() == null) {
            rl_unlogin.setVisibility(View.VISIBLE);
            tv_all_read.setVisibility(View.GONE);
            return;
        }
        rl_unlogin.setVisibility(View.GONE);
        tv_all_read.setVisibility(View.VISIBLE);
        presenter.init(UserUtil.user().getUser().getUserId());
        getImRecord();
    }

    /**
     * Rebuilds the conversation list and the badges from the IM conversations (after IM login and
     * on every new message).
     */
    public void getImRecord() {
        if (getView() == null || UserUtil.user() == null) {
            return;
        }
        final int index = ++loadIndex;
        final List<TIMConversation> conversations = new ArrayList<>();
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            if (conversation.getType() == TIMConversationType.C2C && conversation.getLastMsg() != null) {
                conversations.add(conversation);
            }
        }
        final ArrayList<ConversationRow> rows = new ArrayList<>();
        if (conversations.isEmpty()) {
            showRows(rows);
            return;
        }
        final int[] pending = {conversations.size()};
        for (final TIMConversation conversation : conversations) {
            conversation.getMessage(SCAN_SIZE, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    done();
                }

                @Override
                public void onSuccess(List<TIMMessage> messages) {
                    ConversationRow row = buildRow(conversation, messages);
                    if (row != null) {
                        rows.add(row);
                    }
                    done();
                }

                private void done() {
                    if (--pending[0] == 0 && index == loadIndex && getView() != null) {
                        showRows(rows);
                    }
                }
            });
        }
    }

    /**
     * Reads a conversation's messages (newest first). Its kind is that of its newest message that
     * is not a command; its unread count counts the unread messages of that kind (the unread ones
     * are the newest getUnreadMessageNum() messages from the peer).
     */
    private ConversationRow buildRow(TIMConversation conversation, List<TIMMessage> messages) {
        ConversationRow row = new ConversationRow();
        row.conversation = conversation;
        long unreadLeft = conversation.getUnreadMessageNum();
        for (TIMMessage message : messages) {
            ChatModel model = parse(message);
            if (model == null || model.getMessageType() == MessageTypeEnum.COMMAND.getType()) {
                if (!message.isSelf()) {
                    unreadLeft--;
                }
                continue;
            }
            if (row.last == null) {
                row.last = message;
                row.lastModel = model;
                row.messageType = model.getMessageType();
            }
            if (!message.isSelf() && model.getMessageType() == row.messageType) {
                if (row.peer == null) {
                    row.peer = model.getChatUser();
                }
                if (unreadLeft > 0) {
                    row.unread++;
                }
            }
            if (!message.isSelf()) {
                unreadLeft--;
            }
        }
        if (row.last == null) {
            return null;
        }
        if (row.messageType == MessageTypeEnum.PRI_MSG.getType() && row.peer == null) {
            // Only my own messages so far: the peer's name is not known yet.
            return null;
        }
        return row;
    }

    private ChatModel parse(TIMMessage message) {
        try {
            TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
            return GsonUtil.GsonToBean(new String(elem.getData(), "UTF-8"), ChatModel.class);
        } catch (Exception e) {
            return null;
        }
    }

    private void showRows(ArrayList<ConversationRow> rows) {
        data.clear();
        systemConversations.clear();
        int messageNum = 0;
        int managerNum = 0;
        int systemNum = 0;
        ConversationRow lastSystem = null;
        for (ConversationRow row : rows) {
            if (row.messageType == MessageTypeEnum.PRI_MSG.getType()) {
                data.add(row);
                messageNum += row.unread;
            } else if (row.messageType == MessageTypeEnum.SYSTEM.getType()) {
                systemConversations.add(row.conversation);
                systemNum += row.unread;
                if (lastSystem == null || row.last.timestamp() > lastSystem.last.timestamp()) {
                    lastSystem = row;
                }
            } else if (row.messageType == MessageTypeEnum.CUSTOM.getType()) {
                managerNum += row.unread;
            }
        }
        Collections.sort(data, new Comparator<ConversationRow>() {
            @Override
            public int compare(ConversationRow a, ConversationRow b) {
                return Long.compare(b.last.timestamp(), a.last.timestamp());
            }
        });
        if (lastSystem != null) {
            IMMessageModel system = GsonUtil.GsonToBean(new String(((TIMCustomElem) lastSystem.last.getElement(0)).getData()), IMMessageModel.class);
            tv_notification_content.setText(ContentParse.getRichText((BaseActivity) getActivity(), system.getContent()).toString());
        } else {
            tv_notification_content.setText("暂无通知");
        }
        tv_notification_num.setVisibility(systemNum > 0 ? View.VISIBLE : View.GONE);
        tv_notification_num.setText(String.valueOf(systemNum));
        ll_nodata.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        rlv.notifyLoadMoreSuccessful(false);
        homeActivity.setMessageNum(messageNum + systemNum);
        if (managerNum > 0) {
            homeActivity.showManagerRed(managerNum);
        } else {
            homeActivity.hideManagerRed();
        }
    }

    @OnClick({R.id.tv_all_read, R.id.rl_notification, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all_read:
                for (ConversationRow row : data) {
                    row.conversation.setReadMessage(null, null);
                }
                for (TIMConversation conversation : systemConversations) {
                    conversation.setReadMessage(null, null);
                }
                presenter.clearAll(UserUtil.user().getUser().getUserId(), BehaviorEnum.ALL_CHAT_INFORM.getType(),
                        SystemUtil.getUDID(getContext()));
                // The module counts clear here: a reload now could reach the server before the clear does.
                setModule(tv_fans, "喜欢我", null);
                setModule(tv_like, "我喜欢", null);
                setModule(tv_data, "看过我", null);
                setModule(tv_wechat, "收微信", null);
                getImRecord();
                break;
            case R.id.rl_notification:
                for (TIMConversation conversation : systemConversations) {
                    conversation.setReadMessage(null, null);
                }
                ARouter.getInstance().build("/app/systemmessage")
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation(getActivity());
                break;
            case R.id.tv_login:
                ARouter.getInstance().build("/app/login")
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation(getActivity());
                break;
        }
    }

    /**
     * Who liked me needs VIP while the config's switch is on; the others open at once. Opening the
     * WeChat list marks its numbers seen.
     */
    private void openModule(View view) {
        if (view == tv_wechat) {
            presenter.addBehavior(UserUtil.user().getUser().getUserId(), UserUtil.user().getUser().getUserId(),
                    BehaviorEnum.WECHAT_INFORM.getType(), 0, SystemUtil.getUDID(getContext()));
            ARouter.getInstance().build("/app/swapwechat")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation(getActivity());
            return;
        }
        int source = view == tv_fans ? 1 : view == tv_like ? 2 : 3;
        if (source == 1 && AppUtil.config() != null && AppUtil.config().isHasSwitch()
                && UserUtil.user().getUser().getVip() != 1) {
            vipItemPresenter.getVipItem();
            return;
        }
        ARouter.getInstance().build("/app/likeme")
                .withInt("source", source)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(getActivity());
    }

    @Override
    public void onInit(NetWordResult result) {
        if (getView() == null) {
            return;
        }
        MessageResultMode mode = GsonUtil.GsonToBean(result.getResult(), MessageResultMode.class);
        if (mode == null) {
            return;
        }
        setModule(tv_fans, "喜欢我", mode.getFansModule());
        setModule(tv_like, "我喜欢", mode.getLikeModule());
        setModule(tv_data, "看过我", mode.getDataModule());
        setModule(tv_wechat, "收微信", mode.getWechatModule());
    }

    private void setModule(TextView textView, String title, ChatModuleVo module) {
        if (module == null || module.getNum() == 0) {
            textView.setText(title);
        } else {
            textView.setText(title + "\n+" + module.getNum());
        }
    }

    @Override
    public void onGetSystemMessage(TIMMessage message) {
        getImRecord();
    }

    @Override
    public void onGetData(NetWordResult result) {
    }

    @Override
    public void onMessageShow(String msg) {
        dissmissProgressDlg();
        showMessage(msg);
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onGetVipItem(VipItemResult result) {
        if (vipDialog == null) {
            vipDialog = new VipDialog(getContext(), this, VipDialog.MESSAGE, 0, vipItemPresenter, result.getData()).builder();
            vipDialog.setListener(new VipDialog.DismissListener() {
                @Override
                public void dissmiss() {
                    vipDialog = null;
                }
            });
            vipDialog.show();
        }
    }

    @Override
    public void onPayOrder(NetWordResult result) {
        if (payIndex == 0) {
            PayOrderResult orderResult = GsonUtil.GsonToBean(result.getResult(), PayOrderResult.class);
            PayUtil.aliPay((BaseActivity) getActivity(), handler, orderResult.getRequestUrl());
        } else if (payIndex == 1) {
            WeChatPayModel weChatPayModel = GsonUtil.GsonToBean(result.getResult(), WeChatPayModel.class);
            if (weChatPayModel == null) {
                return;
            }
            if (!PayUtil.wxPay(getContext(), weChatPayModel.getWeprepay())) {
                showMessage("检查是否安装/更新微信客户端");
                dissmissProgressDlg();
            }
        }
    }

    /**
     * Receives the Alipay outcome (what 1, obj the result string).
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                dissVipDialog();
                dissmissProgressDlg();
                String resultStatus = new PayResult((String) msg.obj).getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    showMessage("支付成功");
                    getContext().sendBroadcast(new Intent("com.selrono.app.xtt.RECHARGE_SUCCESS"));
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    showMessage("支付结果确认中");
                } else {
                    showMessage("支付失败");
                }
            }
            super.handleMessage(msg);
        }
    };

    public void dissVipDialog() {
        if (vipDialog != null) {
            vipDialog.dismiss();
        }
    }

    public void dissmissDlg() {
        dissmissProgressDlg();
    }

    public void setPayIndex(int payIndex) {
        this.payIndex = payIndex;
    }

    /**
     * One conversation of the tab: its newest message (not a command) and that message's kind, the
     * peer as the peer's own messages name it, and the unread count.
     */
    private static class ConversationRow {
        TIMConversation conversation;
        TIMMessage last;
        ChatModel lastModel;
        int messageType;
        ChatModel.ChatUser peer;
        int unread;
    }

    /**
     * What a conversation row shows of its last message.
     */
    private CharSequence summary(TextView textView, ChatModel model) {
        int type = model.getContentType();
        if (type == ContentTypeEnum.TEXT.getType()) {
            return EmotionUtils.getEmotionContent(getContext(), textView, model.getContent());
        } else if (type == ContentTypeEnum.IMAGE.getType()) {
            return "[图片]";
        } else if (type == ContentTypeEnum.VOICE.getType()) {
            return "[语音]";
        } else if (type == ContentTypeEnum.WANT_WECHAT.getType() || type == ContentTypeEnum.GIVE_WECHAT.getType()) {
            WechatChat chat = GsonUtil.GsonToBean(model.getContent(), WechatChat.class);
            return chat == null ? "" : chat.getTitle();
        }
        return ContentParse.getRichText((BaseActivity) getActivity(), model.getContent()).toString();
    }

    class ConversationAdapter extends RecyclerView.Adapter<ConversationHolder> {

        @NonNull
        @Override
        public ConversationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_conversation, parent, false);
            return new ConversationHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ConversationHolder holder, int position) {
            final ConversationRow row = data.get(position);
            holder.tv_name.setText(row.peer.getUserName());
            holder.tv_content.setText(summary(holder.tv_content, row.lastModel));
            holder.tv_time.setText(StringUtil.getChatRecordTime(row.last.timestamp() * 1000L));
            holder.tv_unread.setVisibility(row.unread > 0 ? View.VISIBLE : View.GONE);
            holder.tv_unread.setText(String.valueOf(row.unread));
            Glide.with(MessageFragment.this).load(row.peer.getFace())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(new CircleColorDrawable(AppUtil.getColor())))
                    .into(holder.img_head);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/app/chat")
                            .withLong("toUserId", row.peer.getUserId())
                            .withString("toUserName", row.peer.getUserName())
                            .withString("groupId", row.conversation.getPeer())
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigation(getActivity());
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    class ConversationHolder extends RecyclerView.ViewHolder {
        ImageView img_head;
        TextView tv_name;
        TextView tv_time;
        TextView tv_content;
        TextView tv_unread;

        ConversationHolder(@NonNull View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_unread = itemView.findViewById(R.id.tv_unread);
        }
    }
}
