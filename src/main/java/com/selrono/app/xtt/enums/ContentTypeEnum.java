/*
 * Maps message content codes 0 to 9 to constants with descriptions, found by a linear scan over
 * values().
 */
package com.selrono.app.xtt.enums;

/**
 * 消息类型
 */
public enum ContentTypeEnum {
    /**
     * Codes run from 0 to 9 in declaration order, so each code equals its constant's ordinal,
     * although the lookups compare type and do not depend on that.
     */
    TEXT(0, "文字"), VIDEO(1, "视频"), IMAGE(2, "图片"), VOICE(3, "语音"), RICH_TEXT(4,
            "富文本"), WANT_WECHAT(5, "索要微信"), GIVE_WECHAT(6, "给微信"), TIPS(7, "提示消息"), COUSTOM(8, "客服"),PULL_STRINGS(9,"牵线消息");
    private int type;
    private String desc;

    ContentTypeEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Returns null for codes outside 0 to 9.
     */
    public static ContentTypeEnum getType(int type) {
        for (ContentTypeEnum ie : ContentTypeEnum.values()) {
            if (type == ie.type) {
                return ie;
            }
        }
        return null;
    }

    public static boolean valid(int type) {
        for (ContentTypeEnum ie : ContentTypeEnum.values()) {
            if (type == ie.type) {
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
