package com.aspose.email;

/**
 * The addresses of an address header such as To or Cc, in the order written.
 */
public class MailAddressCollection extends java.util.ArrayList<MailAddress>
{
	public MailAddressCollection()
	{
	}

	/**
	 * Parses an address list (RFC 5322, 3.4): mailboxes separated by commas; the members of a
	 * group "name: a, b;" count as mailboxes.
	 */
	public MailAddressCollection(String addresses)
	{
		add(addresses);
	}

	/**
	 * Adds each address of an address list; an entry without an address is skipped.
	 */
	public void add(String addresses)
	{
		if (addresses == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("addresses");
		}
		for (String mailbox : split(MimeEncodingHelper.unfold(addresses)))
		{
			if (mailbox.trim().length() > 0)
			{
				addMailAddress(new MailAddress(mailbox));
			}
		}
	}

	void addMailAddress(MailAddress address)
	{
		super.add(address);
	}

	/**
	 * Splits at the commas and semicolons that stand outside quotes, comments and angle brackets,
	 * and drops group names (the text before a ':' there).
	 */
	private static java.util.List<String> split(String text)
	{
		java.util.List<String> mailboxes = new java.util.ArrayList<String>();
		StringBuilder current = new StringBuilder();
		boolean quoted = false;
		boolean angle = false;
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == '\\' && i + 1 < text.length())
			{
				current.append(c).append(text.charAt(++i));
				continue;
			}
			if (!quoted && c == '(')
			{
				int end = HeaderParser.skipComment(text, i);
				current.append(text, i, end);
				i = end - 1;
				continue;
			}
			if (c == '"')
			{
				quoted = !quoted;
			}
			else if (!quoted && c == '<')
			{
				angle = true;
			}
			else if (!quoted && c == '>')
			{
				angle = false;
			}
			else if (!quoted && !angle && (c == ',' || c == ';'))
			{
				mailboxes.add(current.toString());
				current.setLength(0);
				continue;
			}
			else if (!quoted && !angle && c == ':')
			{
				current.setLength(0);
				continue;
			}
			current.append(c);
		}
		mailboxes.add(current.toString());
		return mailboxes;
	}

	MailAddressCollection copy()
	{
		MailAddressCollection copy = new MailAddressCollection();
		for (MailAddress address : this)
		{
			copy.addMailAddress(address.copy());
		}
		return copy;
	}

	/**
	 * The header form: the addresses joined by ", ".
	 */
	@Override
	public String toString()
	{
		StringBuilder text = new StringBuilder();
		for (MailAddress address : this)
		{
			if (text.length() > 0)
			{
				text.append(", ");
			}
			text.append(address.toString());
		}
		return text.toString();
	}
}
