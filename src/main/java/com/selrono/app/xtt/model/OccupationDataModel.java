package com.selrono.app.xtt.model;

/**
 * A second-level occupation, shown on the picker's second wheel.
 */
public class OccupationDataModel {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPickerViewText() {
        return name;
    }
}
