package com.aspose.email;

/**
 * A STANDARD or DAYLIGHT rule of a VTIMEZONE (RFC 5545 3.6.5, an observance): when it starts and
 * the UTC offset in use while it is in effect.
 */
abstract class ZoneObservance extends CalendarComponent
{
	/**
	 * The TZOFFSETTO property among the properties the rule was made with, or null.
	 */
	final TimeZoneOffsetProperty offset;

	protected ZoneObservance(String name, CalendarObject properties)
	{
		super(name, properties);
		NamedBase entry = getEntries().getProperty("TZOFFSETTO");
		this.offset = entry instanceof TimeZoneOffsetProperty ? (TimeZoneOffsetProperty) entry : null;
	}
}
