package com.aspose.email;

final class HeaderNameChecker
{
	private HeaderNameChecker()
	{
	}

	/**
	 * Throws FormatException unless name is a header name: printable ASCII without ':'.
	 */
	static void check(String name)
	{
		if (!MimeEncodingHelper.isValidName(name, false))
		{
			throw new com.aspose.email.ms.System.FormatException("An invalid character was found in header name.");
		}
	}
}
