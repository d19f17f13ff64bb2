/*
 * An in-memory byte stream over one backing array, either growable or fixed in size. Positions and
 * lengths are kept as absolute indexes into that array, offset by origin, the first index the
 * stream may use; position() and length() subtract origin before reporting. Writes past capacity
 * go through ensureCapacity, which at least doubles the array. Shrinking the length records a
 * count of stale bytes, which are zeroed the next time the stream grows within capacity. Reading,
 * writing, seeking and size queries throw once dispose has set closed.
 */
package com.aspose.email.ms.System.IO;

import com.aspose.email.ms.System.ArgumentException;
import com.aspose.email.ms.System.ArgumentNullException;
import com.aspose.email.ms.System.ArgumentOutOfRangeException;
import com.aspose.email.ms.System.ArrayUtil;
import com.aspose.email.ms.System.ObjectDisposedException;
import com.aspose.email.ms.System.StringUtil;

public class MemoryStream extends DataSource
{
    // closed is set to true when an object of this class calls Dispose.
    private boolean closed;
    // publiclyVisible tells whether getBuffer may expose the internal buffer.
    private boolean publiclyVisible;
    private byte[] buffer;
    /**
     * origin is the first usable array index; position and length are absolute indexes; capacity
     * tracks the array size; zeroingCount is how many bytes after length still hold stale data
     * from a shrink.
     */
    private int origin, position, length, capacity, zeroingCount;
    // whether the stream accepts writes and whether its buffer may grow.
    private boolean writable;
    /**
     * Only the capacity constructor makes a resizable stream; dispose also clears this flag.
     */
    private boolean resizable;

    // constant 256 byte
    private static final int DEFAULT_BUFFER_SIZE = 0x100;

    public MemoryStream() {
        this(0);
    }

    public MemoryStream(int capacity) {
        if (capacity < 0)
        {
            throw new ArgumentOutOfRangeException("capacity");
        }
        writable = true;
        publiclyVisible = true;
        this.capacity = capacity;
        buffer = new byte[capacity];      
        resizable = true;
    }


    /**
     * Wraps the caller's array without copying it; the stream is writable but fixed in size, and
     * getBuffer is refused.
     */
    public MemoryStream(byte[] buffer) {
        if (buffer == null)
        {
            throw new ArgumentNullException("buffer");
        }
        initialize(buffer, 0, buffer.length, true, false);
    }

    public MemoryStream(byte[] buffer, int index, int count)
    {
        initialize(buffer, index, count, true, false);
    }

    private void initialize (byte[] buffer, int index, int count, boolean writable, boolean publiclyVisible) {
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }
        if (index < 0 || count < 0) {
            throw new ArgumentOutOfRangeException("index or count is less than 0.");
        }
        if (buffer.length - index < count) {
            throw new ArgumentException("index+count", "The size of the buffer is less than index + count.");
        }

        this.writable = writable;        
        this.buffer = buffer;
        // For a 10-byte array with index 2 and count 5, origin and position become 2 and length
        // and capacity 7, so length() reports 5.
        capacity = count + index;
        length = capacity;
        position = index;
        origin = index;
        this.publiclyVisible = publiclyVisible;
        resizable = false;
    }

    private int growCapacity(int newSize) {
        // The new size is at least 256 bytes and at least double the current capacity: asking for
        // 10 from capacity 0 gives 256, and asking for 300 from 256 gives 512.
        if (newSize < DEFAULT_BUFFER_SIZE) {
            newSize = DEFAULT_BUFFER_SIZE;
        }
        if (newSize < (capacity * 2)) {
            newSize = (capacity * 2);
        }
        return newSize;
    }

    private void ensureCapacity (int value) {
        if (value > capacity) {
            setCapacity(growCapacity(value));
        } else {
            // Growing within capacity must clear the bytes left over from an earlier shrink, or
            // they would reappear as data; clearing starts at length, so callers run this before
            // raising length.
            if (zeroingCount > 0) {
                ArrayUtil.clear(buffer, length, zeroingCount);
                zeroingCount = 0;
            }
        }
    }

    private void checkNotClosed () {
        if (closed) {
            throw new ObjectDisposedException("MemoryStream");
        }
    }

    @Override
    public int read (byte[] buffer, int index, int count) {
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }
        if (index < 0 || count < 0) {
            throw new ArgumentOutOfRangeException("offset or count less than zero.");

        }

        if (buffer.length - index < count) {
            throw new ArgumentException("offset+count", "The size of the buffer is less than offset + count.");
        };

        checkNotClosed();
        if (position < length) {
            if (count == 0) {
                return 0;
            }
            // Clips the copy to the bytes left: with 3 remaining and count 10, 3 bytes are copied
            // and 3 returned.
            if (position > length - count) {
                count = length - position;
            }
            System.arraycopy(this.buffer, position, buffer, index, count);
            position += count;
            return count;
        } else {
            return 0;
        }
    }

    @Override
    public long seek (long offset, int loc) {
        checkNotClosed();
        if (offset > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException(StringUtil.concat(new Object[] { "Offset out of range. ", offset }));
        }
        int num_ofset;
        // loc: 0 = begin, 1 = current, 2 = end
        switch (loc) {
            // Offsets from the beginning count from origin, so a negative one is refused at once.
            case 0:
                if (offset < 0) {
                    throw new IOException("Attempted to seek before start of MemoryStream.");
                }
                num_ofset = origin;
                break;
            case 1:
                num_ofset = position;
                break;
            case 2:
                num_ofset = length;
                break;
            default:
                throw new ArgumentException("loc", "Invalid SeekOrigin");
        }

        // An offset of 3 from the beginning with origin 2 gives index 5. Any result below origin
        // throws, but moving past length is allowed, and a later write extends the stream. The
        // return value is this array index, not the origin-relative position().
        int newPos = num_ofset + (int) offset;
        if (newPos < origin) {
            throw new IOException("Attempted to seek before start of MemoryStream.");

        }
        position = newPos;
        return position;
    }

    @Override
    public void writeByte (byte value) {
        checkNotClosed();
        if (!writable) {
            throw new UnsupportedOperationException("Cannot write to this stream.");
        }
        // Writing at or past the end grows the array first, then moves length to just after the
        // new byte.
        if (position >= length) {
            ensureCapacity(position + 1);
            length = position + 1;
        }
        buffer[position++] = value;
    }

    public void setCapacity (int value) {
        checkNotClosed();
        if (!this.resizable) {
            throw new UnsupportedOperationException("Cannot expand this MemoryStream");
        }
        // Capacity may never drop below length; a value of 0 leaves no array, which toArray
        // tolerates.
        if (value < 0 || value < length) {
            throw new ArgumentOutOfRangeException(
                StringUtil.concat(new Object[] { "New capacity cannot be negative or less than the current capacity ", value, " ", capacity }));
        }
        if (buffer != null && value == buffer.length) {
            return;
        }
        byte[] buffer = null;
        if (value != 0) {
            buffer = new byte[value];
            if (this.buffer != null) {
                System.arraycopy(this.buffer, 0, buffer, 0, length);
            }
        }
        // The fresh array is already zero past length, so no lazy clearing is left pending.
        this.zeroingCount = 0;
        this.buffer = buffer;
        capacity = value;
    }

    @Override
    public void setPosition (long value) {
        checkNotClosed();
        if (value < 0) {
            throw new ArgumentOutOfRangeException("Position cannot be negative");
        }
        if (value > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("Position must be non-negative and less than 2^31 - 1 - origin");
        }
        // The argument is relative to origin and may exceed length; reads then return nothing.
        position = origin + (int) value;
    }

    @Override
    protected void dispose (boolean disposing) {
        closed = true;
        resizable = false;
    }

    @Override
    public boolean canRead () {
        return !closed;
    }

    @Override
    public int readByte () {
        checkNotClosed();
        if (position >= length) {
            return -1;
        } else {
            return buffer[position++] & 0xff;
        }
    }

    @Override
    public void setLength (long value) {
        if (!this.resizable && (value > capacity)) {
            throw new UnsupportedOperationException("Expanding this MemoryStream is not supported");
        }
        checkNotClosed();
        if (!this.writable) {
            throw new UnsupportedOperationException("Cannot write to this MemoryStream");
        }
        if ((value < 0) || (this.origin + value > Integer.MAX_VALUE)) {
            throw new ArgumentOutOfRangeException();
        }
        int num = ((int) value) + this.origin;
        if (num > this.length) {
            ensureCapacity(num);
        } else if (num < this.length) {
            // Shrinking only records how many bytes are now stale: going from length 10 to 4 adds
            // 6 to zeroingCount and clips position to 4.
            this.zeroingCount += this.length - num;
        }
        this.length = num;
        if (this.position > num) {
            this.position = num;
        }
    }

    @Override
    public void write (byte[] buffer, int index, int count) {
        if (!writable) {
            throw new UnsupportedOperationException("Cannot write to this stream.");
        }
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }
        if (index < 0 || count < 0) {
            throw new ArgumentOutOfRangeException();
        }
        if (buffer.length - index < count) {
            throw new ArgumentException("offset+count", "The size of the buffer is less than offset + count.");
        }
        checkNotClosed();

        // Grows only when the write would run past length; length then follows position if the
        // write ended beyond it.
        if (position > length - count) {
            ensureCapacity(position + count);
        }

        System.arraycopy(buffer, index, this.buffer, position, count);
        position += count;
        if (position >= length) {
            length = position;
        }

    }

    @Override
    public boolean canSeek () {
        return !closed;
    }

    @Override
    public boolean canWrite () {
        return !closed && writable;
    }

    @Override
    public long length () {
        checkNotClosed();
        return length - origin;
    }

    @Override
    public long position () {
        checkNotClosed();
        return position - origin;
    }
    
    @Override
    public void close()
    {        
    }

    public byte[] getBuffer () {
        // the module may be publicly open.
        if (!this.publiclyVisible) {
            // The live array, including unused capacity, is handed out only by streams built with
            // the capacity constructors.
            throw new IOException();
        }
        return buffer;
    }

    public byte[] toArray () {
        // Copies from origin to length, so unused capacity and bytes before origin are left out.
        int count = length - origin;
        byte[] buff = new byte[count];
        if (buffer != null) {
            System.arraycopy(buffer, origin, buff, 0, count);
        }
        return buff;
    }
}
