package com.selrono.app.xtt.model;

/**
 * A school of the school data file, a JSON object whose values are arrays of {"name":..}.
 */
public class NewSchoolModel {
    private String name;

    public String getName() {
        return name;
    }

}
