/*
 * Lists report reasons taken from the app-wide configuration returned by AppUtil.config(), showing
 * each entry's detail text. The adapter keeps no copy: the item count, the bound text and the
 * value passed on click are each read from getReportType() at the moment they are needed. A tap
 * hands the listener the entry's getPos value rather than its adapter position.
 */
package com.selrono.app.xtt.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrono.app.xtt.R;
import com.selrono.app.xtt.util.AppUtil;

public class ReportDetailsAdapter extends RecyclerView.Adapter<ReportDetailsAdapter.ReportDetailsHolder> {

    private OnReportDetailsItemClickListener listener;

    @NonNull
    @Override
    public ReportDetailsHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.report_derails_item_text, null);
        return new ReportDetailsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportDetailsHolder reportDetailsHolder, final int pos) {
        reportDetailsHolder.detailsText.setText(AppUtil.config().getReportType().get(pos).getDetail());
        reportDetailsHolder.detailsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the list again at click time, so the value reported is the getPos of
                // whatever entry sits at pos when the tap happens.
                listener.onItemClick(AppUtil.config().getReportType().get(pos).getPos());
            }
        });
    }

    @Override
    public int getItemCount() {
        return AppUtil.config().getReportType().size();
    }


    class ReportDetailsHolder extends RecyclerView.ViewHolder {

        private TextView detailsText;

        public ReportDetailsHolder(@NonNull View itemView) {
            super(itemView);
            detailsText = itemView.findViewById(R.id.details_text);
        }
    }

    public interface OnReportDetailsItemClickListener {
        void onItemClick(int pos);
    }

    public void setOnReportDetailsItemClickListener(OnReportDetailsItemClickListener listener) {
        this.listener = listener;
    }
}
