/*
 * Renders a group chat history in a RecyclerView, where each message's first element is a custom
 * IM element whose bytes are JSON. The JSON is parsed into a group chat model and shown as a text,
 * voice or image bubble: on the right when the sender id matches the logged-in user, otherwise on
 * the left. Two blank footer rows frame the list, so adapter position p shows message p - 1 and
 * the item count is the message count plus two. getItemViewType and onBindViewHolder each parse
 * the same JSON, the first to pick a layout and the second to fill it. Every voice row plays
 * through one shared MusicPlayer, and avatar taps and long presses go to an optional
 * ClickListener.
 */
package com.selrono.app.xtt.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.ScreenUtil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.PhotoBrowseActivity;
import com.selrono.app.xtt.activity.SquareActivity;
import com.selrono.app.xtt.db.ChatListDB;
import com.selrono.app.xtt.enums.GroupChatEnum;
import com.selrono.app.xtt.glide.GlideRoundTransform;
import com.selrono.app.xtt.model.ImageChat;
import com.selrono.app.xtt.model.MyTIMMessage;
import com.selrono.app.xtt.model.chat.VoiceChat;
import com.selrono.app.xtt.model.groupchat.GroupChatModel;
import com.selrono.app.xtt.model.groupchat.GroupChatUserModel;
import com.selrono.app.xtt.model.groupchat.GroupTextChat;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.ContentParse;
import com.selrono.app.xtt.util.UserUtil;
import com.selrono.app.xtt.util.emoji.EmotionUtils;
import com.selrono.app.xtt.view.CircleColorDrawable;
import com.selrono.app.xtt.view.record.MusicPlayer;
import com.tencent.imsdk.TIMCustomElem;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class GroupChatRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for Glide loads, dp-to-pixel conversions and building emoji text.
     */
    private Context context;
    /**
     * Host screen; passed to the rich-text parser and used to launch the photo browser, after
     * being handed the tapped image view.
     */
    private SquareActivity activity;
    /**
     * Stored by reference, not copied, so the caller's changes show once it notifies the adapter;
     * entry i is drawn at adapter position i + 1.
     */
    private ArrayList<MyTIMMessage> data;
    private ChatListDB chatListDB;

    /**
     * One player shared by all voice rows, so a tap on one row can stop the clip started from
     * another.
     */
    private MusicPlayer mp;

    /**
     * View type ids used by getItemViewType, onCreateViewHolder and onBindViewHolder; they must
     * stay distinct because all three switch on them.
     */
    private final int TEXT_LEFT = 0;  //文字
    private final int SYSTEM_TEXT_LEFT = 12;
    private final int TEXT_RIGHT = 1; //文字
    private final int VOICE_LEFT = 2; //语音
    private final int VOICE_RIGHT = 3;//语音
    private final int TYPE_HEAD = 7;
    private final int TYPE_FOOT = 8;
    private final int TYPE_TIPS = 9;

    /**
     * Image bubbles: left for other senders, right for the current user.
     */
    private final int IMAGE_LEFT = 10;
    private final int IMAGE_RIGHT = 11;


    public GroupChatRecordAdapter(Context context, SquareActivity activity, ArrayList<MyTIMMessage> data, ChatListDB chatListDB) {
        this.context = context;
        this.activity = activity;
        this.data = data;
        this.chatListDB = chatListDB;

        // Built once for the adapter's lifetime, so holder recycling does not create or drop
        // players.
        mp = new MusicPlayer(context, null);
    }

    /**
     * Lets the host stop playback without reaching the player; does nothing when no clip is
     * playing.
     */
    public void releaseVoice() {
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
        }
    }

    /**
     * The listener may be null, and every use checks for that; bound click handlers read the field
     * when clicked, so a listener set after binding still gets events.
     */
    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Both ends of the list are footers: with 3 messages the count is 5, positions 0 and 4 are
        // TYPE_FOOT, and positions 1 to 3 show messages 0 to 2.
        if (position == getItemCount() - 1) {
            return TYPE_FOOT;
        }
        if (position == 0) {
            return TYPE_FOOT;
        }

        if (position != 0) {
            // Element 0 is cast to a custom element, so a message whose first element is of
            // another kind throws ClassCastException; the bytes are decoded with the platform
            // default charset before JSON parsing.
            TIMCustomElem timCustomElem = (TIMCustomElem) data.get(position - 1).getTimMessage().getElement(0);
            GroupChatModel groupChatModel = GsonUtil.GsonToBean(new String(timCustomElem.getData()), GroupChatModel.class);
            Logutil.printE("nullPoint:" + new String(timCustomElem.getData()));
            // A message without a user gets the left text layout; binding then treats it as a
            // system notice.
            if (groupChatModel.getUser() == null) {
                return TEXT_LEFT;

            } else {
                // Sender id equal to the logged-in user's id selects the right-hand layout for
                // text, voice or image.
                if (groupChatModel.getUser().getUserId() == UserUtil.user().getUser().getUserId()) {
                    if (groupChatModel.getType() == GroupChatEnum.TEXT.getType()) {
                        return TEXT_RIGHT;
                    } else if (groupChatModel.getType() == GroupChatEnum.VOICE.getType()) {
                        return VOICE_RIGHT;
                    } else if (groupChatModel.getType() == GroupChatEnum.IMAGE.getType()) {
                        return IMAGE_RIGHT;
                    }
                } else {
                    if (groupChatModel.getType() == GroupChatEnum.TEXT.getType()) {
                        return TEXT_LEFT;
                    } else if (groupChatModel.getType() == GroupChatEnum.VOICE.getType()) {
                        return VOICE_LEFT;
                    } else if (groupChatModel.getType() == GroupChatEnum.IMAGE.getType()) {
                        return IMAGE_LEFT;
                    }
                }
            }
        }
        // Reached when the type is not text, voice or image; RecyclerView's default returns 0,
        // which equals TEXT_LEFT, so such rows also use the left text layout.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each layout is inflated without attaching it to parent, as RecyclerView requires, and
        // wrapped in its matching holder.
        switch (viewType) {
            case TEXT_LEFT:
                View view_text_left = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_text_left, parent, false);
                return new TextLeftHolder(view_text_left);
            case TEXT_RIGHT:

                View view_text_right = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_text_right, parent, false);
                return new TextRightHolder(view_text_right);
            case VOICE_LEFT:
                View view_voice_left = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_voice_left, parent, false);
                return new VoiceLeftHolder(view_voice_left);
            case VOICE_RIGHT:

                View view_voice_right = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_voice_right, parent, false);
                return new VoiceRightHolder(view_voice_right);
            case SYSTEM_TEXT_LEFT:
                // the inflated text view is discarded; falls through to the left image layout
                LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_text_left, parent, false);
            case IMAGE_LEFT:
                View view_image_left = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_image_left, parent, false);
                return new ImageLeftHolder(view_image_left);
            case IMAGE_RIGHT:
                View view_image_right = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_image_right, parent, false);
                return new ImageRightHolder(view_image_right);
            case TYPE_FOOT:
                View view_foot = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_chat_foot, parent, false);
                return new FootHolder(view_foot);
            case TYPE_TIPS:
                View view_tips = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_message_tips, parent, false);
                return new TipsHolder(view_tips);
            // Any other type leaves the switch and null is returned.
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Footer rows have nothing to bind.
        if (position == getItemCount() - 1) {
            return;
        }
        if (position == 0) {
            return;
        }
        // Parses the same payload getItemViewType parsed; the model is final so the click handlers
        // created below can capture it.
        TIMCustomElem timCustomElem = (TIMCustomElem) data.get(position - 1).getTimMessage().getElement(0);
        final GroupChatModel groupChatModel = GsonUtil.GsonToBean(new String(timCustomElem.getData()), GroupChatModel.class);

        switch (getItemViewType(position)) {
            case TEXT_LEFT:
                TextLeftHolder textLeftHolder = (TextLeftHolder) holder;
                // Fills the bubble through setContent first; for system notices the text is
                // replaced further down.
                setContent(textLeftHolder.tv_content, groupChatModel, true);
                textLeftHolder.tv_content.setBackgroundResource(R.drawable.bg_message_white10);
                // The time header shows only on messages flagged by isShowTime and is set to GONE
                // otherwise, so a recycled row does not keep an old header.
                if (data.get(position - 1).isShowTime()) {
                    // Multiplying by 1000L turns seconds into milliseconds in long arithmetic;
                    // with int arithmetic, any value above about 2,147,483 seconds would overflow.
                    textLeftHolder.tv_time.setText(StringUtil.getChatRecordTime(data.get(position - 1).getTime() * 1000L));
                    textLeftHolder.tv_time.setVisibility(View.VISIBLE);
                } else {
                    textLeftHolder.tv_time.setVisibility(View.GONE);
                }

                textLeftHolder.tv_name.setVisibility(View.VISIBLE);
                // Messages with no user, or from user id 1000, are drawn as system notices with a
                // fixed icon and the name 系统消息 ("system message") instead of a sender.
                if ( null == groupChatModel.getUser()||groupChatModel.getUser().getUserId()==1000 ) {
                    textLeftHolder.tv_name.setText("系统消息");
                    Glide.with(context).load(R.mipmap.icon_gold_message).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(textLeftHolder.img_head);
                    // The body is parsed again here, and its plain text replaces whatever
                    // setContent produced, so the colour spans below start from unstyled text.
                    GroupTextChat groupTextChat = GsonUtil.GsonToBean(groupChatModel.getBody(), GroupTextChat.class);
                    textLeftHolder.tv_content.setText(groupTextChat.getText());
                    String value = textLeftHolder.tv_content.getText().toString();
                    // The builder keeps the characters unchanged and only carries the colour spans
                    // set on it.
                    SpannableStringBuilder builder = new SpannableStringBuilder(value);
//ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                    ForegroundColorSpan greySpan = new ForegroundColorSpan(0xFF383838);
                    // Colors three ranges: grey before 【, orange from 【 through 】, and grey after
                    // it. For "ab【cd】e" these are [0,2), [2,6) and [6,7). Text without 【 before 】
                    // is left without these colours.
                    int markStart = value.indexOf("【");
                    int markEnd = value.indexOf("】");
                    if (markStart >= 0 && markEnd > markStart) {
                        builder.setSpan(greySpan, 0, markStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(0xFFDC9A4D);
                        // The end index markEnd + 1 puts the closing 】 itself inside the orange
                        // range.
                        builder.setSpan(orangeSpan, markStart, markEnd + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan tailSpan = new ForegroundColorSpan(0xFF383838);
                        builder.setSpan(tailSpan, markEnd + 1, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    textLeftHolder.tv_content.setText(builder);
                    // System notices get their own bubble background, replacing the white one set
                    // above.
                    textLeftHolder.tv_content.setBackgroundResource(R.drawable.bg_square_manager_text);


                    // Debug logging of the bracket positions; indexOf gives -1 when a bracket is
                    // absent.
                    Logutil.printD("start:" + groupTextChat.getText().indexOf("【"));
                    Logutil.printD("end:" + groupTextChat.getText().indexOf("】"));
                } else {
                    // Ordinary senders show as "name·work area"; the avatar is circle-cropped with
                    // a coloured circle as placeholder until it loads.
                    textLeftHolder.tv_name.setText(groupChatModel.getUser().getUserName() + "·" + groupChatModel.getUser().getWorkArea());
                    Glide.with(context).load(groupChatModel.getUser().getFace()).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(new CircleColorDrawable(AppUtil.getColor()))).into(textLeftHolder.img_head);
                    textLeftHolder.img_head.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onClick(groupChatModel.getUser());
                            }
                        }
                    });
                    // Returning true consumes the long press, so the avatar's plain click does not
                    // also fire.
                    textLeftHolder.img_head.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (listener != null) {
                                listener.onLongClick(groupChatModel.getUser());
                            }
                            return true;
                        }
                    });

                }


                break;
            case TEXT_RIGHT:

                TextRightHolder textRightHolder = (TextRightHolder) holder;

                setContent(textRightHolder.tv_content, groupChatModel, false);
                // Right-hand text is always drawn white.
                textRightHolder.tv_content.setTextColor(0xffffffff);

                if (data.get(position - 1).isShowTime()) {
                    textRightHolder.tv_time.setText(StringUtil.getChatRecordTime(data.get(position - 1).getTime() * 1000L));
                    textRightHolder.tv_time.setVisibility(View.VISIBLE);
                } else {
                    textRightHolder.tv_time.setVisibility(View.GONE);
                }
                textRightHolder.tv_name.setVisibility(View.VISIBLE);
                textRightHolder.tv_name.setText(groupChatModel.getUser().getUserName() + "·" + groupChatModel.getUser().getWorkArea());
                Glide.with(context).load(groupChatModel.getUser().getFace()).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(new CircleColorDrawable(AppUtil.getColor()))).into(textRightHolder.img_head);
                // The read marker is hidden on every group message.
                textRightHolder.tv_read.setVisibility(View.GONE);
                break;
            case VOICE_LEFT:
                // The voice body supplies the clip duration, shown for example as 12'', and the
                // URL played on tap.
                final VoiceChat voiceChatModel = GsonUtil.GsonToBean(groupChatModel.getBody(), VoiceChat.class);

                final VoiceLeftHolder voiceLeftHolder = (VoiceLeftHolder) holder;

                voiceLeftHolder.tv_voice_time.setText(voiceChatModel.getDuration() + "''");
                if (data.get(position - 1).isShowTime()) {
                    voiceLeftHolder.tv_time.setText(StringUtil.getChatRecordTime(data.get(position - 1).getTime() * 1000L));
                    voiceLeftHolder.tv_time.setVisibility(View.VISIBLE);
                } else {
                    voiceLeftHolder.tv_time.setVisibility(View.GONE);
                }
                Glide.with(context).load(groupChatModel.getUser().getFace()).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(new CircleColorDrawable(AppUtil.getColor()))).into(voiceLeftHolder.img_head);
                voiceLeftHolder.tv_name.setVisibility(View.VISIBLE);
                voiceLeftHolder.tv_name.setText(groupChatModel.getUser().getUserName() + "·" + groupChatModel.getUser().getWorkArea());
                voiceLeftHolder.view_read.setVisibility(View.GONE);

                // The bubble width follows the duration through getVoiceWidth; the params are set
                // back on the view so the new width is applied.
                RelativeLayout.LayoutParams layoutParamsVoiceLeft = (RelativeLayout.LayoutParams) voiceLeftHolder.rl_content.getLayoutParams();
                layoutParamsVoiceLeft.width = (int) getVoiceWidth(voiceChatModel.getDuration());
                voiceLeftHolder.rl_content.setLayoutParams(layoutParamsVoiceLeft);
                // Sets an animation drawable as background; the click handler casts img_voice's
                // background to AnimationDrawable, so this must run on every bind.
                voiceLeftHolder.img_voice.setBackgroundResource(R.drawable.anim_left_voice);
                voiceLeftHolder.img_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(groupChatModel.getUser());
                        }
                    }
                });
                voiceLeftHolder.img_head.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (listener != null) {
                            listener.onLongClick(groupChatModel.getUser());
                        }
                        return true;
                    }
                });
                // A tap toggles playback. If a clip is playing it is stopped, and this row's clip
                // starts only when its URL differs from the one that was playing, so tapping the
                // playing row just stops it. With nothing playing, this row's clip starts.
                voiceLeftHolder.itemView.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Hides the unread dot on tap as well as on bind.
                        voiceLeftHolder.view_read.setVisibility(View.GONE);
                        if (mp.isPlaying()) {
                            mp.stop();
                            if (!voiceChatModel.getUrl().equals(mp.getUrl())) {
                                playAudio((AnimationDrawable) voiceLeftHolder.img_voice.getBackground(), voiceChatModel.getUrl(), mp);
                            }

                        } else {
                            playAudio((AnimationDrawable) voiceLeftHolder.img_voice.getBackground(), voiceChatModel.getUrl(), mp);
                        }
                    }
                });
                break;

            case VOICE_RIGHT:
                // Same flow as the left voice row, but with the right-hand animation and the read
                // text hidden.
                final VoiceChat voiceChatModel2 = GsonUtil.GsonToBean(groupChatModel.getBody(), VoiceChat.class);

                final VoiceRightHolder voiceRightHolder = (VoiceRightHolder) holder;

                voiceRightHolder.tv_voice_time.setText(voiceChatModel2.getDuration() + "''");
                if (data.get(position - 1).isShowTime()) {
                    voiceRightHolder.tv_time.setText(StringUtil.getChatRecordTime(data.get(position - 1).getTime() * 1000L));
                    voiceRightHolder.tv_time.setVisibility(View.VISIBLE);
                } else {
                    voiceRightHolder.tv_time.setVisibility(View.GONE);
                }
                voiceRightHolder.tv_name.setVisibility(View.VISIBLE);
                voiceRightHolder.tv_name.setText(groupChatModel.getUser().getUserName() + "·" + groupChatModel.getUser().getWorkArea());
                Glide.with(context).load(groupChatModel.getUser().getFace()).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(new CircleColorDrawable(AppUtil.getColor()))).into(voiceRightHolder.img_head);
                voiceRightHolder.img_voice.setBackgroundResource(R.drawable.anim_right_voice);
                voiceRightHolder.tv_read.setVisibility(View.GONE);

                RelativeLayout.LayoutParams layoutParamsVoiceRight = (RelativeLayout.LayoutParams) voiceRightHolder.rl_content.getLayoutParams();
                layoutParamsVoiceRight.width = (int) getVoiceWidth(voiceChatModel2.getDuration());
                voiceRightHolder.rl_content.setLayoutParams(layoutParamsVoiceRight);
                voiceRightHolder.itemView.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mp.isPlaying()) {
                            mp.stop();
                            if (!voiceChatModel2.getUrl().equals(mp.getUrl())) {
                                playAudio((AnimationDrawable) voiceRightHolder.img_voice.getBackground(), voiceChatModel2.getUrl(), mp);
                            }

                        } else {
                            playAudio((AnimationDrawable) voiceRightHolder.img_voice.getBackground(), voiceChatModel2.getUrl(), mp);
                        }
                    }
                });
                break;
            case IMAGE_LEFT:
                final ImageLeftHolder imageLeftHolder = (ImageLeftHolder) holder;
                if (data.get(position - 1).isShowTime()) {
                    imageLeftHolder.tv_time.setText(StringUtil.getChatRecordTime(data.get(position - 1).getTime() * 1000L));
                    imageLeftHolder.tv_time.setVisibility(View.VISIBLE);
                } else {
                    imageLeftHolder.tv_time.setVisibility(View.GONE);
                }


                imageLeftHolder.tv_name.setVisibility(View.VISIBLE);
                imageLeftHolder.tv_name.setText(groupChatModel.getUser().getUserName() + "·" + groupChatModel.getUser().getWorkArea());
                // The image body supplies the URL and the original width and height used for
                // sizing.
                final ImageChat imageChat = GsonUtil.GsonToBean(groupChatModel.getBody(), ImageChat.class);
                // A tap opens the photo browser on a one-item list at index 0, with the bubble as
                // the shared element; the activity is given the view first.
                imageLeftHolder.img_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> urls = new ArrayList<>();
                        urls.add(imageChat.getImgUrl());
                        activity.setView(imageLeftHolder.img_content);
                        PhotoBrowseActivity.startWithElement(activity, urls, 0, imageLeftHolder.img_content);
                    }
                });
                // The image's longer side is set to 164dp and the other side is scaled to keep the
                // aspect ratio.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageLeftHolder.img_content.getLayoutParams();
                // A zero width or height gives a 164dp square.
                if (imageChat.getWidth() == 0 || imageChat.getHeight() == 0) {
                    layoutParams.width = ScreenUtil.dip2px(context, 164);
                    layoutParams.height = ScreenUtil.dip2px(context, 164);
                } else {
                    // Landscape or square: the width is fixed. For an 800x400 image where 164dp is
                    // 492px, the width is 492 and the height is 400*492/800 = 246.
                    if (imageChat.getWidth() >= imageChat.getHeight()) {
                        layoutParams.width = ScreenUtil.dip2px(context, 164);
                        layoutParams.height = (int) ((float) (imageChat.getHeight() * ScreenUtil.dip2px(context, 164)) / imageChat.getWidth());
                    } else {
                        layoutParams.height = ScreenUtil.dip2px(context, 164);
                        layoutParams.width = (int) ((float) (imageChat.getWidth() * ScreenUtil.dip2px(context, 164)) / imageChat.getHeight());
                    }
                }
                // The message image is drawn with rounded corners through GlideRoundTransform
                // (given 10) and a solid colour placeholder.
                Glide
                        .with(context)
                        .load(imageChat.getImgUrl())
                        .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 10)).placeholder(new ColorDrawable(AppUtil.getColor())))
                        .into(imageLeftHolder.img_content);
                Glide.with(context).load(groupChatModel.getUser().getFace()).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(new CircleColorDrawable(AppUtil.getColor()))).into(imageLeftHolder.img_head);
                imageLeftHolder.img_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(groupChatModel.getUser());
                        }
                    }
                });
                imageLeftHolder.img_head.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (listener != null) {
                            listener.onLongClick(groupChatModel.getUser());
                        }
                        return true;
                    }
                });
                break;
            case IMAGE_RIGHT:
                // Mirrors the left image row, adds the current user's avatar without click
                // handlers, and hides the read marker.
                final ImageRightHolder imageRightHolder = (ImageRightHolder) holder;
                if (data.get(position - 1).isShowTime()) {
                    imageRightHolder.tv_time.setText(StringUtil.getChatRecordTime(data.get(position - 1).getTime() * 1000L));
                    imageRightHolder.tv_time.setVisibility(View.VISIBLE);
                } else {
                    imageRightHolder.tv_time.setVisibility(View.GONE);
                }
                imageRightHolder.tv_name.setVisibility(View.VISIBLE);
                imageRightHolder.tv_name.setText(groupChatModel.getUser().getUserName() + "·" + groupChatModel.getUser().getWorkArea());
                final ImageChat imageChat1 = GsonUtil.GsonToBean(groupChatModel.getBody(), ImageChat.class);
                imageRightHolder.img_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> urls = new ArrayList<>();
                        urls.add(imageChat1.getImgUrl());
                        activity.setView(imageRightHolder.img_content);
                        PhotoBrowseActivity.startWithElement(activity, urls, 0, imageRightHolder.img_content);
                    }
                });
                RelativeLayout.LayoutParams layoutParamsRight = (RelativeLayout.LayoutParams) imageRightHolder.img_content.getLayoutParams();
                if (imageChat1.getWidth() == 0 || imageChat1.getHeight() == 0) {
                    layoutParamsRight.width = ScreenUtil.dip2px(context, 164);
                    layoutParamsRight.height = ScreenUtil.dip2px(context, 164);
                } else {
                    if (imageChat1.getWidth() >= imageChat1.getHeight()) {
                        layoutParamsRight.width = ScreenUtil.dip2px(context, 164);
                        layoutParamsRight.height = (int) ((float) (imageChat1.getHeight() * ScreenUtil.dip2px(context, 164)) / imageChat1.getWidth());
                    } else {
                        layoutParamsRight.height = ScreenUtil.dip2px(context, 164);
                        layoutParamsRight.width = (int) ((float) (imageChat1.getWidth() * ScreenUtil.dip2px(context, 164)) / imageChat1.getHeight());
                    }
                }
                Glide
                        .with(context)
                        .load(groupChatModel.getUser().getFace())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(new CircleColorDrawable(AppUtil.getColor())))
                        .into(imageRightHolder.img_head);
                Glide
                        .with(context)
                        .load(imageChat1.getImgUrl())
                        .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 10)).placeholder(new ColorDrawable(AppUtil.getColor())))
                        .into(imageRightHolder.img_content);
                imageRightHolder.tv_read.setVisibility(View.GONE);
                break;


            // Tips rows receive no data; the layout shows whatever it was inflated with.
            case TYPE_TIPS:
                TipsHolder tipsHolder = (TipsHolder) holder;

                break;


            default:
                break;
        }

    }

    /**
     * Scales linearly from 63dp at duration 0 to 58% of the screen width at duration 60, and never
     * goes below 63dp. On a 1080px screen where 63dp is 189px, duration 30 gives (626.4 - 189) *
     * 0.5 + 189 = 407.7, cast to 407 by the caller. There is no upper clamp, so durations above 60
     * widen past 58%.
     */
    private float getVoiceWidth(int duration) {
        return Math.max((ScreenUtil.getScreenWidth(context) * 0.58f - ScreenUtil.dip2px(context, 63)) * (duration / (float) 60) + ScreenUtil.dip2px(context, 63), ScreenUtil.dip2px(context, 63));
    }

    /**
     * Only text messages are handled; for other types the TextView keeps its previous content.
     */
    private void setContent(final TextView textView, final GroupChatModel groupChatModel, boolean isLeft) {
        if (groupChatModel.getType() == GroupChatEnum.TEXT.getType()) {
            final GroupTextChat groupTextChat = GsonUtil.GsonToBean(groupChatModel.getBody(), GroupTextChat.class);
            // ContentParse builds the text with mentions from the call user ids and names, and
            // EmotionUtils then adds emoji images to it.
            textView.setText(EmotionUtils.getEmotionContent(context,
                    textView,
                    ContentParse.getRichText(activity, groupTextChat.getText(), groupTextChat.getCallUserIds(), groupTextChat.getCallUserNames(), isLeft)));
            // LinkMovementMethod lets any clickable spans in the text respond to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    @Override
    public int getItemCount() {
        // Two more than the message count, for the footer at each end; an empty list still shows
        // two rows.
        return data.size() + 2;
    }


    /**
     * Starts playback of url with the bubble's animation drawable and then replaces the player's
     * listener. Only one listener is active, so the most recent call's callbacks are the ones
     * used.
     */
    private void playAudio(final AnimationDrawable drawable, String url, MusicPlayer musicPlayer) {
        musicPlayer.playUrl(url, drawable);
        musicPlayer.setOnMusicListener(new MusicPlayer.OnMusicListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Playback begins once the media is prepared.
                mediaPlayer.start();
            }

            // The stop, completion and buffering callbacks do nothing here.
            @Override
            public void stoped() {

            }

            @Override
            public void onCompletion(MediaPlayer mp) {

            }

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {

            }
        });
    }


    /**
     * Views of a right text bubble, looked up by id once per holder.
     */
    class TextRightHolder extends RecyclerView.ViewHolder {
        ImageView img_head;
        TextView tv_time;
        TextView tv_content;
        TextView tv_read;
        TextView tv_name;

        public TextRightHolder(@NonNull View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_read = itemView.findViewById(R.id.tv_read);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }


    /**
     * Views of a left text bubble; it also serves system notices.
     */
    class TextLeftHolder extends RecyclerView.ViewHolder {
        ImageView img_head;
        TextView tv_time;
        TextView tv_content;
        TextView tv_name;

        public TextLeftHolder(@NonNull View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Holder for the tips layout; onBindViewHolder sets nothing on it.
     */
    class TipsHolder extends RecyclerView.ViewHolder {

        TextView tv_content;

        public TipsHolder(@NonNull View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * Views of a right voice bubble; img_voice is the view whose background the click handler
     * animates.
     */
    class VoiceRightHolder extends RecyclerView.ViewHolder {
        ImageView img_head;
        TextView tv_time;
        TextView tv_voice_time;
        RelativeLayout rl_content;
        TextView tv_read;
        ImageView img_voice;
        TextView tv_name;

        public VoiceRightHolder(@NonNull View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_voice_time = itemView.findViewById(R.id.tv_voice_time);
            rl_content = itemView.findViewById(R.id.rl_content);
            tv_read = itemView.findViewById(R.id.tv_read);
            img_voice = itemView.findViewById(R.id.voice_photo);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }


    /**
     * Views of a left voice bubble; view_read is the unread marker, hidden on bind and on tap.
     */
    class VoiceLeftHolder extends RecyclerView.ViewHolder {
        ImageView img_head;
        TextView tv_time;
        TextView tv_voice_time;
        View view_read;
        RelativeLayout rl_content;
        ImageView img_voice;
        TextView tv_name;

        public VoiceLeftHolder(@NonNull View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_voice_time = itemView.findViewById(R.id.tv_voice_time);
            view_read = itemView.findViewById(R.id.view_read);
            rl_content = itemView.findViewById(R.id.rl_content);
            img_voice = itemView.findViewById(R.id.voice_photo);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Views of a left image bubble; img_content is resized on each bind.
     */
    class ImageLeftHolder extends RecyclerView.ViewHolder {
        ImageView img_head;
        TextView tv_time;
        ImageView img_content;
        TextView tv_name;

        public ImageLeftHolder(@NonNull View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            tv_time = itemView.findViewById(R.id.tv_time);
            img_content = itemView.findViewById(R.id.img_content);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Views of a right image bubble, same as the left one plus the read marker.
     */
    class ImageRightHolder extends RecyclerView.ViewHolder {
        ImageView img_head;
        TextView tv_time;
        ImageView img_content;
        TextView tv_read;
        TextView tv_name;

        public ImageRightHolder(@NonNull View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            tv_time = itemView.findViewById(R.id.tv_time);
            img_content = itemView.findViewById(R.id.img_content);
            tv_read = itemView.findViewById(R.id.tv_read);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Empty row used at positions 0 and getItemCount() - 1.
     */
    class FootHolder extends RecyclerView.ViewHolder {

        public FootHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Read at click time by every avatar handler; null means clicks are ignored.
     */
    private ClickListener listener;

    /**
     * Receives the sender of the tapped avatar; system notices without a user never reach it from
     * their avatar.
     */
    public interface ClickListener {

        /**
         * Called on a plain tap of a sender's avatar.
         */
        void onClick(GroupChatUserModel user);

        /**
         * Called on a long press of a sender's avatar; the press is consumed whether or not a
         * listener is set.
         */
        void onLongClick(GroupChatUserModel user);
    }
}
