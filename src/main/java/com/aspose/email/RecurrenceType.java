package com.aspose.email;

/**
 Specifies the recurrence pattern for a recurring appointment.
 */
final class RecurrenceType extends com.aspose.email.ms.java.EnumBase.ValueMap
{
	RecurrenceType(Class someListType, Class someList)
	{
		super(someListType, someList);
		// Consecutive codes from 8202, not zero-based, so never use them as array indices.
		this.addConstant("Daily", 8202l);
		this.addConstant("Weekly", 8203l);
		this.addConstant("Monthly", 8204l);
		this.addConstant("Yearly", 8205l);

	}
}
