/*
 * Maps MAPI recipient type names to codes: 0 originator, 1 to, 2 cc and 3 bcc. It also holds flag
 * bits 28 (P1) and 31 (SUBMITTED, stored as a negative long), plus Unknown as -1.
 */
package com.aspose.email;

final class MapiRecipientType2 extends com.aspose.email.ms.java.EnumBase.ValueMap
{
	MapiRecipientType2(Class value, Class _type)
	{
		super(value, _type);
		addValue("MAPI_BCC", 0x00000003L);
		addValue("MAPI_CC", 0x00000002L);
		addValue("MAPI_ORIG", 0x00000000L);
		addValue("MAPI_P1", 0x10000000L);
		addValue("MAPI_SUBMITTED", -2147483648L);
		addValue("MAPI_TO", 0x00000001L);
		addValue("Unknown", -1L);
	}
}
