package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/**
 MapiCalendarDayOfWeek enum represents identifiers for days of the week.
 
*/

 
public final class MapiCalendarDayOfWeek extends EnumBase
{
	/**
	 Sunday.
	 
	*/	
	public static final int Sunday = 0x00000001;
	/**
	 Monday.
	 
	*/	
	public static final int Monday = 0x00000002;
	/**
	 Tuesday.
	 
	*/	
	public static final int Tuesday = 0x00000004;
	/**
	 Wednesday.
	 
	*/	
	public static final int Wednesday = 0x00000008;
	/**
	 Thursday.
	 
	*/	
	public static final int Thursday = 0x00000010;
	/**
	 Friday.
	 
	*/	
	public static final int Friday = 0x00000020;
	/**
	 Saturday.
	 
	*/	
	public static final int Saturday = 0x00000040;
	/**
	 * Each day is a single bit, Sunday 0x01 through Saturday 0x40, so any set of days fits in the
	 * low seven bits of one int. The monthly nth pattern tests exactly these masks when it builds
	 * its rule.
	 */
	static
	{
		register(new DaysOfWeek(MapiCalendarDayOfWeek.class, Integer.class));
	}
	
	
	
	/**
	Default constructor
	*/
	private MapiCalendarDayOfWeek()
	{
		
	}
}
