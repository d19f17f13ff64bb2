package com.aspose.email;

import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.ms.System.IO.DataSource;

import java.io.IOException;
import java.io.InputStream;

/**
 * A Utility class to handle various stream operations.
 *
 */
class StreamUtils
{
    /**
     * Performs integer division by rounding up. Effectively, calculates the result of {@code dividend / divisor}
     * rounded up to the closest following integer.
     *
     * @param dividend The dividend.
     * @param divisor  The divisor.
     * @return {@code dividend / divisor} rounded up to the closest following integer.
     */
    public static int divideRoundUp(long dividend, int divisor)
    {
        // The remainder test rounds up: 513 over 512 gives 2, and 1024 over 512 gives 2. A zero
        // divisor throws ArithmeticException.
        if ((dividend % divisor) != 0)
        {
            return (int) ((dividend / divisor) + 1);
        }
        return (int) (dividend / divisor);
    }

    /**
     * Reads a stream data completely to memory stream.
     *
     * @param srcStream The stream to read the data from.
     * @return Resultant memory stream
     */
    public static MemoryStream readToMemoryStream(InputStream srcStream)
    {
        if (srcStream == null)
        {
            throw new NullPointerException("srcStream");
        }

        byte[] testBufer = new byte[4096];
        int readCount;

        MemoryStream resultingStream = new MemoryStream();
        do
        {
            try
            {
                // InputStream.read returns -1 at the end, so the loop stops on any count below 1.
                readCount = srcStream.read(testBufer, 0, testBufer.length);
            }
            catch (IOException e)
            {
                // Wrapped in the library's IOException.
                throw new com.aspose.email.ms.System.IO.IOException(e);
            }
            if (readCount > 0)
            {
                resultingStream.write(testBufer, 0, readCount);
            }
        }
        while (readCount > 0);
        // Rewound so the caller reads from the start.
        resultingStream.setPosition(0L);
        return resultingStream;
    }

    /**
     * Aligns entire stream up. The {@code stream}'s length is extended to be aligned up as necessary.
     *
     * @param stream    The stream.
     * @param alignment The size to align to.
     */
    public static void alignStream(DataSource stream, int alignment)
    {
        // Aligns from the current position, not from the length: position 700 with alignment 512
        // gives 1024.
        int alignedStreamLength = alignUp(stream.getPosition(), alignment);
        if (stream.getLength() < alignedStreamLength)
        {
            // Only grows the stream; a longer stream is not truncated.
            stream.setLength(alignedStreamLength);
        }
        stream.setPosition(alignedStreamLength);
    }

    /**
     * Copies contents of the source stream to the destination one by one.
     *
     * @param srcStream The stream to read the data from.
     * @param dstStream The stream to write the data to.
     */
    public static void copyStream(DataSource srcStream, DataSource dstStream)
    {
        if (srcStream == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("srcStream");
        }
        if (dstStream == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("dstStream");
        }

        byte[] testBufer = new byte[4096];
        int readCount;

        do
        {
            // Copies from the current position of both streams and stops only when read returns 0.
            // Neither stream is rewound.
            readCount = srcStream.read(testBufer, 0, testBufer.length);
            if (readCount != 0)
            {
                dstStream.write(testBufer, 0, readCount);
            }
        }
        while (readCount != 0);
    }

    /**
     * Copies contents of the given input stream to the given stream.
     *
     * @param srcStream the source stream to have the data copied from
     * @param dstStream the destination stream to have the data copied to
     * @throws IOException if IO error occurs
     */
    public static void copyInputStream(InputStream srcStream, DataSource dstStream) throws IOException
    {
        // There is no null check, so a null source throws on the first read.
        byte[] testBufer = new byte[4096];
        int readCount;

        do
        {
            readCount = srcStream.read(testBufer, 0, testBufer.length);
            if (readCount > 0)
            {
                dstStream.write(testBufer, 0, readCount);
            }
        }
        while (readCount > 0);
    }

    /**
     * Tests if specified string is not null or empty.
     *
     * @param string to test
     * @return false if null or empty and true otherwise
     */
    public static boolean isNotEmpty(String string)
    {
        return string != null && !"".equals(string);
    }

    /**
     * Aligns a value up using the given alignment size.
     *
     * @param value     A value to align
     * @param alignment The alignment size
     * @return The resulting aligned value
     */
    public static int alignUp(long value, int alignment)
    {
        // 100 aligned to 64 gives 128, and an already aligned 128 stays 128.
        int aligned = divideRoundUp(value, alignment);
        aligned = aligned * alignment;
        return aligned;
    }
}
