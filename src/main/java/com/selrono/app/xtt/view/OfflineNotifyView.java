/*
 * Shows an incoming chat message as a banner that dismisses itself. The constructor decodes the
 * JSON payload of the message's first element into a ChatModel, fills in the avatar, name and
 * preview text, and queues a handler message that calls exit after two seconds. Touch handling
 * cancels that timer and lets the user drag the banner upward. A short, still touch counts as a
 * tap that opens the chat; otherwise the banner either dismisses or snaps back and restarts the
 * timer. exit slides the banner off the top and then reports to the ExitListener.
 */
package com.selrono.app.xtt.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrono.app.baselibrary.base.BaseActivity;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.ScreenUtil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.enums.ContentTypeEnum;
import com.selrono.app.xtt.model.ChatModel;
import com.selrono.app.xtt.model.chat.WechatChat;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.ContentParse;
import com.selrono.app.xtt.util.emoji.EmotionUtils;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.alibaba.android.arouter.launcher.ARouter;

public class OfflineNotifyView extends LinearLayout {
    private JumpListener jumpListener;
    private BaseActivity activity;
    private Context context;
    private ExitListener listener;
    private TIMMessage  message;
    private int downY;
    private long downTime;
    private int viewY;
    private float clickDownX;        //定义手指开始触摸的X坐标
    private float clickDownY;
    private String code;

    public OfflineNotifyView(BaseActivity activity, Context context, ExitListener listener, TIMMessage message,String code) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.offline_notify, this);
        // Resting Y position of the banner (36dp), also the lowest point a drag can reach.
        viewY=ScreenUtil.dip2px(context,36);
        this.activity = activity;
        this.context = context;
        this.listener = listener;
        this.message = message;
        this.code=code;
        ImageView imgHead = (ImageView) view.findViewById(R.id.img_head);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        // The first element must be a TIMCustomElem, or this cast throws.
        TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
        ChatModel chatModel = GsonUtil.GsonToBean(new String(elem.getData()), ChatModel.class);
        Glide.with(context).load(chatModel.getChatUser().getFace()).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(new CircleColorDrawable(AppUtil.getColor()))).into(imgHead);
        tvName.setText(chatModel.getChatUser().getUserName());
        setContent(tvContent,chatModel);
        // The handler field is initialised before this constructor body runs, so it can already be
        // used here.
        handler.sendEmptyMessageDelayed(1,2000);
    }
    /**
     * Message 1 is the auto-dismiss signal; touches remove it and reset re-posts it.
     */
    private Handler handler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                exit();
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops the parent from taking over the gesture so drags stay with the banner; any touch
        // also cancels the pending auto-dismiss.
        getParent().requestDisallowInterceptTouchEvent(true);
        handler.removeMessages(1);
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                clickDownX = event.getRawX();
                clickDownY = event.getRawY();
                downY=(int)event.getRawY();
                downTime=System.currentTimeMillis();
                return true;
            case MotionEvent.ACTION_MOVE:
                // New Y is the resting Y plus the finger's vertical delta, capped at the resting Y
                // so the banner only moves up; with viewY 108px, dragging down 50 stays at 108 and
                // dragging up 60 gives 48.
                setY((viewY+event.getRawY()-downY)>viewY?viewY:(viewY+event.getRawY()-downY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap means under 100 ms and under 10px of movement on both axes.
                if(System.currentTimeMillis()-downTime<100&& Math.abs(event.getRawX() - clickDownX)<10&& Math.abs(event.getRawY() - clickDownY)<10){
                    jumpChat();
                    exit();
                }else if(getY()<viewY/3){
                    exit();
                }else {
                    reset();
                    handler.sendEmptyMessageDelayed(1,2000);
                }
                return true;
        }
        return  super.onTouchEvent(event);

    }
    /**
     * The payload is decoded again to get the sender for the chat route, with request code 1.
     * setJumpListener must have been called before a tap reaches here.
     */
    private void jumpChat() {
        TIMCustomElem elem1 = (TIMCustomElem) message.getElement(0);
        ChatModel chatModel1 = GsonUtil.GsonToBean(new String(elem1.getData()), ChatModel.class);
        ARouter.getInstance().build("/app/chat").withString("code", code).withBoolean("offline",true).withLong("toUserId", chatModel1.getChatUser().getUserId()).withString("toUserName", chatModel1.getChatUser().getUserName()).withString("groupId", message.getConversation().getPeer()).navigation(activity,1);
        jumpListener.jump(chatModel1.getChatUser().getUserId());

    }

    private void exit() {
        int y=(int)getY();
        // Slides the banner up 160dp over 500 ms, starting from wherever it currently is.
        TranslateAnimation animation =new TranslateAnimation(0, 0,0,0-ScreenUtil.dip2px(context,160));
        animation.setDuration(500);
        startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Parks the view at -80dp so it stays hidden once the animation is gone.
                setY(-ScreenUtil.dip2px(context,80));
                listener.exit();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    private void reset() {
        int y=(int)getY();
        // The view first jumps back to the resting position. The animation then starts offset by
        // (y - 36dp), so it is drawn where the finger left it and slides down; from y 60 with rest
        // 108, it starts at -48 and ends at 0.
        setY(ScreenUtil.dip2px(context,36));
        TranslateAnimation animation =new TranslateAnimation(0, 0,0-ScreenUtil.dip2px(context,36)+y,0);
        animation.setDuration(500);
        startAnimation(animation);
        handler.sendEmptyMessageDelayed(1,2000);
    }
    /**
     * Picks the preview text by content type, with placeholders for voice and image. Types that
     * are not matched leave the text the layout already set.
     */
    private void setContent(TextView tvContent, ChatModel chatModel) {
        Logutil.printD("MessageAdapter:"+GsonUtil.GsonToString(chatModel));
        if(chatModel.getContentType() == ContentTypeEnum.TEXT.getType()){
            tvContent.setText(chatModel.getContent());
        }else if (chatModel.getContentType() == ContentTypeEnum.GIVE_WECHAT.getType()){
            tvContent.setText("收到对方微信号:"+ GsonUtil.GsonToBean(chatModel.getContent(), WechatChat.class).getTitle());
        }else if (chatModel.getContentType() == ContentTypeEnum.VOICE.getType()){
            tvContent.setText("[语音]");
        }else if (chatModel.getContentType() == ContentTypeEnum.WANT_WECHAT.getType()){
            tvContent.setText(GsonUtil.GsonToBean(chatModel.getContent(), WechatChat.class).getTitle());
        }else if (chatModel.getContentType() == ContentTypeEnum.IMAGE.getType()){
            tvContent.setText("[图片]");
        }else if (chatModel.getContentType() == ContentTypeEnum.TIPS.getType()){
            tvContent.setText(ContentParse.getRichText(activity,chatModel.getContent()).toString());
        }else if (chatModel.getContentType() == ContentTypeEnum.RICH_TEXT.getType()){
            // Emoji codes are replaced first and rich text is parsed second, and the result is set
            // as a plain string. The movement method lets the text view react to taps on links.
            tvContent.setText(String.valueOf(ContentParse.getRichText(activity,String.valueOf(EmotionUtils.getEmotionContent(context,tvContent,chatModel.getContent())))));
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Called once the exit animation has ended.
     */
    public interface ExitListener{
        void exit();
    }
    public  interface  JumpListener {
        /**
         * Receives the sender's id after navigation to the chat has been started.
         */
        void jump(long toUserId);
    }

    public void setJumpListener(JumpListener jumpListener) {
        this.jumpListener = jumpListener;
    }
}
