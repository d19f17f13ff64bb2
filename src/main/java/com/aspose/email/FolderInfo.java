package com.aspose.email;

import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.ByteArrayFormatter;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.NotImplementedException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.System.TimeValue;
import com.aspose.email.private_.text.CodePage;
import com.aspose.email.private_.headers.StringIndexMap;

import java.util.Collection;
import java.util.Date;

/**
 * The folder data provider.
 * It represents the ".pst" folder.
 */
public final class FolderInfo
{
	// The container classes, indexed in the order handled by addMapiMessageItem.
	private static final StringIndexMap containerClasses = new StringIndexMap("IPF.Contact", "IPF.StickyNote", "IPF.Journal", "IPF.Task", "IPF.Appointment");

	/**
	 * Constructor for FolderInfo.
	 */
	public FolderInfo()
	{
	}

	/**
	 * Constructor for FolderInfo given the owner PST file and the node id.
	 * @param store PST file.
	 * @param nodeId Id of node.
	 * @param entryId Data used to build the entry id of the folder.
	 */
	FolderInfo(PstFile store, long nodeId, byte[] entryId)
	{
		this.store = store;

		this.nodeId = new PropertyId(nodeId);
		
		// Make the entry id.
		this.entryId = TableCipher.buildPacket(this.nodeId, entryId);

		// Only the low 32 bits are tested, so an id such as 0x100000000 counts as zero and is
		// rejected.
		long nIdData = nodeId & 4294967295L;

		try
		{
			// This check sits inside the try, so the catch below closes the store and rethrows it
			// as an IllegalStateException; callers never see this IllegalArgumentException
			// directly.
			if (nIdData == 0)
			{
				throw new IllegalArgumentException("Node Id can not be zero\r\nParameter name: nidData");
			}

			// Reads the folder's properties.
			PropertyNode folderNode = store.getNodeDatabase().readNode(nodeId);
			if (folderNode == null)
			{
				throw new IllegalStateException("Could not read folder");
			}

			for (MapiProperty property : (Iterable<MapiProperty>) folderNode.getProperties())
			{
				// Properties with null data are never added, so contains() is false for them and
				// the getters below fall back to their defaults.
				if (property.getData() == null)
				{
					continue;
				}
				getProperties().add(property.getTag(), property);
			}
		}
		catch (IllegalStateException exception)
		{
			// On failure the whole PstFile is closed, not just this folder, so the caller's store
			// is unusable after the exception.
			store.close();

			throw exception;
		}
		catch (IllegalArgumentException exception)
		{
			store.close();

			throw new IllegalStateException("Could not read folder", exception);
		}
	}

	FolderInfo(PstFile store, TablePropertyWriter row, PropertyId nodeId, byte[] entryId)
	{
		this.store = store;

		this.nodeId = nodeId;

		// Make the entry id.
		this.entryId = TableCipher.buildPacket(this.nodeId, this.store.getRecordKey());
		
		for (BlockEntry entry : row.getHeader().getEntries())
		{
			// The mask gives an unsigned 32-bit key in the range 0 to 4294967295.
			long key = entry.getKey() & 4294967295L;
			// The entryId argument is only used to read column values. The folder's own entry id
			// is built from the store's record key.
			byte[] value = row.readColumnValue(entry, entryId);

			if (value != null)
			{
				getProperties().add(key, new MapiProperty(key, value));
			}
		}
	}

	/**
	 * Deletes the folder with its sub-folders and messages from the file.
	 */
	private void deleteFolder(long folderNid, long parentSubnodeNid)
	{
		FolderInfo folderInfo = store.readFolder(folderNid);

		// Deletes all sub-folders.
		if (folderInfo.hasSubFolders())
		{
			// Sub-folders are deleted depth-first, each with this folder's node id as its parent,
			// and messages are deleted before the folder node itself.
			for (FolderInfo subFolderInfo : (Iterable<FolderInfo>) folderInfo.enumerateFolders())
			{
				deleteFolder(subFolderInfo.getNodeId().getValue(), folderInfo.getNodeId().getValue());
			}
		}

		// Deletes all messages.
		if (folderInfo.getContentCount() != 0)
		{
			for (MessageInfo messageInfo : (Iterable<MessageInfo>) folderInfo.enumerateMessages())
			{
				// The message's node id is recovered from the first bytes of its entry id.
				store.deleteMessage(new PropertyId(TableCipher.bytesToLong(messageInfo.getEntryId())));
			}
		}

		store.deleteFolderNode(folderNid, parentSubnodeNid);
	}

	/**
	 * Reparents the given item node through the PST file.
	 * @param parentSubnodeNid The item node id.
	 * @param destFolderInfo The folder info.
	 */
	private void reparent(long parentSubnodeNid, FolderInfo destFolderInfo)
	{
		store.reparentNode(parentSubnodeNid, destFolderInfo);
	}

	/**
	 * Read the LastModificationTime property of the folder.
	 * @return The last modification date.
	 */
	TimeValue readLastModificationTime()
	{
		if (getProperties().contains(MapiPropertyTag.PR_LAST_MODIFICATION_TIME))
		{
			byte[] data = properties.getProperty(MapiPropertyTag.PR_LAST_MODIFICATION_TIME).getData();
			
			if (data != null)
			{
				// The value is read as a 64-bit FILETIME from offset 0. A missing property or null
				// data yields TimeValue.MinValue.
				return TimeValue.fromFileTime(BitConverter.toInt64(data, 0));
			}
		}

		return TimeValue.MinValue;
	}

	/**
	 * Add a MapiMessage to the message collection of this FolderInfo
	 * @param mapiMessageItem : item to be added
	 * @return The entryId of the added message.
	 */
	public String addMapiMessageItem(IMapiMessageItem mapiMessageItem)
	{
		// The PST must be writable.
		if (!store.isWritable())
		{
			throw new IllegalStateException("The PST is open for reading only.");
		}

		// The ANSI PST version doesn't support this feature.
		if (store.getFileFormat() == 1)
		{
			throw new NotImplementedException("The ANSI file version editing is not implemented.");
		}

		// The message to be added ? An exception...
		if (mapiMessageItem == null)
		{
			throw new IllegalArgumentException("item", "The MapiMessage can not be null.");
		}

		// Every case either assigns this or throws, so it is never returned as "".
		String entryIdString = "";

		MapiMessage itemToAdd;
		// The case numbers follow the order of containerClasses; reordering that list changes
		// which folder accepts which item. Any index other than 0 to 4 goes to default.
		switch (containerClasses.indexOf(getContainerClass()))
		{
			case 0:
			{	// IPF.Contact container class
				if (StringUtil.equals(mapiMessageItem.getMessageClass(), "IPM.Contact", StringComparison.OrdinalIgnoreCase))
				{
					// The message class alone decides the cast, so an item reporting "IPM.Contact"
					// that is not a MapiContact fails with ClassCastException.
					MapiContact contact = (MapiContact)mapiMessageItem;
					itemToAdd = contact.toMapiMessage();
				}
				else
				{
					throw new IllegalStateException(StringUtil.format("MessageClass of the item to be added ({0}) doesn't correspond to the folder's ContainerClass ({1}).", new Object[]{mapiMessageItem.getMessageClass(), getContainerClass()}));
				}

				entryIdString = store.addMessage(this, itemToAdd);
			}
			break;

			case 1:
			{	// IPF.StickyNote container class
				if (StringUtil.equals(mapiMessageItem.getMessageClass(), "IPM.StickyNote", StringComparison.OrdinalIgnoreCase))
				{
					MapiNote note = (MapiNote)mapiMessageItem;
					itemToAdd = note.toMapiMessage();
				}
				else
				{
					throw new IllegalStateException(StringUtil.format("MessageClass of the item to be added ({0}) doesn't correspond to the folder's ContainerClass ({1}).", new Object[]{mapiMessageItem.getMessageClass(), getContainerClass()}));
				}

				entryIdString = store.addMessage(this, itemToAdd);
			}
			break;

			case 2:
			{
				// IPF.Journal container class
				if (StringUtil.equals(mapiMessageItem.getMessageClass(), "IPM.Activity", StringComparison.OrdinalIgnoreCase))
				{
					MapiJournal journal = (MapiJournal)mapiMessageItem;
					itemToAdd = journal.toMapiMessage();
				}
				else
				{
					throw new IllegalStateException(StringUtil.format("MessageClass of the item to be added ({0}) doesn't correspond to the folder's ContainerClass ({1}).", new Object[]{mapiMessageItem.getMessageClass(), getContainerClass()}));
				}

				entryIdString = store.addMessage(this, itemToAdd);
			}
			break;

			case 3:
			{
				// IPF.Task container class
				if (StringUtil.equals(mapiMessageItem.getMessageClass(), "IPM.Task", StringComparison.OrdinalIgnoreCase))
				{
					MapiTask task = (MapiTask)mapiMessageItem;
					itemToAdd = task.toMapiMessage();
				}
				else
				{
					throw new IllegalStateException(StringUtil.format("MessageClass of the item to be added ({0}) doesn't correspond to the folder's ContainerClass ({1}).", new Object[]{mapiMessageItem.getMessageClass(), getContainerClass()}));
				}

				entryIdString = store.addMessage(this, itemToAdd);
			}
			break;

			case 4:
			{
				// IPF.Appointment container class
				if (StringUtil.equals(mapiMessageItem.getMessageClass(), "IPM.Appointment", StringComparison.OrdinalIgnoreCase) || (mapiMessageItem.getMessageClass() != null && mapiMessageItem.getMessageClass().regionMatches(true, 0, "IPM.Schedule.meeting.", 0, "IPM.Schedule.meeting.".length())))
				{
					MapiCalendar calendar = (MapiCalendar)mapiMessageItem;
					itemToAdd = calendar.toMapiMessage();
				}
				else
				{
					throw new IllegalStateException(StringUtil.format("MessageClass of the item to be added ({0}) doesn't correspond to the folder's ContainerClass ({1}).", new Object[]{mapiMessageItem.getMessageClass(), getContainerClass()}));
				}

				entryIdString = store.addMessage(this, itemToAdd);
			}
			break;

			default:
			{
				// An unknown container class. An exception...
				throw new UnsupportedOperationException("MessageClass of the item to be added doesn't supported.");
			}
		}

		return entryIdString;
	}

	/**
	 * Adds a MapiMessage to this folder.
	 * @param message Message to be added.
	 * @return The EntryId of the added message.
	 */
	public String addMessage(MapiMessage message)
	{
		// The PST must be writable.
		if (!store.isWritable())
		{
			throw new IllegalStateException("The PST is open for reading only.");
		}

		// The ANSI PST version doesn't support this feature.
		if (store.getFileFormat() == 1)
		{
			throw new NotImplementedException("The ANSI file version editing is not implemented.");
		}

		// The message to be added ? An exception...
		if (message == null)
		{
			throw new IllegalArgumentException("message", "The MapiMessage can not be null.");
		}

		// Unlike addMapiMessageItem, no container-class match is enforced here.
		return store.addMessage(this, message);
	}

	/**
	 * Add a sub-folder to this folder.
	 * @param strDisplayName Display name.
	 * @return The added sub-folder.
	 */
	public FolderInfo addSubFolder(String strDisplayName)
	{
		// IPF.Note is the default container class when none is given.
		return addSubFolder(strDisplayName, "IPF.Note");
	}

	/**
	 * Add a sub-folder to this folder.
	 * @param strDisplayName Display name.
	 * @param strContainerClass The container class of sub-folder.
	 * @return The added sub-folder.
	 */
	public FolderInfo addSubFolder(String strDisplayName, String strContainerClass)
	{
		// The PST must be writable.
		if (!store.isWritable())
		{
			throw new IllegalStateException("The PST is open for reading only.");
		}

		// The ANSI PST version doesn't support this feature.
		if (store.getFileFormat() == 1)
		{
			throw new NotImplementedException("The ANSI file version editing is not implemented.");
		}

		// The name of the added sub-folder is NULL or empty ? An exception...
		if (StringUtil.isNullOrEmpty(strDisplayName))
		{
			throw new IllegalArgumentException("name");
		}

		return store.addSubFolder(this, strDisplayName, strContainerClass);
	}

	/**
	 * the node ID
	 */
	private PropertyId nodeId = null;
	PropertyId getNodeId()
	{
		return nodeId;
	}

	/**
	 * PST file.
	 */
	private PstFile store = null;

	/**
	 * This folder's properties.
	 */
	private MapiPropertyCollection properties = new MapiPropertyCollection();


	/**
	 * The entry-id of this folder.
	 */
	private byte[] entryId = null;

	/**
	 * Change the folder display name.
	 * @param strNewName Display name.
	 */
	public void changeDisplayName(String strNewName)
	{
		// The PST must be writable.
		if (!store.isWritable())
		{
			throw new IllegalStateException("The PST is open for reading only.");
		}

		// Get the new name in the current message encode.
		MapiProperty displayNameProperty;
		CodePage strCoder;
		// Format 0 is Unicode. Every other value is treated as ANSI, here and in the getters
		// below.
		if (store.getFileFormat() == 0)
		{
			// The Unicode version
			displayNameProperty = getProperties().getProperty(MapiPropertyTag.PR_DISPLAY_NAME_W);
			strCoder = CodePage.UNICODE;
		}
		else
		{
			// The ANSI version
			displayNameProperty = getProperties().getProperty(MapiPropertyTag.PR_DISPLAY_NAME_A);
			strCoder = CodePage.BoundaryCodec;
		}

		// Update the folder's DisplayName property.
		displayNameProperty.copyData(strCoder.getBytes(strNewName));

		// Rewrite the node's properties
		store.writeProperties(nodeId.getValue(), getProperties());
	}

	/**
	 * Delete a child item. The entry-id of the child item to be removed.
	 * @param entryId The entry id.
	 */
	public void deleteChildItem(byte[] entryId)
	{
		// The ANSI PST version doesn't support this feature.
		if (store.getFileFormat() == 1)
		{
			throw new NotImplementedException("The ANSI file version editing is not implemented.");
		}

		// The PST must be writable.
		if (!store.isWritable())
		{
			throw new IllegalStateException("The PST is open for reading only.");
		}

		// The item id to be deleted ? An exception...
		if (entryId == null)
		{
			throw new IllegalArgumentException("entryId", "The entryId cannot be null.");
		}

		long folderItemNodeId = TableCipher.bytesToLong(entryId);

		PropertyId folderItemPropId = new PropertyId(folderItemNodeId);

		// Check if the item to be deleted belongs to this folder.
		if (store.getNodeDatabase().getNodeBtree().find(folderItemPropId).getParentId().getValue() != getNodeId().getValue())
		{
			throw new IllegalStateException("The item, to be deleted, doesn't belong to this folder.");
		}

		// Type 2 is deleted recursively as a folder; type 4 is passed to reparent with this folder
		// as the destination. Any other type is rejected.
		if (folderItemPropId.getType() == 2)
		{
			// The fixed ids below are compared against the low 32 bits of the node id only.
			long itemId = folderItemNodeId & 4294967295L;

			// The search folder cannot be deleted.
			if (itemId == 32834)
			{
				throw new IllegalStateException("The search folder cannot be deleted.");
			}

			// The \"Deleted Items\" folder cannot be deleted.
			if (itemId == 32866)
			{
				throw new IllegalStateException("The \"Deleted Items\" folder cannot be deleted.");
			}

			// Delete recursively the folder.
			deleteFolder(folderItemNodeId, getNodeId().getValue());
		}
		else if (folderItemPropId.getType() == 4)
		{
			reparent(folderItemNodeId, this);
		}
		else
		{
			throw new IllegalStateException("The entryId is incorrect.");
		}

		// Change this object properties.
		FolderInfo updatedFolderInfo = store.readFolder(nodeId.getValue());
		properties.clear();

		for (MapiProperty property : (Collection<MapiProperty>) updatedFolderInfo.properties.getValues())
		{
			properties.add(property.getTag(), property);
		}
	}

	/**
	 * Enumerate this folder's sub-folders.
	 * @return The folders.
	 */
	public Iterable enumerateFolders()
	{
		return store.enumerateFolders(this);
	}

	/**
	 * Enumerate this folder's MapiMessage items.
	 * @return A collection of all items.
	 */
	public Iterable enumerateMapiMessages()
	{
		return store.enumerateMapiMessages(this);
	}

	/**
	 * Enumerate the message objects of this folder.
	 * @return The message objects.
	 */
	public Iterable enumerateMessageObjects()
	{
		return store.enumerateMessageObjects(this);
	}

	/**
	 * Enumerate this folder's messages.
	 * @return The MessageInfo items.
	 */
	public Iterable enumerateMessages()
	{
		return store.enumerateMessages(this, 0, -1);
	}

	/**
	 * Enumerate the entry ids of the messages of this folder.
	 * @return An Enumerator.
	 */
	public Iterable enumerateMessagesEntryId()
	{
		return store.enumerateMessagesEntryId(this);
	}

	/**
	 * Return the ContainerClass of this folder.
	 * @return The container class.
	 */
	public String getContainerClass()
	{
		// Returns "" when the container class property is absent, which addMapiMessageItem sends
		// to its default case.
		if (store.getFileFormat() != 0)
		{
			// The ANSI PST version.
			return getProperties().contains(MapiPropertyTag.PR_CONTAINER_CLASS_A) ? CodePage.BoundaryCodec.getString(getProperties().getProperty(MapiPropertyTag.PR_CONTAINER_CLASS_A).getData()) : "";
		}

		// The Unicode PST version.
		return getProperties().contains(MapiPropertyTag.PR_CONTAINER_CLASS_W) ? CodePage.UNICODE.getString(getProperties().getProperty(MapiPropertyTag.PR_CONTAINER_CLASS_W).getData()) : "";
	}

	/**
	 * Returns total items within this folder.
	 * @return The number of items within this folder.
	 */
	public int getContentCount()
	{
		return getProperties().contains(MapiPropertyTag.PR_CONTENT_COUNT) ? getProperties().getProperty(MapiPropertyTag.PR_CONTENT_COUNT).getInt32() : 0;
	}

	/**
	 * Returns total unread items within this folder.
	 * @return The number of unread items within this folder.
	 */
	public int getContentUnreadCount()
	{
		return getProperties().contains(MapiPropertyTag.PR_CONTENT_UNREAD) ? getProperties().getProperty(MapiPropertyTag.PR_CONTENT_UNREAD).getInt32() : 0;
	}

	/**
	 * Return all messages within this folder.
	 * @return MessageInfoCollection.
	 */
	public MessageInfoCollection getContents()
	{
		return store.getContents(this);
	}

	/**
	 * Return messages within this folder.
	 * @param startIndex Start index.
	 * @param count Number of messages to return.
	 * @return MessageInfoCollection.
	 */
	public MessageInfoCollection getContents(int startIndex, int count)
	{
		if (startIndex < 0)
		{
			throw new IllegalArgumentException("The start index cannot be less than 0.\r\nParameter name: startIndex");
		}
		else if (getContentCount() <= startIndex)
		{
			throw new IllegalArgumentException("The start index cannot be more or equal than total message count.\r\nParameter name: startIndex");
		}

		return store.getContents(this, startIndex, count);
	}

	/**
	 * Return all messages within this folder.
	 * @param recursive If set to true - return messages from all children.
	 * @return MessageInfoCollection.
	 */
	public MessageInfoCollection getContents(boolean recursive)
	{
		return recursive ? store.getContentsRecursive(this) : store.getContents(this);
	}

	/**
	 * Return the folder's DisplayName.
	 * @return The display name.
	 */
	public String getDisplayName()
	{
		if (store.getFileFormat() != 0)
		{
			// The ANSI PST version.
			return getProperties().contains(MapiPropertyTag.PR_DISPLAY_NAME_A) ? getProperties().getProperty(MapiPropertyTag.PR_DISPLAY_NAME_A).getString() : "";
		}

		// The Unicode version.
		return getProperties().contains(MapiPropertyTag.PR_DISPLAY_NAME_W) ? getProperties().getProperty(MapiPropertyTag.PR_DISPLAY_NAME_W).getString() : "";
	}

	/**
	 * Return the folder's entry-id.
	 * @return The byte[] entryid.
	 */
	public byte[] getEntryId()
	{
		return entryId;
	}

	/**
	 * Return the folder's entry-id as string.
	 * @return The string entryid.
	 */
	public String getEntryIdString()
	{
		// entryId is null only for an instance made with the no-argument constructor.
		return entryId == null ? "" : ByteArrayFormatter.format(entryId);
	}

	/**
	 * Return LastModificationTime of the folder.
	 * @return The last modification date.
	 */
	public Date getLastModificationTime()
	{
		return readLastModificationTime().toDate();
	}

	/**
	 * This folder's properties.
	 */
	public MapiPropertyCollection getProperties()
	{
		return properties;
	}

	/**
	 * Return a sub-folder by name.
	 * @param displayName Display name.
	 * @return If exists the sub-folder, else null.
	 */
	public FolderInfo getSubFolder(String displayName)
	{
		for (FolderInfo queryFolder : (Iterable<FolderInfo>) getSubFolders())
		{
			// The first sub-folder whose name matches is re-read from the store by the node id
			// taken from its entry id. Returns null when no name matches.
			if (StringUtil.areEqual(queryFolder.getDisplayName(), displayName))
			{
				return store.readFolder(TableCipher.bytesToLong(queryFolder.entryId));
			}
		}

		return null;
	}

	/**
	 * Return this folder sub-folders.
	 * @return The sub-folders collection.
	 */
	public FolderInfoCollection getSubFolders()
	{
		return store.getSubFolders(this);
	}

	/**
	 * Return a flag if this folder has sub-folders.
	 * @return Returns true if this folder has sub-folders inside; otherwise, false.
	 */
	public boolean hasSubFolders()
	{
		// A missing PR_SUBFOLDERS property reads as false.
		return (getProperties().contains(MapiPropertyTag.PR_SUBFOLDERS) && getProperties().getProperty(MapiPropertyTag.PR_SUBFOLDERS).getBoolean());
	}

	/**
	 * Retrieves the full path to folder
	 */
	public String retrieveFullPath()
	{
		String folderName = getDisplayName();
		return store.retrieveFullPath(nodeId, folderName);
	}
}
