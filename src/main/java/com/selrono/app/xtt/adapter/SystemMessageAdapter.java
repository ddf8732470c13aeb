/*
 * Shows system messages as rows, each with a time stamp, a fixed bell icon and rich content text.
 * Each bind formats the message time with StringUtil.getChatRecordTime and logs the raw content.
 * It then passes the content, together with the activity, to ContentParse.getRichText to build the
 * spannable text. The adapter reads items from the caller's list by position and keeps no state of
 * its own.
 */
package com.selrono.app.xtt.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrono.app.baselibrary.base.BaseActivity;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.model.IMMessageModel;
import com.selrono.app.xtt.util.ContentParse;

import java.util.ArrayList;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class SystemMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<IMMessageModel> data;
    private Context context;
    private BaseActivity activity;

    /**
     * activity and context are kept separately: Glide loads through context, while ContentParse
     * receives the activity.
     */
    public SystemMessageAdapter(BaseActivity activity, Context context, ArrayList<IMMessageModel> data) {
        this.context = context;
        this.data = data;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_system_message, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.tv_time.setText(StringUtil.getChatRecordTime(data.get(position).getTime()));
        // Every row loads the same local bell drawable, circle-cropped; the message itself
        // supplies no image.
        Glide.with(context)
                .load(R.mipmap.icon_bell)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(itemHolder.img_head);
        Logutil.printD("content:"+data.get(position).getContent());
        SpannableStringBuilder spannableString = ContentParse.getRichText(activity, data.get(position).getContent());
        itemHolder.tv_content.setText(spannableString);
        // Without this movement method the text still renders, but any clickable spans in it do
        // not react to taps.
        itemHolder.tv_content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder{

        TextView tv_time;
        TextView tv_content;
        ImageView img_head;
        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            tv_time=itemView.findViewById(R.id.tv_time);
            tv_content=itemView.findViewById(R.id.tv_content);
            img_head=itemView.findViewById(R.id.img_head);
        }
    }
}
