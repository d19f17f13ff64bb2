package com.aspose.email;

import com.aspose.email.ms.System.IO.BinaryReader;

/**
 
 Represents monthly recurrence pattern (e.g. every 3rd day of every 2nd month)
 
*/
public final class MapiCalendarMonthlyRecurrencePattern extends MapiCalendarRecurrencePattern
{
	private long day;
	
	public MapiCalendarMonthlyRecurrencePattern()
	{
		super();
		setFrequency(MapiCalendarRecurrenceFrequency.Monthly);
	}
	
	@Override
	RecurrenceRule buildRule()
	{
		// Same split as the nth pattern: a multiple of 12 months gives YEARLY with interval period
		// / 12, so 36 gives 3. Otherwise the rule is MONTHLY.
		RecurrenceRule recurrenceRule = new RecurrenceRule((period & 0xFFFFFFFFL) % 12 == 0 ? "YEARLY" : "MONTHLY", (int)getOccurrenceCount());
		recurrenceRule.setInterval((int)((period & 0xFFFFFFFFL) % 12 == 0 ? (period & 0xFFFFFFFFL) / 12 : (period & 0xFFFFFFFFL)));
		// The day is narrowed to int and added as is, with no check against the month's length.
		recurrenceRule.getMonthDayList().add((int)day);
		return recurrenceRule;
	}
	
	@Override
	void readPatternData(BinaryReader binaryReader)
	{
		// Read as unsigned 32-bit; this is the whole pattern-specific data.
		day = binaryReader.readUInt32();
	}
	
	/**
	 Indicates the numeric day of the month on which this appointment occurs.
	*/
	
	public long getDay()
	{
		return day;
	}
	
	/**
	 Sets the numeric day of the month on which this appointment occurs.
	*/
	public void setDay(long value)
	{
		day = value;
	}
	
	/**
	 Gets frequency of recurrence pattern - yearly or monthly
	*/
	@Override
	public int getFrequency()
	{
		if((period & 0xFFFFFFFFL) % 12 == 0)
		{
			return MapiCalendarRecurrenceFrequency.Yearly;
		}
		
		return MapiCalendarRecurrenceFrequency.Monthly;
	}
	
	/**
	 In weeks for weekly recurrrence pattern, in months for monthly recurrence pattern.
	*/
	
	@Override
	public long getPeriod()
	{
		// Months, stored and returned unchanged.
		return period;
	}
	
	/**
	 In weeks for weekly recurrrence pattern, in months for monthly recurrence pattern.
	*/
	@Override
	public void setPeriod(long value)
	{
		period = value;
	}
}
