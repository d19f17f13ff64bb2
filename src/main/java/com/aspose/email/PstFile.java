package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

import com.aspose.email.ms.System.StringUtil;

/**
 * A personal storage file opened for reading: its node database, the message store's record
 * key that every entry id carries, and the folder tree. A folder node (type 2) has a property
 * context; its hierarchy table (same index, type 0x0D) lists the sub-folders and its contents
 * table (type 0x0E) the messages, each row starting with the child's node id. Changes are not
 * supported: isWritable is false, and the changing methods throw as the callers' checks do.
 */
class PstFile
{
	/** Node id of the message store's property context. */
	static final long MESSAGE_STORE = 0x21;
	/** Node id of the root folder. */
	static final long ROOT_FOLDER = 0x122;

	private ChunkOwner store;
	private StorageContext context;
	private byte[] recordKey;

	/**
	 * Opens the file at path for reading.
	 */
	PstFile(String path)
	{
		store = ChunkOwner.open(path);
		context = new StorageContext(store);
		PropertyNode messageStore = context.readNode(MESSAGE_STORE);
		recordKey = new byte[16];
		if (messageStore != null)
		{
			for (MapiProperty property : (Iterable<MapiProperty>)messageStore.getProperties())
			{
				if (property.getTag() == MapiPropertyTag.PR_RECORD_KEY && property.getData() != null)
				{
					System.arraycopy(property.getData(), 0, recordKey, 0, Math.min(16, property.getData().length));
				}
			}
		}
	}

	/**
	 * The node database.
	 */
	StorageContext getNodeDatabase()
	{
		return context;
	}

	/**
	 * The message store's record key (the provider's 16-byte id), which entry ids carry.
	 */
	byte[] getRecordKey()
	{
		return recordKey;
	}

	/**
	 * 0 for the Unicode format; only that one is read.
	 */
	int getFileFormat()
	{
		return store.getFormat();
	}

	boolean isWritable()
	{
		return false;
	}

	void close()
	{
		store.close();
	}


	/**
	 * Reads the folder with the given node id.
	 */
	FolderInfo readFolder(long nodeId)
	{
		return new FolderInfo(this, nodeId, recordKey);
	}

	private static long tableOf(FolderInfo folder, int type)
	{
		return (folder.getNodeId().getValue() & ~0x1fL) | type;
	}

	/**
	 * The rows of a table node, each as its row bytes; an unknown node gives none.
	 */
	private List readRows(long tableId, TablePropertyWriter[] table)
	{
		List rows = new ArrayList();
		if (store.getNode(tableId) == null)
		{
			return rows;
		}
		table[0] = context.readTable(tableId);
		TablePropertyWriter.StreamReader reader = table[0].createReader();
		while (reader.readNext())
		{
			rows.add(reader.getBuffer().clone());
		}
		return rows;
	}

	/**
	 * The sub-folders of a folder, from its hierarchy table.
	 */
	FolderInfoCollection getSubFolders(FolderInfo folder)
	{
		FolderInfoCollection result = new FolderInfoCollection();
		TablePropertyWriter[] table = new TablePropertyWriter[1];
		for (Object row : readRows(tableOf(folder, 0x0D), table))
		{
			byte[] data = (byte[])row;
			long nodeId = com.aspose.email.ms.System.BitConverter.toUInt32(data, 0);
			result.add(new FolderInfo(this, table[0], new PropertyId(nodeId), data));
		}
		return result;
	}

	Iterable enumerateFolders(FolderInfo folder)
	{
		return getSubFolders(folder);
	}

	/**
	 * The messages of a folder, from its contents table.
	 */
	MessageInfoCollection getContents(FolderInfo folder)
	{
		MessageInfoCollection result = new MessageInfoCollection();
		TablePropertyWriter[] table = new TablePropertyWriter[1];
		for (Object row : readRows(tableOf(folder, 0x0E), table))
		{
			result.add(new MessageInfo(table[0], (byte[])row, recordKey));
		}
		return result;
	}

	/**
	 * count messages from startIndex on; a negative count means all the rest.
	 */
	MessageInfoCollection getContents(FolderInfo folder, int startIndex, int count)
	{
		MessageInfoCollection all = getContents(folder);
		MessageInfoCollection result = new MessageInfoCollection();
		for (int i = startIndex; i < all.size() && (count < 0 || i < startIndex + count); i++)
		{
			result.add(all.get(i));
		}
		return result;
	}

	/**
	 * The messages of a folder and of all folders under it, depth first.
	 */
	MessageInfoCollection getContentsRecursive(FolderInfo folder)
	{
		MessageInfoCollection result = getContents(folder);
		for (FolderInfo sub : getSubFolders(folder))
		{
			result.addAll(getContentsRecursive(sub));
		}
		return result;
	}

	Iterable enumerateMessages(FolderInfo folder, int startIndex, int count)
	{
		return getContents(folder, startIndex, count);
	}

	/**
	 * The entry ids of a folder's messages, as text.
	 */
	Iterable enumerateMessagesEntryId(FolderInfo folder)
	{
		List result = new ArrayList();
		for (MessageInfo info : getContents(folder))
		{
			result.add(info.getEntryIdString());
		}
		return result;
	}

	/** Subnode id of a message's recipient table. */
	static final long RECIPIENT_TABLE = 0x692;
	/** Subnode id of a message's attachment table. */
	static final long ATTACHMENT_TABLE = 0x671;

	/**
	 * Reads a message into a MapiMessage: its property context, the rows of its recipient table
	 * as recipients, and for each row of its attachment table the attachment's property context
	 * (added through the message, so its attachment rules apply).
	 */
	MapiMessage readMessage(long nodeId)
	{
		MapiMessage message = new MapiMessage();
		PropertyNode node = context.readNode(nodeId);
		if (node == null)
		{
			return message;
		}
		for (MapiProperty property : (Iterable<MapiProperty>)node.getProperties())
		{
			message.getProperties().add(property.getTag(), property);
		}
		List subnodes = new ArrayList();
		collectSubnodes(store.getNode(nodeId).getDataId(), subnodes);
		ObjectEntry recipients = findSubnode(subnodes, RECIPIENT_TABLE);
		if (recipients != null)
		{
			TablePropertyWriter table = readSubnodeTable(recipients);
			TablePropertyWriter.StreamReader reader = table.createReader();
			while (reader.readNext())
			{
				MapiRecipient recipient = new MapiRecipient();
				byte[] row = reader.getBuffer().clone();
				for (BlockEntry column : table.getHeader().getEntries())
				{
					long tag = column.getKey() & 0xffffffffL;
					byte[] value = table.readColumnValue(column, row);
					if (value != null)
					{
						recipient.getProperties().add(tag, new MapiProperty(tag, value));
					}
				}
				message.getRecipients().addMapiRecipient(recipient);
			}
		}
		ObjectEntry attachments = findSubnode(subnodes, ATTACHMENT_TABLE);
		if (attachments != null)
		{
			TablePropertyWriter.StreamReader reader = readSubnodeTable(attachments).createReader();
			int index = 0;
			while (reader.readNext())
			{
				ObjectEntry entry = findSubnode(subnodes, com.aspose.email.ms.System.BitConverter.toUInt32(reader.getBuffer(), 0));
				if (entry == null)
				{
					continue;
				}
				NodeBlockChain heap = new NodeBlockChain(entry.getId(), context, store.read(entry.getDataInfo()));
				FileHeader root = (FileHeader)heap.getHeadBlock().getRootEntry();
				PropertyNode properties = new PropertyNode(new MapiStorage(heap, root.toHandle()), entry, context.getResolver());
				MapiAttachment attachment = new MapiAttachment();
				for (MapiProperty property : (Iterable<MapiProperty>)properties.getProperties())
				{
					attachment.getProperties().add(property.getTag(), property);
				}
				message.setProperty(attachment, index++, 0L);
			}
		}
		return message;
	}

	/**
	 * The table context kept in a subnode.
	 */
	private TablePropertyWriter readSubnodeTable(ObjectEntry entry)
	{
		NodeBlockChain heap = new NodeBlockChain(entry.getId(), context, store.read(entry.getDataInfo()));
		return new TablePropertyWriter(heap, context, entry);
	}

	/**
	 * Gathers the subnode entries of a subnode tree, walking index blocks down to leaf blocks.
	 */
	private void collectSubnodes(NodeReference root, List entries)
	{
		if (root == null || root.getIndex() == 0)
		{
			return;
		}
		ObjectNode node = store.read(root.getIndex());
		if (node instanceof ObjectCollection)
		{
			entries.addAll(((ObjectCollection)node).getEntries());
		}
		else if (node instanceof IndexNode)
		{
			for (Object entry : ((IndexNode)node).getEntries())
			{
				collectSubnodes(((IndexEntry)entry).getReference(), entries);
			}
		}
	}

	private static ObjectEntry findSubnode(List entries, long nodeId)
	{
		for (Object entry : entries)
		{
			if (((ObjectEntry)entry).getId().getValue() == (nodeId & 0xffffffffL))
			{
				return (ObjectEntry)entry;
			}
		}
		return null;
	}

	/**
	 * The messages of a folder as MapiMessage objects.
	 */
	Iterable enumerateMapiMessages(FolderInfo folder)
	{
		List result = new ArrayList();
		for (MessageInfo info : getContents(folder))
		{
			result.add(readMessage(TableCipher.bytesToLong(info.getEntryId())));
		}
		return result;
	}

	/**
	 * The messages of a folder as MessageObject objects, each made from the message saved in
	 * the .msg form.
	 */
	Iterable enumerateMessageObjects(FolderInfo folder)
	{
		List result = new ArrayList();
		for (Object message : enumerateMapiMessages(folder))
		{
			java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
			((MapiMessage)message).save(bytes);
			result.add(new MessageObject(new java.io.ByteArrayInputStream(bytes.toByteArray()), MessageObjectLoadFormat.Msg));
		}
		return result;
	}

	/**
	 * The folder's path from the top of the folder tree: the display names of the folders above
	 * it (below the root folder) and its own, each after a backslash.
	 */
	String retrieveFullPath(PropertyId nodeId, String folderName)
	{
		String path = "\\" + folderName;
		NodeHandle handle = store.find(nodeId);
		while (handle != null && handle.getParentId().getValue() != ROOT_FOLDER && handle.getParentId().getValue() != nodeId.getValue()
				&& handle.getParentId().getValue() != handle.getNodeId().getValue() && handle.getParentId().getValue() != 0)
		{
			FolderInfo parent = readFolder(handle.getParentId().getValue());
			path = StringUtil.concat(new Object[] { "\\", parent.getDisplayName(), path });
			handle = store.find(handle.getParentId());
		}
		return path;
	}

	private static IllegalStateException readOnly()
	{
		return new IllegalStateException("The PST is open for reading only.");
	}

	String addMessage(FolderInfo folder, MapiMessage message)
	{
		throw readOnly();
	}

	FolderInfo addSubFolder(FolderInfo folder, String displayName, String containerClass)
	{
		throw readOnly();
	}

	void writeProperties(long nodeId, MapiPropertyCollection properties)
	{
		throw readOnly();
	}

	void deleteMessage(PropertyId nodeId)
	{
		throw readOnly();
	}

	void deleteFolderNode(long folderNodeId, long parentNodeId)
	{
		throw readOnly();
	}

	void reparentNode(long nodeId, FolderInfo destination)
	{
		throw readOnly();
	}
}
