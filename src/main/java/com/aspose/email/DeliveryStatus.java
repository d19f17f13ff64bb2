/*
 * Maps delivery status names to single-bit flags (printed, saved, routed, posted), with None as
 * zero.
 */
package com.aspose.email;

final class DeliveryStatus extends com.aspose.email.ms.java.EnumBase.ValueMap
{
	DeliveryStatus(Class value, Class _type)
	{
		super(value, _type);
		addValue("None", 0x00000000L);
		addValue("Printed", 0x00000001L);
		addValue("Saved", 0x00000002L);
		addValue("Routed", 0x00000004L);
		addValue("Posted", 0x00000008L);
	}
}
