/*
 * Returns the lowercase hex MD5 of the string's bytes in the platform default charset. Null input,
 * or MD5 being unavailable, gives an empty string.
 */
package com.baidu.waimai.rider.base.dialog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
    public static String toMd5(String str) {
        String result = "";
        if (!(str == null || str.getBytes() == null)) {
            try {
                MessageDigest instance = MessageDigest.getInstance("MD5");
                instance.reset();
                instance.update(str.getBytes());
                byte[] digest = instance.digest();
                if (digest != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (byte b : digest) {
                        // Masking with 255 maps the signed byte to 0..255, and the loop pads
                        // one-digit values. For example, byte -1 gives ff and byte 10 gives a,
                        // then 0a, so the 16-byte digest always yields 32 characters.
                        String toHexString = Integer.toHexString(b & 255);
                        while (toHexString.length() < 2) {
                            toHexString = "0".concat(toHexString);
                        }
                        stringBuilder.append(toHexString);
                    }
                    result = stringBuilder.toString();
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return "";
            }
        }
        return result;
    }
}
