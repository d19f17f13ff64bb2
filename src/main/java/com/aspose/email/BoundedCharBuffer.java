package com.aspose.email;

import com.aspose.email.ms.System.Buffer;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.StringUtil;

class BoundedCharBuffer extends CodecBase implements ICharSink, IDisposable {
    public BoundedCharBuffer() {
        this(32768);
    }

    public BoundedCharBuffer(int capacity) {
        this.capacity = capacity;
    }

    public BoundedCharBuffer(int capacity, String initialValue) {
        this.capacity = capacity;
        this.initialText = initialValue;
        buffer = new char[initialValue.length() + 1];
        StringUtil.copyTo(initialValue, 0, buffer, 0, initialValue.length());
        buffer[initialValue.length()] = 0;
        count = initialValue.length();
    }

    public BoundedCharBuffer(String initialValue) {
        this(32768, initialValue);
    }

    private int ensureCapacity(int requiredIncrease) {
        int maxLen = requiredIncrease;
        if (count + requiredIncrease > capacity) {
            maxLen = capacity - count;
        }

        if (maxLen > 0) {
            if (buffer == null) {
                buffer = new char[(maxLen + 1)];
            } else if (buffer.length > count + maxLen) {
                // Enough room already
            } else {
                char oldBuffer[] = buffer;
                int newCapacity = 2 * (count + maxLen);
                if (newCapacity > capacity) {
                    newCapacity = capacity;
                }

                buffer = new char[newCapacity + 1];
                if (count > 0) {
                    // Offsets and lengths are in bytes
                    Buffer.blockCopy(oldBuffer, 0, buffer, 0, 2 * count);
                }
            }
        }

        return maxLen;
    }

    @Override
    public int terminateAt(int index, int ret) {
        buffer[index] = '\u0000';
        return index;
    }

    public void reset() {
        count = 0;
        initialText = null;
        finished = false;
    }

    @Override
    public void advance(int num) {
    }

    @Override
    public boolean isClosed() {
        return count >= capacity;
    }

    /**
     * Sets the content of the buffer to the given string
     *
     * @param newContent The content of the buffer
     */
    public void setText(String newContent) {
        if (!StringUtil.areEqual(initialText, newContent)) {
            initialText = newContent;
            this.buffer = new char[newContent.length() + 1];
            StringUtil.copyTo(newContent, 0, this.buffer, 0, newContent.length());
            this.buffer[newContent.length()] = 0;
            this.count = newContent.length();
        }
        this.finished = false;
    }

    /**
     * Writes a set of chars to the buffer
     *
     * @param buffer Array from which characters will be read.
     * @param offset The index at which characters should be read.
     * @param count  The maximum number of characters to be written.
     */
    @Override
    public void writeChars(char buffer[], int offset, int count) {
        int maxLen = ensureCapacity(count);
        if (maxLen > 0) {
            Buffer.blockCopy(buffer, 2 * offset, this.buffer, 2 * this.count, 2 * maxLen);
            this.count += maxLen;
            this.buffer[this.count] = 0;
        }
    }

    @Override
    public boolean readChars(char buffer[][], int offset[], int position[], int length[]) {
        if (buffer[0] == null) {
            buffer[0] = this.buffer;
            offset[0] = 0;
            length[0] = this.count;
            position[0] = 0;
            if (length[0] != 0) {
                return true;
            }
        }
        finished = true;
        return true;
    }

    @Override
    public void writeCodePoint(int codePoint) {
        if (codePoint > 0xffff) {
            int maxLen = ensureCapacity(2);
            if (maxLen > 0) {
                buffer[count] = CharClasses.getHighSurrogate(codePoint);
                buffer[count + 1] = CharClasses.getLowSurrogate(codePoint);
                count += maxLen;
                buffer[count] = 0;
            }
        } else {
            int maxLen = ensureCapacity(1);
            if (maxLen > 0) {
                buffer[count++] = (char) codePoint;
                buffer[count] = 0;
            }
        }
    }

    /**
     * Appends the given text to the string.
     *
     * @param s The text to append.
     */
    public void appendText(String s) {
        int maxLen = ensureCapacity(s.length());
        if (maxLen > 0) {
            StringUtil.copyTo(s, 0, this.buffer, this.count, maxLen);
            this.count += maxLen;
            this.buffer[this.count] = '\u0000';
        }
    }

    public boolean isEmpty() {
        return count == 0;
    }

    /**
     * Stores all characters written to the buffer
     */
    private char[] buffer;
    /**
     * Stores the maximum number of characters to be stored
     */
    private int capacity;
    private String initialText;
}
