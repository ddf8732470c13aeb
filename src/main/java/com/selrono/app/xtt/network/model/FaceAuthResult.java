package com.selrono.app.xtt.network.model;

/**
 * The result of a face authentication: the id of the stored face and auth images (the register
 * call sends it as authId) and the URL the portrait is kept at.
 */
public class FaceAuthResult {
    private long authId;
    private String faceUrl;

    public long getAuthId() {
        return authId;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
