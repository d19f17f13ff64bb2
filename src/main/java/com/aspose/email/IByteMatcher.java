/*
 * Declares a limit setter and a match attempt that reports results through arrays.
 */
package com.aspose.email;

interface IByteMatcher
{
    void setLimit(int value);

    boolean tryMatch(byte[][] startOut, int[] indexOut, int[] lengthOut);
}
