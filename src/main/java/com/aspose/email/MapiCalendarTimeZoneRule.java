package com.aspose.email;

import com.aspose.email.ms.System.TimeValue;
import com.aspose.email.ms.System.IO.BinaryReader;

/**
 * The date on which a time zone changes between standard and daylight time: a SYSTEMTIME of a
 * TZRule or TIME_ZONE_INFORMATION (MS-OXOCAL 2.2.1.41). With a zero year, the day is the week of
 * the month (1 to 4, 5 for the last) of the given day of the week.
 */
public final class MapiCalendarTimeZoneRule
{
	private static final String[] DAY_NAMES = { "SU", "MO", "TU", "WE", "TH", "FR", "SA" };

	private int year;
	private int month;
	private int dayOfWeek;
	private int day;
	private int hour;
	private int minute;
	private int second;

	/**
	 * Reads the 16-byte SYSTEMTIME.
	 */
	static MapiCalendarTimeZoneRule readFrom(BinaryReader reader)
	{
		MapiCalendarTimeZoneRule rule = new MapiCalendarTimeZoneRule();
		rule.year = reader.readUInt16();
		rule.month = reader.readUInt16();
		rule.dayOfWeek = reader.readUInt16();
		rule.day = reader.readUInt16();
		rule.hour = reader.readUInt16();
		rule.minute = reader.readUInt16();
		rule.second = reader.readUInt16();
		reader.readUInt16(); // milliseconds
		return rule;
	}

	/**
	 * The date of the change in the given year; 1 January when the zone has no change (month 0).
	 */
	TimeValue getDateForYear(int forYear)
	{
		if (month == 0)
			return new TimeValue(forYear, 1, 1);

		if (year != 0)
			return new TimeValue(forYear, month, Math.min(day, daysInMonth(forYear, month)), hour, minute, second, 0L);

		TimeValue first = new TimeValue(forYear, month, 1);
		int date = 1 + (dayOfWeek - first.getDayOfWeek() + 7) % 7 + (Math.max(day, 1) - 1) * 7;
		while (date > daysInMonth(forYear, month))
			date -= 7;
		return new TimeValue(forYear, month, date, hour, minute, second, 0L);
	}

	/**
	 * The first change, in 1601, which a VTIMEZONE rule gives as its DTSTART.
	 */
	TimeValue getStartDate()
	{
		return getDateForYear(1601);
	}

	/**
	 * The yearly rule of the change, as "FREQ=YEARLY;BYDAY=-1SU;BYMONTH=10"; null when the zone
	 * has no change or the date is absolute.
	 */
	RecurrenceRuleProperty getRecurrenceRuleProperty()
	{
		if (month == 0 || year != 0)
			return null;

		RecurrenceRule rule = new RecurrenceRule("YEARLY", 0);
		rule.getDayList().add(new WeekdayEntry(DAY_NAMES[dayOfWeek % 7], day >= 5 ? -1 : day));
		rule.getByMonth().add(month);
		return new RecurrenceRuleProperty(rule);
	}

	private static int daysInMonth(int year, int month)
	{
		return java.time.YearMonth.of(year, month).lengthOfMonth();
	}
}
