/*
 * A weekly recurrence pattern that adds an array of start days to CalendarRecurrencePattern. The
 * Date constructors convert through TimeValue and pass the resulting date to the base
 * constructors.
 */
package com.aspose.email;

import java.util.Date;

import com.aspose.email.ms.System.TimeValue;

public class WeeklyRecurrencePattern extends CalendarRecurrencePattern
{
	WeeklyRecurrencePattern()
	{
	}

	public WeeklyRecurrencePattern(int freq)
	{
		super(freq);
	}

	public WeeklyRecurrencePattern(int freq, int count)
	{
		super(freq, count);
	}

	WeeklyRecurrencePattern(TimeValue startDate)
	{
		super (startDate.toDate());
	}

	WeeklyRecurrencePattern(TimeValue startDate, int count)
	{
		super (startDate.toDate(), count);
	}
	
	public WeeklyRecurrencePattern(Date startDate)
	{
		this(TimeValue.fromDate(startDate));
	}

	public WeeklyRecurrencePattern(Date startDate, int count)
	{
		this(TimeValue.fromDate(startDate), count);
	}

	private int[] startDays;

	public int[] getStartDays()
	{
		return this.startDays;
	}

	/**
	 * Stores the caller's array itself, so later changes to that array show through getStartDays.
	 */
	public void setStartDays(int[] value)
	{
		this.startDays = value;
	}
}
