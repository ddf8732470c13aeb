package com.selrono.app.xtt.network.model;

/**
 * A user offered on the first-like page after registering. selected is the page's own mark.
 */
public class RecommendLikeUserVo {
    private long userId;
    private String userName;
    private String face;
    private String birthDate;
    private String workAddress;
    private boolean selected;

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getFace() {
        return face;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
