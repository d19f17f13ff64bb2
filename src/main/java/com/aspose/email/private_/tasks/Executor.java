package com.aspose.email.private_.tasks;

import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.private_.execution.VoidLambda;
import com.aspose.email.private_.io.StreamWriterBase;
import java.io.OutputStream;

/**
 * Runs the library's writing tasks: a StreamWriterBase gets its OutputStream as a DataSource,
 * which is flushed afterwards and left open.
 */
public final class Executor
{
	private Executor()
	{
	}

	public static void run(StreamWriterBase task)
	{
		DataSource stream = DataSource.fromOutputStream(task.getOutputStream());
		task.writeTo(stream);
		stream.flush();
	}

	public static void run(VoidLambda task)
	{
		task.invoke();
	}

	/**
	 * Copies source from position to its end into destination.
	 */
	public static void copyStream(DataSource source, OutputStream destination, long position)
	{
		source.seek(position, 0);
		source.copyTo(destination);
	}
}
