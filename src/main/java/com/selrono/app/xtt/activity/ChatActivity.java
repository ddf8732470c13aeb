/*
 * Runs a one-to-one chat screen on the Tencent IM SDK. It pages the C2C conversation named by
 * groupId into data, 30 messages at a time, and shows it through ChatRecordAdapter in a reversed
 * list. ChatPresenter sends text, image and voice messages to toUserId; images and voice files are
 * uploaded first and sent as JSON built from the returned URL. The same presenter pushes live
 * messages back through showMessage. The screen also swaps the input area between keyboard, emoji
 * grid, plugin panel and record button, and gates the WeChat exchange behind the VIP dialog, whose
 * payment result comes back through a broadcast receiver or the Handler. ARouter injection must
 * run before initView and initData, because both read the injected fields.
 */
package com.selrono.app.xtt.activity;

import android.Manifest;
import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.SharedElementCallback;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Display;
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.constant.Constant;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.ScreenUtil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.baselibrary.utils.SystemUtil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.adapter.ChatRecordAdapter;
import com.selrono.app.xtt.adapter.EmojiAdapter;
import com.selrono.app.xtt.db.ChatListDB;
import com.selrono.app.xtt.dialog.ActivityVipDialog;
import com.selrono.app.xtt.dialog.WeChatDialog;
import com.selrono.app.xtt.enums.BehaviorEnum;
import com.selrono.app.xtt.enums.MessageTypeEnum;
import com.selrono.app.xtt.enums.ResourceTypeEnum;
import com.selrono.app.xtt.enums.SocketEnum;
import com.selrono.app.xtt.enums.SocketType;
import com.selrono.app.xtt.enums.UploadEnum;
import com.selrono.app.xtt.model.ChatModel;
import com.selrono.app.xtt.model.ImageChat;
import com.selrono.app.xtt.model.MyTIMMessage;
import com.selrono.app.xtt.model.UpdateChatInformModel;
import com.selrono.app.xtt.model.UserLoginModel;
import com.selrono.app.xtt.model.chat.VoiceChat;
import com.selrono.app.xtt.mvp.chat.ChatPresenter;
import com.selrono.app.xtt.mvp.chat.ChatViews;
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
 * Reached through ARouter at this path; callers pass toUserId, toUserName, groupId, code and
 * offline as extras, which the generated injector copies into the fields below.
 */
@Route(path = "/app/chat")
public class ChatActivity extends BaiduBaseActivity implements ChatViews, UserDetailViews, VipViews {

    /**
     * The injected fields cannot be private, because the generated injector in the same package
     * assigns them directly. toUserId is the peer passed to every send, behavior and WeChat call.
     */
    @Autowired
    long toUserId;
    @Autowired
    String toUserName;
    /**
     * Peer id of the IM conversation: initData opens the conversation with it, and showMessage
     * keeps only incoming private messages whose peer equals it.
     */
    @Autowired
    String groupId;
    @Autowired
    String code;
    /**
     * When true, every send (text, image or voice) also passes ResourceTypeEnum.CODE_ACTIVITY and
     * code; when false, the four-argument sendPrivate is used with null instead.
     */
    @Autowired
    boolean offline;

    /**
     * Views bound by ButterKnife.bind in onCreate; they are null until that call returns.
     */
    @BindView(R.id.rlv)
    TopLoadMoreRecycleView rlv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.layout_parent)
    RSoftInputLayout layout_parent;
    @BindView(R.id.edt_content)
    EditText edt_content;
    @BindView(R.id.img_voice)
    ImageView img_voice;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.btn_voice)
    RecordButton btn_voice;
    @BindView(R.id.img_send)
    ImageView img_send;
    @BindView(R.id.img_plugin)
    ImageView img_plugin;
    @BindView(R.id.ll_plugin)
    LinearLayout ll_plugin;
    @BindView(R.id.img_emoji)
    ImageView img_emoji;
    @BindView(R.id.rlv_emoji)
    RecyclerView rlv_emoji;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;


    /**
     * Each handler that sets one of these flags clears the other two, so at most one is true at a
     * time. The flag decides whether the next tap on the same button opens its panel or returns to
     * the keyboard.
     */
    private boolean emojiShow;
    private boolean voiceShow;
    private boolean pluginShow;

    /**
     * Opened in initView, shared with the adapter, written by showMessage for command messages,
     * and closed in onDestroy.
     */
    private ChatListDB chatListDB;

    private ChatPresenter presenter;
    /**
     * Kept newest first: live messages are inserted at index 0 and each older page is appended at
     * the end. The adapter holds this same list, so changes show after the list is notified.
     */
    private ArrayList<MyTIMMessage> data = new ArrayList<>();
    private ChatRecordAdapter adapter;
    /**
     * Null before the first page; after each non-empty page it holds that page's last message, and
     * the next getMessage call pages back from it.
     */
    private TIMMessage lasMsg;
    private TIMConversation conversation;
    private UserDetailPresenter userDetailPresenter;

    //vip弹窗
    private ActivityVipDialog vipDialog;
    /**
     * Stored by showVipDialog and read later in onGetVipItem, because the item list arrives
     * asynchronously before the dialog can be built.
     */
    private int viewpagerIndex;
    /**
     * Stays -1 until setPayIndex is called; onPayOrder treats 0 as the aliPay path and 1 as the
     * wxPay path, and ignores any other value.
     */
    private int payIndex = -1;
    private VipItemPresenter vipItemPresenter;
    //微信弹窗
    WeChatDialog weChatDialog;

    /**
     * Registered at the end of onCreate and unregistered in onDestroy, so it only acts while this
     * screen exists.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.selrono.app.xtt.RECHARGE_SUCCESS":
                    showCustomToast("支付成功");
                    dissVipDialog();
                    // Refetches the current user's own details; onGetUser then caches the new
                    // profile, including the vip flag that giveWechat checks.
                    userDetailPresenter.getUserDetail(UserUtil.user().getUser().getUserId(), UserUtil.user().getUser().getUserId());
                    break;
                case "com.selrono.app.xtt.WXPAY_DISSMISS":
                    // Only clears the progress dialog left open by the wxPay path in onPayOrder.
                    dissmissProgressDlg();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarColor(0xfff4f4f4);
        }
        setStatusBarTextBlack();

        // Must come before initView and initData, which read toUserName, groupId and toUserId.
        ARouter.getInstance().inject(this);
        // Created before initView, because the adapter built there takes this presenter.
        presenter = new ChatPresenter(this);
        presenter.start();
        vipItemPresenter = new VipItemPresenter(this);
        userDetailPresenter = new UserDetailPresenter(this);

        // initView must run before initData, because the page callback uses adapter and rlv, which
        // initView sets up.
        initView();
        initData(true);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.selrono.app.xtt.RECHARGE_SUCCESS");
        filter.addAction("com.selrono.app.xtt.WXPAY_DISSMISS");
        registerReceiver(broadcastReceiver, filter);

        setSharedElementCallback(this);
    }

    /**
     * Loads one page and marks the conversation read. isFirst is true only for the call from
     * onCreate, which then scrolls to the newest message. Load-more calls pass false and scroll to
     * a position near the boundary with the new page. Every call, including each load-more, also
     * records a PRIVATE_INFORM behavior.
     */
    private void initData(boolean isFirst) {
        showProgressDlg();
        // Fetched again on every call; showMessage uses the same field for its read receipts.
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, groupId);
        conversation.getMessage(30, lasMsg, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {
                dissmissProgressDlg();
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                dissmissProgressDlg();
                // An empty page leaves data and lasMsg unchanged and passes false to the list,
                // which the non-empty branch never does.
                if (timMessages.size() == 0) {
                    rlv.notifyLoadMoreSuccessful(false);
                } else {
                    lasMsg = timMessages.get(timMessages.size() - 1);
                    ArrayList<MyTIMMessage> datas = new ArrayList<MyTIMMessage>();
                    for (TIMMessage message : timMessages) {
                        MyTIMMessage data = new MyTIMMessage();
                        data.setTimMessage(message);
                        datas.add(data);
                    }
                    // Appending puts the older page after the current entries, which the reversed
                    // layout draws above them.
                    data.addAll(datas);
                    // Recomputes time labels over the whole list, because appending a page changes
                    // which entries start a new time group.
                    setDataTime();
                    rlv.notifyLoadMoreSuccessful(true);
                    if (isFirst) {
                        rlv.scrollToPosition(0);
                    } else {
                        // With an adapter count of 60 after a page of 30, this scrolls to 60 - 1 -
                        // 30 - 1 = 28.
                        rlv.scrollToPosition(adapter.getItemCount() - 1 - timMessages.size() - 1);
                    }
                }
            }
        });
        // Runs right after the asynchronous getMessage call starts, not after it completes, and
        // uses the conversation's last message at that moment; both callbacks are empty, so
        // failures are ignored.
        conversation.setReadMessage(conversation.getLastMsg(), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {

            }
        });
        presenter.addBehavior(UserUtil.user().getUser().getUserId(), toUserId, BehaviorEnum.PRIVATE_INFORM.getType(), 0, SystemUtil.getUDID(this));
    }

    /**
     * Shows ll_tips and hides it again 1000 ms later through a Runnable posted on the same view.
     */
    public void showTips() {
        ll_tips.setVisibility(View.VISIBLE);
        ll_tips.postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_tips.setVisibility(View.GONE);
            }
        },1000);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate; this call throws if the receiver is not
        // registered.
        unregisterReceiver(broadcastReceiver);
        presenter.stop();
        // Closes the database opened in initView, which the adapter also uses.
        chatListDB.close();
        super.onDestroy();
    }

    private void initView() {
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv_right.setText("换微信");
        // Opened before the adapter is built, because the adapter receives this handle.
        chatListDB = new ChatListDB(this);
        chatListDB.open();
        adapter = new ChatRecordAdapter(this, this, data, chatListDB, presenter, toUserId, rlv);
        // Reversed layout draws index 0 at the bottom, so with data kept newest first,
        // scrollToPosition(0) always shows the latest message.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        layoutManager.setStackFromEnd(true);
        rlv.setLayoutManager(layoutManager);
        // A touch on the list closes the keyboard and any emoji or plugin panel and resets their
        // icons. Returning false lets the list still scroll on the same touch.
        rlv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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
        //向上滑动加载更多
        rlv.setAdapter(adapter);
        rlv.setLoadMoreListener(new TopLoadMoreRecycleView.AutoLoadMoreListener() {
            @Override
            public void onLoadMore() {
                initData(false);
            }
        });

        rl_title.setBackgroundColor(0xfff4f4f4);
        tv_title.setText(toUserName);
        // recordEnd receives the recorded file path and its duration; the file is uploaded and
        // then sent as a VoiceChat JSON message.
        btn_voice.setAudioRecord(new MyAudioRecorder());
        btn_voice.setRecordListener(new RecordButton.RecordListener() {

            @Override
            public void recordEnd(String url, int recordTime) {
                btn_voice.resetRecordCd();
                File f = new File(url);
                // A missing recording file ends here with a toast, before any upload starts.
                if (!f.exists()) {
                    showCustomToast("发生未知错误,请重试");
                    return;
                }
                Map<String, File> map = new HashMap<>();
                // "file" is the multipart field name sent to the upload endpoint.
                map.put("file", f);
                OkhttpUploadMultipleFileUtil okhttpUploadMultipleFileUtil = new OkhttpUploadMultipleFileUtil(new OkhttpUploadMultipleFileUtil.OnUploadListener() {
                    @Override
                    public void onBeforeUpload() {

                    }

                    @Override
                    public void onProgress(long totalBytes, long remainingBytes, boolean done) {
                    }

                    @Override
                    public void onAfterUpload() {
                    }

                    @Override
                    public void onUploadSuccess(FileUploadNetWordResult result) {
                        VoiceChat chat = new VoiceChat();
                        // Uses only the first URL the upload returns; type 3 is the value this
                        // screen sends for voice messages.
                        chat.setUrl(result.getResult().get(0));
                        chat.setDuration(recordTime);
                        if (offline) {
                            presenter.sendPrivate(toUserId,
                                    3,
                                    GsonUtil.GsonToString(chat),
                                    ResourceTypeEnum.CODE_ACTIVITY.getType(),
                                    code);
                        } else {
                            presenter.sendPrivate(toUserId,
                                    3,
                                    GsonUtil.GsonToString(chat),
                                    null);
                        }
                    }

                    @Override
                    public void onUploadFail(String msg) {
                        showCustomToast(msg);
                    }
                });
                try {
                    // A NetworkErrorException is only printed, so the user gets no toast in that
                    // case.
                    okhttpUploadMultipleFileUtil.upload(Constant.PROXY_SERVER_URL + "/api/files/upload", map, UploadEnum.TYPE_9.getType());
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                }
            }
        });

        btn_voice.setActivity(this);

        edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The send button shows only when the text has a non-blank character; otherwise the
            // plugin button takes its place. Example: "  " counts as blank and keeps the plugin
            // button, while " a" shows send.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    //有内容
                    if (StringUtil.isBlank(s.toString())) {
                        //空格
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

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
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

            }
        });
        // Seven emoji per row; each cell is the screen width divided by 7 in integer division,
        // e.g. 1080 / 7 = 154 px.
        rlv_emoji.setLayoutManager(new GridLayoutManager(this, 7));
        // Emoji names follow the key order of EMOTION_STATIC_MAP; the list is filled each time
        // initView runs.
        for (String str : EmotionUtils.EMOTION_STATIC_MAP.keySet()) {
            emotionNames.add(str);
        }
        ScreenUtil.dip2px(this, 12);
        int itemWidth = ScreenUtil.getScreenWidth(this) / 7;
        emojiAdapter = new EmojiAdapter(this, emotionNames, itemWidth, edt_content);
        rlv_emoji.setAdapter(emojiAdapter);
        // Scrolls to the newest message once the input layout finishes resizing, keeping the last
        // message visible above the input area.
        layout_parent.setListener(new RSoftInputLayout.LayoutFinishListener() {
            @Override
            public void finish() {
                rlv.scrollToPosition(0);
            }
        });
    }

    /**
     * Field initializers run at construction, so emotionNames is already a list when initView,
     * called later from onCreate, fills it.
     */
    private EmojiAdapter emojiAdapter;
    private ArrayList<String> emotionNames = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful CHOOSE_REQUEST is handled; gallery and camera both use that request
        // code, so this one branch serves both.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Single selection mode leaves one entry, so the first item's compressed path
                    // is the only image.
                    String compressPath = selectList.get(0).getCompressPath();
                    //压缩路径
                    Map<String, File> map = new HashMap<>();
                    File f = new File(compressPath);
                    if (f.exists()) {
                        map.put("file", f);
                    }
                    OkhttpUploadMultipleFileUtil okhttpUploadMultipleFileUtil = new OkhttpUploadMultipleFileUtil(new OkhttpUploadMultipleFileUtil.OnUploadListener() {
                        @Override
                        public void onBeforeUpload() {

                        }

                        @Override
                        public void onProgress(long totalBytes, long remainingBytes, boolean done) {
                        }

                        @Override
                        public void onAfterUpload() {
                        }

                        @Override
                        public void onUploadSuccess(FileUploadNetWordResult result) {
                            //获取图片尺寸
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // inJustDecodeBounds reads only the image size into options, without
                            // decoding pixels, so ImageChat gets width and height from the local
                            // compressed file.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(compressPath, options);
                            ImageChat image = new ImageChat();
                            image.setImgUrl(result.getResult().get(0));
                            image.setWidth(options.outWidth);
                            image.setHeight(options.outHeight);
                            if (offline) {
                                // Type 2 is the value this screen sends for image messages, with
                                // the uploaded URL and size as JSON.
                                presenter.sendPrivate(toUserId, 2,
                                        GsonUtil.GsonToString(image),
                                        ResourceTypeEnum.CODE_ACTIVITY.getType(),
                                        code);
                            } else {
                                presenter.sendPrivate(toUserId, 2,
                                        GsonUtil.GsonToString(image),
                                        null);
                            }
                        }

                        @Override
                        public void onUploadFail(String msg) {
                            showCustomToast(msg);
                        }
                    });
                    try {
                        okhttpUploadMultipleFileUtil.upload(Constant.PROXY_SERVER_URL + "/api/files/upload", map, UploadEnum.TYPE_8.getType());
                    } catch (NetworkErrorException e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
        // Called for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Views wired by ButterKnife; each case below handles one of the listed ids.
     */
    @OnClick({R.id.img_emoji, R.id.img_voice, R.id.img_plugin, R.id.img_send, R.id.img_back, R.id.tv_right, R.id.ll_photo, R.id.ll_album})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.img_back:
                finish();
                break;
            case R.id.img_plugin:
                // Closing the plugin panel returns to text input with the keyboard shown. Opening
                // it reserves a 200 dp area, shows the plugin items instead of the emoji grid,
                // resets the emoji and voice states, and hides the record button.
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
                break;
            case R.id.img_emoji:
                // Works like the plugin case, but the emoji grid is shown instead of the plugin
                // items; opening requests focus on the text field, so tapped emoji go into it.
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
                    edt_content.requestFocus();
                }
                break;

            case R.id.img_voice:
                // Always collapses the keyboard and any emoji or plugin panel first, then toggles
                // between the text field and the record button.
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
                break;
            case R.id.img_send:
                String content = edt_content.getText().toString();
                // The field is cleared before sending, so the text is not sent again on the next
                // tap. Type 0 is the value used for text messages.
                edt_content.setText("");
                if (offline) {
                    presenter.sendPrivate(toUserId,
                            0,
                            content,
                            ResourceTypeEnum.CODE_ACTIVITY.getType(),
                            code);
                } else {
                    presenter.sendPrivate(toUserId,
                            0,
                            content,
                            null);
                }
                break;
            case R.id.tv_right:
                giveWechat();
                break;
            case R.id.ll_photo:
                // Below API 23 permissions are granted at install, so the camera opens directly;
                // request code 3 sends the grant result back to the camera branch in
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkPersmissionAvaiable(Manifest.permission.CAMERA)) {
                        openCamera();
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 3);
                    }
                } else {
                    openCamera();
                }
                break;
            case R.id.ll_album:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Only write access is checked, but both read and write are requested, under
                    // request code 2.
                    if (checkPersmissionAvaiable(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        openGallary();
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    }
                } else {
                    openGallary();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 2 comes from the album button and 3 from the photo button; a denied grant
        // shows a toast, and a full grant opens the matching picker.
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
     * Opens a single-image gallery without a camera tile. The picked image is compressed into
     * getPath(), and the result returns to onActivityResult as CHOOSE_REQUEST.
     */
    private void openGallary() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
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
     * Same compression settings as openGallary, but takes a new photo; the result arrives through
     * the same CHOOSE_REQUEST branch.
     */
    private void openCamera() {
        PictureSelector.create(this)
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
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        // mkdirs returns false when the directory already exists, and both branches return the
        // same path.
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * 交换微信
     */
    public void giveWechat() {
        // Does nothing while AppUtil.config() is null. With the switch off anyone may send; with
        // it on, only a user whose vip value is 1. Anyone else gets the VIP dialog on page 0, and
        // the request is sent with an empty number.
        if (AppUtil.config() != null) {
            if (!AppUtil.config().isHasSwitch()) {
                //所有人可发送
                presenter.opWechat(UserUtil.user().getUser().getUserId(), toUserId, 1, "");
            } else {
                //所有人不可发送 只有vip可发送
                if (UserUtil.user().getUser().getVip() == 1) {
                    presenter.opWechat(UserUtil.user().getUser().getUserId(), toUserId, 1, "");
                } else {
                    showVipDialog(0);
                }
            }
        }
    }


    /**
     * 交换微信
     */
    public void giveWechat(String wechatNumber) {
        // Same rules as giveWechat(), but passes the given number, and the VIP dialog opens on
        // page 1.
        if (AppUtil.config() != null) {
            if (!AppUtil.config().isHasSwitch()) {
                //所有人可发送
                presenter.opWechat(UserUtil.user().getUser().getUserId(), toUserId, 1, wechatNumber);
            } else {
                //所有人不可发送 只有vip可发送
                if (UserUtil.user().getUser().getVip() == 1) {
                    presenter.opWechat(UserUtil.user().getUser().getUserId(), toUserId, 1, wechatNumber);
                } else {
                    showVipDialog(1);
                }
            }
        }
    }

    /**
     * Only stores the page and requests the VIP items; the dialog itself is built in onGetVipItem
     * when the items arrive.
     */
    public void showVipDialog(int index) {
        viewpagerIndex = index;
        vipItemPresenter.getVipItem();
    }

    @Override
    public void onOpWechat() {
        showCustomToast("已经发送微信号给对方");
    }

    /**
     * Treats element 0 as a custom element whose data is ChatModel JSON. Private messages are
     * handled only when they belong to this conversation. Command messages of type
     * NEED_UPDATE_CHAT_INFORM update the database. Other message types are ignored.
     */
    @Override
    public void showMessage(TIMMessage message) {
        TIMCustomElem elem = (TIMCustomElem) message.getElement(0); //获取第一个elem 假定是message
        //解析自定义消息
        String str = new String(elem.getData());
        ChatModel chatModel = GsonUtil.GsonToBean(str, ChatModel.class);//自定义Message

        if (chatModel.getMessageType() == MessageTypeEnum.PRI_MSG.getType()) {
            //告诉IM已读
            if (message.getConversation().getPeer().equals(groupId)) {
                MyTIMMessage myTIMMessage = new MyTIMMessage();
                myTIMMessage.setTimMessage(message);
                // Index 0 is the newest slot, so the new message appears at the bottom, where the
                // next line scrolls.
                data.add(0, myTIMMessage);
                setDataTime();
                rlv.notifyLoadMoreSuccessful(true);
                //更新数据
                rlv.scrollToPosition(0);
                // Marks the message read at once, because the user is looking at this
                // conversation; errors are ignored.
                conversation.setReadMessage(message, new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
                presenter.addBehavior(UserUtil.user().getUser().getUserId(), toUserId, BehaviorEnum.PRIVATE_INFORM.getType(), 0, SystemUtil.getUDID(this));
            }
        } else if (chatModel.getMessageType() == MessageTypeEnum.COMMAND.getType()) {
            // The same content is parsed twice: first as SocketType to read its type, then as
            // UpdateChatInformModel for the message id.
            SocketType socketType = GsonUtil.GsonToBean(chatModel.getContent(), SocketType.class);
            if (socketType.getSocketType() == SocketEnum.NEED_UPDATE_CHAT_INFORM.getType()) {
                UpdateChatInformModel updateChatInformModel = GsonUtil.GsonToBean(chatModel.getContent(), UpdateChatInformModel.class);
                // Writes the value 1 for that message id in the current user's chat list, then
                // notifies the list so rows reading the database redraw.
                chatListDB.updateChatList(UserUtil.user().getUser().getUserId(),
                        updateChatInformModel.getMessageId(), 1);
                rlv.notifyLoadMoreSuccessful(true);
            }

        }
    }

    @Override
    public void onMessageShow(String msg) {
        // Dismisses any open progress dialog before the presenter's message is shown.
        dissmissProgressDlg();
        showCustomToast(msg);
    }

    @Override
    public void onSendPrivate() {

    }

    @Override
    public void onSendPrivate(Dialog dialog) {

    }


    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }


    @Override
    public void onShowVipDlg() {
        showVipDialog(0);
    }

    @Override
    public void onShowWechatDlg() {
        showWechatDlg();
    }

    @Override
    public void onSendWechatSuccess(String wechatNumber) {
        UserLoginModel userLoginModel = UserUtil.user();
        userLoginModel.getUserDetail().setWechatNumber(wechatNumber);
        UserUtil.saveUserMine(userLoginModel);
    }

    /**
     * Builds a full-display dialog with the given message. A tap on rl_parent or on cancel closes
     * it. Confirm also opens the edit-info screen when code is 20001 or 20002, reusing an existing
     * instance through CLEAR_TOP and SINGLE_TOP.
     */
    @Override
    public void showIosDlg(String msg, final int code) {
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        final Dialog dialog = new Dialog(this, R.style.DialogStyle);
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_like_ios, null);
        view.findViewById(R.id.rl_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.setContentView(view, params);
        view.findViewById(R.id.tv_cancel2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转编辑页面
                if (code == 20001 || code == 20002) {
                    ARouter.getInstance().build("/app/editinfo")
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigation(ChatActivity.this);
                }
                dialog.dismiss();
            }
        });
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel2);
        TextView confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        tv_cancel.setTextColor(0xff484848);
        confirmView.setTextColor(0xffac88ff);
        tv_message.setText(msg);
        // Only code 20001 changes the confirm label; 20002 keeps the label from the layout but
        // still navigates.
        if (code == 20001) {
            confirmView.setText("去填写");
        }
        dialog.show();
    }

    /**
     * 设置时间显示
     */
    private void setDataTime() {
        if (data.size() == 0) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setTime(data.get(i).getTimMessage().timestamp());
        }
        long lastTime = data.get(0).getTime();
        data.get(0).setShowTime(true);
        if (data.size() < 2) {
            return;
        }
        for (int i = 1; i < data.size(); i++) {
            data.get(i).setShowTime(false);
            if (Math.abs(data.get(i).getTime() - lastTime) > 300) {
                lastTime = data.get(i).getTime();
                data.get(i).setShowTime(true);
            }
        }
    }

    @Override
    public void onGetVipItem(VipItemResult result) {
        // Builds a dialog only when none is open, so a result arriving while one is shown is
        // dropped; the dismiss listener clears the field, so the next result can build a new
        // dialog.
        if (vipDialog == null) {
            vipDialog = new ActivityVipDialog(ChatActivity.this, this, ActivityVipDialog.CHAT, viewpagerIndex, vipItemPresenter, result.getData())
                    .builder();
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
    protected void onPause() {
        // Releases voice playback held by the adapter when the screen leaves the foreground.
        adapter.releaseVoice();
        super.onPause();
    }

    @Override
    public void onPayOrder(NetWordResult result) {
        // payIndex, set through setPayIndex, picks how the same result is read: as an order
        // request URL for the aliPay path, or as a WeChatPayModel for wxPay.
        PayOrderResult orderResult = GsonUtil.GsonToBean(result.getResult(), PayOrderResult.class);
        if (payIndex == 0) {
            PayUtil.aliPay(this, handler, orderResult.getRequestUrl());
        } else if (payIndex == 1) {
            WeChatPayModel model = GsonUtil.GsonToBean(result.getResult(), WeChatPayModel.class);
            if (model == null) {
                return;
            }
            // A false return means the payment app could not be started, so the toast and
            // dismissal happen here; otherwise the WXPAY_DISSMISS broadcast clears the progress
            // dialog later.
            boolean suc = PayUtil.wxPay(this, model.getWeprepay());
            if (!suc) {
                showCustomToast("检查是否安装/更新微信客户端");
                dissmissProgressDlg();
            }
        }
    }

    private void dissVipDialog() {
        if (vipDialog != null) {
            vipDialog.dismiss();
        }
    }

    /**
     * Passed to PayUtil.aliPay in onPayOrder; only messages with what == 1, whose obj is a String
     * result, are handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                dissVipDialog();
                //解析支付宝返回的结果
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.getResult();
                dissmissProgressDlg();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    showCustomToast("支付成功");
                    userDetailPresenter.getUserDetail(UserUtil.user().getUser().getUserId(), UserUtil.user().getUser().getUserId());
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    showCustomToast("支付结果确认中");
                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    showCustomToast("支付失败");

                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Must be set before the order result reaches onPayOrder, since that method reads this value
     * then.
     */
    public void setPayIndex(int payIndex) {
        this.payIndex = payIndex;
    }

    @Override
    public void onGetUser(RecommendModel model, NetWordResult result) {
        // Copies seven parts of the fetched profile onto the cached model, so cached fields not
        // listed here keep their values, and saves it.
        UserLoginModel userLoginModel = GsonUtil.GsonToBean(result.getResult(), UserLoginModel.class);
        UserLoginModel userMine = UserUtil.user();
        userMine.setUser(userLoginModel.getUser());
        userMine.setLikeStandard(userLoginModel.getLikeStandard());
        userMine.setUserAuth(userLoginModel.getUserAuth());
        userMine.setUserDetail(userLoginModel.getUserDetail());
        userMine.setUserStats(userLoginModel.getUserStats());
        userMine.setPhotoAlbums(userLoginModel.getPhotoAlbums());
        userMine.setAssetVo(userLoginModel.getAssetVo());
        UserUtil.saveUserMine(userMine);
    }

    /**
     * The view mapped to the shared element name "tansition_view" when the user returns from
     * another screen; set by callers through setView.
     */
    private View contentView;

    public void setView(View contentView) {
        this.contentView = contentView;
    }

    private Bundle mReenterState;

    /**
     * Maps the shared element only on the first mapping after a reenter: onActivityReenter fills
     * mReenterState, this callback uses contentView once and then clears the state, so later
     * transitions keep the default mapping.
     */
    public void setSharedElementCallback(Activity activity) {
        ActivityCompat.setExitSharedElementCallback(activity, new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                if (mReenterState != null) {
                    mReenterState.getInt("index", 0);
                    sharedElements.clear();
                    sharedElements.put("tansition_view", contentView);
                    mReenterState = null;
                }
            }
        });
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Copies the returning result's extras, which signals the callback above that a reenter
        // transition is in progress.
        mReenterState = new Bundle(data.getExtras());
    }

    // 弹出提示交换微信的dialog
    private void showWechatDlg() {
        // A new dialog is built on each call, and its dismiss listener does nothing.
        weChatDialog = new WeChatDialog(this, this).builder();
        weChatDialog.setListener(new WeChatDialog.DismissListener() {
            @Override
            public void dissmiss() {
            }
        });
        weChatDialog.show();
    }

}
