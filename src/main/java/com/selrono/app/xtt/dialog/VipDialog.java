/*
 * Builds and shows a membership purchase dialog with an auto-advancing banner, three plan rows and
 * two payment rows. builder must run first: it binds the annotated views with ButterKnife, sets up
 * the ViewPager and its indicator, starts the banner timer and creates the Dialog. show then fills
 * the plan rows from vipItemModels, selects the first plan and opens the dialog. Clicks routed
 * through onClick update setMenu and payIndex, and confirm sends both to the presenter's payVip
 * and hands payIndex to the owning fragment.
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

import com.selrono.app.baselibrary.base.BaseFragment;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.adapter.VipDialogBannerAdapter;
import com.selrono.app.xtt.enums.OrderTypeEnum;
import com.selrono.app.xtt.enums.SourceTypeEnum;
import com.selrono.app.xtt.fragment.MessageFragment;
import com.selrono.app.xtt.fragment.RecommendFragment;
import com.selrono.app.xtt.model.VipItemModel;
import com.selrono.app.xtt.mvp.vip.VipItemPresenter;
import com.selrono.app.xtt.util.UserUtil;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

import java.util.ArrayList;

public class VipDialog {
    /**
     * Values for fragmentIndex. On confirm they decide whether the fragment is cast to
     * RecommendFragment or MessageFragment to receive payIndex.
     */
    public static int RECOMMEND = 1;
    public static int MESSAGE = 2;

    private Context context;
    private Dialog dialog;
    private ViewPager viewPager;
    @BindView(R.id.tv_year_unit)
    TextView tv_year_unit;
    @BindView(R.id.tv_3month_unit)
    TextView tv_3month_unit;
    @BindView(R.id.tv_month_unit)
    TextView tv_month_unit;
    @BindView(R.id.tv_year2)
    TextView tv_year2;
    @BindView(R.id.tv_year3)
    TextView tv_year3;
    @BindView(R.id.tv_month2)
    TextView tv_month2;
    @BindView(R.id.tv_3month2)
    TextView tv_3month2;
    @BindView(R.id.tv_3month3)
    TextView tv_3month3;
    @BindView(R.id.iv_ali)
    ImageView iv_ali;
    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;
    @BindView(R.id.tv_year1)
    TextView tv_year1;
    @BindView(R.id.tv_3month1)
    TextView tv_3month1;
    @BindView(R.id.tv_month1)
    TextView tv_month1;
    @BindView(R.id.ll_3month)
    LinearLayout ll_3month;
    @BindView(R.id.ll_year)
    LinearLayout ll_year;
    @BindView(R.id.ll_month)
    LinearLayout ll_month;

    private int fragmentIndex;
    private int currentIndex;
    private BaseFragment fragment;

    /**
     * Called from the Dialog's dismiss listener set in show, without a null check. setListener
     * must therefore be called before the dialog can be dismissed.
     */
    public interface DismissListener {
        void dissmiss();
    }

    private DismissListener listener;

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    /**
     * Drives the banner auto-advance. Each case moves to (current + 1) % 9 and animates unless the
     * result is 0; for example, item 3 scrolls to 4, while item 8 jumps to 0 without animation.
     * Case 3 also posts message 5 five seconds later unless the new item is 8.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % 9, (viewPager.getCurrentItem() + 1) % 9 == 0 ? false : true);
                    if ((viewPager.getCurrentItem() + 1) % 9 != 0) {
                        handler.sendEmptyMessageDelayed(5, 5000);
                    }
                    break;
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
    private ArrayList<VipItemModel> vipItemModels;
    private VipItemPresenter presenter;
    /**
     * Payment choice sent to payVip and to the fragment: 1 for the ll_wechat row (the starting
     * value) and 0 for the ll_ali row.
     */
    private int payIndex = 1;

    /**
     * Only stores the arguments; no views exist until builder runs.
     */
    public VipDialog(Context context, BaseFragment fragment, int fragmentIndex, int currentIndex, VipItemPresenter presenter, ArrayList<VipItemModel> vipItemModels) {
        this.context = context;
        this.fragment = fragment;
        this.fragmentIndex = fragmentIndex;
        this.currentIndex = currentIndex;
        this.presenter = presenter;
        this.vipItemModels = vipItemModels;
    }

    public VipDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_vip, null);
        // Binding fills the @BindView fields that show and setMenu use, so neither may run before
        // builder.
        ButterKnife.bind(this, view);
        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // Tapping the root view, outside the content panel, closes the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // This empty listener consumes taps inside ll_parent so they do not reach the root view's
        // closing listener above.
        view.findViewById(R.id.ll_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        view.findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                // Uses the view inflated by builder, not the clicked view1, to reveal ll_ali.
                view.findViewById(R.id.ll_ali).setVisibility(View.VISIBLE);
            }
        });
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);

        ViewPagerIndicator indicator = (ViewPagerIndicator) view.findViewById(R.id.viewpager_indicator);
        VipDialogBannerAdapter topModelAdapter = new VipDialogBannerAdapter(context, viewPager);
        viewPager.setAdapter(topModelAdapter);

        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(currentIndex);

        indicator.a(viewPager);

        // Scrolling cancels any pending message 3, and each change in scroll state queues a new
        // message 3 for five seconds later. Auto-advance therefore resumes after paging settles.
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

        // Schedules the first automatic advance five seconds after the dialog is built.
        handler.sendEmptyMessageDelayed(4, 5000);
        dialog = new Dialog(context, R.style.AnimDialogStyle);
        // Removes the decor padding and sets the window width to MATCH_PARENT so the content spans
        // the screen width.
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.setContentView(view);
        return this;
    }

    /**
     * Dereferences dialog, so builder must have run first.
     */
    public VipDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void show() {
        // Needs at least three entries in vipItemModels: index 0 fills the ll_year row, 1 fills
        // ll_3month and 2 fills ll_month. The month row has no total-price text. Prices are shown
        // as "￥" plus the unit price plus "/月", and "￥" plus the total.
        tv_year1.setText(vipItemModels.get(0).getDateNum() + "");
        tv_year_unit.setText(vipItemModels.get(0).getDateUnit());
        tv_year2.setText("￥" + vipItemModels.get(0).getUnitRmb() + "/月");
        tv_year3.setText("￥" + vipItemModels.get(0).getRmb());
        tv_3month1.setText(vipItemModels.get(1).getDateNum() + "");
        tv_3month_unit.setText(vipItemModels.get(1).getDateUnit());
        tv_3month2.setText("￥" + vipItemModels.get(1).getUnitRmb() + "/月");
        tv_3month3.setText("￥" + vipItemModels.get(1).getRmb());
        tv_month1.setText(vipItemModels.get(2).getDateNum() + "");
        tv_month_unit.setText(vipItemModels.get(2).getDateUnit());
        tv_month2.setText("￥" + vipItemModels.get(2).getUnitRmb() + "/月");

        // Preselects the first plan so confirm has a valid index before any plan is tapped.
        setMenu(1);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                listener.dissmiss();
            }
        });
        dialog.show();
    }

    /**
     * Selected plan, from 1 to 3. Confirm sends the item id of vipItemModels.get(setMenu - 1); for
     * example, tapping ll_3month sets 2 and sends entry 1's id.
     */
    private int setMenu = 1;

    @OnClick({R.id.ll_year, R.id.ll_3month, R.id.ll_month, R.id.tv_confirm, R.id.ll_ali, R.id.ll_wechat})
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
                // Shows the fragment's progress, passes payIndex to the fragment that
                // fragmentIndex names, then orders with the current user's id, payIndex, the
                // selected plan's item id and fixed order and source types.
                fragment.showProgressDlg();
                if (fragmentIndex == RECOMMEND) {
                    ((RecommendFragment) fragment).setPayIndex(payIndex);
                } else if (fragmentIndex == MESSAGE) {
                    ((MessageFragment) fragment).setPayIndex(payIndex);
                }
                presenter.payVip(UserUtil.user().getUser().getUserId(), payIndex, vipItemModels.get(setMenu - 1).getItemId(), OrderTypeEnum.TYPE_1.getType(), SourceTypeEnum.TYPE_2.getType());
                break;
            case R.id.ll_ali:
                // The two payment rows are exclusive: the chosen icon is set to selected and the
                // other to unselected.
                payIndex = 0;
                iv_ali.setImageResource(R.mipmap.icon_pay_selected);
                iv_wechat.setImageResource(R.mipmap.icon_pay_unselected);
                break;
            case R.id.ll_wechat:
                payIndex = 1;
                iv_wechat.setImageResource(R.mipmap.icon_pay_selected);
                iv_ali.setImageResource(R.mipmap.icon_pay_unselected);
                break;
        }
    }

    /**
     * Records the plan and restyles all three rows. The chosen row gets the selected background
     * and highlight colours, and the other two get the unselected background and plain colours. A
     * value outside 1 to 3 changes only the setMenu field.
     */
    private void setMenu(int i) {
        setMenu = i;
        switch (i) {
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
}
