/*
 * Maps task update type names to the codes 0 through 5. The entries are listed out of numeric
 * order, with NoChanges as 0.
 */
package com.aspose.email;

final class TaskUpdateType extends com.aspose.email.ms.java.EnumBase.ValueMap
{
	TaskUpdateType(Class value, Class _type)
	{
		super(value, _type);
		addValue("DueDateChanged", 0x00000004L);
		addValue("AnotherPropertyChanged", 0x00000003L);
		addValue("Accepted", 0x00000001L);
		addValue("Rejected", 0x00000002L);
		addValue("Assigned", 0x00000005L);
		addValue("NoChanges", 0x00000000L);
	}
}
