package com.aspose.email;

/**
 * A pattern that recurs every interval days.
 */
public class DailyRecurrencePattern extends CalendarRecurrencePattern
{
	public DailyRecurrencePattern(int occurs)
	{
		super(occurs);
	}
}
