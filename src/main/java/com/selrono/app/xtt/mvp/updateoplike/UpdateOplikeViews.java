/*
 * Callback for the like-standard update; onUpdateLikeStandard carries no data and signals only
 * that the request succeeded.
 */
package com.selrono.app.xtt.mvp.updateoplike;

import com.selrono.app.baselibrary.base.BaseView;

public interface UpdateOplikeViews extends BaseView{
    void onUpdateLikeStandard();
}
