package com.aspose.email;

/**
 * The DTSTART property: the start of a STANDARD or DAYLIGHT time zone rule (RFC 5545 3.6.5).
 */
class StartDateProperty extends CalendarProperty
{
	public StartDateProperty(String value)
	{
		super("DTSTART");
		setValue(value);
	}

}
