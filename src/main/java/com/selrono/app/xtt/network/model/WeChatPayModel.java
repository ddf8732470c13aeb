/*
 * Pairs a numeric orderNum with a WeChat open SDK PayReq; both are plain fields, and the PayReq
 * stays null until set.
 */
package com.selrono.app.xtt.network.model;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class WeChatPayModel {
    private long orderNum;
    private PayReq weprepay;

    public long getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(long orderNum) {
        this.orderNum = orderNum;
    }

    public PayReq getWeprepay() {
        return weprepay;
    }

    public void setWeprepay(PayReq weprepay) {
        this.weprepay = weprepay;
    }
}
