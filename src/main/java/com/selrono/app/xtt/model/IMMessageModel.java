package com.selrono.app.xtt.model;

/**
 * Payload of a system IM message: its MessageTypeEnum code, its rich text (with [jump] links) and
 * the time in milliseconds, which the list sets from the IM message.
 */
public class IMMessageModel {
    private int messageType;
    private String content;
    private long time;

    public int getMessageType() {
        return messageType;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
