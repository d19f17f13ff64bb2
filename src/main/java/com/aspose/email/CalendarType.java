/*
 * Registers named calendar-type constants with long codes through the ValueMap base. Default takes
 * 0, and the others run upward from 1 in the order they are added.
 */
package com.aspose.email;

/**
 Represents the type of calendar.
 */
final class CalendarType extends com.aspose.email.ms.java.EnumBase.ValueMap
{
	CalendarType(Class someListType, Class someList)
	{
		super(someListType, someList);
		this.addConstant("Default", 0l);
		this.addConstant("CAL_GREGORIAN", 1l);
		this.addConstant("CAL_GREGORIAN_US", 2l);
		this.addConstant("CAL_JAPAN", 3l);
		this.addConstant("CAL_TAIWAN", 4l);
		this.addConstant("CAL_KOREA", 5l);
		this.addConstant("CAL_HIJRI", 6l);
		this.addConstant("CAL_THAI", 7l);
		this.addConstant("CAL_HEBREW", 8l);
		this.addConstant("CAL_GREGORIAN_ME_FRENCH", 9l);
		this.addConstant("CAL_GREGORIAN_ARABIC", 10l);
		this.addConstant("CAL_GREGORIAN_XLIT_ENGLISH", 11l);
		this.addConstant("CAL_GREGORIAN_XLIT_FRENCH", 12l);
		// The codes are not contiguous. No constant is registered for 13, or for 21 and 22 before
		// CAL_UMALQURA.
		this.addConstant("CAL_LUNAR_JAPANESE", 14l);
		this.addConstant("CAL_CHINESE_LUNAR", 15l);
		this.addConstant("CAL_SAKA", 16l);
		this.addConstant("CAL_LUNAR_ETO_CHN", 17l);
		this.addConstant("CAL_LUNAR_ETO_KOR", 18l);
		this.addConstant("CAL_LUNAR_ROKUYOU", 19l);
		this.addConstant("CAL_LUNAR_KOREAN", 20l);
		this.addConstant("CAL_UMALQURA", 23l);

	}
}
