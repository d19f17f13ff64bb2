package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.ms.System.IO.MemoryStream;

final class StreamHelper
{
	private StreamHelper()
	{
	}

	/**
	 * An in-memory copy of the whole stream, positioned at its start; the source keeps its
	 * position. Null gives null.
	 */
	static DataSource copy(DataSource source)
	{
		if (source == null)
		{
			return null;
		}
		long position = source.getPosition();
		source.seek(0L, 0);
		MemoryStream copy = new MemoryStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = source.read(buffer, 0, buffer.length)) > 0)
		{
			copy.write(buffer, 0, count);
		}
		source.seek(position, 0);
		copy.seek(0L, 0);
		return copy;
	}

	/**
	 * Everything from the stream's position to its end.
	 */
	static byte[] readAll(DataSource source)
	{
		MemoryStream bytes = new MemoryStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = source.read(buffer, 0, buffer.length)) > 0)
		{
			bytes.write(buffer, 0, count);
		}
		return bytes.toArray();
	}
}
