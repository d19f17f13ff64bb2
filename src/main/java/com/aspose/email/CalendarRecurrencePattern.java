package com.aspose.email;

import java.util.Date;

/**
 * Base of the recurrence patterns read from an iCalendar RRULE: how often (interval, week
 * start) and how long (occurrences, until) an event recurs, from its start date.
 */
public abstract class CalendarRecurrencePattern
{
	private Date startDate;
	private int occurs;
	private int interval = 1;
	private Date until;
	private int weekStart = MapiCalendarDayOfWeek.Monday;

	CalendarRecurrencePattern()
	{
	}

	protected CalendarRecurrencePattern(int occurs)
	{
		this.occurs = occurs;
	}

	protected CalendarRecurrencePattern(int interval, int occurs)
	{
		this.interval = interval;
		this.occurs = occurs;
	}

	protected CalendarRecurrencePattern(Date startDate)
	{
		this.startDate = startDate;
	}

	protected CalendarRecurrencePattern(Date startDate, int occurs)
	{
		this.startDate = startDate;
		this.occurs = occurs;
	}

	public Date getStartDate()
	{
		return startDate;
	}

	/**
	 * The number of occurrences; 0 when not limited by a count.
	 */
	public int getOccurs()
	{
		return occurs;
	}

	public void setOccurs(int value)
	{
		occurs = value;
	}

	public int getInterval()
	{
		return interval;
	}

	public void setInterval(int value)
	{
		interval = value;
	}

	public Date getUntil()
	{
		return until;
	}

	public void setUntil(Date value)
	{
		until = value;
	}

	/**
	 * The first day of the week, as MapiCalendarDayOfWeek bits.
	 */
	public int getWeekStart()
	{
		return weekStart;
	}

	public void setWeekStart(int value)
	{
		weekStart = value;
	}
}
