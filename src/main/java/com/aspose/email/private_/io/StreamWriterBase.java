package com.aspose.email.private_.io;

import com.aspose.email.ms.System.IO.DataSource;
import java.io.OutputStream;

/**
 * A piece of writing into an OutputStream, done when Executor.run hands writeTo the stream
 * wrapped as a DataSource.
 */
public abstract class StreamWriterBase
{
	private final OutputStream outputStream;

	protected StreamWriterBase(OutputStream outputStream)
	{
		if (outputStream == null)
			throw new com.aspose.email.ms.System.ArgumentNullException("stream");
		this.outputStream = outputStream;
	}

	public OutputStream getOutputStream()
	{
		return outputStream;
	}

	public abstract void writeTo(DataSource stream);
}
