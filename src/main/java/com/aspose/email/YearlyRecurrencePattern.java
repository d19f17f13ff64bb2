package com.aspose.email;

import com.aspose.email.ms.System.TimeValue;

public class YearlyRecurrencePattern extends CalendarRecurrencePattern
{
	private int startMonth;
	private int startOffset;
	private int startPosition;
	private int startDay;

	/**
	 * -1 marks startPosition and startDay as unset; the month comes from TimeValue.defaultDate.
	 */
	public YearlyRecurrencePattern()
	{
		this.startMonth = TimeValue.defaultDate.getMonth();
		this.startOffset = 0;
		this.startPosition = -1;
		this.startDay = -1;
	}

	/**
	 * Assigns startOffset directly, so the 1 to 31 check in setStartOffset does not apply here.
	 */
	public YearlyRecurrencePattern(int startDayOfMonth, int startMonth)
	{
		this();
		this.startOffset = startDayOfMonth;
		this.startMonth = startMonth;
	}

	/**
	 Initializes a new instance of the <see cref="YearlyRecurrencePattern"/> class, based on a positional
	 start day.

	 @param startDay Starting day of week.
	 @param startMonth Starting month.
	 @param startPosition Positional number.
	*/
	public YearlyRecurrencePattern(int startDay, int startMonth, int startPosition)
	{
		this();
		this.startDay = startDay;
		this.startMonth = startMonth;
		this.startPosition = startPosition;
	}

	/**
	 Gets the starting day of the week.

	 @return The starting day of the week, or -1 if not set.
	*/
	int getStartDayRaw()
	{
		return startDay;
	}

	/**
	 Gets the starting week day.
	 
	 @return The starting day of the week.
	*/
	public int getStartDay()
	{
		return startDay;
	}

	/**
	 Gets the starting month.

	 @return The starting month.
	*/
	public int getStartMonth()
	{
		return startMonth;
	}

	/**
	 Gets the offset in days.

	 @return The offset in days.
	*/
	public int getStartOffset()
	{
		return startOffset;
	}

	/**
	 Gets the starting position.

	 @return The starting position, or -1 if not set.
	*/
	public int getStartPosition()
	{
		return startPosition;
	}

	/**
	 Sets the starting day of the week.

	 @param value The starting day of the week.
	*/
	public void setStartDay(int value)
	{
		this.startDay = value;
	}

	/**
	 Sets the starting month.

	 @param value The starting month.
	*/
	public void setStartMonth(int value)
	{
		this.startMonth = value;
	}

	/**
	 Sets the offset in days.

	 @param value The offset in days, from 1 to 31; not allowed when a positional start is set.
	*/
	public void setStartOffset(int value)
	{
		// Both checks throw without a message; 0 or 32 fails the range check before the positional
		// fields are looked at.
		if (value > 31 || value < 1)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException();
		}
		// A positive position or day blocks a day offset, so set both to -1 or 0 before calling
		// this.
		if (this.startPosition > 0 || this.startDay > 0)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException();
		}
		this.startOffset = value;
	}

	/**
	 Sets the starting position.

	 @param value The starting position.
	*/
	public void setStartPosition(int value)
	{
		this.startPosition = value;
	}
}
