package com.aspose.email;

/**
 * The TZNAME property (RFC 5545 3.8.3.2): the name of a time zone rule, such as "Standard Time".
 */
class TimeZoneNameProperty extends NamedBase implements TextProperty
{
	private final String value;

	public TimeZoneNameProperty(String value)
	{
		super("TZNAME");
		this.value = value;
	}

	@Override
	String getValue()
	{
		return value;
	}
}
