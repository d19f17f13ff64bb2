/*
 * Reads little-endian primitive values from a DataSource, in the byte order BinaryWriter produces.
 * Fixed-width reads call fillBuffer, which fills a shared 16-byte scratch array completely or
 * throws, and each typed reader then builds its value from that array. 64-bit values are built
 * from two 32-bit reads. peekChar decodes through the CodePage and then restores the position, so
 * it needs a seekable source.
 */
package com.aspose.email.ms.System.IO;

import com.aspose.email.ms.System.DecimalConverter;
import com.aspose.email.private_.text.CodePage;

import java.math.BigDecimal;

/**
 * Класс читающий примитивы .NET из потока.
 * <p/>
 *
 */
public class BinaryReader
{
    private CodePage encoding = CodePage.DEFAULT;
    private DataSource stream;
    private byte[] buffer;

    public BinaryReader(DataSource input)
    {
        assert input != null;
        stream = input;
        buffer = new byte[16];     // Max decimal length. Most others types uses less buffer space.
    }

    public BinaryReader(DataSource input, CodePage enc)
    {
        this(input);
        assert enc != null;
        encoding = enc;
    }

    private int readChars(int count, char[] buffer)
    {
        // Asks the code page how many bytes count characters need, reads that many and decodes
        // them into buffer. When the decoded count differs from the bytes consumed, the stream
        // moves by that difference from its current position. The return value is bytes read, not
        // characters.
        int numBytes = encoding.getByteCount(count);
        byte[] readBuffer = new byte[numBytes];

        int numRead = stream.read(readBuffer, 0, numBytes);

        int charsRead = encoding.getChars(readBuffer, buffer);
        int res = charsRead - numBytes;
        if (res != 0)
        {
            // seek relative to the current position
            stream.seek(res, 1);
        }
        return numRead;
    }

    private void fillBuffer(int numBytes)
    {
        // Sizes run from 1 to 16, the scratch array's length; readDecimal uses all 16.
        if (numBytes <= 0 || numBytes > buffer.length)
        {
            throw new IllegalArgumentException("numBytes");
        }

        int offset = 0;
        do
        {
            int readSize = stream.read(buffer, offset, numBytes - offset);

            // A zero read before numBytes have arrived throws, so no typed value is ever built
            // from a partly filled buffer.
            if (readSize == 0)
            {
                throw new IllegalStateException("End of file reached.");
            }

            offset += readSize;
        }
        while (offset < numBytes);
    }

    public int read(byte[] bufff, int off, int length)
    {
        return stream.read(bufff, off, length);
    }

    public DataSource getBaseStream()
    {
        return stream;
    }

    public byte[] readBytes(int count)
    {
        if (count < 0)
        {
            throw new IllegalArgumentException("count");
        }

        byte[] reading = new byte[count];
        int read = 0;

        // Loops because a single read may return fewer bytes than asked; a zero read stops early
        // and the result is trimmed to the bytes that actually arrived.
        do
        {
            int n = stream.read(reading, read, count);
            if (n == 0)
            {
                break;
            }
            read += n;
            count -= n;
        }
        while (count > 0);

        byte[] result;
        if (read != reading.length)
        {
            result = new byte[read];
            System.arraycopy(reading, 0, result, 0, read);
        }
        else
        {
            result = reading;
        }

        return result;
    }

    public void flush()
    {
        stream.flush();
    }

    public byte readByte()
    {
        fillBuffer(1);

        return (byte)(buffer[0] & 0xFF);
    }

    /**
     * Прочитать и скомбинировать 2 байта в 1 short
     */
    public short readInt16()
    {
        fillBuffer(2);

        int i1 = buffer[0] & 0xFF;
        int i2 = buffer[1] & 0xFF;

        // Bytes 0x34 then 0x12 give 0x1234; the cast keeps the sign, so 0xFF 0xFF gives -1, which
        // readUInt16 masks to 65535.
        return (short)(i1 | (i2 << 8));
    }

    public int readUInt16()
    {
        return ((int)readInt16() & 0xFFFF);
    }

    /**
     * Прочитать и скомбинировать 4 байта в 1 int
     */
    public int readInt32()
    {
        fillBuffer(4);

        int i1 = buffer[0] & 0xFF;
        int i2 = buffer[1] & 0xFF;
        int i3 = buffer[2] & 0xFF;
        int i4 = buffer[3] & 0xFF;

        // Bytes 01 00 00 80 give 0x80000001, a negative int; readUInt32 widens and masks it to
        // 2147483649.
        return (i1 | (i2 << 8) | (i3 << 16) | (i4 << 24));
    }

    public long readUInt32()
    {
        return ((long)readInt32() & 0xFFFFFFFFL);
    }

    /**
     * Прочитать и скомбинировать 8 байт в 1 long
     */
    public long readInt64()
    {
        // Java evaluates the left operand first, so the first four bytes form the low word and the
        // next four the high word.
        return (long)readUInt32() | (long)readUInt32() << 32;
    }

    /**
     * Eight bytes, little-endian; values from 2^63 up come out negative.
     */
    public long readUInt64()
    {
        return readInt64();
    }

    /**
     * Closes the underlying stream.
     */
    public void close()
    {
        stream.close();
    }

    public long readLong()
    {
        return readInt64();
    }

    public float readSingle()
    {
        int val = readInt32();
        return Float.intBitsToFloat(val);
    }

    public double readDouble()
    {
        long val = readInt64();
        return Double.longBitsToDouble(val);
    }

    public BigDecimal readDecimal()
    {
        fillBuffer(16);

        return DecimalConverter.toDecimal(buffer, 0, true);
    }

    public int peekChar()
    {
        // Without seeking the position could not be restored, so -1 is returned without reading
        // anything.
        if (!stream.canSeek())
        {
            return -1;
        }

        long origPos = stream.position();

        char[] tempBuffer = new char[1];
        if (readChars(1, tempBuffer) == 0)
        {
            return -1;
        }
        stream.setPosition(origPos);

        return tempBuffer[0];
    }
}
