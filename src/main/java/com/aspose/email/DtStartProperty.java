package com.aspose.email;

/**
 * The DTSTART property: the start of a component (RFC 5545 3.8.2.4).
 */
class DtStartProperty extends CalendarProperty
{
	public DtStartProperty()
	{
		super("DTSTART");
	}

	public DtStartProperty(RecurrenceValue value)
	{
		super("DTSTART");
		setDateTime(value);
	}

	public DtStartProperty(PropertyCollection parameters, String value)
	{
		super("DTSTART", parameters);
		setValue(value);
	}
}
