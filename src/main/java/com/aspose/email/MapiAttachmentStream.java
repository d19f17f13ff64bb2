/*
 * Adapts a MapiAttachment to StreamWriterBase. The base is given the output stream, and writeTo
 * hands the data source to the attachment's writeContent.
 */
package com.aspose.email;

import java.io.OutputStream;

import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.private_.io.StreamWriterBase;

class MapiAttachmentStream extends StreamWriterBase
{
	final MapiAttachment attachment;

	MapiAttachmentStream(MapiAttachment attachment, OutputStream outputStream)
	{
		super(outputStream);
		this.attachment = attachment;
	}

	@Override
	public void writeTo(DataSource dataStream)
	{
		attachment.writeContent(dataStream);
	}
}
