package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/**
 Indicates the end type of a recurring calendar item.
 
 
*/

 
public final class MapiCalendarRecurrenceEndType extends EnumBase
{
	/**
	 Recurrence ends after an occurrence count is met.
	 
	*/	
	public static final int EndAfterNOccurrences = 0x2022;
	/**
	 Recurrence ends after the date.
	 
	*/	
	public static final int EndAfterDate = 0x2021;
	/**
	 There is no specified recurrence end type.
	 
	*/	
	public static final int NeverEnd = 0x2023;
	/**
	 * Codes from 0x2021 to 0x2023, not bits. None is zero, so an unset end type in a pattern
	 * matches none of them.
	 */
	static
	{
		register(new RecurrenceEndType(MapiCalendarRecurrenceEndType.class, Integer.class));
	}
	
	
	
	/**
	Default constructor
	*/
	private MapiCalendarRecurrenceEndType()
	{
		
	}
}
