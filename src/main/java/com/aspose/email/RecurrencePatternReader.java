package com.aspose.email;

import com.aspose.email.ms.System.IO.BinaryReader;
import com.aspose.email.ms.System.IO.MemoryStream;

/**
 * Reads a recurrence blob (PidLidAppointmentRecur or PidLidTaskRecurrence): the RecurrencePattern
 * structure (MS-OXOCAL 2.2.1.44.1) and, for an appointment, the exceptions that follow it
 * (2.2.1.44.5).
 */
final class RecurrencePatternReader
{
	private RecurrencePatternReader()
	{
	}

	/**
	 * The pattern, with its exceptions (ExceptionInfo) as entries. A never-ending pattern gets an
	 * occurrence count of 0, as it has no count.
	 */
	static MapiCalendarRecurrencePattern read(byte[] data)
	{
		BinaryReader reader = new BinaryReader(new MemoryStream(data));
		reader.readUInt16(); // ReaderVersion
		reader.readUInt16(); // WriterVersion
		reader.readUInt16(); // RecurFrequency; each pattern class knows its own
		int patternType = reader.readUInt16();
		MapiCalendarRecurrencePattern pattern;
		switch (patternType)
		{
			case MapiCalendarRecurrencePatternType.Day:
				pattern = new MapiCalendarDailyRecurrencePattern();
				break;
			case MapiCalendarRecurrencePatternType.Week:
				pattern = new MapiCalendarWeeklyRecurrencePattern();
				break;
			case MapiCalendarRecurrencePatternType.MonthNth:
			case MapiCalendarRecurrencePatternType.HjMonthNth:
				pattern = new MapiCalendarMonthlyNthRecurrencePattern();
				break;
			default:
				pattern = new MapiCalendarMonthlyRecurrencePattern();
				break;
		}

		pattern.setPatternType(patternType);
		pattern.setCalendarType(reader.readUInt16());
		reader.readUInt32(); // FirstDateTime
		pattern.period = reader.readUInt32();
		reader.readUInt32(); // SlidingFlag
		pattern.readPatternData(reader);
		int endType = (int)reader.readUInt32();
		if (endType == -1)
			endType = MapiCalendarRecurrenceEndType.NeverEnd;
		pattern.setEndType(endType);
		long occurrences = reader.readUInt32();
		pattern.setOccurrenceCount(endType == MapiCalendarRecurrenceEndType.NeverEnd ? 0 : occurrences);
		pattern.setWeekStartDay((int)reader.readUInt32());
		reader.readBytes((int)reader.readUInt32() * 4); // DeletedInstanceDates
		reader.readBytes((int)reader.readUInt32() * 4); // ModifiedInstanceDates
		reader.readUInt32(); // StartDate
		reader.readUInt32(); // EndDate

		// A task's pattern ends here; an appointment's goes on with versions, time offsets and
		// the exceptions.
		if (data.length - reader.getBaseStream().getPosition() < 18)
			return pattern;
		reader.readUInt32(); // ReaderVersion2
		reader.readUInt32(); // WriterVersion2
		reader.readUInt32(); // StartTimeOffset
		reader.readUInt32(); // EndTimeOffset
		int exceptions = reader.readUInt16();
		for (int i = 0; i < exceptions; i++)
			pattern.getEntries().add(new ExceptionInfo(reader));

		return pattern;
	}
}
