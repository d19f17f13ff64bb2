package com.aspose.email;

/**
 * An item that keeps the MAPI message it was read from, whose properties hold its data: its
 * subject, body and message class are the message's, and it gives the message back when added to
 * a store.
 */
abstract class MapiMessageItem implements IMapiMessageItem
{
	private final MapiMessage message;

	MapiMessageItem(MapiMessage message)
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
