/*
 * Binds OfflineActivityActivity's containers and buttons from its layout and forwards clicks on
 * tv_next, tv_swap, tv_refresh and img_close to the activity's onClick(View), which has to tell
 * them apart by id. Six views become activity fields, and four views keep a listener reference in
 * this binding. unbind reverses both steps and rejects a second call.
 */
package com.selrono.app.xtt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class OfflineActivityActivity_ViewBinding implements Unbinder {
    private OfflineActivityActivity target;

    /**
     * Views with listeners, stored so unbind can detach them. tv_refresh and img_close are stored
     * only here.
     */
    private View tvNextView;
    private View tvSwapView;
    private View tvRefreshView;
    private View imgCloseView;

    @UiThread
    public OfflineActivityActivity_ViewBinding(OfflineActivityActivity target) {
        // Searching from the decor view lets every id of the content layout resolve, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfflineActivityActivity_ViewBinding(final OfflineActivityActivity target, View source) {
        this.target = target;

        target.rl_contair = Utils.findRequiredViewAsType(source, R.id.rl_contair, "field 'rl_contair'", RelativeLayout.class);
        target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
        // tv_next and tv_swap are bound as ImageView. A layout that gives these ids another widget
        // type makes castView throw.
        target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", ImageView.class);
        tvNextView = view;
        // All four listeners use ButterKnife's debouncing, which ignores a click while the
        // re-enable posted by the prior click is pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_swap, "field 'tv_swap' and method 'onClick'");
        target.tv_swap = Utils.castView(view, R.id.tv_swap, "field 'tv_swap'", ImageView.class);
        tvSwapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_icon = Utils.findRequiredViewAsType(source, R.id.ll_icon, "field 'll_icon'", LinearLayout.class);
        target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
        // Click-only: findRequiredView still throws if the id is missing, even though no field is
        // set.
        view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onClick'");
        tvRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
        imgCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OfflineActivityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the rest makes any later unbind hit the check above.
        this.target = null;

        target.rl_contair = null;
        target.rl_parent = null;
        target.tv_next = null;
        target.tv_swap = null;
        target.ll_icon = null;
        target.ll_nodata = null;

        // Detaching the listeners stops these views from holding the activity through them.
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        tvSwapView.setOnClickListener(null);
        tvSwapView = null;
        tvRefreshView.setOnClickListener(null);
        tvRefreshView = null;
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
    }
}
