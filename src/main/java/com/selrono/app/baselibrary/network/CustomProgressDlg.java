/*
 * Shows a loading dialog that plays a looping frame animation over an undimmed screen. The caller
 * decides whether the back key can dismiss it, but touches outside it never do.
 */
package com.selrono.app.baselibrary.network;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.selrono.app.baselibrary.R;

public class CustomProgressDlg extends Dialog {

    /**
     * Applied in onCreate through setCancelable, so it only governs back-key cancellation.
     */
    private boolean cancel;

    private Context context;

    public CustomProgressDlg(Context baseContext, int themeResId, boolean cancel) {
        super(baseContext, themeResId);
        this.context = baseContext;
        this.cancel = cancel;
        // A dim amount of 0 keeps the content behind the dialog fully visible.
        getWindow().setDimAmount(0f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        setCanceledOnTouchOutside(false);
        setCancelable(cancel);
        ImageView imageView = (ImageView) findViewById(R.id.progress_dialog);
        // 生成动画对象
        imageView.setBackgroundResource(R.drawable.anim_loading);
        // 获取动画drawable
        AnimationDrawable hourGlass = (AnimationDrawable) imageView.getBackground();
        // 开始动画
        hourGlass.start();
    }
}
