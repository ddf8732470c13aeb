/*
 * Maps payment source codes 1 to 3 to constants with descriptions.
 */
package com.selrono.app.xtt.enums;

/**
 * 支付来源
 */
public enum SourceTypeEnum {
    TYPE_1(1, "会员页面"), TYPE_2(2, "会员弹框"), TYPE_3(3, "管家支付");

    private int type;
    private String desc;

    SourceTypeEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Scans values() in order and returns the first match, or null for any code other than 1, 2 or
     * 3; valid runs the same scan but returns a boolean.
     */
    public static SourceTypeEnum getType(int type) {
        for (SourceTypeEnum ste : SourceTypeEnum.values()) {
            if (type == ste.type) {
                return ste;
            }
        }
        return null;
    }

    public static boolean valid(int type) {
        for (SourceTypeEnum ste : SourceTypeEnum.values()) {
            if (type == ste.type) {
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
