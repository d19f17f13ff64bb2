package com.aspose.email;

import com.aspose.email.ms.System.ValueFormatter;

/**
 * The no-argument constructor leaves the count at 0.
 */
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
		return ValueFormatter.format(Integer.valueOf(getRepeatCount()));
	}

	void setRepeatCount(String value)
	{
		// Integer.parseInt throws NumberFormatException on null, empty or non-numeric text, so a
		// bad REPEAT value fails construction.
		repeatCount = Integer.parseInt(value);
	}

	public int getRepeatCount()
	{
		return repeatCount;
	}
}
