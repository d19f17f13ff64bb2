package com.aspose.email;

import com.aspose.email.ms.System.FormatException;
import com.aspose.email.ms.System.TimeValue;

/**
 * An iCalendar DATE or DATE-TIME value (RFC 5545 3.3.4, 3.3.5): written as "yyyyMMdd" for a
 * date, as all-day starts and ends are, or as "yyyyMMdd'T'HHmmss" with a trailing 'Z' when the
 * time is UTC.
 */
class RecurrenceValue
{
	private final TimeValue dateTime = new TimeValue();

	private final boolean dateOnly;

	/**
	 * The day of the given time.
	 */
	public RecurrenceValue(TimeValue value)
	{
		this(value, true);
	}

	protected RecurrenceValue(TimeValue value, boolean dateOnly)
	{
		value.copyTo(this.dateTime);
		this.dateOnly = dateOnly;
	}

	/**
	 * Parses "yyyyMMdd", "yyyyMMdd'T'HHmmss" or "yyyyMMdd'T'HHmmss'Z'" (UTC).
	 *
	 * @throws FormatException when the text is none of these.
	 */
	protected RecurrenceValue(String text)
	{
		String value = text == null ? "" : text.trim();
		try
		{
			if (value.length() == 8)
			{
				new TimeValue(Integer.parseInt(value.substring(0, 4)), Integer.parseInt(value.substring(4, 6)), Integer.parseInt(value.substring(6, 8))).copyTo(this.dateTime);
				this.dateOnly = true;
				return;
			}

			if ((value.length() == 15 || (value.length() == 16 && value.charAt(15) == 'Z')) && value.charAt(8) == 'T')
			{
				new TimeValue(Integer.parseInt(value.substring(0, 4)), Integer.parseInt(value.substring(4, 6)), Integer.parseInt(value.substring(6, 8)),
					Integer.parseInt(value.substring(9, 11)), Integer.parseInt(value.substring(11, 13)), Integer.parseInt(value.substring(13, 15)),
					value.length() == 16 ? 1L : 0L).copyTo(this.dateTime);
				this.dateOnly = false;
				return;
			}
		}
		catch (RuntimeException e)
		{
			throw new FormatException("Invalid date-time value: " + text);
		}

		throw new FormatException("Invalid date-time value: " + text);
	}

	public TimeValue getDateTime()
	{
		return dateTime;
	}

	public boolean isDateOnly()
	{
		return dateOnly;
	}

	@Override
	public String toString()
	{
		if (dateOnly)
			return dateTime.format("yyyyMMdd");

		return dateTime.format("yyyyMMdd'T'HHmmss") + (dateTime.getKind() == 1 ? "Z" : "");
	}
}
