/*
 * Holds the parts of an iCalendar RECUR value. The text constructor splits the text on ';' into
 * NAME=value parts, upper-cases the names and the FREQ and WKST values, and fills the fields and
 * the four BY lists. toString writes these back in a fixed order. The BY lists are handed out
 * live, so callers can fill a rule after it is built.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

import com.aspose.email.ms.System.FormatException;

/**
 * A RECUR value (RFC 5545 3.3.10), such as "FREQ=MONTHLY;INTERVAL=2;BYDAY=2MO;COUNT=10". A count
 * or interval of -1 is not set. UNTIL takes the place of COUNT when both are set, as the two
 * must not appear together.
 */
class RecurrenceRuleValue
{
	private String frequency;
	private int count;
	/**
	 * Unset is -1, and toString writes INTERVAL only above 1, so an interval of 1 and an unset one
	 * give the same text.
	 */
	private int interval = -1;
	private RecurrenceValue until;
	private String weekStart;
	private final List byDay = new ArrayList();
	private final List byMonthDay = new ArrayList();
	private final List byMonth = new ArrayList();
	private final List bySetPosition = new ArrayList();

	public RecurrenceRuleValue(String frequency, int count)
	{
		this.frequency = frequency;
		this.count = count;
	}

	/**
	 * @throws FormatException when a part is malformed or FREQ is missing.
	 */
	public RecurrenceRuleValue(String text)
	{
		// The parsed form starts at -1 so that text without COUNT reads as unset; callers test
		// count > 0.
		this.count = -1;
		for (String part : text.trim().split(";"))
		{
			int eq = part.indexOf('=');
			// Parts without '=', such as the empty piece after a trailing ';', are skipped, not
			// rejected.
			if (eq < 0)
				continue;
			String name = part.substring(0, eq).trim().toUpperCase();
			String value = part.substring(eq + 1).trim();
			try
			{
				// Names not handled here, such as BYHOUR or BYWEEKNO, are dropped, so toString
				// never writes them back.
				if ("FREQ".equals(name))
					frequency = value.toUpperCase();
				else if ("COUNT".equals(name))
					count = Integer.parseInt(value);
				else if ("INTERVAL".equals(name))
					interval = Integer.parseInt(value);
				else if ("UNTIL".equals(name))
					until = new DefaultDateTime(value);
				else if ("WKST".equals(name))
					weekStart = value.toUpperCase();
				else if ("BYDAY".equals(name))
				{
					for (String day : value.split(","))
						byDay.add(new WeekdayEntry(day));
				}
				else if ("BYMONTHDAY".equals(name))
					addNumbers(byMonthDay, value);
				else if ("BYMONTH".equals(name))
					addNumbers(byMonth, value);
				else if ("BYSETPOS".equals(name))
					addNumbers(bySetPosition, value);
			}
			catch (NumberFormatException e)
			{
				// Only number errors are turned into FormatException, e.g. "COUNT=ten"; any other
				// exception passes unchanged.
				throw new FormatException("Invalid recurrence rule part: " + part);
			}
		}

		// FREQ is checked after every part is read, so its place in the text does not matter.
		if (frequency == null)
			throw new FormatException("The recurrence rule has no FREQ: " + text);
	}

	private static void addNumbers(List list, String value)
	{
		// The '+' is removed, so "BYSETPOS=+2,-1" gives the list [2, -1].
		for (String number : value.split(","))
			list.add(Integer.valueOf(number.trim().replace("+", "")));
	}

	public String getFrequency()
	{
		return frequency;
	}

	public int getCount()
	{
		return count;
	}

	public int getInterval()
	{
		return interval;
	}

	public void setInterval(int value)
	{
		interval = value;
	}

	public RecurrenceValue getUntil()
	{
		return until;
	}

	public void setUntil(RecurrenceValue value)
	{
		until = value;
	}

	public String getWeekStart()
	{
		return weekStart;
	}

	/**
	 * The BYDAY entries (WeekdayEntry).
	 */
	public List getByDay()
	{
		// The live list is returned; RecurrenceRule.toString adds to it.
		return byDay;
	}

	/**
	 * The BYMONTHDAY numbers (Integer; negative from the month's end).
	 */
	public List getByMonthDay()
	{
		return byMonthDay;
	}

	/**
	 * The BYMONTH numbers (Integer, 1 to 12).
	 */
	public List getByMonth()
	{
		return byMonth;
	}

	/**
	 * The BYSETPOS numbers (Integer; negative from the set's end).
	 */
	public List getBySetPosition()
	{
		return bySetPosition;
	}

	@Override
	public String toString()
	{
		// Parsing "FREQ=MONTHLY;INTERVAL=2;BYDAY=2MO;COUNT=10" writes back
		// "FREQ=MONTHLY;COUNT=10;INTERVAL=2;BYDAY=2MO".
		StringBuilder sb = new StringBuilder("FREQ=").append(frequency);
		if (until != null)
			sb.append(";UNTIL=").append(until);
		else if (count > 0)
			sb.append(";COUNT=").append(count);
		if (interval > 1)
			sb.append(";INTERVAL=").append(interval);
		appendList(sb, "BYDAY", byDay);
		appendList(sb, "BYMONTHDAY", byMonthDay);
		appendList(sb, "BYMONTH", byMonth);
		appendList(sb, "BYSETPOS", bySetPosition);
		if (weekStart != null && weekStart.length() > 0)
			sb.append(";WKST=").append(weekStart);
		return sb.toString();
	}

	private static void appendList(StringBuilder sb, String name, List values)
	{
		if (values.isEmpty())
			return;
		sb.append(';').append(name).append('=');
		for (int i = 0; i < values.size(); i++)
			sb.append(i == 0 ? "" : ",").append(values.get(i));
	}
}
