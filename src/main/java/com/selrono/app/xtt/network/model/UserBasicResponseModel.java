/*
 * Pairs a UserVo with a UserDetailVo; each is null until set, and the getters hand back the stored
 * objects.
 */
package com.selrono.app.xtt.network.model;

public class UserBasicResponseModel {
    private UserVo user;
    private UserDetailVo userDetail;

    public UserVo getUser() {
        return user;
    }

    public void setUser(UserVo user) {
        this.user = user;
    }

    public UserDetailVo getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(UserDetailVo userDetail) {
        this.userDetail = userDetail;
    }
}
