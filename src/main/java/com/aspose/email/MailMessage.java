package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.private_.text.CodePage;
import java.io.InputStream;

/**
 * An e-mail message: its headers, its bodies (alternate views such as text/plain and
 * text/html), the resources the bodies refer to by content id, and its attachments.
 */
public class MailMessage implements com.aspose.email.ms.System.IDisposable
{
	/**
	 * The first bytes of an OLE compound file, the container of an Outlook .msg message.
	 */
	private static final byte[] COMPOUND_FILE_SIGNATURE = {(byte)0xd0, (byte)0xcf, 0x11, (byte)0xe0, (byte)0xa1, (byte)0xb1, 0x1a, (byte)0xe1};

	private final HeaderCollection headers;
	private final AlternateViewCollection alternateViews = new AlternateViewCollection();
	private final AttachmentCollection attachments = new AttachmentCollection();
	private final LinkedResourceCollection linkedResources = new LinkedResourceCollection();
	private final MailAddressCollection to;
	private final MailAddressCollection cc;
	private final MailAddressCollection bcc;
	private final MailAddressCollection replyToList;
	/**
	 * The plain text body of a message that has it without a text/plain view.
	 */
	String plainBody;

	public MailMessage()
	{
		this(new HeaderCollection());
	}

	/**
	 * A message over headers already read; its address headers become the recipient lists.
	 */
	MailMessage(HeaderCollection headers)
	{
		this.headers = headers;
		to = addressList(0x1e);
		cc = addressList(1);
		bcc = addressList(0);
		replyToList = addressList(19);
	}

	/**
	 * Loads a message from a file: an Outlook .msg (OLE compound file) or a MIME message (.eml).
	 */
	public static MailMessage load(String fileName)
	{
		if (StringUtil.isNullOrEmpty(fileName))
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("fileName");
		}
		com.aspose.email.ms.System.IO.FileStream stream = new com.aspose.email.ms.System.IO.FileStream(fileName, 3, 1, 1);
		try
		{
			return load(stream);
		}
		finally
		{
			stream.close();
		}
	}

	public static MailMessage load(InputStream stream)
	{
		if (stream == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
		}
		return load(DataSource.fromStream(stream));
	}

	/**
	 * Reads the message that starts at the stream's position; the format is told by its first
	 * bytes.
	 */
	static MailMessage load(DataSource stream)
	{
		if (isCompoundFile(stream))
		{
			// An Outlook message: MapiMessage reads it and MailMessageInterpretor turns it into a
			// MailMessage. That path is not in the build yet.
			throw new com.aspose.email.ms.System.NotImplementedException("Outlook .msg messages can't be read yet.");
		}
		return MimeMessageReader.read(stream);
	}

	/**
	 * Reads a message of the given format (Eml or Msg) from the stream's position.
	 */
	static MailMessage loadInternal(DataSource stream, MessageFormat format)
	{
		return load(stream);
	}

	/**
	 * Looks at the first 8 bytes and puts the stream back where it was.
	 */
	private static boolean isCompoundFile(DataSource stream)
	{
		long start = stream.getPosition();
		byte[] signature = new byte[COMPOUND_FILE_SIGNATURE.length];
		int count = stream.read(signature, 0, signature.length);
		stream.seek(start, 0);
		return count == signature.length && java.util.Arrays.equals(signature, COMPOUND_FILE_SIGNATURE);
	}

	/**
	 * The collection parsed from the address header at a MailHeaders index, or a new empty one.
	 */
	private MailAddressCollection addressList(int headerIndex)
	{
		Object value = headers.getFirstObject(MailHeaders.getHeaderName(headerIndex));
		if (value instanceof MailAddressCollection)
		{
			return (MailAddressCollection)value;
		}
		MailAddressCollection list = new MailAddressCollection();
		if (value instanceof MailAddress)
		{
			list.addMailAddress((MailAddress)value);
		}
		return list;
	}

	/**
	 * The first mailbox of the address header at a MailHeaders index; null if there is none.
	 */
	private MailAddress mailbox(int headerIndex)
	{
		Object value = headers.getFirstObject(MailHeaders.getHeaderName(headerIndex));
		if (value instanceof MailAddressCollection)
		{
			return ((MailAddressCollection)value).size() > 0 ? ((MailAddressCollection)value).get(0) : null;
		}
		return value instanceof MailAddress ? (MailAddress)value : null;
	}

	public HeaderCollection getHeaders()
	{
		return headers;
	}

	/**
	 * The decoded subject; null if the message has none.
	 */
	public String getSubject()
	{
		Object value = headers.getFirstObject(MailHeaders.getHeaderName(29));
		if (value instanceof EncodedText)
		{
			return ((EncodedText)value).getText();
		}
		return value == null ? null : MimeEncodingHelper.decodeWords(value.toString());
	}

	public MailAddress getFrom()
	{
		return mailbox(10);
	}

	public MailAddress getSender()
	{
		return mailbox(27);
	}

	public MailAddressCollection getTo()
	{
		return to;
	}

	public MailAddressCollection getCC()
	{
		return cc;
	}

	public MailAddressCollection getBcc()
	{
		return bcc;
	}

	public MailAddressCollection getReplyToList()
	{
		return replyToList;
	}

	public String getMessageId()
	{
		return headers.get_Item(MailHeaders.getHeaderName(15));
	}

	/**
	 * The Date header (RFC 5322, 3.3); null if it is missing or not a date.
	 */
	public java.util.Date getDate()
	{
		String text = headers.get_Item(MailHeaders.getHeaderName(9));
		if (text == null)
		{
			return null;
		}
		try
		{
			return RfcDateParser.parseDate(text.trim(), new com.aspose.email.ms.System.TimeOffset[] {new com.aspose.email.ms.System.TimeOffset(0, 0, 0)}).toDate();
		}
		catch (com.aspose.email.ms.System.FormatException e)
		{
			// not a date
			return null;
		}
	}

	public AlternateViewCollection getAlternateViews()
	{
		return alternateViews;
	}

	public AttachmentCollection getAttachments()
	{
		return attachments;
	}

	public LinkedResourceCollection getLinkedResources()
	{
		return linkedResources;
	}

	/**
	 * True if the message has an HTML body.
	 */
	public boolean isBodyHtml()
	{
		return findView("text/html") != null;
	}

	/**
	 * The HTML body; "" if there is none.
	 */
	public String getHtmlBody()
	{
		return viewText(findView("text/html"));
	}

	/**
	 * The plain text body; "" if there is none.
	 */
	public String getTextBody()
	{
		AlternateView view = findView("text/plain");
		return view == null && plainBody != null ? plainBody : viewText(view);
	}

	/**
	 * The plain text body, else the HTML body.
	 */
	public String getBody()
	{
		String text = getTextBody();
		return text.length() > 0 ? text : getHtmlBody();
	}

	private AlternateView findView(String mediaType)
	{
		for (AlternateView view : alternateViews)
		{
			if (view.getContentType() != null && view.getContentType().isMediaType(mediaType))
			{
				return view;
			}
		}
		return null;
	}

	/**
	 * The view's content in the charset of its Content-Type; without one, UTF-8 if the bytes are
	 * valid UTF-8, else the default code page.
	 */
	private static String viewText(AlternateView view)
	{
		if (view == null)
		{
			return "";
		}
		DataSource content = view.getContentStreamInternal();
		content.seek(0L, 0);
		byte[] bytes = StreamHelper.readAll(content);
		content.seek(0L, 0);
		CodePage[] codePage = new CodePage[1];
		if (!CharsetHelper.tryGetCharsetByName(view.getContentType().getCharSet(), codePage))
		{
			codePage[0] = MimeEncodingHelper.isUtf8(bytes) ? CodePage.UTF8 : CodePage.DEFAULT;
		}
		return codePage[0].getString(bytes);
	}

	@Override
	public void dispose()
	{
		alternateViews.dispose();
		attachments.dispose();
		linkedResources.dispose();
	}
}
