package com.selrono.app.xtt.model;

/**
 * A config option shown as a label: the option itself plus its index in the shown list
 * (position), which the label view's setSelects takes back.
 */
public class HobbyModel extends SelectModel {
    private int position;
    private String imageUrl;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String getPosImageUrl() {
        return imageUrl;
    }

    public void setPosImageUrl(String posImageUrl) {
        this.imageUrl = posImageUrl;
    }
}
