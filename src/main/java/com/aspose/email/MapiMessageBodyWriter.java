/*
 * Stream writer that, when asked to write, has the held message serialize itself in TNEF form to
 * the given data source.
 */
package com.aspose.email;

import java.io.OutputStream;

import com.aspose.email.ms.System.IO.DataSource;

class MapiMessageBodyWriter extends com.aspose.email.private_.io.StreamWriterBase
{
	final MapiMessage message;

	MapiMessageBodyWriter(MapiMessage message, OutputStream stream)
	{
		super(stream);
		this.message = message;
	}

	@Override
	public void writeTo(DataSource wrapper)
	{
		message.writeTnef(wrapper);
	}
}
