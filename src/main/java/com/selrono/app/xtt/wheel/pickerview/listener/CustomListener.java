package com.selrono.app.xtt.wheel.pickerview.listener;

import android.view.View;

/**
 * Handed the picker's own layout (setLayoutRes) once it is inflated.
 */
public interface CustomListener {
    void customLayout(View v);
}
