package com.aspose.email;

import com.aspose.email.ms.java.EnumType;

/** 
 Represents the load format.*/
public final class MessageObjectLoadFormat extends EnumType
{
	/** 
	 File has Outlook MSG format.*/
	public static final int Msg = 0;

	static
	{
		// Runs once when the class is loaded, registering its descriptor with EnumType.
		EnumType.register(new MessageObjectLoadFormatDescriptor(MessageObjectLoadFormat.class, Integer.class));
	}
	
	private MessageObjectLoadFormat()
	{
	}

}
