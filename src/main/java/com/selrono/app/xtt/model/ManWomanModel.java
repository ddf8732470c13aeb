package com.selrono.app.xtt.model;

/**
 * My sex and the sex I look for: 1 male, 2 female.
 */
public class ManWomanModel {
    private int me;
    private int like;

    public int getMe() {
        return me;
    }

    public void setMe(int me) {
        this.me = me;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }
}
