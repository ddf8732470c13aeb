/*
 * A getter-only sender record carried by GroupChatModel; per that class, a userId of 1000 marks a
 * system notice rather than a person.
 */
package com.selrono.app.xtt.model.groupchat;

/**
 * The sender of a square message.
 */
public class GroupChatUserModel {
    private long userId;
    private String userName;
    private String face;
    private String workArea;

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getFace() {
        return face;
    }

    public String getWorkArea() {
        return workArea;
    }
}
