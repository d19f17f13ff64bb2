/*
 * Declares special-character detection, character encoding into arrays, encoding info and entity
 * use.
 */
package com.aspose.email;

interface IOutputFilter
{
    boolean isSpecialChar(char ch);

    boolean encodeChar(char s, char[] output, int[] index, int length);

    byte[] getEncodingInfo(byte[] offset);

    boolean usesEntities();
}
