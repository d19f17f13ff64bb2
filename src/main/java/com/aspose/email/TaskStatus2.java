/*
 * Maps task status names to the codes 0 not started, 1 in progress, 2 complete, 3 waiting and 4
 * deferred.
 */
package com.aspose.email;

final class TaskStatus2 extends com.aspose.email.ms.java.EnumBase.ValueMap
{
	TaskStatus2(Class value, Class _type)
	{
		super(value, _type);
		addValue("NotStarted", 0x00000000L);
		addValue("InProgress", 0x00000001L);
		addValue("Complete", 0x00000002L);
		addValue("Waiting", 0x00000003L);
		addValue("Deferred", 0x00000004L);
	}
}
