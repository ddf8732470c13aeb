/*
 * Holds one user's detailed profile as a plain mutable bean: every field is private and is reached
 * only through a matching getter and setter that store or return the value with no checks or
 * conversion. Most attributes come as a pair of an int code and a String description, and nothing
 * in the class ties the two together, so callers must set both. The only logic is toString, which
 * builds a debug string from some of the fields.
 */
package com.selrono.app.xtt.model;

import com.selrono.app.xtt.network.model.SelectHobby;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * No constructor is declared, so the implicit no-argument one leaves the int fields at 0, userId
 * at 0, and every reference field, including the list and the map, at null until a setter runs.
 */
public class UserDetailModel {
    /**
     * 0 is both the default and a value a caller may set, so a 0 here cannot by itself tell
     * whether the id was ever assigned.
     */
    private long userId;
    private String workAddress;//工作所在地
    private String nativePlace;//籍贯
            //--------- 学历 教育 ----------
    private int educationType;// 学历类型
    /**
     * Read this together with educationType: changing the code through setEducationType leaves
     * this text as it was, and the same holds for every other Type and Desc pair below.
     */
    private String educationDesc;// 学历类型描述
    private String graduateSchool;// 研究生学校
    private String undergraduateSchool;// 本科学校
            //--------- 个人资料 ----------
    private String occupation;//职业
    private String corporateName;//公司
    /**
     * Int codes such as this one have no range check, so any int, negative values included, is
     * stored as given.
     */
    private int incomeType;//月收入类型
    private String incomeDesc;//月收入描述
    private int maritalType;//婚姻状况
    private String maritalDesc;//婚姻状况描述
    private int fertilityType;//是否想要生育
    private String fertilityDesc;//否想要生育描述
    private int planMarryDateType;//计划婚期类型
    private String planMarryDateDesc;//计划婚期描述
    private int vehicleType;//有无车
    private String vehicleDesc;//有无车描述
    private int houseType;//有无房
    private String houseDesc;//有无房描述
            //--------- 身高 ----------
    private int shapeType;//身高类型
    private String shapeDesc;//身高描述
            //--------- 习惯 ----------
    private int alcoholType;//饮酒类型
    private int smokeType;//吸烟类型
    private int petType;//宠物类型
    /**
     * hobbys and hobbyList are separate fields, and setting one leaves the other unchanged, so
     * code that reads both must fill both.
     */
    private String hobbys;//爱好
    /**
     * Held as a concrete ArrayList and returned by reference, so adding to the list obtained from
     * getHobbyList changes this model's state directly.
     */
    private ArrayList<String> hobbyList;
    private String alcoholDesc;//饮酒类型
    private String smokeDesc;////吸烟描述
    private String petDesc;//宠物描述

    /**
     * Stored as given with no length or content check, like every other String field here.
     */
    private String sign;//用户签名
    private String wechatNumber;
    /**
     * Keys are boxed Byte values, so a lookup must use a Byte. For example, getHobbyMap().get(1)
     * boxes 1 as an Integer, which never equals a Byte, and so returns null, while get((byte) 1)
     * finds the entry for key 1.
     */
    private HashMap<Byte, ArrayList<SelectHobby>> hobbyMap;
    public long getUserId() {
        return userId;
    }

    /**
     * The final modifier on the parameter only stops reassignment inside the setter; it puts no
     * limit on the value.
     */
    public void setUserId(final long userId) {
        this.userId = userId;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(final String workAddress) {
        this.workAddress = workAddress;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(final String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public int getEducationType() {
        return educationType;
    }

    public void setEducationType(final int educationType) {
        this.educationType = educationType;
    }

    public String getEducationDesc() {
        return educationDesc;
    }

    public void setEducationDesc(final String educationDesc) {
        this.educationDesc = educationDesc;
    }

    public String getGraduateSchool() {
        return graduateSchool;
    }

    public void setGraduateSchool(final String graduateSchool) {
        this.graduateSchool = graduateSchool;
    }

    public String getUndergraduateSchool() {
        return undergraduateSchool;
    }

    public void setUndergraduateSchool(final String undergraduateSchool) {
        this.undergraduateSchool = undergraduateSchool;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(final String occupation) {
        this.occupation = occupation;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(final String corporateName) {
        this.corporateName = corporateName;
    }

    public int getIncomeType() {
        return incomeType;
    }

    public void setIncomeType(final int incomeType) {
        this.incomeType = incomeType;
    }

    public String getIncomeDesc() {
        return incomeDesc;
    }

    public void setIncomeDesc(final String incomeDesc) {
        this.incomeDesc = incomeDesc;
    }

    public int getMaritalType() {
        return maritalType;
    }

    public void setMaritalType(final int maritalType) {
        this.maritalType = maritalType;
    }

    public String getMaritalDesc() {
        return maritalDesc;
    }

    public void setMaritalDesc(final String maritalDesc) {
        this.maritalDesc = maritalDesc;
    }

    public int getFertilityType() {
        return fertilityType;
    }

    public void setFertilityType(final int fertilityType) {
        this.fertilityType = fertilityType;
    }

    public String getFertilityDesc() {
        return fertilityDesc;
    }

    public void setFertilityDesc(final String fertilityDesc) {
        this.fertilityDesc = fertilityDesc;
    }

    public int getPlanMarryDateType() {
        return planMarryDateType;
    }

    public void setPlanMarryDateType(final int planMarryDateType) {
        this.planMarryDateType = planMarryDateType;
    }

    public String getPlanMarryDateDesc() {
        return planMarryDateDesc;
    }

    public void setPlanMarryDateDesc(final String planMarryDateDesc) {
        this.planMarryDateDesc = planMarryDateDesc;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(final int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleDesc() {
        return vehicleDesc;
    }

    public void setVehicleDesc(final String vehicleDesc) {
        this.vehicleDesc = vehicleDesc;
    }

    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(final int houseType) {
        this.houseType = houseType;
    }

    public String getHouseDesc() {
        return houseDesc;
    }

    public void setHouseDesc(final String houseDesc) {
        this.houseDesc = houseDesc;
    }

    public int getShapeType() {
        return shapeType;
    }

    public void setShapeType(final int shapeType) {
        this.shapeType = shapeType;
    }

    public String getShapeDesc() {
        return shapeDesc;
    }

    public void setShapeDesc(final String shapeDesc) {
        this.shapeDesc = shapeDesc;
    }

    public int getAlcoholType() {
        return alcoholType;
    }

    public void setAlcoholType(final int alcoholType) {
        this.alcoholType = alcoholType;
    }

    public int getSmokeType() {
        return smokeType;
    }

    public void setSmokeType(final int smokeType) {
        this.smokeType = smokeType;
    }

    public int getPetType() {
        return petType;
    }

    public void setPetType(final int petType) {
        this.petType = petType;
    }

    public String getHobbys() {
        return hobbys;
    }

    public void setHobbys(final String hobbys) {
        this.hobbys = hobbys;
    }

    public ArrayList<String> getHobbyList() {
        return hobbyList;
    }

    public void setHobbyList(final ArrayList<String> hobbyList) {
        this.hobbyList = hobbyList;
    }

    public String getAlcoholDesc() {
        return alcoholDesc;
    }

    public void setAlcoholDesc(final String alcoholDesc) {
        this.alcoholDesc = alcoholDesc;
    }

    public String getSmokeDesc() {
        return smokeDesc;
    }

    public void setSmokeDesc(final String smokeDesc) {
        this.smokeDesc = smokeDesc;
    }

    public String getPetDesc() {
        return petDesc;
    }

    public void setPetDesc(final String petDesc) {
        this.petDesc = petDesc;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(final String sign) {
        this.sign = sign;
    }

    public String getWechatNumber() {
        return wechatNumber;
    }

    public void setWechatNumber(final String wechatNumber) {
        this.wechatNumber = wechatNumber;
    }

    /**
     * Returns the map itself, not a copy, and returns null when setHobbyMap has not been called,
     * so callers must check before iterating.
     */
    public HashMap<Byte, ArrayList<SelectHobby>> getHobbyMap() {
        return hobbyMap;
    }

    /**
     * Stores the caller's map reference, so later changes the caller makes to that map show up
     * here too.
     */
    public void setHobbyMap(final HashMap<Byte, ArrayList<SelectHobby>> hobbyMap) {
        this.hobbyMap = hobbyMap;
    }

    @Override
    public String toString() {
        // Concatenates fields in declaration order and wraps String values in single quotes, so a
        // null String prints as 'null' in quotes. hobbyList prints through ArrayList's own
        // toString, such as [a, b]. corporateName, the shape fields, the alcohol, smoke and pet
        // descriptions, wechatNumber and hobbyMap are not included.
        return "UserDetailModel{" +
                "userId=" + userId +
                ", workAddress='" + workAddress + '\'' +
                ", nativePlace='" + nativePlace + '\'' +
                ", educationType=" + educationType +
                ", educationDesc='" + educationDesc + '\'' +
                ", graduateSchool='" + graduateSchool + '\'' +
                ", undergraduateSchool='" + undergraduateSchool + '\'' +
                ", occupation='" + occupation + '\'' +
                ", incomeType=" + incomeType +
                ", incomeDesc='" + incomeDesc + '\'' +
                ", maritalType=" + maritalType +
                ", maritalDesc='" + maritalDesc + '\'' +
                ", fertilityType=" + fertilityType +
                ", fertilityDesc='" + fertilityDesc + '\'' +
                ", planMarryDateType=" + planMarryDateType +
                ", planMarryDateDesc='" + planMarryDateDesc + '\'' +
                ", vehicleType=" + vehicleType +
                ", vehicleDesc='" + vehicleDesc + '\'' +
                ", houseType=" + houseType +
                ", houseDesc='" + houseDesc + '\'' +
                ", alcoholType=" + alcoholType +
                ", smokeType=" + smokeType +
                ", petType=" + petType +
                ", hobbys='" + hobbys + '\'' +
                ", hobbyList=" + hobbyList +
                ", sign='" + sign + '\'' +
                '}';
    }
}
