package com.selrono.app.xtt.network.model;

/**
 * The order the server created: requestUrl is the signed order string handed to Alipay.
 */
public class PayOrderResult {
    private String requestUrl;

    public String getRequestUrl() {
        return requestUrl;
    }
}
