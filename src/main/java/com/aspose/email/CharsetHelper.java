package com.aspose.email;

import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.private_.text.CodePage;

/**
 * Finds the code page of a MIME charset name ("utf-8", "iso-8859-1", "windows-1252", ...).
 */
final class CharsetHelper
{
	private CharsetHelper()
	{
	}

	/**
	 * Puts the code page of name in codePage[0] and returns true; returns false, leaving
	 * codePage[0] null, for a null, empty or unknown name. Quotes and spaces around the name are
	 * ignored.
	 */
	static boolean tryGetCharsetByName(String name, CodePage[] codePage)
	{
		codePage[0] = null;
		if (StringUtil.isNullOrEmpty(name))
		{
			return false;
		}
		String trimmed = StringUtil.trim(name, new char[] {' ', '\t', '"', '\''});
		try
		{
			codePage[0] = CodePage.forName(trimmed);
		}
		catch (RuntimeException e)
		{
			// an unknown or malformed name
			return false;
		}
		return true;
	}
}
