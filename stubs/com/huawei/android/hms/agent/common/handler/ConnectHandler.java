package com.huawei.android.hms.agent.common.handler;

/**
 * Stand-in for Huawei's HMS agent connect callback.
 */
public interface ConnectHandler {
    void onConnect(int rst);
}
