package com.selrono.app.xtt.model;

/**
 * A district of the region data file: {"name":..,"code":..}.
 */
public class NewAreaModel {
    private String name;
    private int code;

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public String getPickerViewText() {
        return name;
    }
}
