/*
 * Integer constants for a vCard URL type (None, HOME and WORK), registered with EnumBase so
 * VCardUrl can check and name them by value.
 */
package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

public final class VCardUrlType extends EnumBase
{
	public static final int None = 0;
	public static final int HOME = 1;
	public static final int WORK = 2;
	static 
	{
		EnumBase.register(new com.aspose.email.ms.java.EnumBase.ValueMap(VCardUrlType.class, Integer.class));
	}
	
}
