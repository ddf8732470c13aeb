/*
 * Shows a deck of recommended users for one activity code, fetched page by page, on two
 * RecommendView cards that swap roles after each slide animation so that views[0] is always the
 * visible card. The next button passes over the front card. The swap button records a relation and
 * opens a message dialog, and every exit from that dialog advances the deck. Incoming private chat
 * messages are queued in timMessages and shown one at a time as dropping banners, driven by
 * handler messages 2 and 3. A VIP dialog leads to an order that onPayOrder routes to Alipay or
 * WeChat by payIndex. A successful payment, reported through handler message 1 or a broadcast,
 * refetches the user's own profile, and onGetUser saves it and resets both cards.
 */
package com.selrono.app.xtt.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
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
import com.selrono.app.baselibrary.network.CustomProgressDlg;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.ScreenUtil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.baselibrary.utils.SystemUtil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.dialog.ActivityVipDialog;
import com.selrono.app.xtt.enums.BehaviorEnum;
import com.selrono.app.xtt.enums.ContentTypeEnum;
import com.selrono.app.xtt.enums.MessageTypeEnum;
import com.selrono.app.xtt.enums.ResourceTypeEnum;
import com.selrono.app.xtt.model.ChatModel;
import com.selrono.app.xtt.model.UserLoginModel;
import com.selrono.app.xtt.mvp.chat.ChatPresenter;
import com.selrono.app.xtt.mvp.chat.ChatViews;
import com.selrono.app.xtt.mvp.offline.OfflinePresenter;
import com.selrono.app.xtt.mvp.offline.OfflineViews;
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
import com.selrono.app.xtt.view.OfflineNotifyView;
import com.selrono.app.xtt.view.RecommendView;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * ARouter opens this screen by this path, and the four view interfaces let the four presenters
 * created here call back into the same activity.
 */
@Route(path = "/app/offline")
public class OfflineActivityActivity extends BaiduBaseActivity implements ChatViews, OfflineViews, UserDetailViews, VipViews {
    /**
     * Filled from the "code" intent extra by ARouter injection in onCreate; it is passed to every
     * list request, the relation record, private sends and each notification banner.
     */
    @Autowired
    String code;
    /**
     * Holds the two card views added in initView; hidden while the deck is empty.
     */
    @BindView(R.id.rl_parent)
    RelativeLayout rl_parent;
    /**
     * Container that the notification banners from dropNotification are added to.
     */
    @BindView(R.id.rl_contair)
    RelativeLayout rl_contair;
    /**
     * Both buttons are disabled when a transition starts and re-enabled when it ends or is called
     * off, so a second tap cannot start a parallel one.
     */
    @BindView(R.id.tv_swap)
    ImageView tv_swap;
    @BindView(R.id.tv_next)
    ImageView tv_next;
    /**
     * Shown instead of rl_parent and ll_icon whenever the deck has no cards.
     */
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.ll_icon)
    LinearLayout ll_icon;
    private OfflinePresenter presenter;
    private ChatPresenter chatPresenter;
    private UserDetailPresenter userDetailPresenter;
    /**
     * Id of the chat user whose conversation was opened from a banner; showMessage does not queue
     * messages from this user, and a result for request 1 resets it to 0.
     */
    private long userId;
    /**
     * True from the start of a card slide until its end callback, so nextView cannot start a
     * second slide over a running one.
     */
    private boolean anim;
    /**
     * Input field of the most recent send-message dialog; hideSoft reads its window token, so it
     * must be set by showSendMessageDlg first.
     */
    private EditText edt_content;
    /**
     * True while the banner chain is running; showMessage only starts a new chain when this is
     * false and the queue is empty.
     */
    private boolean showAnim;
    private VipItemPresenter vipItemPresenter;
    /**
     * Non-null only while a VIP dialog exists; its dismiss listener clears it so a later
     * onGetVipItem can build a new one.
     */
    private ActivityVipDialog vipDialog;
    /**
     * Start page for the VIP dialog, stored by showVipDialog until the item list arrives.
     */
    private int viewpagerIndex;
    /**
     * Registered in onCreate for exactly the two actions below and unregistered in onDestroy.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            switch (intent.getAction()) {

                case "com.selrono.app.xtt.RECHARGE_SUCCESS":
                    showCustomToast("支付成功");
                    dissVipDialog();
                    // The logged-in user's id is passed as both arguments; the reply arrives in
                    // onGetUser, which stores the profile and resets the cards.
                    userDetailPresenter.getUserDetail(UserUtil.user().getUser().getUserId(),UserUtil.user().getUser().getUserId());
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
        setContentView(R.layout.activity_offline_activity);
        // Injection must come before presenter.getList below, otherwise the first page would be
        // requested with a null code.
        ARouter.getInstance().inject(this);
        fullScreen(true);
        // Binding must come before initView, which adds the cards to rl_parent.
        ButterKnife.bind(this);

        presenter = new OfflinePresenter(this);
        chatPresenter = new ChatPresenter(this);
        initView();
        presenter.start();
        // The progress dialog stays up until onGetList or onMessageShow dismisses it.
        showProgressDlg();
        presenter.getList(code,page,size);
        vipItemPresenter = new VipItemPresenter(this);
        userDetailPresenter = new UserDetailPresenter(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.selrono.app.xtt.RECHARGE_SUCCESS");
        intentFilter.addAction("com.selrono.app.xtt.WXPAY_DISSMISS");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter and unregisters the receiver registered in onCreate, before the
        // activity itself is torn down.
        presenter.stop();
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Builds the two cards: views[0] sits at x 0 and is visible, views[1] waits just past the
     * right edge to slide in; the state listeners do nothing.
     */
    private void initView() {
        views[0] = new RecommendView(this, RecommendView.ACTIVITYSOUCE_OFFLINE, null, this);
        views[1] = new RecommendView(this, RecommendView.ACTIVITYSOUCE_OFFLINE, null, this);

        rl_parent.addView(views[0]);
        rl_parent.addView(views[1]);

        views[0].setListener(new RecommendView.AppbarStateListener() {
            @Override
            public void stateExpanded() {
            }

            @Override
            public void stateMiddle() {
            }

            @Override
            public void stateCollapsed() {
            }
        });

        views[1].setListener(new RecommendView.AppbarStateListener() {
            @Override
            public void stateExpanded() {
            }

            @Override
            public void stateMiddle() {
            }

            @Override
            public void stateCollapsed() {
            }
        });

        // With a 1080 px wide screen the back card sits at x 1080, right outside the visible area.
        views[1].setX(ScreenUtil.getScreenWidth(this));
    }


    @OnClick({R.id.tv_next, R.id.tv_swap, R.id.tv_refresh, R.id.img_close})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both buttons are disabled here; nextView, the first-use dialog or its cancel turns
            // them back on.
            case R.id.tv_next:
                tv_swap.setEnabled(false);
                tv_next.setEnabled(false);
                // The very first tap ever shows a confirmation instead of advancing, and the saved
                // flag keeps it from showing again; confirming advances without recording the
                // behavior below.
                if (AppUtil.getOfflineFirst()) {
                    AppUtil.saveOfflineFirst(false);
                    showFirstDlg();
                    return;
                }
                // Records that the front card's user was passed over, with the own id, the target
                // id, 0L and the device UDID.
                if (data.size() > 0) {
                    presenter.addBehavior(UserUtil.user().getUser().getUserId(), data.get(0).getUser().getUserId(), BehaviorEnum.USER_INFO.getType(), 0L, SystemUtil.getUDID(this));
                }
                nextView();
                break;
            case R.id.tv_swap:
                // An empty deck only shows a toast and leaves the buttons enabled.
                if (data.size() == 0) {
                    showCustomToast("没有数据");
                    return;
                }
                tv_swap.setEnabled(false);
                tv_next.setEnabled(false);
                if (data.size() > 0) {
                    // Records a relation of type 1 to the front card's user, tagged with this
                    // activity code, before the message dialog opens.
                    presenter.addRelation(data.get(0).getUser().getUserId(), 1, ResourceTypeEnum.CODE_ACTIVITY.getType(), code);
                    showSendMessageDlg(data.get(0).getUser().getUserId(), data.get(0).getUser().getSex());
                }
                break;
            case R.id.tv_refresh:
                showProgressDlg();
                // Resets to the first page, but data is not cleared here, so onGetList appends the
                // reply to whatever the deck still holds.
                page = 1;
                presenter.getList(code,page, size);
                break;
            case R.id.img_close:
                finish();
                break;
        }
    }

    /**
     * Consumes the front card: with more than one card it slides the back card in; otherwise it
     * empties the deck, shows the no-data panel and requests the next page.
     */
    private void nextView() {
        Logutil.printD("size:" + data.size());
        // With one card left: page goes from 1 to 2, page 2 is requested and the card is removed,
        // so data is empty until onGetList appends page 2 and shows the cards again; each further
        // tap on an empty deck requests one more page.
        if (data.size() <= 1) {
            page++;
            rl_parent.setVisibility(View.GONE);
            ll_icon.setVisibility(View.GONE);
            ll_nodata.setVisibility(View.VISIBLE);
            presenter.getList(code,page, size);
            if (data.size() == 1) {
                data.remove(0);
            }

            tv_swap.setEnabled(true);
            tv_next.setEnabled(true);

            return;
        }

        // An early return here leaves the buttons disabled; the running slide re-enables them when
        // it ends.
        if (anim) return;
        anim = true;

        ll_icon.setVisibility(View.VISIBLE);
        // Width 1080: the front card is moved to -1080 and its animation draws it from 0 to -1080,
        // while the back card at 0 is drawn from 1080 to 0, both over 200 ms.
        views[0].setX(-ScreenUtil.getScreenWidth(this));
        views[1].setX(0);
        TranslateAnimation a = new TranslateAnimation(ScreenUtil.getScreenWidth(this), 0, 0, 0);
        a.setDuration(200);
        views[0].startAnimation(a);

        TranslateAnimation a2 = new TranslateAnimation(ScreenUtil.getScreenWidth(this), 0, 0, 0);
        a2.setDuration(200);
        views[1].startAnimation(a2);
        // Only the back card's animation has a listener; both run 200 ms, so its end stands for
        // the end of the whole slide.
        a2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                tv_swap.setEnabled(true);
                tv_next.setEnabled(true);

                anim = false;

                // Swapping the slots keeps views[0] as the card on screen; the old front card
                // becomes the back card and is parked off the right edge again.
                RecommendView temp = views[0];
                views[0] = views[1];
                views[1] = temp;

                views[1].setX(ScreenUtil.getScreenWidth(OfflineActivityActivity.this));

                // Removes the consumed card and preloads the next one: [A, B, C] becomes [B, C]
                // and the back card gets C; [A, B] becomes [B] and the back card is cleared with
                // null.
                data.remove(0);
                if (data.size() >= 2) {
                    views[1].setData(data.get(1));
                } else {
                    views[1].setData(null);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Next page to request; starts at 1, grows when the deck runs out in nextView and is reset by
     * the refresh button.
     */
    private int page = 1;
    private int size = 10;
    /**
     * The deck: index 0 is the card on screen and index 1 the one preloaded on the back card;
     * cards are only removed from the head.
     */
    private ArrayList<RecommendModel> data = new ArrayList<>();
    private RecommendView[] views = new RecommendView[2];

    /**
     * Full-width confirmation shown on the first next tap; confirm advances the deck, while the
     * cancel button or a cancel by back key or outside touch re-enables both buttons.
     */
    private void showFirstDlg() {
        final Dialog iosDlg = new Dialog(this, R.style.DialogStyle);
        iosDlg.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = iosDlg.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        iosDlg.getWindow().setAttributes(lp);

        View iosDlgView = LayoutInflater.from(this).inflate(R.layout.dialog_like_ios, null);
        iosDlgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        iosDlg.setContentView(iosDlgView);

        iosDlgView.findViewById(R.id.tv_cancel2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iosDlg.dismiss();
                tv_swap.setEnabled(true);
                tv_next.setEnabled(true);
            }
        });

        iosDlgView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextView();
                iosDlg.dismiss();
            }
        });
        TextView tv_message = iosDlgView.findViewById(R.id.tv_message);
        TextView cancelBtn = (TextView) iosDlgView.findViewById(R.id.tv_cancel2);
        TextView sureBtn = (TextView) iosDlgView.findViewById(R.id.tv_confirm);
        cancelBtn.setTextColor(0xff484848);
        sureBtn.setTextColor(0xffAC88FF);
        tv_message.setText("错过了可不能重来哦~");
        // dismiss() from the cancel button does not fire this listener, so the back key and
        // outside-touch path needs its own re-enable.
        iosDlg.setOnCancelListener(d -> {
            tv_swap.setEnabled(true);
            tv_next.setEnabled(true);
        });
        iosDlg.show();
    }


    /**
     * The dialog cannot be cancelled, so its only exits are close, next and send, and each one
     * hides the keyboard, dismisses and calls nextView, which re-enables the buttons and advances
     * the deck.
     */
    private void showSendMessageDlg(final long userId, int sex) {
        final Dialog dialog = new Dialog(this, R.style.DialogStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        final View popView = LayoutInflater.from(this).inflate(R.layout.dialog_send_message, null);
        dialog.setContentView(popView);
        Window dialogWindow = dialog.getWindow();
        // The field is overwritten on each call, so hideSoft always refers to the newest dialog's
        // input.
        edt_content = popView.findViewById(R.id.edt_content);
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
            dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager windowManager = dialogWindow.getWindowManager();

            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度铺满全屏
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度设置为WRAP_CONTENT
            dialogWindow.setAttributes(lp);
        }

        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        popView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoft();
                dialog.dismiss();
                nextView();
            }
        });

        popView.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoft();
                dialog.dismiss();
                nextView();
            }
        });

        popView.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the typed text as a text private message tagged with this activity's
                // resource type and code.
                chatPresenter.sendPrivate(userId, ChatPresenter.CHAT_TYPE_TEXT, edt_content.getText().toString(),ResourceTypeEnum.CODE_ACTIVITY.getType(),code);
                hideSoft();
                dialog.dismiss();
                nextView();
            }
        });

        dialog.show();

        TextView tv_title = popView.findViewById(R.id.tv_title);
        // Sex 1 picks the first pronoun; any other value, 0 included, picks the second.
        tv_title.setText("发送消息给" + (sex == 1 ? "他" : "她"));

        final TextView textView = popView.findViewById(R.id.tv_send);
        edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text made only of whitespace disables sending just like empty text: "   " is
                // disabled, " hi" is enabled.
                if (editable.length() > 0) {
                    if (!StringUtil.isBlank(editable.toString())) {
                        textView.setEnabled(true);
                        textView.setBackgroundResource(R.drawable.bg_send_message_enable);
                    } else {
                        textView.setEnabled(false);
                        textView.setBackgroundResource(R.drawable.bg_send_message_unenable);
                    }
                } else {
                    textView.setEnabled(false);
                    textView.setBackgroundResource(R.drawable.bg_send_message_unenable);
                }
            }
        });
        // The keyboard request runs 100 ms later, after the input has taken focus.
        showSoft(edt_content);
    }


    /**
     * Queue of incoming private messages waiting for a banner; the head is shown next, and
     * dropNotification's jump listener purges entries.
     */
    ArrayList<TIMMessage> timMessages = new ArrayList<>();


    /**
     * Reads the message's first element as a custom element holding ChatModel JSON; only private,
     * non-tip messages from other people go on.
     */
    @Override
    public void showMessage(TIMMessage message) {

        TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
        ChatModel chat = GsonUtil.GsonToBean(new String(elem.getData()), ChatModel.class);

        if (chat.getMessageType() != MessageTypeEnum.PRI_MSG.getType() || chat.getContentType() == ContentTypeEnum.TIPS.getType()) {
            return;
        }
        if (message.isSelf()) {
            return;

        }

        // The emptiness check comes before the add, so only a message arriving at an empty, idle
        // queue posts the start of a new banner chain.
        if (timMessages.size() == 0 && !showAnim) {
            handler.sendEmptyMessage(2);
        }

        // Messages from the user whose chat was opened from a banner are not queued; if one of
        // them started the chain, what 2 finds the queue empty and goes straight to what 3.
        if (chat.getChatUser().getUserId()!=userId) {
            timMessages.add(message);
        }
    }


    /**
     * Dispatch by what: 1 is the Alipay result that PayUtil.aliPay receives this handler for, 2
     * shows the next banner, and 3 ends the banner chain.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dissVipDialog();
                    // msg.obj is expected to be the raw result string of the Alipay call; both the
                    // VIP dialog and the progress dialog are closed whatever the status.
                    PayResult payResult = new PayResult((String) msg.obj);

                    String resultInfo = payResult.getResult();

                    dissmissProgressDlg();
                    String resultStatus = payResult.getResultStatus();
                    // 9000 代表支付成功，8000 代表支付结果确认中
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showCustomToast("支付成功");
                        userDetailPresenter.getUserDetail(UserUtil.user().getUser().getUserId(),UserUtil.user().getUser().getUserId());
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        showCustomToast("支付结果确认中");
                    } else {
                        showCustomToast("支付失败");
                    }
                    break;
                case 2:
                    // Each banner's exit posts another 2 after 100 ms: with two queued messages, 2
                    // shows m1, its exit gives 2 which shows m2, its exit gives 2 with an empty
                    // queue, then 3 sets showAnim false.
                    showAnim = true;
                    if (timMessages.size()>0) {
                        dropNotification(timMessages.get(0));
                        timMessages.remove(0);
                    } else {
                        handler.sendEmptyMessage(3);
                    }
                    break;
                case 3:
                    showAnim = false;
                    break;

            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void showProgressDlg() {
        // Each call builds a new dialog and replaces the dlg reference; a dim amount of 0 leaves
        // the screen behind it undimmed.
        dlg = new CustomProgressDlg(this, R.style.DialogStyle,false);
        dlg.getWindow().setDimAmount(0f);
        dlg.show();
    }

    /**
     * Appends the fetched page to the deck, then shows either the no-data panel or the cards; the
     * back card is only rebound when at least two cards exist.
     */
    @Override
    public void onGetList(ArrayList<RecommendModel> models) {
        dissmissProgressDlg();
        data.addAll(models);
        Logutil.printD("388 size:" + data.size());
        if (data.size() == 0) {
            ll_nodata.setVisibility(View.VISIBLE);
            rl_parent.setVisibility(View.GONE);
            ll_icon.setVisibility(View.GONE);
        } else {
            rl_parent.setVisibility(View.VISIBLE);
            ll_icon.setVisibility(View.VISIBLE);
            ll_nodata.setVisibility(View.GONE);
            views[0].setData(data.get(0));
            if (data.size() > 1) {
                views[1].setData(data.get(1));
            }
        }
    }

    /**
     * The callbacks below that have empty bodies belong to the view interfaces this screen does
     * not act on.
     */
    @Override
    public void showIosDlg(String message, int type) {

    }

    @Override
    public void onShowVipDlg() {

    }

    @Override
    public void onShowWechatDlg() {

    }

    @Override
    public void onOpWechat() {

    }

    @Override
    public void onMessageShow(String content) {
        dissmissProgressDlg();
        showCustomToast(content);
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSendPrivate() {

    }

    @Override
    public void onSendPrivate(Dialog dialog) {

    }

    @Override
    public void onSendWechatSuccess(String wechat) {

    }

    /**
     * Adds a banner for one message; when the banner exits it posts handler message 2 after 100
     * ms, which continues the chain with the next queued message.
     */
    private void dropNotification(TIMMessage message) {
        OfflineNotifyView notifyView = new OfflineNotifyView(this, this, new OfflineNotifyView.ExitListener() {
            @Override
            public void exit() {
                handler.sendEmptyMessageDelayed(2,100);
            }
        }, message,code);
        // Opening a chat from the banner stores that user as userId, so showMessage stops queueing
        // their messages until onActivityResult clears it.
        notifyView.setJumpListener(one -> {
            userId = one;
            // drop the queued banners of the user whose chat opens now
            for (int i = timMessages.size() - 1; i >= 0; i--) {

                // Walking from the end keeps the indices still to visit valid after remove(i):
                // with [a from one, b, c from one] it removes index 2, then index 0, leaving [b].
                TIMMessage timMessage = timMessages.get(i);
                TIMCustomElem elem = (TIMCustomElem) timMessage.getElement(0);
                ChatModel chat = GsonUtil.GsonToBean(new String(elem.getData()), ChatModel.class);
                if (chat.getChatUser().getUserId() == one) {
                    timMessages.remove(i);
                }
            }

        });
        rl_contair.addView(notifyView);
        // The banner rests 36 dp below the top of rl_contair and slides down into place over 500
        // ms, starting 36 dp higher.
        notifyView.setY(ScreenUtil.dip2px(this, 36));
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -ScreenUtil.dip2px(this, 36), 0);
        translateAnimation.setDuration(500);
        notifyView.startAnimation(translateAnimation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A result for request 1 clears userId, so messages from the user whose chat was opened
        // are queued again.
        if (requestCode == 1) {
            userId = 0L;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A null view is a no-op; focus is taken at once, while the forced show is posted to run 100
     * ms later.
     */
    private void showSoft(final View v) {
        if (v == null) return;
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        v.requestFocus();
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
            }
        }, 100);
    }

    /**
     * Needs edt_content from showSendMessageDlg; in this class it is only called from that
     * dialog's buttons.
     */
    public void hideSoft() {
        Logutil.printD("hideSoft");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edt_content.getWindowToken(), 0);
    }

    /**
     * Only stores the page and requests the VIP items; the dialog itself is built in onGetVipItem.
     */
    public void showVipDialog(int index) {
        viewpagerIndex = index;
        vipItemPresenter.getVipItem();
    }

    @Override
    public void onGetVipItem(VipItemResult result) {
        // While a dialog exists, another item reply is ignored, so repeated requests never stack
        // dialogs.
        if (vipDialog == null) {
            vipDialog = new ActivityVipDialog(this, this, ActivityVipDialog.OFFLINEACTIVITY, viewpagerIndex, vipItemPresenter,result.getData()).builder();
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
     * Picks the channel for the next onPayOrder: 0 for Alipay, 1 for WeChat; the starting value of
     * -1 makes onPayOrder do nothing.
     */
    public void setPayIndex(int index) {
        payIndex = index;
    }


    @Override
    public void onPayOrder(NetWordResult result) {

        // The same result string is parsed once as a PayOrderResult and, for WeChat, a second time
        // as a WeChatPayModel.
        PayOrderResult payOrderResult = GsonUtil.GsonToBean(result.getResult(), PayOrderResult.class);
        if (payIndex == 0) {
            // The handler is passed along so the Alipay outcome comes back as handler message 1.
            PayUtil.aliPay(this, handler, payOrderResult.getRequestUrl());
        } else if (payIndex == 1) {
            WeChatPayModel model = GsonUtil.GsonToBean(result.getResult(), WeChatPayModel.class);

            if (model == null) {
                return;
            }

            // A false return from wxPay means no payment was started, so a toast is shown and the
            // progress dialog is cleared here.
            if (!PayUtil.wxPay(this, model.getWeprepay())) {
                showCustomToast("检查是否安装/更新微信客户端");
                dissmissProgressDlg();
            }
        }
    }

    private int payIndex = -1;

    /**
     * Copies the seven sections of the fetched profile into the cached login model, saves it, and
     * then calls resetData on both cards; fields of the cached model not copied here stay as they
     * were.
     */
    @Override
    public void onGetUser(RecommendModel model,NetWordResult result) {


        UserLoginModel newUserDetail = GsonUtil.GsonToBean(result.getResult(), UserLoginModel.class);

        UserLoginModel temp = UserUtil.user();

        temp.setUser(newUserDetail.getUser());
        temp.setLikeStandard(newUserDetail.getLikeStandard());
        temp.setUserAuth(newUserDetail.getUserAuth());
        temp.setUserDetail(newUserDetail.getUserDetail());
        temp.setUserStats(newUserDetail.getUserStats());
        temp.setPhotoAlbums(newUserDetail.getPhotoAlbums());
        temp.setAssetVo(newUserDetail.getAssetVo());

        UserUtil.saveUserMine(temp);

        views[0].resetData();
        views[1].resetData();
    }

    /**
     * Null-safe close; the dialog's own dismiss listener is what clears the vipDialog field.
     */
    private void dissVipDialog() {
        if (vipDialog != null) {
            vipDialog.dismiss();
        }
    }
}
