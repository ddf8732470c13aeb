/*
 * Maps jump target codes 0 to 16 to constants with descriptions, found by a linear scan.
 */
package com.selrono.app.xtt.enums;

/**
 * 跳转目标
 */
public enum TargetEnum {
   /**
    * Codes run from 0 to 16 with no gaps in declaration order, so every code in that range
    * resolves to a constant, and NO_JUMP is code 0.
    */
   NO_JUMP(0, "不跳转"), INNER_WEBVIEW(1, "内部WEBVIEW跳转"),OUTER_WEBVIEW(2,"外部浏览器跳转"),USER_INFO(3,"个人资料页"),INIT(4,"首页"),
    VIP(5,"VIP页面"),FACE_AUTH(6,"头像认证"), HOUSE_AUTH(7,"房产认证"),VEHICLE_AUTH(8,"车产认证"),EDUCATION(9,"学历认证"),
    BUTLER(10,"管家页面"),FEEDBACK(11,"用户反馈"),BUTLER_BUY(12,"管家购买页面"),OFFLINE_ACTIVITY(13,"线下相亲活动"),
   GROUP_CALL(14,"广场@"),INVITATION_CODE_WECHAT(15,"线下微信报名页"),USER_INFO_UPDATE(16,"个人资料编辑页");

    private int type;
    private String desc;

    TargetEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Returns null only for codes below 0 or above 16; for example, getType(17) is null, while
     * getType(0) is NO_JUMP.
     */
    public static TargetEnum getType(int type) {
        for (TargetEnum jce : TargetEnum.values()) {
            if (type == jce.type) {
                return jce;
            }
        }
        return null;
    }

    public static boolean valid(int type) {
        for (TargetEnum jce : TargetEnum.values()) {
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
}
