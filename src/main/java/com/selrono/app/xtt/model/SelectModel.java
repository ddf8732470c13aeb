package com.selrono.app.xtt.model;

/**
 * One option of a picker: its code (pos), its text (detail) and an optional image.
 */
public class SelectModel {
    private int pos;
    private String detail;
    private String posImageUrl;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getPosImageUrl() {
        return posImageUrl;
    }

    /**
     * The text a picker shows for this option.
     */
    public String getPickerViewText() {
        return detail;
    }
}
