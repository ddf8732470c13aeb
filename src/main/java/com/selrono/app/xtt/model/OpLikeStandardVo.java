/*
 * Holds a set of partner criteria as integer codes and min/max ranges, alongside text fields for
 * display, and turns it into JSON with Gson. The constructor sets every integer to -1 and leaves
 * every text field null, so an object that was never filled in can be told apart from one holding
 * real values. Callers set the fields they need through the setters and then call toJson, which
 * serializes the object passed to it and writes the resulting text to the debug log before
 * returning it.
 */
package com.selrono.app.xtt.model;

import com.selrono.app.baselibrary.utils.Logutil;

import com.google.gson.Gson;

public class OpLikeStandardVo{
    /**
     * Age and height each form a min/max pair; the setters store any value without checking that
     * the minimum stays at or below the maximum, so callers must keep that order themselves.
     */
    private int minAge;
    private int maxAge;
    private int minHeight;
    private int maxHeight;
    /**
     * Income, education, marital, fertility, smoking and drinking are kept as bare numeric codes,
     * and this class never interprets or range-checks them.
     */
    private int incomeType;
    private int educationType;
    /**
     * Two location triples are held here: workProCode/workCityCode/workAreaCode and the separate
     * proCode/cityCode/areaCode set; nothing checks that the codes within a triple belong
     * together.
     */
    private int workProCode;
    private int workCityCode;
    private int workAreaCode;
    private int proCode;
    private int cityCode;
    private int areaCode;
    private int maritalState;
    private int fertilityState;
    private int smokeState;
    private int alcoholState;

    /**
     * The text fields sit beside the codes above, but nothing keeps a description in step with its
     * code, so setting one never updates the other.
     */
    private String ageDesc;
    private String heightDesc;
    private String educationDesc;
    private String workAddress;
    private String nativePlace;
    private String maritalDesc;
    private String fertilityDesc;
    private String smokeDesc;
    private String alcoholDesc;
    private String incomeDesc;

    /**
     * Using -1 rather than Java's default 0 lets an untouched field be told apart from a real
     * choice of 0. For example, if only setMinAge(20) is called, maxAge still reads -1. Text
     * fields stay null.
     */
    public OpLikeStandardVo(){
        minAge = -1;
        maxAge = -1;
        minHeight = -1;
        maxHeight = -1;
        incomeType = -1;
        educationType = -1;
        workProCode = -1;
        workCityCode = -1;
        workAreaCode = -1;
        proCode = -1;
        cityCode = -1;
        areaCode = -1;
        maritalState = -1;
        fertilityState = -1;
        smokeState = -1;
        alcoholState = -1;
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

    public int getFertilityState() {
        return fertilityState;
    }

    public void setFertilityState(int fertilityState) {
        this.fertilityState = fertilityState;
    }

    public int getSmokeState() {
        return smokeState;
    }

    public void setSmokeState(int smokeState) {
        this.smokeState = smokeState;
    }

    public int getAlcoholState() {
        return alcoholState;
    }

    public void setAlcoholState(int alcoholState) {
        this.alcoholState = alcoholState;
    }

    public String getAgeDesc() {
        return ageDesc;
    }

    public void setAgeDesc(String ageDesc) {
        this.ageDesc = ageDesc;
    }

    public String getHeightDesc() {
        return heightDesc;
    }

    public void setHeightDesc(String heightDesc) {
        this.heightDesc = heightDesc;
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

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getMaritalDesc() {
        return maritalDesc;
    }

    public void setMaritalDesc(String maritalDesc) {
        this.maritalDesc = maritalDesc;
    }

    public String getFertilityDesc() {
        return fertilityDesc;
    }

    public void setFertilityDesc(String fertilityDesc) {
        this.fertilityDesc = fertilityDesc;
    }

    public String getSmokeDesc() {
        return smokeDesc;
    }

    public void setSmokeDesc(String smokeDesc) {
        this.smokeDesc = smokeDesc;
    }

    public String getAlcoholDesc() {
        return alcoholDesc;
    }

    public void setAlcoholDesc(String alcoholDesc) {
        this.alcoholDesc = alcoholDesc;
    }

    public String getIncomeDesc() {
        return incomeDesc;
    }

    public void setIncomeDesc(String incomeDesc) {
        this.incomeDesc = incomeDesc;
    }

    /**
     * Serializes the argument, not this instance, so a.toJson(b) returns the JSON of b, and
     * passing null yields the Gson text "null". Under Gson's default settings null strings are
     * left out while -1 integers are written, so an untouched object produces only the integer
     * keys, each set to -1.
     */
    public  String toJson(OpLikeStandardVo vo){
        Gson serializer = new Gson();
        String jsonStr = serializer.toJson(vo);
        Logutil.printD("jsonStr:" + jsonStr);
        return jsonStr;
    }
}
