/*
 * Shows a registration step in which the user picks a birth date. The constructor inflates the
 * layout, binds its views, then builds and shows a year-month-day wheel picker inside rl_location.
 * Choosing a date formats it as yyyy-MM-dd, writes it into the RegisterModel stored through
 * UserUtil and asks the RegisterActivity for the next step. The jump button skips ahead without
 * saving. The picker opens on a fixed default date and limits choices to the span from 60 to 20
 * years before today.
 */
package com.selrono.app.xtt.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.RegisterActivity;
import com.selrono.app.xtt.model.RegisterModel;
import com.selrono.app.xtt.util.UserUtil;
import com.selrono.app.xtt.wheel.pickerview.builder.TimePickerBuilder;
import com.selrono.app.xtt.wheel.pickerview.listener.OnTimeSelectListener;
import com.selrono.app.xtt.wheel.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BirthdayView extends LinearLayout {

    private RegisterActivity activity;
    private TimePickerView pvTime;
    private Context context;
    /**
     * Formats both the default birthStr and the date chosen in the picker callback.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    @BindView(R.id.rl_location)
    RelativeLayout rl_location;
    @BindView(R.id.tv_jump)
    TextView tv_jump;
    @BindView(R.id.tv_next)
    TextView tv_next;
    private static int PERMISSON_REQUESTCODE = 101;
    /**
     * Created on the constructing thread with no Looper argument, so its posts run on that
     * thread's Looper; here it delays enabling the buttons.
     */
    private Handler handler = new Handler();
    /**
     * Starts as the formatted default date and is replaced by the chosen date when onTimeSelect
     * runs.
     */
    private String birthStr;

    public BirthdayView(RegisterActivity activity, Context context, int jump) {
        super(context);
        this.context = context;
        this.activity = activity;
        View contentView = LayoutInflater.from(context).inflate(R.layout.ll_birthday, this);
        // Only jump == 1 makes the skip button visible; any other value leaves the visibility the
        // layout gives it.
        if (jump == 1) {
            contentView.findViewById(R.id.tv_jump).setVisibility(View.VISIBLE);
        }
        // Binding must come before initData, which hands rl_location to the picker and posts work
        // that touches tv_next and tv_jump.
        ButterKnife.bind(this, contentView);
        initData();
    }

    @OnClick({R.id.tv_jump, R.id.tv_next})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_next:
                // The chosen date is saved and the next view requested in the OnTimeSelectListener
                // built in initData, not here.
                pvTime.returnData();
                break;
            case R.id.tv_jump:
                activity.nextView();
                break;
        }
    }

    public void dissmiss() {
        // pvTime is built by initData during construction, so this cannot run before it exists.
        pvTime.dismiss();
    }

    private void initData() {
        //设置可以 年月日
        boolean[] type = new boolean[]{true, true, true, false, false, false};
        //可选范围：60 年前至 20 年前
        Calendar end = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        Calendar tempCalendar = Calendar.getInstance();
        // Both bounds keep today's month and day and subtract 60 or 20 from the year; start is set
        // first because it reads end's fields, which the next line overwrites.
        start.set(end.get(Calendar.YEAR) - 60, end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        end.set(end.get(Calendar.YEAR) - 20, end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        // Calendar months count from 0, so month 5 here is June; this calendar is both the
        // picker's initial selection and the source of the default birthStr.
        tempCalendar.set(1985, 5, 1);
        birthStr = format.format(new Date(tempCalendar.getTimeInMillis()));
        pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Reads the current RegisterModel, sets the birth date on it and saves it back
                // before the activity advances.
                birthStr = format.format(date);
                RegisterModel model = UserUtil.register();
                model.setBirthDate(birthStr);
                UserUtil.saveRegister(model);
                activity.nextView();
            }
        })
                .setType(type)
                .setTitleSize(20)
                .setCancelText("1")
                .setSubmitText("1")
                .setCancelColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleBgColor(0xffffffff)
                .setBgColor(0xffffffff)
                .setDate(tempCalendar)
                .setRangDate(start, end)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .setDecorView(rl_location)
                .build();

        pvTime.show(false);

        // The buttons are enabled, and tv_next gets its enabled background, 200 ms after the
        // picker is shown; until then both keep the state the layout gave them.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_next.setBackgroundResource(R.drawable.btn_next_enable);
                tv_next.setEnabled(true);
                tv_jump.setEnabled(true);
            }
        }, 200L);
    }

    //6.0权限检测
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean checkPersmissionAvaiable(String permission) {
        // Context.checkSelfPermission exists from API 23, which the annotation requires; the
        // result is true only for PERMISSION_GRANTED.
        int p = context.checkSelfPermission(permission);
        if (p == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }
}
