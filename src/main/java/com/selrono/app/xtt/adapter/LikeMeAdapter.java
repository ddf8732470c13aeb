/*
 * Binds users to cards showing an avatar, a name, an age and a city taken from the work address.
 * Tapping the message icon opens the chat route and tapping the avatar opens the user-detail
 * route, both through ARouter with SINGLE_TOP and CLEAR_TOP flags. The activity passed in serves
 * as the Glide context and as the origin for navigation. There is only one view type.
 */
package com.selrono.app.xtt.adapter;

import android.content.Intent;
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
import com.selrono.app.xtt.activity.LikeMeActivity;
import com.selrono.app.xtt.glide.GlideRoundTransform;
import com.selrono.app.xtt.network.model.UserBasicResponseModel;
import com.selrono.app.xtt.util.AppUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alibaba.android.arouter.launcher.ARouter;

public class LikeMeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used as the Glide request context and as the context ARouter navigates from.
     */
    private LikeMeActivity activity;
    private ArrayList<UserBasicResponseModel> data;

    public LikeMeAdapter(LikeMeActivity activity, ArrayList<UserBasicResponseModel> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Logutil.printD("onCreateViewHolder");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inflater_like_me, viewGroup, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int postion) {
        ItemHolder holder = (ItemHolder) viewHolder;
        // Loads the avatar with rounded corners of radius 10, showing a solid colour from
        // AppUtil.getColor() until the image arrives.
        Glide.with(activity).load(data.get(postion).getUser().getFace()).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(activity,10)).placeholder(new ColorDrawable(AppUtil.getColor()))).into(holder.img_content);
        holder.tv_name.setText(data.get(postion).getUser().getUserName());
        // The age is worked out from the birth date, with a suffix appended.
        holder.tv_age.setText(StringUtil.getAgeFromBirthTime(data.get(postion).getUser().getBirthDate())+"岁");
        // A blank work address shows "未知". Otherwise only the text before the first comma is
        // shown: "A,B" shows "A", and an address with no comma is shown whole.
        if(StringUtil.isBlank(data.get(postion).getUserDetail().getWorkAddress())) holder.tv_location.setText("未知");
        else{
            String[] ss = data.get(postion).getUserDetail().getWorkAddress().split(",");
            holder.tv_location.setText(ss[0]);
        }
        // img_message is not cached in the holder, so it is looked up on every bind and its
        // listener is replaced, capturing this bind's postion.
        holder.itemView.findViewById(R.id.img_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the user id, the name and the peer of the one-to-one conversation for the
                // user's IM id as groupId. The flags reuse an existing chat screen and clear any
                // screens above it.
                ARouter.getInstance().build("/app/chat")
                        .withLong("toUserId", data.get(postion).getUser().getUserId())
                        .withString("toUserName", data.get(postion).getUser().getUserName())
                        .withString("groupId", TIMManager.getInstance().getConversation(TIMConversationType.C2C, data.get(postion).getUser().getUserImId()).getPeer())
                        .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(activity);

            }
        });
        // This is the same view the avatar was loaded into, so tapping the avatar opens that
        // user's detail screen.
        holder.itemView.findViewById(R.id.img_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/userdetail").withString("toUserName",data.get(postion).getUser().getUserName()).withLong("toUserId",data.get(postion).getUser().getUserId()).withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(activity);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One card per entry, with no header row.
        return data.size();
    }

    /**
     * Caches the four views filled on every bind; the message icon is found separately in
     * onBindViewHolder.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        ImageView img_content;
        TextView tv_name, tv_age, tv_location;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            img_content = itemView.findViewById(R.id.img_content);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_age = itemView.findViewById(R.id.tv_age);
            tv_location = itemView.findViewById(R.id.tv_location);
        }
    }
}
