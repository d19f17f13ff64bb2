/*
 * Maps task ownership names to the codes 0 to 4. Code 0 is EmbeddedInTaskRejection, while
 * NotAssigned is 1.
 */
package com.aspose.email;

final class TaskOwnershipState extends com.aspose.email.ms.java.EnumBase.ValueMap
{
	TaskOwnershipState(Class value, Class _type)
	{
		super(value, _type);
		addValue("NotAssigned", 0x00000001L);
		addValue("AssigneesCopyOfAssignedTask", 0x00000002L);
		addValue("AssignersCopyOfAssignedTask", 0x00000003L);
		addValue("AssignersCopyOfRejectedTask", 0x00000004L);
		addValue("EmbeddedInTaskRejection", 0x00000000L);
	}
}
