/*
 * Banner that shows an avatar, loaded with Glide and cropped to a circle, next to a message whose
 * bracketed part is highlighted, then leaves after five seconds. The constructor posts message 1
 * to a Handler with a 5000 ms delay. The handler calls exit, which slides the view up 45dp over
 * 500 ms, notifies the ExitListener as the slide starts, and at the end moves the view to -80dp so
 * it stays out of sight.
 */
package com.selrono.app.xtt.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrono.app.baselibrary.utils.ScreenUtil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.util.AppUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class ManagerBannerView extends LinearLayout {

    private ExitListener listener;
    /**
     * Only a message with what == 1 triggers exit; any other message is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                exit();
            }
        }
    };

    public ManagerBannerView(Context context, String url, String message, ExitListener listener) {
        super(context);
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.manager_bannerview, this);
        ImageView img_head = ((ImageView) view.findViewById(R.id.img_head));
        TextView tv_content = ((TextView) view.findViewById(R.id.tv_content));

        // Until the image loads, a placeholder drawable built from AppUtil.getColor() fills the
        // avatar.
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())
                .placeholder(new CircleColorDrawable(AppUtil.getColor()))).into(img_head);
        tv_content.setText(message);
        SpannableStringBuilder builder = new SpannableStringBuilder(message);
        // The message must contain 【 before 】, because indexOf gives -1 otherwise and setSpan
        // rejects that range. For "A【B】C" the spans are 0–1 grey, 1–4 gold (both brackets
        // included) and 4–5 grey.
        builder.setSpan(new ForegroundColorSpan(0xFF383838), 0, message.indexOf("【"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(0xFFDC9A4D), message.indexOf("【"), message.indexOf("】") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(0xFF383838), message.indexOf("】") + 1, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(builder);
        handler.sendEmptyMessageDelayed(1, 5000);
    }

    private void exit() {
        getY();
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -ScreenUtil.dip2px(getContext(), 45));
        animation.setDuration(500);
        startAnimation(animation);
        // The listener is attached just after startAnimation. The animation only begins on the
        // next drawing pass, so onAnimationStart still reaches it.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                listener.exit();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A TranslateAnimation moves only the drawing, so without this the view would jump
                // back to its original place when the slide ends.
                setY(-ScreenUtil.dip2px(getContext(), 80));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public interface ExitListener {
        public void exit();
    }
}
