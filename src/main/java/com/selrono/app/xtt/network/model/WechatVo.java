package com.selrono.app.xtt.network.model;

/**
 * A WeChat number another user sent to me, with that user's name and avatar.
 */
public class WechatVo {
    private long userId;
    private String userName;
    private String face;
    private String wechatNumber;

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getFace() {
        return face;
    }

    public String getWechatNumber() {
        return wechatNumber;
    }
}
