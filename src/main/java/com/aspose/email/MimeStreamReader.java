/*
 * Parses MIME data one byte at a time through a buffer of at most 100 KB. advance moves position
 * and currentByte forward. When the buffer runs out, it saves the unfinished token (from
 * lineStart) into lineBuffer before refilling. readHeaderName, readHeaderValue and readPart
 * therefore join lineBuffer with the bytes left in the buffer. A bufferLength of zero marks the
 * end of data. Callers read headers with readHeader until it returns null, then walk multipart
 * bodies with isBoundary, skipBoundary and readPart; atEnd reports that a closing delimiter was
 * seen.
 */
package com.aspose.email;

class MimeStreamReader implements com.aspose.email.ms.System.IDisposable
{
	private boolean disposed;
	private com.aspose.email.ms.System.IO.DataSource source;
	private byte[] buffer;
	/**
	 * Starts as the buffer capacity; afterwards it holds the count of valid bytes in buffer, and 0
	 * means end of data.
	 */
	private int bufferLength = 100 * 1024;
	/**
	 * Starts at -1 so the first advance lands on index 0.
	 */
	private int position = -1;
	/**
	 * Index in buffer where the token being read begins; advance copies from here into lineBuffer
	 * before each refill and then resets it to 0.
	 */
	private int lineStart;
	/**
	 * Non-null only when a token spans a refill, and then it holds the part read before the
	 * refill.
	 */
	private com.aspose.email.ms.System.IO.MemoryStream lineBuffer;
	private byte currentByte;
	private boolean atEnd;
	/**
	 * The newline most recently consumed by readNewline: CR, LF, or CR followed by LF.
	 */
	private String lastNewline;

	public MimeStreamReader(com.aspose.email.ms.System.IO.DataSource stream)
	{
		initialize();
		if (stream == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
		}
		if (!stream.canRead())
		{
			throw new UnsupportedOperationException("Stream does not support reading");
		}
		// A stream already at its end is rewound so that its whole content is parsed.
		if (stream.getPosition() == stream.getLength())
		{
			stream.seek(0L, 0);
		}
		source = stream;
		// The buffer never exceeds the stream length. For an empty stream it has length 0, the
		// first advance finds no more data, and isEof is true at once.
		bufferLength = (int)Math.min(source.getLength(), bufferLength);
		buffer = new byte[bufferLength];
		bufferLength = source.read(buffer, 0, bufferLength);
		// Loads the first byte so the BOM and whitespace checks can test currentByte.
		advance();
		skipBom();
		// Leading spaces, tabs and newlines before the first header are dropped.
		while ((currentByte == ' ') || (currentByte == '\t') || (currentByte == '\r') || (currentByte == '\n'))
		{
			advance();
		}
	}

	/**
	 * Consumes one newline, then returns everything after it as a rewound MemoryStream: the unread
	 * part of the buffer plus every later chunk of the source. Returns null when nothing follows.
	 */
	private com.aspose.email.ms.System.IO.DataSource readRemaining()
	{
		readNewline();
		if (isEof())
		{
			return null;
		}
		com.aspose.email.ms.System.IO.MemoryStream stream = new com.aspose.email.ms.System.IO.MemoryStream();
		if (position < bufferLength)
		{
			stream.write(buffer, position, bufferLength - position);
		}
		while (true)
		{
			bufferLength = source.read(buffer, 0, bufferLength);
			if (bufferLength < 1)
			{
				break;
			}
			stream.write(buffer, 0, bufferLength);
		}
		stream.seek(0L, 0);
		return stream;
	}

	/**
	 * Returns null when the current byte cannot start a name: end of data, a colon, or a byte
	 * outside 0x21 to 0x7E. A 0xFF byte always goes on to be read. With DefaultFlags.enabled, any
	 * other byte above 0x7E throws FormatException; without it, bytes from 0x80 upward are read as
	 * a name.
	 */
	private String readHeaderName()
	{
		if (isEof() || ((getCurrentByte() & 0xff) < 0x21) || ((getCurrentByte() & 0xff) > 0x7e) || (currentByte == ':'))
		{
			if ((getCurrentByte() & 0xff) == 0xff)
			{
				// 0xFF bytes are read as part of the name
			}
			else if (com.aspose.email.DefaultFlags.enabled)
			{
				if ((getCurrentByte() & 0xff) > 0x7e)
				{
					throw new com.aspose.email.ms.System.FormatException("The header name has an unexpected characters");
				}
				return null;
			}
			else
			{
				if (isEof() || ((currentByte & 0xff) < 0x80))
				{
					return null;
				}
			}
		}
		lineStart = position;
		lineBuffer = null;
		while (!isEof())
		{
			// Control bytes, DEL and space restart the name just after themselves, so only the
			// text after the last such byte counts: Sub ject: yields ject.
			if (((currentByte & 0xff) <= 0x1f) || (currentByte == 0x7f) || (currentByte == ' '))
			{
				lineStart = position + 1;
				lineBuffer = null;
			}
			advance();
			// Stops with currentByte on the colon, which readHeaderValue then skips; at end of
			// data the loop stops without a colon.
			if (currentByte == ':')
			{
				break;
			}
		}
		// The name crossed a refill, so the saved prefix is joined with the rest still in the
		// buffer.
		if (lineBuffer != null)
		{
			if (position > lineStart)
			{
				lineBuffer.write(buffer, lineStart, position - lineStart);
			}
			byte[] data = lineBuffer.toArray();
			lineBuffer.close();
			return com.aspose.email.private_.text.CodePage.HeaderCodec.getString(data);
		}
		// An empty name gives null, which readHeader treats as the end of the headers.
		if (position == lineStart)
		{
			return null;
		}
		return com.aspose.email.private_.text.CodePage.HeaderCodec.getString(buffer, lineStart, position - lineStart);
	}

	/**
	 * Skips the colon, any spaces and at most one tab, then reads up to the first newline not
	 * followed by a space or tab. Folded lines stay in the result with their newline bytes, and
	 * only the final newline is cut.
	 */
	private byte[] readHeaderValue()
	{
		if (isEof())
		{
			return null;
		}
		if (currentByte == ':')
		{
			advance();
		}
		while (currentByte == ' ')
		{
			advance();
		}
		if (currentByte == '\t')
		{
			advance();
		}
		lineStart = position;
		lineBuffer = null;
		int newLineLength = 0;
		// For example, a CR LF space b CR LF X yields the bytes a, CR, LF, space, b, and leaves
		// currentByte on X with newLineLength 2.
		while (true)
		{
			if ((currentByte == '\r') || (currentByte == '\n'))
			{
				newLineLength = readNewline();
				if ((!isEof()) && ((currentByte == ' ') || (currentByte == '\t')))
				{
					continue;
				}
				break;
			}
			if (isEof())
			{
				newLineLength = 0;
				break;
			}
			advance();
		}
		byte[] data;
		// When the value crossed a refill, its tail in the buffer is appended minus the newline.
		// If the refill split the final newline, the newline bytes already in lineBuffer are
		// trimmed instead.
		if (lineBuffer != null)
		{
			if ((position - newLineLength) > lineStart)
			{
				lineBuffer.write(buffer, lineStart, position - lineStart - newLineLength);
			}
			else
			{
				long extra = newLineLength - (position - lineStart);
				if ((extra > 0) && (lineBuffer.getLength() >= extra))
				{
					lineBuffer.setLength(lineBuffer.getLength() - extra);
				}
			}
			data = lineBuffer.toArray();
			lineBuffer.close();
		}
		else
		{
			// Without a refill the value is copied straight from the buffer; a value that is only
			// a newline yields an empty array.
			if ((position - newLineLength) < lineStart)
			{
				data = new byte[0];
			}
			else
			{
				data = new byte[(position - newLineLength) - lineStart];
				com.aspose.email.ms.System.Buffer.blockCopy(buffer, lineStart, data, 0, data.length);
			}
		}
		return data;
	}

	/**
	 * Steps past a leading EF, BB, BF sequence; on a partial match, the bytes matched so far stay
	 * consumed.
	 */
	private void skipBom()
	{
		if ((currentByte & 0xff) == 0xef)
		{
			advance();
			if ((currentByte & 0xff) == 0xbb)
			{
				advance();
				if ((currentByte & 0xff) == 0xbf)
				{
					advance();
				}
			}
		}
	}

	/**
	 * Reads one body part up to the next delimiter line: a newline, two dashes and the boundary.
	 * Without a boundary it returns the rest of the stream through readRemaining, and at end of
	 * data it returns null. The returned MemoryStream is rewound and excludes the delimiter. A
	 * closing delimiter with two trailing dashes sets atEnd.
	 */
	public com.aspose.email.ms.System.IO.DataSource readPart(byte[] boundary)
	{
		com.aspose.email.ms.System.IO.DataSource data;
		if (isEof())
		{
			data = null;
		}
		else if ((boundary == null) || (boundary.length == 0))
		{
			data = readRemaining();
		}
		else
		{
			atEnd = false;
			// Count of trailing bytes to cut from the result: the newline before the delimiter,
			// the two dashes, the boundary, any closing dashes and the newline after it.
			int ignore = 0;
			lineBuffer = new com.aspose.email.ms.System.IO.MemoryStream();
			lineStart = position;
			// Lets one leading empty line of the part be dropped, but only before any other bytes
			// have been kept.
			boolean skipSpecOverride = true;
			while (true)
			{
				if ((currentByte == '\r') || (currentByte == '\n'))
				{
					int boundaryStart = readNewline();
					if (currentByte == '-')
					{
						advance();
						if (currentByte == '-')
						{
							advance();
							boundaryStart = boundaryStart + 2;
							boolean matchFound = true;
							for (byte c : boundary)
							{
								if (currentByte == c)
								{
									advance();
								}
								else
								{
									matchFound = false;
									break;
								}
							}
							// For boundary B and data abc CR LF --B-- CR LF, ignore becomes 4 + 1
							// = 5, then 7 with the closing dashes, then 9 with the final newline;
							// the 12 collected bytes minus 9 leave abc.
							if (matchFound)
							{
								ignore = boundaryStart + boundary.length;
								if (currentByte == '-')
								{
									advance();
									ignore++;
									if (currentByte == '-')
									{
										ignore++;
										advance();
										atEnd = true;
									}
								}
								boundaryStart = readNewline();
								// A boundary match counts only when a newline or end of data
								// follows; otherwise scanning goes on and the consumed bytes stay
								// in the part.
								if ((boundaryStart > 0) || isEof())
								{
									ignore += boundaryStart;
									break;
								}
							}
						}
					}
					else if (skipSpecOverride && (lineBuffer.getLength() + position - lineStart == boundaryStart))
					{
						// a single leading empty line is dropped once
						lineStart = position;
						lineBuffer = new com.aspose.email.ms.System.IO.MemoryStream();
						skipSpecOverride = false;
					}
					atEnd = false;
				}
				else
				{
					advance();
				}
				// Reaching end of data without a delimiter keeps every byte: ignore is reset so
				// that nothing is trimmed.
				if (bufferLength <= 0)
				{
					ignore = 0;
					break;
				}
			}
			// Moves the tail still in the buffer into lineBuffer, which then holds the whole part.
			if (lineStart < position)
			{
				lineBuffer.write(buffer, lineStart, position - lineStart);
			}
			if (ignore > 0)
			{
				if (lineBuffer.getLength() >= ignore)
				{
					lineBuffer.setLength(lineBuffer.getLength() - ignore);
				}
			}
			data = lineBuffer;
			lineBuffer = null;
			data.seek(0L, 0);
		}
		return data;
	}

	protected void initialize()
	{
	}

	public void setAtEnd(boolean value)
	{
		atEnd = value;
	}

	/**
	 * Disposes the source only when disposing is true and this is the first close; the source
	 * reference is dropped either way, and later calls only set disposed.
	 */
	protected void close(boolean disposing)
	{
		if (!disposed)
		{
			if (disposing)
			{
				source.dispose();
			}
			source = null;
		}
		disposed = true;
	}

	/**
	 * Looks ahead without consuming anything. Returns true only for a newline, two dashes and the
	 * boundary not followed by a dash; the closing form with two trailing dashes, or any mismatch,
	 * gives false. Every path restores position by setting it one before the saved index and
	 * calling advance, which reloads currentByte.
	 */
	public boolean isBoundary(byte[] boundary)
	{
		int resetPoint = position;
		readNewline();
		if (isEof())
		{
			return false;
		}
		if (currentByte == '-')
		{
			advance();
			if (currentByte == '-')
			{
				advance();
				// match the boundary
				boolean matchFound = true;
				for (byte c : boundary)
				{
					if (currentByte == c)
					{
						advance();
					}
					else
					{
						matchFound = false;
						break;
					}
				}
				if (matchFound)
				{
					if (currentByte == '-')
					{
						advance();
						if (currentByte == '-')
						{
							advance();
							position = resetPoint - 1;
							advance();
							return false;
						}
					}
					else
					{
						position = resetPoint - 1;
						advance();
						return true;
					}
				}
			}
		}
		position = resetPoint - 1;
		// re-read the byte at the reset position
		advance();
		return false;
	}

	/**
	 * Consumes CR, LF or CR LF and returns how many bytes it took, from 0 to 2. LF followed by CR
	 * counts as a 1-byte newline, and the CR is left for the next call.
	 */
	protected int readNewline()
	{
		int newLineLength = 0;
		if ((currentByte == '\r') || (currentByte == '\n'))
		{
			if (currentByte == '\r')
			{
				advance();
				newLineLength++;
				lastNewline = "\r";
			}
			else
			{
				lastNewline = "";
			}
			if (currentByte == '\n')
			{
				advance();
				newLineLength++;
				lastNewline = com.aspose.email.ms.System.StringUtil.concat(lastNewline, "\n");
			}
		}
		return newLineLength;
	}

	/**
	 * Consumes a delimiter line: a newline, two dashes, the boundary, optional closing dashes that
	 * set atEnd, and the newline after. If the line does not begin with two dashes it stops early
	 * without error. A boundary mismatch after the dashes throws FormatException only with
	 * DefaultFlags.enabled.
	 */
	public void skipBoundary(byte[] boundary)
	{
		readNewline();
		if (currentByte == '-')
		{
			advance();
			if (currentByte == '-')
			{
				advance();
				// match it
				boolean matchFound = true;
				for (byte c : boundary)
				{
					if (currentByte == c)
					{
						advance();
					}
					else
					{
						matchFound = false;
						break;
					}
				}
				if (matchFound)
				{
					if (currentByte == '-')
					{
						advance();
						if (currentByte == '-')
						{
							advance();
							atEnd = true;
						}
					}
				}
				readNewline();
				if ((!matchFound) && com.aspose.email.DefaultFlags.enabled)
				{
					throw new com.aspose.email.ms.System.FormatException("Multipart mime document has incorrect structure");
				}
			}
		}
	}

	/**
	 * On a refill, the bytes from lineStart to the end of the buffer are appended to lineBuffer
	 * (created if needed), and position and lineStart restart at 0. With no bytes left in the
	 * source, buffer is dropped and bufferLength and currentByte become 0, which isEof reports.
	 */
	protected void advance()
	{
		position++;
		if (position >= bufferLength)
		{
			com.aspose.email.ms.System.IO.MemoryStream stream;
			if (lineBuffer != null)
			{
				stream = lineBuffer;
			}
			else
			{
				stream = new com.aspose.email.ms.System.IO.MemoryStream();
				lineBuffer = stream;
			}
			stream.write(buffer, lineStart, bufferLength - lineStart);
			position = 0;
			lineStart = 0;
			if (source.getPosition() < source.getLength())
			{
				bufferLength = source.read(buffer, 0, bufferLength);
				currentByte = buffer[0];
			}
			else
			{
				buffer = null;
				bufferLength = 0;
				currentByte = 0;
			}
		}
		else
		{
			currentByte = buffer[position];
		}
	}

	@Override
	public void dispose()
	{
		close(true);
		com.aspose.email.ms.System.GC.suppressFinalize(this);
	}

	/**
	 * Only bufferLength is tested, so a zero byte within the data does not count as the end.
	 */
	public boolean isEof()
	{
		return bufferLength == 0;
	}

	public boolean isAtEnd()
	{
		return atEnd;
	}

	public String getLastNewline()
	{
		return lastNewline;
	}

	protected byte getCurrentByte()
	{
		return currentByte;
	}

	/**
	 * Resets atEnd, then returns the next header as its decoded name and raw value bytes. Returns
	 * null at the blank line or at any byte that cannot start a name.
	 */
	public com.aspose.email.NamedBlob readHeader()
	{
		atEnd = false;
		String name = readHeaderName();
		if (com.aspose.email.ms.System.StringUtil.isNullOrEmpty(name))
		{
			return null;
		}
		byte[] value = readHeaderValue();
		return new com.aspose.email.NamedBlob(name, value);
	}
}
