package com.aspose.email;

/** 
 Defines MapiPropertyType thats used to create MapiProperty.
*/
public final class MapiPropertyType extends com.aspose.email.ms.java.EnumBase
{
	private MapiPropertyType()
	{
	}

	/** 
	 Multibyte character string in ANSI format.
	*/
	public static final int PT_STRING8 = 30;
	/** 
	 Unicode character string.
	*/
	public static final int PT_UNICODE = 31;
	/** 
	 Time, Date
	*/
	public static final int PT_SYSTIME = 64;
	/** 
	 Variable length string/array
	*/
	public static final int PT_BINARY = 258;
	/** 
	 Boolean property, True =1, False = 0
	*/
	public static final int PT_BOOLEAN = 11;
	/** 
	 64-bit integer.
	*/
	public static final int PT_LONGLONG = 20;
	/** 
	 32-bit integer.
	*/
	public static final int PT_LONG = 3;
	/** 
	 16-bit integer.
	*/
	public static final int PT_SHORT = 2;
	/** 
	 Multivalued flag; multivalued properties use an additional list collection to store data.
	*/
	public static final int PT_MV_xxx = 4096;
	public static final int PT_SRESTRICTION = 253;
	public static final int PT_ACTIONS = 254;
	/** 
	 Multivalued Multibyte character string in ANSI format.
	*/
	public static final int PT_MV_STRING8 = 4126;
	/** 
	 Multivalued Multibyte character string in Unicode format.
	*/
	public static final int PT_MV_UNICODE = 4127;
	/** 
	 Multivalued Binary variable length string/array
	*/
	public static final int PT_MV_BINARY = 4354;
	public static final int PT_OBJECT = 13;
	/** 
	 Floating point/double value
	*/
	public static final int PT_DOUBLE = 5;
	public static final int PT_CLSID = 72;
	public static final int PT_ERROR = 10;

	static {
		com.aspose.email.ms.java.EnumBase.register(new PropertyTypeNames(MapiPropertyType.class, Integer.class));
	}
}
