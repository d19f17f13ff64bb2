package com.aspose.email;

/**
 * The DAYLIGHT rule of a VTIMEZONE (RFC 5545 3.6.5): when daylight saving time starts (DTSTART, RRULE) and its
 * offsets and name.
 */
class DaylightComponent extends ZoneObservance
{
	public DaylightComponent(CalendarObject properties)
	{
		super("DAYLIGHT", properties);
	}
}
