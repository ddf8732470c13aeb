/*
 * Carries a user's profile and verification progress as counts and rates, in a bean with plain
 * getters and setters. None of the values is derived from another: setting infoFinishNum to 3 with
 * infoSum 4 leaves infoRate unchanged until setInfoRate is called. No setter checks that a
 * finished count stays within its total.
 */
package com.selrono.app.xtt.model;

import java.util.ArrayList;

public class UserStateModel {
    private int infoSum;//信息总数
    private int infoFinishNum;//完成信息数量
    /**
     * infoRate is a float while authRate is a String, so the two rates are set and read in
     * different forms.
     */
    private float infoRate;//完成百分比
    private int authSum;//资料认证总数
    private int authFinishNum;//完成资料认证数量
    private String authRate;//完成百分比
    /**
     * Null until set and returned by reference; toString does not print it.
     */
    private ArrayList<Integer> authTypes;//认证信息
    public int getInfoSum() {
        return infoSum;
    }

    public void setInfoSum(final int infoSum) {
        this.infoSum = infoSum;
    }

    public int getInfoFinishNum() {
        return infoFinishNum;
    }

    public void setInfoFinishNum(final int infoFinishNum) {
        this.infoFinishNum = infoFinishNum;
    }

    public float getInfoRate() {
        return infoRate;
    }

    public void setInfoRate(final float infoRate) {
        this.infoRate = infoRate;
    }

    public int getAuthSum() {
        return authSum;
    }

    public void setAuthSum(final int authSum) {
        this.authSum = authSum;
    }

    public int getAuthFinishNum() {
        return authFinishNum;
    }

    public void setAuthFinishNum(final int authFinishNum) {
        this.authFinishNum = authFinishNum;
    }

    public String getAuthRate() {
        return authRate;
    }

    public void setAuthRate(final String authRate) {
        this.authRate = authRate;
    }

    public ArrayList<Integer> getAuthTypes() {
        return authTypes;
    }

    public void setAuthTypes(final ArrayList<Integer> authTypes) {
        this.authTypes = authTypes;
    }

    @Override
    public String toString() {
        return "UserStateModel{" +
                "infoSum=" + infoSum +
                ", infoFinishNum=" + infoFinishNum +
                ", infoRate=" + infoRate +
                ", authSum=" + authSum +
                ", authFinishNum=" + authFinishNum +
                ", authRate='" + authRate + '\'' +
                '}';
    }
}
