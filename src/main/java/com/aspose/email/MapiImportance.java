package com.aspose.email;

/**
 * Importance levels as int constants, ordered low to high as 0, 1, 2; the private constructor
 * blocks instances.
 */
public final class MapiImportance extends com.aspose.email.ms.java.EnumBase
{
	/** 
	 Sets the importance as low.
	*/
	public final static int Low = 0;
	/** 
	 Sets the importance as normal.
	*/
	public final static int Normal = 1;
	/** 
	 Sets the importance as high.
	*/
	public final static int High = 2;

	static { com.aspose.email.ms.java.EnumBase.register(new Importance(MapiImportance.class, Integer.class)); }
	// Prevent class from instantiating
	private MapiImportance()
	{
	}
	
}
