/*
 * Same as MailMessageSaver except that an int of save options is also passed to the message's
 * writeMessageWithOptions.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.private_.io.StreamWriterBase;
import java.io.OutputStream;

class MailMessageSaverWithOptions extends StreamWriterBase {

	final MailMessage message;
	final MailMessageSaveType saveType;
	/**
	 * Passed through unchanged on every writeTo call.
	 */
	final int saveOptions;

	MailMessageSaverWithOptions(MailMessage message, OutputStream outputStream, MailMessageSaveType saveType,
			int saveOptions) {
		super(outputStream);
		this.message = message;
		this.saveType = saveType;
		this.saveOptions = saveOptions;
	}

	@Override
	public void writeTo(DataSource stream) {
		message.writeMessageWithOptions(stream, this.saveType, this.saveOptions);
	}

}
