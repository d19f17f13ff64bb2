/*
 * Maps recipient response names to the codes 0 not assigned, 1 unknown, 2 accepted and 3 rejected.
 */
package com.aspose.email;

final class RecipientResponse extends com.aspose.email.ms.java.EnumBase.ValueMap
{
	RecipientResponse(Class value, Class _type)
	{
		super(value, _type);
		addValue("NotAssigned", 0x00000000L);
		addValue("Unknown", 0x00000001L);
		addValue("Accepted", 0x00000002L);
		addValue("Rejected", 0x00000003L);
	}
}
