/*
 * Registers flag constants: None is 0, and the others are bits 1 and 2, which combine as 3.
 */
package com.aspose.email;

/**
 Specifies flags for additional save options.
 */
final class MhtSaveOptions extends com.aspose.email.ms.java.EnumBase.ValueMap
{
	MhtSaveOptions(Class someListType, Class someList)
	{
		super(someListType, someList);
		this.addConstant("None", 0l);
		this.addConstant("WriteHeaderToMht", 1l);
		this.addConstant("WriteOutlineAttachmentsToMht", 2l);

	}
}
