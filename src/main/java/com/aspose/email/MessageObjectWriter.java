package com.aspose.email;

import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.private_.text.CodePage;

/**
 * Writes a MessageObject as an Outlook .msg compound file (MS-OXMSG): a property stream per
 * message, recipient and attachment, the variable-length values in their own streams (through
 * the property writers), embedded messages and custom attachment storages under
 * "__substg1.0_3701000D", and the named property mapping in "__nameid_version1.0".
 */
final class MessageObjectWriter
{
	/** CLSID_MailMessage, the class id of the root storage of a .msg file. */
	private static final Guid MESSAGE_CLASS_ID = new Guid("{00020D0B-0000-0000-C000-000000000046}");

	/** The named properties met while writing, by property id. */
	private final java.util.TreeMap<Integer, MessageObjectProperty> namedProperties = new java.util.TreeMap<Integer, MessageObjectProperty>();

	void write(DataSource stream, MessageObject message)
	{
		Storage root = new Storage(MESSAGE_CLASS_ID);
		MsgStorageHolder context = new MsgStorageHolder();
		try
		{
			context.setStorage(CodePage.forCodePage(message.getCodepage()));
		}
		catch (RuntimeException e)
		{
			// a code page the platform lacks: 8-bit strings go in the default one
			context.setStorage(CodePage.defaultCodePage);
		}
		writeMessage(root, message, true, context);
		root.add(MsgStreamNames.getNameIdStorageName(), buildNameIdStorage());
		new MsgReader(root).writeTo(stream);
	}

	/**
	 * A message's property stream: the header (MS-OXMSG 2.4.1.1/2.4.1.2: 8 reserved bytes, next
	 * recipient id, next attachment id, recipient count, attachment count, and 8 more reserved
	 * bytes at the top level), then its entries; then its recipients and attachments.
	 */
	private void writeMessage(Storage storage, MessageObject message, boolean topLevel, MsgStorageHolder context)
	{
		int recipients = message.getRecipients() == null ? 0 : message.getRecipients().size();
		int attachments = message.getAttachments() == null ? 0 : message.getAttachments().size();
		MemoryStream data = new MemoryStream();
		data.write(new byte[8], 0, 8);
		data.write(BitConverter.getBytes(recipients), 0, 4);
		data.write(BitConverter.getBytes(attachments), 0, 4);
		data.write(BitConverter.getBytes(recipients), 0, 4);
		data.write(BitConverter.getBytes(attachments), 0, 4);
		if (topLevel)
		{
			data.write(new byte[8], 0, 8);
		}
		writeProperties(storage, data, message.getProperties(), context);
		for (int i = 0; i < recipients; i++)
		{
			storage.add(MsgStreamNames.RECIPIENT_STORAGE_PREFIX + hex8(i), writeItem(message.getRecipients().get(i), context));
		}
		for (int i = 0; i < attachments; i++)
		{
			MessageObjectAttachmentEntity attachment = message.getAttachments().get(i);
			Storage attachmentStorage = writeItem(attachment, context);
			if (attachment.getEmbeddedMessage() != null)
			{
				Storage embedded = new Storage();
				writeMessage(embedded, attachment.getEmbeddedMessage(), false, context);
				attachmentStorage.add(MsgStreamNames.EMBEDDED_MESSAGE_STORAGE, embedded);
			}
			else if (attachment.getCustomAttachmentStorageData() != null)
			{
				attachmentStorage.add(MsgStreamNames.EMBEDDED_MESSAGE_STORAGE, attachment.getCustomAttachmentStorageData().getStorage());
			}
			storage.add(MsgStreamNames.ATTACHMENT_STORAGE_PREFIX + hex8(i), attachmentStorage);
		}
		storage.add(MsgStreamNames.PROPERTIES_STREAM, data);
	}

	/**
	 * The storage of a recipient or attachment: 8 reserved header bytes, then its entries.
	 */
	private Storage writeItem(IMessageObjectPropertyContainer item, MsgStorageHolder context)
	{
		Storage storage = new Storage();
		MemoryStream data = new MemoryStream();
		data.write(new byte[8], 0, 8);
		writeProperties(storage, data, item.getProperties(), context);
		storage.add(MsgStreamNames.PROPERTIES_STREAM, data);
		return storage;
	}

	private void writeProperties(Storage storage, MemoryStream data, MessageObjectPropertiesCollection properties, MsgStorageHolder context)
	{
		if (properties == null)
		{
			return;
		}
		for (MessageObjectProperty property : (Iterable<MessageObjectProperty>)properties)
		{
			PropertyWriterFactory.getWriter(property.getPropertyType()).write(storage, data, property, context);
			if (property.getNamed())
			{
				namedProperties.put(Integer.valueOf(property.getId()), property);
			}
		}
	}

	/**
	 * The named property mapping (MS-OXMSG 2.2.3): the GUID stream, the entry stream (8 bytes per
	 * property index: name id or string offset, GUID index and kind, property index), the string
	 * stream (length and UTF-16 name, 4-byte aligned) and the hash bucket streams.
	 */
	private Storage buildNameIdStorage()
	{
		java.util.ArrayList<Guid> guids = new java.util.ArrayList<Guid>();
		MemoryStream strings = new MemoryStream();
		int count = namedProperties.isEmpty() ? 0 : namedProperties.lastKey().intValue() - 0x7FFF;
		byte[] entries = new byte[count * 8];
		java.util.TreeMap<Integer, MemoryStream> buckets = new java.util.TreeMap<Integer, MemoryStream>();
		for (MessageObjectProperty property : namedProperties.values())
		{
			int index = property.getId() - 0x8000;
			int guidIndex = guidIndex(property.getGuidHolder(), guids);
			boolean named = property.getPropertyKind() == NamedPropertyKind.StringName && property.getName() != null;
			long key;
			long identifier;
			if (named)
			{
				byte[] name = CodePage.UNICODE.getBytes(property.getName());
				identifier = strings.getLength();
				strings.write(BitConverter.getBytes(name.length), 0, 4);
				strings.write(name, 0, name.length);
				while (strings.getLength() % 4 != 0)
				{
					strings.writeByte((byte)0);
				}
				java.util.zip.CRC32 crc = new java.util.zip.CRC32();
				crc.update(name);
				key = crc.getValue();
			}
			else
			{
				identifier = property.getNameId() & 0xFFFFFFFFL;
				key = identifier;
			}
			int kind = (guidIndex << 1) | (named ? 1 : 0);
			byte[] entry = new byte[8];
			System.arraycopy(BitConverter.getBytes((int)identifier), 0, entry, 0, 4);
			entry[4] = (byte)kind;
			entry[5] = (byte)(kind >> 8);
			entry[6] = (byte)index;
			entry[7] = (byte)(index >> 8);
			System.arraycopy(entry, 0, entries, index * 8, 8);
			Integer bucket = Integer.valueOf(0x1000 + (int)(((key ^ kind) & 0xFFFFFFFFL) % 0x1F));
			MemoryStream bucketStream = buckets.get(bucket);
			if (bucketStream == null)
			{
				bucketStream = new MemoryStream();
				buckets.put(bucket, bucketStream);
			}
			System.arraycopy(BitConverter.getBytes((int)key), 0, entry, 0, 4);
			bucketStream.write(entry, 0, 8);
		}
		MemoryStream guidStream = new MemoryStream();
		for (Guid guid : guids)
		{
			guidStream.write(guid.toByteArray(), 0, 16);
		}
		Storage storage = new Storage();
		storage.add(MsgStreamNames.getGuidStreamName(), guidStream);
		storage.add(MsgStreamNames.getEntryStreamName(), new MemoryStream(entries));
		storage.add(MsgStreamNames.getStringStreamName(), strings);
		for (java.util.Map.Entry<Integer, MemoryStream> bucket : buckets.entrySet())
		{
			storage.add(MsgStreamNames.getPropertyStreamName(((long)bucket.getKey().intValue() << 16) | 0x0102L), bucket.getValue());
		}
		return storage;
	}

	/**
	 * 1 for PS_MAPI, 2 for PS_PUBLIC_STRINGS, else 3 and up for the GUIDs of the GUID stream.
	 */
	private static int guidIndex(Guid guid, java.util.ArrayList<Guid> guids)
	{
		if (guid.toUUID().equals(MapiGuidConstants.PS_MAPI))
		{
			return 1;
		}
		if (guid.toUUID().equals(MapiGuidConstants.PS_PUBLIC_STRINGS))
		{
			return 2;
		}
		int index = guids.indexOf(guid);
		if (index < 0)
		{
			guids.add(guid);
			index = guids.size() - 1;
		}
		return 3 + index;
	}

	private static String hex8(int value)
	{
		return String.format("%08X", Integer.valueOf(value));
	}
}
