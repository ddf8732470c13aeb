package com.selrono.app.xtt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.selrono.app.baselibrary.utils.ScreenUtil;
import com.selrono.app.xtt.util.AppUtil;

/**
 * Vertical root of a chat screen whose last child is the bottom panel (emoji grid, plugins). The
 * panel takes the soft keyboard's place: showing it hides the keyboard and gives the panel the
 * keyboard's height, showing the keyboard closes the panel.
 */
public class RSoftInputLayout extends LinearLayout {

    private boolean emojiShow;
    private LayoutFinishListener listener;

    public interface LayoutFinishListener {
        void finish();
    }

    public RSoftInputLayout(Context context) {
        this(context, null);
    }

    public RSoftInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setListener(LayoutFinishListener listener) {
        this.listener = listener;
    }

    public boolean isEmojiShow() {
        return emojiShow;
    }

    /**
     * Opens the panel at the last known keyboard height (200dp before the keyboard was seen).
     */
    public void showEmojiLayout() {
        int height = AppUtil.getKeyboardHeight();
        showEmojiLayout(height > 0 ? height : ScreenUtil.dip2px(getContext(), 200));
    }

    /**
     * Opens the panel height pixels tall in place of the keyboard; 0 closes it.
     */
    public void showEmojiLayout(int height) {
        View panel = getPanel();
        if (height <= 0) {
            emojiShow = false;
            if (panel != null) {
                panel.setVisibility(GONE);
            }
            return;
        }
        emojiShow = true;
        hideSoftInput();
        if (panel != null) {
            ViewGroup.LayoutParams params = panel.getLayoutParams();
            params.height = height;
            panel.setLayoutParams(params);
            panel.setVisibility(VISIBLE);
        }
    }

    /**
     * Closes the panel and brings the keyboard up for view.
     */
    public void showSoftInput(View view) {
        showEmojiLayout(0);
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideSoftInput() {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    private View getPanel() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /**
     * A shrink by more than 200dp with the panel closed is the keyboard opening; its height is kept
     * for the panel.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!emojiShow && oldh > 0 && oldh - h > ScreenUtil.dip2px(getContext(), 200)) {
            AppUtil.saveKeyboardHeight(oldh - h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed && listener != null) {
            listener.finish();
        }
    }
}
