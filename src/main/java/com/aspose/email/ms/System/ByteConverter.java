/*
 * Parses a byte by reading a long in the given NumberStyle and rejecting values outside -128..127.
 */
package com.aspose.email.ms.System;

import com.aspose.email.private_.formatting.NumberStyle;

public class ByteConverter {
    public static byte parseByte(String s, NumberStyle style) {

        long l = LongConverter.parseLong(s, style);
        // For example, a parsed value of 200 throws Overflow_Byte.
        if (l < Byte.MIN_VALUE || l > Byte.MAX_VALUE)
            throw new NumberFormatException("Overflow_Byte");

        return (byte) l;
    }
}
