package com.selrono.app.xtt.mvp.config;

import com.selrono.app.baselibrary.base.BaseView;
import com.selrono.app.xtt.model.ConfigModel;

/**
 * Receives the fetched config, with unchanged local URLs merged in.
 */
public interface ConfigViews extends BaseView {
    void onConfig(ConfigModel model);
}
