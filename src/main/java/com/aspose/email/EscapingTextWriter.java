/*
 * Base for character sinks that write through an optional output filter: subclasses supply
 * writeChars, while single characters, code points and string ranges are copied into a shared
 * scratch buffer and passed to it. The ICharSink entry points route calls through the stored
 * filter field. A code point above 0xFFFF is written as a surrogate pair, and an HtmlTagWriter
 * filter turns most code points into decimal references.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IDisposable;

abstract class EscapingTextWriter implements ICharSink, IDisposable {
    /**
     * Shared scratch space reused by every write, so its contents only last until the next call.
     */
    char[] buffer = new char[128];
    private IOutputFilter filter;

    void writeChar(char value) {
        writeChar(value, null);
    }

    void writeChar(char value, IOutputFilter onFlush) {
        buffer[0] = value;
        writeChars(buffer, 0, 1, onFlush);
    }

    abstract boolean isEnabled();

    abstract void writeChars(char[] buffer, int index, int count, IOutputFilter onFlush);

    abstract void flushBuffer();

    void writeCodePoint(int value, IOutputFilter onFlush) {
        int count = 1;
        // For example 0x1F600 becomes a high and a low surrogate and is written as two chars.
        if (value > 0xFFFF) {
            buffer[0] = CharClasses.getHighSurrogate(value);
            buffer[1] = CharClasses.getLowSurrogate(value);
            count = 2;
        }
        else
            buffer[0] = (char)value;
        // Through an HtmlTagWriter, characters other than quote, ampersand, angle brackets and no-break space become numeric references.
        if (value == 34 || value == 38 || value == 60 || value == 62 || value == 160 || !(onFlush instanceof HtmlTagWriter))
            writeChars(buffer, 0, count, onFlush);
        else
            writeString(com.aspose.email.ms.System.StringUtil.format("&#{0};", new Object[]{Integer.valueOf(value)}));
    }

    void writeString(String value) {
        writeString(value, 0, value.length(), null);
    }

    void writeString(String value, int startIndex, int charCount) {
        writeString(value, startIndex, charCount, null);
    }

    void writeString(String value, int startIndex, int charCount, IOutputFilter onFlush) {
        // Grows to twice the requested count, so a 200-char range gets a 400-char buffer.
        if (buffer.length < charCount)
            buffer = new char[charCount * 2];
        com.aspose.email.ms.System.StringUtil.copyTo(value, startIndex, buffer, 0, charCount);
        writeChars(buffer, 0, charCount, onFlush);
    }

    void writeString(String value, IOutputFilter onFlush) {
        writeString(value, 0, value.length(), onFlush);
    }

    @Override
    public void writeChars(char[] buffer, int index, int count) {
        writeChars(buffer, index, count, filter);
    }

    @Override
    public void writeCodePoint(int value) {
        writeCodePoint(value, filter);
    }

    protected void onDispose() {
    }

    @Override
    public boolean isClosed() {
        return false;
    }

    @Override
    public void dispose() {
        onDispose();
        com.aspose.email.ms.System.GC.suppressFinalize(this);
    }
}
