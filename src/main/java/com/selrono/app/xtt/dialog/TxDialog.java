/*
 * A dialog that sizes both its content view and its window from a width and height set beforehand;
 * both start as wrap-content.
 */
package com.selrono.app.xtt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A plain dialog of a given size that shows the caller's view.
 */
public class TxDialog extends Dialog {

    /**
     * Pixel sizes or ViewGroup.LayoutParams constants such as MATCH_PARENT; they stay WRAP_CONTENT
     * until setDialogSize changes them.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public TxDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Takes effect for the next setMyContentView.
     */
    public void setDialogSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setMyContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(width, height));
        Window window = getWindow();
        if (window != null) {
            // The same size goes to the content's layout params and to the window. The window call
            // is skipped when there is no window.
            window.setLayout(width, height);
        }
    }
}
