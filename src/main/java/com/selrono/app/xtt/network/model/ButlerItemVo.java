/*
 * Mutable holder for one item record: an id, two double amounts, an int count and a unit string,
 * each behind an unchecked getter and setter.
 */
package com.selrono.app.xtt.network.model;

public class ButlerItemVo {
    private long itemId;
    /**
     * Held as double, so amounts can carry binary rounding error; no relation between rmb, unitRmb
     * and butlers is computed or checked here.
     */
    private double rmb;
    private double unitRmb;
    private int butlers;
    private String butlerUnit;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public double getRmb() {
        return rmb;
    }

    public void setRmb(double rmb) {
        this.rmb = rmb;
    }

    public double getUnitRmb() {
        return unitRmb;
    }

    public void setUnitRmb(double unitRmb) {
        this.unitRmb = unitRmb;
    }

    public int getButlers() {
        return butlers;
    }

    public void setButlers(int butlers) {
        this.butlers = butlers;
    }

    public String getButlerUnit() {
        return butlerUnit;
    }

    public void setButlerUnit(String butlerUnit) {
        this.butlerUnit = butlerUnit;
    }
}
