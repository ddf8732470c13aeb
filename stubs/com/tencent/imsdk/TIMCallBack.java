package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's TIMCallBack: the outcome of a call that returns nothing.
 * Called on the main thread.
 */
public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
