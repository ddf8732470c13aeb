/*
 * Plain data holder for a group text message: an integer top state and three strings, each with a
 * getter and setter.
 */
package com.selrono.app.xtt.model.groupchat;

public class GroupTextChat {

    private int topState;
    private String text;
    /**
     * Ids and names are each held as one String, not a list, so any joining of several values is
     * set by the code that fills them.
     */
    private String callUserIds;
    private String callUserNames;

    public int getTopState() {
        return topState;
    }

    public void setTopState(int topState) {
        this.topState = topState;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCallUserIds() {
        return callUserIds;
    }

    public void setCallUserIds(String callUserIds) {
        this.callUserIds = callUserIds;
    }

    public String getCallUserNames() {
        return callUserNames;
    }

    public void setCallUserNames(String callUserNames) {
        this.callUserNames = callUserNames;
    }
}
