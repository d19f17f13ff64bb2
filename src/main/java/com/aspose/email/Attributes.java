package com.aspose.email;

/**
 * A formatting value: a type and an int. A length (type LENGTH) is kept in 1/160 point, so that
 * twips, points and pixels all convert to it exactly.
 */
class Attributes
{
	/**
	 * Value types. STRING and MULTI_VALUE hold an index into the PieceTable's string (font) and
	 * list tables.
	 */
	static final byte BOOL = 2;
	static final byte STRING = 3;
	static final byte MULTI_VALUE = 4;
	static final byte ENUM = 5;
	static final byte COLOR = 6;
	static final byte INTEGER = 7;
	static final byte PERCENTAGE = 9;
	static final byte LENGTH = 10;
	static final byte RELATIVE_LENGTH = 11;
	static final byte HTML_FONT_UNITS = 15;
	static final byte RELATIVE_HTML_FONT_UNITS = 16;

	/**
	 * No value: type 0.
	 */
	static final Attributes EMPTY = new Attributes();

	/**
	 * Twips of the HTML font sizes 1 to 7.
	 */
	private static final int[] HTML_FONT_TWIPS = { 150, 200, 240, 270, 360, 480, 720 };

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

	Attributes(boolean value)
	{
		this(BOOL, value ? 1 : 0);
	}

	Attributes(CssColor color)
	{
		this(COLOR, (int) color.getPacked());
	}

	/**
	 * An enumerated value (type ENUM): the constant's number.
	 */
	Attributes(com.aspose.email.ms.java.EnumBase value)
	{
		this(ENUM, value.getValue());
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

	boolean isEmpty()
	{
		return type == 0;
	}

	boolean hasValue()
	{
		return type != 0;
	}

	byte getType()
	{
		return type;
	}

	/**
	 * The value itself, as a copy.
	 */
	Attributes getOperand()
	{
		return copy();
	}

	Attributes copy()
	{
		return new Attributes(type, value);
	}

	void copyTo(Attributes target)
	{
		target.type = type;
		target.value = value;
	}

	/**
	 * A value that points into the PieceTable's string or list table, so it is reference counted.
	 */
	boolean isReference()
	{
		return type == STRING || type == MULTI_VALUE;
	}

	/**
	 * A relative HTML font size, which adds up when set twice.
	 */
	boolean isNumeric()
	{
		return type == RELATIVE_HTML_FONT_UNITS;
	}

	int getNumber()
	{
		return value;
	}

	boolean isFont()
	{
		return type == STRING;
	}

	boolean isList()
	{
		return type == MULTI_VALUE;
	}

	int getFontIndex()
	{
		return value;
	}

	int getListIndex()
	{
		return value;
	}

	boolean isEnabled()
	{
		return type == BOOL && value != 0;
	}

	boolean hasColor()
	{
		return type == COLOR;
	}

	CssColor getColor()
	{
		return new CssColor(value & 0xFFFFFFFFL);
	}

	boolean isPercent()
	{
		return type == PERCENTAGE;
	}

	/**
	 * An absolute length.
	 */
	boolean hasExactHeight()
	{
		return type == LENGTH;
	}

	/**
	 * A length relative to the font.
	 */
	boolean hasMinHeight()
	{
		return type == RELATIVE_LENGTH;
	}

	/**
	 * A length in twips.
	 */
	int getDimension()
	{
		return value / 8;
	}

	/**
	 * A length in whole points.
	 */
	int getPoints()
	{
		return value / 160;
	}

	void setDimension(LengthUnit unit, float length)
	{
		type = LENGTH;
		value = unit.toStored(length);
	}

	/**
	 * A length in the stored unit, 1/160 point.
	 */
	int getUnit()
	{
		return value;
	}

	int getWidth()
	{
		return value;
	}

	int getInt()
	{
		return value;
	}

	int getIntValue()
	{
		return value;
	}

	int getEnum()
	{
		return value;
	}

	int getWordValue()
	{
		return value;
	}

	int getRawValue()
	{
		return value;
	}

	/**
	 * The twips of an HTML font size (1 to 7, clamped).
	 */
	static int decode(int htmlSize)
	{
		return HTML_FONT_TWIPS[Math.max(1, Math.min(7, htmlSize)) - 1];
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof Attributes && ((Attributes) other).type == type && ((Attributes) other).value == value;
	}

	@Override
	public int hashCode()
	{
		return type * 31 + value;
	}

	@Override
	public String toString()
	{
		return type + ":" + value;
	}
}
