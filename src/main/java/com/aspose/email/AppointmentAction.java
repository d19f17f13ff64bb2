package com.aspose.email;

/**
Specifies appointment action for cancellation creation.

*/
public final class AppointmentAction extends com.aspose.email.ms.java.EnumBase
{
	static
	{
		// Registers this type with EnumBase so the int constants can be handled as enum values.
		com.aspose.email.ms.java.EnumBase.register(new com.aspose.email.ms.java.EnumBase.ValueMap(AppointmentAction.class, Integer.class));
	}

	/// Appointment is created.
	public static final int Create = 0;

	/// Appointment is updated.
	public static final int Update = 1;

	/// Appointment is deleted.
	public static final int Cancel = 2;
}
