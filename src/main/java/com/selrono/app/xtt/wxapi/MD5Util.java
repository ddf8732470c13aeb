package com.selrono.app.xtt.wxapi;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string as 32 lowercase hex digits.
 */
public class MD5Util {

    /**
     * origin is encoded with charsetname (the platform default when blank). A null origin gives "",
     * so two missing values compare equal.
     */
    public static String MD5Encode(String origin, String charsetname) {
        if (origin == null) return "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = (charsetname == null || charsetname.isEmpty())
                    ? origin.getBytes() : origin.getBytes(Charset.forName(charsetname));
            byte[] digest = md.digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
