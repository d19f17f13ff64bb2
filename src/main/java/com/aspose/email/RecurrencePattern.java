package com.aspose.email;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.aspose.email.ms.System.TimeValue;

/**
 * The occurrences of the first recurring VEVENT of an iCalendar text: its DTSTART expanded by
 * its RRULE (RFC 5545 3.3.10) for the DAILY, WEEKLY, MONTHLY and YEARLY frequencies with
 * INTERVAL, COUNT, UNTIL, BYDAY, BYMONTHDAY, BYMONTH, BYSETPOS and WKST. A rule without COUNT or
 * UNTIL is cut off after MAX_OCCURRENCES.
 */
class RecurrencePattern
{
	static final int MAX_OCCURRENCES = 5000;

	private RecurrenceValue start;

	private RecurrenceRuleValue rule;

	public RecurrencePattern(String calendarText)
	{
		CalendarDocument document = CalendarDocument.parse(calendarText);
		if (document == null)
			return;

		for (Object item : document.getComponents())
		{
			CalendarComponent component = (CalendarComponent) item;
			if (!"VEVENT".equals(component.getName()))
				continue;
			NamedBase dtStart = component.findEntry("DTSTART");
			NamedBase rrule = findRule(component);
			if (dtStart instanceof DateTimeProperty && rrule instanceof RecurrenceRuleProperty)
			{
				this.start = ((DateTimeProperty) dtStart).getDateValue();
				this.rule = ((RecurrenceRuleProperty) rrule).getRule();
				return;
			}
		}
	}

	/**
	 * The RRULE among the event's properties or, as MapiCalendarEventRecurrence adds it, among
	 * the content kept after them.
	 */
	private static NamedBase findRule(CalendarComponent component)
	{
		NamedBase rrule = component.findEntry("RRULE");
		return rrule != null ? rrule : component.getProperties().getProperty("RRULE");
	}

	/**
	 * The occurrences from DTSTART on, with DTSTART's time of day and kind; empty when the text
	 * has no recurring event.
	 */
	public DateCollection generateOccurrences()
	{
		DateCollection result = new DateCollection();
		if (start == null || rule == null || start.getDateTime() == null)
			return result;

		TimeValue first = start.getDateTime();
		LocalDateTime startTime = LocalDateTime.of(first.getYear(), first.getMonth(), first.getDay(), first.getHour(), first.getMinute(), first.getSecond());
		LocalDate startDate = startTime.toLocalDate();
		int kind = first.getKind();
		int interval = Math.max(rule.getInterval(), 1);
		int count = rule.getCount() > 0 ? rule.getCount() : MAX_OCCURRENCES;
		LocalDateTime until = null;
		if (rule.getUntil() != null)
		{
			TimeValue u = rule.getUntil().getDateTime();
			// A UTC UNTIL is compared in the local wall time that a start without 'Z' is in.
			if (u.getKind() == 1 && kind != 1)
				u = u.toLocalTime();
			until = rule.getUntil().isDateOnly() ? LocalDate.of(u.getYear(), u.getMonth(), u.getDay()).atTime(23, 59, 59)
				: LocalDateTime.of(u.getYear(), u.getMonth(), u.getDay(), u.getHour(), u.getMinute(), u.getSecond());
		}

		String frequency = rule.getFrequency();
		// Periods without any occurrence stop the expansion after this many, so a rule that can
		// never match (BYMONTHDAY=31;BYMONTH=2) ends.
		int emptyPeriods = 0;
		for (int period = 0; result.size() < count && emptyPeriods < 1000; period++)
		{
			List<LocalDate> days = candidates(frequency, startDate, period * interval);
			if (days == null)
				break;
			Collections.sort(days);
			days = applySetPosition(days);
			emptyPeriods = days.isEmpty() ? emptyPeriods + 1 : 0;
			for (LocalDate day : days)
			{
				LocalDateTime occurrence = day.atTime(startTime.toLocalTime());
				if (occurrence.isBefore(startTime))
					continue;
				if ((until != null && occurrence.isAfter(until)) || result.size() >= count)
					return result;
				result.add(new TimeValue(occurrence.getYear(), occurrence.getMonthValue(), occurrence.getDayOfMonth(),
					occurrence.getHour(), occurrence.getMinute(), occurrence.getSecond(), kind));
			}
		}

		return result;
	}

	/**
	 * The days of the period that is offset periods of the frequency after the start's period;
	 * null for an unknown frequency.
	 */
	private List<LocalDate> candidates(String frequency, LocalDate startDate, int offset)
	{
		List<LocalDate> days = new ArrayList<LocalDate>();
		if ("DAILY".equals(frequency))
		{
			LocalDate day = startDate.plusDays(offset);
			if (matchesMonth(day) && matchesMonthDay(day) && matchesPlainDay(day))
				days.add(day);
		}
		else if ("WEEKLY".equals(frequency))
		{
			DayOfWeek weekStart = rule.getWeekStart() != null ? toDayOfWeek(new WeekdayEntry(rule.getWeekStart()).getDayValue()) : DayOfWeek.MONDAY;
			LocalDate week = startDate.with(TemporalAdjusters.previousOrSame(weekStart)).plusWeeks(offset);
			for (int i = 0; i < 7; i++)
			{
				LocalDate day = week.plusDays(i);
				boolean dayMatches = rule.getByDay().isEmpty() ? day.getDayOfWeek() == startDate.getDayOfWeek() : matchesPlainDay(day);
				if (dayMatches && matchesMonth(day))
					days.add(day);
			}
		}
		else if ("MONTHLY".equals(frequency))
		{
			LocalDate month = startDate.withDayOfMonth(1).plusMonths(offset);
			if (matchesMonth(month))
				addMonthDays(days, month, startDate);
		}
		else if ("YEARLY".equals(frequency))
		{
			int year = startDate.getYear() + offset;
			if (rule.getByMonth().isEmpty() && rule.getByMonthDay().isEmpty() && !rule.getByDay().isEmpty())
			{
				addYearWeekdays(days, year);
			}
			else
			{
				List months = rule.getByMonth().isEmpty() ? Collections.singletonList(startDate.getMonthValue()) : rule.getByMonth();
				for (Object m : months)
					addMonthDays(days, LocalDate.of(year, ((Integer) m).intValue(), 1), startDate);
			}
		}
		else
			return null;

		return days;
	}

	/**
	 * The days of a month given by BYMONTHDAY, else by BYDAY (an ordinal counts in the month),
	 * else the start's day of the month when the month has it.
	 */
	private void addMonthDays(List<LocalDate> days, LocalDate month, LocalDate startDate)
	{
		int length = month.lengthOfMonth();
		if (!rule.getByMonthDay().isEmpty())
		{
			for (Object d : rule.getByMonthDay())
			{
				int n = ((Integer) d).intValue();
				int dayOfMonth = n > 0 ? n : length + n + 1;
				if (dayOfMonth >= 1 && dayOfMonth <= length && matchesPlainDay(month.withDayOfMonth(dayOfMonth)))
					days.add(month.withDayOfMonth(dayOfMonth));
			}
		}
		else if (!rule.getByDay().isEmpty())
		{
			for (Object e : rule.getByDay())
			{
				WeekdayEntry entry = (WeekdayEntry) e;
				List<LocalDate> matching = new ArrayList<LocalDate>();
				for (int d = 1; d <= length; d++)
				{
					if (entry.hasDay(month.withDayOfMonth(d).getDayOfWeek().getValue() % 7))
						matching.add(month.withDayOfMonth(d));
				}
				addByOrdinal(days, matching, entry.getOrdinal());
			}
		}
		else if (startDate.getDayOfMonth() <= length)
			days.add(month.withDayOfMonth(startDate.getDayOfMonth()));
	}

	/**
	 * YEARLY with only BYDAY: an ordinal counts in the year.
	 */
	private void addYearWeekdays(List<LocalDate> days, int year)
	{
		for (Object e : rule.getByDay())
		{
			WeekdayEntry entry = (WeekdayEntry) e;
			List<LocalDate> matching = new ArrayList<LocalDate>();
			for (LocalDate d = LocalDate.of(year, 1, 1); d.getYear() == year; d = d.plusDays(1))
			{
				if (entry.hasDay(d.getDayOfWeek().getValue() % 7))
					matching.add(d);
			}
			addByOrdinal(days, matching, entry.getOrdinal());
		}
	}

	private static void addByOrdinal(List<LocalDate> days, List<LocalDate> matching, int ordinal)
	{
		if (ordinal == 0)
			days.addAll(matching);
		else if (ordinal > 0 && ordinal <= matching.size())
			days.add(matching.get(ordinal - 1));
		else if (ordinal < 0 && -ordinal <= matching.size())
			days.add(matching.get(matching.size() + ordinal));
	}

	private List<LocalDate> applySetPosition(List<LocalDate> days)
	{
		if (rule.getBySetPosition().isEmpty() || days.isEmpty())
			return days;

		List<LocalDate> selected = new ArrayList<LocalDate>();
		for (Object p : rule.getBySetPosition())
		{
			int position = ((Integer) p).intValue();
			int index = position > 0 ? position - 1 : days.size() + position;
			if (index >= 0 && index < days.size() && !selected.contains(days.get(index)))
				selected.add(days.get(index));
		}

		Collections.sort(selected);
		return selected;
	}

	private boolean matchesMonth(LocalDate day)
	{
		return rule.getByMonth().isEmpty() || rule.getByMonth().contains(Integer.valueOf(day.getMonthValue()));
	}

	private boolean matchesMonthDay(LocalDate day)
	{
		if (rule.getByMonthDay().isEmpty())
			return true;
		int length = day.lengthOfMonth();
		for (Object d : rule.getByMonthDay())
		{
			int n = ((Integer) d).intValue();
			if ((n > 0 ? n : length + n + 1) == day.getDayOfMonth())
				return true;
		}
		return false;
	}

	/**
	 * BYDAY as a filter: the day is one of the entries' days, whatever their ordinals.
	 */
	private boolean matchesPlainDay(LocalDate day)
	{
		if (rule.getByDay().isEmpty())
			return true;
		for (Object e : rule.getByDay())
		{
			if (((WeekdayEntry) e).hasDay(day.getDayOfWeek().getValue() % 7))
				return true;
		}
		return false;
	}

	private static DayOfWeek toDayOfWeek(int mask)
	{
		for (int i = 0; i < 7; i++)
		{
			if ((mask & (1 << i)) != 0)
				return DayOfWeek.of(i == 0 ? 7 : i);
		}
		return DayOfWeek.MONDAY;
	}
}
