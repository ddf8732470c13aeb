package com.selrono.app.baselibrary.utils.encrypt;

import com.selrono.app.baselibrary.constant.Constant;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with 16-character keys and IVs from the settings file; ciphertext travels as
 * standard Base64 on one line. Requests use the REQUEST pair, answers the RESPONSE pair.
 */
public class AESUtil {

    public static final String REQUEST_KEY = Constant.SETTINGS.getProperty("aes.request.key");
    public static final String REQUEST_IV = Constant.SETTINGS.getProperty("aes.request.iv");
    public static final String RESPONSE_KEY = Constant.SETTINGS.getProperty("aes.response.key");
    public static final String RESPONSE_IV = Constant.SETTINGS.getProperty("aes.response.iv");

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public static String encrypt(String content, String key, String iv) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(content.getBytes(StandardCharsets.UTF_8));
            return java.util.Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES encrypt failed", e);
        }
    }

    /**
     * Text that is not Base64 AES ciphertext made with this key and IV throws
     * IllegalArgumentException, so the request that read it fails.
     */
    public static String decrypt(String content, String key, String iv) {
        if (content == null || content.trim().isEmpty()) {
            throw new IllegalArgumentException("empty text is not ciphertext");
        }
        try {
            byte[] in = java.util.Base64.getDecoder().decode(content.trim());
            return new String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(in), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("text is not ciphertext of this key", e);
        }
    }

    private static Cipher cipher(int mode, String key, String iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
