/*
 * Connects a SalaryView to its layout. The constructor puts the recycler into the view's rlv field
 * and sends taps on the jump button to the view's onClick through a debouncing listener. unbind
 * reverses both steps and may run only once.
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

public class SalaryView_ViewBinding implements Unbinder {
    private SalaryView target;
    /**
     * Kept so that unbind can detach the click listener from the jump button.
     */
    private View view7f0909a4;

    @UiThread
    public SalaryView_ViewBinding(SalaryView target) {
        // The view itself is the root that its child views are searched under.
        this(target, target);
    }

    @UiThread
    public SalaryView_ViewBinding(final SalaryView target, View source) {
        this.target = target;

        target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv_item, "field 'rlv'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_jump, "method 'onClick'");
        view7f0909a4 = view;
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
        SalaryView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlv = null;

        view7f0909a4.setOnClickListener(null);
        view7f0909a4 = null;
    }
}
