/*
 * A MIME leaf part: its body lives in one seekable content stream and its headers in the inherited
 * header collection. Setting content through setContent, setContentNamed or setContentStream
 * closes any earlier stream, stores the new one and sets the transfer-encoding code to base64
 * (code 1). writeTo rewinds that stream and reads it whole. It then optionally writes the headers
 * and sends the bytes through a stream chosen by the transfer-encoding code. getTransferEncoding
 * and setTransferEncoding translate between those integer codes and header text.
 */
package com.aspose.email;

class MimePart extends com.aspose.email.MimeEncodingHelper implements com.aspose.email.ms.System.IDisposable
{
	/**
	 * Owned by the part: replacing it or disposing the part closes it. It stays null until content
	 * is set or ensureContentStream creates an empty one.
	 */
	protected com.aspose.email.ms.System.IO.DataSource contentStream;

	MimePart()
	{
	}

	MimePart(com.aspose.email.HeaderCollection headers)
	{
		super(headers);
	}

	/**
	 * A null argument removes the header named by getHeaderName(4) rather than storing null.
	 */
	void setContentDisposition(com.aspose.email.ContentDisposition contentDisposition)
	{
		if (contentDisposition == null)
		{
			this.getHeaders().removeHeader(com.aspose.email.MailHeaders.getHeaderName(4));
		}
		else
		{
			headers.setHeader(com.aspose.email.MailHeaders.getHeaderName(4), contentDisposition);
		}
	}

	@Override
	void writeTo(com.aspose.email.MimeWriter writer, boolean saveSubHeaders)
	{
		if (ensureContentStream() != null)
		{
			// Rewinding first lets the same part be written more than once; a stream that cannot
			// seek makes resetStream throw IllegalStateException.
			resetStream();
			// The whole body is buffered in memory, sized by the stream length cast to int; br
			// records how many bytes the read returned, and only those are written.
			byte[] toBytes = new byte[(int)ensureContentStream().getLength()];
			int br = ensureContentStream().read(toBytes, 0, (int)ensureContentStream().getLength());
			// When saveSubHeaders is true the caller handles headers itself, so only the body is
			// written here.
			if (!saveSubHeaders)
			{
				com.aspose.email.HeaderCollection headers = this.getHeaders();
				writer.writeHeaders(headers);
			}
			// The writer's stream is wrapped according to getTransferEncoding; the wrapper is
			// closed in the finally block even when the write throws.
			com.aspose.email.ms.System.IO.DataSource sourceStream = wrapDecodingStream(writer.openStream());
			try
			{
				sourceStream.write(toBytes, 0, br);
			}
			finally
			{
				if (sourceStream != null)
				{
					sourceStream.close();
				}
			}
		}
	}

	/**
	 * Uses contentType.copy() rather than the caller's object, then hands the stream to
	 * setContentStream, which also sets the base64 code.
	 */
	void setContent(com.aspose.email.ms.System.IO.DataSource stream, com.aspose.email.ContentType contentType)
	{
		this.setContentType(contentType.copy());
		setContentStream(stream);
	}

	/**
	 * A null or empty contentType keeps the current content type, and a null or empty filename
	 * leaves its name unchanged; the filename is set on whichever content type results.
	 */
	void setContentNamed(com.aspose.email.ms.System.IO.DataSource stream, String filename, String contentType)
	{
		if (!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(contentType))
		{
			this.setContentType(new com.aspose.email.ContentType(contentType));
		}
		if (!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(filename))
		{
			this.getContentType().setName(filename);
		}
		setContentStream(stream);
	}

	/**
	 * Code 1 wraps in Base64Stream, 0 in QuotedPrintableStream and 2 in SevenBitStream; any other
	 * code, including -1 from getTransferEncoding, returns the stream unwrapped.
	 */
	com.aspose.email.ms.System.IO.DataSource wrapDecodingStream(com.aspose.email.ms.System.IO.DataSource sourceStream)
	{
		com.aspose.email.ms.System.IO.DataSource decodingStream = sourceStream;
		switch (getTransferEncoding())
		{
			case 1:
				decodingStream = new com.aspose.email.Base64Stream(sourceStream);
				break;
			case 0:
				decodingStream = new com.aspose.email.QuotedPrintableStream(sourceStream, true);
				break;
			case 2:
				decodingStream = new com.aspose.email.SevenBitStream(sourceStream);
				break;
		}
		return decodingStream;
	}

	/**
	 * Writes the header text for each code from 0 to 4; any other value throws
	 * UnsupportedOperationException naming the value, and the header stays unchanged.
	 */
	void setTransferEncoding(int transferEncoding)
	{
		switch (transferEncoding)
		{
			case 1:
				getHeaders().set_Item(com.aspose.email.MailHeaders.getHeaderName(7), "base64");
				break;
			case 2:
				getHeaders().set_Item(com.aspose.email.MailHeaders.getHeaderName(7), "7bit");
				break;
			case 3:
				getHeaders().set_Item(com.aspose.email.MailHeaders.getHeaderName(7), "8bit");
				break;
			case 4:
				getHeaders().set_Item(com.aspose.email.MailHeaders.getHeaderName(7), "binary");
				break;
			case 0:
				getHeaders().set_Item(com.aspose.email.MailHeaders.getHeaderName(7), "quoted-printable");
				break;
			default:
				throw new UnsupportedOperationException(com.aspose.email.ms.System.StringUtil.format("The MIME transfer encoding '{0}' is not supported.", new Object[]
				{transferEncoding}));
		}
	}

	/**
	 * Closes the previous stream before replacing it, then forces the base64 code, so any
	 * setTransferEncoding call must come after this one to take effect.
	 */
	void setContentStream(com.aspose.email.ms.System.IO.DataSource sourceStream)
	{
		if (this.contentStream != null)
		{
			this.contentStream.close();
			this.contentStream = null;
		}
		this.contentStream = sourceStream;
		this.setTransferEncoding(1);
	}

	/**
	 * Closes the content stream but keeps the reference to it.
	 */
	@Override
	public void dispose()
	{
		if (contentStream != null)
		{
			contentStream.close();
		}
	}

	/**
	 * Never returns null: with no stream set it creates and keeps an empty MemoryStream, so
	 * writeTo then sends an empty body.
	 */
	com.aspose.email.ms.System.IO.DataSource ensureContentStream()
	{
		if (contentStream != null)
		{
			return contentStream;
		}
		else
		{
			contentStream = new com.aspose.email.ms.System.IO.MemoryStream(new byte[0]);
		}
		return contentStream;
	}

	com.aspose.email.ContentDisposition getContentDisposition()
	{
		// Returns null when the header is absent or holds something other than a
		// ContentDisposition.
		return (com.aspose.email.ContentDisposition)com.aspose.email.private_.support.TypeCasts.as(headers.getHeader(com.aspose.email.MailHeaders.getHeaderName(4)), com.aspose.email.ContentDisposition.class);
	}

	/**
	 * Header text is compared ignoring case, so Base64 gives 1. Any other value, such as 8bit,
	 * binary or an absent header, gives -1.
	 */
	int getTransferEncoding()
	{
		if (com.aspose.email.ms.System.StringUtil.equals(getHeaders().get_Item(com.aspose.email.MailHeaders.getHeaderName(7)), "base64", com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase))
		{
			return 1;
		}
		else if (com.aspose.email.ms.System.StringUtil.equals(getHeaders().get_Item(com.aspose.email.MailHeaders.getHeaderName(7)), "quoted-printable", com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase))
		{
			return 0;
		}
		else if (com.aspose.email.ms.System.StringUtil.equals(getHeaders().get_Item(com.aspose.email.MailHeaders.getHeaderName(7)), "7bit", com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase))
		{
			return 2;
		}
		return -1;
	}

	void resetStream()
	{
		// A null stream is left alone; a non-seekable one throws because its start cannot be
		// reached again.
		if (contentStream != null)
		{
			if (contentStream.canSeek())
			{
				contentStream.seek(0L, 0);
			}
			else
			{
				throw new IllegalStateException("One of the streams has already been used and can't be reset to the origin.");
			}
		}
	}

	/**
	 * The clone gets a fresh header collection filled from this one, and its stream comes from
	 * StreamHelper.copy; its other fields keep their defaults.
	 */
	com.aspose.email.MimePart copy()
	{
		com.aspose.email.MimePart clonedPart = new com.aspose.email.MimePart();
		if (headers != null)
		{
			clonedPart.headers = new com.aspose.email.HeaderCollection();
			clonedPart.headers.add(headers);
		}
		clonedPart.contentStream = com.aspose.email.StreamHelper.copy(contentStream);
		return clonedPart;
	}
}
