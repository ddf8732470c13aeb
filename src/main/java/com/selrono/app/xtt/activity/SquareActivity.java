/*
 * Runs the group chat screen for the logged-in user's group. onCreate asks SquarePresenter to join
 * the group, and onJoinGroup then loads history from the IM conversation and binds SocketService.
 * Messages are kept in `data`, newest first, behind a reversed list. Live messages arrive through
 * showMessage and are prepended. Text messages flagged with topState 1 are also pinned into
 * `topData`, shown in a banner ViewPager, and expire through a delayed Handler message after 180
 * seconds. The input bar switches among keyboard, emoji grid, plugin panel and voice button using
 * three flags. Text, image and voice payloads are serialized to JSON and sent with type codes 0, 2
 * and 3. Pinning can require VIP, which runs through VipItemPresenter, a dialog and the pay
 * callbacks.
 */
package com.selrono.app.xtt.activity;

import android.Manifest;
import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.constant.Constant;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.ScreenUtil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.adapter.EmojiAdapter;
import com.selrono.app.xtt.adapter.GroupChatRecordAdapter;
import com.selrono.app.xtt.adapter.SquareTopBannerAdapter;
import com.selrono.app.xtt.db.ChatListDB;
import com.selrono.app.xtt.dialog.ActivityVipDialog;
import com.selrono.app.xtt.enums.UploadEnum;
import com.selrono.app.xtt.model.ImageChat;
import com.selrono.app.xtt.model.MyTIMMessage;
import com.selrono.app.xtt.model.UserLoginModel;
import com.selrono.app.xtt.model.chat.VoiceChat;
import com.selrono.app.xtt.model.groupchat.GroupChatModel;
import com.selrono.app.xtt.model.groupchat.GroupChatUserModel;
import com.selrono.app.xtt.model.groupchat.GroupTextChat;
import com.selrono.app.xtt.mvp.square.SquarePresenter;
import com.selrono.app.xtt.mvp.square.SquareViews;
import com.selrono.app.xtt.mvp.userdetail.UserDetailPresenter;
import com.selrono.app.xtt.mvp.userdetail.UserDetailViews;
import com.selrono.app.xtt.mvp.vip.VipItemPresenter;
import com.selrono.app.xtt.mvp.vip.VipViews;
import com.selrono.app.xtt.network.model.PayOrderResult;
import com.selrono.app.xtt.network.model.PayResult;
import com.selrono.app.xtt.network.model.RecommendModel;
import com.selrono.app.xtt.network.model.VipItemResult;
import com.selrono.app.xtt.network.model.WeChatPayModel;
import com.selrono.app.xtt.service.SocketService;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.ContentParse;
import com.selrono.app.xtt.util.FileUploadNetWordResult;
import com.selrono.app.xtt.util.OkhttpUploadMultipleFileUtil;
import com.selrono.app.xtt.util.PayUtil;
import com.selrono.app.xtt.util.SoftKeyBoardListener;
import com.selrono.app.xtt.util.UserUtil;
import com.selrono.app.xtt.util.emoji.EmotionUtils;
import com.selrono.app.xtt.view.RSoftInputLayout;
import com.selrono.app.xtt.view.TopLoadMoreRecycleView;
import com.selrono.app.xtt.view.record.MyAudioRecorder;
import com.selrono.app.xtt.view.record.RecordButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Acts as the view for three presenters at once: the square chat presenter, a user-detail
 * presenter used to refresh the current user after payment, and the VIP item and payment
 * presenter.
 */
@Route(path = "/app/square")
public class SquareActivity extends BaiduBaseActivity implements SquareViews, UserDetailViews, VipViews {
    /**
     * Registered for exactly these two actions at the end of onCreate and unregistered in
     * onDestroy. A recharge success closes any open VIP dialog and reloads the current user, so
     * that a new VIP status is picked up. The other action only hides the progress dialog.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.selrono.app.xtt.RECHARGE_SUCCESS":
                    showCustomToast("支付成功");
                    dissVipDialog();
                    // Both arguments are the current user's own id. The reply lands in onGetUser,
                    // which merges it into the stored login model.
                    userDetailPresenter.getUserDetail(UserUtil.user().getUser().getUserId(), UserUtil.user().getUser().getUserId());
                    break;
                case "com.selrono.app.xtt.WXPAY_DISSMISS":
                    dissmissProgressDlg();
                    break;
            }
        }
    };
    /**
     * Last position reported by the list's position listener. Because the list is reversed, 0
     * means the newest message is on screen. showMessage auto-scrolls only while this is below 6,
     * and otherwise shows the tv_new badge.
     */
    private int scrollToBottom;
    @BindView(R.id.btn_voice)
    RecordButton btn_voice;
    /**
     * Set in onServiceConnected and null until then, so onDestroy checks it before calling
     * disconnect.
     */
    private SocketService.HeartBinder clientBinder;
    /**
     * Input text as of the previous DEL key callback. The key listener compares it with the
     * current text to detect that exactly one trailing space was deleted.
     */
    private String currentStr = "";
    /**
     * Assigned in initData. showMessage calls setReadMessage on it, so live messages must not be
     * shown before the first initData call has run.
     */
    private TIMConversation conversation;
    private EmojiAdapter emojiAdapter;
    private ArrayList<String> emotionNames = new ArrayList<>();
    @BindView(R.id.rlv)
    TopLoadMoreRecycleView rlv;
    @BindView(R.id.rlv_emoji)
    RecyclerView rlv_emoji;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.edt_content)
    EditText edt_content;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img_emoji)
    ImageView img_emoji;
    @BindView(R.id.img_plugin)
    ImageView img_plugin;
    @BindView(R.id.img_send)
    ImageView img_send;
    @BindView(R.id.img_top_state)
    ImageView img_top;
    @BindView(R.id.img_voice)
    ImageView img_voice;
    @BindView(R.id.layout_parent)
    RSoftInputLayout layout_parent;
    @BindView(R.id.ll_plugin)
    LinearLayout ll_plugin;
    /**
     * Set by the long-press handlers so that the next touch event on the list is ignored.
     * Otherwise the ACTION_DOWN handler would immediately hide the keyboard that the long press
     * just opened.
     */
    private boolean longClick;
    private GroupChatRecordAdapter adapter;
    @BindView(R.id.viewpager_indicator)
    ViewPagerIndicator mIndicatorLine;
    /**
     * The three panel flags below (pluginShow, voiceShow, emojiShow) are kept mutually exclusive
     * by the onClick cases and the keyboard listener. Whenever one is set to true, the others are
     * set to false.
     */
    private boolean pluginShow;
    private SquarePresenter presenter;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.rl_banner)
    RelativeLayout rl_banner;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_new)
    TextView tv_new;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private boolean voiceShow;
    /**
     * Backing list of the chat adapter, ordered newest first. Live messages are inserted at index
     * 0 and older pages are appended at the end.
     */
    private ArrayList<MyTIMMessage> data = new ArrayList<>();
    /**
     * Oldest message fetched so far, used as the paging anchor for the next history request. While
     * it is null, the first request starts from the newest messages.
     */
    private TIMMessage lasMsg;
    private ChatListDB chatListDB;
    private boolean emojiShow;
    /**
     * View used as the shared element when returning from another activity. It is set from outside
     * through setView.
     */
    private View contentView;
    /**
     * Extras captured in onActivityReenter. They are consumed once by the shared element callback
     * and then set back to null.
     */
    private Bundle mReenterState;
    /**
     * Server-side group id used for join, quit and send calls. The IM conversation is opened
     * separately, with the group's IM id.
     */
    private long groupId;
    /**
     * Either 0 or 1. It is toggled by the pin button, copied into each outgoing text message, and
     * reset to 0 by onSendSuccess.
     */
    private int topState;
    /**
     * Pinned messages shown in the banner; the banner adapter reads this same list. showMessage
     * inserts at index 0 and caps the list at 10, while the Handler's what 2 case removes entries
     * when they expire.
     */
    private ArrayList<TIMMessage> topData = new ArrayList<>();
    /**
     * Users @-mentioned in the current draft, in the order they were added. It is joined into
     * comma-separated id and name strings for rich text and for the outgoing message, and it is
     * cleared on send.
     */
    private ArrayList<GroupChatUserModel> mentionData = new ArrayList<>();
    private VipItemPresenter vipItemPresenter;
    /**
     * Page index handed to the VIP dialog. It is stored by showVipDialog because the dialog is
     * only built later, in onGetVipItem.
     */
    private int viewpagerIndex;
    private ActivityVipDialog vipDialog;
    private UserDetailPresenter userDetailPresenter;
    private boolean afterChange;
    /**
     * Result of bindService. It ensures unbindService is only called after a bind actually
     * succeeded.
     */
    private boolean serviceBound;
    /**
     * On connect, stores the binder and immediately calls connect on it. Nothing is done on
     * disconnect; the matching disconnect call happens in onDestroy.
     */
    ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logutil.printD("onServiceConnected");
            clientBinder = (SocketService.HeartBinder) service;
            clientBinder.connect();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Handles two message kinds. what 1 carries a pay result string: mHandler is handed to
     * PayUtil.aliPay in onPayOrder, and this case parses that string. what 2 carries a pinned
     * TIMMessage and is posted with a delay to expire that message from the banner.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dissVipDialog();
                    // 支付宝支付
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    dissmissProgressDlg();
                    String resultStatus = payResult.getResultStatus();
                    // The code maps "9000" to the success toast plus a user refresh, and "8000" to
                    // the "result being confirmed" toast. Any other status, including null, shows
                    // the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showCustomToast("支付成功");
                        userDetailPresenter.getUserDetail(UserUtil.user().getUser().getUserId(), UserUtil.user().getUser().getUserId());
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showCustomToast("支付结果确认中");
                        } else {
                            showCustomToast("支付失败");
                        }
                    }
                    break;
                case 2:
                    TIMMessage message = (TIMMessage) msg.obj;
                    // The message can already be gone, because showMessage drops the oldest entry
                    // once more than 10 are pinned. The timer for that dropped message still fires
                    // later and must then do nothing.
                    if (topData.contains(message)) {
                        Logutil.printD("exist");
                        topData.remove(message);
                        viewPager.getAdapter().notifyDataSetChanged();
                        mIndicatorLine.a(topData.size());

                        // Once the last pinned message expires, the banner is hidden. showMessage
                        // and initData make it visible again when a new pinned message appears.
                        if (topData.size() == 0) {
                            rl_banner.setVisibility(View.GONE);
                        }
                    } else {
                        Logutil.printD("has been removed");
                    }
                    break;
            }
            super.handleMessage(msg);
        }

    };
    /**
     * Set from outside through setPayIndex before an order result arrives. In onPayOrder, 0
     * selects aliPay, 1 selects wxPay, and any other value, including the initial -1, does
     * nothing.
     */
    private int payIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square);
        // Views must be bound before initView and initViewPager, because both use the injected
        // fields directly.
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarColor(0xfff4f4f4);
        }
        setStatusBarTextBlack();

        ARouter.getInstance().inject(this);

        initView();
        // The banner adapter has to exist before any pinned message arrives, since showMessage and
        // the Handler call viewPager.getAdapter() without a null check.
        initViewPager();
        setSharedElementCallback(this);
        presenter = new SquarePresenter(this);
        Logutil.printD("groupId:" + UserUtil.user().getGroupId() + "   " + UserUtil.user().getGroupImId());
        // The callback is onJoinGroup, which performs the first history load and binds the socket
        // service. A failed join can instead lead to reJoinGroup or showIosDlg.
        presenter.joinGroup(UserUtil.user().getGroupId(), 0L);
        vipItemPresenter = new VipItemPresenter(this);
        userDetailPresenter = new UserDetailPresenter(this);

        // groupId is filled only after joinGroup is issued. The join call therefore reads UserUtil
        // directly, while later send and quit calls use this field.
        groupId = UserUtil.user().getGroupId();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.selrono.app.xtt.RECHARGE_SUCCESS");
        intentFilter.addAction("com.selrono.app.xtt.WXPAY_DISSMISS");
        // The receiver is registered last. onDestroy unregisters it unconditionally, so it relies
        // on onCreate having completed.
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        // Stops any voice clip the adapter is playing before the screen goes to the background.
        adapter.releaseVoice();
        super.onPause();
    }

    private void initView() {
        // When no config is loaded, the pin button keeps the visibility from the layout. The same
        // config check gates the VIP requirement in the img_top_state click.
        if (AppUtil.config() != null) {
            if (!AppUtil.config().isHasSwitch()) {
                img_top.setVisibility(View.GONE);
            } else {
                img_top.setVisibility(View.VISIBLE);
            }
        }
        img_back.setImageResource(R.mipmap.icon_dialog_close);
        chatListDB = new ChatListDB(this);
        // The database is opened once here and handed to the chat adapter.
        chatListDB.open();
        adapter = new GroupChatRecordAdapter(this, this, data, chatListDB);
        adapter.setListener(new GroupChatRecordAdapter.ClickListener() {
            @Override
            public void onClick(GroupChatUserModel user) {
                ARouter.getInstance().build("/app/userdetail").withString("toUserName", user.getUserName()).withLong("toUserId", user.getUserId()).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(SquareActivity.this);
            }

            @Override
            public void onLongClick(GroupChatUserModel user) {
                longClick = true;
                mentionData.add(user);
                edt_content.setText(edt_content.getText().toString() + "@" + user.getUserName() + " ");
                Logutil.printD("settext  242");

                String str = edt_content.getText().toString();


                StringBuilder ids = new StringBuilder();
                StringBuilder names = new StringBuilder();

                for (int i = 0; i < mentionData.size(); i++) {
                    ids.append(mentionData.get(i).getUserId() + ",");
                    names.append(mentionData.get(i).getUserName() + ",");
                }
                // mentionData always holds at least the user added just above, so neither builder
                // is empty and the trailing comma can be cut off without a negative index.
                String s = ids.toString().substring(0, ids.toString().length() - 1);
                String s1 = names.toString().substring(0, names.toString().length() - 1);

                // Replaces the plain text set above with the rich-text version built from every
                // recorded mention, passed through the emoji converter.
                edt_content.setText(EmotionUtils.getEmotionContent(SquareActivity.this, edt_content, ContentParse.getRichText(SquareActivity.this, str, s, s1, true)));
                Logutil.printD("settext  253");
                // Moves the cursor to the end, because setText would otherwise leave it at the
                // start.
                edt_content.setSelection(edt_content.getText().toString().length());

                // Switches the input bar back from voice to text mode so the mention is visible
                // while the keyboard opens.
                voiceShow = false;
                edt_content.setVisibility(View.VISIBLE);
                btn_voice.setVisibility(View.GONE);
                img_voice.setImageResource(R.mipmap.icon_message_voice);
                showSoftInput(edt_content);
            }
        });
        rlv.setAdapter(adapter);
        // reverseLayout true places position 0 at the bottom. That is why index 0 of data is the
        // newest message and why scrollToPosition(0) jumps to the latest message throughout this
        // class.
        LinearLayoutManager myLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        myLinearLayoutManager.setStackFromEnd(true);
        rlv.setLayoutManager(myLinearLayoutManager);
        // Touching the list collapses the keyboard and all panels and resets their icons. It
        // returns false so the list still receives the event and keeps scrolling.
        rlv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Logutil.printD("longClick:" + longClick + "   event:" + event.getAction());
                if (longClick) {
                    longClick = false;
                    return false;
                }
                // Only ACTION_DOWN closes the panels; move and up events pass through untouched.
                if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
                hidenSoftInput();
                if (layout_parent.isEmojiShow()) {
                    layout_parent.showEmojiLayout(0);
                }
                rlv_emoji.setVisibility(View.GONE);
                rl_bottom.setVisibility(View.GONE);
                ll_plugin.setVisibility(View.GONE);
                emojiShow = false;
                pluginShow = false;
                img_emoji.setImageResource(R.mipmap.icon_message_emoji);
                img_plugin.setImageResource(R.mipmap.icon_plugin);
                img_emoji.setVisibility(View.VISIBLE);
                return false;
            }
        });
        // Reaching the top of the reversed list loads the next older page. hasTop is false here,
        // so no pinned-message scan is made.
        rlv.setLoadMoreListener(new TopLoadMoreRecycleView.AutoLoadMoreListener() {
            @Override
            public void onLoadMore() {
                showProgressDlg();
                initData(false);
            }
        });
        // Tracks how far the user is from the newest message. Returning to position 0 hides the
        // new-message badge.
        rlv.setPositionListener(new TopLoadMoreRecycleView.NowPositionListener() {
            @Override
            public void nowPosition(int position) {
                Logutil.printD("nowPosition:" + position);
                scrollToBottom = position;
                if (scrollToBottom == 0) {
                    tv_new.setVisibility(View.GONE);
                }
            }
        });

        rl_title.setBackgroundColor(0xfff4f4f4);
        tv_title.setText("相亲广场");

        btn_voice.setAudioRecord(new MyAudioRecorder());
        btn_voice.setRecordListener(new RecordButton.RecordListener() {
            @Override
            public void recordEnd(String file, int recordTime) {
                btn_voice.resetRecordCd();
                File voiceFile = new File(file);
                // A missing file shows a generic error toast and skips the upload entirely.
                if (!voiceFile.exists()) {
                    showCustomToast("发生未知错误,请重试");
                    return;
                }
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("file", voiceFile);

                OkhttpUploadMultipleFileUtil util = new OkhttpUploadMultipleFileUtil(new OkhttpUploadMultipleFileUtil.OnUploadListener() {
                    @Override
                    public void onProgress(long currentBytes, long contentLength, boolean done) {

                    }

                    @Override
                    public void onBeforeUpload() {
                        Logutil.printD("onBeforeUpload");
                    }

                    @Override
                    public void onUploadSuccess(FileUploadNetWordResult netWordResult) {
                        VoiceChat voiceChat = new VoiceChat();
                        // Only the first URL of the upload result is used, since a single file was
                        // sent.
                        voiceChat.setUrl(netWordResult.getResult().get(0));
                        voiceChat.setDuration(recordTime);
                        presenter.sendGroupChat(groupId, 3L, GsonUtil.GsonToString(voiceChat));
                    }

                    @Override
                    public void onUploadFail(String msg) {
                        showCustomToast(msg);
                    }

                    @Override
                    public void onAfterUpload() {
                        Logutil.printD("onAfterUpload");
                    }
                });
                try {
                    // Voice uploads use TYPE_9, while the image upload in onActivityResult uses
                    // TYPE_8.
                    util.upload(Constant.PROXY_SERVER_URL + "/api/files/upload", params, UploadEnum.TYPE_9.getType());
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                }
            }
        });
        btn_voice.setActivity(this);

        edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                afterChange = false;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                afterChange = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
                afterChange = true;
                if (s.length() > 0) {
                    if (StringUtil.isBlank(s.toString())) {
                        img_send.setVisibility(View.GONE);
                        img_plugin.setVisibility(View.VISIBLE);
                    } else {
                        img_send.setVisibility(View.VISIBLE);
                        img_plugin.setVisibility(View.GONE);
                    }
                } else {
                    img_send.setVisibility(View.GONE);
                    img_plugin.setVisibility(View.VISIBLE);
                }
            }
        });

        edt_content.setOnKeyListener(new View.OnKeyListener() {
            // Deletes a whole mention on backspace. Key action is not checked, so this runs on key
            // down, before the character is removed, and on key up, after it is removed. s and
            // currentStr therefore differ by the character just deleted. Example: "hi @u1 "
            // becomes "hi @u1", the difference is " ", and the mention u1 is removed.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (edt_content.getText().toString().length() > 0) {
                        String s = currentStr;
                        currentStr = edt_content.getText().toString();

                        // Proceeds only when the previous text minus the current text is exactly
                        // one space, which is the space appended after every mention.
                        if (!s.replace(currentStr, "").equals(" ")) {
                            return false;
                        }

                        if (edt_content.getText().toString().lastIndexOf("@") < 0) {
                            return false;
                        }
                        // Takes the text after the last "@", without the "@" itself, as the
                        // candidate name. For "hi @u1" this gives "u1".
                        String substring = edt_content.getText().toString().substring(edt_content.getText().toString().lastIndexOf("@"), edt_content.getText().toString().length());
                        substring = substring.substring(1, substring.length());
                        // Searches from the end so that the most recently added mention with that
                        // name is matched first.
                        for (int i = mentionData.size() - 1; i >= 0; i--) {
                            if (mentionData.get(i).getUserName().equals(substring)) {
                                StringBuilder ids = new StringBuilder();
                                StringBuilder names = new StringBuilder();

                                for (int j = 0; j < mentionData.size(); j++) {
                                    ids.append(mentionData.get(j).getUserId() + ",");
                                    names.append(mentionData.get(j).getUserName() + ",");
                                }
                                String s2 = ids.toString().substring(0, ids.toString().length() - 1);
                                String s1 = names.toString().substring(0, names.toString().length() - 1);

                                // Rebuilds the input without "@name": it keeps the text length
                                // minus the name length minus 1 for the "@". In the example, "hi
                                // @u1" (6 characters) keeps its first 3 characters, "hi ".
                                edt_content.setText(EmotionUtils.getEmotionContent(SquareActivity.this, edt_content, ContentParse.getRichText(SquareActivity.this, edt_content.getText().toString().substring(0, edt_content.getText().toString().length() - substring.length() - 1), s2, s1, true)));
                                edt_content.setSelection(edt_content.getText().toString().length());
                                // Only the matched mention is removed, and the loop returns right
                                // after. Duplicate names lose one entry per backspace.
                                mentionData.remove(i);
                                return false;
                            }
                        }
                    }
                }
                return false;
            }
        });

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // A keyboard opening jumps to the newest message and closes every panel, so the
                // input bar returns to plain text mode.
                rlv.scrollToPosition(0);
                rlv_emoji.setVisibility(View.GONE);
                ll_plugin.setVisibility(View.GONE);
                rl_bottom.setVisibility(View.GONE);
                img_emoji.setVisibility(View.VISIBLE);
                voiceShow = false;
                emojiShow = false;
                pluginShow = false;
                img_voice.setImageResource(R.mipmap.icon_message_voice);
                img_emoji.setImageResource(R.mipmap.icon_message_emoji);
                img_plugin.setImageResource(R.mipmap.icon_plugin);
            }

            @Override
            public void keyBoardHide(int height) {
                Logutil.printD("keyBoardHide   :" + height);
            }
        });

        // Lays out the emoji grid in 7 columns, and w gives each cell one seventh of the screen
        // width. The names come from the keys of the emoji map.
        rlv_emoji.setLayoutManager(new GridLayoutManager(this, 7));
        for (String key : EmotionUtils.EMOTION_STATIC_MAP.keySet()) {
            emotionNames.add(key);
        }
        ScreenUtil.dip2px(this, 12);
        int w = ScreenUtil.getScreenWidth(this) / 7;
        // The emoji adapter receives the input field and the shared mention list, so it can insert
        // emoji into the draft without losing mentions.
        emojiAdapter = new EmojiAdapter(this, this, emotionNames, w, edt_content, mentionData);
        rlv_emoji.setAdapter(emojiAdapter);

        // Scrolls to the newest message each time the layout reports it has finished resizing.
        layout_parent.setListener(new RSoftInputLayout.LayoutFinishListener() {
            @Override
            public void finish() {
                rlv.scrollToPosition(0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Teardown runs in reverse of setup: stop the presenter, disconnect the socket binder if
        // it connected, unbind only if binding succeeded, and unregister the receiver registered
        // in onCreate.
        presenter.stop();
        if (clientBinder != null) clientBinder.disconnect();
        if (serviceBound) unbindService(connection);
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * hasTop is true only for the first load after joining, when it also scans recent history for
     * pinned messages that are still live. It is false when paging older messages from the top of
     * the list.
     */
    private void initData(boolean hasTop) {
        showProgressDlg();
        // The conversation is looked up by the group's IM id, not by groupId.
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, UserUtil.user().getGroupImId());
        // Asks for up to 30 messages starting from the lasMsg anchor. A null anchor means the
        // newest messages.
        conversation.getMessage(30, lasMsg, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {
                dissmissProgressDlg();
                Logutil.printD("error:" + i + "   desc:" + s);
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                Logutil.printD("success  size:" + timMessages.size());
                dissmissProgressDlg();
                // An empty page tells the list that there is nothing more to load, which stops
                // further load-more triggers.
                if (timMessages.size() == 0) {
                    rlv.notifyLoadMoreSuccessful(false);
                    return;
                }
                // The last returned message becomes the anchor for the next page. Its batch is
                // appended to the end of data because data runs newest first.
                lasMsg = timMessages.get(timMessages.size() - 1);
                ArrayList<MyTIMMessage> timMsg = new ArrayList<>();
                for (TIMMessage message : timMessages) {
                    MyTIMMessage myMessage = new MyTIMMessage();
                    myMessage.setTimMessage(message);
                    timMsg.add(myMessage);
                }
                data.addAll(timMsg);
                setDataTime();
                rlv.notifyLoadMoreSuccessful(true);
                if (hasTop) {
                    rlv.scrollToPosition(0);
                } else {
                    // Keeps the view near where the user was reading before the older page was
                    // added. For example, with 60 items after adding 30, it scrolls to position 60
                    // - 1 - 30 - 1 = 28.
                    rlv.scrollToPosition(adapter.getItemCount() - 1 - timMessages.size() - 1);
                }
            }
        });

        if (hasTop) {
            // A separate request with a null anchor scans the latest 200 messages for pins,
            // independent of paging.
            conversation.getMessage(200, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess(List<TIMMessage> timMessages) {
                    // Current time in seconds, compared against message timestamps in the same
                    // unit.
                    long curTime = System.currentTimeMillis() / 1000;
                    for (int i = 0; i < timMessages.size(); i++) {
                        // Every message is assumed to carry a custom element with a GroupChatModel
                        // JSON body. Only type 0 (text) can be pinned.
                        TIMCustomElem elem = (TIMCustomElem) timMessages.get(i).getElement(0);
                        GroupChatModel model = GsonUtil.GsonToBean(new String(elem.getData()), GroupChatModel.class);
                        if (model.getType() == 0) {
                            GroupTextChat textChat = GsonUtil.GsonToBean(model.getBody(), GroupTextChat.class);
                            // A message qualifies if it is flagged as pinned and was sent less
                            // than 180 seconds ago.
                            if (textChat.getTopState() == 1 && curTime - timMessages.get(i).timestamp() < 180) {
                                topData.add(timMessages.get(i));
                                viewPager.getAdapter().notifyDataSetChanged();
                                mIndicatorLine.a(topData.size());
                                rl_banner.setVisibility(View.VISIBLE);
                                // drop the pinned message from the banner once it is three minutes old
                                Message msg = new Message();
                                msg.obj = timMessages.get(i);
                                msg.what = 2;
                                // The delay is the pin's remaining life. For a message 50 seconds
                                // old, 180 * 1000 - 50 * 1000 = 130000 ms.
                                mHandler.sendMessageDelayed(msg, 180 * 1000 - (curTime - timMessages.get(i).timestamp()) * 1000);
                            }
                        }
                    }
                }
            });
        }
        presenter.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            final String compressPath = localMedias.get(0).getCompressPath();
            Map<String, Object> params = new HashMap<String, Object>();
            File file = new File(compressPath);
            // If the file is missing, no "file" entry is added and the upload call still runs.
            if (file.exists()) {
                params.put("file", file);
            }

            OkhttpUploadMultipleFileUtil util = new OkhttpUploadMultipleFileUtil(new OkhttpUploadMultipleFileUtil.OnUploadListener() {
                @Override
                public void onProgress(long currentBytes, long contentLength, boolean done) {

                }

                @Override
                public void onBeforeUpload() {
                    Logutil.printD("onBeforeUpload");
                }

                @Override
                public void onUploadSuccess(FileUploadNetWordResult netWordResult) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true; // 设置成了true,不占用内存，只获取bitmap宽高
                    BitmapFactory.decodeFile(compressPath, options); // 读取图片长宽，目的是得到图片的宽高
                    // Width and height read from the local compressed file are sent along with the
                    // URL, so receivers can size the image before loading it.
                    ImageChat imageChat = new ImageChat();
                    imageChat.setImgUrl(netWordResult.getResult().get(0));
                    imageChat.setWidth(options.outWidth);
                    imageChat.setHeight(options.outHeight);
                    presenter.sendGroupChat(groupId, 2L, GsonUtil.GsonToString(imageChat));
                }

                @Override
                public void onUploadFail(String msg) {
                    showCustomToast(msg);
                }

                @Override
                public void onAfterUpload() {
                    Logutil.printD("onAfterUpload");
                }
            });
            try {
                util.upload(Constant.PROXY_SERVER_URL + "/api/files/upload", params, UploadEnum.TYPE_8.getType());
            } catch (NetworkErrorException e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.img_back, R.id.ll_photo, R.id.img_emoji, R.id.img_voice, R.id.img_send, R.id.img_plugin, R.id.ll_album, R.id.tv_new, R.id.img_top_state})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // Leaving the screen quits the group on the server before finishing, the same way
                // the back key does.
                presenter.quitGroup(groupId, 0L);
                finish();
                break;
            case R.id.img_emoji:
                // With the emoji panel open, tapping switches back to the keyboard. With it
                // closed, a 200 dp panel is reserved through layout_parent, the emoji grid is
                // shown, and the voice and plugin modes are cleared.
                if (emojiShow) {
                    emojiShow = false;
                    rlv_emoji.setVisibility(View.GONE);
                    ll_plugin.setVisibility(View.GONE);
                    rl_bottom.setVisibility(View.GONE);
                    img_emoji.setVisibility(View.VISIBLE);
                    img_emoji.setImageResource(R.mipmap.icon_message_emoji);
                    edt_content.setVisibility(View.VISIBLE);
                    layout_parent.showSoftInput(edt_content);
                    showSoftInput(edt_content);
                } else {
                    layout_parent.showEmojiLayout(ScreenUtil.dip2px(this, 200));
                    rlv_emoji.setVisibility(View.VISIBLE);
                    ll_plugin.setVisibility(View.GONE);
                    rl_bottom.setVisibility(View.VISIBLE);
                    emojiShow = true;
                    voiceShow = false;
                    pluginShow = false;
                    img_emoji.setImageResource(R.mipmap.icon_keyboard);
                    img_voice.setImageResource(R.mipmap.icon_message_voice);
                    img_plugin.setImageResource(R.mipmap.icon_plugin);

                    edt_content.setVisibility(View.VISIBLE);
                    btn_voice.setVisibility(View.GONE);
                    // Focus stays in the input so that emoji picked from the grid go into the
                    // draft.
                    edt_content.requestFocus();
                }
                // Every panel toggle re-anchors the list on the newest message.
                rlv.scrollToPosition(0);
                break;
            case R.id.img_plugin:
                // Works like the emoji toggle, but shows the plugin panel (album and camera) in
                // the same 200 dp area.
                if (pluginShow) {
                    pluginShow = false;
                    rlv_emoji.setVisibility(View.GONE);
                    rl_bottom.setVisibility(View.GONE);
                    ll_plugin.setVisibility(View.GONE);
                    img_emoji.setVisibility(View.VISIBLE);
                    edt_content.setVisibility(View.VISIBLE);
                    layout_parent.showSoftInput(edt_content);

                    img_plugin.setImageResource(R.mipmap.icon_plugin);

                    showSoftInput(edt_content);
                } else {
                    pluginShow = true;
                    layout_parent.showEmojiLayout(ScreenUtil.dip2px(this, 200));
                    rlv_emoji.setVisibility(View.GONE);
                    ll_plugin.setVisibility(View.VISIBLE);
                    rl_bottom.setVisibility(View.VISIBLE);
                    img_plugin.setImageResource(R.mipmap.icon_keyboard);
                    img_voice.setImageResource(R.mipmap.icon_message_voice);
                    img_emoji.setImageResource(R.mipmap.icon_message_emoji);

                    emojiShow = false;
                    voiceShow = false;
                    edt_content.setVisibility(View.VISIBLE);
                    btn_voice.setVisibility(View.GONE);
                }
                rlv.scrollToPosition(0);
                break;
            case R.id.img_send:
                String content = edt_content.getText().toString();
                // Pinned messages are limited to 40 characters. When rejected, the text stays in
                // the input so the user can shorten it.
                if (topState == 1 && content.length() > 40) {
                    showCustomToast("置顶发言不能超过40字。");
                    return;
                }
                // The content was captured above, so the input can be cleared before the payload
                // is built.
                edt_content.setText("");
                GroupTextChat textChat = new GroupTextChat();
                // Joins the mentions into parallel comma lists, for example ids "5,8" with names
                // "u1,u2". Without mentions, both fields are sent as empty strings rather than
                // omitted.
                if (mentionData.size() > 0) {
                    StringBuilder ids = new StringBuilder();
                    StringBuilder names = new StringBuilder();
                    for (int i = 0; i < mentionData.size(); i++) {
                        ids.append(mentionData.get(i).getUserId() + ",");
                        names.append(mentionData.get(i).getUserName() + ",");
                    }
                    textChat.setCallUserIds(ids.toString().substring(0, ids.toString().length() - 1));
                    textChat.setCallUserNames(names.toString().substring(0, names.toString().length() - 1));
                } else {
                    textChat.setCallUserIds("");
                    textChat.setCallUserNames("");
                }
                textChat.setTopState(topState);
                textChat.setText(content);
                // Mentions are cleared as soon as the send is issued, before any result comes
                // back.
                mentionData.clear();
                // Type 0 marks a text message. The same code is checked when reading pins in
                // initData and showMessage.
                presenter.sendGroupChat(groupId, 0L, GsonUtil.GsonToString(textChat));
                break;
            case R.id.img_voice:
                // Closes the keyboard and the emoji and plugin panels, then flips between the
                // hold-to-record button and the text input.
                emojiShow = false;
                pluginShow = false;
                hidenSoftInput();
                if (layout_parent.isEmojiShow()) {
                    layout_parent.showEmojiLayout(0);
                }
                rl_bottom.setVisibility(View.GONE);
                rlv_emoji.setVisibility(View.GONE);
                ll_plugin.setVisibility(View.GONE);
                img_emoji.setVisibility(View.VISIBLE);
                img_emoji.setImageResource(R.mipmap.icon_message_emoji);

                img_plugin.setImageResource(R.mipmap.icon_plugin);
                if (voiceShow) {
                    voiceShow = false;
                    edt_content.setVisibility(View.VISIBLE);
                    btn_voice.setVisibility(View.GONE);
                    img_voice.setImageResource(R.mipmap.icon_message_voice);
                    showSoftInput(edt_content);
                } else {
                    voiceShow = true;
                    edt_content.setVisibility(View.GONE);
                    btn_voice.setVisibility(View.VISIBLE);
                    img_voice.setImageResource(R.mipmap.icon_keyboard);
                }
                rlv.scrollToPosition(0);
                break;
            case R.id.ll_album:
                // From API 23 the write permission is checked. If it is missing, read and write
                // are requested with code 2, and onRequestPermissionsResult opens the gallery once
                // granted.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPersmissionAvaiable(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        openGallary();
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    }
                } else {
                    openGallary();
                }
                break;
            case R.id.ll_photo:
                if (Build.VERSION.SDK_INT >= 23) {
                    // Camera permission uses request code 3, which onRequestPermissionsResult maps
                    // to openCamera.
                    if (checkPersmissionAvaiable(Manifest.permission.CAMERA)) {
                        openCamera();
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 3);
                    }
                } else {
                    openCamera();
                }
                break;
            case R.id.tv_new:
                tv_new.setVisibility(View.GONE);
                rlv.scrollToPosition(0);
                break;
            case R.id.img_top_state:
                // Non-VIP users are stopped here only when a config exists and has the switch
                // enabled. They are shown the VIP dialog on page 3, and the pin state is left
                // unchanged.
                if (UserUtil.user().getUser().getVip() != 1 && AppUtil.config() != null && AppUtil.config().isHasSwitch()) {
                    if (UserUtil.user().getUser().getVip() != 1) {
                        showVipDialog(3);
                    }
                    return;
                }
                // Toggles between 0 and 1 and swaps the button icon to match. The value is used by
                // the next text message only.
                if (topState == 0) {
                    topState = 1;
                    img_top.setImageResource(R.mipmap.icon_square_top);
                } else {
                    topState = 0;
                    img_top.setImageResource(R.mipmap.icon_square_notop);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 is the gallery request and code 3 the camera request. Both show the same toast
        // when denied.
        if (requestCode == 2) {
            if (!verifyPermissions(grantResults)) {
                showCustomToast("请开启权限后发送图片");
            } else {
                openGallary();
            }
        }

        if (requestCode == 3) {
            if (!verifyPermissions(grantResults)) {
                showCustomToast("请开启权限后发送图片");
            } else {
                openCamera();
            }
        }
    }

    /**
     * Opens single-select image picking, with compression into getPath(). The result comes back in
     * onActivityResult under CHOOSE_REQUEST.
     */
    private void openGallary() {
        PictureSelector.create(SquareActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(false)
                .isCamera(false)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")
                .enableCrop(false)
                .compress(true)
                .compressSavePath(getPath())
                .minimumCompressSize(50)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Same output settings as the gallery, but it captures a new photo. The result also returns
     * under CHOOSE_REQUEST.
     */
    private void openCamera() {
        PictureSelector.create(SquareActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .previewImage(false)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")
                .enableCrop(false)
                .compress(true)
                .isGif(false)
                .compressSavePath(getPath())
                .minimumCompressSize(50)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private String getPath() {
        // Both branches return the same path. mkdirs is called only to create the directory when
        // it does not exist yet.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Quits the group before finishing. Returning true stops the default back handling
                // from running as well.
                presenter.quitGroup(groupId, 0L);
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stores the view that the exit shared element callback maps when returning to this screen.
     */
    public void setView(View view) {
        this.contentView = view;
    }

    public void setSharedElementCallback(Activity activity) {
        ActivityCompat.setExitSharedElementCallback(activity, new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                // Remaps only while reenter state is pending, that is, right after
                // onActivityReenter. Clearing it afterwards keeps later exits from reusing the
                // mapping.
                if (mReenterState != null) {
                    mReenterState.getInt("index", 0);
                    sharedElements.clear();
                    // Replaces whatever the framework matched with contentView under this
                    // transition name.
                    sharedElements.put("tansition_view", contentView);
                    mReenterState = null;
                }
            }
        });
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Copies the returning intent's extras. onActivityReenter runs before the shared elements
        // are mapped, so the callback above sees them.
        mReenterState = new Bundle(data.getExtras());
    }

    @Override
    public void onJoinGroup() {
        // First history load with the pinned scan. The socket service is bound only after the join
        // succeeds, and the outcome is recorded for onDestroy.
        initData(true);
        serviceBound = bindService(new Intent(this, SocketService.class), connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Builds the pinned-message banner over topData, the same list the rest of the class edits.
     * Clicks and long presses on the current user's own pinned messages are ignored.
     */
    private void initViewPager() {
        SquareTopBannerAdapter adapter = new SquareTopBannerAdapter(topData, this, this, new SquareTopBannerAdapter.OnClickListener() {
            @Override
            public void onClick(GroupChatUserModel user) {
                if (user.getUserId() == UserUtil.user().getUser().getUserId()) return;
                ARouter.getInstance().build("/app/userdetail").withString("toUserName", user.getUserName()).withLong("toUserId", user.getUserId()).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(SquareActivity.this);
            }

            @Override
            public void onLongClick(GroupChatUserModel user) {
                if (user.getUserId() == UserUtil.user().getUser().getUserId()) return;
                // Same mention flow as the chat list long press, including the flag that stops the
                // touch listener from closing the keyboard.
                longClick = true;
                mentionData.add(user);
                edt_content.setText(edt_content.getText().toString() + "@" + user.getUserName() + " ");
                Logutil.printD("settext  927");

                String str = edt_content.getText().toString();

                StringBuilder ids = new StringBuilder();
                StringBuilder names = new StringBuilder();

                for (int i = 0; i < mentionData.size(); i++) {
                    ids.append(mentionData.get(i).getUserId() + ",");
                    names.append(mentionData.get(i).getUserName() + ",");
                }
                String s = ids.toString().substring(0, ids.toString().length() - 1);
                String s1 = names.toString().substring(0, names.toString().length() - 1);

                edt_content.setText(EmotionUtils.getEmotionContent(SquareActivity.this, edt_content, ContentParse.getRichText(SquareActivity.this, str, s, s1, true)));
                edt_content.setSelection(edt_content.getText().toString().length());

                voiceShow = false;
                edt_content.setVisibility(View.VISIBLE);
                btn_voice.setVisibility(View.GONE);
                img_voice.setImageResource(R.mipmap.icon_message_voice);
                showSoftInput(edt_content);
            }
        });
        viewPager.setAdapter(adapter);
        // Keeps two pages on each side alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        mIndicatorLine.a(viewPager);
    }

    @Override
    public void showMessage(TIMMessage timMessage) {
        // Assumes the custom element is a GroupChatModel JSON body. Only type 0 text messages are
        // checked for pinning.
        TIMCustomElem elem = (TIMCustomElem) timMessage.getElement(0);
        GroupChatModel model = GsonUtil.GsonToBean(new String(elem.getData()), GroupChatModel.class);
        if (model.getType() == 0) {
            GroupTextChat textChat = GsonUtil.GsonToBean(model.getBody(), GroupTextChat.class);
            if (textChat.getTopState() == 1) {
                // The newest pin goes first. Beyond 10 entries the oldest is dropped, and its
                // pending expiry message later finds it missing and does nothing.
                topData.add(0, timMessage);
                if (topData.size() > 10) {
                    topData.remove(topData.size() - 1);
                }
                viewPager.getAdapter().notifyDataSetChanged();
                mIndicatorLine.a(topData.size());
                rl_banner.setVisibility(View.VISIBLE);
                Message msg = new Message();
                msg.obj = timMessage;
                msg.what = 2;
                // A live message has just arrived, so it gets the full 180 seconds before removal.
                mHandler.sendMessageDelayed(msg, 180 * 1000);
            }
        }

        MyTIMMessage message = new MyTIMMessage();
        message.setTimMessage(timMessage);
        // Prepends the message, recomputes time labels, and then scrolls only if the user is
        // within 6 positions of the newest message. Otherwise the new-message badge is shown.
        data.add(0, message);
        setDataTime();
        rlv.notifyLoadMoreSuccessful(true);
        if (scrollToBottom < 6) {
            rlv.scrollToPosition(0);
        } else {
            tv_new.setVisibility(View.VISIBLE);
        }
        // Marks the conversation as read up to this message. Both result callbacks are left empty.
        conversation.setReadMessage(timMessage, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    @Override
    public void showIosDlg(String message, final int code) {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        int height = defaultDisplay.getHeight();
        ViewGroup.LayoutParams titleParams = new ViewGroup.LayoutParams(width, height);
        final Dialog iosDlg = new Dialog(SquareActivity.this, R.style.DialogStyle);
        View gender = LayoutInflater.from(SquareActivity.this).inflate(R.layout.dialog_like_ios, null);
        gender.findViewById(R.id.rl_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iosDlg.dismiss();
            }
        });
        gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        iosDlg.setContentView(gender, titleParams);
        gender.findViewById(R.id.tv_cancel2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iosDlg.dismiss();
            }
        });
        gender.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only codes 20001 and 20002 send the user to the edit-info screen. Any other code
                // just closes the dialog.
                if (code == 20001 || code == 20002) {
                    ARouter.getInstance().build("/app/editinfo").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(SquareActivity.this);
                }
                iosDlg.dismiss();
            }
        });
        TextView tv_message = (TextView) gender.findViewById(R.id.tv_message);
        TextView tv_cancel = (TextView) gender.findViewById(R.id.tv_cancel2);
        TextView tv_confirm = (TextView) gender.findViewById(R.id.tv_confirm);

        tv_cancel.setTextColor(0xff484848);
        tv_confirm.setTextColor(0xffac88ff);

        tv_message.setText(message);
        // Only code 20001 changes the confirm label. Code 20002 also navigates but keeps the
        // layout's default text.
        if (code == 20001)
            tv_confirm.setText("去填写");
        iosDlg.show();
    }

    @Override
    public void reJoinGroup(long userId, long groupId, String groupImId) {
        // Forwards the request to the presenter, prefixed by the current group id from UserUtil
        // and the same 0L value used when joining.
        presenter.reJoinGroup(UserUtil.user().getGroupId(), 0L, userId, groupId, groupImId);
    }

    @Override
    public void onSendSuccess() {
        // A pin applies to a single message, so the toggle resets after each successful send.
        if (topState == 1) {
            topState = 0;
            img_top.setImageResource(R.mipmap.icon_square_notop);
        }
    }

    @Override
    public void onMessageShow(String msg) {
        showCustomToast(msg);
    }

    private void setDataTime() {
        // With an empty list, nothing is labeled.
        if (data.size() == 0) return;
        for (int i = 0; i < data.size(); i++) {
            // Each item's time is refreshed from its message timestamp, in seconds, before the
            // labels are computed.
            data.get(i).setTime(data.get(i).getTimMessage().timestamp());
        }
        long lastTime = data.get(0).getTime();
        // The newest message always shows its time. Each later message shows it only when more
        // than 300 seconds separate it from the last labeled one. For times 1000, 950, 600 and
        // 590, labels go on 1000 and 600.
        data.get(0).setShowTime(true);
        if (data.size() < 2) return;
        for (int i = 1; i < data.size(); i++) {
            data.get(i).setShowTime(false);
            if (Math.abs(data.get(i).getTime() - lastTime) > 5 * 60) {
                lastTime = data.get(i).getTime();
                data.get(i).setShowTime(true);
            }
        }
    }

    /**
     * The dialog is not created here. It is built in onGetVipItem once the item list arrives,
     * using the stored page index.
     */
    public void showVipDialog(int index) {
        viewpagerIndex = index;
        vipItemPresenter.getVipItem();
    }

    @Override
    public void onGetUser(RecommendModel recommendModel, NetWordResult netWordResult) {
        // Copies the fresh user sections into the stored login model and persists it, leaving the
        // model's other fields as they were.
        UserLoginModel userLoginModel = GsonUtil.GsonToBean(netWordResult.getResult(), UserLoginModel.class);
        UserLoginModel loginModel = UserUtil.user();

        loginModel.setUser(userLoginModel.getUser());
        loginModel.setLikeStandard(userLoginModel.getLikeStandard());
        loginModel.setUserAuth(userLoginModel.getUserAuth());
        loginModel.setUserDetail(userLoginModel.getUserDetail());
        loginModel.setUserStats(userLoginModel.getUserStats());
        loginModel.setPhotoAlbums(userLoginModel.getPhotoAlbums());
        loginModel.setAssetVo(userLoginModel.getAssetVo());
        UserUtil.saveUserMine(loginModel);
    }

    @Override
    public void onGetVipItem(VipItemResult result) {
        // Only one dialog exists at a time. The dismiss listener clears the reference so that a
        // later showVipDialog can build a new one.
        if (vipDialog == null) {
            vipDialog = new ActivityVipDialog(this, this, ActivityVipDialog.SQUAREACTIVITY, viewpagerIndex, vipItemPresenter, result.getData()).builder();
            vipDialog.setListener(new ActivityVipDialog.DismissListener() {
                @Override
                public void dismiss() {
                    vipDialog = null;
                }
            });
            vipDialog.show();
        }
    }

    /**
     * Selects the payment route taken by the next onPayOrder: 0 or 1, anything else is ignored.
     */
    public void setPayIndex(int payIndex) {
        this.payIndex = payIndex;
    }

    private void dissVipDialog() {
        if (vipDialog != null) vipDialog.dismiss();
    }

    @Override
    public void onPayOrder(NetWordResult netWordResult) {
        final PayOrderResult result = GsonUtil.GsonToBean(netWordResult.getResult(), PayOrderResult.class);
        // The request URL from the order result drives aliPay, and mHandler is passed along so its
        // what 1 case can handle the outcome.
        if (payIndex == 0)
            PayUtil.aliPay(this, mHandler, result.getRequestUrl());
        else if (payIndex == 1) {
            // The wxPay branch parses the same result as a separate model. If it parses to null,
            // the method returns without a toast or hiding the progress dialog.
            WeChatPayModel payModel = GsonUtil.GsonToBean(netWordResult.getResult(), WeChatPayModel.class);
            if (payModel == null) return;
            // When wxPay returns false, the user is asked to check that the client is installed or
            // up to date, and progress is hidden. On success, the broadcast receiver handles the
            // end of payment.
            if (!PayUtil.wxPay(SquareActivity.this, payModel.getWeprepay())) {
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
    public void onQuitGroup() {

    }
}
