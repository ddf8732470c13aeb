/*
 * Holds, for one userId, a set of ranges and codes, each paired with display text. Codes and their
 * description strings are separate fields, and the setters only store values, so nothing keeps a
 * code and its text in step; whoever changes one must also set the other. Most description fields
 * start as "不限", so a fresh object already has display text, while incomeDesc starts null.
 */
package com.selrono.app.xtt.network.model;

public class LikeStandardVo {
    /**
     * 0 when never set.
     */
    private long userId;
    /**
     * minAge and maxAge are stored as given: no check keeps minAge ≤ maxAge, and both are 0 when
     * unset.
     */
    private int minAge;
    private int maxAge;
    /**
     * Starts as "不限" rather than null; changing minAge or maxAge leaves it untouched.
     */
    private String ageDesc="不限";
    /**
     * The height bounds behave like the age pair, with no ordering check and 0 by default, and
     * heightDesc is not derived from them.
     */
    private int minHeight;
    private int maxHeight;
    private String heightDesc="不限";
    /**
     * The meaning of each educationType value is not defined in this class; educationDesc is its
     * separate text.
     */
    private int educationType;
    private String educationDesc="不限";
    /**
     * Work location is held twice, as text here and as the three codes below, which default to 0
     * whatever this text says.
     */
    private String workAddress="不限";
    private int workProCode;
    private int workCityCode;
    private int workAreaCode;
    /**
     * proCode, cityCode and areaCode below are separate int fields; none is derived from
     * nativePlace or updates it.
     */
    private String nativePlace="不限";
    private int proCode;
    private int cityCode;
    private int areaCode;
    /**
     * The marital, fertility, smoke and alcohol ints each pair with a desc starting as "不限", so a
     * default object shows "不限" text with code 0.
     */
    private int maritalState;
    private String maritalDesc="不限";
    private int fertilityState;
    private String fertilityDesc="不限";
    private int smokeState;
    private String smokeDesc="不限";
    private int alcoholState;
    private String alcoholDesc="不限";
    private int incomeType;
    /**
     * It has no initial value, so it is null until set and any code displaying it must handle
     * null.
     */
    private String incomeDesc;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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

    public String getAgeDesc() {
        return ageDesc;
    }

    public void setAgeDesc(String ageDesc) {
        // Accepts any value, including null, which replaces the "不限" default.
        this.ageDesc = ageDesc;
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

    public String getHeightDesc() {
        return heightDesc;
    }

    public void setHeightDesc(String heightDesc) {
        this.heightDesc = heightDesc;
    }

    public int getEducationType() {
        return educationType;
    }

    public void setEducationType(int educationType) {
        this.educationType = educationType;
    }

    public String getEducationDesc() {
        return educationDesc;
    }

    public void setEducationDesc(String educationDesc) {
        this.educationDesc = educationDesc;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public int getWorkProCode() {
        return workProCode;
    }

    public void setWorkProCode(int workProCode) {
        this.workProCode = workProCode;
    }

    public int getWorkCityCode() {
        return workCityCode;
    }

    public void setWorkCityCode(int workCityCode) {
        this.workCityCode = workCityCode;
    }

    public int getWorkAreaCode() {
        return workAreaCode;
    }

    public void setWorkAreaCode(int workAreaCode) {
        this.workAreaCode = workAreaCode;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public int getProCode() {
        return proCode;
    }

    public void setProCode(int proCode) {
        this.proCode = proCode;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public int getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }

    public int getMaritalState() {
        return maritalState;
    }

    public void setMaritalState(int maritalState) {
        this.maritalState = maritalState;
    }

    public String getMaritalDesc() {
        return maritalDesc;
    }

    public void setMaritalDesc(String maritalDesc) {
        this.maritalDesc = maritalDesc;
    }

    public int getFertilityState() {
        return fertilityState;
    }

    public void setFertilityState(int fertilityState) {
        this.fertilityState = fertilityState;
    }

    public String getFertilityDesc() {
        return fertilityDesc;
    }

    public void setFertilityDesc(String fertilityDesc) {
        this.fertilityDesc = fertilityDesc;
    }

    public int getSmokeState() {
        return smokeState;
    }

    public void setSmokeState(int smokeState) {
        this.smokeState = smokeState;
    }

    public String getSmokeDesc() {
        return smokeDesc;
    }

    public void setSmokeDesc(String smokeDesc) {
        this.smokeDesc = smokeDesc;
    }

    public int getAlcoholState() {
        return alcoholState;
    }

    public void setAlcoholState(int alcoholState) {
        this.alcoholState = alcoholState;
    }

    public String getAlcoholDesc() {
        return alcoholDesc;
    }

    public void setAlcoholDesc(String alcoholDesc) {
        this.alcoholDesc = alcoholDesc;
    }

    public int getIncomeType() {
        return incomeType;
    }

    public void setIncomeType(int incomeType) {
        this.incomeType = incomeType;
    }

    public String getIncomeDesc() {
        return incomeDesc;
    }

    public void setIncomeDesc(String incomeDesc) {
        this.incomeDesc = incomeDesc;
    }
}
