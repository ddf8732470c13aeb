package com.selrono.app.baselibrary.base;

/**
 * A presenter is started and stopped with the screen that holds it.
 */
public interface BasePresenter {
    void start();

    void stop();
}
