package com.aspose.email;

/**
 * A pattern that recurs every interval months, on a day of the month (start offset) or on the
 * n-th (start position; 5 for the last) of some days of the week (start day, MapiCalendarDayOfWeek
 * bits).
 */
public class MonthlyRecurrencePattern extends CalendarRecurrencePattern
{
	private int startOffset;
	private int startDay = -1;
	private int startPosition = -1;

	public MonthlyRecurrencePattern()
	{
	}

	public int getStartOffset()
	{
		return startOffset;
	}

	public void setStartOffset(int value)
	{
		startOffset = value;
	}

	public int getStartDay()
	{
		return startDay;
	}

	public void setStartDay(int value)
	{
		startDay = value;
	}

	public int getStartPosition()
	{
		return startPosition;
	}

	public void setStartPosition(int value)
	{
		startPosition = value;
	}
}
