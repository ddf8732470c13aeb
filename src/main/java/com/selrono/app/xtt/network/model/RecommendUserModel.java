/*
 * A getter-only bean of one recommended user's profile fields, from name and avatar to login time
 * and IM id; nothing in it can change after it is built.
 */
package com.selrono.app.xtt.network.model;

/**
 * The user part of a recommended profile. state 0 means the account is banned; vip 1 means VIP.
 * loginTime is the paging cursor of the recommend list.
 */
public class RecommendUserModel {
    private long userId;
    private String userName;
    private String face;
    private int sex;
    /**
     * birthDate is kept as text and constellation is given alongside it, so nothing here derives
     * one from the other.
     */
    private String birthDate;
    private String constellation;
    private int height;
    private String shapeDesc;
    private long loginTime;
    /**
     * A ready-made text for the login time, held apart from the numeric loginTime cursor.
     */
    private String loginTimeDesc;
    private int vip;
    private int state;
    /**
     * The user's IM identifier, the same kind of value that UserVo.userImId holds.
     */
    private String userImId;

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

    public String getBirthDate() {
        return birthDate;
    }

    public String getConstellation() {
        return constellation;
    }

    public int getHeight() {
        return height;
    }

    public String getShapeDesc() {
        return shapeDesc;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public String getLoginTimeDesc() {
        return loginTimeDesc;
    }

    public int getVip() {
        return vip;
    }

    public int getState() {
        return state;
    }

    public String getUserImId() {
        return userImId;
    }
}
