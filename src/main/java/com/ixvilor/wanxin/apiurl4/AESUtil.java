package com.ixvilor.wanxin.apiurl4;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the phone number for the QHT backend: AES/ECB/PKCS5Padding with the key agreed with that
 * backend, Base64 without line breaks.
 */
public class AESUtil {
    private static final String KEY = "Qh5tK8nWz2Lp7Rv4";

    public static String encrypt(String content) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
