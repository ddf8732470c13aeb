/*
 * View interface that adds one no-argument onUpdate callback to BaseView.
 */
package com.selrono.app.xtt.mvp.updateuser;

import com.selrono.app.baselibrary.base.BaseView;

public interface UpdateViews extends BaseView
{
    void onUpdate();
}
