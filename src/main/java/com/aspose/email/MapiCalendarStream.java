/*
 * Adapts a MapiCalendar to StreamWriterBase. The base receives the output stream, and writeTo
 * forwards the data source to the calendar's writeTo.
 */
package com.aspose.email;

import java.io.OutputStream;

import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.private_.io.StreamWriterBase;

class MapiCalendarStream extends StreamWriterBase
{
	final MapiCalendar calendar;

	MapiCalendarStream(MapiCalendar calendar, OutputStream outputStream)
	{
		super(outputStream);
		this.calendar = calendar;
	}

	@Override
	public void writeTo(DataSource dataStream)
	{
		calendar.writeTo(dataStream);
	}
}
