package com.aspose.email;

/**
 * Represents a journal entry (MS-OXCMSG, journal items) read from a MAPI message of class IPM.Activity. The item keeps the message it was
 * read from, whose properties hold its data, and gives it back when added to a store.
 */
public final class MapiJournal implements IMapiMessageItem
{
	private final MapiMessage message;

	MapiJournal(MapiMessage message)
	{
		this.message = message;
	}

	/**
	 * Gets the subject of the item.
	 */
	@Override
	public String getSubject()
	{
		return message.getSubject();
	}

	/**
	 * Gets the body of the item.
	 */
	@Override
	public String getBody()
	{
		return message.getBody();
	}

	/**
	 * Gets the message class of the item.
	 */
	@Override
	public String getMessageClass()
	{
		return message.getMessageClass();
	}

	MapiMessage toMapiMessage()
	{
		return message;
	}
}
