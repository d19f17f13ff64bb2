/*
 * Float parsing and printing via Float.valueOf and Float.toString, plus a try-style parse that
 * returns false instead of throwing.
 */
package com.aspose.email.ms.System;

public class FloatConverter {
    public static float parseFloat(String strVal) {
        return Float.valueOf(strVal);
    }

    public static String floatToString(float x) {
        return Float.toString(x);
    }

    /**
     * result[0] is written only on success; null or malformed text yields false.
     */
    public static boolean tryParseFloat(String strVal, float[] result) {
        try {
            result[0] = parseFloat(strVal);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }
}
