package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.private_.io.StreamWriterBase;
import java.io.OutputStream;

/**
 * Writes a message object in a save format to an output stream.
 */
class MessageObjectSaveTask extends StreamWriterBase
{
	final MessageObject message;
	final int saveFormat;

	MessageObjectSaveTask(MessageObject message, OutputStream outputStream, int saveFormat)
	{
		super(outputStream);
		this.message = message;
		this.saveFormat = saveFormat;
	}

	@Override
	public void writeTo(DataSource stream)
	{
		message.save2(stream, saveFormat);
	}
}
