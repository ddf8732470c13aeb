package com.selrono.app.baselibrary.network;

import rx.Subscriber;

/**
 * 网络请求订阅者: receives the parsed envelope of one request.
 */
public abstract class NetWorkSubscriber extends Subscriber<NetWordResult> {
}
