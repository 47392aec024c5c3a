package com.chinaums.mpos.net;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the maker's security library, which can't be had here. It encrypts with AES under a
 * key derived from the time (the first 16 bytes of the SHA-256 of its decimal form); the real
 * library's algorithm and keys are not known.
 */
public final class MposLib {

    /** Encrypts data under a key derived from time, and returns the cipher text as upper-case hex. */
    public static String a(String data, long time) throws Exception {
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(Long.toString(time).getBytes(StandardCharsets.US_ASCII)), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
