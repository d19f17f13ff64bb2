/*
 * Integer constants for sensitivity levels zero through three. The static block registers them
 * with EnumBase through a Sensitivity descriptor when the class loads, and the private constructor
 * blocks instances.
 */
package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/** 
 Specifies the sensitivity.
*/
public final class MapiSensitivity extends EnumBase
{
	static 
	{
	EnumBase.register(new Sensitivity(MapiSensitivity.class, Integer.class));
	}
	
	/** 
	 No sensitivity.
	*/
	public static final int None = 0;
	/** 
	 Personal.
	*/
	public static final int Personal = 1;
	/** 
	 Private.
	*/
	public static final int Private = 2;
	/** 
	 Company-Confidential.
	*/
	public static final int CompanyConfidential = 3;

	private MapiSensitivity()
	{
	}
}
