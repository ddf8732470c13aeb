/*
 * Extends UserLoginModel with one list of RegisterProcess entries, stored and returned by
 * reference and null until set.
 */
package com.selrono.app.xtt.model;

import java.util.ArrayList;

public class RegisterUserModel extends UserLoginModel {
    private ArrayList<RegisterProcess> hasOpenList;

    public ArrayList<RegisterProcess> getHasOpenList() {
        return hasOpenList;
    }

    public void setHasOpenList(ArrayList<RegisterProcess> hasOpenList) {
        this.hasOpenList = hasOpenList;
    }
}
