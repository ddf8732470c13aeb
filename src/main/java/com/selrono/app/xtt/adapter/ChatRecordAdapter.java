/*
 * Renders a one-to-one chat history in a RecyclerView, one row per message, with an empty padding
 * row before and after the messages. Each message's first element is a custom element whose bytes
 * hold a JSON ChatModel. getItemViewType decodes it to pick a layout by content type and by
 * whether the current user sent it, and onBindViewHolder decodes it again to fill that layout.
 * Sent rows show a read-receipt label gated by app config and VIP status, and tapping the avatar
 * on a received row opens the sender's profile. All voice rows share one MusicPlayer, so starting
 * one clip stops another, and releaseVoice lets the owner stop it.
 */
package com.selrono.app.xtt.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.ScreenUtil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.baselibrary.utils.SystemUtil;
import com.selrono.app.baselibrary.utils.ToastCommon;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.ChatActivity;
import com.selrono.app.xtt.activity.PhotoBrowseActivity;
import com.selrono.app.xtt.db.ChatListDB;
import com.selrono.app.xtt.enums.BehaviorEnum;
import com.selrono.app.xtt.enums.ContentTypeEnum;
import com.selrono.app.xtt.glide.GlideRoundTransform;
import com.selrono.app.xtt.model.ChatModel;
import com.selrono.app.xtt.model.ImageChat;
import com.selrono.app.xtt.model.MyTIMMessage;
import com.selrono.app.xtt.model.chat.VoiceChat;
import com.selrono.app.xtt.model.chat.WechatChat;
import com.selrono.app.xtt.mvp.chat.ChatPresenter;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.ContentParse;
import com.selrono.app.xtt.util.UserUtil;
import com.selrono.app.xtt.util.emoji.EmotionUtils;
import com.selrono.app.xtt.view.CircleColorDrawable;
import com.selrono.app.xtt.view.record.MusicPlayer;
import com.tencent.imsdk.TIMCustomElem;

import java.util.ArrayList;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Adapter over the owner's message list plus two padding rows; its only state is the injected
 * collaborators and the one shared player.
 */
public class ChatRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. TEXT_LEFT is 0, the same value RecyclerView.Adapter's default
     * getItemViewType returns, so any content type not matched below falls back to a received text
     * row.
     */
    private final int TEXT_LEFT = 0;//文本左
    private final int TEXT_RIGHT = 1;//文本右

    private final int VOICE_LEFT = 2;//语音左
    private final int VOICE_RIGHT = 3;//语音右
    private final int GIVE_WECHAT_LEFT = 4;//给微信（融合）左
    private final int GIVE_WECHAT_RIGHT = 5;//给微信（融合）右
    private final int ASK_WECHAT_LEFT = 6;//索要微信（交换）左
    private final int ASK_WECHAT_RIGHT = 7;//索要微信（交换）右

    /**
     * TYPE_FOOT marks both padding rows, position 0 and the last position; they carry no message
     * and bind nothing. TYPE_TIPS is used for tip messages whichever side sent them.
     */
    private final int TYPE_FOOT = 8;//底部item
    private final int TYPE_TIPS = 9;//提示类item

    /**
     * Image rows use 10 and 11, after the footer and tip ids. Any new type needs a distinct value
     * here plus a case in both onCreateViewHolder and onBindViewHolder.
     */
    private final int IMAGE_LEFT = 10;
    private final int IMAGE_RIGHT = 11;

    private Context context;
    /**
     * The hosting screen, used for navigation, the VIP dialog, the give-WeChat action and the
     * shared-element photo viewer.
     */
    private ChatActivity activity;

    /**
     * Held by reference, not copied: the owner edits this same list and the adapter reads it at
     * position - 1. Each entry must wrap a message whose element 0 is a TIMCustomElem, or the
     * casts in getItemViewType and onBindViewHolder fail.
     */
    private ArrayList<MyTIMMessage> data;
    /**
     * Local table holding the per-message read flag for received voice clips, keyed by current
     * user id and message id.
     */
    private ChatListDB chatListDB;
    /**
     * Single player shared by every voice row. It remembers the message id it is playing, so a
     * second tap on the same clip can stop it.
     */
    private MusicPlayer mp;
    private ChatPresenter presenter;
    /**
     * The chat partner's id, sent with the behavior report when a received voice clip is tapped.
     */
    private long toUserId;
    /**
     * Only read in the sent-image tap handler.
     */
    private RecyclerView rlv;

    /**
     * Stores the collaborators and builds the one MusicPlayer, with null as its second argument,
     * before any row is bound.
     */
    public ChatRecordAdapter(Context context, ChatActivity activity, ArrayList<MyTIMMessage> data, ChatListDB chatListDB, ChatPresenter presenter, long toUserId, RecyclerView rlv) {
        this.context = context;
        this.activity = activity;
        this.data = data;
        this.chatListDB = chatListDB;
        this.presenter = presenter;
        this.toUserId = toUserId;
        this.mp = new MusicPlayer(context, null);
        this.rlv = rlv;
    }

    /**
     * Stops the shared player only if it is playing, so a call with nothing playing does nothing.
     * Outside the tap handlers this is the only place the adapter stops playback.
     */
    public void releaseVoice() {
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Maps an adapter position to a layout. Positions 0 and getItemCount() - 1 are the padding
        // rows, and every other position p shows data.get(p - 1). With 3 messages there are 5
        // rows: 0 is padding, 1 to 3 show messages 0 to 2, and 4 is padding.
        if (position == 0) {
            return TYPE_FOOT;
        }

        if (position == getItemCount() - 1) {
            return TYPE_FOOT;
        }
        // By here the position is always an inner row, so this test always holds. The custom
        // element's bytes are decoded as a JSON ChatModel on every call, and onBindViewHolder
        // repeats the decoding.
        if (position != 0 && position != getItemCount() - 1) {
            TIMCustomElem elem = (TIMCustomElem) data.get(position - 1).getTimMessage().getElement(0);
            ChatModel model = GsonUtil.GsonToBean(new String(elem.getData()), ChatModel.class);
            // Tips are checked before the sender, so a tip gets the same layout whether or not the
            // current user sent it.
            if (model.getContentType() == ContentTypeEnum.TIPS.getType()) {
                return TYPE_TIPS;
            }
            //是否是自己发的
            if (data.get(position - 1).getTimMessage().isSelf()) {
                if (model.getContentType() == ContentTypeEnum.TEXT.getType()) {
                    return TEXT_RIGHT;
                }
                // Within each side the content-type checks are independent; their order only
                // matters if two enum types share a value.
                if (model.getContentType() == ContentTypeEnum.GIVE_WECHAT.getType()) {
                    return GIVE_WECHAT_RIGHT;
                }
                if (model.getContentType() == ContentTypeEnum.VOICE.getType()) {
                    return VOICE_RIGHT;
                }
                if (model.getContentType() == ContentTypeEnum.WANT_WECHAT.getType()) {
                    return ASK_WECHAT_RIGHT;
                }
                if (model.getContentType() == ContentTypeEnum.IMAGE.getType()) {
                    return IMAGE_RIGHT;
                }
            } else {//别人
                if (model.getContentType() == ContentTypeEnum.TEXT.getType()) {
                    return TEXT_LEFT;
                }
                if (model.getContentType() == ContentTypeEnum.GIVE_WECHAT.getType()) {
                    return GIVE_WECHAT_LEFT;
                }
                if (model.getContentType() == ContentTypeEnum.VOICE.getType()) {
                    return VOICE_LEFT;
                }
                if (model.getContentType() == ContentTypeEnum.WANT_WECHAT.getType()) {
                    return ASK_WECHAT_LEFT;
                }
                if (model.getContentType() == ContentTypeEnum.IMAGE.getType()) {
                    return IMAGE_LEFT;
                }
            }
        }

        // Reached when the content type matches none of the checks, for example RICH_TEXT. The
        // base class returns 0, which equals TEXT_LEFT, so such a message shows as a received text
        // row even when the current user sent it; setContent has a RICH_TEXT branch for that row.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the layout for the view type with attachToRoot false, because RecyclerView
        // attaches the row itself. Every value getItemViewType can return, including the 0
        // fallback, has a case here, so those types never reach the null return.
        View inflaterView;
        switch (viewType) {
            case IMAGE_LEFT:
                inflaterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_image_left, parent, false);
                return new ImageLeftHolder(inflaterView);
            case IMAGE_RIGHT:
                inflaterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_image_right, parent, false);
                return new ImageRightHolder(inflaterView);
            case TEXT_LEFT:
                inflaterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_text_left, parent, false);
                return new TextLeftHolder(inflaterView);
            case TEXT_RIGHT:
                inflaterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_text_right, parent, false);
                return new TextRightHolder(inflaterView);
            case VOICE_LEFT:
                inflaterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_voice_left, parent, false);
                return new VoiceLeftHolder(inflaterView);
            case VOICE_RIGHT:
                inflaterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_voice_right, parent, false);
                return new VoiceRightHolder(inflaterView);
            case GIVE_WECHAT_LEFT:
                inflaterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_give_wechat_left, parent, false);
                return new GiveWechatLeftHolder(inflaterView);
            case GIVE_WECHAT_RIGHT:
                inflaterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_give_wechat_right, parent, false);
                return new GiveWechatRightHolder(inflaterView);
            case ASK_WECHAT_LEFT:
                inflaterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_ask_wechat_left, parent, false);
                return new AskWechatLeftHolder(inflaterView);
            case ASK_WECHAT_RIGHT:
                inflaterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_ask_wechat_right, parent, false);
                return new AskWechatRightHolder(inflaterView);
            case TYPE_FOOT:
                inflaterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_chat_foot, parent, false);
                return new FootHolder(inflaterView);
            case TYPE_TIPS:
                inflaterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_message_tips, parent, false);
                return new TipsHolder(inflaterView);
        }


        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The two padding rows have nothing to bind. They are skipped before the message lookup,
        // which would otherwise index data with -1 or data.size().
        if (position == getItemCount() - 1) {//底部
            return;
        }

        if (position == 0) {
            return;
        }

        // Decodes the message's JSON a second time and asks for the view type again. That type is
        // the same one the holder was created for, so the holder casts below line up.
        TIMCustomElem elem = (TIMCustomElem) data.get(position - 1).getTimMessage().getElement(0);
        ChatModel model = GsonUtil.GsonToBean(new String(elem.getData()), ChatModel.class);

        // Click listeners capture model and the holder. They are reassigned on each bind because
        // RecyclerView reuses holders for other messages.
        switch (getItemViewType(position)) {

            //left  文本
            case TEXT_LEFT:
                TextLeftHolder textLeftHolder = (TextLeftHolder) holder;
                setContent(textLeftHolder.tv_content, model);

                // The time label shows only when the entry's showTime flag is set. getTime() is
                // multiplied by 1000L, so the product is a long before StringUtil formats it; the
                // same rule is repeated for every message row below.
                if (data.get(position - 1).isShowTime()) {
                    textLeftHolder.tv_time.setText(StringUtil.getChatRecordTime(data.get(position - 1).getTime() * 1000L));
                    textLeftHolder.tv_time.setVisibility(View.VISIBLE);
                } else {
                    textLeftHolder.tv_time.setVisibility(View.GONE);
                }
                //设置头像
                Glide.with(context).load(model.getChatUser().getFace()).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(new CircleColorDrawable(AppUtil.getColor()))).into(textLeftHolder.img_head);
                // Tapping a received avatar opens the sender's profile through ARouter with name
                // and id. CLEAR_TOP together with SINGLE_TOP reuses a profile screen already in
                // the task instead of stacking a new one.
                textLeftHolder.img_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/app/userdetail").
                                withString("toUserName", model.getChatUser().getUserName()).
                                withLong("toUserId", model.getChatUser().getUserId()).
                                withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).
                                navigation(activity);
                    }
                });
                break;

            //right 文本
            case TEXT_RIGHT:
                TextRightHolder textRightHolder = (TextRightHolder) holder;
                // Sent rows get no avatar click handler, unlike received rows.
                setContent(textRightHolder.tv_content, model);

                if (data.get(position - 1).isShowTime()) {
                    textRightHolder.tv_time.setText(StringUtil.getChatRecordTime(data.get(position - 1).getTime() * 1000L));
                    textRightHolder.tv_time.setVisibility(View.VISIBLE);
                } else {
                    textRightHolder.tv_time.setVisibility(View.GONE);
                }
                //设置头像
                Glide.with(context).load(model.getChatUser().getFace()).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(new CircleColorDrawable(AppUtil.getColor()))).into(textRightHolder.img_head);
                // Read-receipt label: it is hidden only when a config exists and its switch is
                // off, so with no config loaded it is still shown. VIP users (vip == 1) see 已读 or
                // 未读 from the IM SDK's peer-read flag, each in its own colour. Other users see a
                // prompt, and tapping it opens the VIP dialog with argument 8.
                if (AppUtil.config() != null && !AppUtil.config().isHasSwitch()) {
                    textRightHolder.tv_read.setVisibility(View.GONE);
                } else {
                    if (UserUtil.user().getUser().getVip() == 1) {
                        textRightHolder.tv_read.setVisibility(View.VISIBLE);
                        textRightHolder.tv_read.setText(data.get(position - 1).getTimMessage().isPeerReaded() ? "已读" : "未读");
                        textRightHolder.tv_read.setTextColor(data.get(position - 1).getTimMessage().isPeerReaded() ? 0xFFABABAB : 0xFFC1A4FF);
                    } else {
                        textRightHolder.tv_read.setVisibility(View.VISIBLE);
                        textRightHolder.tv_read.setText("查看是否已读");
                        textRightHolder.tv_read.setTextColor(0xFFAC88FF);
                        textRightHolder.tv_read.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activity.showVipDialog(8);
                            }
                        });
                    }
                }
                break;

            //left 语音
            case VOICE_LEFT:

                // The ChatModel content is itself a JSON string, decoded here as a VoiceChat. The
                // duration is shown as a number followed by two apostrophes.
                VoiceChat voiceChat = GsonUtil.GsonToBean(model.getContent(), VoiceChat.class);
                VoiceLeftHolder voiceLeftHolder = (VoiceLeftHolder) holder;
                voiceLeftHolder.tv_voice_time.setText(voiceChat.getDuration() + "''");

                if (data.get(position - 1).isShowTime()) {
                    voiceLeftHolder.tv_time.setText(StringUtil.getChatRecordTime(data.get(position - 1).getTime() * 1000L));
                    voiceLeftHolder.tv_time.setVisibility(View.VISIBLE);
                } else {
                    voiceLeftHolder.tv_time.setVisibility(View.GONE);
                }
                //设置头像
                Glide.with(context).load(model.getChatUser().getFace()).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(new CircleColorDrawable(AppUtil.getColor()))).into(voiceLeftHolder.img_head);
                // The unread dot follows the local table: read == 1 hides it and any other value
                // shows it. The tap handler below writes 1.
                if (chatListDB.getList(UserUtil.user().getUser().getUserId(), model.getMessageId()).getRead() == 1) {
                    voiceLeftHolder.view_read.setVisibility(View.GONE);
                } else {
                    voiceLeftHolder.view_read.setVisibility(View.VISIBLE);
                }

                // Bubble width grows with the clip length through getVoiceWidth. setLayoutParams
                // is called again so the new width also takes effect on a recycled view.
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) voiceLeftHolder.rl_content.getLayoutParams();
                relativeLayoutParams.width = (int) (getVoiceWidth(voiceChat.getDuration()));
                voiceLeftHolder.rl_content.setLayoutParams(relativeLayoutParams);

                // The background must be an AnimationDrawable, because the tap handler casts it to
                // one and hands it to the player to animate.
                voiceLeftHolder.img_voice.setBackgroundResource(R.drawable.anim_left_voice);

                voiceLeftHolder.img_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/app/userdetail").
                                withString("toUserName", model.getChatUser().getUserName()).
                                withLong("toUserId", model.getChatUser().getUserId()).
                                withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).
                                navigation(activity);
                    }
                });

                // Looks up rl_content again from itemView; it is the same view the holder already
                // keeps.
                voiceLeftHolder.itemView.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every tap on a received clip reports PRIVATE_INFORM for this message and
                        // stores read = 1 in the local table. This happens even when the tap only
                        // stops playback.
                        presenter.addBehavior(UserUtil.user().getUser().getUserId(), toUserId, BehaviorEnum.PRIVATE_INFORM.getType(), model.getMessageId(), SystemUtil.getUDID(context));

                        // The dot is hidden at once, before the table write, so the row changes
                        // without waiting for a rebind.
                        voiceLeftHolder.view_read.setVisibility(View.GONE);
                        chatListDB.updateChatList(UserUtil.user().getUser().getUserId(), model.getMessageId(), 1);

                        // Toggle on the one shared player. If it is playing, it is stopped first;
                        // when it was playing this message the tap ends there, otherwise this
                        // message id is stored and this clip starts. Example: clip A playing, tap
                        // A stops it; tap B stops A and plays B; nothing playing, tap A plays A.
                        if (mp.isPlaying()) {
                            mp.stop();
                            if (model.getMessageId() == mp.getMessageId()) {

                            } else {
                                mp.setMessageId(model.getMessageId());
                                playAudio((AnimationDrawable) voiceLeftHolder.img_voice.getBackground(), voiceChat.getUrl(), mp);
                            }
                        } else {
                            mp.setMessageId(model.getMessageId());
                            playAudio((AnimationDrawable) voiceLeftHolder.img_voice.getBackground(), voiceChat.getUrl(), mp);
                        }
                    }
                });
                break;

            //right 语音
            case VOICE_RIGHT:
                // Sent voice rows use the same parsing, sizing and toggle as received ones, but
                // have no behavior report, no unread dot and no avatar click.
                VoiceChat voiceChat2 = GsonUtil.GsonToBean(model.getContent(), VoiceChat.class);
                VoiceRightHolder voiceRightHolder = (VoiceRightHolder) holder;
                voiceRightHolder.tv_voice_time.setText(voiceChat2.getDuration() + "''");

                if (data.get(position - 1).isShowTime()) {
                    voiceRightHolder.tv_time.setText(StringUtil.getChatRecordTime(data.get(position - 1).getTime() * 1000L));
                    voiceRightHolder.tv_time.setVisibility(View.VISIBLE);
                } else {
                    voiceRightHolder.tv_time.setVisibility(View.GONE);
                }
                //设置头像
                Glide.with(context).load(model.getChatUser().getFace()).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(new CircleColorDrawable(AppUtil.getColor()))).into(voiceRightHolder.img_head);

                //设置语音
                voiceRightHolder.img_voice.setBackgroundResource(R.drawable.anim_right_voice);

                RelativeLayout.LayoutParams relativeLayoutParams2 = (RelativeLayout.LayoutParams) voiceRightHolder.rl_content.getLayoutParams();
                relativeLayoutParams2.width = (int) (getVoiceWidth(voiceChat2.getDuration()));
                voiceRightHolder.rl_content.setLayoutParams(relativeLayoutParams2);

                voiceRightHolder.itemView.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same toggle as the received row. Stopping happens before the id check,
                        // so two clips never play at once.
                        if (mp.isPlaying()) {
                            mp.stop();
                            if (model.getMessageId() == mp.getMessageId()) {

                            } else {
                                mp.setMessageId(model.getMessageId());
                                playAudio((AnimationDrawable) voiceRightHolder.img_voice.getBackground(), voiceChat2.getUrl(), mp);
                            }
                        } else {
                            mp.setMessageId(model.getMessageId());
                            playAudio((AnimationDrawable) voiceRightHolder.img_voice.getBackground(), voiceChat2.getUrl(), mp);
                        }

                    }
                });

                // Same read-receipt rule as for sent text rows.
                if (AppUtil.config() != null && !AppUtil.config().isHasSwitch()) {
                    voiceRightHolder.tv_read.setVisibility(View.GONE);
                } else {
                    if (UserUtil.user().getUser().getVip() == 1) {
                        voiceRightHolder.tv_read.setVisibility(View.VISIBLE);
                        voiceRightHolder.tv_read.setText(data.get(position - 1).getTimMessage().isPeerReaded() ? "已读" : "未读");
                        voiceRightHolder.tv_read.setTextColor(data.get(position - 1).getTimMessage().isPeerReaded() ? 0xFFABABAB : 0xFFC1A4FF);
                    } else {
                        voiceRightHolder.tv_read.setVisibility(View.VISIBLE);
                        voiceRightHolder.tv_read.setText("查看是否已读");
                        voiceRightHolder.tv_read.setTextColor(0xFFAC88FF);
                        voiceRightHolder.tv_read.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activity.showVipDialog(8);
                            }
                        });
                    }
                }
                break;

            //left 给微信  融合
            case GIVE_WECHAT_LEFT:
                // The WeChat payload is decoded from the content JSON. Its title is both the text
                // shown and what the copy button puts on the clipboard.
                WechatChat chat = GsonUtil.GsonToBean(model.getContent(), WechatChat.class);
                GiveWechatLeftHolder giveWechatLeftHolder = (GiveWechatLeftHolder) holder;

                if (data.get(position - 1).isShowTime()) {
                    giveWechatLeftHolder.tv_time.setText(StringUtil.getChatRecordTime(data.get(position - 1).getTime() * 1000L));
                    giveWechatLeftHolder.tv_time.setVisibility(View.VISIBLE);
                } else {
                    giveWechatLeftHolder.tv_time.setVisibility(View.GONE);
                }
                //设置头像
                Glide.with(context).load(model.getChatUser().getFace()).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(new CircleColorDrawable(AppUtil.getColor()))).into(giveWechatLeftHolder.img_head);

                //设置微信号
                giveWechatLeftHolder.tv_wechat.setText(chat.getTitle());
                // Copies the title as plain text with the label "wechat" onto the system
                // clipboard, then shows a confirmation toast.
                giveWechatLeftHolder.tv_copy_wechat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("wechat", chat.getTitle());
                        cm.setPrimaryClip(mClipData);
                        ToastCommon.showMyToast(context, "已复制微信号");
                    }
                });

                giveWechatLeftHolder.img_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/app/userdetail").
                                withString("toUserName", model.getChatUser().getUserName()).
                                withLong("toUserId", model.getChatUser().getUserId()).
                                withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).
                                navigation(activity);
                    }
                });

                break;

            //right 给微信 融合
            case GIVE_WECHAT_RIGHT:
                // Sent give-WeChat rows also offer the copy button, but have no avatar click.
                WechatChat chat2 = GsonUtil.GsonToBean(model.getContent(), WechatChat.class);
                GiveWechatRightHolder giveWechatRightHolder = (GiveWechatRightHolder) holder;

                if (data.get(position - 1).isShowTime()) {
                    giveWechatRightHolder.tv_time.setText(StringUtil.getChatRecordTime(data.get(position - 1).getTime() * 1000L));
                    giveWechatRightHolder.tv_time.setVisibility(View.VISIBLE);
                } else {
                    giveWechatRightHolder.tv_time.setVisibility(View.GONE);
                }
                //设置头像
                Glide.with(context).load(model.getChatUser().getFace()).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(new CircleColorDrawable(AppUtil.getColor()))).into(giveWechatRightHolder.img_head);

                //设置微信号
                giveWechatRightHolder.tv_wechat.setText(chat2.getTitle());
                giveWechatRightHolder.tv_copy_wechat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("wechat", chat2.getTitle());
                        cm.setPrimaryClip(mClipData);
                        ToastCommon.showMyToast(context, "已复制微信号");
                    }
                });


                // Same read-receipt rule as for sent text rows.
                if (AppUtil.config() != null && !AppUtil.config().isHasSwitch()) {
                    giveWechatRightHolder.tv_read.setVisibility(View.GONE);
                } else {
                    if (UserUtil.user().getUser().getVip() == 1) {
                        giveWechatRightHolder.tv_read.setVisibility(View.VISIBLE);
                        giveWechatRightHolder.tv_read.setText(data.get(position - 1).getTimMessage().isPeerReaded() ? "已读" : "未读");
                        giveWechatRightHolder.tv_read.setTextColor(data.get(position - 1).getTimMessage().isPeerReaded() ? 0xFFABABAB : 0xFFC1A4FF);
                    } else {
                        giveWechatRightHolder.tv_read.setVisibility(View.VISIBLE);
                        giveWechatRightHolder.tv_read.setText("查看是否已读");
                        giveWechatRightHolder.tv_read.setTextColor(0xFFAC88FF);
                        giveWechatRightHolder.tv_read.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activity.showVipDialog(8);
                            }
                        });
                    }
                }
                break;

            //left 索要微信 交换
            case ASK_WECHAT_LEFT:
                // Request rows show the payload title. The button on either side calls the
                // activity's giveWechat, so received and sent requests both lead to the same
                // action.
                WechatChat chat3 = GsonUtil.GsonToBean(model.getContent(), WechatChat.class);
                AskWechatLeftHolder askWechatLeftHolder = (AskWechatLeftHolder) holder;

                if (data.get(position - 1).isShowTime()) {
                    askWechatLeftHolder.tv_time.setText(StringUtil.getChatRecordTime(data.get(position - 1).getTime() * 1000L));
                    askWechatLeftHolder.tv_time.setVisibility(View.VISIBLE);
                } else {
                    askWechatLeftHolder.tv_time.setVisibility(View.GONE);
                }
                //设置头像
                Glide.with(context).load(model.getChatUser().getFace()).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(new CircleColorDrawable(AppUtil.getColor()))).into(askWechatLeftHolder.img_head);

                askWechatLeftHolder.tv_content.setText(chat3.getTitle());
                askWechatLeftHolder.tv_give_wecaht.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.giveWechat();
                    }
                });

                askWechatLeftHolder.img_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/app/userdetail").
                                withString("toUserName", model.getChatUser().getUserName()).
                                withLong("toUserId", model.getChatUser().getUserId()).
                                withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).
                                navigation(activity);
                    }
                });

                break;

            //right 索要微信 交换
            case ASK_WECHAT_RIGHT:
                // Same as the received request row, without the avatar click and with the
                // read-receipt label.
                WechatChat chat4 = GsonUtil.GsonToBean(model.getContent(), WechatChat.class);
                AskWechatRightHolder askWechatRightHolder = (AskWechatRightHolder) holder;

                if (data.get(position - 1).isShowTime()) {
                    askWechatRightHolder.tv_time.setText(StringUtil.getChatRecordTime(data.get(position - 1).getTime() * 1000L));
                    askWechatRightHolder.tv_time.setVisibility(View.VISIBLE);
                } else {
                    askWechatRightHolder.tv_time.setVisibility(View.GONE);
                }
                //设置头像
                Glide.with(context).load(model.getChatUser().getFace()).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(new CircleColorDrawable(AppUtil.getColor()))).into(askWechatRightHolder.img_head);
                askWechatRightHolder.tv_content.setText(chat4.getTitle());
                askWechatRightHolder.tv_give_wecaht.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.giveWechat();
                    }
                });

                // Same read-receipt rule as for sent text rows.
                if (AppUtil.config() != null && !AppUtil.config().isHasSwitch()) {
                    askWechatRightHolder.tv_read.setVisibility(View.GONE);
                } else {
                    if (UserUtil.user().getUser().getVip() == 1) {
                        askWechatRightHolder.tv_read.setVisibility(View.VISIBLE);
                        askWechatRightHolder.tv_read.setText(data.get(position - 1).getTimMessage().isPeerReaded() ? "已读" : "未读");
                        askWechatRightHolder.tv_read.setTextColor(data.get(position - 1).getTimMessage().isPeerReaded() ? 0xFFABABAB : 0xFFC1A4FF);
                    } else {
                        askWechatRightHolder.tv_read.setVisibility(View.VISIBLE);
                        askWechatRightHolder.tv_read.setText("查看是否已读");
                        askWechatRightHolder.tv_read.setTextColor(0xFFAC88FF);
                        askWechatRightHolder.tv_read.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activity.showVipDialog(8);
                            }
                        });
                    }
                }
                break;

            // Tip rows only set text, through setContent's TIPS branch, which also makes its links
            // tappable.
            case TYPE_TIPS:
                TipsHolder tipsHolder = (TipsHolder) holder;
                setContent(tipsHolder.tv_content, model);
                break;


            case IMAGE_LEFT:
                ImageLeftHolder imageLeftHolder = (ImageLeftHolder) holder;

                if (data.get(position - 1).isShowTime()) {
                    imageLeftHolder.tv_time.setText(StringUtil.getChatRecordTime(data.get(position - 1).getTime() * 1000L));
                    imageLeftHolder.tv_time.setVisibility(View.VISIBLE);
                } else {
                    imageLeftHolder.tv_time.setVisibility(View.GONE);
                }

                // The image payload carries the URL and the original width and height used for
                // sizing below.
                ImageChat imageChat = GsonUtil.GsonToBean(model.getContent(), ImageChat.class);

                // Opens the full-screen viewer with a one-item list at index 0, using img_content
                // as the shared element. activity.setView is given that same view first.
                imageLeftHolder.img_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> urlList = new ArrayList<>();
                        urlList.add(imageChat.getImgUrl());
                        activity.setView(imageLeftHolder.img_content);
                        PhotoBrowseActivity.startWithElement(activity, urlList, 0, imageLeftHolder.img_content);
                    }
                });

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageLeftHolder.img_content.getLayoutParams();

                // Fits the image in a 164 dp box. A missing width or height gives a 164 dp square;
                // otherwise the longer side becomes 164 dp and the other keeps the ratio. Example
                // at density 3, where 164 dp is 492 px: an 800 x 600 image gets 492 x 369 (600 x
                // 492 / 800), and a 600 x 800 one gets 369 x 492. Equal sides take the first
                // branch and give a square.
                if (imageChat.getWidth() == 0 || imageChat.getHeight() == 0) {
                    layoutParams.width = ScreenUtil.dip2px(context, 164);
                    layoutParams.height = ScreenUtil.dip2px(context, 164);
                } else {
                    if (imageChat.getWidth() >= imageChat.getHeight()) {
                        layoutParams.width = ScreenUtil.dip2px(context, 164);
                        layoutParams.height = (int) (imageChat.getHeight() * ScreenUtil.dip2px(context, 164) / (float) (imageChat.getWidth()));
                    } else {
                        layoutParams.height = ScreenUtil.dip2px(context, 164);
                        layoutParams.width = (int) (imageChat.getWidth() * ScreenUtil.dip2px(context, 164) / (float) (imageChat.getHeight()));
                    }
                }

                // Loads the picture with GlideRoundTransform and a colour placeholder from
                // AppUtil.getColor, after the layout size has been set.
                Glide.with(context).load(imageChat.getImgUrl()).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 10)).placeholder(new ColorDrawable(AppUtil.getColor()))).into(imageLeftHolder.img_content);
                //设置头像
                Glide.with(context).load(model.getChatUser().getFace()).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(new CircleColorDrawable(AppUtil.getColor()))).into(imageLeftHolder.img_head);

                imageLeftHolder.img_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/app/userdetail").
                                withString("toUserName", model.getChatUser().getUserName()).
                                withLong("toUserId", model.getChatUser().getUserId()).
                                withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).
                                navigation(activity);
                    }
                });


                break;

            case IMAGE_RIGHT:
                ImageRightHolder imageRightHolder = (ImageRightHolder) holder;

                if (data.get(position - 1).isShowTime()) {
                    imageRightHolder.tv_time.setText(StringUtil.getChatRecordTime(data.get(position - 1).getTime() * 1000L));
                    imageRightHolder.tv_time.setVisibility(View.VISIBLE);
                } else {
                    imageRightHolder.tv_time.setVisibility(View.GONE);
                }

                // Sent image rows size and open the picture the same way as received ones.
                ImageChat imageChat2 = GsonUtil.GsonToBean(model.getContent(), ImageChat.class);

                imageRightHolder.img_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> urlList = new ArrayList<>();
                        urlList.add(imageChat2.getImgUrl());
                        LinearLayoutManager manager = (LinearLayoutManager) rlv.getLayoutManager();
                        activity.setView(imageRightHolder.img_content);
                        PhotoBrowseActivity.startWithElement(activity, urlList, 0, imageRightHolder.img_content);
                    }
                });

                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) imageRightHolder.img_content.getLayoutParams();
                if (imageChat2.getWidth() == 0 || imageChat2.getHeight() == 0) {
                    layoutParams2.width = ScreenUtil.dip2px(context, 164);
                    layoutParams2.height = ScreenUtil.dip2px(context, 164);
                } else {
                    if (imageChat2.getWidth() >= imageChat2.getHeight()) {
                        layoutParams2.width = ScreenUtil.dip2px(context, 164);
                        layoutParams2.height = (int) (imageChat2.getHeight() * ScreenUtil.dip2px(context, 164) / (float) (imageChat2.getWidth()));
                    } else {
                        layoutParams2.height = ScreenUtil.dip2px(context, 164);
                        layoutParams2.width = (int) (imageChat2.getWidth() * ScreenUtil.dip2px(context, 164) / (float) (imageChat2.getHeight()));
                    }
                }

                //设置头像
                Glide.with(context).load(model.getChatUser().getFace()).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(new CircleColorDrawable(AppUtil.getColor()))).into(imageRightHolder.img_head);
                Glide.with(context).load(imageChat2.getImgUrl()).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 10)).placeholder(new ColorDrawable(AppUtil.getColor()))).into(imageRightHolder.img_content);

                // Same read-receipt rule as for sent text rows.
                if (AppUtil.config() != null && !AppUtil.config().isHasSwitch()) {
                    imageRightHolder.tv_read.setVisibility(View.GONE);
                } else {
                    if (UserUtil.user().getUser().getVip() == 1) {
                        imageRightHolder.tv_read.setVisibility(View.VISIBLE);
                        imageRightHolder.tv_read.setText(data.get(position - 1).getTimMessage().isPeerReaded() ? "已读" : "未读");
                        imageRightHolder.tv_read.setTextColor(data.get(position - 1).getTimMessage().isPeerReaded() ? 0xFFABABAB : 0xFFC1A4FF);
                    } else {
                        imageRightHolder.tv_read.setVisibility(View.VISIBLE);
                        imageRightHolder.tv_read.setText("查看是否已读");
                        imageRightHolder.tv_read.setTextColor(0xFFAC88FF);
                        imageRightHolder.tv_read.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activity.showVipDialog(8);
                            }
                        });
                    }
                }
                break;
        }

    }

    /**
     * Sets a TextView from a ChatModel by content type. Text runs through EmotionUtils for emoji,
     * both WeChat types show the decoded payload title, and voice shows a fixed placeholder. Tips
     * and rich text are converted by EmotionUtils, turned back into a String, then parsed by
     * ContentParse into rich text. Any other type leaves the view's text as it is.
     */
    private void setContent(TextView textView, ChatModel model) {
        if (model.getContentType() == ContentTypeEnum.TEXT.getType()) {
            textView.setText(EmotionUtils.getEmotionContent(context, textView, model.getContent()));
        } else if (model.getContentType() == ContentTypeEnum.GIVE_WECHAT.getType()) {
            textView.setText(GsonUtil.GsonToBean(model.getContent(), WechatChat.class).getTitle());
        } else if (model.getContentType() == ContentTypeEnum.VOICE.getType()) {
            textView.setText("[语音]");
        } else if (model.getContentType() == ContentTypeEnum.WANT_WECHAT.getType()) {
            textView.setText(GsonUtil.GsonToBean(model.getContent(), WechatChat.class).getTitle());
        } else if (model.getContentType() == ContentTypeEnum.TIPS.getType()){
            textView.setText(ContentParse.getRichText(activity,
                    String.valueOf(EmotionUtils.getEmotionContent(context, textView, model.getContent()))));
            // LinkMovementMethod lets the clickable spans from ContentParse react to taps; without
            // it the links render but do nothing.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }else if (model.getContentType() == ContentTypeEnum.RICH_TEXT.getType()){
            textView.setText(ContentParse.getRichText(activity,
                    String.valueOf(EmotionUtils.getEmotionContent(context, textView, model.getContent()))));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    @Override
    public int getItemCount() {
        // Two more than the message count, for the leading and trailing padding rows. An empty
        // list still gives 2 rows, both padding.
        return data.size() + 2;
    }

    /**
     * Caches the received text row's views, so binding avoids repeated findViewById calls.
     */
    class TextLeftHolder extends RecyclerView.ViewHolder {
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

    /**
     * Sent text row; adds tv_read for the read-receipt label.
     */
    class TextRightHolder extends RecyclerView.ViewHolder {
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
     * Received voice row. img_voice is bound to the voice_photo id, and view_read is the unread
     * dot.
     */
    class VoiceLeftHolder extends RecyclerView.ViewHolder {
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


    /**
     * Sent voice row; it has tv_read but no unread dot.
     */
    class VoiceRightHolder extends RecyclerView.ViewHolder {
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
     * Received give-WeChat row with the title and the copy button.
     */
    class GiveWechatLeftHolder extends RecyclerView.ViewHolder {
        TextView tv_wechat;
        TextView tv_time;
        ImageView img_head;
        TextView tv_copy_wechat;

        public GiveWechatLeftHolder(@NonNull View itemView) {
            super(itemView);
            tv_wechat = itemView.findViewById(R.id.tv_wechat);
            tv_time = itemView.findViewById(R.id.tv_time);
            img_head = itemView.findViewById(R.id.img_head);
            tv_copy_wechat = itemView.findViewById(R.id.tv_copy_wechat);
        }
    }

    /**
     * Sent give-WeChat row; the same views plus tv_read.
     */
    class GiveWechatRightHolder extends RecyclerView.ViewHolder {
        TextView tv_wechat;
        TextView tv_time;
        ImageView img_head;
        TextView tv_read;
        TextView tv_copy_wechat;

        public GiveWechatRightHolder(@NonNull View itemView) {
            super(itemView);
            tv_wechat = itemView.findViewById(R.id.tv_wechat);
            tv_time = itemView.findViewById(R.id.tv_time);
            img_head = itemView.findViewById(R.id.img_head);
            tv_read = itemView.findViewById(R.id.tv_read);
            tv_copy_wechat = itemView.findViewById(R.id.tv_copy_wechat);
        }
    }

    /**
     * Received request row; tv_give_wecaht is the button that calls the activity's giveWechat.
     */
    class AskWechatLeftHolder extends RecyclerView.ViewHolder {
        ImageView img_head;
        TextView tv_content;
        TextView tv_time;
        TextView tv_give_wecaht;

        public AskWechatLeftHolder(@NonNull View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_give_wecaht = itemView.findViewById(R.id.tv_give_wecaht);
        }
    }

    /**
     * Sent request row; the same views plus tv_read.
     */
    class AskWechatRightHolder extends RecyclerView.ViewHolder {
        ImageView img_head;
        TextView tv_content;
        TextView tv_time;
        TextView tv_read;
        TextView tv_give_wecaht;

        public AskWechatRightHolder(@NonNull View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_read = itemView.findViewById(R.id.tv_read);
            tv_give_wecaht = itemView.findViewById(R.id.tv_give_wecaht);
        }
    }

    /**
     * Padding row at both ends of the list; it has no views to bind.
     */
    class FootHolder extends RecyclerView.ViewHolder {

        public FootHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Tip row with a single text view filled by setContent.
     */
    class TipsHolder extends RecyclerView.ViewHolder {
        TextView tv_content;

        public TipsHolder(@NonNull View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }


    /**
     * Received image row: avatar, time label and picture.
     */
    class ImageLeftHolder extends RecyclerView.ViewHolder {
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

    /**
     * Sent image row; the same views plus tv_read.
     */
    class ImageRightHolder extends RecyclerView.ViewHolder {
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
     * Maps a clip duration (shown with the '' mark) to a bubble width in pixels. The width is
     * linear from 63 dp at 0 to 58% of the screen width at 60. Example: 1080 px wide at density 3,
     * so 63 dp is 189 px and 58% is 626.4. A 30 clip gives (626.4 - 189) * 0.5 + 189 = 407.7,
     * which the caller casts to 407. Past 60 the width keeps growing: 90 gives 845.1.
     */
    private float getVoiceWidth(int voiceDuration) {
        float voiceWidth;
        voiceWidth = ((ScreenUtil.getScreenWidth(context) * 0.58f - ScreenUtil.dip2px(context, 63)) * (voiceDuration / 60f) + ScreenUtil.dip2px(context, 63));
        // Math.max keeps a floor of 63 dp. This matters for negative durations, or for a screen
        // where 58% of the width is under 63 dp.
        return Math.max(voiceWidth, ScreenUtil.dip2px(context, 63));
    }

    /**
     * Hands the URL and the bubble's animation to the shared player, then replaces its listener.
     * onPrepared starts the MediaPlayer; the completion, buffering and stop callbacks do nothing
     * here.
     */
    private void playAudio(final AnimationDrawable audio, final String url, final MusicPlayer mp) {
        mp.playUrl(url, audio);
        mp.setOnMusicListener(new MusicPlayer.OnMusicListener() {
            @Override
            public void onPrepared(MediaPlayer mt) {
                mt.start();
            }

            @Override
            public void onCompletion(MediaPlayer mt) {
            }

            @Override
            public void onBufferingUpdate(MediaPlayer mt, int percent) {
            }

            @Override
            public void stoped() {
            }
        });
    }

}
