/*
 * Maps task flag names to combinable single-bit values, one bit each, from Complete at bit 0
 * through ResetReminder at bit 6.
 */
package com.aspose.email;

final class TaskFlags extends com.aspose.email.ms.java.EnumBase.ValueMap
{
	TaskFlags(Class value, Class _type)
	{
		super(value, _type);
		addValue("Complete", 0x00000001L);
		addValue("Accepted", 0x00000002L);
		addValue("Updates", 0x00000004L);
		addValue("Recurring", 0x00000008L);
		addValue("StatusOnComplete", 0x00000010L);
		addValue("DeadOccurrence", 0x00000020L);
		addValue("ResetReminder", 0x00000040L);
	}
}
