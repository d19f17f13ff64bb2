package com.aspose.email;

/**
 * Represents a journal entry (MS-OXCMSG, journal items) read from a MAPI message of class IPM.Activity.
 */
public final class MapiJournal extends MapiMessageItem
{
	MapiJournal(MapiMessage message)
	{
		super(message);
	}
}
