package com.aspose.email;

/**
 * The owner that an EventForwarder passes its events to.
 */
interface EventReceiver
{
	void handleEvent(Object sender, com.aspose.email.ms.System.EventArgs e);
}
