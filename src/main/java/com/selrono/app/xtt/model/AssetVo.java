package com.selrono.app.xtt.model;

/**
 * The user's balance: matchmaker services left.
 */
public class AssetVo {
    // 管家次数
    private int butlers;

    public int getButlers() {
        return butlers;
    }
}
