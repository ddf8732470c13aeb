package com.selrono.app.xtt.model;

/**
 * The session token and the IM account with its signature.
 */
public class UserTokenModel {
    private String token;
    private String imId;
    private String imSign;

    public String getToken() {
        return token;
    }

    public String getImId() {
        return imId;
    }

    public String getImSign() {
        return imSign;
    }
}
