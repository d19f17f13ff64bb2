/*
 * Describes one code page and loads its charset the first time it is needed, caching the result. A
 * failed load marks the page invalid, so later calls return false without retrying. Static lookups
 * find pages by number or name in CodePageTables.instance through MapHelper.tryGetCached, and
 * report results through one-element output arrays. forCodePage and getCharset throw exceptions
 * where the tryGet forms return false.
 */
package com.aspose.email;

import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringUtil;

class  CodePage
{
	private int codePage;

	private String displayName;

	private CodePageInfo info;

	private boolean sealed;

	private boolean isDefault;

	private com.aspose.email.private_.text.CodePage charset;

	private String name;

	private boolean isValid;

	public static CodePage forCodePage(int codePage)
	{
		CodePage[] confirmOut = { null }; if (!tryGetByCodePage(codePage, confirmOut)) throw new CodePageException(codePage); CodePage result=confirmOut[0];

		return result;
	}

	public static boolean tryGetByCodePage(int codePage, CodePage[] codePageOut)
	{
		return MapHelper.tryGetCached(CodePageTables.instance.byNumber, codePage, codePageOut);
	}

	public static boolean tryGetCharset(int codePage, com.aspose.email.private_.text.CodePage[] charsetOut)
	{
		CodePage[] pageOut = { null }; if (!tryGetByCodePage(codePage, pageOut)){ charsetOut[0] = null; return false;} CodePage page=pageOut[0];

		return page.tryLoad(charsetOut);
	}

	public static boolean tryGetByName(String name, CodePage[] codePageOut)
	{
		if (name == null)
		{
			codePageOut[0] = null;
			return false;
		}

		if (MapHelper.tryGetCached(CodePageTables.instance.byName, name, codePageOut))
		{
			return true;
		}

		// names of the form "cp<number>" are resolved by their number
		if (StringUtil.startsWith(name, "cp", StringComparison.OrdinalIgnoreCase) == false)
		{
			return false;
		}

		// Parses the digits after "cp", rejecting any non-digit, values of 65536 or more, and
		// zero. "CP1252" resolves as page 1252, while "cp" and "cp0" fail.
		int value = 0;
		for (int i = 2; i < name.length(); i++)
		{
			if (name.charAt(i) < '0' || name.charAt(i) > '9')
			{
				return false;
			}

			value = value * 10 + (name.charAt(i) - '0');
			// Checking inside the loop stops long digit strings before the int can overflow.
			if (value >= 65536)
			{
				return false;
			}
		}

		if (value == 0)
		{
			return false;
		}

		return tryGetByCodePage(value, codePageOut);
	}

	public static boolean tryGetCharsetByName(String name, com.aspose.email.private_.text.CodePage[] charsetOut)
	{
		CodePage[] pageOut = { null }; if (!tryGetByName(name, pageOut)){ charsetOut[0] = null; return false;} CodePage page=pageOut[0];

		return page.tryLoad(charsetOut);
	}

	public static com.aspose.email.private_.text.CodePage getCharsetFor(int codePage)
	{
		return forCodePage(codePage).getCharset();
	}

	CodePage(int codePage, String displayName)
	{
		this.codePage = codePage;
		this.displayName = displayName;
		this.info = null;
		this.isDefault = false;
		this.isValid = true;
	}

	void setInfo(CodePageInfo value)
	{
		this.info = value;
	}

	void setName(String value)
	{
		this.name = value;
	}

	void setDefault(boolean value)
	{
		this.isDefault = value;
	}

	boolean loadCharset()
	{
		return tryLoad(new com.aspose.email.private_.text.CodePage[] { null });
	}

	public boolean tryLoad(com.aspose.email.private_.text.CodePage[] charsetOut)
	{
		if (charset == null && isValid)
		{
			try
			{
				// 20127 is given an AsciiFallback, 28591 and 28599 use Iso8859Charset, and every
				// other number comes from CodePage.getEncoding.
				switch (codePage)
				{
					case 20127:
						charset = com.aspose.email.private_.text.CodePage.getEncodingWithFallback(codePage, new AsciiFallback());
						break;
					case 28591:
					case 28599:
						charset = new Iso8859Charset(codePage);
						break;
					default:
						charset = com.aspose.email.private_.text.CodePage.getEncoding(codePage);
						break;
				}
			}
			catch (com.aspose.email.ms.System.IllegalArgumentException | UnsupportedOperationException e)
			{
				charset = null;
			}

			if (charset == null)
			{
				// Marks the page invalid so later calls skip the load attempt.
				isValid = false;
			}
		}

		charsetOut[0] = charset;
		return (charsetOut[0] != null);
	}

	public com.aspose.email.private_.text.CodePage getCharset()
	{
		com.aspose.email.private_.text.CodePage[] confirmOut = { null }; if (!tryLoad(confirmOut)) throw new UnsupportedCodePageException(codePage, displayName);com.aspose.email.private_.text.CodePage result=confirmOut[0];

		return result;
	}

	void seal()
	{
		this.sealed = true;
	}

	public int getCodePage()
	{
		return this.codePage;
	}

	public CodePageInfo getInfo()
	{
		return this.info;
	}

	/**
	 * Attempts a load if none has succeeded yet, so a first call here can have the cost of
	 * loading.
	 */
	public boolean isLoadable()
	{
		if (!isValid)
		{
			return false;
		}

		if (charset == null)
		{
			return loadCharset();
		}

		return true;
	}

	public boolean isDefault()
	{
		return this.isDefault;
	}

	public String getName()
	{
		return displayName;
	}
}
