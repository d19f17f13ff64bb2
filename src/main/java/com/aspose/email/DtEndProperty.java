package com.aspose.email;

/**
 * The DTEND property: the end of an event (RFC 5545 3.8.2.2).
 */
class DtEndProperty extends CalendarProperty
{
	public DtEndProperty()
	{
		super("DTEND");
	}

	public DtEndProperty(RecurrenceValue value)
	{
		super("DTEND");
		setDateTime(value);
	}

	public DtEndProperty(PropertyCollection parameters, String value)
	{
		super("DTEND", parameters);
		setValue(value);
	}
}
