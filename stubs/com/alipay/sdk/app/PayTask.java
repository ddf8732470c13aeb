package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

/**
 * Stand-in for the Alipay SDK's PayTask. Billing is not rebuilt: there is no Alipay wallet on this
 * host to take the payment, so pay never pays. It answers in the SDK's result format
 * (resultStatus={..};memo={..};result={..}) with 4000 (payment failed) for an empty order string
 * and 6001 (the payer left without paying) otherwise; never 9000 or 8000.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Blocks like the real call, so callers run it off the main thread.
     */
    public String pay(String orderInfo, boolean showLoading) {
        if (TextUtils.isEmpty(orderInfo)) {
            return "resultStatus={4000};memo={订单支付失败};result={}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
