/*
 * Bundles a UserModel, a list of PhotoAlbumVo, an auth record, a detail record from the model
 * package and a UserStateModel into one object with plain accessors.
 */
package com.selrono.app.xtt.network.model;

import com.selrono.app.xtt.model.UserAuthModel;
import com.selrono.app.xtt.model.UserModel;
import com.selrono.app.xtt.model.UserStateModel;

import java.util.List;

/**
 * This class shares its simple name with com.selrono.app.xtt.model.UserDetailModel, which it holds
 * in userDetail. Code that uses both must qualify one of them.
 */
public class UserDetailModel {
    private UserModel user;
    /**
     * Declared as List, so any List implementation can be set; RecommendModel instead holds
     * ArrayList<RecommendAlbumModel>.
     */
    private List<PhotoAlbumVo> photoAlbums;
    private UserAuthModel userAuth;
    private com.selrono.app.xtt.model.UserDetailModel userDetail;
    /**
     * Null until set; getUserStats returns this object itself, so changes made through the
     * returned object show up here.
     */
    private UserStateModel userStats;

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public List<PhotoAlbumVo> getPhotoAlbums() {
        return photoAlbums;
    }

    public void setPhotoAlbums(List<PhotoAlbumVo> photoAlbums) {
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

    public UserStateModel getUserStats() {
        return userStats;
    }

    public void setUserStats(UserStateModel userStats) {
        this.userStats = userStats;
    }
}
