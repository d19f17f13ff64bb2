package com.aspose.email;

/** 
 Defines member flags for MAPI properties.
*/
public final class MapiPropertyFlags extends com.aspose.email.ms.java.EnumBase
{
	private MapiPropertyFlags()
	{
	}

	/**
	 * Underlying type is 1. The flags are single bits and combine, so 2 | 4 = 6 is readable and
	 * writable.
	 */
	public static final int PROPATTR_MANDATORY = 1;
	/** 
	 Underlying type is 2. An entry with this property set can be read.
	*/
	public static final int PROPATTR_READABLE = 2;
	/** 
	 Underlying type is 4. An entry with this property set can be written.
	*/
	public static final int PROPATTR_WRITABLE = 4;

	static {
		com.aspose.email.ms.java.EnumBase.register(new PropertyAttributes(MapiPropertyFlags.class, Integer.class));
	}
}
