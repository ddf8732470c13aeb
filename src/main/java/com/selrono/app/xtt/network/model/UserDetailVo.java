/*
 * Holds one user's detail fields, mostly pairs of an int type code and a text description, plus
 * free-text fields such as graduateSchool, occupation, sign and wechatNumber, and hobbies in two
 * forms. Setters store exactly what they are given, so no pair is kept in step and no code is
 * range-checked. Strings and the list start null and ints start 0 until set.
 */
package com.selrono.app.xtt.network.model;

import java.util.List;

public class UserDetailVo {
    /**
     * 0 until set; nothing here ties it to any other object's userId.
     */
    private long userId;
    /**
     * workAddress and nativePlace are text only here, while LikeStandardVo also carries numeric
     * codes for both.
     */
    private String workAddress;
    private String nativePlace;
    /**
     * Setting educationType does not update educationDesc, so both must be set together to stay
     * consistent.
     */
    private int educationType;
    private String educationDesc;
    /**
     * graduateSchool and undergraduateSchool are separate strings; either can be null while the
     * other is set.
     */
    private String graduateSchool;
    private String undergraduateSchool;
    private String occupation;
    /**
     * Follows the same code-plus-text pattern as education; the meanings of the int values are not
     * defined in this class.
     */
    private int incomeType;
    private String incomeDesc;
    /**
     * Named maritalType here but maritalState in LikeStandardVo, so copying between the two types
     * needs an explicit field-by-field mapping.
     */
    private int maritalType;
    private String maritalDesc;
    private int fertilityType;
    private String fertilityDesc;
    /**
     * planMarryDateType is an int code, not a date value; planMarryDateDesc holds its text.
     */
    private int planMarryDateType;
    private String planMarryDateDesc;
    /**
     * The vehicle, house, alcohol, smoke and pet pairs follow the same int-plus-desc pattern with
     * no default text, so a new object shows null descriptions.
     */
    private int vehicleType;
    private String vehicleDesc;
    private int houseType;
    private String houseDesc;
    private int alcoholType;
    private String alcoholDesc;
    private int smokeType;
    private String smokeDesc;
    private int petType;
    private String petDesc;
    /**
     * hobbys is a single string and hobbyList a list; neither setter updates the other, so what
     * callers see depends on which one they read.
     */
    private String hobbys;
    private List<String> hobbyList;
    /**
     * Null until set, with no length or format check.
     */
    private String sign;
    /**
     * Stored as given, with no format check.
     */
    private String wechatNumber;
    /**
     * shapeType and shapeDesc behave like the other pairs: 0 and null until set.
     */
    private int shapeType;
    private String shapeDesc;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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

    public String getGraduateSchool() {
        return graduateSchool;
    }

    public void setGraduateSchool(String graduateSchool) {
        this.graduateSchool = graduateSchool;
    }

    public String getUndergraduateSchool() {
        return undergraduateSchool;
    }

    public void setUndergraduateSchool(String undergraduateSchool) {
        this.undergraduateSchool = undergraduateSchool;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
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

    public int getMaritalType() {
        return maritalType;
    }

    public void setMaritalType(int maritalType) {
        this.maritalType = maritalType;
    }

    public String getMaritalDesc() {
        return maritalDesc;
    }

    public void setMaritalDesc(String maritalDesc) {
        this.maritalDesc = maritalDesc;
    }

    public int getFertilityType() {
        return fertilityType;
    }

    public void setFertilityType(int fertilityType) {
        this.fertilityType = fertilityType;
    }

    public String getFertilityDesc() {
        return fertilityDesc;
    }

    public void setFertilityDesc(String fertilityDesc) {
        this.fertilityDesc = fertilityDesc;
    }

    public int getPlanMarryDateType() {
        return planMarryDateType;
    }

    public void setPlanMarryDateType(int planMarryDateType) {
        this.planMarryDateType = planMarryDateType;
    }

    public String getPlanMarryDateDesc() {
        return planMarryDateDesc;
    }

    public void setPlanMarryDateDesc(String planMarryDateDesc) {
        this.planMarryDateDesc = planMarryDateDesc;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleDesc() {
        return vehicleDesc;
    }

    public void setVehicleDesc(String vehicleDesc) {
        this.vehicleDesc = vehicleDesc;
    }

    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    public String getHouseDesc() {
        return houseDesc;
    }

    public void setHouseDesc(String houseDesc) {
        this.houseDesc = houseDesc;
    }

    public int getAlcoholType() {
        return alcoholType;
    }

    public void setAlcoholType(int alcoholType) {
        this.alcoholType = alcoholType;
    }

    public String getAlcoholDesc() {
        return alcoholDesc;
    }

    public void setAlcoholDesc(String alcoholDesc) {
        this.alcoholDesc = alcoholDesc;
    }

    public int getSmokeType() {
        return smokeType;
    }

    public void setSmokeType(int smokeType) {
        this.smokeType = smokeType;
    }

    public String getSmokeDesc() {
        return smokeDesc;
    }

    public void setSmokeDesc(String smokeDesc) {
        this.smokeDesc = smokeDesc;
    }

    public int getPetType() {
        return petType;
    }

    public void setPetType(int petType) {
        this.petType = petType;
    }

    public String getPetDesc() {
        return petDesc;
    }

    public void setPetDesc(String petDesc) {
        this.petDesc = petDesc;
    }

    public String getHobbys() {
        return hobbys;
    }

    public void setHobbys(String hobbys) {
        this.hobbys = hobbys;
    }

    public List<String> getHobbyList() {
        return hobbyList;
    }

    /**
     * Stores the reference it is given, so later changes to the caller's list show up here.
     */
    public void setHobbyList(List<String> hobbyList) {
        this.hobbyList = hobbyList;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getWechatNumber() {
        return wechatNumber;
    }

    public void setWechatNumber(String wechatNumber) {
        this.wechatNumber = wechatNumber;
    }

    public int getShapeType() {
        return shapeType;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    public String getShapeDesc() {
        return shapeDesc;
    }

    public void setShapeDesc(String shapeDesc) {
        this.shapeDesc = shapeDesc;
    }
}
