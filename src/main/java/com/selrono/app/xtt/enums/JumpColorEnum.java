/*
 * Maps link colour codes to colour ints that callers read through getColorValue; each code is
 * found by a linear scan.
 */
package com.selrono.app.xtt.enums;

/**
 * 跳转链接颜色选择
 */
public enum JumpColorEnum {
    /**
     * Both entries carry the same colour value, so codes 0 and 1 give the same colour.
     */
    COLOR_0(0, "默认紫色",0xffac88ff),
    COLOR_1(1, "紫色",0xffac88ff),
    ;
    private int type;
    private String desc;
    private int colorValue;
    JumpColorEnum(int type, String desc,int colorValue) {
        this.type = type;
        this.desc = desc;
        this.colorValue = colorValue;
    }

    /**
     * Returns null for any code other than 0 or 1, so callers must supply their own colour in that
     * case.
     */
    public static JumpColorEnum getType(int type) {
        for (JumpColorEnum jce : JumpColorEnum.values()) {
            if (type == jce.type) {
                return jce;
            }
        }
        return null;
    }

    public static boolean valid(int type) {
        for (JumpColorEnum jce : JumpColorEnum.values()) {
            if (type == jce.type) {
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

    public int getColorValue() {
        return colorValue;
    }
}
