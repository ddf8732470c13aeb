/*
 * Groups four ChatModuleVo sections into one result object, one per field, each with a plain
 * getter and setter.
 */
package com.selrono.app.xtt.network.model;

public class MessageResultMode {
    /**
     * Each section is independent and null until set, so readers must check every module before
     * using it.
     */
    private ChatModuleVo dataModule;
    private ChatModuleVo wechatModule;
    private ChatModuleVo fansModule;
    private ChatModuleVo likeModule;

    public ChatModuleVo getDataModule() {
        return dataModule;
    }

    public void setDataModule(ChatModuleVo dataModule) {
        this.dataModule = dataModule;
    }

    public ChatModuleVo getWechatModule() {
        return wechatModule;
    }

    public void setWechatModule(ChatModuleVo wechatModule) {
        this.wechatModule = wechatModule;
    }

    public ChatModuleVo getFansModule() {
        return fansModule;
    }

    public void setFansModule(ChatModuleVo fansModule) {
        this.fansModule = fansModule;
    }

    public ChatModuleVo getLikeModule() {
        return likeModule;
    }

    public void setLikeModule(ChatModuleVo likeModule) {
        this.likeModule = likeModule;
    }
}
