/*
 * Holds three int setting states with plain accessors; each is 0 until set, and its values are not
 * interpreted here.
 */
package com.selrono.app.xtt.network.model;

public class UserSettingVo {
    /**
     * No check limits these fields to particular values; any int is stored.
     */
    private int sameProState;
    private int faceState;
    private int hiddenDataState;

    public int getSameProState() {
        return sameProState;
    }

    public void setSameProState(int sameProState) {
        this.sameProState = sameProState;
    }

    public int getFaceState() {
        return faceState;
    }

    public void setFaceState(int faceState) {
        this.faceState = faceState;
    }

    public int getHiddenDataState() {
        return hiddenDataState;
    }

    public void setHiddenDataState(int hiddenDataState) {
        this.hiddenDataState = hiddenDataState;
    }
}
