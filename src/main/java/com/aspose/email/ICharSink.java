/*
 * Sink receiving single code points or char ranges, with a closed-state query.
 */
package com.aspose.email;

interface ICharSink
{
    void writeCodePoint(int codepoint);

    void writeChars(char[] s, int index, int count);

    boolean isClosed();
}
