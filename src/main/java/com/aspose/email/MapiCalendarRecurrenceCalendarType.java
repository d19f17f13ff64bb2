package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/**
 Specifies the recurrence calendar type.
 
*/

 
public final class MapiCalendarRecurrenceCalendarType extends EnumBase
{
	/**
	 Indicate the local calendar type. By default use MITIME_CAL_GREGORIAN
	 
	*/	
	public static final int Default = 0x00;
	/**
	 Specifies that this value use the English Gregorian calendar.
	 
	*/	
	public static final int CAL_GREGORIAN = 0x01;
	/**
	 Specifies US English Gregorian calendar.
	 
	*/	
	public static final int CAL_GREGORIAN_US = 0x02;
	/**
	 Specifies Japanese Gregorian calendar.
	 
	*/	
	public static final int CAL_JAPAN = 0x03;
	/**
	 Specifies the Taiwan calendar.
	 
	*/	
	public static final int CAL_TAIWAN = 0x04;
	/**
	 Specifies Korean Tangun era calendar.
	 
	*/	
	public static final int CAL_KOREA = 0x05;
	/**
	 Gets the Hijri (Arabic lunar) calendar.
	 
	*/	
	public static final int CAL_HIJRI = 0x06;
	/**
	 Indicates the Thai calendar.
	 
	*/	
	public static final int CAL_THAI = 0x07;
	/**
	 Indicates the Hebrew (Jewish) calendar.
	 
	*/	
	public static final int CAL_HEBREW = 0x08;
	/**
	 Indicates the Gregorian Middle East French calendar.
	 
	*/	
	public static final int CAL_GREGORIAN_ME_FRENCH = 0x09;
	/**
	 Indicates the Gregorian Arabic calendar. Same calendar as MITIME_GREGORIAN,
	Specialized only for some Arabic culture.
	 
	*/	
	public static final int CAL_GREGORIAN_ARABIC = 0x0a;
	/**
	 Indicates the Gregorian transliterated English calendar. Only available in India locales.
	 
	*/	
	public static final int CAL_GREGORIAN_XLIT_ENGLISH = 0x0b;
	/**
	 Indicates the Gregorian transliterated French calendar. Only available in India locales.
	 
	*/	
	public static final int CAL_GREGORIAN_XLIT_FRENCH = 0x0c;
	/**
	 Indicates the Japanese Lunar calendar. LCID of the eraOrigin will be used to determine the actual
	Lunar-Era calendar type. If eraOrigin is NULL or not a Lunar LCID, returns invalid type - MITIME_INVALID.
	 
	*/	
	public static final int CAL_LUNAR_JAPANESE = 0x0e;
	/**
	 Indicates the Chinese Lunar calendar.
	 
	*/	
	public static final int CAL_CHINESE_LUNAR = 0x0f;
	/**
	 Indicates the Saka era calendar.
	 
	*/	
	public static final int CAL_SAKA = 0x10;
	/**
	 Indicates the Chinese (Simplified) Lunar calendar.
	 
	*/	
	public static final int CAL_LUNAR_ETO_CHN = 0x11;
	/**
	 Indicates the Korean Lunar calendar.
	 
	*/	
	public static final int CAL_LUNAR_ETO_KOR = 0x12;
	/**
	 Indicates the Japanese Lunar calendar. LCID of the eraOrigin will be used to determine the actual
	Lunar-Era calendar type. If eraOrigin is NULL or not a Lunar LCID, returns invalid type - MITIME_INVALID.
	 
	*/	
	public static final int CAL_LUNAR_ROKUYOU = 0x13;
	/**
	 Indicates the Korean Lunar calendar.
	 
	*/	
	public static final int CAL_LUNAR_KOREAN = 0x14;
	/**
	 Indicates the Hijri (Arabic/Iranian Lunar) calendar of Umm'Al-Qura..
	 
	*/	
	public static final int CAL_UMALQURA = 0x17;
	/**
	 * These are codes, not bits, and they are not contiguous. 0x0d, 0x15 and 0x16 have no
	 * constant, so code that maps an int to a calendar type must not assume every value from 0 to
	 * 0x17 is defined. Default is 0, and the Gregorian variants are 0x01, 0x02 and 0x09 through
	 * 0x0c. Registration runs once, when the class is first loaded.
	 */
	static
	{
		register(new CalendarType(MapiCalendarRecurrenceCalendarType.class, Integer.class));
	}
	
	
	
	/**
	Default constructor
	*/
	private MapiCalendarRecurrenceCalendarType()
	{
		
	}
}
