/*
 * A mutable bean for the recommend filter: bounds for age and height, eight single-choice
 * criteria, and a work place and a home place. Each place is kept as province, city and district
 * codes next to its display text. Every field is a plain get/set pair with no checks. The setters
 * take any value, including a minimum above its maximum, so whoever builds the request from this
 * bean must deal with that.
 */
package com.selrono.app.xtt.model;

/**
 * The recommend filter the user chose and keeps: ranges, places (codes and their text) and
 * single choices. 0 means no limit.
 */
public class MyScreenVo {
    /**
     * Ages in years. A 0 on either side leaves that side open; for example, minAge 25 with maxAge
     * 0 means 25 and up.
     */
    private int minAge;
    private int maxAge;
    /**
     * The same rule as the ages holds: a 0 bound means that side has no limit.
     */
    private int minHeight;
    private int maxHeight;
    // 体型
    private int shapeType;
    // 月收入
    private int incomeType;
    // 学历
    private int educationType;
    // 房产
    private int houseState;
    // 车产
    private int vehicleState;
    // 婚姻状况
    private int maritalType;
    // 抽烟
    private int smokeState;
    // 喝酒
    private int alcoholState;
    // 工作地
    private int workProCode;
    /**
     * Each code is 0 until a value is picked, and 0 means no limit, so a place can be narrowed to
     * province, city or district level.
     */
    private int workCityCode;
    private int workAreaCode;
    /**
     * The text shown for the chosen work place. Nothing here ties it to the three codes, so
     * whoever sets them must set it too.
     */
    private String workLocation;
    // 籍贯
    private int proCode;
    private int cityCode;
    private int areaCode;
    /**
     * The text shown for the chosen home place; like workLocation, it is kept separate from
     * proCode, cityCode and areaCode.
     */
    private String homeLocation;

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

    public int getShapeType() {
        return shapeType;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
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

    public int getHouseState() {
        return houseState;
    }

    public void setHouseState(int houseState) {
        this.houseState = houseState;
    }

    public int getVehicleState() {
        return vehicleState;
    }

    public void setVehicleState(int vehicleState) {
        this.vehicleState = vehicleState;
    }

    public int getMaritalType() {
        return maritalType;
    }

    public void setMaritalType(int maritalType) {
        this.maritalType = maritalType;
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

    public int getWorkProCode() {
        return workProCode;
    }

    /**
     * Setting the province alone leaves any earlier city and district codes as they were; callers
     * changing the place must reset those too.
     */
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

    public String getWorkLocation() {
        return workLocation;
    }

    public void setWorkLocation(String workLocation) {
        this.workLocation = workLocation;
    }

    public int getProCode() {
        return proCode;
    }

    /**
     * As with the work place, a new province code does not clear the old cityCode and areaCode.
     */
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

    public String getHomeLocation() {
        return homeLocation;
    }

    public void setHomeLocation(String homeLocation) {
        this.homeLocation = homeLocation;
    }
}
