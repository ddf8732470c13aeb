/*
 * Holds the signed-in account's profile as read-only values; height is the only field with a
 * setter, so it alone can change in place.
 */
package com.selrono.app.xtt.model;

/**
 * The user's account and basic profile.
 */
public class UserModel {
    private long userId;
    private String userName;
    // 头像
    private String face;
    // 1 男 2 女
    private int sex;
    private int loveSex;
    // yyyy-MM-dd
    private String birthDate;
    /**
     * Unlike height, no other field has a setter, so an edited profile value other than height
     * needs a new object.
     */
    private int height;
    // 1 = VIP
    private int vip;
    // VIP 到期时间 (ms)
    private long vipEndTime;
    // 头像认证 1 = 通过
    private int faceState;

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getFace() {
        return face;
    }

    public int getSex() {
        return sex;
    }

    public int getLoveSex() {
        return loveSex;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * The vip flag and vipEndTime are separate fields; nothing here checks one against the other.
     */
    public int getVip() {
        return vip;
    }

    public long getVipEndTime() {
        return vipEndTime;
    }

    public int getFaceState() {
        return faceState;
    }
}
