/*
 * A DataSource that discards everything written and reads as empty: reads return 0 bytes, readByte
 * returns -1, and seek, position and length all report 0 whatever the arguments. setPosition is
 * the only operation that throws.
 */
package com.aspose.email.ms.System.IO;

class NullStream extends DataSource
{

    public NullStream ()
    {}

    @Override
    public int read (byte[] buffer, int index, int count)
    {
        return 0;
    }

    @Override
    public long seek (long offset, int loc)
    {
        return 0l;
    }

    @Override
    public void writeByte (byte value)
    {}

    @Override
    public void setPosition (long value)
    {
        // Unlike seek, which returns 0 without moving, setPosition is refused outright.
        throw new UnsupportedOperationException("The NullStream does not support setPosition operation.");
    }

    @Override
    public boolean canRead ()
    {
        return true;
    }

    @Override
    public int readByte ()
    {
        return -1;
    }

    @Override
    public void setLength (long value)
    {}

    @Override
    public void write (byte[] buffer, int index, int count)
    {}

    @Override
    public boolean canSeek ()
    {
        return true;
    }

    @Override
    public boolean canWrite ()
    {
        return true;
    }

    @Override
    public long length ()
    {
        return 0l;
    }

    @Override
    public long position ()
    {
        return 0l;
    }

    @Override
    public void close()
    {
    }
}
