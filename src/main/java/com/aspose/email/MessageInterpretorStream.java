/*
 * Adapts a MailMessageInterpretor to StreamWriterBase. The message and format are fixed at
 * construction, and writeTo has the interpretor save that message, in that format, to the given
 * data source.
 */
package com.aspose.email;

import java.io.OutputStream;

import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.private_.io.StreamWriterBase;

class MessageInterpretorStream extends StreamWriterBase
{
	final MailMessageInterpretor interpretor;
	final MapiMessage message;
	final MessageFormat format;

	MessageInterpretorStream(MailMessageInterpretor interpretor, OutputStream outputStream, MapiMessage message, MessageFormat format)
	{
		super(outputStream);
		this.interpretor = interpretor;
		this.message = message;
		this.format = format;
	}

	@Override
	public void writeTo(DataSource dataStream)
	{
		interpretor.saveToStream(message, dataStream, format);
	}
}
