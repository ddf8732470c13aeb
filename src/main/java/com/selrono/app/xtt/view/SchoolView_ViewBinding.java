/*
 * Connects a SchoolView to its inflated layout. The constructor assigns each bound child view to
 * its field, failing if a required one is missing, and sends taps on five clickable views to the
 * view's single onClick, which switches on the view id. Each clickable view is kept in a field so
 * that unbind can detach its listener. unbind clears the target first and throws if called again.
 */
package com.selrono.app.xtt.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class SchoolView_ViewBinding implements Unbinder {

    private SchoolView target;
    /**
     * These five fields hold the clickable views so that unbind can remove their listeners. Of
     * them, only ll_2 and tv_next also fill fields on the target.
     */
    private View view7f0909a4;
    private View view7f09087c;
    private View view7f090088;
    private View view7f090b16;
    private View view7f09095c;

    @UiThread
    public SchoolView_ViewBinding(SchoolView target) {
        // The view itself is the root that its children are searched under.
        this(target, target);
    }

    @UiThread
    public SchoolView_ViewBinding(final SchoolView target, View source) {
        this.target = target;

        View view;
        // ll_2 is both a bound field and a click source, so it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.ll_2, "field 'll2' and method 'onClick'");
        target.ll2 = Utils.castView(view, R.id.ll_2, "field 'll2'", LinearLayout.class);
        view7f09087c = view;
        // The debouncing listener drops clicks that follow one another too closely. All five
        // listeners forward to the same onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
        target.tv_select_school = Utils.findRequiredViewAsType(source, R.id.tv_select_school, "field 'tv_select_school'", TextView.class);
        target.rl_school = Utils.findRequiredViewAsType(source, R.id.rl_school, "field 'rl_school'", RelativeLayout.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_undergraduate, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_postgraduate, "field 'tv2'", TextView.class);
        target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
        target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv_school, "field 'rlv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
        target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
        view7f090b16 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_1, the close icon and the skip button only need click handling, so no target field is
        // set for them.
        view = Utils.findRequiredView(source, R.id.ll_1, "method 'onClick'");
        view7f09095c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        view7f0909a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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
        SchoolView target = this.target;
        // A second unbind finds target null and throws instead of detaching again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll2 = null;
        target.tv_nodata = null;
        target.tv_select_school = null;
        target.rl_school = null;
        target.tv1 = null;
        target.tv2 = null;
        target.edt_name = null;
        target.rlv = null;
        target.tv_next = null;

        // Removing the listeners drops their references to the target view.
        view7f09087c.setOnClickListener(null);
        view7f09087c = null;
        view7f090b16.setOnClickListener(null);
        view7f090b16 = null;
        view7f09095c.setOnClickListener(null);
        view7f09095c = null;
        view7f0909a4.setOnClickListener(null);
        view7f0909a4 = null;
        view7f090088.setOnClickListener(null);
        view7f090088 = null;
    }
}
