/*
 * Maps task request state names to the consecutive codes 0 through 5, with NotAssigned at 0 and
 * Assigned at 5.
 */
package com.aspose.email;

final class TaskRequestState extends com.aspose.email.ms.java.EnumBase.ValueMap
{
	TaskRequestState(Class value, Class _type)
	{
		super(value, _type);
		addValue("NotAssigned", 0x00000000L);
		addValue("RequestEmbedded", 0x00000001L);
		addValue("Accepted", 0x00000002L);
		addValue("Rejected", 0x00000003L);
		addValue("UpdateEmbedded", 0x00000004L);
		addValue("Assigned", 0x00000005L);
	}
}
