/*
 * Maps importance names to the ordered codes 0 low, 1 normal and 2 high.
 */
package com.aspose.email;

final class Importance extends com.aspose.email.ms.java.EnumBase.ValueMap
{
	Importance(Class value, Class _type)
	{
		super(value, _type);
		addValue("Low", 0x00000000L);
		addValue("Normal", 0x00000001L);
		addValue("High", 0x00000002L);
	}
}
