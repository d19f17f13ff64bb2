package com.aspose.email;

/**
 * The DTSTAMP property (RFC 5545 3.8.7.2): when the calendar object was written.
 */
class DtStampProperty extends CalendarProperty
{
	public DtStampProperty(String value)
	{
		super("DTSTAMP");
		setValue(value);
	}

	public DtStampProperty(PropertyCollection parameters, String value)
	{
		super("DTSTAMP", parameters);
		setValue(value);
	}
}
