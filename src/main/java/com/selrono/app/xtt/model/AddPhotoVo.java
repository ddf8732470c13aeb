package com.selrono.app.xtt.model;

import com.google.gson.Gson;

/**
 * One photo to add to an album: its URL, type and place (seq) in the album.
 */
public class AddPhotoVo {
    private int type;
    private String url;
    private int seq;

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    /**
     * The JSON of the given photo.
     */
    public String toJson(AddPhotoVo vo) {
        return new Gson().toJson(vo);
    }
}
