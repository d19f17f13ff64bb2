package com.aspose.email.ms.System;

/**
 * Receives an event raised by sender.
 */
public interface EventHandler
{
	void invoke(Object sender, EventArgs e);
}
