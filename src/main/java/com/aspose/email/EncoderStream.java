/*
 * Wraps a base stream and runs its bytes through a coder: in mode 0 it reads raw bytes from the
 * base and returns coded bytes, and in mode 1 it codes the bytes written to it and writes the
 * result to the base. One 4096-byte buffer holds unconsumed base input when reading and coded
 * output waiting for the base when writing. The position counts coded bytes produced when reading,
 * but input bytes consumed when writing. The read-mode length stays at Long.MAX_VALUE until it is
 * found, either by reading a deep clone to its end or by a seek that runs out of data. A backward
 * seek resets the coder and re-reads the base from byte 0.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectDisposedException;
import com.aspose.email.private_.support.TypeCasts;

class EncoderStream extends com.aspose.email.ms.System.IO.DataSource implements com.aspose.email.ms.System.SeekableStream, Cloneable {
    private com.aspose.email.ms.System.IO.DataSource baseStream;
    private BaseCoder encoder;
    /**
     * 0 selects reading and 1 selects writing, as canRead and canWrite test.
     */
    private byte mode;
    /**
     * In read mode this holds raw base bytes; in write mode it receives coder output before each
     * write to the base.
     */
    private byte[] buffer;
    /**
     * Together with bufferLength, marks the slice of the read buffer the coder has not yet
     * consumed.
     */
    private int bufferPos;
    private int bufferLength;
    /**
     * Long.MAX_VALUE means the coded length is not yet known.
     */
    private long length;
    private long position;
    /**
     * Set only once the base is exhausted and the coder reports it has nothing left to emit.
     */
    private boolean endOfInput;
    /**
     * Handed to the SourceStream wrapper that deepClone may put around the base stream.
     */
    private boolean baseWrapped;

    public EncoderStream(com.aspose.email.ms.System.IO.DataSource stream, BaseCoder encoder, byte mode) {
        if (stream == null)
            throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
        if (encoder == null)
            throw new com.aspose.email.ms.System.IllegalArgumentException("encoder");
        // Mode 0 needs a readable base; any other mode needs a writable one.
        if (mode == 0) {
            if (!stream.canRead())
                throw new UnsupportedOperationException();
        }
        else if (!stream.canWrite())
            throw new UnsupportedOperationException();
        baseStream = stream;
        this.encoder = encoder;
        this.mode = mode;
        baseWrapped = true;
        length = Long.MAX_VALUE;
        buffer = new byte[4096];
    }

    /**
     * Feeds the coder no input, so it only empties its held state, and writes each chunk it emits
     * until a call yields no bytes or the cursor reports done.
     */
    private void flushEncoder(boolean flushEncoder) {
        Cursor2 cursor = new Cursor2();
        do {
            encoder.convert(null, 0, 0, buffer, 0, buffer.length, flushEncoder, cursor);
            baseStream.write(buffer, 0, cursor.getLimit());
        }
        while (cursor.getLimit() > 0 && !cursor.isDone());
    }

    private void ensureOpen() {
        if (!isOpen())
            throw new ObjectDisposedException("EncoderStream");
    }

    private boolean isOpen() {
        return baseStream != null;
    }

    @Override
    public final int read(byte[] buffer, int offset, int count) {
        ensureOpen();
        if (!canRead())
            throw new UnsupportedOperationException();
        if (buffer == null)
            throw new com.aspose.email.ms.System.IllegalArgumentException("array");
        if (offset + count > buffer.length)
            throw new com.aspose.email.ms.System.IllegalArgumentException();
        if (offset < 0 || count < 0)
            throw new com.aspose.email.ms.System.IllegalArgumentException(new StringBuilder().append("Parameter name: ").append(offset < 0 ? "offset" : "count").toString());
        int len = 0;
        while (!endOfInput && count != 0) {
            Cursor2 cursor = new Cursor2();
            // Refill only when the slice is empty; at the end of the base the read yields 0, so
            // bufferLength stays 0 and the convert call below gets its flush flag set.
            if (bufferLength == 0) {
                bufferPos = 0;
                bufferLength = baseStream.read(this.buffer, 0, this.buffer.length);
            }
            encoder.convert(this.buffer, bufferPos, bufferLength, buffer, offset, count, bufferLength == 0, cursor);
            // Base exhaustion alone does not end reading: the loop keeps flushing the coder until
            // it reports done.
            if (bufferLength == 0 && cursor.isDone())
                endOfInput = true;
            // Output side moves by the bytes produced (limit), input side by the bytes consumed
            // (position); for example, consuming 10 base bytes to produce 14 moves offset and
            // position by 14 but bufferPos by 10.
            count -= cursor.getLimit();
            offset += cursor.getLimit();
            len += cursor.getLimit();
            position += cursor.getLimit();
            bufferPos += cursor.getPosition();
            bufferLength -= cursor.getPosition();
        }
        return len;
    }

    @Override
    public final long seek(long offset, int origin) {
        ensureOpen();
        if (!canSeek())
            throw new UnsupportedOperationException();
        // Origin 1 is relative to the current position and origin 2 to the end; any other value is
        // taken as absolute.
        if (origin == 1) {
            offset += position;
        }
        else if (origin == 2) {
            // With the length unknown, a seek to the very end becomes a target of Long.MAX_VALUE,
            // so the forward read below runs until data ends and records the length there.
            if (length == Long.MAX_VALUE && offset == 0)
                offset = Long.MAX_VALUE;
            else
                offset += getLength();
        }
        if (offset < 0)
            throw new com.aspose.email.ms.System.IllegalArgumentException("Parameter name: offset");
        // seeking backwards restarts the encoding from the beginning of the base stream
        if (offset < position) {
            bufferPos = 0;
            bufferLength = 0;
            endOfInput = false;
            encoder.reset();
            // Restarting needs a seekable base, which canSeek already required.
            baseStream.seek(0L, 0);
            position = 0;
        }
        // Forward movement has no shortcut: coded bytes are produced and thrown away in chunks of
        // at most 4096.
        if (offset > position) {
            long remaining = offset - position;
            byte[] buffer = new byte[4096];
            while (remaining > 0) {
                int read = read(buffer, 0, (int)Math.min(remaining, buffer.length));
                // Data ran out before the target, so the real end is recorded and returned instead
                // of the requested offset.
                if (read == 0) {
                    if (length == Long.MAX_VALUE)
                        length = position;
                    return position;
                }
                remaining -= read;
            }
        }
        return offset;
    }

    @Override
    public final void setPosition(long value) {
        ensureOpen();
        seek(value, 0);
    }

    @Override
    protected void dispose(boolean disposing) {
        super.dispose(disposing);
    }

    @Override
    public final boolean canRead() {
        return mode == 0 && isOpen();
    }

    @Override
    public final void setLength(long value) {
        ensureOpen();
        throw new UnsupportedOperationException();
    }

    @Override
    public final void write(byte[] array, int offset, int count) {
        ensureOpen();
        if (!canWrite())
            throw new UnsupportedOperationException();
        if (array == null)
            throw new com.aspose.email.ms.System.IllegalArgumentException("array");
        if (count + offset > array.length)
            throw new com.aspose.email.ms.System.IllegalArgumentException();
        if (offset < 0 || count < 0)
            throw new com.aspose.email.ms.System.IllegalArgumentException(new StringBuilder().append("Parameter name: ").append(offset < 0 ? "offset" : "count").toString());
        while (count != 0) {
            Cursor2 cursor = new Cursor2();
            encoder.convert(array, offset, count, buffer, 0, buffer.length, false, cursor);
            count -= cursor.getPosition();
            offset += cursor.getPosition();
            position += cursor.getPosition();
            baseStream.write(buffer, 0, cursor.getLimit());
        }
    }

    @Override
    public final boolean canSeek() {
        return mode == 0 && isOpen() && baseStream.canSeek();
    }

    @Override
    public final boolean canWrite() {
        return 1 == mode && isOpen();
    }

    @Override
    public final long getLength() {
        ensureOpen();
        // In write mode the length is just the count of input bytes written so far.
        if (mode != 0)
            return position;
        // the length is found by reading a clone of this stream to its end
        if (Long.MAX_VALUE == length) {
            // The clone has its own base copy and coder, so draining it leaves this stream's
            // position and buffers untouched.
            EncoderStream clone = (EncoderStream)deepClone();
            com.aspose.email.ms.System.IO.DataSource cloneBase = clone.baseStream;
            try {
                // The clone starts from this stream's current position, so the length is that
                // position plus whatever the clone can still read; for example 100 read plus 250
                // left gives 350.
                long position = this.position;
                long read;
                byte[] buffer = new byte[4096];
                do {
                    read = clone.read(buffer, 0, buffer.length);
                    position += read;
                }
                while (read > 0);
                length = position;
            }
            finally {
                clone.close();
                // The base is captured beforehand because closing the clone sets its base field to
                // null.
                cloneBase.close();
            }
        }
        return length;
    }

    @Override
    public Object deepClone() {
        ensureOpen();
        // Write-mode streams cannot be cloned.
        if (1 == mode)
            throw new UnsupportedOperationException();
        com.aspose.email.ms.System.SeekableStream baseStream = (com.aspose.email.ms.System.SeekableStream)TypeCasts.cast(this.baseStream, com.aspose.email.ms.System.SeekableStream.class);
        // A base that can seek but is not a SeekableStream is wrapped in a SourceStream, and this
        // stream switches to that wrapper too, so both later share the cloneable type.
        if (baseStream == null && this.baseStream.canSeek()) {
            this.baseStream = new SourceStream(this.baseStream, baseWrapped);
            baseWrapped = true;
            baseStream = (com.aspose.email.ms.System.SeekableStream)TypeCasts.cast(this.baseStream, com.aspose.email.ms.System.SeekableStream.class);
        }
        if (baseStream == null)
            throw new UnsupportedOperationException();
        EncoderStream clone;
        try {
            clone = (EncoderStream)TypeCasts.cast(super.clone(), EncoderStream.class);
        }
        catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
        // super.clone copies position, counters and flags; the buffer, base and coder get their
        // own copies so the two streams advance independently.
        clone.buffer = (byte[])TypeCasts.cast(buffer.clone(), byte[].class);
        clone.baseStream = (com.aspose.email.ms.System.IO.DataSource)baseStream.deepClone();
        try {
            clone.encoder = encoder.cloneCoder();
        }
        catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
        return clone;
    }

    @Override
    public final long getPosition() {
        ensureOpen();
        return position;
    }

    @Override
    public final void flushStream() {
        ensureOpen();
        if (!canWrite())
            throw new UnsupportedOperationException();
        // Passing true asks the coder for its final output before the base itself is flushed.
        flushEncoder(true);
        baseStream.flushStream();
    }

    @Override
    public final void close() {
        if (isOpen()) {
            // Pending coder output is written before the base is dropped; setting the base to null
            // then makes later calls fail in ensureOpen and a second close do nothing.
            if (canWrite())
                flushEncoder(true);
            baseStream = null;
            encoder.dispose();
            encoder = null;
            super.close();
        }
    }
}
