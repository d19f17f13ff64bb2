package com.aspose.email;

/**
 * The Outlook message (MapiMessage) that a MailMessage was read from, kept so that converting the
 * mail back to MAPI starts from it.
 */
class MapiMessageSource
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
