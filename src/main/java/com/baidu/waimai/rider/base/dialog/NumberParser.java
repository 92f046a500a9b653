/*
 * Parsing helpers that never throw; each one returns a fallback when the text is null or not a
 * number.
 */
package com.baidu.waimai.rider.base.dialog;

public final class NumberParser {

    public static int parseInt(String str) {
        // The range is the full int range, so nothing is clamped and bad text gives 0.
        return parseIntInRange(str, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    public static int parseIntInRange(String str, int defaultValue, int min, int max) {
        int val = defaultValue;
        try {
            val = Integer.parseInt(str);
        } catch (Exception ex) {
            // do nothing
        }

        // Clamping also applies to the default: text abc with default 0 and range 1 to 10 returns
        // 1.
        val = val < min ? min : (val > max ? max : val);
        return val;
    }

    public static float parseFloat(String str) {
        try {
            return Float.parseFloat(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A failed parse prints the stack trace and returns 0; the double and long helpers do the
        // same.
        return 0;
    }

    public static double parseDouble(String str) {
        try {
            return Double.parseDouble(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static long parseLong(String str) {
        try {
            return Long.parseLong(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

}
