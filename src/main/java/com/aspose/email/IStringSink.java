/*
 * ICharSink extended with a method writing a whole string.
 */
package com.aspose.email;

interface IStringSink
    extends
        ICharSink
{
    void writeString(String value);
}
