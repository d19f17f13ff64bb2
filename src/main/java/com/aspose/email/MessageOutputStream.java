/*
 * Ties an interpreter, a message and a format to a stream writer, so that writing to a data source
 * saves that message through the interpreter.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.private_.io.StreamWriterBase;
import java.io.OutputStream;

class MessageOutputStream extends StreamWriterBase
{
	final ActivityMailMessageInterpretor interpreter;
	final MapiMessage message;
	final MessageFormat format;

	MessageOutputStream(ActivityMailMessageInterpretor interpreter, OutputStream innerStream, MapiMessage message, MessageFormat format)
	{
		super(innerStream);
		this.interpreter = interpreter;
		this.message = message;
		this.format = format;
	}

	@Override
	public void writeTo(DataSource schema)
	{
		// The message is saved to the data source passed in, using the format fixed at
		// construction.
		this.interpreter.saveToStream(this.message, schema, this.format);
	}
}
