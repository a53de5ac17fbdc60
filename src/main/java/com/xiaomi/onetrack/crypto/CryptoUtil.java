/*
 * Computes message digests of text as lowercase hex strings. Each of the four public methods
 * passes a fixed algorithm name to one private helper. The helper encodes the text as UTF-8,
 * digests it and writes each byte as two hex digits. Any failure is logged and returned as an
 * empty string instead of an exception.
 */
package com.xiaomi.onetrack.crypto;

import com.xiaomi.onetrack.util.LogUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 摘要计算
 */
public class CryptoUtil {
    private static final String TAG = "CryptoUtil";

    /**
     * MD5摘要
     *
     * @param text 文本
     * @return 小写十六进制摘要
     */
    public static String hashC(String text) {
        return hash("MD5", text);
    }

    /**
     * SHA-1摘要
     *
     * @param text 文本
     * @return 小写十六进制摘要
     */
    public static String hashD(String text) {
        return hash("SHA-1", text);
    }

    /**
     * SHA-256摘要
     *
     * @param text 文本
     * @return 小写十六进制摘要
     */
    public static String hashE(String text) {
        return hash("SHA-256", text);
    }

    /**
     * SHA-512摘要
     *
     * @param text 文本
     * @return 小写十六进制摘要
     */
    public static String hashH(String text) {
        return hash("SHA-512", text);
    }

    private static String hash(String algorithm, String text) {
        try {
            // Null text throws NullPointerException here, and the catch below turns that into an
            // empty result as well.
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            // Each digest byte becomes two characters, so MD5's 16 bytes give a 32-character
            // string.
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // b & 0xff gives an int in 0..255, so byte -1 becomes 255 and prints as ff; %02x
                // pads 10 to 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtil.e(TAG, "hash failed: " + algorithm, e);
            return "";
        }
    }
}
