package com.aspose.email;

import com.aspose.email.ms.System.IO.BinaryReader;
import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.TimeValue;

/**
 Represents information about time zone
 
*/

 
public final class MapiCalendarTimeZoneInfo
{
	
	/**
	 Time offset in minutes between Coordinated Universal Time (UTC) and local time of DaylightDate. FOr example, PST is UTC-8:00Hrs.  So, UTC-to-local time for PST is (-8 * 60) = -480Mins.
	*/
	private int bias;
	/**
	 Time offset in minutes added to the Bias (typically, 0) to obtain Standard time.  Example value is 60 for German Time Zones (i.e. Standard Bias is 60 more than the Bias).
	*/
	private int standardBias;
	/**
	 Time offset in minutes added to the Bias (typically, 60) to obtain Daylight time.  Example value is -60 for German Time Zones (i.e. Daylight Bias is 60 lesser than the Bias).
	*/
	private int daylightBias;
	/**
	 Date on which daylight saving time ends.
	*/
	private MapiCalendarTimeZoneRule standardDate;
	/**
	 Date on which daylight saving time comes into effect.
	*/
	private MapiCalendarTimeZoneRule daylightDate;
	/**
	 TIME_ZONE_INFORMATION flags.
	*/
	private int timeZoneFlags;
	/**
	 This parameter represents the year to which this TZINFO structure applies. 
	 It is Zero if this TZINFO is applicable to all years.	
	*/
	private int year;
	
	/**
	 * Reads one rule: 4 reserved bytes, 2 flag bytes, 2 year bytes, 14 reserved bytes and three
	 * 4-byte biases. That makes 34 bytes, so the 66-byte minimum leaves 32 bytes for the standard
	 * and daylight dates.
	 */
	static MapiCalendarTimeZoneInfo readFrom(BinaryReader reader)
	{
		if(reader == null)
		{
			throw new IllegalArgumentException("reader");
		}
		
		// The check uses the bytes remaining from the current position, not the total length. That
		// lets several rules be read back to back from one stream.
		if(reader.getBaseStream().getLength() - reader.getBaseStream().getPosition() < 66)
		{
			throw new IllegalArgumentException("TZRule should contain 66 bytes\r\nParameter name: reader");
		}
		
		MapiCalendarTimeZoneInfo res = new MapiCalendarTimeZoneInfo();
		//reserved
		reader.readBytes(4);
		
		// Flags are kept as an unsigned 16-bit value; see MapiCalendarTimeZoneFlags for the bits.
		res.timeZoneFlags = reader.readUInt16() & 0xFFFF;
		res.year = reader.readUInt16();
		
		//reserved
		reader.readBytes(14);
		
		// The biases are signed minutes, read in the order bias, standard bias, daylight bias.
		res.bias = reader.readInt32();
		res.standardBias = reader.readInt32();
		res.daylightBias = reader.readInt32();
		
		res.standardDate = MapiCalendarTimeZoneRule.readFrom(reader);
		res.daylightDate = MapiCalendarTimeZoneRule.readFrom(reader);
		
		return res;
	}
	
	/**
	 * Fixed 48-byte layout: three 4-byte biases, 2 reserved bytes, the standard date, 2 more
	 * reserved bytes, then the daylight date. Flags and year are not present and stay 0. Bytes
	 * past 48 are ignored.
	 */
	static MapiCalendarTimeZoneInfo fromBytes(byte[] timeZoneStruct)
	{
		if(timeZoneStruct == null)
		{
			throw new IllegalArgumentException("timeZoneStruct");
		}
		
		if(timeZoneStruct.length < 48)
		{
			throw new IllegalArgumentException("Time zone struct should contain 48 bytes\r\nParameter name: timeZoneStruct");
		}
		
		MapiCalendarTimeZoneInfo res = new MapiCalendarTimeZoneInfo();
		BinaryReader reader = new BinaryReader(new MemoryStream(timeZoneStruct));
		try
		{
			//get bias values
			res.bias = reader.readInt32();
			res.standardBias = reader.readInt32();
			res.daylightBias = reader.readInt32();
			
			//reserved
			reader.readUInt16();
			
			res.standardDate = MapiCalendarTimeZoneRule.readFrom(reader);
			
			//reserved
			reader.readUInt16();
			
			res.daylightDate = MapiCalendarTimeZoneRule.readFrom(reader);
		}
		finally
		{
			reader.flush();
		}
		
		return res;
	}
	
	/**
	 * Each offset is the negated sum of the bias and the standard or daylight bias, converted to
	 * milliseconds. For example, bias 480 with daylight bias -60 gives -(420) * 60 * 1000 =
	 * -25200000 ms, that is UTC-07:00. The standard part runs from the daylight offset to the
	 * standard one, and the daylight part runs the other way.
	 */
	ZoneRule toCalendarTimeZone()
	{
		CalendarObject standardRuleProperties = new CalendarObject();
		
		
		// The start is written as a local date-time with no zone suffix, taken from the rule's
		// start date.
		standardRuleProperties.addProperty(new StartDateProperty(standardDate.getStartDate().format("yyyyMMdd'T'HHmmss")));
		
		standardRuleProperties.addProperty(new TimeZoneNameProperty("Standard Time"));
		
		standardRuleProperties.addProperty(new TimeZoneOffsetFromProperty(new UtcOffset((this.bias + this.daylightBias) * (-1) * 60 * 1000)));
		standardRuleProperties.addProperty(new TimeZoneOffsetProperty(new UtcOffset((this.bias + this.standardBias) * (-1) * 60 * 1000)));
		
		standardRuleProperties.addProperty(standardDate.getRecurrenceRuleProperty());
		
		StandardComponent standardSubComponent = new StandardComponent(standardRuleProperties);
		
		CalendarObject daylightRuleProperties = new CalendarObject();
		
		daylightRuleProperties.addProperty(new StartDateProperty(daylightDate.getStartDate().format("yyyyMMdd'T'HHmmss")));
		
		daylightRuleProperties.addProperty(new TimeZoneNameProperty("Daylight Saving Time"));
		
		daylightRuleProperties.addProperty(new TimeZoneOffsetFromProperty(new UtcOffset((this.bias + this.standardBias) * (-1) * 60 * 1000)));
		daylightRuleProperties.addProperty(new TimeZoneOffsetProperty(new UtcOffset((this.bias + this.daylightBias) * (-1) * 60 * 1000)));
		
		daylightRuleProperties.addProperty(daylightDate.getRecurrenceRuleProperty());
		
		DaylightComponent daylightSubComponent = new DaylightComponent(daylightRuleProperties);
		
		// The daylight part is listed before the standard part.
		PropertyList subComponentsList = new PropertyList();
		subComponentsList.addItem(daylightSubComponent);
		subComponentsList.addItem(standardSubComponent);
		
		ZoneRule result = new ZoneRule(subComponentsList);
		
		return result;
	}
	
	/**
	 * Only the switch dates of fileTime's year are used, and both are converted to UTC before
	 * comparing. A time before both dates, or on or after both, is daylight time only when the
	 * standard date comes earlier in the year than the daylight date (southern hemisphere); a time
	 * between them gets the opposite result.
	 */
	boolean isDaylightTime(TimeValue fileTime)
	{
		TimeValue ds = standardDate.getDateForYear(fileTime.getYear()).toUniversalTime();
		TimeValue daylight = daylightDate.getDateForYear(fileTime.getYear()).toUniversalTime();
		
		boolean dstIsBefore = TimeValue.lessThan(ds, daylight);
		
		if (TimeValue.lessThan(fileTime, daylight) && TimeValue.lessThan(fileTime, ds) ||
				!TimeValue.lessThan(fileTime, daylight) && !TimeValue.lessThan(fileTime, ds))
		{
			return dstIsBefore;
		}
		return !dstIsBefore;
	}
	
	/**
	 Time offset in minutes between Coordinated Universal Time (UTC) and local time of DaylightDate. FOr example, PST is UTC-8:00Hrs.  So, UTC-to-local time for PST is (-8 * 60) = -480Mins.
	*/
	
	public int getBias()
	{
		return bias;
	}
	
	/**
	 Time offset in minutes between Coordinated Universal Time (UTC) and local time of DaylightDate. FOr example, PST is UTC-8:00Hrs.  So, UTC-to-local time for PST is (-8 * 60) = -480Mins.
	*/
	public void setBias(int value)
	{
		bias = value;
	}
	
	/**
	 Date on which daylight saving time comes into effect.
	*/
	
	public MapiCalendarTimeZoneRule getDaylightDate()
	{
		return daylightDate;
	}
	
	/**
	 Date on which daylight saving time comes into effect.
	*/
	public void setDaylightDate(MapiCalendarTimeZoneRule value)
	{
		daylightDate = value;
	}
	
	/**
	 Time offset in minutes added to the Bias (typically, 60) to obtain Daylight time.  Example value is -60 for German Time Zones (i.e. Daylight Bias is 60 lesser than the Bias).
	*/
	
	public int getDaylightBias()
	{
		return daylightBias;
	}
	
	/**
	 Time offset in minutes added to the Bias (typically, 60) to obtain Daylight time.  Example value is -60 for German Time Zones (i.e. Daylight Bias is 60 lesser than the Bias).
	*/
	public void setDaylightBias(int value)
	{
		daylightBias = value;
	}
	
	/**
	 Time offset in minutes added to the Bias (typically, 0) to obtain Standard time.  Example value is 60 for German Time Zones (i.e. Standard Bias is 60 more than the Bias).
	*/
	
	public int getStandardBias()
	{
		return standardBias;
	}
	
	/**
	 Time offset in minutes added to the Bias (typically, 0) to obtain Standard time.  Example value is 60 for German Time Zones (i.e. Standard Bias is 60 more than the Bias).
	*/
	public void setStandardBias(int value)
	{
		standardBias = value;
	}
	
	/**
	 Date on which daylight saving time ends.
	*/
	
	public MapiCalendarTimeZoneRule getStandardDate()
	{
		return standardDate;
	}
	
	/**
	 Date on which daylight saving time ends.
	*/
	public void setStandardDate(MapiCalendarTimeZoneRule value)
	{
		standardDate = value;
	}
	
	/**
	 TIME_ZONE_INFORMATION flags.
	*/
	
	public int getTimeZoneFlags()
	{
		return timeZoneFlags;
	}
	
	/**
	 TIME_ZONE_INFORMATION flags.
	*/
	public void setTimeZoneFlags(int value)
	{
		timeZoneFlags = (int)value;
	}
	
	/**
	 Year to which this time zone information applies.
	*/
	
	public int getYear()
	{
		return year;
	}
	
	/**
	 Year to which this time zone information applies.
	*/
	public void setYear(int value)
	{
		year = value;
	}
}
