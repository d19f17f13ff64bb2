package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;

/**
 * Content in 7bit (or 8bit, binary) transfer encoding: the bytes pass unchanged. Like the other
 * transfer-encoding streams it goes one way, so it can't seek, and closing it closes the base
 * stream.
 */
class SevenBitStream extends StreamWrapper
{
	SevenBitStream(DataSource stream)
	{
		super(stream);
	}

	@Override
	public boolean canSeek()
	{
		return false;
	}

	@Override
	public long seek(long offset, int origin)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void close()
	{
		dispose();
	}
}
