package com.aspose.email;

import java.util.TimeZone;

/**
 * A time zone of the Java runtime's zone database, known by its id ("Europe/Rome", "Etc/UTC").
 */
class ZoneInfo
{
	private final TimeZone zone;

	public ZoneInfo(String id)
	{
		this.zone = TimeZone.getTimeZone(id);
	}

	public String getId()
	{
		return zone.getID();
	}
}
