/*
 * Maps behaviour codes 1 to 5 to constants with descriptions. getType finds a code by scanning
 * values() and returns null for any other code, and valid runs the same test but returns a
 * boolean.
 */
package com.selrono.app.xtt.enums;

/**
 * 行为枚举类
 */
public enum BehaviorEnum {
    USER_INFO(1, "资料行为   看过滑到下一个"),
    WECHAT_INFORM(2, "微信消息已读"),
    PRIVATE_INFORM(3, "饲料消息已读"),
    ALL_CHAT_INFORM(4, "全部消息已读"),
    REG(5, "注册流程行为");
    private int type;
    private String desc;

    BehaviorEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Callers must handle null; for example, getType(6) returns null.
     */
    public static BehaviorEnum getType(int type) {
        for (BehaviorEnum behaviorEnum : BehaviorEnum.values()) {
            if (type == behaviorEnum.type) {
                return behaviorEnum;
            }
        }
        return null;
    }

    public static boolean valid(int type) {
        for (BehaviorEnum behaviorEnum : BehaviorEnum.values()) {
            if (type == behaviorEnum.type) {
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
