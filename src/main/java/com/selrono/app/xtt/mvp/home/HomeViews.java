/*
 * Home callbacks: the raw auto-login result and the remind time from the version check.
 */
package com.selrono.app.xtt.mvp.home;

import com.selrono.app.baselibrary.base.BaseView;
import com.selrono.app.baselibrary.network.NetWordResult;

/**
 * @描述 首页view
 */
public interface HomeViews extends BaseView {
        void onAutoLogin(NetWordResult result);
        void onCheckVersion(long time);
}
