/*
 * Pairs an album photo id with its new position and turns it into JSON with Gson, logging the
 * string before returning it.
 */
package com.selrono.app.xtt.network.model;

import com.selrono.app.baselibrary.utils.Logutil;

import com.google.gson.Gson;

/**
 * The new position of one album photo, sent in updateSeqJsonStr.
 */
public class UpdatePhotoSeqVo {
    private long id;
    private int seq;

    public void setId(long id) {
        this.id = id;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    /**
     * Serialises the argument vo, which need not be this object.
     */
    public String toJson(UpdatePhotoSeqVo vo) {
        String jsonStr = new Gson().toJson(vo);
        Logutil.printD("jsonStr:" + jsonStr);
        return jsonStr;
    }
}
