/*
 * Maps the byte codes 0, 1 and 2 to three operating-system constants, each with a display
 * description, and looks them up by code.
 */
package com.selrono.app.xtt.network;

/**
 * 终端
 */
public enum OsEnum {
    NOT_FOUND((byte) 0, "其它操作系统"), ANDROID((byte) 1, "安卓"), IOS((byte) 2, "IOS");

    private byte type;
    private String desc;

    OsEnum(byte type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Linear scan over values(); an unmatched code such as 5 returns null, not NOT_FOUND.
     */
    public static OsEnum getType(byte type) {
        for (OsEnum oes : OsEnum.values()) {
            if (type == oes.getType()) {
                return oes;
            }
        }

        return null;
    }

    public static boolean valid(byte type) {
        for (OsEnum oes : OsEnum.values()) {
            if (type == oes.getType()) {
                return true;
            }
        }

        return false;
    }

    public byte getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
