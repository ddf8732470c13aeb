/*
 * Groups the objects returned for a signed-in user into one mutable bean. It holds the nested
 * models in user, userAuth, userDetail, userStats, txImVo and userTokenVO, plus VIP,
 * like-standard, asset, group and photo-album fields. Each getter returns the stored reference and
 * each setter replaces it, with no copying or checks, so nested objects are shared with whoever
 * set them.
 */
package com.selrono.app.xtt.model;

import com.selrono.app.xtt.network.model.RecommendAlbumModel;

import java.util.ArrayList;

public class UserLoginModel {
    private UserModel user;
    private UserAuthModel userAuth;
    private UserDetailModel userDetail;
    /**
     * The field is named userStats but typed UserStateModel; the getter and setter keep the
     * userStats spelling, so callers use getUserStats.
     */
    private UserStateModel userStats;
    private TXImModel txImVo;
    private UserTokenModel userTokenVO;
    /**
     * A primitive boolean, so it reads false until setHasOpenVip(true) runs; the getter uses the
     * is prefix of a boolean property.
     */
    private boolean hasOpenVip;//是否开通过vip
    private OpLikeStandardVo likeStandard;//喜欢标准
    private AssetVo assetVo;//余额信息
    /**
     * Defaults to 0 when never set, and the class gives 0 no special meaning.
     */
    private long groupId;//群组id
    private String groupImId;//群组improfile
    /**
     * Null until setPhotoAlbums is called, so getPhotoAlbums can return null rather than an empty
     * list.
     */
    private ArrayList<RecommendAlbumModel> photoAlbums;


    public ArrayList<RecommendAlbumModel> getPhotoAlbums() {
        return photoAlbums;
    }

    public void setPhotoAlbums(ArrayList<RecommendAlbumModel> photoAlbums) {
        this.photoAlbums = photoAlbums;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public UserAuthModel getUserAuth() {
        return userAuth;
    }

    public void setUserAuth(UserAuthModel userAuth) {
        this.userAuth = userAuth;
    }


    public UserDetailModel getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(UserDetailModel userDetail) {
        this.userDetail = userDetail;
    }

    public UserStateModel getUserStats() {
        return userStats;
    }

    public void setUserStats(UserStateModel userStats) {
        this.userStats = userStats;
    }

    public TXImModel getTxImVo() {
        return txImVo;
    }

    public void setTxImVo(TXImModel txImVo) {
        this.txImVo = txImVo;
    }

    public UserTokenModel getUserTokenVO() {
        return userTokenVO;
    }

    public void setUserTokenVO(UserTokenModel userTokenVO) {
        this.userTokenVO = userTokenVO;
    }

    public boolean isHasOpenVip() {
        return hasOpenVip;
    }

    public void setHasOpenVip(final boolean hasOpenVip) {
        this.hasOpenVip = hasOpenVip;
    }

    public OpLikeStandardVo getLikeStandard() {
        return likeStandard;
    }

    public void setLikeStandard(final OpLikeStandardVo likeStandard) {
        this.likeStandard = likeStandard;
    }

    public AssetVo getAssetVo() {
        return assetVo;
    }

    public void setAssetVo(final AssetVo assetVo) {
        this.assetVo = assetVo;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(final long groupId) {
        this.groupId = groupId;
    }

    public String getGroupImId() {
        return groupImId;
    }

    public void setGroupImId(final String groupImId) {
        this.groupImId = groupImId;
    }

    @Override
    public String toString() {
        // Prints only the six nested models, each through its own toString, so userDetail expands
        // via UserDetailModel.toString and a null member prints as null; the VIP, asset, group and
        // album fields are not shown.
        return "UserLoginModel{" +
                "user=" + user +
                ", userAuth=" + userAuth +
                ", userDetail=" + userDetail +
                ", userStats=" + userStats +
                ", txImVo=" + txImVo +
                ", userTokenVO=" + userTokenVO +
                '}';
    }
}
