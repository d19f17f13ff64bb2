package com.aspose.email;

import com.aspose.email.ms.System.IO.BinaryReader;
import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.System.TimeValue;

/**
 Defines a time zone chart used to define date ranges and durations for a recurring calendar item.
 
*/

 
public final class MapiCalendarTimeZone
{
	private MapiCalendarTimeZoneInfoCollection timeZoneRules = new MapiCalendarTimeZoneInfoCollection();
	private String keyName;
	
	/**
	 * Wraps a single rule read from the fixed struct. keyName stays null until the caller sets it.
	 */
	static MapiCalendarTimeZone fromTimeZoneStruct(byte[] timeZoneStruct)
	{
		MapiCalendarTimeZone res = new MapiCalendarTimeZone();
		res.timeZoneRules.add(MapiCalendarTimeZoneInfo.fromBytes(timeZoneStruct));
		
		return res;
	}
	
	/**
	 * Parses a header, a key name and a counted list of rules. Each rule needs at least 66 bytes
	 * or readFrom throws.
	 */
	static MapiCalendarTimeZone fromRecurrenceData(byte[] apptTimeZoneDefRecur)
	{
		if(apptTimeZoneDefRecur == null)
		{
			throw new IllegalArgumentException("apptTimeZoneDefRecur");
		}
		
		MapiCalendarTimeZone res = new MapiCalendarTimeZone();
		BinaryReader reader = new BinaryReader(new MemoryStream(apptTimeZoneDefRecur));
		try
		{
			reader.readBytes(2); //bMajVersion + bMinVersion
			
			// The stored size is taken as excluding the two version bytes and the size field
			// itself, so 4 is added; a stored 48 gives 52.
			int cbHeader = (reader.readUInt16() & 0xFFFF) + 4;
			
			reader.readBytes(2); //reserved
			
			// The count is in characters, so it is doubled to get the byte count for the UTF-16 decoding.
			int cchKeyName = reader.readUInt16() & 0xFFFF;
			
			res.keyName = com.aspose.email.private_.text.CodePage.UNICODE.getString(reader.readBytes(cchKeyName * 2));
			
			//skip the rest of header
			reader.getBaseStream().setPosition(cbHeader - 2);
			
			// The rule count sits in the last two bytes covered by the header. A count of 0 leaves
			// the rule list empty.
			int TZRules = reader.readUInt16() & 0xFFFF;
			
			while(TZRules > 0)
			{
				res.timeZoneRules.add(MapiCalendarTimeZoneInfo.readFrom(reader));
				TZRules--;
			}
		}
		finally
		{
			reader.flush();
		}
		
		return res;
	}
	
	/**
	 * Only the first rule is used, and with no rules the input is returned unchanged. The bias is
	 * the negated sum of the rule bias and the standard or daylight bias, so a bias of -480 with
	 * standard bias 0 adds 480 minutes.
	 */
	TimeValue convertTime(TimeValue fileTime)
	{
		//right now we work only with first tz rule
		if(timeZoneRules == null || timeZoneRules.size() < 1)
		{
			return fileTime;
		}
		
		MapiCalendarTimeZoneInfo rule = (MapiCalendarTimeZoneInfo)timeZoneRules.get(0);
		int bias;
		
		fileTime = fileTime.toLocalTime().toUniversalTime();
		TimeValue t = new TimeValue(fileTime.getTicks(), 2L);
		
		if(rule.isDaylightTime(t.toUniversalTime()))
		{
			bias = -rule.getBias() - rule.getDaylightBias();
		}
		else
		{
			bias = -rule.getBias() - rule.getStandardBias();
		}
		
		return t.addMinutes(bias);
	}
	
	/**
	 * Adds at most one VTIMEZONE per key name, built from the first rule only. An existing
	 * VTIMEZONE whose TZID equals keyName, ignoring case, stops the insert.
	 */
	void addTimeZoneTo(CalendarData calendar)
	{
		//right now we work only with first tz rule
		if(timeZoneRules == null || timeZoneRules.size() < 1)
		{
			return;
		}
		
		PropertyList vtimezones = calendar.getComponentsByName("VTIMEZONE");
		if(vtimezones != null && vtimezones.size() > 0)
		{
			for(CalendarComponent item : (Iterable<CalendarComponent>)vtimezones)
			{
				if(item instanceof ZoneRule)
				{
					ZoneRule timezone = (ZoneRule)item;
					if(StringUtil.areEqual(timezone.getTimeZoneId().getValue(), keyName, StringComparison.OrdinalIgnoreCase))
					{
						//time zone with id keyName is already inserted
						return;
					}
				}
			}
		}
		
		MapiCalendarTimeZoneInfo rule = (MapiCalendarTimeZoneInfo)timeZoneRules.get(0);
		ZoneRule timezone = rule.toCalendarTimeZone();
		
		timezone.getProperties().addProperty(new TimeZoneIdProperty(keyName));
		
		calendar.getComponents().addItem(timezone);
	}
	
	/**
	 Defines the name for this time zone.
	*/
	
	public String getKeyName()
	{
		return keyName;
	}
	
	/**
	 Defines the name for this time zone.
	*/
	public void setKeyName(String value)
	{
		keyName = value;
	}
	
	/**
	 Gets a MapiCalendarTimeZoneInfoCollection instance.
	*/
	
	public MapiCalendarTimeZoneInfoCollection getTimeZoneRules()
	{
		return timeZoneRules;
	}
	
	/**
	 Sets a MapiCalendarTimeZoneInfoCollection instance.
	*/
	public void setTimeZoneRules(MapiCalendarTimeZoneInfoCollection value)
	{
		timeZoneRules = value;
	}
}
