/*
 * Maps sensitivity names to the codes 0 none, 1 personal, 2 private and 3 company confidential.
 */
package com.aspose.email;

final class Sensitivity extends com.aspose.email.ms.java.EnumBase.ValueMap
{
	Sensitivity(Class value, Class _type)
	{
		super(value, _type);
		addValue("None", 0x00000000L);
		addValue("Personal", 0x00000001L);
		addValue("Private", 0x00000002L);
		addValue("CompanyConfidential", 0x00000003L);
	}
}
