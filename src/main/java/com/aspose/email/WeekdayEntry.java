package com.aspose.email;

import com.aspose.email.ms.System.FormatException;

/**
 * A BYDAY entry of a recurrence rule (RFC 5545 3.3.10): one or more day codes ("MO", or a
 * comma-separated list "MO,WE"), with an ordinal for the n-th such day of the month or year
 * ("2MO"; -1 for the last; 0 for every).
 */
class WeekdayEntry
{
	private static final String[] CODES = { "SU", "MO", "TU", "WE", "TH", "FR", "SA" };

	private final int days;

	private final int ordinal;

	/**
	 * @throws FormatException when the text holds no day codes.
	 */
	public WeekdayEntry(String text)
	{
		this(text, 0);
	}

	/**
	 * The ordinal written before the first code ("2MO") takes the place of the one given.
	 *
	 * @throws FormatException when the text holds no day codes.
	 */
	public WeekdayEntry(String text, int ordinal)
	{
		int mask = 0;
		int parsedOrdinal = 0;
		for (String part : text.split(","))
		{
			String entry = part.trim().toUpperCase();
			if (entry.length() < 2)
				throw new FormatException("Invalid weekday: " + text);
			String code = entry.substring(entry.length() - 2);
			int index = java.util.Arrays.asList(CODES).indexOf(code);
			if (index < 0)
				throw new FormatException("Invalid weekday: " + text);
			if (entry.length() > 2 && mask == 0)
				parsedOrdinal = Integer.parseInt(entry.substring(0, entry.length() - 2).replace("+", ""));
			mask |= 1 << index;
		}

		this.days = mask;
		this.ordinal = parsedOrdinal != 0 ? parsedOrdinal : ordinal;
	}

	/**
	 * The days as MapiCalendarDayOfWeek bits: 0x01 for Sunday up to 0x40 for Saturday.
	 */
	public int getDayValue()
	{
		return days;
	}

	public int getOrdinal()
	{
		return ordinal;
	}

	/**
	 * Whether a day of the week (0 for Sunday to 6 for Saturday) is one of the days.
	 */
	boolean hasDay(int dayOfWeek)
	{
		return (days & (1 << dayOfWeek)) != 0;
	}

	/**
	 * The entry as written in a rule: "MO", "2MO", "-1SU,SA".
	 */
	public String getText()
	{
		StringBuilder sb = new StringBuilder();
		if (ordinal != 0)
			sb.append(ordinal);
		for (int i = 0; i < CODES.length; i++)
		{
			if (hasDay(i))
			{
				if (sb.length() > 0 && Character.isLetter(sb.charAt(sb.length() - 1)))
					sb.append(',');
				sb.append(CODES[i]);
			}
		}

		return sb.toString();
	}

	@Override
	public String toString()
	{
		return getText();
	}
}
