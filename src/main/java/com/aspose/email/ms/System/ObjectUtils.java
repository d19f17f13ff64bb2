package com.aspose.email.ms.System;

public class ObjectUtils {
    public static Class getClassOf(Object obj) {
        // Throws NullPointerException for null obj.
        return (obj).getClass();
    }

    public static boolean areEqual(Object a, Object b) {
        if (a == b) {
            return true;
        }

        // Two nulls are equal above; exactly one null is unequal.
        if (a == null || b == null) {
            return false;
        }

        return a.equals(b);
    }

    public static boolean referenceEquals(Object a, Object b) {
        return a == b;
    }

    /**
     * Whether both arrays hold the same values in the same order; two nulls count as equal.
     */
    public static boolean arraysEqual(int[] a, int[] b) {
        return java.util.Arrays.equals(a, b);
    }
}
