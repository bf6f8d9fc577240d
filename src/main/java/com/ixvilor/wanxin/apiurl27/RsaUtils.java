package com.ixvilor.wanxin.apiurl27;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of TianXiaFenQi's personal fields (name, ID number) with the partner's public key.
 */
public class RsaUtils {
    // Public half (X.509, base64) of a 1024-bit pair made for this project.
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDQzCcVDibpawxFggy3e1lwYWom0XM5VqSMbtA4fUrw7E24AhITWk0Tk4zFbgZXHMl5WXYnHVtXbAwJ7oMXLHYvX/p5v4Os6fk+M++OL0M0Or9RtcplaJsX+nIcHEM/IWGet0+bXq75amPr4tDbYHPJb3SUdKOngpxYdtK6GoqDFQIDAQAB";

    /** RSA/ECB/PKCS1Padding, Base64 with line breaks (callers strip them). */
    public static String encrypt(String plain) throws Exception {
        byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
    }
}
