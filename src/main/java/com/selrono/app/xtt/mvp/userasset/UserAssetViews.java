/*
 * Receives the parsed AssetVo from UserAssetPresenter; failures arrive through BaseView's
 * onMessageShow.
 */
package com.selrono.app.xtt.mvp.userasset;

import com.selrono.app.baselibrary.base.BaseView;
import com.selrono.app.xtt.model.AssetVo;

public interface UserAssetViews extends BaseView
{
    void onGetUserAsset(AssetVo assetVo);
}
