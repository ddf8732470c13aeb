/*
 * Shows recommended users one at a time on a pair of stacked cards, fetching them page by page
 * from RecommendPresenter into the data queue. The first entry of that queue is the visible card
 * and the second is preloaded into the off-screen card. Tabs built from the config's screen types,
 * and a filter string passed to reLoadData, decide what is requested; each new selection resets
 * paging and refills the queue through onGetData. The next and swap buttons record a behavior or
 * relation, then nextView slides the cards, rotates the views array and drops the head of the
 * queue. The fragment also gates actions behind a login dialog, a free-swipe counter and VIP
 * checks, and turns pay orders into payment calls whose results reach the handler.
 */
package com.selrono.app.xtt.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.selrono.app.baselibrary.base.BaseActivity;
import com.selrono.app.baselibrary.base.BaseFragment;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.ScreenUtil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.baselibrary.utils.SystemUtil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.dialog.AllLabelDialog;
import com.selrono.app.xtt.dialog.VipDialog;
import com.selrono.app.xtt.enums.BehaviorEnum;
import com.selrono.app.xtt.model.MyScreenVo;
import com.selrono.app.xtt.model.SelectModel;
import com.selrono.app.xtt.mvp.chat.ChatPresenter;
import com.selrono.app.xtt.mvp.chat.ChatViews;
import com.selrono.app.xtt.mvp.recommend.RecommendPresenter;
import com.selrono.app.xtt.mvp.recommend.RecommendViews;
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
import com.selrono.app.xtt.view.RecommendView;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;

import com.alibaba.android.arouter.launcher.ARouter;

public class RecommendFragment extends BaseFragment implements ChatViews, RecommendViews,VipViews {

    /**
     * Issues the list request and the behavior and relation records; it is created in initData, so
     * request must not run before it exists.
     */
    private RecommendPresenter presenter;
    /**
     * Cards still to show: index 0 is on screen in views[0] and index 1 is preloaded into
     * views[1]; nextView removes index 0 and onGetData appends each new page.
     */
    private ArrayList<RecommendModel> data = new ArrayList<>();
    /**
     * Two reusable card views: views[0] is the one shown at x 0, and views[1] waits parked one
     * screen width to the right; their array slots are swapped after each slide.
     */
    private RecommendView[] views = new RecommendView[2];

    /**
     * Login time of the first user on page 1, sent with the following page requests; reset to 0
     * whenever the list starts over.
     */
    private long lastLoginTime;

    /**
     * Position of the selected tab, handed to AllLabelDialog when it opens.
     */
    private int label_index = 0;
    /**
     * Non-null only while a VIP dialog is open; its dismiss listener sets it back to null, which
     * lets onGetVipItem open a new one.
     */
    private VipDialog vipDialog;

    private VipItemPresenter vipItemPresenter;

    @BindView(R.id.tv_swap)
    ImageView tv_swap;
    @BindView(R.id.tv_next)
    ImageView tv_next;
    @BindView(R.id.label)
    TabLayout label;
    @BindView(R.id.rl_parent)
    RelativeLayout rl_parent;
    @BindView(R.id.more_label)
    ImageView more_label;
    @BindView(R.id.img_pick)
    ImageView img_pick;
    @BindView(R.id.ll_icon)
    LinearLayout ll_icon;
    @BindView(R.id.ll_first_view)
    LinearLayout ll_first_view;

    /**
     * True while a card slide is running; nextView returns early while it is set, so a second tap
     * cannot start an overlapping slide.
     */
    private boolean anim;
    /**
     * Screen type sent with each request; it starts as the position of the first configured screen
     * type, so AppUtil.config() must be loaded before the fragment is constructed.
     */
    private int screenType = AppUtil.config().getScreenType().get(0).getPos();

    /**
     * Page number, starting at 1; each request asks for SIZE (10) users of this page.
     */
    private int page = 1;
    private final int SIZE = 10;

    private ChatPresenter chatPresenter;

    private EditText edt_content;

    /**
     * User whose card triggers tipsStr as a notice; 0 means none is captured yet, and onGetData
     * fills it from a response only while it is still 0.
     */
    private long tipsUserId;
    private String tipsStr;
    /**
     * True while a filter from reLoadData is active; while it is set, tab selection resets paging
     * without sending its own request. Tab clicks clear it first.
     */
    private boolean hasScreen = false;
    /**
     * Set by reLoadData so that the next onGetData treats its reply as the answer to a filter
     * request and decides whether to keep it.
     */
    private boolean clear;
    /**
     * The screenType in force before reLoadData switched it to 1, restored when the filter returns
     * nothing.
     */
    private int lastScreenType = 0;
    /**
     * Filter as a JSON string, parsed into MyScreenVo and saved when a filter request returns
     * users.
     */
    private String screenStr = "";
    /**
     * Set once the presenter reports no data; onMessageShow then hides the buttons when one card
     * or none is left.
     */
    private boolean noData;
    /**
     * Page index passed to VipDialog when onGetVipItem builds it; it is set around each VIP item
     * request.
     */
    private int viewpagerIndex;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields against the view BaseFragment inflates; those
        // fields stay null until this has run.
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        // Both cards are built the same way; which one is shown depends only on its x position and
        // its array slot.
        views[0] = new RecommendView(getContext(),
                RecommendView.FRAGMENTSOUCE,this, null);
        views[1] = new RecommendView(getContext(),
                RecommendView.FRAGMENTSOUCE, this,null);
        rl_parent.addView(views[0]);
        rl_parent.addView(views[1]);
        // Every app bar state, on both cards, sets the same search icon, so scrolling a card never
        // changes img_pick.
        views[0].setListener(new RecommendView.AppbarStateListener() {
            @Override
            public void stateExpanded() {
                img_pick.setImageResource(R.mipmap.search);
            }

            @Override
            public void stateCollapsed() {
                img_pick.setImageResource(R.mipmap.search);
            }

            @Override
            public void stateMiddle() {
                img_pick.setImageResource(R.mipmap.search);
            }
        });
        views[1].setListener(new RecommendView.AppbarStateListener() {
            @Override
            public void stateExpanded() {
                img_pick.setImageResource(R.mipmap.search);
            }

            @Override
            public void stateCollapsed() {
                img_pick.setImageResource(R.mipmap.search);
            }

            @Override
            public void stateMiddle() {
                img_pick.setImageResource(R.mipmap.search);
            }
        });
        // Parks the second card one screen width to the right, off screen, until nextView slides
        // it in.
        views[1].setX(ScreenUtil.getScreenWidth(getContext()));
        // Creates one tab per configured screen type, each with a custom text view from
        // getTabTextView, and gives the first the selected style (16sp, bold, white) right away.
        for (int i = 0; i < AppUtil.config().getScreenType().size(); i++) {
            label.addTab(label.newTab().setCustomView(getTabTextView(i)));
            if (i == 0){
                TextView textView = (TextView) label.getTabAt(0).getCustomView();
                textView.setTextSize(16);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }

        label.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                textView.setTextSize(16);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                label_index = tab.getPosition();
                if (tab.getPosition() == 0) {
                    if (AppUtil.getFirst()){
                        ll_first_view.setVisibility(View.VISIBLE);
                        return;
                    }
                } else {
                    ll_first_view.setVisibility(View.GONE);
                }
                screenType = AppUtil.config().getScreenType().get(tab.getPosition()).getPos();
                // The queue is emptied and page 1 set, so the next response starts a fresh queue.
                data.clear();
                page = 1;
                lastLoginTime = 0;

                if (!hasScreen) {
                    tipsUserId = 0;
                    tipsStr = "";
                    request();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unselected tabs go back to 14sp grey.
                TextView textView = (TextView) tab.getCustomView();
                textView.setTextSize(14);
                textView.setTextColor(Color.parseColor("#C5C5C5"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Makes tab 0 the current tab once all tabs exist.
        label.getTabAt(0).select();
    }

    @Override
    protected void initData() {
        // Creates the three presenters, then either shows the first-run view or loads page 1
        // straight away.
        super.initData();
        presenter = new RecommendPresenter(this);
        vipItemPresenter = new VipItemPresenter(this);
        chatPresenter = new ChatPresenter(this);

        if (AppUtil.getFirst()){
            ll_first_view.setVisibility(View.VISIBLE);
        }else {
            request();
        }

    }

    /**
     * Shows the progress dialog and asks for one page. A logged-out user is sent as id 0 with the
     * stored like preference cast to a byte; a logged-in user is sent with their own id and 0 in
     * that slot. onGetData dismisses the progress dialog when the page arrives.
     */
    private void request() {
        showProgressDlg();
        if (UserUtil.user() == null) {
            presenter.getRecommendList(0, (byte) AppUtil.manWomanModel().getLike(), page, SIZE,
                    screenType, screenStr, lastLoginTime);
        } else {
            presenter.getRecommendList(UserUtil.user().getUser().getUserId(), (byte) 0, page, SIZE,
                    screenType, screenStr, lastLoginTime);
        }
    }

    /**
     * Applies a filter: hides the first-run view, enables both buttons, resets paging and tips,
     * saves the current screenType, and requests page 1 with screenType 1 and the filter string.
     * The clear flag tells onGetData to treat the reply as a filter result.
     */
    public void reLoadData(String screenStr) {
        ll_first_view.setVisibility(View.GONE);
        tv_swap.setEnabled(true);
        tv_next.setEnabled(true);
        this.screenStr = screenStr;
        clear = true;
        lastLoginTime = 0;
        tipsUserId = 0;
        tipsStr = "";
        page = 1;
        lastLoginTime = 0;
        lastScreenType = screenType;
        screenType = 1;
        request();
    }

    @Override
    public void noData(){
        noData = true;
    }

    @Override
    public void onGetData(ArrayList<RecommendModel> list, long tips, String tipsStr) {
        dissmissDlg();
        Logutil.printD("tipsUserId:" + tipsUserId + "    userId:" + tips + "   tipStr:" + tipsStr);
        if (tipsUserId == 0) {
            tipsUserId = tips;
            this.tipsStr = tipsStr;
            Logutil.printD("tipsUserId2  :" + tipsUserId + "     tipStr2:" + this.tipsStr);
        }
        Logutil.printD("tipsUserId3  :" + tipsUserId + "     tipStr3:" + this.tipsStr);

        if (clear) {
            clear = false;
            // A filter result with users replaces the queue; hasScreen is set before tab 0 is
            // selected, so onTabSelected does not send a second request.
            if (list.size() > 0) {
                data.clear();
                MyScreenVo screenVo = GsonUtil.GsonToBean(screenStr, MyScreenVo.class);
                hasScreen = true;
                label.getTabAt(0).select();
                UserUtil.saveScreen(screenVo);
            } else {
                // With no matching users the old queue stays and the previous screenType returns,
                // so later page requests use it again.
                hasScreen = false;
                screenType = lastScreenType;
                showMessage("没有符合条件的筛选数据");
            }
        }

        Logutil.printD("tips:" + tipsUserId + "    tipsStr:" + this.tipsStr);
        data.addAll(list);
        // An empty queue hides the buttons and leaves the cards untouched.
        if (data.size() == 0) {
            ll_icon.setVisibility(View.GONE);
            return;
        }
        // The first user's login time on page 1 becomes the value sent with the following pages;
        // later pages leave it unchanged.
        if (page == 1 && list.size() > 0) {
            lastLoginTime = list.get(0).getUser().getLoginTime();
        }
        ll_icon.setVisibility(View.VISIBLE);
        views[0].setData(data.get(0));
        Logutil.printD("dataUserID:"+data.get(0).getUser().getUserId() +"    tipsUserId:"+tipsUserId);
        // The tips message appears when the tips user reaches the front card.
        if (data.get(0).getUser().getUserId() == tipsUserId) {
            showMessage(this.tipsStr);
        }
        // With a single entry, views[1] keeps whatever it showed before.
        if (data.size() > 1) {
            views[1].setData(data.get(1));
        }
        // Keeps the queue topped up: while it holds 5 or fewer cards, the next page is fetched
        // right away, unless this page came back empty.
        if (data.size() <= 5 && list.size() > 0) {
            page++;
            request();
        }
    }

    @Override
    public void onMessageShow(String string) {
        dissmissDlg();
        if (noData && data.size() <= 1) {
            ll_icon.setVisibility(View.GONE);
        }
        showMessage(string);
    }

    /**
     * Advances to the next card; with one entry left it only shows a notice. Both cards are moved
     * to their end positions at once and animated from one screen width to the right of there over
     * 200 ms. For a 1080-pixel screen, views[0] is set to x -1080 and drawn from 0 to -1080, while
     * views[1] is set to x 0 and drawn from 1080 to 0.
     */
    private void nextView() {
        if (data.size() == 1) {
            showMessage("没有更多数据");
            return;
        }
        // Checked after the size test, so a tap during a slide is dropped silently.
        if (anim) return;
        // Only the exact count 5 triggers a fetch here, for example when the queue is about to
        // drop from 5 to 4 entries.
        if (data.size() == 5) {
            page++;
            request();
        }
        anim = true;
        ll_icon.setVisibility(View.VISIBLE);
        views[0].setX(-ScreenUtil.getScreenWidth(getContext()));
        views[1].setX(0);
        TranslateAnimation sideLeft = new TranslateAnimation(ScreenUtil.getScreenWidth(getContext()),
                0, 0, 0);
        sideLeft.setDuration(200);
        views[0].startAnimation(sideLeft);

        TranslateAnimation sideRight = new TranslateAnimation(ScreenUtil.getScreenWidth(getContext()),
                0, 0, 0);
        sideRight.setDuration(200);
        views[1].startAnimation(sideRight);
        sideRight.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tv_next.setEnabled(true);
                tv_swap.setEnabled(true);
                anim = false;
                RecommendView temp = views[0];
                views[0] = views[1];
                views[1] = temp;
                views[1].setX(ScreenUtil.getScreenWidth(getContext()));
                data.remove(0);
                Logutil.printD("nowId:"+data.get(0).getUser().getUserId()+"    tipsUserId:"+tipsUserId);
                // Same tip check as in onGetData, for the card now in front.
                if (data.get(0).getUser().getUserId() == tipsUserId) {
                    showMessage(tipsStr);
                }
                if (data.size() >= 2)
                    views[1].setData(data.get(1));
                else
                    views[1].setData(null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @OnClick({R.id.tv_next, R.id.tv_swap, R.id.tv_pickup, R.id.img_pick, R.id.more_label})
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the label picker for logged-in users. When the config switch is off, any label
            // is selected directly. When it is on, a non-VIP user picking a label other than 0
            // gets the VIP offer instead, and the picker stays open.
            case R.id.more_label: {
                if (UserUtil.user() == null) {
                    showLoginDialog();

                    return;
                }

                AllLabelDialog dialog = new AllLabelDialog(getContext(), R.style.custom_dialog2, label_index);
                dialog.show();
                dialog.setOnItemClickListener(new AllLabelDialog.OnLabelClickListener() {
                    @Override
                    public void onItemClick(final int index) {
                        if (!AppUtil.config().isHasSwitch()) {
                            hasScreen = false;
                            label.getTabAt(index).select();
                            dialog.cancel();
                        } else {
                            if (index != 0) {
                                if (UserUtil.user().getUser().getVip() == 0) {
                                    viewpagerIndex = 2;
                                    vipItemPresenter.getVipItem();
                                    return;
                                }
                            }
                            // hasScreen is cleared so that the tab change loads its own list
                            // instead of keeping a filter.
                            hasScreen = false;
                            label.getTabAt(index).select();
                            dialog.cancel();
                        }
                    }
                });
            }
            break;
            case R.id.img_pick: {
                if (UserUtil.user() == null) {
                    showLoginDialog();

                    return;
                }

                // Opens the pick screen through ARouter with request code 10, with flags that
                // reuse an existing instance on top.
                ARouter.getInstance().build("/app/pick").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(getActivity(), 10);
            }
            break;
            case R.id.tv_next:
                // Both buttons stay disabled until the slide ends or an early return re-enables
                // them.
                tv_next.setEnabled(false);
                tv_swap.setEnabled(false);
                // Logged-out users get 15 free swipes: counts 0 to 14 are incremented and the
                // swipe goes ahead, so 14 becomes 15; at 15 the login dialog appears instead.
                if (UserUtil.user() == null) {
                    tv_next.setEnabled(true);
                    tv_swap.setEnabled(true);
                    int num = AppUtil.getUnLoginCount();
                    if (num >= 15) {
                        showLoginDialog();
                        return;
                    } else {
                        AppUtil.setUnLoginCount(num + 1);
                    }
                } else {
                    if (data.size() == 1) {
                        showMessage("没有数据");
                        tv_next.setEnabled(true);
                        tv_swap.setEnabled(true);
                        return;
                    }
                    // Records a view of the current front user before advancing.
                    presenter.addBehavior(UserUtil.user().getUser().getUserId(), data.get(0).getUser().getUserId(), BehaviorEnum.USER_INFO.getType(), 0, SystemUtil.getUDID(getContext()));
                }

                nextView();
                break;
            case R.id.tv_pickup:
                // Same navigation as img_pick, but without the login check.
                ARouter.getInstance().build("/app/pick").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(getActivity(), 10);
                break;
            case R.id.tv_swap:
                // Needs at least two cards and a logged-in user. It records a relation of type 1
                // with the front user. Users whose getInfoRate() is below 0.8 simply move on; the
                // others get the send-message dialog, and its dismissal re-enables the buttons.
                tv_next.setEnabled(false);
                tv_swap.setEnabled(false);
                if (data.size() == 1) {
                    showMessage("没有数据");
                    tv_next.setEnabled(true);
                    tv_swap.setEnabled(true);
                    return;
                }
                if (UserUtil.user() == null) {
                    showLoginDialog();
                    tv_next.setEnabled(true);
                    tv_swap.setEnabled(true);
                    return;
                }
                presenter.addRelation(data.get(0).getUser().getUserId(), 1);
                if (UserUtil.user().getUserStats().getInfoRate() < 0.8) {
                    tv_next.setEnabled(true);
                    tv_swap.setEnabled(true);
                    nextView();
                    return;
                }
                showSendMessageDlg( data.get(0).getUser().getUserId(), data.get(0).getUser().getSex());
                break;
        }
    }

    /**
     * Resets both cards; onSupportVisible calls it for a VIP user.
     */
    public void openVip() {
        views[0].resetData();
        views[1].resetData();
    }

    /**
     * Stores the page index for the VIP dialog and requests the VIP items; the dialog itself opens
     * in onGetVipItem.
     */
    public void showVipDlg(int index) {
        viewpagerIndex = index;
        vipItemPresenter.getVipItem();
    }

    @Override
    public void onGetVipItem(VipItemResult result) {
        if (vipDialog == null) {
            vipDialog = new VipDialog(getContext(), this, VipDialog.RECOMMEND,
                    viewpagerIndex, vipItemPresenter, result.getData()).builder();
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
    public void onSupportVisible() {
        if (AppUtil.config() != null) {
            if (!AppUtil.config().isHasSwitch()) {
                img_pick.setVisibility(View.GONE);
            } else {
                img_pick.setVisibility(View.VISIBLE);
            }
        }
        if (UserUtil.user() != null) {
            if (UserUtil.user().getUser().getVip() == 1) {
                openVip();
            }
        }
        super.onSupportVisible();
    }

    @Override
    public void onSendPrivate() {

    }

    /**
     * Chooses the payment route in onPayOrder: 0 and 1 select the two PayUtil calls, and the
     * default -1 selects none.
     */
    private int payIndex = -1;

    public void setPayIndex(int payIndex) {
        this.payIndex = payIndex;
    }

    /**
     * Lets callers dismiss the progress dialog that request shows.
     */
    public void dissmissDlg() {
        dissmissProgressDlg();
    }


    @Override
    public void showIosDlg(String string, int code) {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        final Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_like_ios, null);

        // The empty listener makes the content view clickable, so taps on it are consumed by the
        // view itself.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        dialog.setContentView(contentView, params);
        contentView.findViewById(R.id.tv_cancel2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (code == 20001 || code == 20002){
                    ARouter.getInstance().build("/app/editinfo").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(getActivity());
                }
                dialog.dismiss();
            }
        });

        TextView tv_message = (TextView) contentView.findViewById(R.id.tv_message);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel2);
        TextView tv_confirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        tv_cancel.setTextColor(0xff484848);
        tv_confirm.setTextColor(0xffac88ff);
        tv_message.setText(string);
        if (code == 20001)
            tv_confirm.setText("去填写");
        dialog.show();
    }

    /**
     * Closes the VIP dialog if one is open; the handler calls it when a payment result arrives.
     */
    public void dissVipDialog() {
        if (vipDialog != null)
            vipDialog.dismiss();
    }

    /**
     * Centered, full-width dialog offering a message to the front user. Close, next and send each
     * hide the keyboard, dismiss the dialog and advance with nextView; send first passes the typed
     * text and the dialog to chatPresenter. It also stores edt_content, which hideSoft depends on.
     */
    private void showSendMessageDlg( final long userId, int sex) {
        final Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_send_message, null);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
            dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialogWindow.setGravity(Gravity.CENTER);

            dialogWindow.getWindowManager();
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            p.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置宽度
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置高度
            dialogWindow.setAttributes(p); // 设置生效
        }

        contentView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoft();
                dialog.dismiss();
                nextView();
            }
        });

        contentView.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoft();
                dialog.dismiss();
                nextView();
            }
        });

        contentView.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The text is read before dismissing, while the field still holds it.
                chatPresenter.sendPrivate(userId, ChatPresenter.CHAT_TYPE_TEXT, edt_content.getText().toString(), dialog);
                hideSoft();
                dialog.dismiss();
                nextView();
            }
        });
        dialog.show();
        // Called after show, this overrides the earlier true, so back presses and outside taps no
        // longer close the dialog; only its buttons do.
        dialog.setCancelable(false);
        // Whatever closes the dialog re-enables the buttons that tv_swap disabled.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                tv_next.setEnabled(true);
                tv_swap.setEnabled(true);
            }
        });

        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        String sex_str;
        // A sex of 1 selects the male pronoun for the title; any other value selects the female
        // one.
        if (sex == 1) {
            sex_str = "他";
        } else {
            sex_str = "她";
        }
        tv_title.setText("发送消息给" + sex_str);
        edt_content = (EditText) contentView.findViewById(R.id.edt_content);
        final TextView textView = (TextView) contentView.findViewById(R.id.tv_send);
        edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Send is enabled only for text that StringUtil.isBlank rejects as blank; empty or
                // blank text greys the button out.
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

        showSoftInput(edt_content);
    }

    /**
     * Handles taps on the tab labels from getTabTextView, reading the tab index from the view tag.
     * Logged-out users see the login dialog. With the config switch off any tab is selected; with
     * it on, a non-VIP user tapping a tab other than 0 gets the VIP offer with viewpagerIndex 2.
     * hasScreen is cleared so that the selection sends its own request.
     */
    private View.OnClickListener mTabItemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (UserUtil.user() == null) {
                showLoginDialog();
                return;
            }
            if (!AppUtil.config().isHasSwitch()) {
                hasScreen = false;
                label.getTabAt((int) v.getTag()).select();
                return;
            }

            if ((int) v.getTag() != 0) {
                if (UserUtil.user().getUser().getVip() == 0) {
                    vipItemPresenter.getVipItem();
                    viewpagerIndex = 2;
                    return;
                }
            }
            hasScreen = false;
            label.getTabAt((int) v.getTag()).select();
        }
    };

    /**
     * Bottom-anchored, full-width dialog with register and login routes, each allowed only after
     * the agreement checkbox is ticked. Dismissing it re-enables the next and swap buttons.
     */
    private void showLoginDialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_login, null);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
            dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialogWindow.setGravity(Gravity.BOTTOM);

            dialogWindow.getWindowManager();
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            p.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置宽度
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置高度
            dialogWindow.setAttributes(p); // 设置生效
        }
        final AppCompatCheckBox checkBox = (AppCompatCheckBox) contentView.findViewById(R.id.checkbox);
        TextView tv_agreement = (TextView) contentView.findViewById(R.id.tv_agreement);
        String content = tv_agreement.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // Colors characters 0 to 6 light grey and index 8 to the end dark; the character at index
        // 7 keeps the view's own color. The agreement text must be at least 8 characters long for
        // these spans.
        style.setSpan(new ForegroundColorSpan(0xffa0a0a0), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(0xff1e1e1e), 8, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agreement.setText(style);
        contentView.findViewById(R.id.tv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBox.isChecked()) {
                    ARouter.getInstance().build("/app/register").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(getActivity());
                    dialog.dismiss();
                }else {
                    showMessage("请同意协议");
                }
            }
        });
        contentView.findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBox.isChecked()) {
                    ARouter.getInstance().build("/app/login").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(getActivity());
                    dialog.dismiss();
                }else {
                    showMessage("请同意协议");
                }
            }
        });
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                tv_next.setEnabled(true);
                tv_swap.setEnabled(true);
            }
        });
    }

    @Override
    public void onSendPrivate(Dialog dialog) {
        hideSoft();
    }

    /**
     * Uses the message field's window token, so showSendMessageDlg must have run first to set
     * edt_content.
     */
    public void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edt_content.getWindowToken(), 0); // 隐藏键盘
    }

    @Override
    public void showMessage(TIMMessage timMessage) {

    }

    /**
     * Inflates the label for the configured screen type at this position, tagging it with the
     * position that mTabItemOnClickListener reads and routing its taps there.
     */
    private TextView getTabTextView(int position) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.label_text,
                null);
        TextView textView = (TextView) v.findViewById(R.id.tab_text);
        textView.setTag(position);
        textView.setOnClickListener(mTabItemOnClickListener);
        textView.setText(AppUtil.config().getScreenType().get(position).getDetail());
        return textView;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void onLikeSuccess() {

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
    public void onSendWechatSuccess(String  data) {
    }

    @Override
    public void onOpWechat() {
    }

    @Override
    public void onShowWechatDlg() {
    }

    @Override
    public void onShowVipDlg() {
    }

    @Override
    public void onPayOrder(NetWordResult wordResult) {
        PayOrderResult orderResult = GsonUtil.GsonToBean(wordResult.getResult(), PayOrderResult.class);

        if (payIndex == 0) {
            PayUtil.aliPay((BaseActivity) getActivity(), handler, orderResult.getRequestUrl());
        } else if (payIndex == 1) {
            WeChatPayModel weChatPayModel = GsonUtil.GsonToBean(wordResult.getResult(), WeChatPayModel.class);
            if (weChatPayModel == null) return;
            boolean success = PayUtil.wxPay(getContext(), weChatPayModel.getWeprepay());
            if (!success) {
                showMessage("检查是否安装/更新微信客户端");
                dissmissProgressDlg();
            }
        }
    }

    /**
     * Handles message 1, which carries a payment result string: it closes the VIP dialog and the
     * progress dialog, then turns resultStatus into a notice.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                dissVipDialog();
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.getResult();

                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                dissmissProgressDlg();
                // Success also sends the app's recharge-success broadcast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    showMessage(("支付成功"));
                    getContext().sendBroadcast(new Intent("com.selrono.app.xtt.RECHARGE_SUCCESS"));
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    showMessage(("支付结果确认中"));
                } else {
                    showMessage(("支付失败"));
                }
            }
            super.handleMessage(msg);
        }
    };
}
