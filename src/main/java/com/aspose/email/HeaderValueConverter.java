package com.aspose.email;

import com.aspose.email.private_.text.CodePage;

/**
 * Turns header values into their typed form by header name, and back into header text:
 * Content-Type into ContentType, Content-Disposition into ContentDisposition, From and Sender
 * into a MailAddress, the address lists into a MailAddressCollection, the text headers into
 * EncodedText; other headers stay strings.
 */
final class HeaderValueConverter
{
	/**
	 * Lower-cased names: 0 Content-Type, 1 Content-Disposition, 2-3 single mailboxes, 4 to 11 address
	 * lists, then the unstructured text headers.
	 */
	private static final com.aspose.email.private_.headers.StringIndexMap kinds = new com.aspose.email.private_.headers.StringIndexMap(
			"content-type", "content-disposition", "from", "sender", "to", "cc", "bcc", "reply-to", "resent-to", "resent-cc",
			"resent-bcc", "disposition-notification-to", "subject", "comments", "content-description", "keywords");
	private static final int FIRST_TEXT = 12;

	private HeaderValueConverter()
	{
	}

	/**
	 * The typed value of a header read from a message; raw text if a structured value does not
	 * parse. codePage reads 8-bit text that is not UTF-8 (null: the default).
	 */
	static Object decode(NamedBlob header, CodePage codePage)
	{
		if (header.getData() == null)
		{
			return null;
		}
		int kind = kinds.indexOf(header.getName().toLowerCase());
		if (kind >= FIRST_TEXT)
		{
			return new EncodedText(header.getData(), codePage);
		}
		byte[] data = header.getData();
		String text = MimeEncodingHelper.unfold(MimeEncodingHelper.isUtf8(data) ? CodePage.UTF8.getString(data) : (codePage != null ? codePage : CharsetDecoder.getDefault()).getString(data));
		Object value = kind < 0 ? null : parse(kind, text);
		return value != null ? value : text;
	}

	/**
	 * The typed value of header text given by a caller; null for null text or a structured value
	 * that does not parse.
	 */
	static Object parse(String name, String value)
	{
		if (value == null)
		{
			return null;
		}
		int kind = kinds.indexOf(name.toLowerCase());
		if (kind >= FIRST_TEXT)
		{
			return new EncodedText(value);
		}
		return kind < 0 ? value : parse(kind, value);
	}

	private static Object parse(int kind, String text)
	{
		try
		{
			switch (kind)
			{
				case 0:
					return new ContentType(text);
				case 1:
					return new ContentDisposition(text);
				case 2:
				case 3:
					MailAddressCollection mailboxes = new MailAddressCollection(text);
					return mailboxes.size() == 1 ? mailboxes.get(0) : (mailboxes.size() > 1 ? mailboxes : null);
				default:
					return new MailAddressCollection(text);
			}
		}
		catch (RuntimeException e)
		{
			// a value that does not follow its header's syntax
			return null;
		}
	}

	/**
	 * The header text of a value, as it is written.
	 */
	static String toText(Object value)
	{
		return value == null ? null : value.toString();
	}
}
