package com.selrono.app.baselibrary.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.selrono.app.baselibrary.network.CustomProgressDlg;
import com.selrono.app.baselibrary.utils.ActivityCollector;
import com.selrono.app.baselibrary.utils.ToastCommon;

import me.yokeyword.fragmentation.SupportActivity;
import com.selrono.app.baselibrary.R;

/**
 * The base of every screen: toasts, the progress dialog, status bar, soft keyboard, permission
 * checks, and a swipe from the left edge that closes the screen (on unless openSlideFinish(false)).
 * Every open screen is listed in ActivityCollector.
 */
public class BaseActivity extends SupportActivity {

    protected CustomProgressDlg dlg;

    private boolean slideFinish = true;
    private float slideStartX = -1;
    private float slideStartY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    public void showCustomToast(String message) {
        ToastCommon.showMyToast(this, message);
    }

    /**
     * Shows the loading dialog; callable from any thread.
     */
    public void showProgressDlg() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (dlg == null) {
                    dlg = new CustomProgressDlg(BaseActivity.this, R.style.DialogStyle, false);
                }
                if (!dlg.isShowing()) {
                    dlg.show();
                }
            }
        });
    }

    /**
     * Closes the loading dialog; callable from any thread.
     */
    public void dissmissProgressDlg() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dlg != null && dlg.isShowing()) {
                    dlg.dismiss();
                }
            }
        });
    }

    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Dark status bar icons, for light status bar colours.
     */
    public void setStatusBarTextBlack() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * With true the content is laid out under a transparent status bar; with false it is laid out
     * below it again.
     */
    public void fullScreen(boolean isFullScreen) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = getWindow();
        View decor = window.getDecorView();
        int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (isFullScreen) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | layoutFlags);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~layoutFlags);
        }
    }

    public void hidenSoftInput() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (manager != null && focus != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showSoftInput(View view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            view.requestFocus();
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public boolean checkPersmissionAvaiable(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when every result of a permission request was granted (and there was at least one).
     */
    public boolean verifyPermissions(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Closes the screen with the given enter and exit animations.
     */
    public void finish(int enterAnim, int exitAnim) {
        finish();
        overridePendingTransition(enterAnim, exitAnim);
    }

    public void openSlideFinish(boolean open) {
        slideFinish = open;
    }

    /**
     * A swipe that starts at the left edge and travels a third of the width to the right, more
     * across than down, closes the screen.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (slideFinish) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    float edge = 20 * getResources().getDisplayMetrics().density;
                    slideStartX = ev.getX() <= edge ? ev.getX() : -1;
                    slideStartY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    if (slideStartX >= 0) {
                        float dx = ev.getX() - slideStartX;
                        float dy = Math.abs(ev.getY() - slideStartY);
                        int width = getWindow().getDecorView().getWidth();
                        slideStartX = -1;
                        if (dx > width / 3f && dx > 2 * dy) {
                            finish();
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    slideStartX = -1;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
