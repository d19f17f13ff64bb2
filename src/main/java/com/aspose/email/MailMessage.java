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

	final HeaderCollection headers;
	private final AlternateViewCollection alternateViews = new AlternateViewCollection(this);
	private final AttachmentCollection attachments = new AttachmentCollection();
	final LinkedResourceCollection linkedResources = new LinkedResourceCollection();
	private com.aspose.email.private_.text.CodePage preferredTextEncoding;
	private final MailAddressCollection to;
	private final MailAddressCollection cc;
	private final MailAddressCollection bcc;
	private final MailAddressCollection replyToList;
	/**
	 * The plain text body of a message that has it without a text/plain view.
	 */
	String plainBody;
	/**
	 * For a message read from MAPI properties: whether its HTML body is the message's own (true)
	 * or only made from its RTF or text body (false); null when not told, as for MIME.
	 */
	Boolean htmlBodyPresent;
	private boolean preserveOriginalDates;
	private MapiMessageSource mapiSource;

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
			// MailMessage, which keeps it as its source.
			MapiMessage source = MapiMessage.readFromStream(stream);
			MailMessage message = MailMessageInterpretorFactory.getInstance().getIntepretor(source.getMessageClass()).interpret(source);
			message.mapiSource = new MapiMessageSource(source);
			return message;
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
	 * Reads a message of the given format from a stream at its position.
	 */
	static MailMessage readFrom(InputStream stream, MessageFormat format)
	{
		return loadInternal(DataSource.fromStream(stream), format);
	}

	/**
	 * Reads the headers of a MIME header block (a body after it is read too) into this message;
	 * a header read replaces the values this message has under that name.
	 */
	void loadHeaders(DataSource stream)
	{
		MailMessage read = MimeMessageReader.read(stream);
		for (String name : read.headers.getAllKeys())
		{
			headers.removeKey(name);
		}
		headers.add(read.headers);
		bindAddressList(to, 0x1e);
		bindAddressList(cc, 1);
		bindAddressList(bcc, 0);
		bindAddressList(replyToList, 19);
		for (AlternateView view : read.alternateViews)
		{
			alternateViews.add(view);
		}
		for (Attachment attachment : read.attachments)
		{
			attachments.add(attachment);
		}
		for (LinkedResource resource : read.linkedResources)
		{
			linkedResources.add(resource);
		}
	}

	/**
	 * Gives the recipient list the addresses of its header, and puts the list back in the header,
	 * so that both stay one.
	 */
	private void bindAddressList(MailAddressCollection list, int headerIndex)
	{
		String name = MailHeaders.getHeaderName(headerIndex);
		Object value = headers.getFirstObject(name);
		if (value == list || value == null)
		{
			return;
		}
		list.clear();
		if (value instanceof MailAddressCollection)
		{
			for (MailAddress address : (MailAddressCollection)value)
			{
				list.addMailAddress(address);
			}
		}
		else if (value instanceof MailAddress)
		{
			list.addMailAddress((MailAddress)value);
		}
		headers.setHeader(name, list);
	}

	/**
	 * Writes the message as MIME (RFC 5322, 2045-2049) at the stream's position: its headers, then
	 * its bodies as one part or a multipart/alternative, inside a multipart/related with the
	 * linked resources if it has any, inside a multipart/mixed with the attachments if it has any.
	 * The stream stays open.
	 */
	void writeTo(DataSource stream)
	{
		MimeEncodingHelper body = buildBody();
		HeaderCollection top = new HeaderCollection(headers);
		for (String name : headers.getAllKeys())
		{
			if (name != null && (name.toLowerCase(java.util.Locale.ROOT).startsWith("content-") || name.equalsIgnoreCase(MailHeaders.getHeaderName(16))))
			{
				top.removeKey(name);
			}
		}
		putAddressList(top, to, 0x1e);
		putAddressList(top, cc, 1);
		putAddressList(top, bcc, 0);
		putAddressList(top, replyToList, 19);
		top.setRaw(MailHeaders.getHeaderName(16), "1.0");
		MimeHeaderWriter writer = new MimeHeaderWriter(stream);
		writer.writeHeaders(top);
		writer.writeHeaders(contentHeaders(body.getHeaders()));
		body.writeTo(writer, true);
		writer.flush();
		stream.flush();
	}

	/**
	 * A copy of the Content-* headers of an entity.
	 */
	private static HeaderCollection contentHeaders(HeaderCollection entityHeaders)
	{
		HeaderCollection result = new HeaderCollection(entityHeaders);
		for (String name : entityHeaders.getAllKeys())
		{
			if (name == null || !name.toLowerCase(java.util.Locale.ROOT).startsWith("content-"))
			{
				result.removeKey(name);
			}
		}
		return result;
	}

	/**
	 * Writes the message in a save type: Eml, Emlx, MHtml or OutlookMessage.
	 */
	void writeMessage(DataSource stream, MailMessageSaveType saveType)
	{
		writeMessageWithOptions(stream, saveType, 0);
	}

	/**
	 * As writeMessage; saveOptions are MhtSaveOptions flags, for MHtml.
	 */
	void writeMessageWithOptions(DataSource stream, MailMessageSaveType saveType, int saveOptions)
	{
		MessageFormat format;
		if (saveType == MailMessageSaveType.getEmlFormat())
			format = MessageFormat.getEml();
		else if (saveType == MailMessageSaveType.getEmlxFormat())
			format = MessageFormat.getEmlx();
		else if (saveType == MailMessageSaveType.getMHtmlFromat())
			format = MessageFormat.getMht();
		else if (saveType == MailMessageSaveType.getOutlookMessageFormat())
			format = MessageFormat.getMsg();
		else
			throw new com.aspose.email.ms.System.IllegalArgumentException("saveType");
		writeTo(stream, format, saveOptions);
	}

	void writeTo(DataSource stream, MessageFormat format)
	{
		writeTo(stream, format, 0);
	}

	/**
	 * Writes the message as MIME; saveOptions are MhtSaveOptions flags, which only MHT uses.
	 */
	void writeTo(DataSource stream, int saveOptions)
	{
		writeTo(stream, MessageFormat.getEml(), saveOptions);
	}

	/**
	 * Writes the message in a format: Eml (MIME), Mht (MIME with the HTML body as the page;
	 * saveOptions are MhtSaveOptions flags: 1 puts the header fields at the top of the page, 2 the
	 * names of the attachments), Emlx or Msg.
	 */
	void writeTo(DataSource stream, MessageFormat format, int saveOptions)
	{
		if (stream == null)
			throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
		if (format == MessageFormat.getEml())
			writeTo(stream);
		else if (format == MessageFormat.getMht())
			writeMht(stream, saveOptions);
		else if (format == MessageFormat.getEmlx())
			writeEmlx(stream);
		else if (format == MessageFormat.getMsg())
			writeMsg(stream);
		else
			throw new MailException("Unknown file format, not supported.");
	}

	/**
	 * MHTML (RFC 2557): the message with an HTML body, made from the text body when it has none,
	 * as the root of a multipart/related.
	 */
	private void writeMht(DataSource stream, int saveOptions)
	{
		MailMessage page = deepClone();
		String html = page.getHtmlBody();
		if (html.length() == 0)
		{
			html = "<html><body><pre>" + HtmlEscaper.escapeHtml(page.getTextBody()) + "</pre></body></html>";
		}
		StringBuilder block = new StringBuilder();
		if ((saveOptions & 1) != 0)
		{
			appendField(block, "From", getFrom() == null ? null : getFrom().toString());
			appendField(block, "Sent", getDate() == null ? null : DateFormatter.format(getDateValue(), null));
			appendField(block, "To", to.size() > 0 ? to.toString() : null);
			appendField(block, "Cc", cc.size() > 0 ? cc.toString() : null);
			appendField(block, "Subject", getSubject());
		}
		if ((saveOptions & 2) != 0 && attachments.size() > 0)
		{
			StringBuilder names = new StringBuilder();
			for (Attachment attachment : attachments)
			{
				names.append(names.length() > 0 ? "; " : "").append(attachment.getName());
			}
			appendField(block, "Attachments", names.toString());
		}
		if (block.length() > 0)
		{
			String header = "<div>" + block + "</div><hr>";
			int body = html.toLowerCase(java.util.Locale.ROOT).indexOf("<body");
			int start = body < 0 ? -1 : html.indexOf('>', body);
			html = start < 0 ? header + html : html.substring(0, start + 1) + header + html.substring(start + 1);
		}
		page.setHtmlBody(html);
		page.writeTo(stream);
	}

	private static void appendField(StringBuilder block, String name, String value)
	{
		if (value != null)
		{
			block.append("<b>").append(name).append(":</b> ").append(HtmlEscaper.escapeHtml(value)).append("<br>");
		}
	}

	/**
	 * Apple Mail's .emlx: the byte count of the MIME message on a line of its own, the message,
	 * then a property list of its flags.
	 */
	private void writeEmlx(DataSource stream)
	{
		com.aspose.email.ms.System.IO.MemoryStream mime = new com.aspose.email.ms.System.IO.MemoryStream();
		writeTo(mime);
		byte[] bytes = mime.toArray();
		byte[] count = CodePage.ASCII.getBytes(bytes.length + "\n");
		stream.write(count, 0, count.length);
		stream.write(bytes, 0, bytes.length);
		byte[] plist = CodePage.ASCII.getBytes("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" \"http://www.apple.com/DTDs/PropertyList-1.0.dtd\">\n<plist version=\"1.0\">\n<dict>\n\t<key>flags</key>\n\t<integer>0</integer>\n</dict>\n</plist>\n");
		stream.write(plist, 0, plist.length);
		stream.flush();
	}

	/**
	 * An Outlook .msg: the message converted to MAPI properties (MapiMessage, Unicode strings),
	 * written as a compound file.
	 */
	private void writeMsg(DataSource stream)
	{
		MapiMessage.fromMailMessage(this, OutlookMessageFormat.Unicode, false).writeMsg(stream);
	}

	private static void putAddressList(HeaderCollection target, MailAddressCollection list, int headerIndex)
	{
		String name = MailHeaders.getHeaderName(headerIndex);
		target.removeKey(name);
		if (list.size() > 0)
		{
			target.putObject(name, list.toString());
		}
	}

	/**
	 * The entity tree of the message's content, as writeTo describes it.
	 */
	private MimeEncodingHelper buildBody()
	{
		MimeEncodingHelper body;
		java.util.ArrayList<LinkedResource> resources = new java.util.ArrayList<LinkedResource>(linkedResources);
		if (alternateViews.size() == 0)
		{
			AlternateView empty = AlternateView.createFromString(plainBody == null ? "" : plainBody, preferredTextEncoding, "text/plain");
			body = prepared(empty.getPart(), 0);
		}
		else if (alternateViews.size() == 1)
		{
			body = prepared(alternateViews.get(0).getPart(), 0);
		}
		else
		{
			MultipartBody2 alternative = new MultipartBody2(1);
			for (AlternateView view : alternateViews)
			{
				alternative.getParts().add(prepared(view.getPart(), 0));
			}
			body = alternative;
		}
		for (AlternateView view : alternateViews)
		{
			resources.addAll(view.getLinkedResources());
		}
		if (resources.size() > 0)
		{
			MultipartBody2 related = new MultipartBody2(3);
			related.getParts().add(body);
			for (LinkedResource resource : resources)
			{
				related.getParts().add(prepared(resource.getPart(), 1));
			}
			body = related;
		}
		if (attachments.size() > 0)
		{
			MultipartBody2 mixed = new MultipartBody2(0);
			mixed.getParts().add(body);
			for (Attachment attachment : attachments)
			{
				mixed.getParts().add(prepared(attachment.getPart(), 1));
			}
			body = mixed;
		}
		return body;
	}

	/**
	 * A part without a Content-Transfer-Encoding gets one that keeps it 7-bit: quoted-printable
	 * for text, base64 for the rest (binaryEncoding 1), except embedded messages (RFC 2046, 5.2.1).
	 */
	private MimePart prepared(MimePart part, int binaryEncoding)
	{
		if (part.headers == headers)
		{
			// a single-part message read from MIME: its body part has the message's headers
			part.headers = contentHeaders(headers);
		}
		if (part.getTransferEncoding() == -1 && part.getHeaders().get_Item(MailHeaders.getHeaderName(7)) == null)
		{
			ContentType type = part.getContentType();
			if (type == null || type.isMediaType("text/plain") || type.isMediaType("text/html") || type.getMediaType().toLowerCase(java.util.Locale.ROOT).startsWith("text/"))
			{
				part.setTransferEncoding(0);
			}
			else if (!type.isMediaType("message/rfc822"))
			{
				part.setTransferEncoding(binaryEncoding);
			}
		}
		return part;
	}

	/**
	 * A copy that shares nothing with this message: the message written as MIME and read back.
	 */
	MailMessage deepClone()
	{
		com.aspose.email.ms.System.IO.MemoryStream stream = new com.aspose.email.ms.System.IO.MemoryStream();
		writeTo(stream);
		stream.seek(0L, 0);
		MailMessage clone = MimeMessageReader.read(stream);
		clone.preferredTextEncoding = preferredTextEncoding;
		clone.plainBody = plainBody;
		clone.htmlBodyPresent = htmlBodyPresent;
		clone.preserveOriginalDates = preserveOriginalDates;
		return clone;
	}

	/**
	 * The Outlook message this was read from, or null.
	 */
	MapiMessageSource getMapiSource()
	{
		return mapiSource;
	}

	/**
	 * Whether a conversion to MAPI keeps the message's own dates rather than the time of the
	 * conversion.
	 */
	public boolean getPreserveOriginalDates()
	{
		return preserveOriginalDates;
	}

	public void setPreserveOriginalDates(boolean value)
	{
		preserveOriginalDates = value;
	}

	/**
	 * Sets the HTML body: the text/html view is replaced by one with this text, in the preferred
	 * text encoding (UTF-8 if none was chosen).
	 */
	public void setHtmlBody(String value)
	{
		AlternateView old = findView("text/html");
		AlternateView view = AlternateView.createFromString(value == null ? "" : value, preferredTextEncoding != null ? preferredTextEncoding : CodePage.UTF8, "text/html");
		if (old != null)
		{
			for (LinkedResource resource : old.getLinkedResources())
			{
				view.getLinkedResources().add(resource);
			}
			alternateViews.set(alternateViews.indexOf(old), view);
		}
		else
		{
			alternateViews.add(view);
		}
	}

	/**
	 * Writes the subject again in the given code page, for a message whose text was stored in it;
	 * a subject the code page can't hold, or an ASCII one, stays as it is.
	 */
	void applyCodePage(CodePage codePage)
	{
		String subject = getSubject();
		if (codePage == null || subject == null || MimeEncodingHelper.isAscii(subject, false) || !subject.equals(codePage.getString(codePage.getBytes(subject))))
		{
			return;
		}
		headers.set(MailHeaders.getHeaderName(29), MimeEncodingHelper.prepareText(subject, codePage, MimeEncodingHelper.getEncodingOptions(codePage)));
	}

	/**
	 * Drops the HTML body and the resources it refers to, after a failed conversion of it.
	 */
	void reset()
	{
		AlternateView view = findView("text/html");
		if (view != null)
		{
			alternateViews.remove(view);
		}
		linkedResources.clear();
		htmlBodyPresent = Boolean.FALSE;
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

	/**
	 * Sets the Subject header; text outside US-ASCII goes as an RFC 2047 encoded word in UTF-8.
	 * Null removes the header.
	 */
	public void setSubject(String value)
	{
		setTextHeader(MailHeaders.getHeaderName(29), value);
	}

	public void setFrom(MailAddress value)
	{
		setTextHeader(MailHeaders.getHeaderName(10), value == null ? null : value.toString());
	}

	public void setSender(MailAddress value)
	{
		setTextHeader(MailHeaders.getHeaderName(27), value == null ? null : value.toString());
	}

	public void setMessageId(String value)
	{
		setTextHeader(MailHeaders.getHeaderName(15), value);
	}

	/**
	 * The Date header as a TimeValue; TimeValue.MinValue if it is missing or not a date.
	 */
	com.aspose.email.ms.System.TimeValue getDateValue()
	{
		java.util.Date date = getDate();
		return date == null ? com.aspose.email.ms.System.TimeValue.MinValue : com.aspose.email.ms.System.TimeValue.fromDate(date);
	}

	/**
	 * Sets the Date header in the RFC 5322 form; TimeValue.MinValue or null removes it.
	 */
	void setDate(com.aspose.email.ms.System.TimeValue value)
	{
		if (value == null || com.aspose.email.ms.System.TimeValue.areEqual(value, com.aspose.email.ms.System.TimeValue.MinValue))
		{
			setTextHeader(MailHeaders.getHeaderName(9), null);
			return;
		}
		java.time.ZonedDateTime time = java.time.ZonedDateTime.ofInstant(value.toDate().toInstant(), java.time.ZoneOffset.UTC);
		setTextHeader(MailHeaders.getHeaderName(9), java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME.format(time));
	}

	/**
	 * From the X-Priority header (1-2 high, 4-5 low) or else the Importance header; Normal if
	 * neither says otherwise.
	 */
	public MailPriority getPriority()
	{
		String priority = headers.get_Item("X-Priority");
		if (priority != null && priority.trim().length() > 0)
		{
			char digit = priority.trim().charAt(0);
			if (digit == '1' || digit == '2')
				return MailPriority.High;
			if (digit == '4' || digit == '5')
				return MailPriority.Low;
			return MailPriority.Normal;
		}
		String importance = headers.get_Item("Importance");
		if (importance != null)
		{
			if ("high".equalsIgnoreCase(importance.trim()))
				return MailPriority.High;
			if ("low".equalsIgnoreCase(importance.trim()))
				return MailPriority.Low;
		}
		return MailPriority.Normal;
	}

	/**
	 * Writes X-Priority (1, 3 or 5) and Importance (high, normal or low).
	 */
	public void setPriority(MailPriority value)
	{
		MailPriority priority = value == null ? MailPriority.Normal : value;
		setTextHeader("X-Priority", priority == MailPriority.High ? "1" : priority == MailPriority.Low ? "5" : "3");
		setTextHeader("Importance", priority == MailPriority.High ? "high" : priority == MailPriority.Low ? "low" : "normal");
	}

	/**
	 * From the Sensitivity header (RFC 2156: Personal, Private, Company-Confidential); None if
	 * there is none.
	 */
	public MailSensitivity getSensitivity()
	{
		String text = headers.get_Item("Sensitivity");
		if (text == null)
			return MailSensitivity.None;
		text = text.trim();
		if ("Personal".equalsIgnoreCase(text))
			return MailSensitivity.Personal;
		if ("Private".equalsIgnoreCase(text))
			return MailSensitivity.Private;
		if ("Company-Confidential".equalsIgnoreCase(text))
			return MailSensitivity.CompanyConfidential;
		return MailSensitivity.Normal;
	}

	/**
	 * Writes the Sensitivity header; None and Normal remove it.
	 */
	public void setSensitivity(MailSensitivity value)
	{
		String text = null;
		if (value == MailSensitivity.Personal)
			text = "Personal";
		else if (value == MailSensitivity.Private)
			text = "Private";
		else if (value == MailSensitivity.CompanyConfidential)
			text = "Company-Confidential";
		setTextHeader("Sensitivity", text);
	}

	/**
	 * The encoding to prefer for the message's text; null when none was chosen.
	 */
	com.aspose.email.private_.text.CodePage getPreferredTextEncodingInternal()
	{
		return preferredTextEncoding;
	}

	/**
	 * The charset to prefer for the message's text; null when none was chosen.
	 */
	public java.nio.charset.Charset getPreferredTextEncoding()
	{
		return preferredTextEncoding == null ? null : preferredTextEncoding.toCharset();
	}

	void setPreferredTextEncodingInternal(com.aspose.email.private_.text.CodePage value)
	{
		preferredTextEncoding = value;
	}

	/**
	 * True when the message is multipart/signed (RFC 1847).
	 */
	boolean isSigned()
	{
		String type = headers.get_Item(MailHeaders.getHeaderName(8));
		return type != null && type.trim().toLowerCase(java.util.Locale.ROOT).startsWith("multipart/signed");
	}

	/**
	 * The header block as it would be written: one "Name: value" line per header value, each
	 * ending in CRLF.
	 */
	String getTransportHeaders()
	{
		StringBuilder sb = new StringBuilder();
		for (String name : headers.getAllKeys())
		{
			String[] values = headers.getValues(name);
			if (values == null)
				continue;
			for (String value : values)
				sb.append(name).append(": ").append(value).append("\r\n");
		}
		return sb.toString();
	}

	private void setTextHeader(String name, String value)
	{
		if (value == null)
		{
			headers.remove(name);
			return;
		}
		boolean ascii = true;
		for (int i = 0; i < value.length() && ascii; i++)
			ascii = value.charAt(i) < 128;
		headers.set(name, ascii ? value : MimeEncodingHelper.encodeWord(value, com.aspose.email.private_.text.CodePage.UTF8, 1));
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

	/**
	 * The Message-ID header; "" if the message has none.
	 */
	public String getMessageId()
	{
		String id = headers.get_Item(MailHeaders.getHeaderName(15));
		return id == null ? "" : id;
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
		return findView("text/html") != null && (htmlBodyPresent == null || htmlBodyPresent.booleanValue());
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
