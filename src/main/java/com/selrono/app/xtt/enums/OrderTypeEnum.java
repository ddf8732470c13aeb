package com.selrono.app.xtt.enums;

/**
 * 订单类型: TYPE_1 会员, TYPE_2 管家
 */
public enum OrderTypeEnum {
    TYPE_1(1), TYPE_2(2);

    private int type;

    OrderTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
