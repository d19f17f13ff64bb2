package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/**
    Indicates the type of busy status to apply to a recurring calendar item or to a meeting.
    
 
*/


public final class MapiCalendarBusyStatus extends EnumBase
{
	/**
	 Free.
	*/	
	public static final int Free = 0;
	/**
	 Tentative.
	*/	
	public static final int Tentative = 1;
	/**
	 Busy.
	*/	
	public static final int Busy = 2;
	/**
     Out of office.
	*/	
	public static final int OutOfOffice = 3;
	/**
	 * Registration runs once, when the class is first loaded. The values are plain consecutive
	 * ints from 0 to 3, not bit flags.
	 */
	static
	{
		register(new BusyStatus(MapiCalendarBusyStatus.class, Integer.class));
	}
	
	
	
	/**
	Default constructor
	*/
	private MapiCalendarBusyStatus()
	{
		
	}
}
