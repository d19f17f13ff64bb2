package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/**
 * Where a vCard value is held; the values are bytes, so the descriptor registers Byte.
 */
public final class VCardValueLocation extends EnumBase
{
	/** 
	 Inline encoding.
	*/
	public static final byte INLINE = 0;
	
	/** 
	 Value is located at URL.
	*/
	public static final byte URL = 1;
	
	/** 
	 Identifier for Part of multipart body.
	*/
	public static final byte CID = 2;
	
	/** 
	 Uniform Resource Identifier.
	*/
	public static final byte URI = 3;
	static 
	{
		EnumBase.register(new com.aspose.email.ms.java.EnumBase.ValueMap(VCardValueLocation.class, Byte.class));
	}
	
}
