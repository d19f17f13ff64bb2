package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;

/**
 * Content in base64 transfer encoding (RFC 2045, 6.8): bytes written are encoded to the base
 * stream in lines of lineLength chars; bytes read are decoded from it, skipping line breaks and
 * any other char outside the base64 alphabet. Closing it writes the last group and closes the base
 * stream.
 */
class Base64Stream extends SevenBitStream
{
	private static final byte[] CRLF = {13, 10};
	private final DataSource base;
	private final int lineLength;
	private final byte[] group = new byte[3];
	private int groupLength;
	private int column;
	private long written;
	private byte[] decoded;
	private int readPosition;

	Base64Stream(DataSource stream)
	{
		this(stream, 76);
	}

	/**
	 * lineLength is rounded down to a multiple of 4, at least 4.
	 */
	Base64Stream(DataSource stream, int lineLength)
	{
		super(stream);
		this.base = stream;
		this.lineLength = Math.max(4, lineLength - lineLength % 4);
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		if (decoded == null)
		{
			decoded = decode(StreamHelper.readAll(base));
		}
		int n = Math.min(count, decoded.length - readPosition);
		System.arraycopy(decoded, readPosition, buffer, offset, n);
		readPosition += n;
		return n;
	}

	/**
	 * Decodes the alphabet chars up to the first '='; a last lone char, which holds no whole
	 * byte, is dropped.
	 */
	static byte[] decode(byte[] text)
	{
		StringBuilder chars = new StringBuilder(text.length);
		for (byte b : text)
		{
			char c = (char)(b & 0xff);
			if (c == '=')
			{
				break;
			}
			if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '+' || c == '/')
			{
				chars.append(c);
			}
		}
		if (chars.length() % 4 == 1)
		{
			chars.setLength(chars.length() - 1);
		}
		return java.util.Base64.getDecoder().decode(chars.toString());
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		for (int i = offset; i < offset + count; i++)
		{
			group[groupLength++] = buffer[i];
			if (groupLength == 3)
			{
				writeGroup();
			}
		}
		written += count;
	}

	private void writeGroup()
	{
		if (column >= lineLength)
		{
			base.write(CRLF, 0, 2);
			column = 0;
		}
		byte[] chars = java.util.Base64.getEncoder().encode(java.util.Arrays.copyOf(group, groupLength));
		base.write(chars, 0, chars.length);
		column += chars.length;
		groupLength = 0;
	}

	/**
	 * Reading: the decoded length; writing: the bytes written so far.
	 */
	@Override
	public long getLength()
	{
		return decoded != null ? decoded.length : written;
	}

	@Override
	public long getPosition()
	{
		return decoded != null ? readPosition : written;
	}

	@Override
	public void close()
	{
		if (groupLength > 0)
		{
			writeGroup();
		}
		super.close();
	}
}
