/*
 * A pass-through stream that sends each read, write, seek, length, position, capability and flush
 * call straight to the wrapped stream. Subclasses override only what they change, as
 * SevenBitStream does for seeking and closing.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;

/**
 * A stream that passes every call on to the stream it wraps.
 */
class StreamWrapper extends DataSource
{
	/**
	 * Never null, because the constructor rejects null.
	 */
	private final DataSource stream;

	StreamWrapper(DataSource stream)
	{
		if (stream == null)
			throw new com.aspose.email.ms.System.ArgumentNullException("stream");
		this.stream = stream;
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		return stream.read(buffer, offset, count);
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		stream.write(buffer, offset, count);
	}

	@Override
	public long seek(long offset, int origin)
	{
		return stream.seek(offset, origin);
	}

	@Override
	public void setLength(long value)
	{
		stream.setLength(value);
	}

	@Override
	public boolean canRead()
	{
		return stream.canRead();
	}

	@Override
	public boolean canSeek()
	{
		return stream.canSeek();
	}

	@Override
	public boolean canWrite()
	{
		return stream.canWrite();
	}

	@Override
	public long getLength()
	{
		return stream.getLength();
	}

	@Override
	public long getPosition()
	{
		return stream.getPosition();
	}

	@Override
	public void setPosition(long value)
	{
		stream.setPosition(value);
	}

	@Override
	public void flush()
	{
		stream.flush();
	}

	@Override
	public void dispose()
	{
		// Disposing the wrapper also disposes the wrapped stream.
		stream.dispose();
	}
}
