package com.aspose.email.ms.System.IO;

import com.aspose.email.private_.text.CodePage;

/**
 * Reads the characters of a stream in a code page. A byte order mark at the start of the
 * stream is skipped.
 */
public class StreamReader extends TextReader
{
	private final DataSource stream;
	private final CodePage codePage;

	public StreamReader(DataSource stream, CodePage codePage)
	{
		if (stream == null)
			throw new com.aspose.email.ms.System.ArgumentNullException("stream");
		this.stream = stream;
		this.codePage = codePage;
	}

	/**
	 * The characters from the current position to the end of the stream.
	 */
	public String readToEnd()
	{
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		stream.copyTo(bytes);
		byte[] data = bytes.toByteArray();
		byte[] preamble = codePage.getPreamble();
		int skip = preamble.length > 0 && data.length >= preamble.length
				&& java.util.Arrays.equals(java.util.Arrays.copyOf(data, preamble.length), preamble) ? preamble.length : 0;
		return codePage.getString(data, skip, data.length - skip);
	}

	@Override
	public void close()
	{
		stream.close();
	}
}
