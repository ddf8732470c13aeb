package com.selrono.app.xtt.network.model;

/**
 * One photo of a user's album.
 */
public class RecommendAlbumModel {
    private String url;

    public String getUrl() {
        return url;
    }
}
