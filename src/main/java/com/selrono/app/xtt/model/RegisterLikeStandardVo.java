/*
 * A bean for the partner standard picked during registration, turned into JSON for the
 * likeStandardVo request value. The constructor sets every criterion to -1, which keeps a
 * criterion never touched apart from a real 0. toJson writes the JSON to the debug log before
 * returning it.
 */
package com.selrono.app.xtt.model;

import com.selrono.app.baselibrary.utils.Logutil;

import com.google.gson.Gson;

/**
 * The partner standard chosen while registering. Every criterion starts at -1 (not chosen).
 */
public class RegisterLikeStandardVo {
    private int minAge;
    private int maxAge;
    private int minHeight;
    private int maxHeight;
    private int incomeType;
    private int educationType;

    /**
     * Gson writes ints as numbers, so an unchosen criterion is sent as -1 rather than left out of
     * the JSON.
     */
    public RegisterLikeStandardVo() {
        minAge = -1;
        maxAge = -1;
        minHeight = -1;
        maxHeight = -1;
        incomeType = -1;
        educationType = -1;
    }

    public int getMinAge() {
        return minAge;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public int getIncomeType() {
        return incomeType;
    }

    public void setIncomeType(int incomeType) {
        this.incomeType = incomeType;
    }

    public int getEducationType() {
        return educationType;
    }

    public void setEducationType(int educationType) {
        this.educationType = educationType;
    }

    /**
     * The JSON of the given standard (sent as likeStandardVo when registering).
     */
    public String toJson(RegisterLikeStandardVo vo) {
        // Serialises the argument, not this, so vo.toJson(vo) writes vo, and any other standard
        // passed in is what gets written.
        String jsonStr = new Gson().toJson(vo);
        // The full JSON goes to the debug log on every call.
        Logutil.printD("jsonStr:" + jsonStr);
        return jsonStr;
    }
}
