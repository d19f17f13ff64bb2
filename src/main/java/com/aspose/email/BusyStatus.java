package com.aspose.email;

/**
 Describes the free/busy status associated with the appointment.
 */
final class BusyStatus extends com.aspose.email.ms.java.EnumBase.ValueMap
{

	BusyStatus(Class someListType, Class someList)
	{
		super(someListType, someList);
		// A plain enumeration, not flags: exactly one status applies at a time.
		this.addConstant("Free", 0l);
		this.addConstant("Tentative", 1l);
		this.addConstant("Busy", 2l);
		this.addConstant("OutOfOffice", 3l);

	}
}
