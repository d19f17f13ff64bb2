package com.aspose.email;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;

import com.aspose.email.ms.System.TimeValue;
import com.aspose.email.ms.System.IO.BinaryWriter;
import com.aspose.email.ms.System.IO.MemoryStream;

/**
 * Writes a recurrence pattern as the blob RecurrencePatternReader reads: the RecurrencePattern
 * structure (MS-OXOCAL 2.2.1.44.1), for an appointment followed by the
 * AppointmentRecurrencePattern part (2.2.1.44.5) without exceptions. Dates are minutes since
 * 1601-01-01 on the wall clock of the start.
 */
final class RecurrenceSerializer
{
	private static final LocalDate EPOCH = LocalDate.of(1601, 1, 1);

	/**
	 * The EndDate of a pattern that never ends (31 December 4500, 23:59).
	 */
	private static final int NO_END_DATE = 0x5AE980DF;

	private RecurrenceSerializer()
	{
	}

	/**
	 * The appointment blob for a series whose first occurrence runs from start to end; null when
	 * there is no pattern.
	 */
	static byte[] serialize(MapiCalendarRecurrencePattern pattern, TimeValue start, TimeValue end)
	{
		if (pattern == null)
			return null;

		MemoryStream stream = new MemoryStream();
		BinaryWriter writer = new BinaryWriter(stream);
		writePattern(writer, pattern, start);
		int startOffset = start.getHour() * 60 + start.getMinute();
		int duration = (int)((end.getTicks() - start.getTicks()) / 600000000L);
		writer.writeInt32(0x3006); // ReaderVersion2
		writer.writeInt32(0x3009); // WriterVersion2
		writer.writeInt32(startOffset);
		writer.writeInt32(startOffset + Math.max(duration, 0));
		writer.writeInt16((short)0); // ExceptionCount
		writer.writeInt32(0); // ReservedBlock1Size
		writer.writeInt32(0); // ReservedBlock2Size
		writer.flush();
		return stream.toArray();
	}

	/**
	 * The RecurrencePattern structure alone, as a task's recurrence is stored.
	 */
	static byte[] serializePattern(MapiCalendarRecurrencePattern pattern, TimeValue start)
	{
		if (pattern == null)
			return null;

		MemoryStream stream = new MemoryStream();
		BinaryWriter writer = new BinaryWriter(stream);
		writePattern(writer, pattern, start);
		writer.flush();
		return stream.toArray();
	}

	private static void writePattern(BinaryWriter writer, MapiCalendarRecurrencePattern pattern, TimeValue start)
	{
		LocalDate startDate = LocalDate.of(start.getYear(), start.getMonth(), start.getDay());
		int patternType = patternTypeOf(pattern);
		int endType = pattern.getEndType() == 0 ? MapiCalendarRecurrenceEndType.NeverEnd : pattern.getEndType();
		long period = pattern.period & 0xFFFFFFFFL;

		writer.writeInt16((short)0x3004); // ReaderVersion
		writer.writeInt16((short)0x3004); // WriterVersion
		writer.writeInt16((short)pattern.getFrequency());
		writer.writeInt16((short)patternType);
		writer.writeInt16((short)pattern.getCalendarType());
		writer.writeInt32(firstDateTime(pattern, patternType, startDate, period));
		writer.writeInt32((int)period);
		writer.writeInt32(0); // SlidingFlag
		if (pattern instanceof MapiCalendarWeeklyRecurrencePattern)
			writer.writeInt32(((MapiCalendarWeeklyRecurrencePattern)pattern).getDayOfWeek());
		else if (pattern instanceof MapiCalendarMonthlyRecurrencePattern)
			writer.writeInt32((int)((MapiCalendarMonthlyRecurrencePattern)pattern).getDay());
		else if (pattern instanceof MapiCalendarMonthlyNthRecurrencePattern)
		{
			writer.writeInt32(((MapiCalendarMonthlyNthRecurrencePattern)pattern).getDayOfWeek());
			writer.writeInt32(((MapiCalendarMonthlyNthRecurrencePattern)pattern).getDayPosition());
		}
		writer.writeInt32(endType);
		// A pattern that never ends stores 10 as its count.
		writer.writeInt32(endType == MapiCalendarRecurrenceEndType.NeverEnd ? 10 : (int)pattern.getOccurrenceCount());
		writer.writeInt32(pattern.getWeekStartDay());
		writer.writeInt32(0); // DeletedInstanceCount
		writer.writeInt32(0); // ModifiedInstanceCount
		writer.writeInt32(minutes(startDate));
		writer.writeInt32(endType == MapiCalendarRecurrenceEndType.NeverEnd ? NO_END_DATE : minutes(lastDate(pattern, start, startDate)));
	}

	private static int patternTypeOf(MapiCalendarRecurrencePattern pattern)
	{
		if (pattern.getPatternType() != 0)
			return pattern.getPatternType();
		if (pattern instanceof MapiCalendarWeeklyRecurrencePattern)
			return MapiCalendarRecurrencePatternType.Week;
		if (pattern instanceof MapiCalendarMonthlyRecurrencePattern)
			return MapiCalendarRecurrencePatternType.Month;
		if (pattern instanceof MapiCalendarMonthlyNthRecurrencePattern)
			return MapiCalendarRecurrencePatternType.MonthNth;
		return MapiCalendarRecurrencePatternType.Day;
	}

	/**
	 * FirstDateTime: for days the start modulo the period (in minutes); for weeks the first day
	 * of the start's week modulo the period in minutes; for months the first day of the month
	 * that is (months since 1601 modulo the period) months after January 1601.
	 */
	private static int firstDateTime(MapiCalendarRecurrencePattern pattern, int patternType, LocalDate startDate, long period)
	{
		if (period == 0)
			return 0;
		if (patternType == MapiCalendarRecurrencePatternType.Day)
			return (int)(minutes(startDate) % period);
		if (patternType == MapiCalendarRecurrencePatternType.Week)
		{
			DayOfWeek firstDay = DayOfWeek.of(pattern.getWeekStartDay() == 0 ? 7 : pattern.getWeekStartDay());
			return (int)(minutes(startDate.with(TemporalAdjusters.previousOrSame(firstDay))) % (period * 10080));
		}
		long months = ChronoUnit.MONTHS.between(EPOCH, startDate.withDayOfMonth(1));
		return minutes(EPOCH.plusMonths(months % period));
	}

	/**
	 * The day of the last occurrence, counted out with the pattern's rule.
	 */
	private static LocalDate lastDate(MapiCalendarRecurrencePattern pattern, TimeValue start, LocalDate startDate)
	{
		RecurrenceRule rule = pattern.buildRule();
		String text = "BEGIN:VCALENDAR\r\nBEGIN:VEVENT\r\nDTSTART:" + new DefaultDateTime(start, false) + "\r\nRRULE:" + rule + "\r\nEND:VEVENT\r\nEND:VCALENDAR\r\n";
		DateCollection occurrences = new RecurrencePattern(text).generateOccurrences();
		if (occurrences.isEmpty())
			return startDate;
		TimeValue last = occurrences.getItem(occurrences.size() - 1);
		return LocalDate.of(last.getYear(), last.getMonth(), last.getDay());
	}

	private static int minutes(LocalDate date)
	{
		return (int)(ChronoUnit.DAYS.between(EPOCH, date) * 1440);
	}
}
