/*
 * Wraps one ArrayList of VipItemModel under data; it is null until set, and the getter returns the
 * stored list itself.
 */
package com.selrono.app.xtt.network.model;

import com.selrono.app.xtt.model.VipItemModel;

import java.util.ArrayList;

public class VipItemResult {

    private ArrayList<VipItemModel> data;

    public ArrayList<VipItemModel> getData() {
        return data;
    }

    public void setData(ArrayList<VipItemModel> data) {
        this.data = data;
    }
}
