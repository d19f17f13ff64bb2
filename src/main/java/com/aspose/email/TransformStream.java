/*
 * Adapts a StreamTransformer to a stream: mode 0 wraps it for reading through decodeTransform, any
 * other mode for writing through encodeTransform. read publishes the caller's array as pending
 * output and write publishes the caller's data as pending input, then each repeatedly calls
 * discard on the transform until the buffer is filled or drained. getPendingInput and
 * getPendingOutput expose those published buffers, while consumeInput, consumeOutput and flush
 * record progress by setting restartRequested, which resets a spin counter that otherwise throws
 * after maxSpins idle rounds. Seeking, length and position are not supported.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IDisposable;

abstract class TransformStream extends com.aspose.email.ms.System.IO.DataSource implements IFlushable {
    private AbstractOptionalOperations decodeTransform;
    private AbstractOptionalOperations encodeTransform;
    private byte[] inBuffer;
    private int inCount;
    private boolean transforming;
    private int inOffset;
    /**
     * May hold a DataSource, TextReader or TextWriter, which flushStream and close tell apart by
     * type.
     */
    private Object baseStream;
    private byte[] outBuffer;
    private int outOffset;
    private int outCount;
    private boolean finalRequested;
    private boolean restartRequested;
    /**
     * When set, read takes bytes from this matcher before running the transform.
     */
    private IByteMatcher outputSource;
    /**
     * Idle-round limit, for example 4096 + 100000 + 4096 = 108192 when both buffer sizes are 4096.
     */
    private int maxSpins;

    public TransformStream(com.aspose.email.ms.System.IO.DataSource baseStream, StreamTransformer transformer, int mode) {
        if (mode == 0)
            decodeTransform = transformer.wrapWriter(baseStream, this);
        else
            encodeTransform = transformer.wrapReader(this, baseStream);
        this.baseStream = baseStream;
        maxSpins = transformer.getInputBufferSize() + 100000 + transformer.getOutputBufferSize();
    }

    @Override
    public int read(byte[] buffer, int index, int count) {
        int remaining;
        if (outputSource != null) {
            remaining = count;
            byte[] source = null;
            int sourceOffset = 0;
            int sourceCount = 0;
            while (true) {
                // Single-element arrays act as out parameters for tryMatch, and their contents are
                // copied back after each call.
                byte[][] sourceRef = {source};
                int[] offsetRef = {sourceOffset};
                int[] countRef = {sourceCount};
                boolean done = remaining == 0 || !outputSource.tryMatch(sourceRef, offsetRef, countRef);
                source = sourceRef[0];
                sourceOffset = offsetRef[0];
                sourceCount = countRef[0];
                if (done)
                    break;
                int copied = Math.min(sourceCount, remaining);
                com.aspose.email.ms.System.Buffer.blockCopy(source, sourceOffset, buffer, index, copied);
                index += copied;
                remaining -= copied;
                // Reports how many of the matched bytes were taken, which may be fewer than
                // offered when the caller's buffer fills.
                outputSource.setLimit(copied);
            }
        }
        else
            remaining = count;
        // Whatever the matcher could not supply is left for the transform to fill directly in the
        // caller's array.
        if (remaining != 0) {
            outBuffer = buffer;
            outOffset = index;
            outCount = remaining;
            transforming = true;
            // Guards against a transform that makes no progress; the count restarts whenever data is consumed.
            long spins = 0L;
            // Stops when the caller's space is filled or the final flag has been set by markFinal
            // or by flushStream in write mode.
            while (outCount != 0 && !finalRequested) {
                decodeTransform.discard();
                if (restartRequested) {
                    restartRequested = false;
                    spins = 0L;
                    continue;
                }
                spins += 1L;
                if (maxSpins == spins)
                    throw new EmailRuntimeException("Transform Failure.");
            }
            // The return value is what was filled; for example count 100, with 30 from the matcher
            // and 50 from the transform, leaves outCount 20 and returns 80.
            remaining = outCount;
            outBuffer = null;
            outOffset = 0;
            outCount = 0;
            transforming = false;
        }
        return count - remaining;
    }

    @Override
    public long seek(long offset, int origin) {
        throw new UnsupportedOperationException("SeekUnsupported");
    }

    void consumeOutput(int count) {
        // A zero count is not progress, so it does not reset the spin counter.
        if (count != 0) {
            restartRequested = true;
            outCount -= count;
            outOffset += count;
        }
    }

    @Override
    public void setPosition(long offset) {
        throw new UnsupportedOperationException("SeekUnsupported");
    }

    void setOutputSource(IByteMatcher outputSource) {
        this.outputSource = outputSource;
    }

    @Override
    protected void dispose(boolean disposing) {
        super.dispose(disposing);
    }

    void getPendingOutput(byte[][] buffer, int[] offset, int[] count) {
        buffer[0] = outBuffer;
        offset[0] = outOffset;
        count[0] = outCount;
    }

    @Override
    public boolean canRead() {
        return decodeTransform != null;
    }

    boolean getPendingInput(byte[][] buffer, int[] offset, int[] count, boolean[] isFinal) {
        buffer[0] = inBuffer;
        offset[0] = inOffset;
        count[0] = inCount;
        // The input counts as final only once it is exhausted and final was requested; the method
        // returns false only when there is no input and no final request.
        isFinal[0] = finalRequested && inCount == 0;
        return inCount == 0 ? finalRequested : true;
    }

    void consumeInput(int count) {
        if (count != 0) {
            restartRequested = true;
            inCount -= count;
            inOffset += count;
            // Dropping the buffer reference once it is used up keeps the caller's array from being
            // held.
            if (inCount == 0) {
                inBuffer = null;
                inOffset = 0;
            }
        }
    }

    @Override
    public void setLength(long offset) {
        throw new UnsupportedOperationException("SeekUnsupported");
    }

    @Override
    public void write(byte[] buffer, int index, int count) {
        // The caller's array is referenced, not copied, and write returns only after all of it is
        // consumed.
        inBuffer = buffer;
        inOffset = index;
        inCount = count;
        transforming = true;
        long spins = 0L;
        while (inCount != 0) {
            encodeTransform.discard();
            if (restartRequested) {
                restartRequested = false;
                spins = 0L;
                continue;
            }
            spins += 1L;
            if (maxSpins == spins)
                throw new EmailRuntimeException("Transform Failure.");
        }
        transforming = false;
        inBuffer = null;
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public boolean canWrite() {
        return encodeTransform != null;
    }

    @Override
    public long getLength() {
        throw new UnsupportedOperationException("SeekUnsupported");
    }

    @Override
    public long getPosition() {
        throw new UnsupportedOperationException("SeekUnsupported");
    }

    @Override
    public void flushStream() {
        // Only write mode marks the input as final here.
        if (encodeTransform != null)
            finalRequested = true;
        // A flush from inside a running transform skips the drain loop and only flushes the base.
        if (!transforming && encodeTransform != null) {
            transforming = true;
            long spins = 0L;
            // Waits for the transform's canWrite to become true under the same spin guard.
            while (!encodeTransform.canWrite()) {
                if (restartRequested) {
                    restartRequested = false;
                    spins = 0L;
                    continue;
                }
                spins += 1L;
                if (maxSpins == spins)
                    throw new EmailRuntimeException("Transform Failure.");
            }
            transforming = false;
        }
        // The base is flushed according to its type; a TextReader base gets no flush.
        if (baseStream instanceof com.aspose.email.ms.System.IO.DataSource)
            ((com.aspose.email.ms.System.IO.DataSource)baseStream).flushStream();
        else if (baseStream instanceof com.aspose.email.ms.System.IO.TextWriter)
            ((com.aspose.email.ms.System.IO.TextWriter)baseStream).flush();
    }

    @Override
    public void close() {
        if (baseStream != null) {
            // In write mode pending output is flushed first, unless this is reached from inside a
            // running transform.
            if (encodeTransform != null && !transforming)
                flushStream();
            // Any base that is neither a DataSource nor a TextReader is cast to a TextWriter.
            if (baseStream instanceof com.aspose.email.ms.System.IO.DataSource)
                ((com.aspose.email.ms.System.IO.DataSource)baseStream).close();
            else if (baseStream instanceof com.aspose.email.ms.System.IO.TextReader)
                ((com.aspose.email.ms.System.IO.TextReader)baseStream).close();
            else
                ((com.aspose.email.ms.System.IO.TextWriter)baseStream).close();
        }
        if (decodeTransform != null && decodeTransform instanceof IDisposable)
            ((IDisposable)decodeTransform).dispose();
        if (encodeTransform != null && encodeTransform instanceof IDisposable)
            ((IDisposable)encodeTransform).dispose();
        // Clearing the base makes a later close skip the flush and base close.
        baseStream = null;
        encodeTransform = null;
        decodeTransform = null;
        inBuffer = null;
        outBuffer = null;
        outputSource = null;
    }

    @Override
    public void flush() {
        // Counts as progress, resetting the spin counter on the next round.
        restartRequested = true;
    }

    void markFinal() {
        // Ends the read loop once the current round finishes.
        finalRequested = true;
    }
}
