/*
 * Holds a set of filter criteria and turns it into JSON with Gson: body shape, height and age
 * ranges, income, two location triples, education, vehicle, house, marital, smoking and drinking
 * codes. The class has no constructor, so every integer starts at 0, and an untouched filter
 * serializes every key with the value 0. Callers set the fields they want and then call toJson.
 */
package com.selrono.app.xtt.model;

import com.selrono.app.baselibrary.utils.Logutil;

import com.google.gson.Gson;

public class ScreenVo{
    //体型
    private int shapeType;
    //身高
    private int minHeight;
    /**
     * Height and age are min/max pairs; nothing here checks that a minimum stays at or below its
     * maximum.
     */
    private int maxHeight;
    //交友年龄范围
    private int minAge;
    private int maxAge;
    //月收入
    private int incomeType;
    /**
     * The work triple and the proCode/cityCode/areaCode triple below are independent of each
     * other, and no code checks one against the other.
     */
    private int workProCode;
    private int workCityCode;
    private int workAreaCode;
    //籍贯
    private int proCode;
    private int cityCode;
    private int areaCode;
    //学历要求
    private int educationType;
    //车产要求
    private int vehicleState;
    //房产要求
    private int houseState;
    //婚姻状况
    private int maritalType;
    //抽烟
    private int smokeState;
    //喝酒
    private int alcoholState;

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
    public int getIncomeType() {
        return incomeType;
    }

    public void setIncomeType(int incomeType) {
        this.incomeType = incomeType;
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
    public int getEducationType() {
        return educationType;
    }

    public void setEducationType(int educationType) {
        this.educationType = educationType;
    }
    public int getVehicleState() {
        return vehicleState;
    }

    public void setVehicleState(int vehicleState) {
        this.vehicleState = vehicleState;
    }
    public int getHouseState() {
        return houseState;
    }

    public void setHouseState(int houseState) {
        this.houseState = houseState;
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

    /**
     * Serializes the argument rather than this object, so the receiver only supplies the method,
     * and the JSON is written to the debug log before it is returned. Every field is an int, so
     * each key is present in the output even when it was never set.
     */
    public  String toJson(ScreenVo vo){
        Gson serializer = new Gson();
        String jsonStr = serializer.toJson(vo);
        Logutil.printD("jsonStr:" + jsonStr);
        return jsonStr;
    }
}
