/*
 * A multipart MIME body holding an ordered list of child parts under a multipart content type.
 * Choosing a subtype sets the media type and a fresh boundary. writeTo writes the headers, then
 * hands every child to a MultipartContentWriter built on that boundary. findCharset searches this
 * body and then its children, depth-first, for the first charset that CharsetHelper resolves.
 */
package com.aspose.email;

class MultipartBody2 extends com.aspose.email.MimePart
{
	/**
	 * Shared by every instance; each generated boundary embeds the current count and then
	 * increments it.
	 */
	private static int boundarySequence = 0;
	/**
	 * Created lazily by getParts when no list was passed in.
	 */
	private java.util.ArrayList parts;

	MultipartBody2()
	{
	}

	MultipartBody2(int mediaSubType)
	{
		setMultipartType(mediaSubType);
	}

	/**
	 * Keeps the given list itself, so later changes to that list show in this body.
	 */
	MultipartBody2(com.aspose.email.HeaderCollection headers, java.util.ArrayList parts)
	{
		super(headers);
		if (parts == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("parts");
		}
		this.parts = parts;
	}

	private void updateContentType(int mediaSubType)
	{
		if (this.getContentType() == null)
		{
			this.setContentType(new com.aspose.email.ContentType());
		}
		switch (mediaSubType)
		{
			case 0:
				this.getContentType().setMediaType("multipart/mixed");
				break;
			case 1:
				this.getContentType().setMediaType("multipart/alternative");
				break;
			case 2:
				this.getContentType().setMediaType("multipart/parallel");
				break;
			case 3:
				this.getContentType().setMediaType("multipart/related");
				break;
			default:
				this.getContentType().setMediaType("multipart/unknown");
				break;
		}
		// Every call draws a new boundary, so changing the subtype also changes the boundary.
		this.getContentType().setBoundary(com.aspose.email.MultipartBody2.generateBoundary());
	}

	/**
	 * Boundaries made after a reset still differ from earlier ones through their GUID part.
	 */
	static void resetBoundarySequence()
	{
		boundarySequence = 0;
	}

	/**
	 * Joins a fixed prefix, the counter, an underscore and a new GUID string. For example, the
	 * first call after a reset yields the prefix, then 0, an underscore and the GUID.
	 */
	static String generateBoundary()
	{
		String boundary = com.aspose.email.ms.System.StringUtil.concat(new String[]
		{"--_=_NextPart", com.aspose.email.ms.System.IntConverter.intToString(boundarySequence, com.aspose.email.private_.formatting.NumberStyle.DEFAULT), "_", com.aspose.email.ms.System.Guid.newGuid().toString(null, com.aspose.email.private_.formatting.NumberStyle.DEFAULT)});
		boundarySequence++;
		return boundary;
	}

	void setMultipartType(int multipartSubType)
	{
		// Codes outside 0 to 3 throw UnsupportedOperationException whose message is the
		// MimeMultiPartType name for the code.
		if (multipartSubType > 3 || multipartSubType < 0)
		{
			throw new UnsupportedOperationException(com.aspose.email.ms.java.EnumBase.getName(com.aspose.email.MimeMultiPartType.class, multipartSubType));
		}
		updateContentType(multipartSubType);
	}

	@Override
	void writeTo(com.aspose.email.MimeWriter writer, boolean saveSubHeaders)
	{
		if (!saveSubHeaders)
		{
			com.aspose.email.HeaderCollection headers = this.getHeaders();
			writer.writeHeaders(headers);
		}
		com.aspose.email.ms.System.IO.DataSource stream = writer.openStream();
		// Each child writes its own headers (false) through the content writer, which puts a
		// delimiter before each part. Closing the writer writes the final delimiter and closes the
		// stream from openStream, which is then closed again.
		com.aspose.email.MultipartContentWriter contentWriter = new com.aspose.email.MultipartContentWriter(stream, this.getContentType().getBoundary());
		// Every element must be a MimeEncodingHelper, or the cast throws ClassCastException.
		for (Object part : getParts())
		{
			((com.aspose.email.MimeEncodingHelper)part).writeTo(contentWriter, false);
		}
		contentWriter.close();
		stream.close();
	}

	java.util.ArrayList getParts()
	{
		if (parts != null)
		{
			return parts;
		}
		else
		{
			parts = new java.util.ArrayList();
		}
		return parts;
	}

	/**
	 * The body's own charset comes first. A nested multipart is searched fully before later
	 * siblings, leaf parts without a content type are skipped, and null means nothing resolved.
	 */
	com.aspose.email.private_.text.CodePage findCharset()
	{
		com.aspose.email.private_.text.CodePage charset = null;
		com.aspose.email.ContentType contentType = this.getContentType();
		if (contentType != null)
		{
			com.aspose.email.private_.text.CodePage resolved;
			com.aspose.email.private_.text.CodePage[] charsetHolder = new com.aspose.email.private_.text.CodePage[]
			{charset};
			boolean found = com.aspose.email.CharsetHelper.tryGetCharsetByName(contentType.getCharSet(), charsetHolder);
			resolved = charsetHolder[0];
			charset = resolved;
			if (found)
			{
				return charset;
			}
		}
		// For example, a mixed body with no charset, whose children are a part without a content
		// type and an alternative body whose child names a resolvable charset, returns that
		// child's charset.
		for (Object item : getParts())
		{
			com.aspose.email.MimeEncodingHelper part = (com.aspose.email.MimeEncodingHelper)item;
			if (part instanceof com.aspose.email.MultipartBody2)
			{
				charset = ((com.aspose.email.MultipartBody2)part).findCharset();
				if (charset != null)
				{
					return charset;
				}
			}
			else
			{
				contentType = ((com.aspose.email.MimePart)part).getContentType();
				if (contentType == null)
				{
					// A leaf part without a content type is skipped, and the search goes on with
					// the later parts.
					continue;
				}
				com.aspose.email.private_.text.CodePage partResolved;
				com.aspose.email.private_.text.CodePage[] partCharsetHolder = new com.aspose.email.private_.text.CodePage[]
				{charset};
				boolean partFound = com.aspose.email.CharsetHelper.tryGetCharsetByName(contentType.getCharSet(), partCharsetHolder);
				partResolved = partCharsetHolder[0];
				charset = partResolved;
				if (partFound)
				{
					return charset;
				}
			}
		}
		return null;
	}
}
