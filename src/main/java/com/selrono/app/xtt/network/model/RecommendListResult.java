/*
 * Pairs an ArrayList of RecommendModel entries with a hint string; both are null until set, and
 * the getter returns the stored list itself.
 */
package com.selrono.app.xtt.network.model;

import java.util.ArrayList;

public class RecommendListResult {

    private ArrayList<RecommendModel> users;

    private String hint;

    public ArrayList<RecommendModel> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<RecommendModel> users) {
        this.users = users;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
