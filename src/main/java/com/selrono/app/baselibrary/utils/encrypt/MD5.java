package com.selrono.app.baselibrary.utils.encrypt;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /**
     * The text a verification-code request signs: mobile, random string, time and country code
     * joined with "&". The caller sends the upper-case MD5 of it.
     */
    public static String getSign(String mobile, String randStr, long time, int countryCode) {
        return mobile + "&" + randStr + "&" + time + "&" + countryCode;
    }

    /**
     * MD5 of the bytes as 32 lower-case hex digits.
     */
    public static String getMessageDigest(byte[] buffer) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(buffer);
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
