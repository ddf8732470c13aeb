/*
 * Carries IM configuration values: an account type, a numeric app id, and certificate ids, one for
 * iOS and one for each of four Android device vendors. Every value is a plain number that stays at
 * Java's default 0 until set, and toString lists all of them in declaration order.
 */
package com.selrono.app.xtt.model;

/**
 * 腾讯 IM 通信数据实体类
 */
public class TXImModel {

    // 腾讯通信账户类型
    private int accountType;

    // 腾讯通信应用id
    private long sdkappid;

    // 腾讯ios证书id
    private int iosCertId;

    // 腾讯安卓vivo证书id
    private int androidVivoCertId;

    // 腾讯安卓华为证书
    private int androidHuaweiCertId;

    // 腾讯安卓小米证书
    private int androidXiaoMiCertId;

    // 腾讯安卓魅族证书
    private int androidMeizuCertId;


    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    /**
     * The app id is held as a long, while every other id here is an int; changing either type also
     * changes the signatures of the accessors that callers use.
     */
    public long getSdkappid() {
        return sdkappid;
    }

    public void setSdkappid(long sdkappid) {
        this.sdkappid = sdkappid;
    }

    public int getIosCertId() {
        return iosCertId;
    }

    public void setIosCertId(int iosCertId) {
        this.iosCertId = iosCertId;
    }

    public int getAndroidVivoCertId() {
        return androidVivoCertId;
    }

    public void setAndroidVivoCertId(int androidVivoCertId) {
        this.androidVivoCertId = androidVivoCertId;
    }

    public int getAndroidHuaweiCertId() {
        return androidHuaweiCertId;
    }

    public void setAndroidHuaweiCertId(int androidHuaweiCertId) {
        this.androidHuaweiCertId = androidHuaweiCertId;
    }

    public int getAndroidXiaoMiCertId() {
        return androidXiaoMiCertId;
    }

    public void setAndroidXiaoMiCertId(int androidXiaoMiCertId) {
        this.androidXiaoMiCertId = androidXiaoMiCertId;
    }

    public int getAndroidMeizuCertId() {
        return androidMeizuCertId;
    }

    public void setAndroidMeizuCertId(int androidMeizuCertId) {
        this.androidMeizuCertId = androidMeizuCertId;
    }

    /**
     * Prints all seven fields, so the output shows at once whether any id is still 0 because it
     * was never set.
     */
    @Override
    public String toString() {
        return "TXImModel{" +
                "accountType=" + accountType +
                ", sdkappid=" + sdkappid +
                ", iosCertId=" + iosCertId +
                ", androidVivoCertId=" + androidVivoCertId +
                ", androidHuaweiCertId=" + androidHuaweiCertId +
                ", androidXiaoMiCertId=" + androidXiaoMiCertId +
                ", androidMeizuCertId=" + androidMeizuCertId +
                '}';
    }
}
