package com.selrono.app.xtt.model;

import com.tencent.imsdk.TIMMessage;

/**
 * One row of a chat list: the IM message, its time in seconds and whether the row shows a time
 * label.
 */
public class MyTIMMessage {
    private TIMMessage timMessage;
    private long time;
    private boolean showTime;
    private boolean tips;

    public TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public boolean isTips() {
        return tips;
    }
}
