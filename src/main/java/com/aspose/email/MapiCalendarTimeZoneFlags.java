package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/**
 enum MapiCalendarTimeZoneFlags represents flags of TimeZoneInfo.
 
*/

 
public final class MapiCalendarTimeZoneFlags extends EnumBase
{
	/**
	 Compute the rule from the TZREG defined in the data file.
	 
	*/	
	public static final int TZRULE_FLAG_RECUR_CURRENT_TZREG = 0x0001;
	/**
	 Compute the rule from the TZREG active during recurrence generation time.
	 
	*/	
	public static final int TZRULE_FLAG_EFFECTIVE_TZREG = 0x0002;
	/**
	 * Single-bit flags, 0x0001 and 0x0002, that can be combined. MapiCalendarTimeZoneInfo.readFrom
	 * reads them as an unsigned 16-bit value.
	 */
	static
	{
		register(new com.aspose.email.ms.java.EnumBase.ValueMap(MapiCalendarTimeZoneFlags.class, Integer.class));
	}
	
	
	
	/**
	Default constructor
	*/
	private MapiCalendarTimeZoneFlags()
	{
		
	}
}
