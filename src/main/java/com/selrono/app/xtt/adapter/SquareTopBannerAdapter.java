/*
 * Builds pager pages from chat messages, each page showing a sender's avatar, name, work area and
 * rich message text. Every page decodes its message the same way. The first element is cast to a
 * custom element, its bytes become a JSON string parsed into GroupChatModel, and that model's body
 * is parsed again into GroupTextChat. The text then passes through ContentParse for mentions and
 * EmotionUtils for emoticons before display. Taps and long presses on the avatar hand the sender
 * model to the OnClickListener given at construction.
 */
package com.selrono.app.xtt.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrono.app.baselibrary.base.BaseActivity;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.model.groupchat.GroupChatModel;
import com.selrono.app.xtt.model.groupchat.GroupChatUserModel;
import com.selrono.app.xtt.model.groupchat.GroupTextChat;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.ContentParse;
import com.selrono.app.xtt.util.emoji.EmotionUtils;
import com.selrono.app.xtt.view.CircleColorDrawable;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class SquareTopBannerAdapter extends PagerAdapter {
    private ArrayList<TIMMessage> data;
    private Context context;
    private OnClickListener listener;
    private BaseActivity activity;


    public SquareTopBannerAdapter(ArrayList<TIMMessage> data, Context context, BaseActivity activity, OnClickListener listener) {
        this.data = data;
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as the key, so a page matches its key only
        // when both are the same view.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Logutil.printD("destroyItem   size:" + container.getChildCount());
        // Removes the page that instantiateItem added, using the view it returned as the key; the
        // log records the child count before removal.
        container.removeView((View) object);
    }

    public void removeView(int position) {
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.inflater_top_banner, null);

        // Each message's element 0 must be a custom element, or this cast throws.
        TIMCustomElem elem = (TIMCustomElem) data.get(position).getElement(0);
        // new String(byte[]) decodes the element bytes with the platform default charset before
        // the JSON is parsed.
        final GroupChatModel model = GsonUtil.GsonToBean(new String(elem.getData()), GroupChatModel.class);

        ImageView imgHead = itemView.findViewById(R.id.img_head);
        TextView tv_name = itemView.findViewById(R.id.tv_name);
        TextView tv_location = itemView.findViewById(R.id.tv_location);
        TextView tv_content = itemView.findViewById(R.id.tv_content);


        Glide.with(context)
                .load(model.getUser().getFace())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(new CircleColorDrawable(AppUtil.getColor())))
                .into(imgHead);
        tv_name.setText(model.getUser().getUserName());
        tv_location.setText(model.getUser().getWorkArea());
        GroupTextChat groupTextChat = GsonUtil.GsonToBean(model.getBody(), GroupTextChat.class);
        // The mention ids and names from the payload are passed so ContentParse can build the
        // spannable text. The result then goes to EmotionUtils together with the TextView that
        // will display it.
        SpannableStringBuilder spannableString = ContentParse.getRichText(activity, groupTextChat.getText(), groupTextChat.getCallUserIds(), groupTextChat.getCallUserNames(), true);
        tv_content.setText(EmotionUtils.getEmotionContent(context, tv_content, spannableString));

        // LinkMovementMethod is required for any clickable spans in the content to respond to
        // taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        container.addView(itemView);
        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onClick(model.getUser());
            }
        });
        /**
         * 广场置顶头像长按
         */
        imgHead.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) listener.onLongClick(model.getUser());
                // Returning true consumes the long press, so no ordinary click is delivered when
                // the finger lifts.
                return true;
            }
        });
        return itemView;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager treat every existing page as gone whenever
        // notifyDataSetChanged runs, so all pages are rebuilt from the current list.
        return POSITION_NONE;
    }

    public interface OnClickListener {
        void onClick(GroupChatUserModel model);

        void onLongClick(GroupChatUserModel model);
    }
}
