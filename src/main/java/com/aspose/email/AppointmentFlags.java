package com.aspose.email;

/** 
 Specifies appointment flags
*/
public final class AppointmentFlags extends com.aspose.email.ms.java.EnumBase
{
	static
	{
		// Registers this type with EnumBase so the int constants can be handled as enum values.
		com.aspose.email.ms.java.EnumBase.register(new com.aspose.email.ms.java.EnumBase.ValueMap(AppointmentFlags.class, Integer.class));
	}

	/** 
	 Appointment has no flags
	*/
	public static final int None = 0;

	/** 
	 Appointment is all day event
	*/
	public static final int AllDayEvent = 1;

	/**
	 * Only the static constants are used. No instances can be created.
	 */
	private AppointmentFlags()
	{
	}
}
