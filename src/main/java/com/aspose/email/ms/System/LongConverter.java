/*
 * Parses and formats longs, using DecimalFormat instances from a NumberStyle, Long.decode for
 * hexadecimal input, and StringUtil for the "x" and "d" format codes.
 */
package com.aspose.email.ms.System;

import java.text.DecimalFormat;
import java.text.ParseException;

import com.aspose.email.private_.formatting.NumberStyle;

public class LongConverter {
    public static long parseLong(String s, int radix) {
        // 0x200 marks a hexadecimal number
        if ((radix & 512) == 512) {
            // For example "ff" becomes "0xff" and decodes to 255; a sign in s lands after the
            // prefix and fails to decode.
            return Long.decode("0x" + s);
        } else {
            // Any other radix value is parsed as decimal in the default style.
            return parseLong(s, NumberStyle.DEFAULT);
        }
    }

    public static long parseLong(String s, NumberStyle style) {
        try {

            DecimalFormat format = style.getDecimalFormat();

            // A plain DecimalFormat has an empty positive prefix, so "+42" would not parse without
            // this; an empty s throws StringIndexOutOfBoundsException here.
            if (s.charAt(0) == '+')
                format.setPositivePrefix("+");

            // parse reads from the start and may stop early, so "12abc" yields 12.
            return format.parse(s).longValue();

        } catch (ParseException e) {
            // Rethrown unchecked, which IntConverter.tryParseInt catches as failure.
            throw new RuntimeException(e);
        }
    }

    public static String longToString(long value, NumberStyle style) {
        DecimalFormat format = style.getDecimalFormat();
        return format.format(value);
    }

    public static String longToString(long value, String format1) {
        return longToString(value, format1, NumberStyle.DEFAULT);
    }

    public static String longToString(long value, String format1, NumberStyle style) {
        // The x and d codes, in either case, go to StringUtil.formatValue; anything else is
        // treated as a DecimalFormat pattern.
        if (StringUtil.equals(format1, "x", StringComparison.OrdinalIgnoreCase)
                | StringUtil.equals(format1, "d", StringComparison.OrdinalIgnoreCase))
            return StringUtil.formatValue(Long.valueOf(value), format1);
        else {
            DecimalFormat format = style.getDecimalFormat(format1);
            return format.format(value);
        }
    }
}
