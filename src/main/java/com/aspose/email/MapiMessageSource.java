package com.aspose.email;

/**
 * The MAPI message that a MailMessage was read from (an Outlook .msg file); a conversion back to
 * MAPI starts from it (MapiMessage.fromMailMessage).
 */
final class MapiMessageSource
{
	private final MapiMessage message;

	MapiMessageSource(MapiMessage message)
	{
		this.message = message;
	}

	MapiMessage getMessage()
	{
		return message;
	}
}
