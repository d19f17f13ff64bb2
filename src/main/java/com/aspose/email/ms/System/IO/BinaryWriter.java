/*
 * Writes primitive values to a DataSource in little-endian order, staging each through a 16-byte
 * scratch array before a single stream write. Floating-point values go out as their raw IEEE bit
 * patterns. 64-bit values go out as two 32-bit halves through writeLong, low half first, which is
 * the order BinaryReader reads back.
 */
package com.aspose.email.ms.System.IO;

import com.aspose.email.ms.System.DecimalConverter;
import com.aspose.email.private_.text.CodePage;

import java.math.BigDecimal;

/**
 * Класс пишущий примитивы .NET в поток.
 */
public class BinaryWriter
{
    private CodePage encoding = CodePage.DEFAULT;
    private DataSource stream;
    private byte[] buffer;

    public BinaryWriter(DataSource output)
    {
        stream = output;
        buffer = new byte[16];
    }

    public BinaryWriter(DataSource output, CodePage enc)
    {
        this(output);
        encoding = enc;
    }

    public long seek(int offset, int origin)
    {
        return stream.seek(offset, origin);
    }

    public DataSource getBaseStream()
    {
        return stream;
    }

    public void writeByte(byte value)
    {
        buffer[0] = value;
        stream.write(buffer, 0, 1);
    }

    public void writeDouble(double value)
    {
        // doubleToLongBits maps every NaN to one canonical pattern, so NaN payloads are not kept.
        long tmpValue = Double.doubleToLongBits(value);
        writeInt64(tmpValue);
    }

    public void writeSingle(float value)
    {
        int tmpValue = Float.floatToIntBits(value);
        writeInt32(tmpValue);
    }

    public void writeInt(int value)
    {
        writeInt16((short)value);
    }

    public void writeLong(long value)
    {
        writeInt32((int)value);
    }

    public void writeDecimal(BigDecimal value)
    {
        // The array DecimalConverter returns replaces the scratch array, and exactly 16 bytes of
        // it are written.
        buffer = DecimalConverter.getBytes(value, true);
        stream.write(buffer, 0, 16);
    }

    public void writeInt16(short value)
    {
        // The value 0x1234 is written as 0x34 then 0x12.
        buffer[0] = (byte)value;
        buffer[1] = (byte)(value >> 8);

        stream.write(buffer, 0, 2);
    }

    public void writeBytes(byte[] value)
    {
        stream.write(value, 0, value.length);
    }

    public void flush()
    {
        stream.flush();
    }

    public void writeInt32(int value)
    {
        buffer[0] = (byte)value;
        buffer[1] = (byte)(value >> 8);
        buffer[2] = (byte)(value >> 16);
        buffer[3] = (byte)(value >> 24);

        stream.write(buffer, 0, 4);
    }

    /**
     * The low 32 bits of value, little-endian, as readUInt32 reads them back.
     */
    public void writeUInt32(long value)
    {
        writeInt32((int)(value & 0xFFFFFFFFL));
    }

    public void writeInt64(long value)
    {
        // writeLong keeps only the low 32 bits, so 0x0000000100000002 goes out as 02 00 00 00 then
        // 01 00 00 00.
        writeLong(value & 0xFFFFFFFFL);
        writeLong(value >> 32);
    }

    public void close()
    {
        stream.close();
    }

    public void writeUInt64(long value)
    {
        writeLong(value & 0xFFFFFFFFL);
        // Because writeLong truncates to 32 bits, this unsigned shift writes the same bytes as the
        // signed shift in writeInt64.
        writeLong(value >>> 32);
    }

    // The write overloads follow the widths of the named writers: an int is written as 16 bits
    // (writeInt) and a long as 32 bits (writeLong).
    public void write(byte value)
    {
        writeByte(value);
    }

    public void write(byte[] value)
    {
        writeBytes(value);
    }

    public void write(int value)
    {
        writeInt(value);
    }

    public void write(long value)
    {
        writeLong(value);
    }

    public void write(BigDecimal value)
    {
        writeDecimal(value);
    }
}
