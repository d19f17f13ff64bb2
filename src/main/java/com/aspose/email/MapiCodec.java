package com.aspose.email;

import com.aspose.email.ms.System.TimeValue;

/**
 * Reads and writes a task's recurrence (PidLidTaskRecurrence), a RecurrencePattern structure
 * (MS-OXOCAL 2.2.1.44.1) without the appointment part.
 */
final class MapiCodec
{
	private MapiCodec()
	{
	}

	static MapiCalendarRecurrencePattern readRecurrence(byte[] data)
	{
		return RecurrencePatternReader.read(data);
	}

	/**
	 * The pattern of a task that starts on start; the due date does not enter the structure.
	 */
	static byte[] writeRecurrence(MapiCalendarRecurrencePattern pattern, TimeValue start, TimeValue due)
	{
		return RecurrenceSerializer.serializePattern(pattern, start);
	}
}
