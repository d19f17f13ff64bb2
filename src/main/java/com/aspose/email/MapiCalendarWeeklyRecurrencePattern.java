package com.aspose.email;

import com.aspose.email.ms.System.IO.BinaryReader;

/**
 * Represents weekly recurrence pattern (e.g. every 2nd week on Monday and Thursday)
 */
public final class MapiCalendarWeeklyRecurrencePattern extends MapiCalendarRecurrencePattern
{
	private static final WeekdayEntry[] DAYS = { WeekDay.SUNDAY, WeekDay.MONDAY, WeekDay.TUESDAY, WeekDay.WEDNESDAY, WeekDay.THURSDAY, WeekDay.FRIDAY, WeekDay.SATURDAY };

	private int dayOfWeek;

	public MapiCalendarWeeklyRecurrencePattern()
	{
		super();
		setFrequency(MapiCalendarRecurrenceFrequency.Weekly);
	}

	@Override
	RecurrenceRule buildRule()
	{
		RecurrenceRule recurrenceRule = new RecurrenceRule("WEEKLY", (int)getOccurrenceCount());
		recurrenceRule.setInterval((int)getPeriod());
		for (int i = 0; i < DAYS.length; i++)
		{
			if ((dayOfWeek & (1 << i)) != 0)
				recurrenceRule.getDayList().add(DAYS[i]);
		}
		return recurrenceRule;
	}

	@Override
	void readPatternData(BinaryReader binaryReader)
	{
		// The days are a MapiCalendarDayOfWeek mask in an unsigned 32-bit value.
		dayOfWeek = (int)binaryReader.readUInt32();
	}

	/**
	 * Gets the days of the week on which the appointment occurs, as MapiCalendarDayOfWeek bits.
	 */
	public int getDayOfWeek()
	{
		return dayOfWeek;
	}

	/**
	 * Sets the days of the week on which the appointment occurs, as MapiCalendarDayOfWeek bits.
	 */
	public void setDayOfWeek(int value)
	{
		dayOfWeek = value;
	}

	/**
	 * In weeks.
	 */
	@Override
	public long getPeriod()
	{
		return period;
	}

	@Override
	public void setPeriod(long value)
	{
		period = value;
	}
}
