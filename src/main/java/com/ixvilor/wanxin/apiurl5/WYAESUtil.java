package com.ixvilor.wanxin.apiurl5;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the phone number for the WY backend: AES/CBC/PKCS5Padding with the key and IV agreed
 * with that backend, Base64 without line breaks.
 */
public class WYAESUtil {
    private static final String KEY = "Wy3mR9xT6bQ1cV8k";
    private static final String IV = "n4Hs7Lf2Zd0Pq5Jw";

    public static String encrypt(String content) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
