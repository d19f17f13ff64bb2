package com.aspose.email;

import com.aspose.email.ms.System.TimeValue;

/**
 * Builds the recurrence blob (PidLidAppointmentRecur) of a VEVENT from its RRULE, DTSTART and
 * DTEND: DAILY, WEEKLY, MONTHLY and YEARLY rules, on a day of the month or on the n-th of some
 * days of the week.
 */
final class RecurrenceBuilder
{
	private RecurrenceBuilder()
	{
	}

	/**
	 * The blob, or null when the event has no RRULE or DTSTART, or a rule of another frequency.
	 */
	static byte[] build(CalendarEvent event)
	{
		NamedBase ruleProperty = event.findEntry("RRULE");
		DtStartProperty startProperty = event.getStart();
		if (!(ruleProperty instanceof RecurrenceRuleProperty) || startProperty == null || startProperty.getDateValue() == null)
			return null;

		RecurrenceRuleValue rule = ((RecurrenceRuleProperty) ruleProperty).getRule();
		TimeValue start = startProperty.getDateValue().getDateTime();
		NamedBase endProperty = event.findEntry("DTEND");
		TimeValue end = endProperty instanceof DateTimeProperty && ((DateTimeProperty) endProperty).getDateValue() != null
			? ((DateTimeProperty) endProperty).getDateValue().getDateTime() : start;

		MapiCalendarRecurrencePattern pattern = toPattern(rule, start);
		if (pattern == null)
			return null;

		if (rule.getUntil() != null)
		{
			pattern.setEndType(MapiCalendarRecurrenceEndType.EndAfterDate);
			pattern.setOccurrenceCount(new RecurrencePattern("BEGIN:VCALENDAR\r\n" + event + "END:VCALENDAR\r\n").generateOccurrences().size());
		}
		else if (rule.getCount() > 0)
		{
			pattern.setEndType(MapiCalendarRecurrenceEndType.EndAfterNOccurrences);
			pattern.setOccurrenceCount(rule.getCount());
		}
		else
			pattern.setEndType(MapiCalendarRecurrenceEndType.NeverEnd);

		if (rule.getWeekStart() != null)
			pattern.setWeekStartDay(Integer.numberOfTrailingZeros(new WeekdayEntry(rule.getWeekStart()).getDayValue()));
		else
			pattern.setWeekStartDay(1);

		return RecurrenceSerializer.serialize(pattern, start, end);
	}

	private static MapiCalendarRecurrencePattern toPattern(RecurrenceRuleValue rule, TimeValue start)
	{
		int interval = Math.max(rule.getInterval(), 1);
		int days = 0;
		int ordinal = 0;
		for (Object e : rule.getByDay())
		{
			days |= ((WeekdayEntry) e).getDayValue();
			if (ordinal == 0)
				ordinal = ((WeekdayEntry) e).getOrdinal();
		}
		if (!rule.getBySetPosition().isEmpty())
			ordinal = ((Integer) rule.getBySetPosition().get(0)).intValue();

		String frequency = rule.getFrequency();
		if ("DAILY".equals(frequency))
		{
			MapiCalendarDailyRecurrencePattern pattern = new MapiCalendarDailyRecurrencePattern();
			pattern.setPatternType(MapiCalendarRecurrencePatternType.Day);
			pattern.setPeriod(interval);
			return pattern;
		}

		if ("WEEKLY".equals(frequency))
		{
			MapiCalendarWeeklyRecurrencePattern pattern = new MapiCalendarWeeklyRecurrencePattern();
			pattern.setPatternType(MapiCalendarRecurrencePatternType.Week);
			pattern.setPeriod(interval);
			pattern.setDayOfWeek(days != 0 ? days : 1 << start.getDayOfWeek());
			return pattern;
		}

		if (!"MONTHLY".equals(frequency) && !"YEARLY".equals(frequency))
			return null;

		int months = "YEARLY".equals(frequency) ? interval * 12 : interval;
		if (days != 0 && rule.getByMonthDay().isEmpty())
		{
			MapiCalendarMonthlyNthRecurrencePattern pattern = new MapiCalendarMonthlyNthRecurrencePattern();
			pattern.setPatternType(MapiCalendarRecurrencePatternType.MonthNth);
			pattern.setPeriod(months);
			pattern.setDayOfWeek(days);
			// The last of the days is position 5.
			pattern.setDayPosition(ordinal < 0 || ordinal > 5 ? 5 : Math.max(ordinal, 1));
			return pattern;
		}

		MapiCalendarMonthlyRecurrencePattern pattern = new MapiCalendarMonthlyRecurrencePattern();
		pattern.setPeriod(months);
		int day = rule.getByMonthDay().isEmpty() ? start.getDay() : ((Integer) rule.getByMonthDay().get(0)).intValue();
		// The last day of the month (-1) is stored as day 31 of a MonthEnd pattern.
		pattern.setPatternType(day < 0 ? MapiCalendarRecurrencePatternType.MonthEnd : MapiCalendarRecurrencePatternType.Month);
		pattern.setDay(day < 0 ? 31 : day);
		return pattern;
	}
}
