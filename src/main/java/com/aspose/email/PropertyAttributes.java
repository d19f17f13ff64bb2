/*
 * Maps MAPI property attribute names to combinable bits: mandatory 1, readable 2 and writable 4.
 */
package com.aspose.email;

final class PropertyAttributes extends com.aspose.email.ms.java.EnumBase.ValueMap
{
	PropertyAttributes(Class value, Class _type)
	{
		super(value, _type);
		addValue("PROPATTR_MANDATORY", 0x00000001L);
		addValue("PROPATTR_READABLE", 0x00000002L);
		addValue("PROPATTR_WRITABLE", 0x00000004L);
	}
}
