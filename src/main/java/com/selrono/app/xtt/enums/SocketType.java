package com.selrono.app.xtt.enums;

/**
 * The command code (a SocketEnum type) every COMMAND message's content carries.
 */
public class SocketType {
    private int socketType;

    public int getSocketType() {
        return socketType;
    }
}
