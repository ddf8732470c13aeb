package com.selrono.app.baselibrary.utils.encrypt;

public class Base64 {

    /**
     * Standard Base64 on one line.
     */
    public static String encodeToString(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
