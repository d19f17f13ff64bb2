package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/**
*  Specifies recipient's recipient type.
**/
public final class MapiRecipientType extends EnumBase
{
	/**
	 * 0x80000000 does not fit an int, so MAPI_SUBMITTED is negative (Integer.MIN_VALUE).
	 */
	static 
	{
	EnumBase.register(new MapiRecipientType2(MapiRecipientType.class, Integer.class));
	}
	
	/** 
	 The original recipient.
	*/
	public static final int MAPI_ORIG = 0;
	/** 
	 The To recipient.
	*/
	public static final int MAPI_TO = 1;
	/** 
	 The CC recipient.
	*/
	public static final int MAPI_CC = 2;
	/** 
	 The BCC recipient.
	*/
	public static final int MAPI_BCC = 3;
	/** 
	 The P1 recipient.
	*/
	public static final int MAPI_P1 = 0x10000000;
	/** 
	 The submitted recipient.
	*/
	public static final int MAPI_SUBMITTED = 0x80000000;
	/** 
	 The unknown recipient.
	*/
	public static final int Unknown = -1;

	private MapiRecipientType()
	{
	}
}
