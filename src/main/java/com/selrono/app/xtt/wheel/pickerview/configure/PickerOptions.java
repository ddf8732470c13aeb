package com.selrono.app.xtt.wheel.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.selrono.app.xtt.wheel.pickerview.listener.CustomListener;
import com.selrono.app.xtt.wheel.pickerview.listener.OnOptionsSelectChangeListener;
import com.selrono.app.xtt.wheel.pickerview.listener.OnOptionsSelectListener;
import com.selrono.app.xtt.wheel.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * What a builder collects and its picker view reads.
 */
public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;

    /**
     * A layout of the caller's own in place of the title bar and wheels; the wheels go into its
     * view with id optionspicker, or at its end.
     */
    public int layoutRes;
    public CustomListener customListener;

    /**
     * Where the picker is shown in place: the given view, else (not a dialog) the activity's
     * content.
     */
    public ViewGroup decorView;
    public boolean isDialog;
    public boolean outSideCancelable = true;

    public String cancelText = "取消";
    public String submitText = "确定";
    public int cancelColor = 0xff979797;
    public int submitColor = 0xffac88ff;
    public int titleSize = 16;
    public int titleBgColor = 0xfff5f5f5;
    public int bgColor = Color.WHITE;
    public boolean cyclic;

    /**
     * year, month, day, hours, minutes, seconds.
     */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public String[] labels = new String[]{"", "", "", "", "", ""};
    /**
     * true: each wheel's label stands once beside it; false: every item carries it.
     */
    public boolean centerLabel = true;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
