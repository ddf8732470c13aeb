/*
 * Holds the app config: register steps, IM accounts, the feature switch, agreement and share
 * links, the default province, the option list behind each picker, and data files, each with a
 * remote URL and a local path. Apart from the school URL and the location, school, occupation and
 * vehicle local paths, which have setters, each field is read only. No field has an initial value,
 * so any field that is not filled stays null (lists included), or false for hasSwitch. Callers
 * must check these values before use.
 */
package com.selrono.app.xtt.model;

import java.util.ArrayList;

/**
 * The app config from api/global/config: register steps, IM ids, switches, links, the option
 * lists of every picker, and the data files (a remote URL and, once downloaded, a local path).
 */
public class ConfigModel {
    // 注册步骤
    private ArrayList<RegisterProcess> processList;
    // 注册人数
    private RegisterPeople registerPeople;
    // 腾讯 IM
    private TXImModel txImVo;
    // 游客 IM 账号
    private String visitorImId;
    /**
     * The visitor account's sign, paired with visitorImId.
     */
    private String visitorImSign;
    // VIP 功能开关
    private boolean hasSwitch;
    private String wechatAppId;
    // 用户协议
    private String protocolAddress;
    // 管家协议
    private String protocolButler;
    private String shareUrl;
    // 默认省份
    private String province;
    // 数据文件
    private String locationDataUrl;
    /**
     * Null until a caller stores the saved file's path through setLocationLocalUrl; nothing here
     * ties it to locationDataUrl.
     */
    private String locationLocalUrl;
    /**
     * Unlike the other data URLs, this one also has a setter, so callers can replace the school
     * file's remote address.
     */
    private String schoolDataUrl;
    private String schoolLocalUrl;
    private String occupationDataUrl;
    private String occupationLocalUrl;
    private String vehicleDataUrl;
    private String vehicleLocalUrl;
    // 选项列表
    private ArrayList<SelectModel> educationType;
    private ArrayList<SelectModel> incomeType;
    private ArrayList<SelectModel> maritalType;
    private ArrayList<SelectModel> fertilityType;
    private ArrayList<SelectModel> planMarryDateType;
    private ArrayList<SelectModel> vehicleType;
    private ArrayList<SelectModel> houseType;
    private ArrayList<SelectModel> smokeType;
    private ArrayList<SelectModel> alcoholType;
    private ArrayList<SelectModel> petType;
    private ArrayList<SelectModel> shapeMaleType;
    private ArrayList<SelectModel> shapeFemaleType;
    private ArrayList<SelectModel> hobbyMaleType;
    private ArrayList<SelectModel> hobbyFemaleType;
    private ArrayList<SelectModel> signType;
    /**
     * The reasons a report can give; reportType sits beside screenType and the other option lists
     * and is read through getReportType.
     */
    private ArrayList<SelectModel> reportType;
    private ArrayList<SelectModel> screenType;

    public ArrayList<RegisterProcess> getProcessList() {
        return processList;
    }

    public RegisterPeople getRegisterPeople() {
        return registerPeople;
    }

    public TXImModel getTxImVo() {
        return txImVo;
    }

    public String getVisitorImId() {
        return visitorImId;
    }

    public String getVisitorImSign() {
        return visitorImSign;
    }

    /**
     * Named isHasSwitch because the field itself is hasSwitch; it returns false when the flag was
     * never set.
     */
    public boolean isHasSwitch() {
        return hasSwitch;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }

    public String getProtocolAddress() {
        return protocolAddress;
    }

    public String getProtocolButler() {
        return protocolButler;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getProvince() {
        return province;
    }

    public String getLocationDataUrl() {
        return locationDataUrl;
    }

    public String getLocationLocalUrl() {
        return locationLocalUrl;
    }

    /**
     * Only the local path changes here, and locationDataUrl keeps its value. The same holds for
     * the occupation and vehicle paths.
     */
    public void setLocationLocalUrl(String locationLocalUrl) {
        this.locationLocalUrl = locationLocalUrl;
    }

    public String getSchoolDataUrl() {
        return schoolDataUrl;
    }

    public void setSchoolDataUrl(String schoolDataUrl) {
        this.schoolDataUrl = schoolDataUrl;
    }

    public String getSchoolLocalUrl() {
        return schoolLocalUrl;
    }

    public void setSchoolLocalUrl(String schoolLocalUrl) {
        this.schoolLocalUrl = schoolLocalUrl;
    }

    public String getOccupationDataUrl() {
        return occupationDataUrl;
    }

    public String getOccupationLocalUrl() {
        return occupationLocalUrl;
    }

    public void setOccupationLocalUrl(String occupationLocalUrl) {
        this.occupationLocalUrl = occupationLocalUrl;
    }

    public String getVehicleDataUrl() {
        return vehicleDataUrl;
    }

    public String getVehicleLocalUrl() {
        return vehicleLocalUrl;
    }

    public void setVehicleLocalUrl(String vehicleLocalUrl) {
        this.vehicleLocalUrl = vehicleLocalUrl;
    }

    public ArrayList<SelectModel> getEducationType() {
        return educationType;
    }

    public ArrayList<SelectModel> getIncomeType() {
        return incomeType;
    }

    public ArrayList<SelectModel> getMaritalType() {
        return maritalType;
    }

    public ArrayList<SelectModel> getFertilityType() {
        return fertilityType;
    }

    public ArrayList<SelectModel> getPlanMarryDateType() {
        return planMarryDateType;
    }

    public ArrayList<SelectModel> getVehicleType() {
        return vehicleType;
    }

    public ArrayList<SelectModel> getHouseType() {
        return houseType;
    }

    public ArrayList<SelectModel> getSmokeType() {
        return smokeType;
    }

    public ArrayList<SelectModel> getAlcoholType() {
        return alcoholType;
    }

    public ArrayList<SelectModel> getPetType() {
        return petType;
    }

    public ArrayList<SelectModel> getShapeMaleType() {
        return shapeMaleType;
    }

    public ArrayList<SelectModel> getShapeFemaleType() {
        return shapeFemaleType;
    }

    public ArrayList<SelectModel> getHobbyMaleType() {
        return hobbyMaleType;
    }

    public ArrayList<SelectModel> getHobbyFemaleType() {
        return hobbyFemaleType;
    }

    public ArrayList<SelectModel> getSignType() {
        return signType;
    }

    public ArrayList<SelectModel> getReportType() {
        return reportType;
    }

    public ArrayList<SelectModel> getScreenType() {
        return screenType;
    }
}
