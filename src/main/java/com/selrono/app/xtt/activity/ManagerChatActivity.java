/*
 * Runs a one-to-one chat screen with a fixed IM peer. It loads history in pages of 30 from a
 * Tencent IM conversation and shows it in a reversed list, where index 0 of the shared data list
 * is the newest message at the bottom. Text is sent through ChatCustomPresenter. Voice recordings
 * and picked or shot images are first uploaded over HTTP, and then their URL is sent as JSON.
 * Incoming messages reach showMessage and are inserted at index 0, and setDataTime re-marks time
 * headers after every change. Three flags track the open bottom panel; each branch that sets one
 * true clears the other two, so at most one is true.
 */
package com.selrono.app.xtt.activity;

import android.Manifest;
import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.SharedElementCallback;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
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
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.ScreenUtil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.adapter.CustomChatAdapter;
import com.selrono.app.xtt.adapter.EmojiAdapter;
import com.selrono.app.xtt.enums.MessageTypeEnum;
import com.selrono.app.xtt.enums.UploadEnum;
import com.selrono.app.xtt.model.ChatModel;
import com.selrono.app.xtt.model.ImageChat;
import com.selrono.app.xtt.model.MyTIMMessage;
import com.selrono.app.xtt.model.chat.VoiceChat;
import com.selrono.app.xtt.mvp.chatcustom.ChatCustomPresenter;
import com.selrono.app.xtt.mvp.chatcustom.ChatCustomViews;
import com.selrono.app.xtt.util.FileUploadNetWordResult;
import com.selrono.app.xtt.util.OkhttpUploadMultipleFileUtil;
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
 * The route path lets ARouter open this screen, and the injected extras decide whether a purchase
 * message is sent at start-up.
 */
@Route(path = "/app/managerchat")
public class ManagerChatActivity extends BaiduBaseActivity implements ChatCustomViews {
    @BindView(R.id.rlv)
    TopLoadMoreRecycleView rlv;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img_voice)
    ImageView img_voice;
    @BindView(R.id.img_emoji)
    ImageView img_emoji;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.img_send)
    ImageView img_send;
    @BindView(R.id.img_plugin)
    ImageView img_plugin;
    @BindView(R.id.edt_content)
    EditText edt_content;
    @BindView(R.id.btn_voice)
    RecordButton btn_voice;
    @BindView(R.id.rlv_emoji)
    RecyclerView rlv_emoji;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.ll_plugin)
    LinearLayout ll_plugin;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.layout_parent)
    RSoftInputLayout layout_parent;
    /**
     * Set by ARouter injection from the "num" extra; it is only read when building the automatic
     * purchase text in onCreate.
     */
    @Autowired
    int num;
    /**
     * Set by ARouter injection from the "send" extra; when true, onCreate sends one text message
     * right after loading starts.
     */
    @Autowired
    boolean send;

    /**
     * Keys of the static emotion map, in that map's iteration order, which is the order the emoji
     * grid shows them.
     */
    private ArrayList<String> emotionNames = new ArrayList<>();

    private EmojiAdapter emojiAdapter;
    private CustomChatAdapter adapter;
    /**
     * Shared with CustomChatAdapter: index 0 is the newest message, and older pages are appended
     * at the end.
     */
    private ArrayList<MyTIMMessage> data = new ArrayList<>();

    /**
     * Panel flags for voice, emoji and plugin; see the overview for how they are cleared together.
     */
    private boolean voiceShow;
    private boolean emojiShow;
    private boolean pluginShow;
    private ChatCustomPresenter presenter;

    /**
     * Peer account passed to getConversation for the single-chat conversation; history and read
     * marks both use it.
     */
    private String groupId = "ma1002";
    /**
     * Recipient id handed to every presenter send; initData reloads it from UserUtil, and
     * setToUserId saves it back there.
     */
    private long toUserId;
    private TIMConversation conversation;
    /**
     * Oldest message of the last loaded page, used as the anchor for the next history page; it is
     * null before the first page.
     */
    private TIMMessage lasMsg;

    /**
     * Extras from the last onActivityReenter, consumed once by the shared-element callback and
     * then nulled.
     */
    private Bundle mReenterState;
    /**
     * View that setView stores, mapped as the shared element when returning from another activity.
     */
    private View contentView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound and extras injected before initView, and initView
        // must create the adapter before initData's callback uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_chat);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            setStatusBarColor(0xfff4f4f4);
        }
        presenter = new ChatCustomPresenter(this);
        presenter.start();
        setStatusBarTextBlack();
        ARouter.getInstance().inject(this);
        initView();
        initData(true);
        setSharedElementCallback(this);

        // The text embeds the injected count, e.g. num = 3 yields a message saying three manager
        // services were just bought.
        if (send) {
            presenter.sendMessage(toUserId, ChatCustomPresenter.CHAT_TYPE_TEXT, "你好,我刚刚购买了" + num + "次管家服务", 0);
        }

        // Sent on every creation and paired with the CLOSE broadcast in onDestroy.
        sendBroadcast(new Intent("com.selrono.app.xtt.CLEAR_MANAGERCHAT"));
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter before the close broadcast and before the base class tears down.
        presenter.stop();
        sendBroadcast(new Intent("com.selrono.app.xtt.CLOSE_MANAGERCHAT"));
        super.onDestroy();
    }

    /**
     * Persists the id so that the next initData, which reads UserUtil.getCustomId, picks it up.
     */
    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
        UserUtil.saveCustomId(toUserId);
    }
    /**
     * Loads one page of up to 30 messages older than lasMsg. With first = true it is the initial
     * load; with false it is a top load-more. It also marks the conversation read up to its last
     * message.
     */
    private void initData(final boolean first){
        showProgressDlg();
        toUserId = UserUtil.getCustomId();
        conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.C2C,//会话类型：单聊
                groupId);//会话对方用户帐号
        // Both callbacks dismiss the progress dialog that was shown above, and an error leaves
        // data unchanged.
        conversation.getMessage(30, lasMsg, new TIMValueCallBack<List<TIMMessage>>() {

            @Override
            public void onError(int code, String desc) {//错误码code和错误描述desc，可用于定位请求失败原因
                dissmissProgressDlg();
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                dissmissProgressDlg();
                // An empty page on the first load resets toUserId to 0 and sends an empty text. On
                // a later load it tells the list there is nothing more to load.
                if (msgs.size() == 0) {
                    if (first) {
                        toUserId = 0;
                        presenter.sendMessage(toUserId, ChatCustomPresenter.CHAT_TYPE_TEXT, "", 0);
                    } else {
                        rlv.notifyLoadMoreSuccessful(false);
                    }

                    return;
                }
                // The last item of this page becomes the anchor for the following request.
                lasMsg = msgs.get(msgs.size() - 1);
                List<MyTIMMessage> myTIMMessages = new ArrayList<>();
                for (TIMMessage timMessage : msgs) {
                    MyTIMMessage myTIMMessage = new MyTIMMessage();
                    myTIMMessage.setTimMessage(timMessage);
                    myTIMMessages.add(myTIMMessage);
                }
                // Older pages go at the end of the list, which is the top of the reversed list.
                data.addAll(myTIMMessages);
                setDataTime();
                // A full page of 30 means more may exist. A page of 12, for example, turns
                // load-more off.
                boolean isMore = myTIMMessages.size() == 30;
                rlv.notifyLoadMoreSuccessful(isMore);
                if (first) {
                    rlv.scrollToPosition(0);
                } else {
                    // This keeps the view near where the user was. With 30 old items and 30 new
                    // ones, getItemCount is 60, so the position is 60 - 1 - 30 - 1 = 28.
                    rlv.scrollToPosition(adapter.getItemCount() - 1 - msgs.size() - 1);
                }
            }
        });
        // Marks the conversation read from its last message, independent of the page request
        // above; the result is only logged.
        conversation.setReadMessage(conversation.getLastMsg(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Logutil.printD(" timcallback  onError:" + code + "   " + desc);
            }

            @Override
            public void onSuccess() {
                Logutil.printD(" timcallback  onSuccess");

            }
        });
    }

    /**
     * Builds the adapter and layout manager, then wires the touch, load-more, record, text,
     * keyboard and emoji listeners. It must run before initData, whose callback uses rlv and
     * adapter.
     */
    private void initView() {
        adapter = new CustomChatAdapter(this, this, data);
        // Reverse layout plus stack-from-end puts index 0 at the bottom, so scrollToPosition(0)
        // always shows the newest message.
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        llm.setStackFromEnd(true);
        rlv.setLayoutManager(llm);

        // Touching the list hides the keyboard and every bottom panel. Returning false lets the
        // list still scroll on the same touch.
        rlv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //触摸聊天界面 收起键盘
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
        rlv.setAdapter(adapter);
        // Reaching the top of the list fetches the next older page through initData(false).
        rlv.setLoadMoreListener(new TopLoadMoreRecycleView.AutoLoadMoreListener() {
            @Override
            public void onLoadMore() {
                initData(false);
            }
        });

        rl_title.setBackgroundColor(0xfff4f4f4);
        tv_title.setText("爱情管家-小糖");
        img_back.setImageResource(R.mipmap.icon_close_black);
        btn_voice.setAudioRecord(new MyAudioRecorder());
        // When a recording ends, the file is uploaded, and the returned first URL plus the
        // duration are sent as a voice message.
        btn_voice.setRecordListener(new RecordButton.RecordListener() {
            @Override
            public void recordEnd(String recordName, final int recordTime) {
                btn_voice.resetRecordCd();
                File file = new File(recordName);
                // A missing recording file aborts with a toast before any upload is attempted.
                if (!file.exists()) {
                    showCustomToast("发生未知错误,请重试");
                    return;
                }
                Map<String, File> files = new HashMap<>();
                // The multipart field name is "file", the same one the image upload uses.
                files.put("file", file);

                OkhttpUploadMultipleFileUtil okhttpUploadFileUtil = new OkhttpUploadMultipleFileUtil(new OkhttpUploadMultipleFileUtil.OnUploadListener() {
                    @Override
                    public void onBeforeUpload() {
                        Logutil.printD("onBeforeUpload");
                    }

                    @Override
                    public void onUploadSuccess(FileUploadNetWordResult result) {
                        VoiceChat voiceChat = new VoiceChat();
                        voiceChat.setUrl(result.getResult().get(0));
                        voiceChat.setDuration(recordTime);
                        presenter.sendMessage(toUserId, ChatCustomPresenter.CHAT_TYPE_VOICE, GsonUtil.GsonToString(voiceChat), 0);
                    }

                    @Override
                    public void onUploadFail(String errorStr) {
                        showCustomToast(errorStr);
                    }

                    @Override
                    public void onAfterUpload() {
                        Logutil.printD("onAfterUpload");
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize, boolean done) {

                    }
                });
                try {
                    // On NetworkErrorException the stack trace is printed and nothing is sent.
                    okhttpUploadFileUtil.upload(Constant.PROXY_SERVER_URL + "/api/files/upload", files, UploadEnum.TYPE_9.getType());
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

            @Override
            public void afterTextChanged(Editable s) {
                // The send button appears only for non-blank text. For "   " the length is 3 but
                // the text is blank, so the plugin button stays visible.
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

        // When the keyboard shows, all bottom panels close and their icons reset, and the list
        // scrolls to the newest message.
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

                Logutil.printD("keyBoardHide   :" + height);
            }
        });

        rlv_emoji.setLayoutManager(new GridLayoutManager(this, 7));
        for (String key : EmotionUtils.EMOTION_STATIC_MAP.keySet()) {
            emotionNames.add(key);
        }
        // Seven columns share the width with eight paddings. For example, width 1080 and padding
        // 36 give (1080 - 288) / 7 = 113 px per item.
        int padding = ScreenUtil.dip2px(this, 12);
        int width = ScreenUtil.getScreenWidth(this);
        int itemWidth = (width - 8 * padding) / 7;
        emojiAdapter = new EmojiAdapter(this, emotionNames, itemWidth, edt_content);
        rlv_emoji.setAdapter(emojiAdapter);
        // After the soft-input layout finishes resizing, the list returns to the newest message.
        layout_parent.setListener(new RSoftInputLayout.LayoutFinishListener() {
            @Override
            public void finish() {
                rlv.scrollToPosition(0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, @Nullable Intent data) {
        // Any result other than RESULT_OK is ignored here, but it is still forwarded to the
        // superclass.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                // Request 2 sends with UserUtil's id, message type 9 and the returned "userId"
                // extra (0 if absent) as the last argument.
                case 2:
                    long toId = data.getLongExtra("userId", 0);
                    presenter.sendMessage(UserUtil.getCustomId(), 9, "", toId);
                    break;

                // Only the first selected item is used, through its compressed path; both
                // openGallary and openCamera return here.
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    final LocalMedia image = images.get(0);
                    final String compressPath = image.getCompressPath();
                    Map<String, File> files = new HashMap<>();
                    File mFile = new File(compressPath);
                    // A missing compressed file leaves the map empty, and the upload is still
                    // called.
                    if (mFile.exists()) {
                        files.put("file", mFile);
                    }
                    OkhttpUploadMultipleFileUtil okhttpUploadFileUtil = new OkhttpUploadMultipleFileUtil(new OkhttpUploadMultipleFileUtil.OnUploadListener() {
                        @Override
                        public void onBeforeUpload() {
                            Logutil.printD("onBeforeUpload");
                        }

                        @Override
                        public void onUploadSuccess(FileUploadNetWordResult result) {
                            // inJustDecodeBounds reads only the image size, so the pixel width and
                            // height come without loading the bitmap.
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;//只读边,不读内容
                            BitmapFactory.decodeFile(compressPath, options);
                            ImageChat imageChat = new ImageChat();
                            imageChat.setImgUrl(result.getResult().get(0));
                            imageChat.setWidth(options.outWidth);
                            imageChat.setHeight(options.outHeight);
                            presenter.sendMessage(toUserId, ChatCustomPresenter.CHAT_TYPE_IMAGE, GsonUtil.GsonToString(imageChat), 0);

                        }

                        @Override
                        public void onUploadFail(String errorStr) {
                            showCustomToast(errorStr);
                        }

                        @Override
                        public void onAfterUpload() {
                            Logutil.printD("onAfterUpload");
                        }

                        @Override
                        public void onProgress(long currentSize, long totalSize, boolean done) {

                        }
                    });
                    try {
                        okhttpUploadFileUtil.upload(Constant.PROXY_SERVER_URL + "/api/files/upload", files, UploadEnum.TYPE_8.getType());
                    } catch (NetworkErrorException e) {
                        e.printStackTrace();
                    }
                    break;

            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dispatches the toolbar and panel clicks. Each panel toggle closes the other panels and
     * resets their icons.
     */
    @OnClick({R.id.img_back, R.id.img_emoji, R.id.img_plugin, R.id.img_voice, R.id.img_send, R.id.ll_photo, R.id.ll_album})
    public void onClick(View view) {
        Logutil.printD("onClick");
        switch (view.getId()) {
            case R.id.img_back:
                finish(0,R.anim.pickerview_slide_out_bottom);
                break;
            case R.id.img_emoji:
                // A second tap on emoji closes the panel and returns to the keyboard. A first tap
                // opens the emoji grid and switches the voice button back to text input.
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
                    layout_parent.showEmojiLayout();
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
            case R.id.img_plugin:
                // The plugin toggle works like emoji, but it shows ll_plugin instead of the emoji
                // grid.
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
                    layout_parent.showEmojiLayout();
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
            case R.id.img_send:
                Logutil.printD("onClick  send");
                // The text is captured before the field is cleared, so the send uses it. An empty
                // send is not blocked here, though the button is hidden for blank text.
                String content = edt_content.getText().toString();
                edt_content.setText("");
                presenter.sendMessage(toUserId, ChatCustomPresenter.CHAT_TYPE_TEXT, content, 0);
                break;
            case R.id.img_voice:
                emojiShow = false;
                pluginShow = false;
                // The voice toggle first closes the keyboard and panels. It then swaps between the
                // record button and the text field.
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

            case R.id.ll_album:
                // On API 23 and up, a missing write permission triggers request code 2, handled in
                // onRequestPermissionsResult; only write access is checked before opening the
                // gallery.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!checkPersmissionAvaiable(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                        return;
                    } else {
                        openGallary();
                    }
                } else {
                    openGallary();
                }
                break;

            case R.id.ll_photo:
                // A missing camera permission triggers request code 3, whose result opens the
                // camera.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!checkPersmissionAvaiable(Manifest.permission.CAMERA)) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 3);
                        return;
                    } else {
                        openCamera();
                    }
                } else {
                    openCamera();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        // Voice playback in the adapter is released whenever the screen leaves the foreground.
        adapter.releaseVoice();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 2 and 3 match the permission requests in onClick. Any denied entry shows a toast
        // instead of opening the picker.
        if(requestCode == 2){
            if(!verifyPermissions(grantResults)){
                showCustomToast("请开启权限后发送图片");
            }else{
                openGallary();
            }
        }
        if(requestCode == 3){
            if(!verifyPermissions(grantResults)){
                showCustomToast("请开启权限后发送图片");
            }else{
                openCamera();
            }
        }
    }

    private void openGallary() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 只选图片
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(false)// 是否可预览图片 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// 加载图片大小
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩 true or false
                .compressSavePath(getPath())//压缩图片保存地址
                .minimumCompressSize(50)// 小于50kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    private void openCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())// 单独拍照
                .previewImage(false)// 是否可预览图片 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// 加载图片大小
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩 true or false
                .isGif(false)
                .compressSavePath(getPath())//压缩图片保存地址
                .minimumCompressSize(50)// 小于50kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
    }

    /**
     * Returns the same path whether or not mkdirs creates the directory; mkdirs returns false when
     * the directory already exists.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    @Override
    public void showMessage(TIMMessage msg) {
        Logutil.printD("showMessage");
        TIMCustomElem elem = (TIMCustomElem) msg.getElement(0);
        String customData = new String(elem.getData());
        ChatModel chatModel = GsonUtil.GsonToBean(customData, ChatModel.class);
        // Only CUSTOM-type messages are added, at index 0 so they appear at the bottom; the list
        // then scrolls there.
        if (chatModel.getMessageType() == MessageTypeEnum.CUSTOM.getType()) {
            MyTIMMessage myTIMMessage = new MyTIMMessage();
            myTIMMessage.setTimMessage(msg);
            data.add(0, myTIMMessage);
            setDataTime();
            rlv.notifyLoadMoreSuccessful(true);
            rlv.scrollToPosition(0);
            conversation.setReadMessage(msg, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess() {

                }
            });
        }
        // Every incoming message, whatever its type, is marked read in its own conversation.
        msg.getConversation().setReadMessage(msg, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Logutil.printD("onError:" + code + "   errorStr:" + desc);
            }

            @Override
            public void onSuccess() {
                Logutil.printD("onSuccess:");
            }
        });
    }

    @Override
    public void onSend() {

    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onMessageShow(String error) {
        showCustomToast(error);
    }
    /**
     * Copies each message's timestamp into its item. It then shows a time header on index 0 and on
     * each item more than 300 timestamp units from the last shown one.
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
            // For times 1000, 1100 and 1400, only 1000 and 1400 show a header, because 1100 is
            // just 100 away from 1000.
            if (Math.abs(data.get(i).getTime() - lastTime) > 5 * 60) {
                lastTime = data.get(i).getTime();
                data.get(i).setShowTime(true);
            }
        }
    }

    /**
     * 保存共享元素Create时的View
     *
     * @param view Create时的共享元素View
     */
    public void setView(View view) {
        this.contentView = view;
    }

    /**
     * Replaces the shared-element mapping only on a return that onActivityReenter has prepared.
     * Other exits keep the default mapping.
     */
    public void setSharedElementCallback(Activity activity) {
        ActivityCompat.setExitSharedElementCallback(activity, new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                if (null == mReenterState) {
                    return;
                }
                mReenterState.getInt("index", 0);
                sharedElements.clear();
                sharedElements.put("tansition_view", contentView);
                // Clearing the state makes the mapping apply once per reenter.
                mReenterState = null;
            }
        });
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Copies the returning intent's extras so the exit callback knows a reenter happened.
        mReenterState = new Bundle(data.getExtras());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back works like the close icon: it finishes with the slide-out-bottom animation and
            // consumes the key.
            case KeyEvent.KEYCODE_BACK:
                finish(0,R.anim.pickerview_slide_out_bottom);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
