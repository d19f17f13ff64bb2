package com.aspose.email;

import com.aspose.email.ms.System.TimeValue;
import java.time.ZoneId;

/**
 * The local time zone, the Java runtime's default one: the local wall clock of a time and the
 * zone's VTIMEZONE rule in effect then (zone data from java.time).
 */
class TimeZoneCatalog
{
	private static final TimeZoneCatalog instance = new TimeZoneCatalog();

	static TimeZoneCatalog getInstance()
	{
		return instance;
	}

	/**
	 * The local wall clock of a time; a local time stays as it is, an unspecified one counts as UTC.
	 */
	TimeValue toLocal(TimeValue time)
	{
		return time.toLocalTime();
	}

	/**
	 * The local zone's VTIMEZONE, with TZID its id, whose first rule (getRule) is the one in effect
	 * at the time; an unspecified time counts as UTC.
	 */
	ZoneRule findZone(TimeValue time)
	{
		return ZoneUtil.toZoneRule(ZoneId.systemDefault(), time.toDate().toInstant());
	}
}
