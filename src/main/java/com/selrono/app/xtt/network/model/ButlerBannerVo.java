package com.selrono.app.xtt.network.model;

/**
 * One line of the butler purchase ticker: the buyer's avatar and a message whose highlighted part
 * sits between 【 and 】.
 */
public class ButlerBannerVo {
    private String face;
    private String content;

    public String getFace() {
        return face;
    }

    public String getContent() {
        return content;
    }
}
