/*
 * Writes a multipart body to an output stream. Header lines and delimiter lines collect in
 * lineWriter and go out together when a part's content stream is opened or the writer closes.
 * Calls must follow this order: writeHeader or writeHeaders, then openPartStream or openStream for
 * the body, then handleEvent for that stream before the next part; inContent enforces the order.
 * close ends the body with the closing delimiter.
 */
package com.aspose.email;

class MultipartContentWriter extends com.aspose.email.MimeWriter
{
	private com.aspose.email.ms.System.IO.DataSource currentContent;
	private boolean inContent;
	private com.aspose.email.ms.System.IO.DataSource output;
	private com.aspose.email.ms.System.EventHandler asyncHandler;
	/**
	 * Holds header and delimiter bytes until flushBuffer writes them to output.
	 */
	private com.aspose.email.ByteArrayWriter lineWriter = new com.aspose.email.ByteArrayWriter();
	private byte[] boundaryBytes;
	/**
	 * True at the start and after each part ends, so the next header or body write begins with a
	 * delimiter line.
	 */
	private boolean boundaryPending = true;
	/**
	 * Written once, before the first delimiter, and then cleared.
	 */
	private String pendingPreamble;
	private int lineLength;
	/**
	 * Default folding limit; the constructor rejects limits under 40.
	 */
	static int maxLineLength = 78;
	static byte[] dashes =
	{0x2D, 0x2D};
	static byte[] crlf =
	{0x0D, 0x0A};
	static com.aspose.email.ms.System.Callback defaultCallback = new com.aspose.email.DefaultCallback();

	MultipartContentWriter(com.aspose.email.ms.System.IO.DataSource stream, String boundary)
	{
		this(stream, boundary, null, maxLineLength);
	}

	MultipartContentWriter(com.aspose.email.ms.System.IO.DataSource stream, String boundary, String preamble, int lineLength)
	{
		if (stream == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
		}
		if (boundary == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("boundary");
		}
		if (lineLength < 40)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("lineLength", lineLength, "Maximum line length too small.");
		}
		this.output = stream;
		this.lineLength = lineLength;
		this.asyncHandler = new com.aspose.email.EventForwarder(this);
		// The boundary string is encoded once here, and every delimiter reuses these bytes.
		this.boundaryBytes = com.aspose.email.private_.text.CodePage.BoundaryCodec.getBytes(boundary);
		this.pendingPreamble = preamble;
	}

	/**
	 * After any pending preamble and delimiter, a blank line ends the headers and everything
	 * buffered is flushed, so body bytes follow directly on output. Code 2 wraps output in
	 * SevenBitStream, 0 in QuotedPrintableStream and 1 in Base64Stream, the last two limited to
	 * lineLength. Other codes, such as the 3 used by openStream, write raw bytes.
	 */
	private com.aspose.email.ms.System.IO.DataSource openContentStream(int contentTransferEncoding, com.aspose.email.ms.System.AsyncState state)
	{
		writeBoundaryIfNeeded();
		lineWriter.append(crlf);
		flushBuffer(state);
		com.aspose.email.ms.System.IO.DataSource leaf = output;
		com.aspose.email.ms.System.IO.DataSource encoder = leaf;
		if (contentTransferEncoding == 2)
		{
			encoder = new com.aspose.email.SevenBitStream(leaf);
		}
		else if (contentTransferEncoding == 0)
		{
			encoder = new com.aspose.email.QuotedPrintableStream(leaf, lineLength);
		}
		else if (contentTransferEncoding == 1)
		{
			encoder = new com.aspose.email.Base64Stream(leaf, lineLength);
		}
		currentContent = new com.aspose.email.CallbackStream(encoder, asyncHandler);
		return currentContent;
	}

	/**
	 * Emits a newline, two dashes, the boundary, two dashes and a newline, then flushes.
	 */
	private void writeEndBoundary(com.aspose.email.ms.System.AsyncState state)
	{
		lineWriter.append(crlf);
		lineWriter.append(dashes);
		lineWriter.append(boundaryBytes);
		lineWriter.append(dashes);
		lineWriter.append(crlf);
		flushBuffer(state);
	}

	/**
	 * Events for any stream other than the current one are ignored. Otherwise the content stream
	 * is flushed and released, so the headers of the next part can be written.
	 */
	public void handleEvent(Object state, com.aspose.email.ms.System.EventArgs e)
	{
		if (currentContent != state)
		{
			return;
		}
		currentContent.flush();
		currentContent = null;
		boundaryPending = true;
		inContent = false;
	}

	/**
	 * Breaks are tried only at spaces and tabs. When the text since the last break reaches the
	 * room left on the line, it is cut before the previous whitespace, which then opens the next
	 * line. With lineLength 40 and currentLineLength 30, aaaaaa bbbbbb cc gives aaaaaa, a newline,
	 * then space bbbbbb cc; text with no whitespace is never broken.
	 */
	private void writeFolded(String value, int currentLineLength)
	{
		int index = 0;
		int start = 0;
		int nextBreak = 0;
		for (; index != value.length(); index++)
		{
			if (value.charAt(index) == ' ' || value.charAt(index) == '\t')
			{
				if (index - start >= lineLength - currentLineLength)
				{
					if (nextBreak == start)
					{
						nextBreak = index;
					}
					lineWriter.append(value, start, nextBreak - start);
					lineWriter.append(crlf);
					currentLineLength = 0;
					start = nextBreak;
				}
				nextBreak = index;
			}
		}
		// Flush the last chunk we have
		if (index - start > 0)
		{
			lineWriter.append(value, start, index - start);
		}
	}

	private void flushBuffer(com.aspose.email.ms.System.AsyncState state)
	{
		if (lineWriter.size() > 0)
		{
			output.write(lineWriter.getBuffer(), 0, lineWriter.size());
			lineWriter.reset();
		}
	}

	private void writeBoundaryIfNeeded()
	{
		if (pendingPreamble != null)
		{
			lineWriter.append(pendingPreamble);
			pendingPreamble = null;
		}
		if (boundaryPending)
		{
			lineWriter.append(crlf);
			lineWriter.append(dashes);
			lineWriter.append(boundaryBytes);
			lineWriter.append(crlf);
			boundaryPending = false;
		}
	}

	@Override
	com.aspose.email.ms.System.IO.DataSource openStream()
	{
		return openPartStream(3);
	}

	/**
	 * Throws while a content stream is still open; otherwise marks content as started.
	 */
	com.aspose.email.ms.System.IO.DataSource openPartStream(int contentTransferEncoding)
	{
		if (inContent)
		{
			throw new IllegalStateException("This operation cannot be performed while in content.");
		}
		inContent = true;
		return openContentStream(contentTransferEncoding, null);
	}

	@Override
	void writeHeaders(com.aspose.email.HeaderCollection headers)
	{
		com.aspose.email.private_.diagnostics.ErrorLog.assertTrue(headers != null);
		for (String name : (Iterable<String>)headers)
		{
			writeHeader(name, headers.get_Item(name));
		}
	}

	/**
	 * A null value is written as empty, and folding starts with the name plus colon and space
	 * already counted on the line.
	 */
	void writeHeader(String name, String value)
	{
		com.aspose.email.private_.diagnostics.ErrorLog.assertTrue(name != null);
		if (value == null)
		{
			value = "";
		}
		if (inContent)
		{
			throw new IllegalStateException("This operation cannot be performed while in content.");
		}
		writeBoundaryIfNeeded();
		lineWriter.append(name);
		lineWriter.append(": ");
		writeFolded(value, name.length() + 2);
		lineWriter.append(crlf);
	}

	void close()
	{
		writeEndBoundary(null);
		output.close();
	}
}
