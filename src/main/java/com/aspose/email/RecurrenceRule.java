package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

/**
 * A recurrence rule built from a MAPI recurrence pattern. Its day positions give the n-th of
 * the BYDAY days in the month: written as the day's ordinal ("2MO") when there is one day, else
 * as BYSETPOS.
 */
class RecurrenceRule extends RecurrenceRuleValue
{
	private final List dayPositions = new ArrayList();

	public RecurrenceRule(String frequency, int count)
	{
		super(frequency, count);
	}

	/**
	 * Parses a RECUR value.
	 *
	 * @throws com.aspose.email.ms.System.FormatException when the text is malformed.
	 */
	public RecurrenceRule(String text)
	{
		super(text);
	}

	public List getDayList()
	{
		return getByDay();
	}

	public List getMonthDayList()
	{
		return getByMonthDay();
	}

	public List getBySetPositionList()
	{
		return getBySetPosition();
	}

	public List getDayPositionList()
	{
		return dayPositions;
	}

	@Override
	public String toString()
	{
		if (dayPositions.isEmpty())
			return super.toString();

		RecurrenceRuleValue rule = new RecurrenceRuleValue(getFrequency(), getCount());
		rule.setInterval(getInterval());
		rule.setUntil(getUntil());
		rule.getByMonthDay().addAll(getByMonthDay());
		rule.getByMonth().addAll(getByMonth());
		rule.getBySetPosition().addAll(getBySetPosition());
		if (getByDay().size() == 1 && getBySetPosition().isEmpty())
		{
			WeekdayEntry day = (WeekdayEntry) getByDay().get(0);
			rule.getByDay().add(new WeekdayEntry(day.getText(), ((Integer) dayPositions.get(0)).intValue()));
		}
		else
		{
			rule.getByDay().addAll(getByDay());
			if (getBySetPosition().isEmpty())
				rule.getBySetPosition().addAll(dayPositions);
		}

		return rule.toString();
	}
}
