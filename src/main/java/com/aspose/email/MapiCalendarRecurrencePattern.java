package com.aspose.email;

import com.aspose.email.ms.System.IO.BinaryReader;
import java.util.ArrayList;
import java.util.List;

/**
 Defines properties for a MapiCalendarEventRecurrence class.
 
*/

 
public abstract class MapiCalendarRecurrencePattern
{
	/**
	 * Exception entries, indexed in step with the exception attachments of a message.
	 * MapiCalendarEventRecurrence casts each entry to ExceptionInfo.
	 */
	private List entries = new ArrayList();
	/**
	 Time period measured in minutes for day recurence pattern and in months for other recurrence patterns
	*/
	
	protected long period;
	/**
	 * Set by each subclass constructor. The monthly patterns override getFrequency and derive it
	 * from period instead.
	 */
	private int frequency;
	private int patternType;
	private int calendarType;
	private int endType;
	private long occurrenceCount;
	private int weekStartDay;
	
	protected void setFrequency(int frequency)
	{
		this.frequency = frequency;
	}
	
	/**
	 * buildRule maps the pattern to an RRULE. readPatternData reads only the pattern-specific
	 * bytes; the daily pattern reads none.
	 */
	abstract RecurrenceRule buildRule();
	abstract void readPatternData(BinaryReader binaryReader);
	
	/**
	 * Returns the live list, so callers add and update entries in place.
	 */
	List getEntries()
	{
		return entries;
	}
	
	/**
	 Indicates the calendar type, as specified by the CalendarType  enumeration, that is used during generation of occurrences for the calculation of holidays for each occurrence.
	*/
	
	public int getCalendarType()
	{
		return calendarType;
	}
	
	/**
	 Sets the calendar type, as specified by the CalendarType  enumeration, that is used during generation of occurrences for the calculation of holidays for each occurrence.
	*/
	public void setCalendarType(int value)
	{
		calendarType = (int)value;
	}
	
	/**
	 Indicates the end type for a recurring calendar item.
	*/
	
	public int getEndType()
	{
		return endType;
	}
	
	/**
	 Sets the end type for a recurring calendar item.
	*/
	public void setEndType(int value)
	{
		endType = (int)value;
	}
	
	/**
	 Indicates the regularity of a recurring calendar item as a daily, weekly, monthly or yearly.
	*/
	
	public int getFrequency()
	{
		return frequency;
	}
	
	/**
	 Gets the total number of occurrences in a recurring calendar item.
	*/
	
	public long getOccurrenceCount()
	{
		return occurrenceCount;
	}
	
	/**
	 Sets the total number of occurrences in a recurring calendar item.
	*/
	public void setOccurrenceCount(long value)
	{
		occurrenceCount = value;
	}
	
	/**
	 Indicates the pattern type that is used to generate occurrences from the properties set on a RecurrencePattern object.
	*/
	
	public int getPatternType()
	{
		return patternType;
	}
	
	/**
	 Sets the pattern type that is used to generate occurrences from the properties set on a RecurrencePattern object.
	 
	*/
	public void setPatternType(int value)
	{
		patternType = (int)value;
	}
	
	/**
	 In weeks for weekly recurrrence pattern, in months for monthly recurrence pattern.
	*/
	
	public abstract long getPeriod();
	
	/**
	 In weeks for weekly recurrrence pattern, in months for monthly recurrence pattern.
	*/
	public abstract void setPeriod(long value);
	
	/**
	 Defines the beginning day of the week as a value.
	*/
	
	public int getWeekStartDay()
	{
		return weekStartDay;
	}
	
	/**
	 Sets the beginning day of the week as a value.
	*/
	public void setWeekStartDay(int value)
	{
		weekStartDay = (int)value;
	}
}
