/*
 * Parses an RFC 5545 duration into a signed count of seconds and writes it back out. Weeks and
 * days parse to 604800 and 86400 seconds, but toString writes only days, hours, minutes and
 * seconds, so "P1W" comes back as "P7D".
 */
package com.aspose.email;

import com.aspose.email.ms.System.FormatException;

/**
 * A DURATION value (RFC 5545 3.3.6), such as "-PT15M" or "P1DT2H": a sign and a number of
 * weeks, days, hours, minutes and seconds, kept as seconds.
 */
class DurationValue
{
	private final long seconds;

	protected DurationValue(long seconds)
	{
		this.seconds = seconds;
	}

	/**
	 * @throws FormatException when the text is not a duration.
	 */
	public DurationValue(String text)
	{
		String value = text == null ? "" : text.trim().toUpperCase();
		int i = 0;
		boolean negative = false;
		if (i < value.length() && (value.charAt(i) == '+' || value.charAt(i) == '-'))
			negative = value.charAt(i++) == '-';
		// A missing P and a bare "P" both fail here; on success i has moved past the P.
		if (i >= value.length() || value.charAt(i++) != 'P' || i >= value.length())
			throw new FormatException("Invalid duration: " + text);

		long total = 0;
		boolean inTime = false;
		// -1 means no digits have been read since the last designator, so a letter with no digits
		// before it fails, and T is accepted only between components.
		long number = -1;
		for (; i < value.length(); i++)
		{
			char c = value.charAt(i);
			if (c >= '0' && c <= '9')
			{
				number = (number < 0 ? 0 : number * 10) + (c - '0');
				continue;
			}

			if (c == 'T' && number < 0 && !inTime)
			{
				inTime = true;
				continue;
			}

			if (number < 0)
				throw new FormatException("Invalid duration: " + text);
			if (c == 'W' && !inTime)
				total += number * 604800;
			else if (c == 'D' && !inTime)
				total += number * 86400;
			else if (c == 'H' && inTime)
				total += number * 3600;
			else if (c == 'M' && inTime)
				total += number * 60;
			else if (c == 'S' && inTime)
				total += number;
			else
				throw new FormatException("Invalid duration: " + text);
			number = -1;
		}

		// Trailing digits with no designator, as in "PT5", fail.
		if (number >= 0)
			throw new FormatException("Invalid duration: " + text);
		this.seconds = negative ? -total : total;
	}

	@Override
	public String toString()
	{
		long rest = Math.abs(seconds);
		long days = rest / 86400;
		long hours = rest / 3600 % 24;
		long minutes = rest / 60 % 60;
		long secs = rest % 60;
		StringBuilder sb = new StringBuilder(seconds < 0 ? "-P" : "P");
		if (days > 0)
			sb.append(days).append('D');
		// Zero gives "PT0S". 3605 gives "PT1H0M5S", because minutes are written whenever hours and
		// seconds are both present.
		if (hours > 0 || minutes > 0 || secs > 0 || days == 0)
		{
			sb.append('T');
			if (hours > 0)
				sb.append(hours).append('H');
			if (minutes > 0 || (hours > 0 && secs > 0))
				sb.append(minutes).append('M');
			if (secs > 0 || (hours == 0 && minutes == 0))
				sb.append(secs).append('S');
		}

		return sb.toString();
	}
}
