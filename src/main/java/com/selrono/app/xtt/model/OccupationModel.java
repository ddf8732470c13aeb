/*
 * A first-level occupation: its name and its list of second-level occupations.
 */
package com.selrono.app.xtt.model;

import java.util.ArrayList;

/**
 * A first-level occupation with its second-level ones.
 */
public class OccupationModel {
    private String name;
    /**
     * No initial value, so this stays null until setData or deserialization fills it.
     */
    private ArrayList<OccupationDataModel> data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setData(ArrayList<OccupationDataModel> data) {
        this.data = data;
    }

    /**
     * Returns the name, which is what the picker's first wheel shows.
     */
    public String getPickerViewText() {
        return name;
    }
}
