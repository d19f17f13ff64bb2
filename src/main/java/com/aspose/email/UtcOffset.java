/*
 * Holds a signed UTC offset as milliseconds and converts between that count and its RFC 5545 text.
 * The string constructor reads the sign, hours, minutes and optional seconds, and toString writes
 * them back, adding seconds only when they are not zero.
 */
package com.aspose.email;

import com.aspose.email.ms.System.FormatException;
import com.aspose.email.ms.System.TimeOffset;

/**
 * A UTC-OFFSET value (RFC 5545 3.3.14): "+hhmm" or "-hhmm", with seconds when they are not zero.
 */
class UtcOffset
{
	private final int milliseconds;

	public UtcOffset(int milliseconds)
	{
		this.milliseconds = milliseconds;
	}

	/**
	 * @throws FormatException when the text is not "+hhmm[ss]" or "-hhmm[ss]".
	 */
	public UtcOffset(String text)
	{
		String value = text == null ? "" : text.trim();
		if ((value.length() != 5 && value.length() != 7) || (value.charAt(0) != '+' && value.charAt(0) != '-'))
			throw new FormatException("Invalid UTC offset: " + text);
		try
		{
			// Example: "-0530" gives 5*3600 + 30*60 = 19800 seconds, stored as -19800000
			// milliseconds.
			int seconds = Integer.parseInt(value.substring(1, 3)) * 3600 + Integer.parseInt(value.substring(3, 5)) * 60
				+ (value.length() == 7 ? Integer.parseInt(value.substring(5, 7)) : 0);
			this.milliseconds = (value.charAt(0) == '-' ? -seconds : seconds) * 1000;
		}
		catch (NumberFormatException e)
		{
			throw new FormatException("Invalid UTC offset: " + text);
		}
	}

	public TimeOffset getUtcOffset()
	{
		return new TimeOffset(0, 0, milliseconds / 1000);
	}

	@Override
	public String toString()
	{
		int seconds = Math.abs(milliseconds / 1000);
		// seconds / 60 % 60 is the minute within the hour, so 19800 prints as hours 05 and minutes
		// 30.
		String text = String.format("%s%02d%02d", milliseconds < 0 ? "-" : "+", seconds / 3600, seconds / 60 % 60);
		return seconds % 60 == 0 ? text : text + String.format("%02d", seconds % 60);
	}
}
