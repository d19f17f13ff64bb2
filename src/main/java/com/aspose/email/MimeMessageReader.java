package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.ms.System.StringUtil;

/**
 * Reads a MIME message (RFC 2045-2047, 5322) into a MailMessage. The entity tree is read first:
 * each entity's headers, then for a multipart (RFC 2046, 5.1) the body parts between its
 * boundary lines, each read as an entity of its own, and for any other entity its body, decoded
 * from its Content-Transfer-Encoding. The tree is then sorted into the message: text/plain and
 * text/html parts become alternate views, the other parts of a multipart/related (RFC 2387) and
 * inline parts that have a Content-ID become linked resources, and the rest attachments.
 */
final class MimeMessageReader
{
	private MimeMessageReader()
	{
	}

	static MailMessage read(DataSource stream)
	{
		MimeEncodingHelper root = readEntity(stream);
		MailMessage message = new MailMessage(root.getHeaders());
		addContent(message, root, false);
		return message;
	}

	/**
	 * Reads one entity from the stream's position to its end.
	 */
	private static MimeEncodingHelper readEntity(DataSource stream)
	{
		CharsetDecoder reader = new CharsetDecoder(stream);
		HeaderCollection headers = reader.readHeaders();
		ContentType contentType = (ContentType)com.aspose.email.private_.support.TypeCasts.as(headers.getHeader(MailHeaders.getHeaderName(8)), ContentType.class);
		if (contentType != null && contentType.isMultipart() && !StringUtil.isNullOrEmpty(contentType.getBoundary()))
		{
			byte[] boundary = com.aspose.email.private_.text.CodePage.BoundaryCodec.getBytes(contentType.getBoundary());
			java.util.ArrayList parts = new java.util.ArrayList();
			// the preamble, up to the first boundary line, is dropped
			reader.readPart(boundary);
			while (!reader.isAtEnd() && !reader.isEof())
			{
				DataSource part = reader.readPart(boundary);
				if (part == null)
				{
					break;
				}
				parts.add(readEntity(part));
			}
			return new MultipartBody2(headers, parts);
		}
		MimePart part = new MimePart(headers);
		part.contentStream = decodeBody(part.getTransferEncoding(), reader.readPart(null));
		return part;
	}

	/**
	 * The body bytes decoded from base64 (1) or quoted-printable (0); other encodings (7bit, 8bit,
	 * binary) pass as they are. A missing body is empty.
	 */
	private static DataSource decodeBody(int transferEncoding, DataSource body)
	{
		if (body == null)
		{
			return new MemoryStream(new byte[0]);
		}
		DataSource decoding;
		switch (transferEncoding)
		{
			case 1:
				decoding = new Base64Stream(body);
				break;
			case 0:
				decoding = new QuotedPrintableStream(body, false);
				break;
			default:
				body.seek(0L, 0);
				return body;
		}
		return new MemoryStream(StreamHelper.readAll(decoding));
	}

	/**
	 * Sorts an entity into the message; related says it is a part of a multipart/related other
	 * than its root.
	 */
	private static void addContent(MailMessage message, MimeEncodingHelper entity, boolean related)
	{
		if (entity instanceof MultipartBody2)
		{
			java.util.ArrayList parts = ((MultipartBody2)entity).getParts();
			int root = ((MultipartBody2)entity).getContentType().isMediaType("multipart/related") ? findRoot((MultipartBody2)entity) : -1;
			for (int i = 0; i < parts.size(); i++)
			{
				addContent(message, (MimeEncodingHelper)parts.get(i), root >= 0 && i != root);
			}
			return;
		}
		MimePart part = (MimePart)entity;
		ContentType contentType = part.getContentType();
		if (contentType == null)
		{
			// RFC 2045, 5.2: an entity without Content-Type is US-ASCII plain text
			contentType = new ContentType("text/plain");
			contentType.setCharSet("us-ascii");
			part.setContentType(contentType);
		}
		ContentDisposition disposition = part.getContentDisposition();
		boolean named = (disposition != null && disposition.getFileName() != null) || contentType.getName() != null;
		boolean attached = disposition != null ? !disposition.isInline() || named : named;
		boolean text = contentType.isMediaType("text/plain") || contentType.isMediaType("text/html");
		if (text && !attached && !related && !hasView(message, contentType.getMediaType()))
		{
			message.getAlternateViews().add(new AlternateView(part));
		}
		else if (related || (disposition != null && disposition.isInline() && part.getContentId() != null))
		{
			message.getLinkedResources().add(new LinkedResource(part));
		}
		else
		{
			message.getAttachments().add(new Attachment(part));
		}
	}

	/**
	 * The index of the root part of a multipart/related: the one named by its start parameter,
	 * else the first.
	 */
	private static int findRoot(MultipartBody2 related)
	{
		String start = HeaderParser.getParameter(related.getContentType().getParameters(), "start");
		java.util.ArrayList parts = related.getParts();
		for (int i = 0; start != null && i < parts.size(); i++)
		{
			if (start.equals(((MimeEncodingHelper)parts.get(i)).getContentId()))
			{
				return i;
			}
		}
		return 0;
	}

	private static boolean hasView(MailMessage message, String mediaType)
	{
		for (AlternateView view : message.getAlternateViews())
		{
			if (view.getContentType().isMediaType(mediaType))
			{
				return true;
			}
		}
		return false;
	}
}
