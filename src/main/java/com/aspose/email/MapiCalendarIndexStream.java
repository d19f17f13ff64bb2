/*
 * Adapts a MapiCalendar to StreamWriterBase for one indexed write. writeTo passes the data source,
 * along with the index fixed at construction, to the calendar's writeTo.
 */
package com.aspose.email;

import java.io.OutputStream;

import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.private_.io.StreamWriterBase;

class MapiCalendarIndexStream extends StreamWriterBase
{
	final MapiCalendar calendar;
	final int index;

	MapiCalendarIndexStream(MapiCalendar calendar, OutputStream outputStream, int index)
	{
		super(outputStream);
		this.calendar = calendar;
		this.index = index;
	}

	@Override
	public void writeTo(DataSource dataStream)
	{
		calendar.writeTo(dataStream, index);
	}
}
