/*
 * Maps gender names to the codes 0 unspecified, 1 female and 2 male.
 */
package com.aspose.email;

final class Gender extends com.aspose.email.ms.java.EnumBase.ValueMap
{
	Gender(Class value, Class _type)
	{
		super(value, _type);
		addValue("Unspecified", 0x00000000L);
		addValue("Female", 0x00000001L);
		addValue("Male", 0x00000002L);
	}
}
