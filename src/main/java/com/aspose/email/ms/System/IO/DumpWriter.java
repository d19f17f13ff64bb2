package com.aspose.email.ms.System.IO;

import com.aspose.email.ms.System.StringUtil;

/**
 * A text writer for diagnostic dumps: plain and composite-format writes ("{0:X}") and lines.
 */
public abstract class DumpWriter extends TextWriter
{
	/**
	 * Writes chars; every other write ends here.
	 */
	public abstract void write(char[] buffer, int index, int count);

	public void write(String value)
	{
		if (value != null)
			write(value.toCharArray(), 0, value.length());
	}

	public void write(String format, Object... args)
	{
		write(StringUtil.format(format, args));
	}

	public void writeLine()
	{
		write("\n");
	}

	public void writeLine(String value)
	{
		write(value);
		writeLine();
	}

	public void writeLine(String format, Object... args)
	{
		writeLine(StringUtil.format(format, args));
	}
}
