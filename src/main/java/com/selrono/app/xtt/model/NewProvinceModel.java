/*
 * The top of the region data: a province's name, code and cities, each city holding its own
 * districts.
 */
package com.selrono.app.xtt.model;

import java.util.ArrayList;

/**
 * A province of the region data file, which is a JSON array of
 * {"name":..,"code":..,"cityList":[NewCityModel...]}.
 */
public class NewProvinceModel {
    private String name;
    private int code;
    /**
     * Starts empty, so getCityList is non-null for a fresh object; setCityList can still replace
     * it, even with null.
     */
    private ArrayList<NewCityModel> cityList = new ArrayList<>();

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

    public ArrayList<NewCityModel> getCityList() {
        return cityList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here too.
     */
    public void setCityList(ArrayList<NewCityModel> cityList) {
        this.cityList = cityList;
    }

    public String getPickerViewText() {
        return name;
    }
}
