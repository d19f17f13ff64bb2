/*
 * Collects bytes in a growable array, taking either byte ranges or strings whose chars are
 * narrowed to one byte each. Here count is how much of the buffer is in use.
 */
package com.aspose.email;

import com.aspose.email.ms.System.Buffer;

class  ByteArrayWriter
{
	private byte[] buffer;
	private int count;
	
	ByteArrayWriter()
	{
		this(256);
	}

	ByteArrayWriter(int loadFactor)
	{
		buffer = new byte[loadFactor];
	}
	private void ensureCapacity(int length)
	{
		if (length > buffer.length - count)
		{
			// Grows to the larger of double the size or size plus the request. A 256-byte buffer
			// asked for 300 more becomes 556; with 250 used and 10 asked, it becomes 512.
			byte[] newBuffer = new byte[
				(buffer.length * 2) > (buffer.length + length)
				? (buffer.length * 2)
				: (buffer.length + length)];
			Buffer.blockCopy(buffer, 0, newBuffer, 0, count);
			buffer = newBuffer;
		}
	}
	
	int size()
	{
		return count;
	}

	void append(String value)
	{
		append(value, 0, value.length());
	}

	void append(String value, int index, int len)
	{
		ensureCapacity(len);
		for (int i = 0; i < len; i++)
		{
			char c = value.charAt(index + i);
			// The cast keeps only the low eight bits of each char.
			buffer[count + i] = (byte) c;
		}
		this.count += len;
	}

	void append(byte[] value)
	{
		append(value, 0, value.length);
	}

	void append(byte[] value, int index, int len)
	{
		ensureCapacity(len);
		Buffer.blockCopy(value, index, buffer, count, len);
		this.count += len;
	}

	/**
	 * Returns the whole backing array, which may be longer than size(); only the first size()
	 * bytes hold written data.
	 */
	byte[] getBuffer()
	{
		return buffer;
	}

	void reset()
	{
		// Only rewinds count; the array and its capacity are kept for the next writes.
		count = 0;
	}
}
