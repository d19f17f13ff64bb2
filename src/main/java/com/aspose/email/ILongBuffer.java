/*
 * Declares getters for int and long values plus a long setter.
 */
package com.aspose.email;

interface ILongBuffer
{
    int getInt();

    long getLong();

    void setLong(long value);
}
