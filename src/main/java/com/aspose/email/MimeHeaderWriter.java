package com.aspose.email;

import java.util.Iterator;

import com.aspose.email.ms.System.Callback;
import com.aspose.email.ms.System.EventArgs;
import com.aspose.email.ms.System.EventHandler;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.System.IO.DataSource;

/**
 * Header lines build up in a buffer and reach the base stream only on flush or when content opens.
 * Once content opens, every header write throws.
 */
class MimeHeaderWriter extends BaseWriter
{
	private static byte[] crlf = new byte[]{13, 10};
	/**
	 * writeFolded always folds at this width; the lineLength field only reaches the
	 * quoted-printable and Base64 encoders.
	 */
	private static int DEFAULT_LINE_LENGTH = 78;
	private static com.aspose.email.ms.System.Callback writeCallback = new EmptyCallback();
	private com.aspose.email.ms.System.IO.DataSource contentStream;
	private boolean inContent;
	private ByteArrayWriter buffer = new ByteArrayWriter();
	private DataSource baseStream;
	private int lineLength;
	private EventHandler contentWriter;

	/**
	 Returns a Stream that can be used to write the body content for the MimeEntity without a transfer encoding.
	 @return A stream used to write to the body content of the MimeEntity. 
	 It is valid to call this method before headers have been added.

	 */
	@Override
	DataSource beginContent()
	{
		// 3 matches no case in openContent, so the body goes to the base stream with no transfer
		// encoding.
		return beginContentAs(3);
	}

	/**
	 Returns a Stream that can be used to write the body content for the MimeEntity using transfer encoding of the caller's choice.
	 <param name="encoding">The encoding to use.</param>
	 @return A stream used to write to the body content of the MimeEntity as encoded text. 
	 It is valid to call this method before headers have been added.

	 */
	DataSource beginContentAs(int encoding)
	{
		return this.openContent(encoding, null);
	}

	MimeHeaderWriter(DataSource stream)
	{
		this(stream, DEFAULT_LINE_LENGTH);

	}

	MimeHeaderWriter(DataSource stream, int lineLength)
	{
		if (stream == null)
		{
			throw new IllegalArgumentException("stream");
		}
		// Zero is accepted; only negative lengths are rejected.
		if (lineLength < 0)
		{
			throw new IllegalArgumentException("Parameter name: lineLength");
		}
		baseStream = stream;
		this.lineLength = lineLength;
		contentWriter = new HeaderWriteCallback(this);

	}

	/**
	 Writes the header name-value pairs stored in the specified headers object into the stream without writing the end-of-headers marker.
	 <param name="headers">The headers object that contains the header information.</param>

	 */
	@Override
	void writeHeaders(HeaderCollection headers)
	{
		if (headers == null)
		{
			throw new IllegalArgumentException("headers");
		}
		if (inContent)
		{
			throw new IllegalStateException("This operation cannot be performed while in content.");
		}
		Iterator<String> keys = ((Iterable<String>) headers.getKeys()).iterator();
		while (keys.hasNext())
		{
			String key = keys.next();
			String[] values = headers.getValues(key);
			if (values != null)
			{
				for (int idx = 0; idx < values.length; idx++)
				{
					this.writeHeader(key, values[idx]);
				}
			}
		}
	}

	/**
	 Writes a header into the header buffer.
	 <param name="name">The name of the header.</param>
	 <param name="value">The value of the header.</param>

	 */
	void writeHeader(String name, String value)
	{
		if (name == null)
		{
			throw new IllegalArgumentException("name");
		}
		if (value == null)
		{
			throw new IllegalArgumentException("value");
		}
		if (inContent)
		{
			throw new IllegalStateException("This operation cannot be performed while in content.");
		}
		buffer.append(name);
		buffer.append(": ");
		String contentValue = value;
		// A lone CR or LF becomes CRLF only when the value holds no CRLF yet. CR takes precedence:
		// in "a\rb\nc" only the CR is converted.
		if (!contentValue.contains("\r\n") && (contentValue.contains("\r") || contentValue.contains("\n")))
		{
			String nv;
			if (contentValue.contains("\r"))
			{
				nv = "\r";
			}
			else
			{
				nv = "\n";
			}
			contentValue = contentValue.replace(nv, "\r\n");

		}
		// Multi-line values are written unfolded. A trailing CRLF serves as the line terminator,
		// so no second one is appended.
		if (contentValue.contains("\r\n"))
		{
			buffer.append(contentValue);
			if (contentValue.endsWith("\r\n"))
			{
				return;
			}
		}
		else
		{
			writeFolded(contentValue);
		}
		buffer.append(crlf);
	}

	/**
	 Writes the content delimiter to the base stream and closes the base stream unless <code>flush</code> is set.
	 <param name="flush">When set, the base stream stays open.</param>

	 */
	void endHeaders(boolean flush)
	{
		// This writes straight to the base stream, past the buffer, so buffered headers must be
		// flushed first or the blank line lands ahead of them.
		flushBuffer(null);
		baseStream.write(crlf, 0, 2);
		if (!flush)
		{
			baseStream.close();
		}
	}

	public void flush() 
	{
		flushBuffer(null);
	}

	private void flushBuffer(Callback cb)
	{
		if (buffer.size() > 0)
		{
			baseStream.write(buffer.getBuffer(),0,buffer.size());
			buffer.reset();
		}
	}

	private void writeFolded(String text)
	{
		// A value of exactly 78 chars also goes out whole, because the loop needs more than 78
		// remaining.
		if (text.length() < DEFAULT_LINE_LENGTH)
		{
			buffer.append(text);
			return;
		}
		int start = 0;
		int end = 0;
		int num = text.length();
		while (num - start > DEFAULT_LINE_LENGTH)
		{
			// Searches back from start+77 over 77 chars, so a found space always lies after start
			// and the loop advances. For a 100-char text with a space at 60: 0..59, CRLF, then the
			// remaining 40 chars, which begin with that space as the continuation.
			end = StringUtil.lastIndexOf(text, ' ', (start + DEFAULT_LINE_LENGTH) - 1, DEFAULT_LINE_LENGTH - 1);
			if (end > -1)
			{
				buffer.append(text, start, end - start);
				buffer.append(MimeHeaderWriter.crlf);
				start = end;
			}
			else
			{
				// With no space in reach, the text is hard-cut at 78 chars.
				buffer.append(text,start,DEFAULT_LINE_LENGTH);
				start += DEFAULT_LINE_LENGTH;
			}
		}
		if (start < num)
		{
			buffer.append(text, start, num - start);
		}
	}

	/**
	 Writes a final line break and closes the base stream.

	 */
	void endMessage()
	{
		flushBuffer(null);
		baseStream.write(crlf, 0, 2);
		baseStream.close();
	}

	private com.aspose.email.ms.System.IO.DataSource openContent(int cte, com.aspose.email.ms.System.Callback oldCb)
	{
		if (inContent)
		{
			throw new IllegalStateException("This operation cannot be performed while in content.");
		}
		// Nothing in this class clears inContent, so a writer can open content only once.
		inContent = true;
		// The blank line ending the headers goes into the buffer and is flushed with them before
		// any body byte.
		buffer.append(crlf);
		flushBuffer(oldCb);
		com.aspose.email.ms.System.IO.DataSource stream = baseStream;
		switch (cte)
		{
		case 2:
			stream = new SevenBitStream(stream);
			break;
		case 0:
			stream = new QuotedPrintableStream(stream, this.lineLength);
			break;
		case 1:
			stream = new Base64Stream(stream, lineLength);
			break;
		}
		// Closing the returned stream raises contentWriter, which reaches closeContent.
		contentStream = new CallbackStream(stream, contentWriter);
		return contentStream;
	}

	// Lets HeaderWriteCallback reach the private closeContent.
	static void onContentClosed(MimeHeaderWriter writer, Object sender, EventArgs args)
	{
		writer.closeContent(sender, args);
	}

	private void closeContent(Object ignored, com.aspose.email.ms.System.EventArgs ignored2)
	{
		// The closing sender must be the stream handed out by openContent.
		com.aspose.email.private_.diagnostics.ErrorLog.assertTrue(contentStream == ignored);
		contentStream.flush();
		contentStream = null;
	}
}
