/*
 * Bundles the data for one entry: a RecommendUserModel, its photo albums, an auth record, a detail
 * record from the model package, a LikeStandardVo and two int state codes. Getters return the
 * stored objects themselves, so changing a returned list or object changes this model.
 */
package com.selrono.app.xtt.network.model;

import com.selrono.app.xtt.model.UserAuthModel;

import java.util.ArrayList;

public class RecommendModel {
    private RecommendUserModel user;
    /**
     * Holds RecommendAlbumModel, not the PhotoAlbumVo that this package's UserDetailModel uses, so
     * album lists from the two types are not interchangeable.
     */
    private ArrayList<RecommendAlbumModel>photoAlbums;
    private UserAuthModel userAuth;
    /**
     * Fully qualified because this package also has a class named UserDetailModel. This field uses
     * the one from com.selrono.app.xtt.model.
     */
    private com.selrono.app.xtt.model.UserDetailModel userDetail;
    private LikeStandardVo likeStandard;
    /**
     * likeState and relateState are plain ints whose values are not interpreted here; both are 0
     * when never set.
     */
    private int likeState;
    private int relateState;

    public RecommendUserModel getUser() {
        return user;
    }

    public void setUser(RecommendUserModel user) {
        this.user = user;
    }

    public ArrayList<RecommendAlbumModel> getPhotoAlbums() {
        return photoAlbums;
    }

    public void setPhotoAlbums(ArrayList<RecommendAlbumModel> photoAlbums) {
        this.photoAlbums = photoAlbums;
    }

    public UserAuthModel getUserAuth() {
        return userAuth;
    }

    public void setUserAuth(UserAuthModel userAuth) {
        this.userAuth = userAuth;
    }

    public com.selrono.app.xtt.model.UserDetailModel getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(com.selrono.app.xtt.model.UserDetailModel userDetail) {
        this.userDetail = userDetail;
    }

    public LikeStandardVo getLikeStandard() {
        return likeStandard;
    }

    public void setLikeStandard(LikeStandardVo likeStandard) {
        this.likeStandard = likeStandard;
    }

    public int getLikeState() {
        return likeState;
    }

    public void setLikeState(int likeState) {
        this.likeState = likeState;
    }

    public int getRelateState() {
        return relateState;
    }

    public void setRelateState(int relateState) {
        this.relateState = relateState;
    }
}
