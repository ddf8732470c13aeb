/*
 * Lists recommended users as cards showing name, an age computed from the birth date, work
 * location, a photo and a selected mark. Taps are reported by position through an optional
 * OnItemClickListener. Every bind reads from the caller's list, so the caller must notify the
 * adapter after changing the list or an item's selected flag.
 */
package com.selrono.app.xtt.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.glide.GlideRoundTransform;
import com.selrono.app.xtt.network.model.RecommendLikeUserVo;
import com.selrono.app.xtt.util.AppUtil;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class FirstLikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the list passed in, not a copy, so the caller's edits show on the next bind.
     */
    private ArrayList<RecommendLikeUserVo> data;

    public FirstLikeAdapter(Context context, ArrayList<RecommendLikeUserVo> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Logutil.printD("onCreate");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_first_like, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        Logutil.printD("onBindView");
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.tv_name.setText(data.get(position).getUserName());
        // The age comes from StringUtil.getAgeFromBirthTime applied to the birth date, with a
        // fixed suffix appended.
        itemHolder.tv_age.setText(StringUtil.getAgeFromBirthTime(data.get(position).getBirthDate()) + "岁");
        // A blank work address shows fixed placeholder text. Otherwise the address is split on
        // commas and its first two parts are joined by a middle dot, so "A,B,C" shows "A·B".
        if (StringUtil.isBlank(data.get(position).getWorkAddress())) {
            itemHolder.tv_location.setText("未知");
        } else {
            String s = data.get(position).getWorkAddress();
            String[] split = s.split(",");
            itemHolder.tv_location.setText(split[0] + "·" + split[1]);
        }

        // Loads the face image through GlideRoundTransform(context, 8), showing a solid colour
        // from AppUtil.getColor() until the image arrives.
        Glide.with(context).load(data.get(position).getFace())
                .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 8))
                        .placeholder(new ColorDrawable(AppUtil.getColor())))
                .into(itemHolder.img_content);
        // Both branches set visibility, so a recycled holder never keeps another item's mark.
        if (data.get(position).isSelected()) {
            itemHolder.img_selected.setVisibility(View.VISIBLE);
        } else {
            itemHolder.img_selected.setVisibility(View.GONE);
        }
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setListener is called; the position passed is the one
                // captured at bind time.
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        ImageView img_content;
        TextView tv_name;
        TextView tv_age;
        TextView tv_location;
        ImageView img_selected;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            img_content = (ImageView) itemView.findViewById(R.id.img_content);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_age = (TextView) itemView.findViewById(R.id.tv_age);
            tv_location = (TextView) itemView.findViewById(R.id.tv_location);
            img_selected = (ImageView) itemView.findViewById(R.id.img_selected);
        }
    }

    /**
     * Receives the adapter position of the tapped card; toggling selection is left to the
     * implementer, since this adapter only reads isSelected.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
