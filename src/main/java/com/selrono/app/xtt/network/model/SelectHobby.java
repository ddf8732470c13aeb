/*
 * A mutable hobby tag: every field has a setter, so a caller can build a tag or switch it on and
 * off locally.
 */
package com.selrono.app.xtt.network.model;

/**
 * One hobby tag of a user: selected is 1 when it is on.
 */
public class SelectHobby {
    private long id;
    private String name;
    /**
     * An int rather than a boolean, so it is compared with 1 instead of being tested directly.
     */
    private int selected;
    private long userId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
