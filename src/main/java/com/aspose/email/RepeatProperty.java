/*
 * REPEAT property holding an integer count. The text is parsed with Integer.parseInt when set and
 * formatted back through StringUtil.formatValue in getText.
 */
package com.aspose.email;


class RepeatProperty extends NamedBase
{
	private int repeatCount;

	public RepeatProperty()
	{
		super("REPEAT");
	}

	public RepeatProperty(PropertyCollection parent, String value)
	{
		super("REPEAT", parent);
		setRepeatCount(value);
	}

	@Override
	String getText()
	{
		return com.aspose.email.ms.System.StringUtil.formatValue(Integer.valueOf(getRepeatCount()), null);
	}

	void setRepeatCount(String value)
	{
		// Null or non-numeric text throws NumberFormatException, including when it comes through
		// the parsing constructor.
		repeatCount = Integer.parseInt(value);
	}

	public int getRepeatCount()
	{
		return repeatCount;
	}
}
