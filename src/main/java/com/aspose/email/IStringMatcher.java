/*
 * Declares one test for a match at an index in a string.
 */
package com.aspose.email;

interface IStringMatcher
{
    boolean matchesAt(String s, int startIndex);
}
