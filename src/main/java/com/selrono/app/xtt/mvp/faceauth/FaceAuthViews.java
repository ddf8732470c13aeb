/*
 * View callback receiving the parsed face authentication result after a successful request.
 */
package com.selrono.app.xtt.mvp.faceauth;

import com.selrono.app.baselibrary.base.BaseView;
import com.selrono.app.xtt.network.model.FaceAuthResult;

public interface FaceAuthViews extends BaseView {
    void onAuth(FaceAuthResult result);
}
