package com.aspose.email;

/**
 * The TZOFFSETFROM property (RFC 5545 3.8.3.3): the UTC offset in use before a time zone rule
 * takes effect.
 */
class TimeZoneOffsetFromProperty extends NamedBase
{
	private final UtcOffset offset;

	public TimeZoneOffsetFromProperty(UtcOffset offset)
	{
		super("TZOFFSETFROM");
		this.offset = offset;
	}

	public TimeZoneOffsetFromProperty(PropertyCollection parameters, String value)
	{
		super("TZOFFSETFROM", parameters);
		this.offset = new UtcOffset(value);
	}

	@Override
	String getValue()
	{
		return offset == null ? "" : offset.toString();
	}
}
