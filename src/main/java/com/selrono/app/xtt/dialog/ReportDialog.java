/*
 * Shows the report reasons as a full-width sheet pinned to the bottom of the screen and sends the
 * chosen one for the user held in the RecommendModel. onCreate lays out the window, builds the
 * list and wires each row tap to report. report posts that user's id and the tapped position
 * through NetWorkRequest.report. A success shows a toast and closes the sheet; a failure shows the
 * server's message and leaves the sheet open.
 */
package com.selrono.app.xtt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.ToastCommon;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.adapter.ReportDetailsAdapter;
import com.selrono.app.xtt.network.NetWorkRequest;
import com.selrono.app.xtt.network.model.RecommendModel;

/**
 * Bottom sheet listing the report reasons from the config. Tapping one reports the shown user
 * (api/report/add with the reason's pos) and closes the sheet once the server accepts it.
 */
public class ReportDialog extends Dialog {

    /**
     * Read only when a row is tapped; report calls getUser() on it then, so it and its user must
     * be non-null by that time.
     */
    private RecommendModel model;

    public ReportDialog(@NonNull Context context, int themeResId, RecommendModel model) {
        super(context, themeResId);
        this.model = model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_report);
        // The window may be null; only when it exists is it set to slide in, sit at the bottom and
        // span the screen width, with its height following the list.
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        RecyclerView rv_report = findViewById(R.id.rv_report);
        rv_report.setLayoutManager(new LinearLayoutManager(getContext()));
        ReportDetailsAdapter adapter = new ReportDetailsAdapter();
        adapter.setOnReportDetailsItemClickListener(new ReportDetailsAdapter.OnReportDetailsItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The adapter's row position is sent as the report type, so the order of the rows
                // decides which reason the server records.
                report(pos);
            }
        });
        rv_report.setAdapter(adapter);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet; nothing is sent.
                dismiss();
            }
        });
    }

    private void report(int type) {
        NetWorkRequest.report(model.getUser().getUserId(), type, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                ToastCommon.showMyToast(getContext(), "举报成功");
                // The sheet is dismissed only after the server accepts, so a failed report keeps
                // the reasons on screen for another tap.
                dismiss();
            }

            @Override
            public void onFail(NetWordResult result, String message) {
                ToastCommon.showMyToast(getContext(), message);
            }

            // onBegin and onEnd are empty, so nothing on screen marks the request while it runs.
            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        }));
    }
}
