/*
 * Hands the output stream to the base writer, and when asked to write, lets the attachment fill
 * the given stream through saveContentTo.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.private_.io.StreamWriterBase;
import java.io.OutputStream;

/**
 * Writes an attachment's decoded content to an output stream.
 */
class SaveContentTask extends StreamWriterBase
{
	/**
	 * Shared with SaveRawContentTask, which reads the same attachment through readContentTo
	 * instead.
	 */
	final AttachmentBase attachment;

	SaveContentTask(AttachmentBase attachment, OutputStream outputStream)
	{
		super(outputStream);
		this.attachment = attachment;
	}

	@Override
	public void writeTo(DataSource stream)
	{
		attachment.saveContentTo(stream);
	}
}
