/*
 * Integer constants for vCard versions, with V21 as the only one, registered with EnumBase in the
 * static block.
 */
package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/** 
 Specifies vCard versions.
*/
public final class VCardVersion extends EnumBase
{
	/** 
	 vCard 2.1.
	*/
	public static final int V21 = 0;
	static 
	{
		EnumBase.register(new com.aspose.email.ms.java.EnumBase.ValueMap(VCardVersion.class, Integer.class));
	}
	
}
