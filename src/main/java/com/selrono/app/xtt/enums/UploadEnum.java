/*
 * Maps upload file type codes 1 to 10 to constants with descriptions, found by a linear scan.
 */
package com.selrono.app.xtt.enums;

/**
 * 上传文件类型
 */
public enum UploadEnum {
    /**
     * Codes 1 to 10 are declared in order, so each code is its constant's ordinal plus one.
     */
    TYPE_1(1, "头像"), TYPE_2(2, "相册"), TYPE_3(3, "学历"), TYPE_4(4, "房产"), TYPE_5(5, "车产"), TYPE_6(6, "语音"), TYPE_7(7, "视频"), TYPE_8(8, "消息图片"), TYPE_9(9, "消息语音"), TYPE_10(10, "消息视频");

    private int type;
    private String desc;

    UploadEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }


    /**
     * Returns null for 0, for negative codes and for codes above 10.
     */
    public static UploadEnum getType(int type) {
        for (UploadEnum ie : UploadEnum.values()) {
            if (type == ie.type) {
                return ie;
            }
        }
        return null;
    }

    public static boolean valid(int type) {
        for (UploadEnum ie : UploadEnum.values()) {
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
