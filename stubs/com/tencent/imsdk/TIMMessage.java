package com.tencent.imsdk;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Tencent IM SDK's TIMMessage: one message the IM service delivered, holding a
 * single custom element.
 */
public class TIMMessage {

    private final long seq;
    private final String msgId;
    private final TIMConversation conversation;
    private final boolean self;
    private final long timestamp;
    private final TIMCustomElem elem;

    TIMMessage(long seq, String msgId, TIMConversation conversation, boolean self, long timestamp, String data) {
        this.seq = seq;
        this.msgId = msgId;
        this.conversation = conversation;
        this.self = self;
        this.timestamp = timestamp;
        this.elem = new TIMCustomElem(data == null ? new byte[0] : data.getBytes(StandardCharsets.UTF_8));
    }

    long seq() {
        return seq;
    }

    String msgId() {
        return msgId;
    }

    public TIMElem getElement(int i) {
        return i == 0 ? elem : null;
    }

    public int getElementCount() {
        return 1;
    }

    public boolean isSelf() {
        return self;
    }

    /**
     * True for a message I sent that the peer has read (the peer marked read up to its time).
     */
    public boolean isPeerReaded() {
        return self && conversation.peerReadTimestamp() >= timestamp;
    }

    /**
     * Seconds since the epoch.
     */
    public long timestamp() {
        return timestamp;
    }

    public TIMConversation getConversation() {
        return conversation;
    }
}
