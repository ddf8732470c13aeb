package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Tencent IM SDK's TIMConversation: the messages of one peer (or group) this
 * account has received since login, oldest first, with this account's read mark and, for a C2C
 * peer, how far the peer has read. Only the main thread touches it.
 */
public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();
    /**
     * Seq of the newest message this account has read.
     */
    private long readSeq;
    /**
     * Up to this time (seconds) the peer has read my messages.
     */
    private long peerReadTimestamp;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /**
     * The newest message, or null when there is none.
     */
    public TIMMessage getLastMsg() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /**
     * Up to count messages older than last (the newest ones when last is null), newest first; the
     * callback comes on the main thread.
     */
    public void getMessage(int count, TIMMessage last, final TIMValueCallBack<List<TIMMessage>> callBack) {
        final List<TIMMessage> page = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && page.size() < count; i--) {
            TIMMessage message = messages.get(i);
            if (last == null || message.seq() < last.seq()) {
                page.add(message);
            }
        }
        TIMManager.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(page);
            }
        });
    }

    /**
     * Marks every message up to message (all when null) as read by this account and tells the IM
     * service, which tells the peer.
     */
    public void setReadMessage(TIMMessage message, final TIMCallBack callBack) {
        TIMMessage upTo = message != null ? message : getLastMsg();
        if (upTo != null && upTo.seq() > readSeq) {
            readSeq = upTo.seq();
        }
        if (upTo == null || type != TIMConversationType.C2C) {
            TIMManager.getInstance().runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onSuccess();
                    }
                }
            });
            return;
        }
        Map<String, String> form = new HashMap<>();
        form.put("peer", peer);
        form.put("timestamp", String.valueOf(upTo.timestamp()));
        form.put("seq", String.valueOf(upTo.seq()));
        TIMManager.getInstance().call("im/read", form, callBack);
    }

    /**
     * Messages from the peer newer than this account's read mark.
     */
    public long getUnreadMessageNum() {
        long unread = 0;
        for (TIMMessage message : messages) {
            if (!message.isSelf() && message.seq() > readSeq) {
                unread++;
            }
        }
        return unread;
    }

    /**
     * This account's read mark as the IM service keeps it (after a new login).
     */
    void setReadSeq(long seq) {
        if (seq > readSeq) {
            readSeq = seq;
        }
    }

    long peerReadTimestamp() {
        return peerReadTimestamp;
    }

    void setPeerReadTimestamp(long timestamp) {
        if (timestamp > peerReadTimestamp) {
            peerReadTimestamp = timestamp;
        }
    }

    /**
     * Files a delivered message in seq order; false when it is already here.
     */
    boolean add(TIMMessage message) {
        int i = messages.size();
        while (i > 0 && messages.get(i - 1).seq() >= message.seq()) {
            if (messages.get(i - 1).seq() == message.seq()) {
                return false;
            }
            i--;
        }
        messages.add(i, message);
        return true;
    }
}
