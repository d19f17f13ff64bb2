/*
 * Serves PositionedReader reads from a DataSource by seeking to each requested position before
 * reading.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;

class StreamPositionedReader extends PositionedReader {
    private DataSource stream;
    private boolean ownsStream;

    public StreamPositionedReader(DataSource source, boolean ownsStream) {
        this.stream = source;
        this.ownsStream = ownsStream;
    }

    /**
     * Moves the source's shared position, so calls must not interleave with other use of the same
     * DataSource. It returns whatever read returns.
     */
    @Override
    int readAt(long position, byte[] buffer, int offset, int count) {
        this.stream.setPosition(position);
        return this.stream.read(buffer, offset, count);
    }

    /**
     * Closes the source only when this reader owns it, then drops the reference, so the reader
     * cannot be used afterward.
     */
    @Override
    protected void dispose() {
        if (this.ownsStream) {
            this.stream.close();
        }

        this.stream = null;

        super.dispose();
    }

    @Override
    long getLength() {
        return this.stream.getLength();
    }
}
