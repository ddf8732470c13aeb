package com.selrono.app.xtt.network.model;

/**
 * Basic user fields of a list entry; userImId is the user's IM identifier.
 */
public class UserVo {
    private long userId;
    private String userName;
    private String face;
    private String birthDate;
    private String userImId;

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getFace() {
        return face;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getUserImId() {
        return userImId;
    }
}
