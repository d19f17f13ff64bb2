package com.aspose.email;

/**
 * Units of lengths given to Attributes, by how many of the stored unit (1/160 point, an eighth of
 * a twip) each holds.
 */
final class LengthUnit
{
	/**
	 * Twips (1/20 point), the unit of RTF.
	 */
	static final LengthUnit DEFAULT = new LengthUnit(8);
	static final LengthUnit POINT = new LengthUnit(160);
	/**
	 * CSS pixels, 3/4 point.
	 */
	static final LengthUnit PIXEL = new LengthUnit(120);

	private final int scale;

	private LengthUnit(int scale)
	{
		this.scale = scale;
	}

	/**
	 * The value in the stored unit.
	 */
	int toStored(float value)
	{
		return Math.round(value * scale);
	}
}
