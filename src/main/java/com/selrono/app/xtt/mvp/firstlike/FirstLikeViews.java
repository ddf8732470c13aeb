/*
 * View callback that receives the recommended users parsed from the first-like request.
 */
package com.selrono.app.xtt.mvp.firstlike;

import com.selrono.app.baselibrary.base.BaseView;
import com.selrono.app.xtt.network.model.RecommendLikeUserVo;

import java.util.ArrayList;

public interface FirstLikeViews extends BaseView {
    void onGetLike(ArrayList<RecommendLikeUserVo> data);
}
