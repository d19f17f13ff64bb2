package com.aspose.email;

import com.aspose.email.ms.System.TimeValue;

/**
 * Writes times for mail headers: the date-time form of RFC 5322, 3.3, as "Tue, 1 Jul 2003
 * 10:52:37 +0200", in UTC unless a zone is given.
 */
final class DateFormatter
{
	private DateFormatter()
	{
	}

	/**
	 * format is a java.time pattern; null gives the RFC 5322 form.
	 */
	static String format(TimeValue value, String format)
	{
		java.time.ZonedDateTime time = java.time.ZonedDateTime.ofInstant(value.toDate().toInstant(), java.time.ZoneOffset.UTC);
		if (format == null)
		{
			return java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME.format(time);
		}
		return java.time.format.DateTimeFormatter.ofPattern(format, java.util.Locale.ROOT).format(time);
	}
}
