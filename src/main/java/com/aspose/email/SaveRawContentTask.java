package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;
import java.io.OutputStream;

/**
 * Writes an attachment's content bytes to an output stream as they are stored, without the check
 * for a leading MacBinary header that SaveContentTask makes.
 */
class SaveRawContentTask extends SaveContentTask
{
	SaveRawContentTask(AttachmentBase attachment, OutputStream outputStream)
	{
		super(attachment, outputStream);
	}

	@Override
	public void writeTo(DataSource stream)
	{
		attachment.readContentTo(stream);
	}
}
