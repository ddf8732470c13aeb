package com.selrono.app.xtt.model.chat;

/**
 * Content of a voice message: the uploaded clip's URL and its length in whole seconds.
 */
public class VoiceChat {
    private String url;
    private int duration;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
