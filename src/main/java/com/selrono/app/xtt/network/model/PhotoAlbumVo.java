package com.selrono.app.xtt.network.model;

/**
 * One album photo. local is 1 for a photo picked on this device and not yet uploaded (url is then
 * a file path), 0 for one the server holds.
 */
public class PhotoAlbumVo {
    private long id;
    private String url;
    private int seq;
    private int type;
    private int local;

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLocal() {
        return local;
    }

    public void setLocal(int local) {
        this.local = local;
    }
}
