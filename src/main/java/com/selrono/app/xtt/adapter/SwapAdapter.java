/*
 * Lists users who shared a contact number, each row showing an avatar, a name and a fixed prompt
 * line. Rows read WechatVo items from the caller's list by position. Tapping the avatar opens the
 * "/app/userdetail" route through ARouter with the user's name and id. Tapping anywhere else on
 * the row copies that user's number to the system clipboard and shows a toast.
 */
package com.selrono.app.xtt.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrono.app.baselibrary.base.BaseActivity;
import com.selrono.app.baselibrary.utils.ToastCommon;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.network.model.WechatVo;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.view.CircleColorDrawable;

import java.util.ArrayList;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alibaba.android.arouter.launcher.ARouter;

public class SwapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<WechatVo> data;
    private BaseActivity context;

    public SwapAdapter(BaseActivity context, ArrayList<WechatVo> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_swap_wechat, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // Captured as final so the click handlers created during this bind keep referring to this
        // item; the next bind of the holder replaces both handlers.
        final WechatVo wechatVo = data.get(position);
        itemHolder.tv_name.setText(data.get(position).getUserName());
        itemHolder.tv_content.setText("对你很感兴趣，可点击复制微信号～");
        // The avatar is circle-cropped, and a circle coloured by AppUtil.getColor() is shown until
        // the image loads.
        Glide.with(context)
                .load(wechatVo.getFace())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .placeholder(new CircleColorDrawable(AppUtil.getColor())))
                .into(itemHolder.img_head);
        itemHolder.img_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With CLEAR_TOP plus SINGLE_TOP, a detail screen already in the task is brought
                // forward and the activities above it are closed, instead of a new copy being
                // stacked.
                ARouter.getInstance().build("/app/userdetail")
                        .withString("toUserName", wechatVo.getUserName())
                        .withLong("toUserId", wechatVo.getUserId())
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation(context);
            }
        });

        // The avatar has its own click listener and consumes its taps, so this row-level handler
        // fires only for taps outside the avatar.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("wechat", wechatVo.getWechatNumber());
// 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastCommon.showMyToast(context, "已复制微信号");
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        TextView tv_content;
        TextView tv_name;
        ImageView img_head;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
        }

    }
}
