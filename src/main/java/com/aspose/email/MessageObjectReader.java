package com.aspose.email;

import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.private_.text.CodePage;

/**
 * Reads an Outlook .msg compound file (MS-OXMSG) into the parts of a MessageObject: the
 * message's properties, its recipients and its attachments, with embedded messages read the
 * same way. Each property entry of a "__properties_version1.0" stream is read by the value reader
 * of its type; named properties are resolved against the mapping of the top-level message.
 */
final class MessageObjectReader implements com.aspose.email.ms.System.IDisposable
{
	/** PidTagMessageCodepage, PtypInteger32. */
	private static final long PR_MESSAGE_CODEPAGE = 0x3FFD0003L;
	/** PidTagAttachMethod, PtypInteger32; 5 is an embedded message. */
	private static final long PR_ATTACH_METHOD = 0x37050003L;
	/** Header sizes of the property stream (MS-OXMSG 2.4.1). */
	private static final int TOP_LEVEL_HEADER = 32;
	private static final int EMBEDDED_HEADER = 24;
	private static final int ITEM_HEADER = 8;
	private static final int ENTRY_SIZE = 16;

	private final Storage root;
	private final MsgStorageHolder context = new MsgStorageHolder();

	MessageObjectReader(DataSource stream)
	{
		root = new MsgReader(stream).getRootStorage();
	}

	MessageObjectPropertiesCollection readProperties()
	{
		return readProperties(root, TOP_LEVEL_HEADER);
	}

	MessageObjectRecipientsCollection readRecipients()
	{
		return readRecipients(root);
	}

	MessageObjectAttachmentsCollection readAttachments()
	{
		return readAttachments(root);
	}

	/**
	 * The properties of one storage; a message's entries (header 32 or 24) also set the code page
	 * its 8-bit strings are read in.
	 */
	private MessageObjectPropertiesCollection readProperties(Storage storage, int headerSize)
	{
		MessageObjectPropertiesCollection properties = new MessageObjectPropertiesCollection();
		MemoryStream stream = storage.getStream(MsgStreamNames.PROPERTIES_STREAM);
		if (stream == null)
		{
			return properties;
		}
		byte[] data = stream.toArray();
		if (headerSize != ITEM_HEADER)
		{
			context.setStorage(findCodePage(data, headerSize));
		}
		for (int offset = headerSize; offset + ENTRY_SIZE <= data.length; offset += ENTRY_SIZE)
		{
			byte[] entry = new byte[ENTRY_SIZE];
			System.arraycopy(data, offset, entry, 0, ENTRY_SIZE);
			int type = (int)(BitConverter.toUInt32(entry, 0) & 0xFFFFL);
			MapiValueReader reader;
			try
			{
				reader = MapiValueReaderFactory.getReader(type);
			}
			catch (com.aspose.email.ms.System.IllegalArgumentException e)
			{
				// a type without a reader (PtypServerId, PtypRestriction...) is left out
				continue;
			}
			properties.add(reader.readProperty(storage, root, context, entry));
		}
		return properties;
	}

	/**
	 * The code page of PR_MESSAGE_CODEPAGE among the entries; the default code page without it or
	 * for one the platform lacks.
	 */
	private static CodePage findCodePage(byte[] data, int headerSize)
	{
		for (int offset = headerSize; offset + ENTRY_SIZE <= data.length; offset += ENTRY_SIZE)
		{
			if ((BitConverter.toUInt32(data, offset) & 0xFFFFFFFFL) == PR_MESSAGE_CODEPAGE)
			{
				try
				{
					return CodePage.forCodePage(BitConverter.toInt32(data, offset + 8));
				}
				catch (RuntimeException e)
				{
					// an unknown code page: the default one reads the strings
					break;
				}
			}
		}
		return CodePage.defaultCodePage;
	}

	private MessageObjectRecipientsCollection readRecipients(Storage storage)
	{
		MessageObjectRecipientsCollection recipients = new MessageObjectRecipientsCollection();
		for (String name : sortedNames(storage, MsgStreamNames.RECIPIENT_STORAGE_PREFIX))
		{
			recipients.add(new MessageObjectRecipientEntity(readProperties(storage.getStorage(name), ITEM_HEADER)));
		}
		return recipients;
	}

	private MessageObjectAttachmentsCollection readAttachments(Storage storage)
	{
		MessageObjectAttachmentsCollection attachments = new MessageObjectAttachmentsCollection();
		for (String name : sortedNames(storage, MsgStreamNames.ATTACHMENT_STORAGE_PREFIX))
		{
			Storage attachmentStorage = storage.getStorage(name);
			MessageObjectAttachmentEntity attachment = new MessageObjectAttachmentEntity(readProperties(attachmentStorage, ITEM_HEADER));
			Storage content = attachmentStorage.getStorage(MsgStreamNames.EMBEDDED_MESSAGE_STORAGE);
			if (content != null)
			{
				MessageObjectProperty method = attachment.getProperties().tryGetValue(PR_ATTACH_METHOD);
				if (method != null && method.toInt() == 5)
				{
					attachment.setEmbeddedMessage(readMessage(content));
				}
				else
				{
					attachment.setCustomAttachmentStorageData(new CustomAttachmentStorage(content));
				}
			}
			attachments.add(attachment);
		}
		return attachments;
	}

	/**
	 * An embedded message; the code page of the message around it is restored afterwards.
	 */
	private MessageObject readMessage(Storage storage)
	{
		CodePage outer = context.getStorage();
		try
		{
			MessageObjectPropertiesCollection properties = readProperties(storage, EMBEDDED_HEADER);
			return new MessageObject(properties, readRecipients(storage), readAttachments(storage));
		}
		finally
		{
			context.setStorage(outer);
		}
	}

	/**
	 * The names of the sub-storages that start with prefix, in the order of their numbers.
	 */
	private static java.util.List<String> sortedNames(Storage storage, String prefix)
	{
		java.util.ArrayList<String> names = new java.util.ArrayList<String>();
		for (String name : storage.getKeys())
		{
			if (name.regionMatches(true, 0, prefix, 0, prefix.length()) && storage.getStorage(name) != null)
			{
				names.add(name);
			}
		}
		java.util.Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
		return names;
	}

	@Override
	public void dispose()
	{
		// the compound file was read whole into the storage tree; nothing stays open
	}
}
