/*
 * Shows each screen type from the app config as a label, highlights the one at the index given to
 * the constructor, and reports taps through OnLabelClickListener. The item count and each label's
 * text are read from AppUtil.config() at call time. The highlighted index is fixed at construction
 * and never changed by this class.
 */
package com.selrono.app.xtt.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrono.app.xtt.R;
import com.selrono.app.xtt.util.AppUtil;

public class AllLabelAdapter extends RecyclerView.Adapter<AllLabelAdapter.AllLabelHolder> {

    /**
     * Index of the highlighted label; a value outside 0 to count-1, such as -1, leaves every label
     * unselected.
     */
    private int position;

    public AllLabelAdapter(int position) {
        this.position = position;
    }

    @NonNull
    @Override
    public AllLabelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_label, parent, false);
        return new AllLabelHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AllLabelHolder holder, final int pos) {
        // Example: with position 2, item 2 gets the select background and white text, and all
        // others get the noselect background and black text. Both branches set every attribute, so
        // a recycled holder keeps no stale style.
        if (position == pos) {
            holder.label.setText(AppUtil.config().getScreenType().get(pos).getDetail());
            holder.label.setBackgroundResource(R.drawable.bg_filter_label_select);
            holder.label.setTextColor(Color.WHITE);
        } else {
            holder.label.setText(AppUtil.config().getScreenType().get(pos).getDetail());
            holder.label.setBackgroundResource(R.drawable.bg_filter_label_noselect);
            holder.label.setTextColor(Color.BLACK);
        }
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the index captured at bind time; the adapter itself does not move the
                // highlight on tap.
                listener.onItemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return AppUtil.config().getScreenType().size();
    }

    class AllLabelHolder extends RecyclerView.ViewHolder {

        TextView label;

        public AllLabelHolder(@NonNull View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.label_name);
        }
    }

    /**
     * Must be set before the first tap, since onClick calls it without a null check.
     */
    private OnLabelClickListener listener;

    public void setOnItemClickListener(OnLabelClickListener listener) {
        this.listener = listener;
    }

    public interface OnLabelClickListener {
        void onItemClick(int pos);
    }
}
