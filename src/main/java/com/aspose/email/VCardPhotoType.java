/*
 * Defines integer codes 0 to 15 for photo formats and registers them with EnumBase, so
 * EnumBase.isDefined and EnumBase.getName work for them. VCardPhoto maps TYPE parameter text to
 * these codes when reading and back to names when writing.
 */
package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

public final class VCardPhotoType extends EnumBase
{

	static
	{
		EnumBase.register(new com.aspose.email.ms.java.EnumBase.ValueMap(VCardPhotoType.class, Integer.class));
	}

	public static final int GIF = 0;
	public static final int CGM = 1;
	public static final int WMF = 2;
	public static final int BMP = 3;
	public static final int MET = 4;
	public static final int PMB = 5;
	public static final int DIB = 6;
	public static final int PICT = 7;
	public static final int TIFF = 8;
	public static final int PS = 9;
	public static final int PDF = 10;
	public static final int JPEG = 11;
	public static final int MPEG = 12;
	public static final int MPEG2 = 13;
	public static final int AVI = 14;
	public static final int QTIME = 15;

}
