package com.aspose.email;

/** 
 * Enumerator which contains appointment method types.
*/
public final class AppointmentMethodType extends com.aspose.email.ms.java.EnumBase
{
    /** 
 Published: Busy/free time
    */
	public static final int	Publish = 1;
    /** 
 Request: new appointments and changes
    */
	public static final int	Request = 2;
    /** 
 Reply: replies to requests
    */
	public static final int	Reply = 3;
    /** 
 Add: additional properties
    */
	public static final int	Add = 4;
    /** 
 Cancel: cancellations
    */
	public static final int	Cancel = 5;
    /** 
 Refresh: periodic updates
    */
	public static final int	Refresh = 6;
    /** 
 Counter: propose alternate times
    */
	public static final int	Counter = 7;
    /** 
 Decline-Counter: reject alternates
    */
	public static final int	DeclineCounter = 8;
    /** 
 No Method Set.
    */
	public static final int	None = 0;

	/**
	 * Registers the class with EnumBase so that its int constants are handled as an enum over
	 * Integer values.
	 */
	static
	{
		com.aspose.email.ms.java.EnumBase.register(new com.aspose.email.ms.java.EnumBase.ValueMap(AppointmentMethodType.class, Integer.class));
	}

	/**
	 * No instances can be made; only the constants are used.
	 */
	private AppointmentMethodType() {}
}
