package com.aspose.email;

import com.aspose.email.ms.System.EventArgs;
import com.aspose.email.ms.System.EventHandler;

/**
 * Forwards the content stream's close event to its owning writer, which then flushes the stream
 * and drops its reference to it.
 */
class HeaderWriteCallback implements EventHandler
{
	final MimeHeaderWriter owner;

	HeaderWriteCallback(MimeHeaderWriter owner)
	{
		this.owner = owner;
	}

	/**
	 Closes the content stream of the owning writer.
	 <param name="reference">The stream that raised the event.</param>
	 <param name="e">The event arguments.</param>
	 */
	@Override
	public void invoke(Object reference, EventArgs e)
	{
		MimeHeaderWriter.onContentClosed(owner, reference, e);
	}
}
