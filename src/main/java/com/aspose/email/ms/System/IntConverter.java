/*
 * Int-sized wrappers over LongConverter: parsing reads a long, range-checks it against int, then
 * narrows it; formatting widens the int and delegates to LongConverter's string methods.
 */
package com.aspose.email.ms.System;

import com.aspose.email.private_.formatting.NumberFormatProvider;
import com.aspose.email.private_.formatting.NumberStyle;

public class IntConverter {
    public static int compare(int value1, int value2) {
        // Compares instead of subtracting, so extreme pairs like MIN_VALUE and 1 cannot overflow
        // into the wrong sign.
        return value1 < value2 ? -1 : value1 > value2 ? 1 : 0;
    }

    /**
     * radix is a flag value handed to LongConverter, where bit 512 selects hexadecimal; hex
     * "80000000" yields 2147483648 and fails the range check.
     */
    public static int parseInt(String s, int radix) {
        long l = LongConverter.parseLong(s, radix);

        if (l < Integer.MIN_VALUE || l > Integer.MAX_VALUE)
            throw new NumberFormatException("Overflow_Integer");

        return (int) l;
    }

    public static int parseInt(String s, NumberStyle style) {
        long l = LongConverter.parseLong(s, style);

        if (l < Integer.MIN_VALUE || l > Integer.MAX_VALUE)
            throw new NumberFormatException("Overflow_Integer");

        return (int) l;
    }

    public static String intToString(int i, NumberStyle style) {
        return LongConverter.longToString(i, style);
    }

    public static String intToString(int i, NumberFormatProvider provider) {
        // Only the provider's NumberStyle is used.
        return intToString(i, provider.getNumberStyle());
    }

    public static String intToString(int i, String format) {
        return intToString(i, format, NumberStyle.DEFAULT);
    }

    public static String intToString(int i, String format, NumberStyle style) {
        return LongConverter.longToString(i, format, style);
    }

    /**
     * Any exception, overflow included, becomes false and leaves result[0] unchanged; a null or
     * empty result array also yields false.
     */
    public static boolean tryParseInt(String s, NumberStyle style, int[] result) {
        try {
            result[0] = parseInt(s, style);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public static boolean tryParseInt(String s, int[] result) {
        return tryParseInt(s, NumberStyle.DEFAULT, result);
    }
}
