package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/** 
 Represents the load format.*/
public final class MessageObjectLoadFormat extends EnumBase
{
	/** 
	 File has Outlook MSG format.*/
	public static final int Msg = 0;

	static
	{
		// Runs once when the class is loaded, registering its descriptor with EnumBase.
		EnumBase.register(new com.aspose.email.ms.java.EnumBase.ValueMap(MessageObjectLoadFormat.class, Integer.class));
	}
	
	private MessageObjectLoadFormat()
	{
	}

}
