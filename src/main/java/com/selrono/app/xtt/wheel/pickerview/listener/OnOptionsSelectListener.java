package com.selrono.app.xtt.wheel.pickerview.listener;

import android.view.View;

/**
 * The chosen index of each wheel; -1 for a wheel that holds nothing.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
