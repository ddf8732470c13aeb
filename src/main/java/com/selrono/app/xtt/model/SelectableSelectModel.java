/*
 * A plain mutable option: every field has a setter, and nothing here keeps only one option of a
 * list checked, so callers must clear the others themselves.
 */
package com.selrono.app.xtt.model;

/**
 * One option of a single-choice list with its checked state.
 */
public class SelectableSelectModel {
    /**
     * pos is the option's code and detail its shown text.
     */
    private int pos;
    private String detail;
    private boolean selected;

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
