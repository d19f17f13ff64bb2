package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/// 
/// Various standard property data types. The type should correspond to property ID.
/// 
public final class MapiType extends EnumBase
{
/**
 * Values are MAPI property type codes. Each multi-value variant is its single type ORed with
 * 0x1000, e.g. PT_LONG 0x3 becomes PT_MV_LONG 0x1003. MapiTask passes some of these as bare
 * numbers: 3, 5, 11 and 31.
 */
static
{
EnumBase.register(new PropertyType(MapiType.class, Integer.class));
}

	/**
	 * 
	 * 16-bit integer (signed)
	 */
	public static final int PT_SHORT = 0x2;
	/**
	 * 
	 * 32-bit integer (signed)
	 */
	public static final int PT_LONG = 0x3;
	/**
	 * 
	 * 32-bit real (IEEE)
	 */
	public static final int PT_FLOAT = 0x4;
	/**
	 * 
	 * 64-bit real (IEEE)
	 */
	public static final int PT_DOUBLE = 0x5;
	/**
	 * Has no multi-value variant declared with its own comment, though PT_MV_CURRENCY follows the
	 * same 0x1000 rule.
	 */
	public static final int PT_CURRENCY = 0x6;
	/**
	 * 
	 * Application time.
	 */
	public static final int PT_APPTIME = 0x7;
	/**
	 * 
	 * 32-bit error code
	 */
	public static final int PT_ERROR = 0xA;
	/**
	 * 
	 * Boolean value.
	 */
	public static final int PT_BOOLEAN = 0xB;
	public static final int PT_OBJECT = 0xD;
	/**
	 * PT_LONGLONG 0x14 pairs with PT_MV_LONGLONG 0x1014.
	 */
	public static final int PT_LONGLONG = 0x14;
	/**
	 * 
	 * String.
	 */
	public static final int PT_STRING8 = 0x1E;
	/**
	 * 
	 * String.
	 */
	public static final int PT_UNICODE = 0x1F;
	/**
	 * 
	 * FILETIME
	 */
	public static final int PT_SYSTIME = 0x40;
	/**
	 * 
	 * Global Object ID (Guid)
	 */
	public static final int PT_CLSID = 0x48;
	/**
	 * 
	 * Binary data (BLOB).
	 */
	public static final int PT_BINARY = 0x102;
	/**
	 * 
	 * Multi-value variant of PT_SHORT
	 */
	public static final int PT_MV_SHORT = 0x1002;
	/**
	 * 
	 * Multi-value variant of PT_LONG
	 */
	public static final int PT_MV_LONG = 0x1003;
	public static final int PT_MV_FLOAT = 0x1004;
	public static final int PT_MV_DOUBLE = 0x1005;
	public static final int PT_MV_CURRENCY = 0x1006;
	/**
	 * 
	 * Multi-value variant of PT_APPTIME
	 */
	public static final int PT_MV_APPTIME = 0x1007;
	/**
	 * 
	 * Multi-value variant of PT_LONGLONG
	 */
	public static final int PT_MV_LONGLONG = 0x1014;
	/**
	 * 
	 * Multi-value variant of PT_SYSTIME
	 */
	public static final int PT_MV_SYSTIME = 0x1040;
	/**
	 * 
	 * Multi-value variant of PT_STRING8
	 */
	public static final int PT_MV_STRING8 = 0x101E;
	/**
	 * 
	 * Multi-value variant of PT_BINARY
	 */
	public static final int PT_MV_BINARY = 0x1102;
	/**
	 * 
	 * Multi-value variant of PT_CLSID
	 */
	public static final int PT_MV_CLSID = 0x1048;
	/**
	 * 
	 * Multi-value variant of PT_UNICODE
	 */
	public static final int PT_MV_UNICODE = 0x101F;
}
