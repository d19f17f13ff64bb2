package com.aspose.email;

/**
 * A formatting value: a type and an int. A length (type LENGTH) is kept in 1/160 point, so that
 * twips, points and pixels all convert to it exactly.
 */
class Attributes
{
	static final byte LENGTH = 10;

	private byte type;
	private int value;

	Attributes()
	{
	}

	Attributes(byte type, int value)
	{
		this.type = type;
		this.value = value;
	}

	/**
	 * A length of value in unit.
	 */
	Attributes(LengthUnit unit, int value)
	{
		this(LENGTH, unit.toStored(value));
	}

	/**
	 * The value as CSS text: lengths in points, anything else as its number.
	 */
	String format()
	{
		if (type == LENGTH)
		{
			float points = value / 160f;
			return (points == (int) points ? Integer.toString((int) points) : Float.toString(points)) + "pt";
		}
		return Integer.toString(value);
	}
}
