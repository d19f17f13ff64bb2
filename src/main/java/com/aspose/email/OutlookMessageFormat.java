package com.aspose.email;

/**
 * The string storage of a .msg message: 0 ANSI (8-bit strings in the message's code page,
 * PT_STRING8), 1 Unicode (UTF-16 strings, PT_UNICODE).
 */
public final class OutlookMessageFormat extends com.aspose.email.ms.java.EnumBase
{
	public final static int ASCII = 0;
	public final static int Unicode = 1;

	static { com.aspose.email.ms.java.EnumBase.register(new com.aspose.email.ms.java.EnumBase.ValueMap(OutlookMessageFormat.class, Integer.class)); }

	private OutlookMessageFormat()
	{
	}
}
