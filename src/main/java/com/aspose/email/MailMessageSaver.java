/*
 * Stream writer that, when asked to write to a DataSource, has the stored MailMessage write itself
 * there using the stored save type; the OutputStream goes to StreamWriterBase.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.private_.io.StreamWriterBase;
import java.io.OutputStream;

class MailMessageSaver extends StreamWriterBase {
	final MailMessage message;
	final MailMessageSaveType saveType;

	MailMessageSaver(MailMessage message, OutputStream outputStream, MailMessageSaveType saveType) {
		super(outputStream);
		this.message = message;
		this.saveType = saveType;
	}

	@Override
	public void writeTo(DataSource stream) {
		this.message.writeMessage(stream, saveType);
	}
}
