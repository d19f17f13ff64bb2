/*
 * Holds a daily recurrence whose period is stored in minutes and exposed as whole days, which the
 * DAILY rule also uses.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.BinaryReader;

/**
 Represents daily recurrence pattern
 
*/
 
public final class MapiCalendarDailyRecurrencePattern extends MapiCalendarRecurrencePattern
{
	public MapiCalendarDailyRecurrencePattern()
	{
		super();
		setFrequency(MapiCalendarRecurrenceFrequency.Daily);
	}
	
	@Override
	RecurrenceRule buildRule()
	{
		RecurrenceRule recurrenceRule = new RecurrenceRule("DAILY", (int)getOccurrenceCount());
		recurrenceRule.setInterval((int)getPeriod());
		return recurrenceRule;
	}
	
	@Override
	void readPatternData(BinaryReader binaryReader)
	{
		//nothing to do for day-based pattern
	}
	
	@Override
	public long getPeriod()
	{
		// Reads the stored minutes as unsigned 32-bit and divides by 1440 per day, so 2880 gives
		// 2.
		return (period & 0xFFFFFFFFL) / 1440;
	}
	
	@Override
	public void setPeriod(long value)
	{
		// Converts days back to minutes, so 3 stores 4320.
		period = (value & 0xFFFFFFFFL) * 24 * 60;
	}
}
