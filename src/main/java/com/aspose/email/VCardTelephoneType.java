package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/** 
 Specifies VCard telephone number type.
*/
public final class VCardTelephoneType extends EnumBase
{
	/** 
	 No value associated.
	*/
	public static final int None = 0;
	
	/** 
	 Voice.
	*/
	public static final int VOICE = 1 << 0;
	
	/** 
	 Preferred call.
	*/
	public static final int PREF = 1 << 1;
	
	/** 
	 Workplace phone.
	*/
	public static final int WORK = 1 << 2;
	
	/** 
	 Home phone.
	*/
	public static final int HOME = 1 << 3;
	
	/** 
	 FAX.
	*/
	public static final int FAX = 1 << 4;
	
	/** 
	 Cell phone.
	*/
	public static final int CELL = 1 << 5;
	
	/** 
	 Pager.
	*/
	public static final int PAGER = 1 << 6;
	
	/** 
	 BBS.
	*/
	public static final int BBS = 1 << 7;
	
	/** 
	 Modem.
	*/
	public static final int MODEM = 1 << 8;
	
	/** 
	 Car phone.
	*/
	public static final int CAR = 1 << 9;
	
	/** 
	 ISDN.
	*/
	public static final int ISDN = 1 << 10;
	
	/** 
	 Video phone.
	*/
	public static final int VIDEO = 1 << 11;
	
	/** 
	 PCS phone.
	*/
	public static final int PCS = 1 << 12;
	
	/** 
	 Message.
	*/
	public static final int MSG = 1 << 13;
	/**
	 * Registering the descriptor lets EnumBase resolve names for these flag values, as
	 * VCardTelephoneNumber.toProperty does when it writes TYPE.
	 */
	static 
	{
		EnumBase.register(new DeliveryAddressTypeInfo(VCardTelephoneType.class, Integer.class));
	}
	
}
