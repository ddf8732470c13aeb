/*
 * A read-only bean for an update offer: it has no setters, so title, tip, force and url come only
 * from how the object was built.
 */
package com.selrono.app.xtt.model;

/**
 * A new app version to offer.
 */
public class UpdateModel {
    private String title;
    private String tip;
    // 强制更新
    private boolean force;
    // 安装包地址
    private String url;

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }

    public boolean isForce() {
        return force;
    }

    public String getUrl() {
        return url;
    }
}
