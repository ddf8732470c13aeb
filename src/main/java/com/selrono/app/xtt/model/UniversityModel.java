/*
 * Wraps one list of maps, each from a string key to a string array. The field is package-private,
 * and the accessors share the stored reference.
 */
package com.selrono.app.xtt.model;

import java.util.ArrayList;
import java.util.HashMap;

public class UniversityModel {
    ArrayList<HashMap<String, String[]>> campus;

    public void setCampus(ArrayList<HashMap<String, String[]>> campus) {
        this.campus = campus;
    }

    public ArrayList<HashMap<String, String[]>> getCampus() {
        return campus;
    }
}
