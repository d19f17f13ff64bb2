package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/**
 * How a named property is named (MS-OXMSG 2.2.3): by a numeric id (LID) or by a string.
 */
public final class NamedPropertyKind extends EnumBase
{
	/**
	 The property is named by a number.*/
	public static final int NumericalName = 0;
	/**
	 The property is named by a string.*/
	public static final int StringName = 1;

	static
	{
		EnumBase.register(new com.aspose.email.ms.java.EnumBase.ValueMap(NamedPropertyKind.class, Integer.class));
	}

	private NamedPropertyKind()
	{
	}
}
