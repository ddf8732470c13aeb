package com.selrono.app.xtt.view.record;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one voice clip at a time from its URL. The clip is prepared asynchronously and the
 * listener's onPrepared starts it; the bubble's animation runs from playUrl until the clip ends or
 * is stopped.
 */
public class MusicPlayer {

    private Context context;
    private MediaPlayer player;
    private AnimationDrawable animation;
    private OnMusicListener listener;
    private String url;
    /**
     * Id of the message whose clip was last played, so a second tap on it only stops it.
     */
    private long messageId;
    /**
     * True from playUrl until the clip ends, fails or is stopped (preparing counts as playing).
     */
    private boolean playing;

    public interface OnMusicListener {
        void onPrepared(MediaPlayer mp);

        void onCompletion(MediaPlayer mp);

        void onBufferingUpdate(MediaPlayer mp, int percent);

        void stoped();
    }

    public MusicPlayer(Context context, OnMusicListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setOnMusicListener(OnMusicListener listener) {
        this.listener = listener;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Stops whatever plays and starts preparing url; a clip that cannot be opened stops at once.
     */
    public void playUrl(String url, AnimationDrawable animation) {
        stop();
        this.url = url;
        this.animation = animation;
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (listener != null) {
                    listener.onPrepared(mp);
                } else {
                    mp.start();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                release();
                if (listener != null) {
                    listener.onCompletion(mp);
                }
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (listener != null) {
                    listener.onBufferingUpdate(mp, percent);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stop();
                return true;
            }
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            stop();
            return;
        }
        playing = true;
        if (animation != null) {
            animation.start();
        }
    }

    public void stop() {
        boolean wasPlaying = playing;
        release();
        if (wasPlaying && listener != null) {
            listener.stoped();
        }
    }

    private void release() {
        playing = false;
        if (player != null) {
            player.release();
            player = null;
        }
        if (animation != null) {
            animation.stop();
            animation.selectDrawable(0);
        }
    }
}
