package com.selrono.app.baselibrary.base;

/**
 * The screen side of a presenter: a request begins, ends, or has a message to show.
 */
public interface BaseView {
    void onBegin();

    void onFinish();

    void onMessageShow(String msg);
}
