package com.aspose.email;

/**
 * The TZID property (RFC 5545 3.8.3.1): the identifier of a VTIMEZONE.
 */
class TimeZoneIdProperty extends NamedBase
{
	private final String value;

	public TimeZoneIdProperty(String value)
	{
		super("TZID");
		this.value = value;
	}

	public TimeZoneIdProperty(PropertyCollection parameters, String value)
	{
		super("TZID", parameters);
		this.value = value;
	}

	@Override
	String getValue()
	{
		return value;
	}
}
