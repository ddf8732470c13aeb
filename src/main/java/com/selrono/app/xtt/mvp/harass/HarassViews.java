/*
 * View callbacks for loading harassment settings and confirming an update with the submitted
 * hidden-data state.
 */
package com.selrono.app.xtt.mvp.harass;

import com.selrono.app.baselibrary.base.BaseView;
import com.selrono.app.xtt.network.model.UserSettingVo;

public interface HarassViews extends BaseView {
    void onGetSetting(UserSettingVo vo);
    void onUpdate(int state);
}
