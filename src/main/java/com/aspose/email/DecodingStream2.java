package com.aspose.email;

/**
 * An output stream that inflates the deflate data written to it (RFC 1950 zlib data, or raw RFC
 * 1951 deflate data when the first two bytes are no zlib header) into the wrapped stream; close
 * finishes the data and closes the wrapped stream.
 */
class DecodingStream2 extends java.io.OutputStream
{
	private final java.io.OutputStream target;
	private java.util.zip.Inflater inflater;
	private final byte[] head = new byte[2];
	private int headLength;
	private final byte[] buffer = new byte[8192];

	DecodingStream2(java.io.OutputStream target)
	{
		this.target = target;
	}

	@Override
	public void write(int b) throws java.io.IOException
	{
		write(new byte[] { (byte)b }, 0, 1);
	}

	@Override
	public void write(byte[] data, int offset, int count) throws java.io.IOException
	{
		while (inflater == null && count > 0)
		{
			head[headLength++] = data[offset++];
			count--;
			if (headLength == 2)
			{
				int cmf = head[0] & 0xff;
				boolean zlib = (cmf & 0x0f) == 8 && ((cmf << 8) | (head[1] & 0xff)) % 31 == 0;
				inflater = new java.util.zip.Inflater(!zlib);
				inflate(head, 0, 2);
			}
		}
		if (count > 0)
		{
			inflate(data, offset, count);
		}
	}

	private void inflate(byte[] data, int offset, int count) throws java.io.IOException
	{
		inflater.setInput(data, offset, count);
		drain();
	}

	private void drain() throws java.io.IOException
	{
		try
		{
			int n;
			while ((n = inflater.inflate(buffer)) > 0)
			{
				target.write(buffer, 0, n);
			}
		}
		catch (java.util.zip.DataFormatException e)
		{
			throw new java.io.IOException(e.getMessage());
		}
	}

	@Override
	public void close() throws java.io.IOException
	{
		try
		{
			if (inflater != null)
			{
				try
				{
					drain();
				}
				finally
				{
					inflater.end();
					inflater = null;
				}
			}
		}
		finally
		{
			target.close();
		}
	}
}
