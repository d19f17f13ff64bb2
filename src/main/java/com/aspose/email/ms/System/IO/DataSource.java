package com.aspose.email.ms.System.IO;

import com.aspose.email.ms.System.IDisposable;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A stream of bytes that can be read, written and, when canSeek is true, positioned; seek
 * origins are 0 for the start, 1 for the current position and 2 for the end. A subclass
 * gives either length() or getLength(), and either position() or getPosition(): each pair
 * falls back on the other.
 */
public abstract class DataSource implements IDisposable
{
	private static final int COPY_BUFFER_SIZE = 81920;

	public abstract int read(byte[] buffer, int offset, int count);

	public abstract void write(byte[] buffer, int offset, int count);

	public abstract long seek(long offset, int origin);

	public abstract void setLength(long value);

	public abstract boolean canRead();

	public abstract boolean canSeek();

	public abstract boolean canWrite();

	public long length()
	{
		return getLength();
	}

	public long getLength()
	{
		return length();
	}

	public long position()
	{
		return getPosition();
	}

	public long getPosition()
	{
		return position();
	}

	public void setPosition(long value)
	{
		seek(value, 0);
	}

	public long seek(long position)
	{
		return seek(position, 0);
	}

	/**
	 * The next byte as 0 to 255, or -1 at the end.
	 */
	public int readByte()
	{
		byte[] one = new byte[1];
		return read(one, 0, 1) == 0 ? -1 : one[0] & 0xFF;
	}

	public void writeByte(byte value)
	{
		write(new byte[] { value }, 0, 1);
	}

	public void flush()
	{
	}

	public void flushStream()
	{
		flush();
	}

	public void close()
	{
		dispose(true);
	}

	public void dispose()
	{
		dispose(true);
	}

	protected void dispose(boolean disposing)
	{
	}

	/**
	 * Copies what is left of this stream into destination.
	 */
	public void copyTo(OutputStream destination)
	{
		byte[] buffer = new byte[COPY_BUFFER_SIZE];
		try
		{
			for (int count; (count = read(buffer, 0, buffer.length)) > 0;)
				destination.write(buffer, 0, count);
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e);
		}
	}

	/**
	 * The bytes of stream, read to its end, in a seekable MemoryStream at position 0.
	 */
	public static DataSource fromStream(InputStream stream)
	{
		if (stream == null)
			return null;
		MemoryStream result = new MemoryStream();
		byte[] buffer = new byte[COPY_BUFFER_SIZE];
		try
		{
			for (int count; (count = stream.read(buffer)) > 0;)
				result.write(buffer, 0, count);
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e);
		}
		result.setPosition(0);
		return result;
	}

	public static DataSource fromInputStream(InputStream stream)
	{
		return fromStream(stream);
	}

	public static DataSource fromJava(InputStream stream)
	{
		return fromStream(stream);
	}

	/**
	 * A write-only stream that passes each byte on to stream; closing it leaves stream open.
	 */
	public static DataSource fromOutputStream(OutputStream stream)
	{
		return stream == null ? null : new OutputStreamSource(stream);
	}

	/**
	 * An InputStream that reads this stream from its current position.
	 */
	public InputStream toInputStream()
	{
		final DataSource source = this;
		return new InputStream()
		{
			@Override
			public int read()
			{
				return source.readByte();
			}

			@Override
			public int read(byte[] buffer, int offset, int count)
			{
				if (count == 0)
					return 0;
				int n = source.read(buffer, offset, count);
				return n == 0 ? -1 : n;
			}

			@Override
			public void close()
			{
				source.close();
			}
		};
	}

	private static final class OutputStreamSource extends DataSource
	{
		private final OutputStream stream;
		private long written;

		OutputStreamSource(OutputStream stream)
		{
			this.stream = stream;
		}

		@Override
		public int read(byte[] buffer, int offset, int count)
		{
			throw new UnsupportedOperationException("Stream does not support reading.");
		}

		@Override
		public void write(byte[] buffer, int offset, int count)
		{
			try
			{
				stream.write(buffer, offset, count);
			}
			catch (java.io.IOException e)
			{
				throw new IOException(e);
			}
			written += count;
		}

		@Override
		public long seek(long offset, int origin)
		{
			throw new UnsupportedOperationException("Stream does not support seeking.");
		}

		@Override
		public void setLength(long value)
		{
			throw new UnsupportedOperationException("Stream does not support seeking.");
		}

		@Override
		public boolean canRead()
		{
			return false;
		}

		@Override
		public boolean canSeek()
		{
			return false;
		}

		@Override
		public boolean canWrite()
		{
			return true;
		}

		@Override
		public long length()
		{
			return written;
		}

		@Override
		public long position()
		{
			return written;
		}

		@Override
		public void flush()
		{
			try
			{
				stream.flush();
			}
			catch (java.io.IOException e)
			{
				throw new IOException(e);
			}
		}

		@Override
		protected void dispose(boolean disposing)
		{
			flush();
		}
	}
}
