/*
 * Defines sound format codes 0 to 7. Their order differs from VCardSound's list of type names
 * ("WAVE" is at index 2 there but is 1 here), so VCardSound maps them case by case.
 */
package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

public final class VCardSoundType extends EnumBase
{

	static
	{
		EnumBase.register(new com.aspose.email.ms.java.EnumBase.ValueMap(VCardSoundType.class, Integer.class));
	}

	public static final int BASIC = 0;
	public static final int WAVE = 1;
	public static final int PCM = 2;
	public static final int AIFF = 3;
	public static final int MPEG = 4;
	public static final int MP4 = 5;
	public static final int OGG = 6;
	public static final int WMA = 7;

}
