package com.aspose.email;

/**
 * A writer of one MIME entity: its headers, then its content through the stream beginContent
 * gives. As a MimeWriter, an entity writes itself to it (MimeEncodingHelper.writeTo).
 */
abstract class BaseWriter extends MimeWriter
{
	abstract void writeHeaders(HeaderCollection headers);

	abstract com.aspose.email.ms.System.IO.DataSource beginContent();

	@Override
	com.aspose.email.ms.System.IO.DataSource openStream()
	{
		return beginContent();
	}

	/**
	 * The content stream tells its closing through the writer's own callback, not this event.
	 */
	public void handleEvent(Object sender, com.aspose.email.ms.System.EventArgs e)
	{
	}
}
