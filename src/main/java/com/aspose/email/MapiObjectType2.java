/*
 * Maps MAPI object type names to the numeric codes 1 through 12, plus Unknown as -1. The entries
 * are added out of numeric order, so their position in the list carries no meaning.
 */
package com.aspose.email;

final class MapiObjectType2 extends com.aspose.email.ms.java.EnumBase.ValueMap
{
	MapiObjectType2(Class value, Class _type)
	{
		super(value, _type);
		addValue("MAPI_ABCONT", 0x00000004L);
		addValue("MAPI_ADDRBOOK", 0x00000002L);
		addValue("MAPI_ATTACH", 0x00000007L);
		addValue("MAPI_DISTLIST", 0x00000008L);
		addValue("MAPI_FOLDER", 0x00000003L);
		addValue("MAPI_FORMINFO", 0x0000000cL);
		addValue("MAPI_MAILUSER", 0x00000006L);
		addValue("MAPI_MESSAGE", 0x00000005L);
		addValue("MAPI_PROFSECT", 0x00000009L);
		addValue("MAPI_SESSION", 0x0000000bL);
		addValue("MAPI_STATUS", 0x0000000aL);
		addValue("MAPI_STORE", 0x00000001L);
		addValue("Unknown", -1L);
	}
}
