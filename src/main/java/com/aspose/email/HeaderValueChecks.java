package com.aspose.email;

/**
 * Checks of address header values; each returns null for a valid value, else a message whose {0}
 * takes the header name.
 */
final class HeaderValueChecks
{
	private HeaderValueChecks()
	{
	}

	/**
	 * One mailbox with an address of the form local@domain (RFC 5322, 3.4).
	 */
	static String validateAddress(String value)
	{
		MailAddressCollection addresses = parse(value);
		if (addresses == null || addresses.size() != 1)
		{
			return "The {0} header must hold one address.";
		}
		return isAddrSpec(addresses.get(0).getAddress()) ? null : "The {0} header holds an invalid address.";
	}

	/**
	 * A list of mailboxes, each with an address of the form local@domain.
	 */
	static String validateAddressList(String value)
	{
		MailAddressCollection addresses = parse(value);
		if (addresses == null)
		{
			return "The {0} header is not an address list.";
		}
		for (MailAddress address : addresses)
		{
			if (!isAddrSpec(address.getAddress()))
			{
				return "The {0} header holds an invalid address.";
			}
		}
		return null;
	}

	private static MailAddressCollection parse(String value)
	{
		try
		{
			return new MailAddressCollection(value);
		}
		catch (RuntimeException e)
		{
			// not an address list
			return null;
		}
	}

	private static boolean isAddrSpec(String address)
	{
		int at = address.lastIndexOf('@');
		return at > 0 && at < address.length() - 1 && address.indexOf(' ') < 0;
	}
}
