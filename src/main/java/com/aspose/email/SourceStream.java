/*
 * A read-only seekable stream over a data source that keeps its own position and reads through a
 * PositionedReader at explicit offsets. Because every read names its offset, clones made by
 * deepClone share one reader yet move independently from the position they were copied at. Writing
 * and flushing throw, and close releases the reader once, after which canRead is false.
 */
package com.aspose.email;

final class SourceStream extends BaseStream implements com.aspose.email.ms.System.SeekableStream
{
	private PositionedReader source;
	private long position;

	// Shares the reader of another stream, taking a reference on it.
	private SourceStream(SourceStream value)
	{
		super();
		(value.source).retain();
		this.source = value.source;
		this.position = value.position;
	}

	public SourceStream(com.aspose.email.ms.System.IO.DataSource source, boolean fileLock)
	{
		this.source = new StreamPositionedReader(source, fileLock);
		this.position = source.getPosition();
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		// The position advances by the count the reader actually returned, so a short read near
		// the end moves it less than count.
		int result = source.readAt(position, buffer, offset, count);
		position += result;
		return result;
	}

	@Override
	public boolean canRead()
	{
		return source != null;
	}

	@Override
	public void setPosition(long value)
	{
		seek(value, 0);
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean canWrite()
	{
		return false;
	}

	@Override
	public long getLength()
	{
		return source.getLength();
	}

	@Override
	public Object deepClone()
	{
		return new SourceStream(this);
	}

	@Override
	public boolean canSetLength()
	{
		return false;
	}

	@Override
	public long getPosition()
	{
		return position;
	}

	@Override
	public long seek(long offset, int origin)
	{
		long position;
		switch (origin)
		{
			case 0:
				position = offset;
				break;
			case 1:
				position = (offset + this.position);
				break;
			case 2:
				position = (offset + getLength());
				break;
			default:
				throw new com.aspose.email.ms.System.IllegalArgumentException("origin");
		}
		// Offsets past the end are accepted; only a negative result throws, leaving the position
		// unchanged. With length 100, seek(-10, 2) gives 90; from position 50, seek(-200, 1)
		// throws.
		if (0 > position)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("Parameter name: offset");
		}
		this.position = position;
		return this.position;
	}

	// Moves the read position.
	@Override
	public void setLength(long value)
	{
		if (value < 0)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("Parameter name: value");
		}
		position = value;
	}

	@Override
	public void flush()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void close()
	{
		// Nulling the reader makes a second close a no-op and makes canRead report false.
		if (source != null)
		{
			source.close();
			source = null;
		}
		super.close();
	}

	@Override
	protected void disposeInternal(boolean disposing)
	{
		super.disposeInternal(disposing);
	}
}
