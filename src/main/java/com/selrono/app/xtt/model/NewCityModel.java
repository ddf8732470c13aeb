/*
 * A city in the region data, holding its name, its code and its list of districts.
 */
package com.selrono.app.xtt.model;

import java.util.ArrayList;

/**
 * A city of the region data file: {"name":..,"code":..,"areaList":[NewAreaModel...]}.
 */
public class NewCityModel {
    private String name;
    private int code;
    /**
     * Starts as an empty list, so a fresh object's getAreaList never returns null. With no setter,
     * the list is filled by deserialization or by adding to the returned list.
     */
    private ArrayList<NewAreaModel> areaList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ArrayList<NewAreaModel> getAreaList() {
        return areaList;
    }

    /**
     * Returns the name, which is the text a picker wheel shows for this city.
     */
    public String getPickerViewText() {
        return name;
    }
}
