/*
 * Integer constants numbering the multipart subtypes; the class registers them with EnumBase when
 * it loads, and its private constructor keeps it from being instantiated.
 */
package com.aspose.email;

/**
 * The subtype of a multipart body, as MultipartBody2 numbers it.
 */
public final class MimeMultiPartType extends com.aspose.email.ms.java.EnumBase
{
	public final static int Mixed = 0;
	public final static int Alternative = 1;
	public final static int Parallel = 2;
	public final static int Related = 3;
	/**
	 * -1 lies outside the 0 to 3 of the named subtypes, so it never collides with one of them.
	 */
	public final static int Unknown = -1;

	static
	{
		com.aspose.email.ms.java.EnumBase.register(new com.aspose.email.ms.java.EnumBase.ValueMap(MimeMultiPartType.class, Integer.class));
	}

	private MimeMultiPartType()
	{
	}
}
