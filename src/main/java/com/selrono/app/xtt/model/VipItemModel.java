/*
 * Describes one purchasable VIP item as a bean of id, amounts, duration and remark, with plain
 * getters and setters. It has no toString, so printing it gives Object's default class-and-hash
 * form.
 */
package com.selrono.app.xtt.model;

import java.math.BigDecimal;

public class VipItemModel {
    private long itemId;
    /**
     * Amounts are BigDecimal, whose equals also compares scale: 1.0 and 1.00 are unequal, while
     * compareTo returns 0 for them.
     */
    private BigDecimal rmb;
    private BigDecimal unitRmb;
    private String time;
    /**
     * dateNum and dateUnit are separate fields, and the class does not combine them.
     */
    private int dateNum;
    private String dateUnit;
    private String remark;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(final long itemId) {
        this.itemId = itemId;
    }

    public BigDecimal getRmb() {
        return rmb;
    }

    public void setRmb(final BigDecimal rmb) {
        this.rmb = rmb;
    }

    public BigDecimal getUnitRmb() {
        return unitRmb;
    }

    public void setUnitRmb(final BigDecimal unitRmb) {
        this.unitRmb = unitRmb;
    }

    public String getTime() {
        return time;
    }

    public void setTime(final String time) {
        this.time = time;
    }

    public int getDateNum() {
        return dateNum;
    }

    public void setDateNum(final int dateNum) {
        this.dateNum = dateNum;
    }

    public String getDateUnit() {
        return dateUnit;
    }

    public void setDateUnit(final String dateUnit) {
        this.dateUnit = dateUnit;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }
}
