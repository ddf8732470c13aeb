/*
 * Callbacks AlbumPresenter invokes: raw results for listing and adding, bare signals for delete
 * and setReq.
 */
package com.selrono.app.xtt.mvp.album;

import com.selrono.app.baselibrary.base.BaseView;
import com.selrono.app.baselibrary.network.NetWordResult;

public interface AlbumViews extends BaseView {
    void onGetAlbums(NetWordResult result);

    void onAddPhoto(NetWordResult result);

    void onDelete();

    void onSetReq();
}
