package com.aspose.email;

import com.aspose.email.ms.System.FormatException;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.private_.text.CodePage;

/**
 * An e-mail address and the display name that goes with it, as in '"Anna Rossi"
 * &lt;anna@example.com&gt;' (RFC 5322, 3.4).
 */
public class MailAddress
{
	private String address;
	private String displayName = "";

	private MailAddress()
	{
	}

	/**
	 * Parses a mailbox: "Name &lt;address&gt;", "&lt;address&gt;", or "address (Name)"; the
	 * display name may hold encoded words. Throws FormatException if there is no address.
	 */
	public MailAddress(String address)
	{
		this(address, null);
	}

	/**
	 * A non-empty displayName replaces the one written in address.
	 */
	public MailAddress(String address, String displayName)
	{
		if (address == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("address");
		}
		parse(address.trim());
		if (StringUtil.isNullOrEmpty(this.address))
		{
			throw new FormatException("The specified string is not in the form required for an e-mail address.");
		}
		if (!StringUtil.isNullOrEmpty(displayName))
		{
			this.displayName = displayName;
		}
	}

	/**
	 * For the callers that build an address from stored fields: ignoreErrors keeps an address that
	 * does not parse as written.
	 */
	static MailAddress create(String address, String displayName, boolean ignoreErrors)
	{
		try
		{
			return new MailAddress(address, displayName);
		}
		catch (RuntimeException e)
		{
			if (!ignoreErrors)
			{
				throw e;
			}
			MailAddress kept = new MailAddress();
			kept.address = address == null ? "" : address;
			kept.displayName = displayName == null ? "" : displayName;
			return kept;
		}
	}

	/**
	 * As create; a display name that is still encoded is decoded. codePage is the message's, for
	 * the callers that know it.
	 */
	static MailAddress create(String address, String displayName, boolean ignoreErrors, CodePage codePage)
	{
		return create(address, MimeEncodingHelper.decodeWords(displayName), ignoreErrors);
	}

	private void parse(String text)
	{
		int open = indexOutsideQuotes(text, '<');
		int close = open < 0 ? -1 : text.indexOf('>', open);
		if (open >= 0 && close > open)
		{
			address = text.substring(open + 1, close).trim();
			displayName = decodeName(text.substring(0, open));
			return;
		}
		int comment = indexOutsideQuotes(text, '(');
		if (comment >= 0)
		{
			int end = HeaderParser.skipComment(text, comment);
			displayName = decodeName(text.substring(comment + 1, Math.max(comment + 1, end - 1)));
			text = (text.substring(0, comment) + text.substring(end)).trim();
		}
		address = text;
	}

	/**
	 * Removes the quotes and the '\' escapes of a quoted string, then decodes encoded words.
	 */
	private static String decodeName(String name)
	{
		String trimmed = name.trim();
		if (trimmed.length() >= 2 && trimmed.startsWith("\"") && trimmed.endsWith("\""))
		{
			StringBuilder unquoted = new StringBuilder();
			for (int i = 1; i < trimmed.length() - 1; i++)
			{
				char c = trimmed.charAt(i);
				if (c == '\\' && i + 1 < trimmed.length() - 1)
				{
					c = trimmed.charAt(++i);
				}
				unquoted.append(c);
			}
			trimmed = unquoted.toString();
		}
		return MimeEncodingHelper.decodeWords(trimmed).trim();
	}

	/**
	 * The index of c outside quoted strings; -1 if there is none.
	 */
	static int indexOutsideQuotes(String text, char c)
	{
		boolean quoted = false;
		for (int i = 0; i < text.length(); i++)
		{
			char current = text.charAt(i);
			if (current == '\\')
			{
				i++;
			}
			else if (current == '"')
			{
				quoted = !quoted;
			}
			else if (current == c && !quoted)
			{
				return i;
			}
		}
		return -1;
	}

	public String getAddress()
	{
		return address;
	}

	/**
	 * The decoded display name; "" when the address has none.
	 */
	public String getDisplayName()
	{
		return displayName;
	}

	public String getUser()
	{
		int at = address.lastIndexOf('@');
		return at < 0 ? address : address.substring(0, at);
	}

	public String getHost()
	{
		int at = address.lastIndexOf('@');
		return at < 0 ? "" : address.substring(at + 1);
	}

	MailAddress copy()
	{
		MailAddress copy = new MailAddress();
		copy.address = address;
		copy.displayName = displayName;
		return copy;
	}

	/**
	 * The header form: '"Name" &lt;address&gt;' (a non-ASCII name as encoded words), or the
	 * address alone.
	 */
	@Override
	public String toString()
	{
		if (StringUtil.isNullOrEmpty(displayName))
		{
			return address;
		}
		String name = MimeEncodingHelper.isAscii(displayName, false) ? "\"" + displayName.replace("\\", "\\\\").replace("\"", "\\\"") + "\"" : MimeEncodingHelper.prepareText(displayName, null, 0);
		return name + " <" + address + ">";
	}

	/**
	 * Addresses are equal when they match ignoring case; display names don't count.
	 */
	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof MailAddress && address.equalsIgnoreCase(((MailAddress)obj).address);
	}

	@Override
	public int hashCode()
	{
		return address.toLowerCase().hashCode();
	}
}
