package com.aspose.email;

/**
 * Represents a contact (MS-OXOCNTC) read from a MAPI message of class IPM.Contact.
 */
public final class MapiContact extends MapiMessageItem
{
	MapiContact(MapiMessage message)
	{
		super(message);
	}
}
