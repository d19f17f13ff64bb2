/*
 * Rounds a double to the nearest long.
 */
package com.aspose.email.ms.System;

public class RoundingHelper {

    private static final double powersOfTen[] = {1e0d, 1e1d, 1e2d, 1e3d, 1e4d, 1e5d, 1e6d, 1e7d, 1e8d, 1e9d, 1e10d, 1e11d, 1e12d, 1e13d,
            1e14d, 1e15d};

    public static long round(double value) {
        // Math.rint breaks ties to even, so 2.5 gives 2 and 3.5 gives 4.
        return (long) Math.rint(value);
    }
}
