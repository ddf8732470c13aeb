package com.selrono.app.xtt.enums;

/**
 * Where an action came from, sent with it as resourceType.
 */
public enum ResourceTypeEnum {
    CODE_ACTIVITY(1, "线下活动邀请码");
    private int type;
    private String desc;

    ResourceTypeEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
