/*
 * Maps group message content codes 0 to 4 to constants, using the same codes and descriptions as
 * the first five entries of ContentTypeEnum.
 */
package com.selrono.app.xtt.enums;

/**
 * 群消息类型
 */
public enum GroupChatEnum {
    TEXT(0, "文字"), VIDEO(1, "视频"), IMAGE(2, "图片"), VOICE(3, "语音"), RICH_TEXT(4,
            "富文本");
    private int type;
    private String desc;

    GroupChatEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Returns null for any other code, including 5 to 9, which ContentTypeEnum accepts.
     */
    public static GroupChatEnum getType(int type) {
        for (GroupChatEnum gce : GroupChatEnum.values()) {
            if (type == gce.type) {
                return gce;
            }
        }
        return null;
    }

    public static boolean valid(int type) {
        for (GroupChatEnum gce : GroupChatEnum.values()) {
            if (type == gce.type) {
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
