/*
 * Maps jump type codes to constants with descriptions. UNDEFINED holds code 0, but getType returns
 * null, not UNDEFINED, for a code with no entry.
 */
package com.selrono.app.xtt.enums;

public enum JumpEnum {
    /**
     * The declared order is 1, 2, 3, 0, so for every constant the ordinal differs from the code.
     */
    NOT_AUTH(1, "钻石"), AUTHING(2, "金币"), AUTH(3, "积分"), UNDEFINED(0, "未知类型");
    private int type;
    private String desc;

    JumpEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }


    public static JumpEnum getType(int type) {
        for (JumpEnum ie : JumpEnum.values()) {
            if (type == ie.type) {
                return ie;
            }
        }
        return null;
    }

    public static boolean valid(int type) {
        for (JumpEnum ie : JumpEnum.values()) {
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
