/*
 * Lists the page lifecycle stages, from creation through destruction.
 */
package com.selrono.app.baselibrary.enums;

/**
 * 页面生命周期
 */

public enum ActivityEvent {
    CREATE,
    RESUME,
    START,
    PAUSE,
    STOP,
    DESTORY
}
