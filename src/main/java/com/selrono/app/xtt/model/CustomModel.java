package com.selrono.app.xtt.model;

/**
 * Content of a butler (customer service) message: its text and the butler's user id.
 */
public class CustomModel {
    private String text;
    private long userId;

    public String getText() {
        return text;
    }

    public long getUserId() {
        return userId;
    }
}
