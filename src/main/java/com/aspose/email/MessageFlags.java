/*
 * Maps MAPI message flag names to combinable single-bit values, from read at bit 0 to ever-read at
 * bit 10. Bit 2 has no name here, and has-attachment (bit 4) is listed after from-me (bit 5).
 */
package com.aspose.email;

final class MessageFlags extends com.aspose.email.ms.java.EnumBase.ValueMap
{
	MessageFlags(Class value, Class _type)
	{
		super(value, _type);
		addValue("MSGFLAG_READ", 0x00000001L);
		addValue("MSGFLAG_UNMODIFIED", 0x00000002L);
		addValue("MSGFLAG_UNSENT", 0x00000008L);
		addValue("MSGFLAG_FROMME", 0x00000020L);
		addValue("MSGFLAG_HASATTACH", 0x00000010L);
		addValue("MSGFLAG_ASSOCIATED", 0x00000040L);
		addValue("MSGFLAG_RESEND", 0x00000080L);
		addValue("MSGFLAG_NOTIFYREAD", 0x00000100L);
		addValue("MSGFLAG_NOTIFYUNREAD", 0x00000200L);
		addValue("MSGFLAG_EVERREAD", 0x00000400L);
	}
}
