package com.aspose.email.ms.System.IO;

import java.nio.charset.StandardCharsets;

/**
 * A DumpWriter onto a stream, in UTF-8. The stream stays open on close; close flushes it.
 */
public class DataWriter extends DumpWriter
{
	private final DataSource stream;

	public DataWriter(DataSource stream)
	{
		this.stream = stream;
	}

	@Override
	public void write(char[] buffer, int index, int count)
	{
		byte[] bytes = new String(buffer, index, count).getBytes(StandardCharsets.UTF_8);
		stream.write(bytes, 0, bytes.length);
	}

	@Override
	public void flush()
	{
		stream.flush();
	}
}
