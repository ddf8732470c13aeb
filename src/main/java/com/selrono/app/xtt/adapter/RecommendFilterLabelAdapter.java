/*
 * Renders a fixed row of filter labels from the built-in labels array and highlights one of them
 * as selected. The selected index lives in selectOn and starts at 0. It changes either on a tap or
 * through setSelectOn. Either way every row is rebound, so the old highlight is cleared and the
 * new one drawn.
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

public class RecommendFilterLabelAdapter extends RecyclerView.Adapter<RecommendFilterLabelAdapter.RecommendFilterLabelHolder> {



    String[] labels = {"优质异性", "高颜值", "985/211", "留学背景", "宝马/奔驰", "跑车俱乐部", "互联网行业", "金融行业", "房地产行业",
                    "公务员", "养狗", "养猫", "多张照片", "VIP", "近3天在线", "闪婚族", "全认证用户", "运动爱好者", "回复率高",
                    "超配对", "超全资料",};
    private RecommendFilterLabelHolder labelHolder;
    private OnLabelClickListener listener;
    /**
     * Index into labels of the highlighted entry; each bound row compares its own position against
     * it.
     */
    private int selectOn = 0;

    @NonNull
    @Override
    public RecommendFilterLabelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_filter_label, parent, false);
        return new RecommendFilterLabelHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendFilterLabelHolder holder, final int position) {
        labelHolder = holder;
        labelHolder.label_name.setText(labels[position]);
        // The selected label is drawn white at size 16 and the others grey at size 13. Both
        // branches set colour and size because a recycled holder keeps whatever its previous
        // binding applied.
        if (position == selectOn) {
            labelHolder.label_name.setTextColor(Color.WHITE);
            labelHolder.label_name.setTextSize(16);
        } else {
            labelHolder.label_name.setTextColor(Color.parseColor("#C5C5C5"));
            labelHolder.label_name.setTextSize(13);
        }
        labelHolder.label_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the tapped index first, then passes the position and the tapped view to
                // the listener. It then rebinds all rows so the highlight moves to the tapped
                // label.
                selectOn = position;
                listener.onItemClick(position, v);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }


    public void setOnItemClickListener(OnLabelClickListener listener) {
        this.listener = listener;
    }

    /**
     * Lets the caller move the highlight without a tap; no listener is notified on this path.
     */
    public void setSelectOn(int selectOn) {
        this.selectOn = selectOn;
        notifyDataSetChanged();
    }

    public class RecommendFilterLabelHolder extends RecyclerView.ViewHolder {
        TextView label_name;

        public RecommendFilterLabelHolder(@NonNull View itemView) {
            super(itemView);
            label_name = itemView.findViewById(R.id.label_name);
        }
    }

    public interface OnLabelClickListener {
        void onItemClick(int position, View view);
    }


}
