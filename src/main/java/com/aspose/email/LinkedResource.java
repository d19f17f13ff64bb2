package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;
import java.io.InputStream;

/**
 * A resource that a body refers to by its content id ("cid:" in HTML, RFC 2392), such as an
 * embedded image.
 */
public class LinkedResource extends AttachmentBase
{
	LinkedResource(MimePart part)
	{
		super(part);
	}

	LinkedResource(DataSource stream)
	{
		super(stream);
	}

	LinkedResource(DataSource stream, String mediaType)
	{
		super(stream, mediaType);
	}

	LinkedResource(DataSource stream, ContentType contentType)
	{
		super(stream, contentType);
	}

	public LinkedResource(InputStream stream)
	{
		this(DataSource.fromStream(stream));
	}

	public LinkedResource(InputStream stream, ContentType contentType)
	{
		this(DataSource.fromStream(stream), contentType);
	}

	public LinkedResource(String fileName)
	{
		super(fileName);
	}

	/**
	 * The part is copied, so the two resources don't share content.
	 */
	LinkedResource cloneResource()
	{
		return new LinkedResource(part.copy());
	}
}
