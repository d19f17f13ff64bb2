package com.aspose.email;

import com.aspose.email.ms.System.TimeValue;

/**
 * A DATE-TIME value, or a DATE when made so or read as one.
 */
class DefaultDateTime extends RecurrenceValue
{
	/**
	 * The current time, in UTC.
	 */
	public DefaultDateTime()
	{
		this(TimeValue.now().toUniversalTime(), false);
	}

	public DefaultDateTime(TimeValue value, boolean dateOnly)
	{
		super(value, dateOnly);
	}

	/**
	 * Parses "yyyyMMdd", "yyyyMMdd'T'HHmmss" or "yyyyMMdd'T'HHmmss'Z'" (UTC).
	 *
	 * @throws com.aspose.email.ms.System.FormatException when the text is none of these.
	 */
	public DefaultDateTime(String text)
	{
		super(text);
	}
}
