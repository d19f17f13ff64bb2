package com.aspose.email;

/**
 * Where a MIME entity writes itself (MimeEncodingHelper.writeTo): its headers, then its body
 * through the stream openStream gives. The writer hears through handleEvent when a body stream it
 * gave out is closed.
 */
abstract class MimeWriter implements EventReceiver
{
	abstract void writeHeaders(HeaderCollection headers);

	/**
	 * The stream for the body; the entity closes it when done.
	 */
	abstract com.aspose.email.ms.System.IO.DataSource openStream();
}
