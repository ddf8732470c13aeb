package com.huawei.android.hms.agent.push.handler;

/**
 * Stand-in for Huawei's HMS agent push-token callback.
 */
public interface GetTokenHandler {
    void onResult(int rtnCode);
}
