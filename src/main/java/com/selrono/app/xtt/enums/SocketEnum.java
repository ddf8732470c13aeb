/*
 * Maps long-connection command codes 1 to 5 to constants with descriptions, and turns a code back
 * into its constant with a linear scan.
 */
package com.selrono.app.xtt.enums;

/**
 * 长链接命令枚举
 */
public enum SocketEnum {
    NEED_CHAT_UPDATE(1, "需要更新消息信息"), NEED_UPDATE_USER_INFO(2, "需要更新用户信息"), NEED_UPDATE_CHAT_INFORM(
            3, "需要更新消息已读"),OFFLINE(4, "离线消息"),NEED_UPDATE_USER_ASSET_INFO(5,"需要更新用户资产");
    private int type;
    private String desc;

    SocketEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Returns null for codes outside 1 to 5, so an unknown command gives null, not an exception.
     */
    public static SocketEnum getType(int type) {
        for (SocketEnum se : SocketEnum.values()) {
            if (type == se.type) {
                return se;
            }
        }
        return null;
    }

    public static boolean valid(int type) {
        for (SocketEnum se : SocketEnum.values()) {
            if (type == se.type) {
                return true;
            }
        }
        return false;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

}
