/*
 * Hashes text with MD5 and writes the 16-byte digest out as lower-case hexadecimal.
 */
package com.test.chitusdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /**
     * The lower-case hex MD5 of the string's UTF-8 bytes.
     */
    public static String md5encode(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0 to 255 and %02x pads it to two
                // digits, so a byte of 10 gives "0a", -1 gives "ff", and the result is 32
                // characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is an algorithm every Java platform must provide, so this checked exception is
            // rethrown unchecked instead of being declared to callers.
            throw new IllegalStateException(e);
        }
    }
}
