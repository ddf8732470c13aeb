package com.selrono.app.xtt.wheel.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.selrono.app.xtt.wheel.pickerview.configure.PickerOptions;
import com.selrono.app.xtt.wheel.pickerview.listener.CustomListener;
import com.selrono.app.xtt.wheel.pickerview.listener.OnOptionsSelectChangeListener;
import com.selrono.app.xtt.wheel.pickerview.listener.OnOptionsSelectListener;
import com.selrono.app.xtt.wheel.pickerview.view.OptionsPickerView;

/**
 * Builds an options picker of up to three linked wheels.
 */
public class OptionsPickerBuilder {

    private final PickerOptions options;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        options = new PickerOptions(context);
        options.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        options.optionsSelectChangeListener = listener;
        return this;
    }

    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        options.layoutRes = res;
        options.customListener = listener;
        return this;
    }

    public OptionsPickerBuilder setDecorView(ViewGroup decorView) {
        options.decorView = decorView;
        return this;
    }

    public OptionsPickerBuilder isDialog(boolean isDialog) {
        options.isDialog = isDialog;
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        options.outSideCancelable = cancelable;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(options);
    }
}
