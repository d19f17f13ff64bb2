package com.aspose.email;

/**
 * The STANDARD rule of a VTIMEZONE (RFC 5545 3.6.5): when standard time starts (DTSTART, RRULE) and its
 * offsets and name.
 */
class StandardComponent extends ZoneObservance
{
	public StandardComponent(CalendarObject properties)
	{
		super("STANDARD", properties);
	}
}
