/*
 * Maps task copy names to codes: 0 not assigned, 1 the assigner's copy and 2 the assignee's copy.
 */
package com.aspose.email;

final class TaskCopyType extends com.aspose.email.ms.java.EnumBase.ValueMap
{
	TaskCopyType(Class value, Class _type)
	{
		super(value, _type);
		addValue("NotAssigned", 0x00000000L);
		addValue("AssignersCopy", 0x00000001L);
		addValue("AssigneesCopy", 0x00000002L);
	}
}
