package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;

/**
 * Content in quoted-printable transfer encoding (RFC 2045, 6.7), through QuotedPrintableEncoder
 * or QuotedPrintableDecoder. Closing it writes what the encoder holds back and closes the base
 * stream.
 */
class QuotedPrintableStream extends SevenBitStream
{
	private final EncoderStream coded;

	/**
	 * encode true: bytes written are encoded to the base stream; false: bytes read are decoded
	 * from it.
	 */
	QuotedPrintableStream(DataSource stream, boolean encode)
	{
		super(stream);
		coded = new EncoderStream(stream, encode ? (BaseCoder)new QuotedPrintableEncoder() : new QuotedPrintableDecoder(), (byte)(encode ? 1 : 0));
	}

	/**
	 * An encoding stream; the encoder breaks its lines at 76 chars, whatever lineLength asks.
	 */
	QuotedPrintableStream(DataSource stream, int lineLength)
	{
		this(stream, true);
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		return coded.read(buffer, offset, count);
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		coded.write(buffer, offset, count);
	}

	@Override
	public boolean canRead()
	{
		return coded.canRead();
	}

	@Override
	public boolean canWrite()
	{
		return coded.canWrite();
	}

	@Override
	public long getLength()
	{
		return coded.getLength();
	}

	@Override
	public long getPosition()
	{
		return coded.getPosition();
	}

	@Override
	public void close()
	{
		coded.close();
		super.close();
	}
}
