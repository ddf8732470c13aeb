/*
 * Shows a short toast through the application context, and shows nothing when the context is null
 * or the message is blank.
 */
package com.selrono.app.baselibrary.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastCommon {

    public static void showMyToast(Context context, String message) {
        if (context == null || StringUtil.isBlank(message)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
