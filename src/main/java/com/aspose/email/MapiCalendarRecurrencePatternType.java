package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/**
 Defines the type of a recurring calendar item.
 
*/

 
public final class MapiCalendarRecurrencePatternType extends EnumBase
{
	/**
	 An appointment that occurs on a particular day on a daily, weekly or monthly schedule.
	 
	*/	
	public static final int Day = 0;
	/**
	 An appointment that occurs every week on a particular day of that week.
	 
	*/	
	public static final int Week = 1;
	/**
	 An appointment that occurs periodically on a particular day of the month.
	 
	*/	
	public static final int Month = 2;
	/**
	 An appointment that occurs every month on a particular day of the month.
	 
	*/	
	public static final int MonthNth = 3;
	/**
	 An appointment that occurs on the last day of each month.
	 
	*/	
	public static final int MonthEnd = 4;
	/**
	 An appointment that occurs periodically on a particular day of the month (Hijri).
	 
	*/	
	public static final int HjMonth = 10;
	/**
	 An appointment that occurs periodically on a particular day of the month.
	 
	*/	
	public static final int HjMonthNth = 11;
	/**
	 An appointment that occurs on the last day of each month.
	 
	*/	
	public static final int HjMonthEnd = 12;
	/**
	 * These are codes, not bits. 5 to 9 have no constant, and the Hijri variants sit at 10 to 12,
	 * eight above Month, MonthNth and MonthEnd at 2 to 4.
	 */
	static
	{
		register(new com.aspose.email.ms.java.EnumBase.ValueMap(MapiCalendarRecurrencePatternType.class, Integer.class));
	}
	
	
	
	/**
	Default constructor
	*/
	private MapiCalendarRecurrencePatternType()
	{
		
	}
}
