package com.selrono.app.xtt.model.chat;

/**
 * Content of an ask-for or give WeChat message: the text shown (for a give message, the number).
 */
public class WechatChat {
    private String title;

    public String getTitle() {
        return title;
    }
}
