/*
 * Holds two long counters, people and floating, which start at 0 and are read and written only
 * through plain accessors.
 */
package com.selrono.app.xtt.model;

public class RegisterPeople {
    // 注册的人数
    private long people;
    // 漂流瓶
    private long floating;

    public long getPeople() {
        return people;
    }

    public void setPeople(long people) {
        this.people = people;
    }

    public long getFloating() {
        return floating;
    }

    public void setFloating(long floating) {
        this.floating = floating;
    }
}
