package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of DATE values (RFC 5545 3.3.4), written comma-separated as "yyyyMMdd".
 */
class DateValue
{
	private final List dates = new ArrayList();

	/**
	 * @throws com.aspose.email.ms.System.FormatException when an entry is not a date.
	 */
	public DateValue(String text)
	{
		for (String part : text.split(","))
			dates.add(new DefaultDateTime(part.trim()));
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		for (Object date : dates)
			sb.append(sb.length() == 0 ? "" : ",").append(date);
		return sb.toString();
	}
}
