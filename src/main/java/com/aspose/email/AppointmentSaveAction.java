/*
 * Defers saving an appointment message to an output stream: the constructor only keeps the
 * interpretor, message and format, and writeTo passes them, with the stream it is given, to the
 * interpretor's saveToStream.
 */
package com.aspose.email;

import java.io.OutputStream;

import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.private_.io.StreamWriterBase;

/**
 * Saving an appointment message through its interpretor, run by Executor on the output stream.
 */
class AppointmentSaveAction extends StreamWriterBase
{
	private final AppointmentMailMessageInterpretor interpreter;
	private final MapiMessage message;
	private final MessageFormat format;

	AppointmentSaveAction(AppointmentMailMessageInterpretor interpreter, OutputStream stream, MapiMessage message, MessageFormat format)
	{
		super(stream);
		this.interpreter = interpreter;
		this.message = message;
		this.format = format;
	}

	@Override
	public void writeTo(DataSource stream)
	{
		// The message reference is kept rather than copied, so changes made to it between
		// construction and this call are what gets saved.
		this.interpreter.saveToStream(this.message, stream, this.format);
	}
}
