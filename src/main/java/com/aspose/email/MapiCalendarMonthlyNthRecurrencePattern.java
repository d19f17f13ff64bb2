package com.aspose.email;

import com.aspose.email.ms.System.IO.BinaryReader;

/**
 Represents monthly nth recurrence pattern (e.g. every 3rd Monday of every 2nd month)
 
*/
 
public final class MapiCalendarMonthlyNthRecurrencePattern extends MapiCalendarRecurrencePattern
{
	private int dayOfWeek;
	private int dayPosition;
	private int bySetPosition;
	
	/**
	 * Starts as Monthly, but getFrequency derives the result from period and ignores this value.
	 */
	public MapiCalendarMonthlyNthRecurrencePattern()
	{
		super();
		setFrequency(MapiCalendarRecurrenceFrequency.Monthly);
	}
	
	@Override
	RecurrenceRule buildRule()
	{
		// A period that is a multiple of 12 months becomes YEARLY with interval period / 12, so 24
		// gives interval 2. Any other period stays MONTHLY with the period itself. A period of 0
		// also counts as a multiple of 12 and gives YEARLY with interval 0.
		RecurrenceRule recurrenceRule = new RecurrenceRule((period & 0xFFFFFFFFL) % 12 == 0 ? "YEARLY" : "MONTHLY", (int)getOccurrenceCount());
		recurrenceRule.setInterval((int)((period & 0xFFFFFFFFL) % 12 == 0 ? (period & 0xFFFFFFFFL) / 12 : (period & 0xFFFFFFFFL)));
		
		// The masks match MapiCalendarDayOfWeek. Bits above 0x40 are ignored.
		if((dayOfWeek & 0x01) > 0)
			recurrenceRule.getDayList().add(WeekDay.SUNDAY);
		if((dayOfWeek & 0x02) > 0)
			recurrenceRule.getDayList().add(WeekDay.MONDAY);
		if((dayOfWeek & 0x04) > 0)
			recurrenceRule.getDayList().add(WeekDay.TUESDAY);
		if((dayOfWeek & 0x08) > 0)
			recurrenceRule.getDayList().add(WeekDay.WEDNESDAY);
		if((dayOfWeek & 0x10) > 0)
			recurrenceRule.getDayList().add(WeekDay.THURSDAY);
		if((dayOfWeek & 0x20) > 0)
			recurrenceRule.getDayList().add(WeekDay.FRIDAY);
		if((dayOfWeek & 0x40) > 0)
			recurrenceRule.getDayList().add(WeekDay.SATURDAY);
		
		// Zero means unset, so no BYSETPOS value is added.
		if(getBySetPosition() != 0)
			recurrenceRule.getBySetPositionList().add(getBySetPosition());
		
		// Positions outside 1 to 5 add no day position at all.
		switch(getDayPosition())
		{
			case 1:
				recurrenceRule.getDayPositionList().add(1);
				break;
			case 2:
				recurrenceRule.getDayPositionList().add(2);
				break;
			case 3:
				recurrenceRule.getDayPositionList().add(3);
				break;
			case 4:
				recurrenceRule.getDayPositionList().add(4);
				break;
			case 5:
				// the last occurrence in the month
				recurrenceRule.getDayPositionList().add(-1);
				break;
		}
		return recurrenceRule;
	}
	
	void setBySetPosition(int value)
	{
		bySetPosition = value;
	}
	
	@Override
	void readPatternData(BinaryReader binaryReader)
	{
		// Layout is one day-of-week byte, three skipped bytes, then an unsigned 32-bit position
		// narrowed to int.
		dayOfWeek = binaryReader.readByte() & 0xFF;
		binaryReader.readBytes(3);
		dayPosition = (int)binaryReader.readUInt32();
	}
	
	int getBySetPosition()
	{
		return bySetPosition;
	}
	
	/**
	 Gets the set of days upon which the appointment occurs, represented in a bitwise-combined set of the Days structure.
	*/
	
	public int getDayOfWeek()
	{
		return dayOfWeek;
	}
	
	/**
	 Sets the set of days upon which the appointment occurs, represented in a bitwise-combined set of the Days structure.
	*/
	public void setDayOfWeek(int value)
	{
		dayOfWeek = (int)value;
	}
	
	/**
	 Defines the numeric position of the day in the month at which the recurring item occurs.
	*/
	
	public int getDayPosition()
	{
		return dayPosition;
	}
	
	/**
	 Sets the numeric position of the day in the month at which the recurring item occurs.
	*/
	public void setDayPosition(int value)
	{
		dayPosition = value;
	}
	
	/**
	 Gets frequency of recurrence pattern - yearly or monthly
	*/
	@Override
	public int getFrequency()
	{
		// Depends only on period, so 0 and every multiple of 12 report Yearly.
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
		// Unlike the daily pattern, the period is kept and returned in months without conversion.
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
