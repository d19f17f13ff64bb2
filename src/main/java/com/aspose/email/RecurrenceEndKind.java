package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/**
 * Registers three named values for the enum type: None as 0, Until as 1 and Count as 2.
 */
final class RecurrenceEndKind extends EnumBase.ValueMap
{
	RecurrenceEndKind(Class enumType, Class valueType)
	{
		super(enumType, valueType);
		addMember("None", 0L);
		addMember("Until", 1L);
		addMember("Count", 2L);
	}
}
