/*
 * Maps MAPI property type names to their type codes. Each multi-valued type is its single-valued
 * code plus 0x1000; for example, PT_LONG 0x0003 becomes PT_MV_LONG 0x1003 and PT_BINARY 0x0102
 * becomes PT_MV_BINARY 0x1102. Error, boolean and object have no multi-valued entry here.
 */
package com.aspose.email;

final class PropertyType extends com.aspose.email.ms.java.EnumBase.ValueMap
{
	PropertyType(Class value, Class _type)
	{
		super(value, _type);
		addValue("PT_SHORT", 0x00000002L);
		addValue("PT_LONG", 0x00000003L);
		addValue("PT_FLOAT", 0x00000004L);
		addValue("PT_DOUBLE", 0x00000005L);
		addValue("PT_CURRENCY", 0x00000006L);
		addValue("PT_APPTIME", 0x00000007L);
		addValue("PT_ERROR", 0x0000000aL);
		addValue("PT_BOOLEAN", 0x0000000bL);
		addValue("PT_OBJECT", 0x0000000dL);
		addValue("PT_LONGLONG", 0x00000014L);
		addValue("PT_UNICODE", 0x0000001fL);
		addValue("PT_STRING8", 0x0000001eL);
		addValue("PT_SYSTIME", 0x00000040L);
		addValue("PT_CLSID", 0x00000048L);
		addValue("PT_BINARY", 0x00000102L);
		addValue("PT_MV_SHORT", 0x00001002L);
		addValue("PT_MV_LONG", 0x00001003L);
		addValue("PT_MV_FLOAT", 0x00001004L);
		addValue("PT_MV_DOUBLE", 0x00001005L);
		addValue("PT_MV_CURRENCY", 0x00001006L);
		addValue("PT_MV_APPTIME", 0x00001007L);
		addValue("PT_MV_LONGLONG", 0x00001014L);
		addValue("PT_MV_UNICODE", 0x0000101fL);
		addValue("PT_MV_STRING8", 0x0000101eL);
		addValue("PT_MV_SYSTIME", 0x00001040L);
		addValue("PT_MV_CLSID", 0x00001048L);
		addValue("PT_MV_BINARY", 0x00001102L);
	}
}
