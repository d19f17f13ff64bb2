package com.aspose.email;

/** 
 Contains File Formats supported by the AppointmentSaveFormat
*/
public final class AppointmentSaveFormat extends com.aspose.email.ms.java.EnumBase
{
    /** 
 iCalendar / ICS format
    */
	public static final int Ics = 0;

	/**
	 * Registers the class as an int-based enum. Ics is the only format it defines.
	 */
	static
	{
		com.aspose.email.ms.java.EnumBase.register(new com.aspose.email.ms.java.EnumBase.ValueMap(AppointmentSaveFormat.class, Integer.class));
	}
		private AppointmentSaveFormat() {}
		
}
