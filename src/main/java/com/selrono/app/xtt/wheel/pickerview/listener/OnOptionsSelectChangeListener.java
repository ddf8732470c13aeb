package com.selrono.app.xtt.wheel.pickerview.listener;

/**
 * Called whenever a wheel of an options picker turns, with every wheel's current index.
 */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
