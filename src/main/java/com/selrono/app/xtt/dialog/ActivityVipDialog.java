/*
 * Shows a VIP purchase dialog with three plan rows, an auto-advancing image banner and a
 * payment-method choice, and starts payment through the presenter. builder() inflates the layout,
 * binds views and click handling with ButterKnife, sets up the banner and its timer messages, and
 * creates the Dialog. show(), setCancelable() and dismiss() act on that Dialog, so builder() must
 * run first. show() fills the rows from the first three entries of vipItemModels and selects the
 * first row. onClick tracks the chosen row in setMenu and the payment method in payIndex; on
 * confirm it passes payIndex to the host activity and calls payVip with the chosen item.
 */
package com.selrono.app.xtt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrono.app.baselibrary.base.BaseActivity;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.ChatActivity;
import com.selrono.app.xtt.activity.LikeMeActivity;
import com.selrono.app.xtt.activity.OfflineActivityActivity;
import com.selrono.app.xtt.activity.PickActivity;
import com.selrono.app.xtt.activity.SquareActivity;
import com.selrono.app.xtt.activity.UserInfoDetailActivity;
import com.selrono.app.xtt.adapter.VipDialogBannerAdapter;
import com.selrono.app.xtt.enums.OrderTypeEnum;
import com.selrono.app.xtt.enums.SourceTypeEnum;
import com.selrono.app.xtt.model.VipItemModel;
import com.selrono.app.xtt.mvp.vip.VipItemPresenter;
import com.selrono.app.xtt.util.UserUtil;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

import java.util.ArrayList;

public class ActivityVipDialog {

    /**
     * Values for activityIndex. On confirm each one picks the host activity class that the
     * BaseActivity is cast to before setPayIndex, so the value given to the constructor must match
     * the real class of activity.
     */
    public static int USERINFODETAIL = 1;
    public static int LIKEME = 2;
    public static int PICK = 3;
    public static int CHAT = 4;
    public static int OFFLINEACTIVITY = 5;
    public static int SQUAREACTIVITY = 6;

    private Dialog dialog;
    private Context context;

    @BindView(R.id.ll_year)
    LinearLayout ll_year;
    @BindView(R.id.ll_3month)
    LinearLayout ll_3month;
    @BindView(R.id.ll_month)
    LinearLayout ll_month;
    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;
    @BindView(R.id.iv_ali)
    ImageView iv_ali;
    @BindView(R.id.tv_year1)
    TextView tv_year1;
    @BindView(R.id.tv_year_unit)
    TextView tv_year_unit;
    @BindView(R.id.tv_year2)
    TextView tv_year2;
    @BindView(R.id.tv_year3)
    TextView tv_year3;

    @BindView(R.id.tv_3month1)
    TextView tv_3month1;
    @BindView(R.id.tv_3month_unit)
    TextView tv_3month_unit;
    @BindView(R.id.tv_3month2)
    TextView tv_3month2;
    @BindView(R.id.tv_3month3)
    TextView tv_3month3;

    @BindView(R.id.tv_month1)
    TextView tv_month1;
    @BindView(R.id.tv_month_unit)
    TextView tv_month_unit;
    @BindView(R.id.tv_month2)
    TextView tv_month2;

    private BaseActivity activity;
    private int activityIndex;
    private int currentIndex;//显示第几张图片
    private VipItemPresenter presenter;
    /**
     * Needs at least three entries: show() reads indexes 0, 1 and 2 into the three rows, and
     * confirm reads index setMenu - 1.
     */
    private ArrayList<VipItemModel> vipItemModels;
    private ViewPager viewPager;

    private DismissListener listener;

    public ActivityVipDialog(Context context, BaseActivity activity, int activityIndex, int currentIndex, VipItemPresenter presenter, ArrayList<VipItemModel> vipItemModels) {
        this.context = context;
        this.activity = activity;
        this.activityIndex = activityIndex;
        this.currentIndex = currentIndex;
        this.presenter = presenter;
        this.vipItemModels = vipItemModels;
    }

    /**
     * Each handled message moves the pager one page forward modulo 9, and a move that lands on
     * page 0 is done without smooth scrolling. For example, from page 8 (8 + 1) % 9 = 0, so it
     * jumps straight back to page 0; from page 2 it smooth-scrolls to page 3.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Checks the page after the new one: from page 3 it moves to 4 and, since (4 + 1)
                // % 9 = 5, queues message 5 to advance again in 5 s. From page 7 it moves to 8 and
                // queues nothing, because (8 + 1) % 9 = 0.
                case 3:
                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % 9, (viewPager.getCurrentItem() + 1) % 9 == 0 ? false : true);
                    if ((viewPager.getCurrentItem() + 1) % 9 != 0) {
                        handler.sendEmptyMessageDelayed(5, 5000);
                    }
                    break;
                // Sent once by builder(), 5 s after setup.
                case 4:
                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % 9, (viewPager.getCurrentItem() + 1) % 9 == 0 ? false : true);
                    break;
                case 5:
                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % 9, (viewPager.getCurrentItem() + 1) % 9 == 0 ? false : true);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 创建view
     */
    public ActivityVipDialog builder() {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_vip, null);
        // Fills the @BindView fields and wires onClick. It must come before show() or setMenu()
        // touch those fields.
        ButterKnife.bind(this, view);

        //点击关闭按钮时
        view.findViewById(R.id.img_close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });

        //点击外部
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        //点击内部
        view.findViewById(R.id.ll_parent)
                .setOnClickListener(new View.OnClickListener() {
                    // Makes ll_parent clickable, so a tap inside it that hits no other clickable
                    // view stops there instead of reaching the root view's dismiss listener.
                    @Override
                    public void onClick(View view) {
                    }
                });

        //立即支付
        view.findViewById(R.id.tv_pay)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only reveals the ll_ali row; payment itself starts from tv_confirm in
                        // onClick.
                        view.findViewById(R.id.ll_ali)
                                .setVisibility(View.VISIBLE);
                    }
                });

        viewPager = view.findViewById(R.id.viewpager);
        ViewPagerIndicator indicator = view.findViewById(R.id.viewpager_indicator);
        VipDialogBannerAdapter bannerAdapter = new VipDialogBannerAdapter(context, viewPager);
        viewPager.setAdapter(bannerAdapter);
        viewPager.setOffscreenPageLimit(2);
        // currentIndex from the constructor picks the first banner page shown.
        viewPager.setCurrentItem(currentIndex);
        indicator.a(viewPager);

        // Any scrolling cancels pending message 3s, and every scroll state change queues a new one
        // 5 s out. Once the pager stops moving, the banner advances again after 5 s.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                handler.removeMessages(3);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                handler.sendEmptyMessageDelayed(3, 5000);
            }
        });

        handler.sendEmptyMessageDelayed(4, 5000);

        // The only place dialog is assigned. setCancelable() and show() use it without a null
        // check, so builder() has to be called first.
        dialog = new Dialog(context, R.style.AnimDialogStyle);
        // Zero decor padding together with the MATCH_PARENT width below lets the content span the
        // full window width.
        dialog.getWindow()
                .getDecorView()
                .setPadding(0, 0, 0, 0);

        android.view.WindowManager.LayoutParams lp = dialog.getWindow()
                .getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow()
                .setAttributes(lp);
        dialog.setContentView(view);
        return this;
    }


    /**
     * 是否可以按“返回键”消失
     */
    public ActivityVipDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 消失
     */
    public void dismiss() {
        // Does nothing if builder() hasn't run or the dialog is not showing, so repeated calls are
        // harmless.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    /**
     * 显示
     */
    public void show() {
        // The year views take entry 0, the 3month views entry 1 and the month views entry 2; the
        // month row has no total-price view, so getRmb() of entry 2 is not shown. Prices get a ￥
        // prefix and the per-unit one a /月 suffix, so a unit price of 30 shows as "￥30/月".
        tv_year1.setText(vipItemModels.get(0)
                .getDateNum() + "");
        tv_year_unit.setText(vipItemModels.get(0)
                .getDateUnit());
        tv_year2.setText("￥" + vipItemModels.get(0)
                .getUnitRmb() + "/月");
        tv_year3.setText("￥" + vipItemModels.get(0)
                .getRmb());

        tv_3month1.setText(vipItemModels.get(1)
                .getDateNum() + "");
        tv_3month_unit.setText(vipItemModels.get(1)
                .getDateUnit());
        tv_3month2.setText("￥" + vipItemModels.get(1)
                .getUnitRmb() + "/月");
        tv_3month3.setText("￥" + vipItemModels.get(1)
                .getRmb());

        tv_month1.setText(vipItemModels.get(2)
                .getDateNum() + "");
        tv_month_unit.setText(vipItemModels.get(2)
                .getDateUnit());
        tv_month2.setText("￥" + vipItemModels.get(2)
                .getUnitRmb() + "/月");

        // Resets the highlight to the first row on every show, whatever was chosen before;
        // payIndex keeps its last value.
        setMenu(1);
        // The callback calls listener.dismiss() without a null check. setListener must therefore
        // be called before the dialog can close by the close icon, an outside tap or the back key.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Selected plan row, 1 to 3. Confirm uses setMenu - 1 as the index into vipItemModels, so row
     * 2 pays for vipItemModels.get(1).
     */
    private int setMenu = 1;

    @OnClick({R.id.ll_year, R.id.ll_3month, R.id.ll_month, R.id.tv_confirm, R.id.ll_wechat, R.id.ll_ali})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_year:
                setMenu(1);
                break;
            case R.id.ll_3month:
                setMenu(2);
                break;
            case R.id.ll_month:
                setMenu(3);
                break;
            case R.id.tv_confirm:
                // This class never hides the progress dialog it shows here.
                activity.showProgressDlg();

                // Only the branch matching activityIndex runs. An index outside 1 to 6 skips
                // setPayIndex but still pays, and an index that doesn't match the activity's class
                // throws ClassCastException.
                if (activityIndex == USERINFODETAIL) {
                    ((UserInfoDetailActivity) activity).setPayIndex(payIndex);
                } else if (activityIndex == LIKEME) {
                    ((LikeMeActivity) activity).setPayIndex(payIndex);
                } else if (activityIndex == PICK) {
                    ((PickActivity) activity).setPayIndex(payIndex);
                } else if (activityIndex == CHAT) {
                    ((ChatActivity) activity).setPayIndex(payIndex);
                } else if (activityIndex == OFFLINEACTIVITY) {
                    ((OfflineActivityActivity) activity).setPayIndex(payIndex);
                } else if (activityIndex == SQUAREACTIVITY) {
                    ((SquareActivity) activity).setPayIndex(payIndex);
                }

                // Sends the user id, payIndex, the chosen row's item id and fixed order and source
                // types; the dialog stays open afterwards.
                presenter.payVip(UserUtil.user()
                        .getUser()
                        .getUserId(), payIndex, vipItemModels.get(setMenu - 1)
                        .getItemId(), OrderTypeEnum.TYPE_1.getType(), SourceTypeEnum.TYPE_2.getType());
                break;
            case R.id.ll_wechat://微信支付
                // payIndex codes: 1 for ll_wechat, 0 for ll_ali. Each tap also swaps the two
                // selected and unselected icons.
                payIndex = 1;
                iv_wechat.setImageResource(R.mipmap.icon_pay_selected);
                iv_ali.setImageResource(R.mipmap.icon_pay_unselected);
                break;
            case R.id.ll_ali://阿里支付
                payIndex = 0;
                iv_ali.setImageResource(R.mipmap.icon_pay_selected);
                iv_wechat.setImageResource(R.mipmap.icon_pay_unselected);

                break;
        }
    }

    /**
     * Highlights one row and dims the other two through background and text colours. The selected
     * row gets 0xffe2c09a and 0xfff3d5b4; the others get 0xff353535, 0xff656565 and 0xffb0b0b0. A
     * value outside 1 to 3 is stored but changes no view.
     */
    private void setMenu(int setMenu) {
        this.setMenu = setMenu;
        switch (setMenu) {
            case 1:
                ll_year.setBackgroundResource(R.drawable.bg_vip_selected);
                ll_3month.setBackgroundResource(R.drawable.bg_vip_unselected);
                ll_month.setBackgroundResource(R.drawable.bg_vip_unselected);

                tv_year1.setTextColor(0xffe2c09a);
                tv_year_unit.setTextColor(0xffe2c09a);
                tv_year2.setTextColor(0xffe2c09a);
                tv_year3.setTextColor(0xfff3d5b4);

                tv_3month1.setTextColor(0xff353535);
                tv_3month_unit.setTextColor(0xff656565);
                tv_3month2.setTextColor(0xff353535);
                tv_3month3.setTextColor(0xffb0b0b0);

                tv_month1.setTextColor(0xff353535);
                tv_month_unit.setTextColor(0xff656565);
                tv_month2.setTextColor(0xff353535);
                break;
            case 2:
                ll_3month.setBackgroundResource(R.drawable.bg_vip_selected);
                ll_year.setBackgroundResource(R.drawable.bg_vip_unselected);
                ll_month.setBackgroundResource(R.drawable.bg_vip_unselected);

                tv_3month1.setTextColor(0xffe2c09a);
                tv_3month_unit.setTextColor(0xffe2c09a);
                tv_3month2.setTextColor(0xffe2c09a);
                tv_3month3.setTextColor(0xfff3d5b4);

                tv_year1.setTextColor(0xff353535);
                tv_year_unit.setTextColor(0xff656565);
                tv_year2.setTextColor(0xff353535);
                tv_year3.setTextColor(0xffb0b0b0);

                tv_month1.setTextColor(0xff353535);
                tv_month_unit.setTextColor(0xff656565);
                tv_month2.setTextColor(0xff353535);
                break;
            // The month row has no third text view, so only three of its text colours change.
            case 3:
                ll_month.setBackgroundResource(R.drawable.bg_vip_selected);
                ll_year.setBackgroundResource(R.drawable.bg_vip_unselected);
                ll_3month.setBackgroundResource(R.drawable.bg_vip_unselected);

                tv_month1.setTextColor(0xffe2c09a);
                tv_month_unit.setTextColor(0xffe2c09a);
                tv_month2.setTextColor(0xffe2c09a);

                tv_3month1.setTextColor(0xff353535);
                tv_3month_unit.setTextColor(0xff656565);
                tv_3month2.setTextColor(0xff353535);
                tv_3month3.setTextColor(0xffb0b0b0);

                tv_year1.setTextColor(0xff353535);
                tv_year_unit.setTextColor(0xff656565);
                tv_year2.setTextColor(0xff353535);
                tv_year3.setTextColor(0xffb0b0b0);
                break;
        }
    }

    /**
     * Starts at 1, the ll_wechat code, until a payment row is tapped.
     */
    private int payIndex = 1;

    /**
     * Called from the Dialog's dismiss callback set in show(), each time the dialog closes.
     */
    public interface DismissListener {
        void dismiss();
    }
}
