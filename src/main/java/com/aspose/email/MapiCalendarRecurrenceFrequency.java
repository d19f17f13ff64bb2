package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/**
 Defines the regularity of a recurring calendar item as a daily, weekly, monthly or yearly type.
 
*/

 
public final class MapiCalendarRecurrenceFrequency extends EnumBase
{
	/**
	 Recurring items occur daily.
	 
	*/	
	public static final int Daily = 0x200A;
	/**
	 Recurring items occur weekly.
	 
	*/	
	public static final int Weekly = 0x200B;
	/**
	 Recurring items occur monthly.
	 
	*/	
	public static final int Monthly = 0x200C;
	/**
	 Recurring items occur yearly.
	 
	*/	
	public static final int Yearly = 0x200D;
	/**
	 * Consecutive codes from 0x200A to 0x200D, not bits. Zero matches none of them, and each
	 * pattern subclass sets a value in its constructor.
	 */
	static
	{
		register(new RecurrenceType(MapiCalendarRecurrenceFrequency.class, Integer.class));
	}
	
	
	
	/**
	Default constructor
	*/
	private MapiCalendarRecurrenceFrequency()
	{
		
	}
}
