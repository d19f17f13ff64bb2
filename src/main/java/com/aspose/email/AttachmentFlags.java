/*
 * Maps attachment flag names to values: None is zero, and HasAttachment sets bit 30.
 */
package com.aspose.email;

final class AttachmentFlags extends com.aspose.email.ms.java.EnumBase.ValueMap
{
	AttachmentFlags(Class value, Class _type)
	{
		super(value, _type);
		addValue("None", 0x00000000L);
		addValue("HasAttachment", 0x40000000L);
	}
}
