package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringUtil;

import java.util.ArrayList;

/**
 * Represents the collection of Outlook MSG file recipients.
 */
public class MapiRecipientCollection extends ArrayList<MapiRecipient>
{
	private MapiMessage message;

	public MapiRecipientCollection()
	{
	}

	MapiRecipientCollection(MapiMessage message)
	{
		this.message = message;
	}

	/**
	 * Adds recipient to the Recipients collection.
	 * 
	 * @param address The e-mail address of the recipient.
	 * @param displayName Name of recipient to display. Leave it null or "" to display the address.
	 * @param recipientType Type of recipient, see MapiRecipientType.
	 */
	public void add(String address, String displayName, int recipientType)
	{
		if (StringUtil.isNullOrEmpty(address))
			throw new IllegalArgumentException("address", "The address of recipient can't be null or empty.");
		if (!MapiUtil.isEmailAddress(address))
			throw new IllegalArgumentException("The address is not in a recognized format.");

		// Without an owning message, recipients use code page 1252 and Unicode string tags.
		int codePage = this.message != null ? this.message.getCodePage() : 1252;
		boolean recipientFormatUnicode = this.message != null ? this.message.isStoreUnicodeOk() : true;

		// The current count becomes the recipient's index, which sets its instance key and row id;
		// insertMapiRecipient renumbers nothing, so indices stay unique only while appending.
		MapiRecipient recipient =
			new MapiRecipient(
				address, displayName, recipientType,
				this.size(), 
				recipientFormatUnicode ? 1 : 0, // format (1 means unicode)
				codePage);

		this.addMapiRecipient(recipient);

		if (this.message != null)
		{
			// Refreshes the message's display-name list for the new recipient's type.
			this.message.setRecipientDisplayNames(recipient.getRecipientType());
		}
	}

	/**
	 * Adds a recipient object into collection.
	 * 
	 * @param recipient A recipient object to add.
	 */
	public void addMapiRecipient(MapiRecipient recipient)
	{
		if (this.message != null)
		{
			// Binding the message lets the setters pick Unicode or 8-bit tags from the message's
			// store flag.
			recipient.setMessage(this.message);
		}

		super.add(recipient);
	}

	/**
	 * Inserts a recipient object into collection element by index.
	 * 
	 * @param index The index of element to insert.
	 * @param recipient A recipient object to add.
	 */
	public void insertMapiRecipient(int index, MapiRecipient recipient)
	{
		if (this.message != null)
		{
			recipient.setMessage(this.message);
		}

		super.add(index, recipient);
	}
}
