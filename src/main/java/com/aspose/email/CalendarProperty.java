package com.aspose.email;

/**
 * A date-time property of a calendar component. Made with no name it is the DTSTAMP that VEVENT,
 * VTODO and VFREEBUSY must carry (RFC 5545 3.8.7.2), holding the current time in UTC.
 */
class CalendarProperty extends DateTimeProperty
{
	public CalendarProperty()
	{
		super("DTSTAMP");
		setDateTime(new DefaultDateTime());
	}

	protected CalendarProperty(String name)
	{
		super(name);
	}

	protected CalendarProperty(String name, PropertyCollection parameters)
	{
		super(name, parameters);
	}
}
