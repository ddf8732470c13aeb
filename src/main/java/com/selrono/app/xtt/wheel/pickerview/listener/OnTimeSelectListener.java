package com.selrono.app.xtt.wheel.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * The date the time picker's wheels show.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
