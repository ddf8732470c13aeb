/*
 * Maps message type codes 1 to 4 to constants that carry only a code and no description.
 */
package com.selrono.app.xtt.enums;

/**
 * 消息类型
 */
public enum MessageTypeEnum {
    SYSTEM(1), PRI_MSG(2),COMMAND(3),CUSTOM(4);
    private int type;

    MessageTypeEnum(int type) {
        this.type = type;
    }

    /**
     * Scans values() in order; returns null for 0 or any code above 4, while valid answers the
     * same question as a boolean.
     */
    public static MessageTypeEnum getType(int type) {
        for (MessageTypeEnum gce : MessageTypeEnum.values()) {
            if (type == gce.type) {
                return gce;
            }
        }
        return null;
    }

    public static boolean valid(int type) {
        for (MessageTypeEnum gce : MessageTypeEnum.values()) {
            if (type == gce.type) {
                return true;
            }
        }
        return false;
    }

    public int getType() {
        return type;
    }
}
