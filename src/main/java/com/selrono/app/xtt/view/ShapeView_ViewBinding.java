/*
 * Connects a ShapeView to its layout. The constructor binds the option list to rlv and forwards
 * skip-button taps to onClick through a debouncing listener. unbind clears both and throws if
 * called a second time.
 */
package com.selrono.app.xtt.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class ShapeView_ViewBinding implements Unbinder {
    private ShapeView target;
    /**
     * Kept so that unbind can remove the skip button's listener.
     */
    private View view7f090088;

    @UiThread
    public ShapeView_ViewBinding(ShapeView target) {
        this(target, target);
    }

    @UiThread
    public ShapeView_ViewBinding(final ShapeView target, View source) {
        this.target = target;

        // Fails at once if the layout has no rlv_item view or it is not a RecyclerView.
        target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv_item, "field 'rlv'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_jump, "method 'onClick'");
        view7f090088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShapeView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlv = null;

        view7f090088.setOnClickListener(null);
        view7f090088 = null;
    }
}
