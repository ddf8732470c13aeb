/*
 * Holds a single integer read value behind a getter and setter.
 */
package com.selrono.app.xtt.model.chat;

public class VoiceChatReadModel {

    private int read;

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }
}
