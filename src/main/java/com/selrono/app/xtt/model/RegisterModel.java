/*
 * Collects the profile a user fills in during registration: an auth id, avatar and name, two
 * location triples, body, education, job, income, family and lifestyle codes, free-text schools,
 * hobbies, photos, a sign and contact ids, plus a nested preference object. Most text fields start
 * as empty strings, so they read as "" rather than null until a setter replaces them, while face,
 * userName and birthDate start null and every integer code starts at 0 because there is no
 * constructor. The nested preferences are created on first access through their getter, and
 * toString builds a partial text dump.
 */
package com.selrono.app.xtt.model;

public class RegisterModel {

    //认证id
    private long authId;
    //头像
    private String face;
    //昵称
    private String userName;
    //工作居住地
    private int workProCode;
    private int workCityCode;
    private int workAreaCode;
    /**
     * The proCode/cityCode/areaCode triple is kept apart from the work triple just above it, and
     * neither triple is checked for consistency; all six codes start at 0.
     */
    private int proCode;
    private int cityCode;
    private int areaCode;
    //出生日期
    private String birthDate;
    //身高
    private int height;
    //体型
    private int shapeType;
    //学历
    private int educationType;
    //毕业院校
    private String graduateSchool = "";
    //本科院校
    private String undergraduateSchool = "";
    //职业
    private String occupation = "";
    //收入
    private int incomeType;
    //公司名称
    private String corporateName = "";
    //婚史
    private int maritalType;
    //生育状态
    private int fertilityType;
    //计划结婚时间
    private int planMarryDateType;
    //车产
    private int vehicleType;
    //房产
    private int houseType;
    //爱好
    private String hobbys = "";
    //头像地址
    private String faceUrl = "";
    //照片地址
    private String photoList = "";
    //宣言
    private String sign = "";
    //喝酒
    private int alcoholType;
    //抽烟
    private int smokeType;
    //宠物
    private int petType;
    //微信
    private String wechat = "";
    //微信个人号
    private String wechatNumber = "";

    /**
     * Nested preference criteria. The field starts null and is filled in by its getter, so any
     * code that reads the field directly rather than through the getter can still see null.
     */
    private RegisterLikeStandardVo likeStandardVo;

    public long getAuthId() {
        return authId;
    }

    public void setAuthId(long authId) {
        this.authId = authId;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    /**
     * The birth date is held as a string and is neither parsed nor validated here.
     */
    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getShapeType() {
        return shapeType;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    public int getEducationType() {
        return educationType;
    }

    public void setEducationType(int educationType) {
        this.educationType = educationType;
    }

    public String getGraduateSchool() {
        return graduateSchool;
    }

    /**
     * The text setters store whatever they receive, including null, which replaces the
     * empty-string default the field started with.
     */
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

    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public int getMaritalType() {
        return maritalType;
    }

    public void setMaritalType(int maritalType) {
        this.maritalType = maritalType;
    }

    public int getFertilityType() {
        return fertilityType;
    }

    public void setFertilityType(int fertilityType) {
        this.fertilityType = fertilityType;
    }

    public int getPlanMarryDateType() {
        return planMarryDateType;
    }

    public void setPlanMarryDateType(int planMarryDateType) {
        this.planMarryDateType = planMarryDateType;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    /**
     * Hobbies and the photo list are each held as one string rather than a collection, and this
     * class never splits them into entries.
     */
    public String getHobbys() {
        return hobbys;
    }

    public void setHobbys(String hobbys) {
        this.hobbys = hobbys;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getPhotoList() {
        return photoList;
    }

    public void setPhotoList(String photoList) {
        this.photoList = photoList;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getAlcoholType() {
        return alcoholType;
    }

    public void setAlcoholType(int alcoholType) {
        this.alcoholType = alcoholType;
    }

    public int getSmokeType() {
        return smokeType;
    }

    public void setSmokeType(int smokeType) {
        this.smokeType = smokeType;
    }

    public int getPetType() {
        return petType;
    }

    public void setPetType(int petType) {
        this.petType = petType;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }
    public String getWechatNumber() {
        return wechatNumber;
    }

    public void setWechatNumber(String wechatNumber) {
        this.wechatNumber = wechatNumber;
    }

    /**
     * Builds an empty RegisterLikeStandardVo the first time it is called and keeps it, so later
     * calls return the same object and any changes made through it stay in this model. After
     * setLikeStandardVo(null), the next call builds a fresh empty one.
     */
    public RegisterLikeStandardVo getLikeStandardVo() {
        if(likeStandardVo == null){
            likeStandardVo = new RegisterLikeStandardVo();
        }
        return likeStandardVo;
    }

    /**
     * Stores the given reference as it is, so later changes to that object show up through
     * getLikeStandardVo.
     */
    public void setLikeStandardVo(RegisterLikeStandardVo likeStandardVo) {
        this.likeStandardVo = likeStandardVo;
    }

    /**
     * Starts the dump at the birth date and then lists the remaining profile codes and text
     * fields. authId, face, userName, the six location codes, corporateName and the nested
     * preferences are left out. Each text value is followed by a newline, so the result spans
     * several lines.
     */
    @Override
    public String toString() {
        return "RegisterModel{" +
                ", birth=" + birthDate +
                ", height=" + height +
                ", shapeType=" + shapeType +
                ", educationType=" + educationType +
                ", graduateSchool='" + graduateSchool + "\n" +
                ", undergraduateSchool='" + undergraduateSchool + "\n" +
                ", occupation='" + occupation + "\n" +
                ", incomeType=" + incomeType +
                ", maritalType=" + maritalType +
                ", fertilityType=" + fertilityType +
                ", planMarryDateType=" + planMarryDateType +
                ", vehicleType=" + vehicleType +
                ", houseType=" + houseType +
                ", hobbys='" + hobbys + "\n" +
                ", faceUrl='" + faceUrl + "\n" +
                ", photoList='" + photoList + "\n" +
                ", sign='" + sign + "\n" +
                ", alcoholType=" + alcoholType +
                ", smokeType=" + smokeType +
                ", petType=" + petType +
                ", wechat='" + wechat + "\n" +
                ", wechatNumber='" + wechatNumber + "\n" +
                '}';
    }
}
