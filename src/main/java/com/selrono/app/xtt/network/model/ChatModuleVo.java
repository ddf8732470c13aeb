package com.selrono.app.xtt.network.model;

/**
 * One module row of the message tab (likes, fans, visitors, received WeChat numbers): how many
 * entries are new since the user last looked, and a line describing the latest one.
 */
public class ChatModuleVo {
    private int num;
    private String content;

    public int getNum() {
        return num;
    }

    public String getContent() {
        return content;
    }
}
