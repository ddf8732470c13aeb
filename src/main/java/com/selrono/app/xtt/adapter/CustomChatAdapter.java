/*
 * Renders a chat thread as a RecyclerView list, turning each MyTIMMessage in the shared data list
 * into a row for text, voice, image, a fixed tip or a matchmaking request. Text, voice and image
 * rows go on the left or right depending on whether the IM message was sent by the current user.
 * Two extra rows wrap the list, one at each end, so list position p reads data index p-1.
 * getItemViewType picks a row's layout by parsing the JSON in the message's first custom element
 * into a ChatModel; onCreateViewHolder inflates the matching holder, and onBindViewHolder parses
 * the same JSON again to fill it. All voice rows share one MusicPlayer, which keeps the id of the
 * message it is playing so a second tap on the same bubble stops it, while image and profile taps
 * hand off through the hosting ManagerChatActivity.
 */
package com.selrono.app.xtt.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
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
import com.selrono.app.xtt.activity.ManagerChatActivity;
import com.selrono.app.xtt.activity.PhotoBrowseActivity;
import com.selrono.app.xtt.enums.ContentTypeEnum;
import com.selrono.app.xtt.glide.GlideRoundTransform;
import com.selrono.app.xtt.model.ChatModel;
import com.selrono.app.xtt.model.CustomModel;
import com.selrono.app.xtt.model.ImageChat;
import com.selrono.app.xtt.model.MyTIMMessage;
import com.selrono.app.xtt.model.PullStringModel;
import com.selrono.app.xtt.model.chat.VoiceChat;
import com.selrono.app.xtt.model.chat.WechatChat;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.ContentParse;
import com.selrono.app.xtt.util.UserUtil;
import com.selrono.app.xtt.util.emoji.EmotionUtils;
import com.selrono.app.xtt.view.CircleColorDrawable;
import com.selrono.app.xtt.view.TopRoundImageView;
import com.selrono.app.xtt.view.record.MusicPlayer;
import com.tencent.imsdk.TIMCustomElem;

import java.util.ArrayList;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * 客服聊天
 */

public class CustomChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for Glide requests, dp-to-pixel conversions and emoji rendering; layout inflation uses
     * the parent's context instead.
     */
    private Context context;

    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; TEXT_LEFT's value 0 is also what the base adapter's getItemViewType
     * returns, so the fallback at the end of getItemViewType lands on it.
     */
    private final int TEXT_LEFT = 0;
    private final int TEXT_RIGHT = 1;
    private final int VOICE_LEFT = 2;
    private final int VOICE_RIGHT = 3;
    /**
     * Used for both the first and the last position, neither of which maps to a message.
     */
    private final int TYPE_FOOT = 4;
    private final int TYPE_TIPS = 5;
    private final int IMAGE_LEFT = 6;
    private final int IMAGE_RIGHT = 7;
    private final int PULL_STRINGS = 8;

    /**
     * The caller's list, stored by reference, so the owner's changes show up on the next count or
     * bind; index i here is drawn at position i+1.
     */
    private ArrayList<MyTIMMessage> data;

    /**
     * Target for routing and the photo browser; also receives setView and setToUserId calls while
     * rows are bound or tapped.
     */
    private ManagerChatActivity activity;

    /**
     * One player shared by every voice row; the message id stored on it tells the click handlers
     * which message is playing.
     */
    private MusicPlayer mp;

    /**
     * The player is built once here, with null as its second argument, and lives as long as the
     * adapter.
     */
    public CustomChatAdapter(Context context, ManagerChatActivity activity, ArrayList<MyTIMMessage> data) {
        this.context = context;
        this.data = data;
        this.activity = activity;
        mp = new MusicPlayer(context, null);
    }

    /**
     * Stops the shared player only when it reports it is playing, so calling this while idle, or
     * twice in a row, has no effect.
     */
    public void releaseVoice(){
        if(mp != null && mp.isPlaying()){
            mp.stop();
        }
    }

    /**
     * Inflates the layout matching a type from getItemViewType; each holder looks up its child
     * views once in its constructor, so binding does not search for them again.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType){
            case TEXT_LEFT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_text_left, parent, false);
                return new TextLeftHolder(view);
            case TEXT_RIGHT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_text_right, parent, false);
                return new TextRightHolder(view);
            case VOICE_LEFT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_voice_left, parent, false);
                return new VoiceLeftHolder(view);
            case VOICE_RIGHT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_voice_right, parent, false);
                return new VoiceRightHolder(view);
            case TYPE_FOOT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_chat_foot, parent, false);
                return new FootHolder(view);
            case TYPE_TIPS:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_message_tips, parent, false);
                return new TipsHolder(view);
            case IMAGE_LEFT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_image_left, parent, false);
                return new ImageLeftHolder(view);
            case IMAGE_RIGHT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_image_right, parent, false);
                return new ImageRightHolder(view);
            case PULL_STRINGS:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_pull_strings, parent, false);
                return new PullStringsHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The last and first positions are end rows with nothing to bind; returning here also
        // keeps position-1 from pointing outside the data list below.
        if(position == getItemCount()-1){
            return;
        }

        if(position == 0){
            return;
        }

        // Tips rows are handled before the JSON parse because their text is fixed and they need no
        // ChatModel.
        if(getItemViewType(position) == TYPE_TIPS){
            TipsHolder tipsHolder = ((TipsHolder) holder);
            tipsHolder.tv_content.setText("消息来自vip，免费回复");
            return;
        }

        // Only element 0 is read and cast to TIMCustomElem; its bytes are decoded with the
        // platform default charset and parsed as JSON, repeating the parse getItemViewType already
        // did for this position.
        TIMCustomElem elem = (TIMCustomElem) data.get(position-1).getTimMessage().getElement(0);
        // Final because the click listeners created below capture it.
        final ChatModel model = GsonUtil.GsonToBean(new String(elem.getData()), ChatModel.class);

        switch (getItemViewType(position)){
            case TEXT_LEFT:
                TextLeftHolder textLeftHolder = (TextLeftHolder) holder;

                // setContent chooses the text by content type, because a TEXT_LEFT row also
                // receives every message type that getItemViewType does not map anywhere else.
                setContent(textLeftHolder.tv_content, model);

                // Each message carries its own flag for showing a time label; otherwise the label
                // is set to GONE so a recycled row does not keep an old time. The stored time is
                // multiplied by 1000 before formatting.
                if(data.get(position-1).isShowTime()){
                    textLeftHolder.tv_time.setText(StringUtil.getChatRecordTime(data.get(position-1).getTime() * 1000));
                    textLeftHolder.tv_time.setVisibility(View.VISIBLE);
                }else{
                    textLeftHolder.tv_time.setVisibility(View.GONE);
                }

                // Messages from the other side all show the same built-in avatar, cropped to a
                // circle, with a circular placeholder in the app color.
                Glide.with(context)
                        .load(R.mipmap.icon_head_costum)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(new CircleColorDrawable(AppUtil.getColor())))
                        .into(textLeftHolder.img_head);

                break;
            case VOICE_LEFT:
                // A voice message nests a second JSON document inside the model's content; it
                // supplies the duration shown in the label and the audio URL.
                final VoiceChat voiceChat = GsonUtil.GsonToBean(model.getContent(), VoiceChat.class);
                final VoiceLeftHolder voiceLeftHolder = (VoiceLeftHolder) holder;
                voiceLeftHolder.tv_voice_time.setText(voiceChat.getDuration()+"''");
                if(data.get(position-1).isShowTime()){
                    voiceLeftHolder.tv_time.setText(StringUtil.getChatRecordTime(data.get(position-1).getTime() * 1000));
                    voiceLeftHolder.tv_time.setVisibility(View.VISIBLE);
                }else{
                    voiceLeftHolder.tv_time.setVisibility(View.GONE);
                }
                // Bubble width grows with duration (see getVoiceWidth); the params are applied
                // again so the new width takes effect on this recycled view.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) voiceLeftHolder.rl_content.getLayoutParams();
                Logutil.printD("width1:"+layoutParams.width);
                layoutParams.width = (int) getVoiceWidth(voiceChat.getDuration());
                Logutil.printD("width2:"+layoutParams.width);

                voiceLeftHolder.rl_content.setLayoutParams(layoutParams);

                // The background is reset to the animation drawable on every bind; the click
                // handler casts it back to AnimationDrawable and passes it to the player.
                voiceLeftHolder.img_voice.setBackgroundResource(R.drawable.anim_left_voice);

                // Only the left voice row opens the sender's profile from the avatar, routed by
                // the chat user's name and id; CLEAR_TOP and SINGLE_TOP reuse a detail screen
                // already in the task instead of stacking a new one.
                voiceLeftHolder.img_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        ARouter.getInstance().build("/app/userdetail").withString("toUserName", model.getChatUser().getUserName())
                                .withLong("toUserId", model.getChatUser().getUserId())
                                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .navigation(activity);

                    }
                });

                voiceLeftHolder.itemView.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // If audio is playing it is stopped first; when the stored id equals this
                        // message's id the tap ends there, so a second tap on the same bubble acts
                        // as stop. A different id, or an idle player, records this message's id
                        // and starts its URL.
                        if(mp.isPlaying()) {
                            mp.stop();
                            if (model.getMessageId() != mp.getMessageId()) {
                                mp.setMessageId(model.getMessageId());
                                playAudio((AnimationDrawable) voiceLeftHolder.img_voice.getBackground(), voiceChat.getUrl(), mp);
                            }
                        }else{
                            mp.setMessageId(model.getMessageId());
                            playAudio((AnimationDrawable) voiceLeftHolder.img_voice.getBackground(), voiceChat.getUrl(), mp);
                        }
                    }
                });

                break;
            case IMAGE_LEFT:
                final ImageLeftHolder imageLeftHolder = (ImageLeftHolder) holder;

                if(data.get(position-1).isShowTime()){
                    imageLeftHolder.tv_time.setText(StringUtil.getChatRecordTime(data.get(position-1).getTime() * 1000));
                    imageLeftHolder.tv_time.setVisibility(View.VISIBLE);
                }else{
                    imageLeftHolder.tv_time.setVisibility(View.GONE);
                }
                Logutil.printE("nullPoint:"+ GsonUtil.GsonToString(model));
                // A left image whose model content is null stops binding after the time label,
                // before ImageChat is parsed.
                if(model.getContent() == null){
                    return;
                }
                final ImageChat chat = GsonUtil.GsonToBean(model.getContent(), ImageChat.class);
                // A tap opens the photo browser with a one-item URL list at index 0; the tapped
                // ImageView goes both to the activity's setView and to startWithElement.
                imageLeftHolder.img_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ArrayList<String> urls = new ArrayList<>();
                        urls.add(chat.getImgUrl());
                        activity.setView(imageLeftHolder.img_content);
                        PhotoBrowseActivity.startWithElement(activity, urls, 0, imageLeftHolder.img_content);
                    }
                });
                RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageLeftHolder.img_content.getLayoutParams();
                // Fits the picture into a 164dp square: a zero width or height gives the full
                // square, otherwise the longer side becomes 164dp and the other is scaled by the
                // aspect ratio. For example, if 164dp is 492px, an 800x600 image gets width 492
                // and height 600*492/800 = 369.
                if(chat.getWidth() == 0 || chat.getHeight() == 0) {
                    imageParams.width = ScreenUtil.dip2px(context, 164);
                    imageParams.height = ScreenUtil.dip2px(context, 164);
                }else{
                    if(chat.getWidth() >= chat.getHeight()){
                        imageParams.width = ScreenUtil.dip2px(context, 164);
                        // The pixel product is computed in int, then divided as float and
                        // truncated; a square image takes this branch and gets 164dp on both
                        // sides.
                        imageParams.height = (int) (chat.getHeight() * ScreenUtil.dip2px(context, 164)/(float)chat.getWidth());
                        Logutil.printD("width:"+imageParams.width+"  height:"+imageParams.height);
                    }else{
                        imageParams.height = ScreenUtil.dip2px(context, 164);
                        imageParams.width = (int) (chat.getWidth() * ScreenUtil.dip2px(context, 164)/(float)chat.getHeight());
                        Logutil.printD("width:"+imageParams.width+"  height:"+imageParams.height);
                    }
                }

                // The picture gets rounded corners from GlideRoundTransform with argument 10, over
                // a flat placeholder in the app color.
                Glide.with(context)
                        .load(chat.getImgUrl())
                        .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 10)).placeholder(new ColorDrawable(AppUtil.getColor())))
                        .into(imageLeftHolder.img_content);

                Glide.with(context)
                        .load(R.mipmap.icon_head_costum)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(new CircleColorDrawable(AppUtil.getColor())))
                        .into(imageLeftHolder.img_head);

                break;
            case IMAGE_RIGHT:
                final ImageRightHolder imageRightHolder = (ImageRightHolder) holder;

                if(data.get(position-1).isShowTime()){
                    imageRightHolder.tv_time.setText(StringUtil.getChatRecordTime(data.get(position-1).getTime() * 1000));
                    imageRightHolder.tv_time.setVisibility(View.VISIBLE);
                }else{
                    imageRightHolder.tv_time.setVisibility(View.GONE);
                }

                // Sizing and tap handling below repeat the left image branch; only the avatar and
                // the hidden read label differ.
                final ImageChat chat2 = GsonUtil.GsonToBean(model.getContent(), ImageChat.class);
                imageRightHolder.img_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ArrayList<String> urls = new ArrayList<>();
                        urls.add(chat2.getImgUrl());
                        activity.setView(imageRightHolder.img_content);
                        PhotoBrowseActivity.startWithElement(activity, urls, 0, imageRightHolder.img_content);
                    }
                });
                RelativeLayout.LayoutParams imageParams2 = (RelativeLayout.LayoutParams) imageRightHolder.img_content.getLayoutParams();

                if(chat2.getWidth() == 0 || chat2.getHeight() == 0) {
                    imageParams2.width = ScreenUtil.dip2px(context, 164);
                    imageParams2.height = ScreenUtil.dip2px(context, 164);
                }else{
                    if(chat2.getWidth() >= chat2.getHeight()){
                        imageParams2.width = ScreenUtil.dip2px(context, 164);
                        imageParams2.height = (int) (chat2.getHeight() * ScreenUtil.dip2px(context, 164)/(float)chat2.getWidth());
                        Logutil.printD("width:"+imageParams2.width+"  height:"+imageParams2.height);
                    }else{
                        imageParams2.height = ScreenUtil.dip2px(context, 164);
                        imageParams2.width = (int) (chat2.getWidth() * ScreenUtil.dip2px(context, 164)/(float)chat2.getHeight());
                        Logutil.printD("width:"+imageParams2.width+"  height:"+imageParams2.height);
                    }
                }

                Glide.with(context)
                        .load(chat2.getImgUrl())
                        .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 10)).placeholder(new ColorDrawable(AppUtil.getColor())))
                        .into(imageRightHolder.img_content);

                // Right-side rows show the current user's own face, taken from UserUtil.
                Glide.with(context)
                        .load(UserUtil.user().getUser().getFace())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(new CircleColorDrawable(AppUtil.getColor())))
                        .into(imageRightHolder.img_head);

                // The read indicator is hidden on every right-side row of this adapter.
                imageRightHolder.tv_read.setVisibility(View.GONE);

                break;
            case TEXT_RIGHT:
                final TextRightHolder textRightHolder = (TextRightHolder) holder;

                setContent(textRightHolder.tv_content, model);

                if(data.get(position-1).isShowTime()){
                    textRightHolder.tv_time.setText(StringUtil.getChatRecordTime(data.get(position-1).getTime() * 1000));
                    textRightHolder.tv_time.setVisibility(View.VISIBLE);
                }else{
                    textRightHolder.tv_time.setVisibility(View.GONE);
                }

                Glide.with(context)
                        .load(UserUtil.user().getUser().getFace())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(new CircleColorDrawable(AppUtil.getColor())))
                        .into(textRightHolder.img_head);

                textRightHolder.tv_read.setVisibility(View.GONE);
                break;
            case VOICE_RIGHT:
                // Same as the left voice row except for the right-hand animation, the hidden read
                // label and the absence of an avatar click.
                final VoiceChat voiceChat2 = GsonUtil.GsonToBean(model.getContent(), VoiceChat.class);
                final VoiceRightHolder voiceRightHolder = (VoiceRightHolder) holder;
                voiceRightHolder.tv_voice_time.setText(voiceChat2.getDuration()+"''");
                if(data.get(position-1).isShowTime()){
                    voiceRightHolder.tv_time.setText(StringUtil.getChatRecordTime(data.get(position-1).getTime() * 1000));
                    voiceRightHolder.tv_time.setVisibility(View.VISIBLE);
                }else{
                    voiceRightHolder.tv_time.setVisibility(View.GONE);
                }

                Glide.with(context)
                        .load(UserUtil.user().getUser().getFace())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(new CircleColorDrawable(AppUtil.getColor())))
                        .into(voiceRightHolder.img_head);

                voiceRightHolder.img_voice.setBackgroundResource(R.drawable.anim_right_voice);

                voiceRightHolder.tv_read.setVisibility(View.GONE);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) voiceRightHolder.rl_content.getLayoutParams();
                Logutil.printD("width1:"+params.width);
                params.width = (int) getVoiceWidth(voiceChat2.getDuration());
                Logutil.printD("width2:"+params.width);

                voiceRightHolder.rl_content.setLayoutParams(params);


                voiceRightHolder.itemView.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same stop-or-switch toggle as the left voice row; both use the one
                        // player, so tapping a right bubble stops a left one that is playing.
                        if(mp.isPlaying()) {
                            mp.stop();
                            if (model.getMessageId() != mp.getMessageId()) {
                                mp.setMessageId(model.getMessageId());
                                playAudio((AnimationDrawable) voiceRightHolder.img_voice.getBackground(), voiceChat2.getUrl(), mp);
                            }
                        }else{
                            mp.setMessageId(model.getMessageId());
                            playAudio((AnimationDrawable) voiceRightHolder.img_voice.getBackground(), voiceChat2.getUrl(), mp);
                        }
                    }
                });

                break;
            case PULL_STRINGS:
                final PullStringsHolder pullStringsHolder = (PullStringsHolder) holder;
                // The matchmaking payload is another nested JSON document; its recommended user
                // supplies the name, age, height, work address and photo.
                final PullStringModel userModel = GsonUtil.GsonToBean(model.getContent(), PullStringModel.class);
                // A sex value of 1 picks the male pronoun; any other value picks the female one.
                pullStringsHolder.tv_content.setText("我希望管家帮我和" + (userModel.getRecommendUser().getSex() == 1?"他":"她")+"牵线");
                pullStringsHolder.tv_name.setText(userModel.getRecommendUser().getUserName());
                if(data.get(position-1).isShowTime()){
                    pullStringsHolder.tv_time.setText(StringUtil.getChatRecordTime(data.get(position-1).getTime() * 1000));
                    pullStringsHolder.tv_time.setVisibility(View.VISIBLE);
                }else{
                    pullStringsHolder.tv_time.setVisibility(View.GONE);
                }

                // Age and height are joined with fixed unit suffixes, and the work address fills
                // the location line.
                pullStringsHolder.tv_age.setText(userModel.getRecommendUser().getAge() + "岁 "+userModel.getRecommendUser().getHeight()+"cm");
                pullStringsHolder.tv_location.setText(userModel.getRecommendUser().getWorkAddress());

                // The small avatar is the current user's face, while img_content shows the
                // recommended user's photo, center-cropped.
                Glide.with(context)
                        .load(UserUtil.user().getUser().getFace())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(new CircleColorDrawable(AppUtil.getColor())))
                        .into(pullStringsHolder.img_head);

                Glide.with(context)
                        .load(userModel.getRecommendUser().getFace())
                        .apply(RequestOptions.bitmapTransform(new CenterCrop()).placeholder(new ColorDrawable(AppUtil.getColor())))
                        .into(pullStringsHolder.img_content);

                pullStringsHolder.itemView.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens that user's detail screen with noJump set and request code 2, so
                        // the outcome comes back to the activity's onActivityResult.
                        ARouter.getInstance().build("/app/userdetail").withBoolean("noJump", true)
                                .withString("toUserName", userModel.getRecommendUser().getUserName())
                                .withLong("toUserId", userModel.getRecommendUser().getUserId())
                                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .navigation(activity, 2);
                    }
                });
                break;
        }

    }


    /**
     * Starts the URL on the shared player along with the animation to run, then installs a
     * listener whose one active callback starts the MediaPlayer once it is prepared; the
     * completion, stop and buffering callbacks do nothing here.
     */
    private void playAudio(final AnimationDrawable animationDrawable, String url, final MusicPlayer mp){
        mp.playUrl(url, animationDrawable);

        mp.setOnMusicListener(new MusicPlayer.OnMusicListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

            }

            @Override
            public void stoped() {

            }

            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {

            }
        });

    }

    /**
     * Linear between a 63dp minimum and 58% of the screen width at 60 seconds: (0.58*screen -
     * 63dp) * duration/60 + 63dp, floored at 63dp. On a 1080px screen where 63dp is 189px, a
     * 30-second clip gives (626.4 - 189) * 0.5 + 189 = 407.7, which the caller truncates to 407;
     * lengths past 60 keep growing, and zero or negative ones give 189.
     */
    private float getVoiceWidth(int duration){
        return Math.max((ScreenUtil.getScreenWidth(context) * 0.58f - ScreenUtil.dip2px(context, 63)) * (duration/60f) +  ScreenUtil.dip2px(context, 63), ScreenUtil.dip2px(context, 63));
    }

    /**
     * Fills a text bubble according to content type: plain text goes through emoji conversion,
     * both wechat types show the nested title, voice shows a fixed placeholder, and an unlisted
     * type leaves the TextView as it was.
     */
    private void setContent(TextView textView, ChatModel model){
        if(model.getContentType() == ContentTypeEnum.TEXT.getType()) {
            textView.setText(EmotionUtils.getEmotionContent(context, textView, model.getContent()));
        }else if(model.getContentType() == ContentTypeEnum.GIVE_WECHAT.getType()){
            WechatChat chat = GsonUtil.GsonToBean(model.getContent(), WechatChat.class);
            textView.setText(chat.getTitle());
        }else if(model.getContentType() == ContentTypeEnum.VOICE.getType()){
            textView.setText("[语音]");
        }else if(model.getContentType() == ContentTypeEnum.WANT_WECHAT.getType()){
            WechatChat chat = GsonUtil.GsonToBean(model.getContent(), WechatChat.class);
            textView.setText(chat.getTitle());
        }else if(model.getContentType() == ContentTypeEnum.COUSTOM.getType()){
            // The custom payload carries text and a user id; binding it also passes that id to the
            // activity through setToUserId, so binding this row changes the activity's state.
            CustomModel customModel = GsonUtil.GsonToBean(model.getContent(), CustomModel.class);

            textView.setText(EmotionUtils.getEmotionContent(context, textView, customModel.getText()));

            activity.setToUserId(customModel.getUserId());
        }else if(model.getContentType() == ContentTypeEnum.RICH_TEXT.getType()){

            // Emoji conversion runs first, and its result is turned back into a string and parsed
            // by ContentParse; LinkMovementMethod makes the spans in the result respond to taps.
            textView.setText(ContentParse.getRichText(activity, EmotionUtils.getEmotionContent(context, textView, model.getContent()) + ""));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Each holder caches its child views by id once, in its constructor, and binding then only
     * sets values on them.
     */
    class TextLeftHolder extends  RecyclerView.ViewHolder{

        ImageView img_head;
        TextView tv_time;
        TextView tv_content;

        public TextLeftHolder(@NonNull View itemView) {
            super(itemView);

            img_head = itemView.findViewById(R.id.img_head);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);

        }
    }

    class TextRightHolder extends  RecyclerView.ViewHolder{

        ImageView img_head;
        TextView tv_time;
        TextView tv_content;
        TextView tv_read;

        public TextRightHolder(@NonNull View itemView) {
            super(itemView);

            img_head = itemView.findViewById(R.id.img_head);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_read = itemView.findViewById(R.id.tv_read);
        }
    }

    /**
     * img_voice is found under the voice_photo id, and rl_content is the bubble whose width and
     * click listener are set during binding.
     */
    class VoiceLeftHolder extends  RecyclerView.ViewHolder{

        ImageView img_head;
        TextView tv_time;
        TextView tv_voice_time;
        View view_read;
        RelativeLayout rl_content;
        ImageView img_voice;
        public VoiceLeftHolder(@NonNull View itemView) {
            super(itemView);

            img_head = itemView.findViewById(R.id.img_head);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_voice_time = itemView.findViewById(R.id.tv_voice_time);
            view_read = itemView.findViewById(R.id.view_read);
            rl_content = itemView.findViewById(R.id.rl_content);
            img_voice = itemView.findViewById(R.id.voice_photo);
        }
    }

    class VoiceRightHolder extends  RecyclerView.ViewHolder{

        ImageView img_head;
        TextView tv_time;
        TextView tv_voice_time;
        RelativeLayout rl_content;
        TextView tv_read;
        ImageView img_voice;

        public VoiceRightHolder(@NonNull View itemView) {
            super(itemView);

            img_head = itemView.findViewById(R.id.img_head);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_voice_time = itemView.findViewById(R.id.tv_voice_time);
            rl_content = itemView.findViewById(R.id.rl_content);
            tv_read = itemView.findViewById(R.id.tv_read);
            img_voice = itemView.findViewById(R.id.voice_photo);
        }
    }


    /**
     * Has no fields; it is used for the two end rows.
     */
    class FootHolder extends  RecyclerView.ViewHolder{

        public FootHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class TipsHolder extends  RecyclerView.ViewHolder{

        TextView tv_content;

        public TipsHolder(@NonNull View itemView) {
            super(itemView);

            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }

    class ImageLeftHolder extends  RecyclerView.ViewHolder{

        ImageView img_head;
        TextView tv_time;
        ImageView img_content;
        public ImageLeftHolder(@NonNull View itemView) {
            super(itemView);

            img_head = itemView.findViewById(R.id.img_head);
            tv_time = itemView.findViewById(R.id.tv_time);
            img_content = itemView.findViewById(R.id.img_content);
        }
    }

    class ImageRightHolder extends  RecyclerView.ViewHolder{

        ImageView img_head;
        TextView tv_time;
        ImageView img_content;
        TextView tv_read;

        public ImageRightHolder(@NonNull View itemView) {
            super(itemView);

            img_head = itemView.findViewById(R.id.img_head);
            tv_time = itemView.findViewById(R.id.tv_time);
            img_content = itemView.findViewById(R.id.img_content);
            tv_read = itemView.findViewById(R.id.tv_read);
        }
    }

    /**
     * img_content is a TopRoundImageView that shows the recommended user's photo.
     */
    class PullStringsHolder extends  RecyclerView.ViewHolder{

        ImageView   img_head;
        TopRoundImageView   img_content;
        TextView   tv_name;
        TextView   tv_location;
        TextView   tv_age;
        TextView   tv_content;
        TextView tv_time;

        public PullStringsHolder(@NonNull View itemView) {
            super(itemView);

            img_head = itemView.findViewById(R.id.img_head);
            img_content = itemView.findViewById(R.id.img_content);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_location = itemView.findViewById(R.id.tv_location);
            tv_age = itemView.findViewById(R.id.tv_age);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }



    @Override
    public int getItemCount() {
        // Adds one row before and one after the messages, so an empty list still yields 2
        // positions, both end rows.
        return data.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Both ends are checked before any data access, keeping position-1 inside the list for
        // every later lookup.
        if(position == getItemCount()-1){
            return TYPE_FOOT;
        }
        if(position == 0){
            return TYPE_FOOT;
        }

        if(position != 0){
            // Tips rows take priority over any content type and need no JSON parsing.
            if(data.get(position - 1).isTips()){
                return TYPE_TIPS;
            }


            // onBindViewHolder parses the same element-0 JSON again; here only the content type is
            // read.
            TIMCustomElem elem = (TIMCustomElem)data.get(position - 1).getTimMessage().getElement(0);

            ChatModel model = GsonUtil.GsonToBean(new String(elem.getData()), ChatModel.class);

            // Matchmaking requests use one layout whoever sent them.
            if(model.getContentType() == ContentTypeEnum.PULL_STRINGS.getType()){
                return PULL_STRINGS;
            }

            // The sender decides the side: messages sent by this user go right and all others go
            // left, for TEXT, VOICE and IMAGE.
            if(data.get(position - 1).getTimMessage().isSelf()){
                if(model.getContentType() == ContentTypeEnum.TEXT.getType()){
                    return TEXT_RIGHT;
                }else if(model.getContentType() == ContentTypeEnum.VOICE.getType()){
                    return VOICE_RIGHT;
                }else if(model.getContentType() == ContentTypeEnum.IMAGE.getType()){
                    return IMAGE_RIGHT;
                }
            }else{
                if(model.getContentType() == ContentTypeEnum.TEXT.getType()){
                    return TEXT_LEFT;
                }else if(model.getContentType() == ContentTypeEnum.VOICE.getType()){
                    return VOICE_LEFT;
                }else if(model.getContentType() == ContentTypeEnum.IMAGE.getType()){
                    return IMAGE_LEFT;
                }
            }
        }

        // Any other content type reaches the base adapter's default of 0, which is TEXT_LEFT, so
        // it is drawn as a left text bubble and setContent chooses its text.
        return super.getItemViewType(position);
    }
}
