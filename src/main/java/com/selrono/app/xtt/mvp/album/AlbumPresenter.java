/*
 * Wraps the album network calls for one AlbumViews: listing photos, adding photos, deleting
 * photos, and a request sent through setPhotoRequ. Each method fires one request, routes success
 * to its matching view callback and sends a failure's message to onMessageShow. Begin and end are
 * ignored, so the view gets no loading signal from here. start and stop do nothing.
 */
package com.selrono.app.xtt.mvp.album;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.xtt.network.NetWorkRequest;

import org.json.JSONException;

public class AlbumPresenter implements BasePresenter {

    /**
     * Set once in the constructor and called from every callback, so it must not be null.
     */
    private AlbumViews views;

    public AlbumPresenter(AlbumViews views) {
        this.views = views;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * count is passed straight to userPhotoList, and the raw result goes to onGetAlbums unparsed,
     * leaving decoding to the view.
     */
    public void getAlbumList(long userId, long count){
        NetWorkRequest.userPhotoList(userId, count, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {


            @Override
            public void onSuccess(NetWordResult result) throws JSONException {
                views.onGetAlbums(result);
            }

            @Override
            public void onFail(NetWordResult fail, String msg) {
                views.onMessageShow(msg);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        }));
    }

    /**
     * photoList is a single String sent as is; it is logged at debug level first, and the raw
     * result is handed to onAddPhoto.
     */
    public void addPhotoList(long userId, String photoList){
        Logutil.printD("userId:"+userId+"addPhotoList   photoList:"+photoList);
        NetWorkRequest.addPhotoList(userId, photoList, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {


            @Override
            public void onSuccess(NetWordResult result) throws JSONException {
                views.onAddPhoto(result);
            }

            @Override
            public void onFail(NetWordResult fail, String msg) {
                views.onMessageShow(msg);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        }));
    }

    /**
     * photoIds is a single String; on success onDelete gets no data, so any refresh of the shown
     * list is left to the view.
     */
    public void deletePhoto(long userId, String photoIds){
        Logutil.printD("userId:"+userId+"deletePhoto   photoList:"+photoIds);
        NetWorkRequest.deletePhotoList(userId, photoIds, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {


            @Override
            public void onSuccess(NetWordResult result) throws JSONException {
                views.onDelete();
            }

            @Override
            public void onFail(NetWordResult fail, String msg) {
                views.onMessageShow(msg);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        }));


    }

    /**
     * Sends the user id and photo ids through setPhotoRequ; success is reported through onSetReq
     * with no payload.
     */
    public void setReq(long userId, String photoIds){
        NetWorkRequest.setPhotoRequ(userId, photoIds, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {


            @Override
            public void onSuccess(NetWordResult result) throws JSONException {
                views.onSetReq();
            }

            @Override
            public void onFail(NetWordResult fail, String msg) {
                views.onMessageShow(msg);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        }));
    }

}
