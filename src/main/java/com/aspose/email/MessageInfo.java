/*
 * Builds a summary of one message as a collection of MAPI properties keyed by tag, filled from
 * either a property node or a raw table row. Both filling constructors also derive the entry ID
 * with TableCipher.buildPacket and pass subject data through TableCipher.stripHeader before
 * storing it. Each getter reads only that collection and tags, and returns a fixed default when a
 * property is absent. The public no-argument constructor leaves the collection empty and the entry
 * ID null, so every getter then returns "" or its default.
 */
package com.aspose.email;

import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.ByteArrayConverter;
import com.aspose.email.private_.text.CodePage;

/** 
 Gets information about a message.*/
public final class MessageInfo
{
	private MapiPropertyCollection properties = new MapiPropertyCollection();
	private byte[] entryId;
	private PropertyId entryIdInfo;
	/** 
	 Initializes a new instance of the MessageInfo class.*/
	public MessageInfo()
	{
	}
	
	MessageInfo(PropertyNode node, PropertyId nodeId, byte[] tablePropertyContent)
	{
		// The entry ID is built from the node's ID and the table property content before any
		// properties are copied.
		entryId = TableCipher.buildPacket(nodeId, tablePropertyContent);
		for (MapiProperty property : (Iterable<MapiProperty>) node.getProperties())
		{
			// Only the two subject tags are rewritten, with 0 for the wide-string tag and 1 for
			// the 8-bit tag; the same property object is then stored here, so the node and this
			// instance share it.
			if (property.getTag() == MapiPropertyTag.PR_SUBJECT_W)
				property.copyData(TableCipher.stripHeader(property.getData(), 0));
			else if (property.getTag() == MapiPropertyTag.PR_SUBJECT)
				property.copyData(TableCipher.stripHeader(property.getData(), 1));
			properties.add(property.getTag(), property);
		}
	}
	
	MessageInfo(TablePropertyWriter tableReader, byte[] content, byte[] tablePropertyContent)
	{
		// The first four bytes of the row are read as the ID that feeds the entry ID packet.
		entryIdInfo = new PropertyId(BitConverter.toInt32(content, 0));
		entryId = TableCipher.buildPacket(entryIdInfo, tablePropertyContent);
		for (BlockEntry entry : tableReader.getHeader().getEntries())
		{
			byte[] rawData = null;
			// The key is masked to an unsigned 32-bit value before comparing with the long tag
			// constants, so an int key of -2147483617 becomes 2147483679 (0x8000001F) rather than
			// a negative long.
			if ((entry.getKey() & 0xFFFFFFFFL) == MapiPropertyTag.PR_SUBJECT_W)
				rawData = TableCipher.stripHeader(tableReader.readColumnValue(entry, content), 0);
			else if ((entry.getKey() & 0xFFFFFFFFL) == MapiPropertyTag.PR_SUBJECT)
				rawData = TableCipher.stripHeader(tableReader.readColumnValue(entry, content), 1);
			else
				rawData = tableReader.readColumnValue(entry, content);

			// Columns whose value reads back as null are not added.
			if (rawData != null)
				properties.add((entry.getKey() & 0xFFFFFFFFL),
					new MapiProperty((0xFFFFFFFFL & entry.getKey()), rawData));
		}
	}
	
	/** 
	 Gets display carbon copy (CC).*/
	public String getDisplayCC()
	{
		// The wide-string tag is preferred and decoded as Unicode; the 8-bit tag is the fallback,
		// decoded as ASCII.
		if (getProperties().contains(MapiPropertyTag.PR_DISPLAY_CC_W))
			return CodePage.UNICODE.getString(getProperties().getProperty(MapiPropertyTag.PR_DISPLAY_CC_W).getData());
		else if(getProperties().contains(MapiPropertyTag.PR_DISPLAY_CC))
			return CodePage.ASCII.getString(getProperties().getProperty(MapiPropertyTag.PR_DISPLAY_CC).getData());
		else 
			return "";
	}
	
	/** 
	 Gets display TO.*/
	public String getDisplayTo()
	{
		if (getProperties().contains(MapiPropertyTag.PR_DISPLAY_TO_W))
			return CodePage.UNICODE.getString(getProperties().getProperty(MapiPropertyTag.PR_DISPLAY_TO_W).getData());
		else if(getProperties().contains(MapiPropertyTag.PR_DISPLAY_TO))
			return CodePage.ASCII.getString(getProperties().getProperty(MapiPropertyTag.PR_DISPLAY_TO).getData());
		else 
			return "";
	}
	
	/** 
	 Gets the entry ID.*/
	public byte[] getEntryId()
	{
		return entryId;
	}
	
	/** 
	 Returns <see cref="P:Aspose.Email.Mapi.MessageInfo.EntryId" /> as a system string.*/
	public String getEntryIdString()
	{
		// A null entry ID gives an empty string instead of passing null to the converter.
		return (entryId == null) ? "" : ByteArrayConverter.toText(entryId);
	}
	
	/** 
	 Gets the message importance.*/
	public int getImportance()
	{
		// Returns 1 when the message has no importance property.
		return properties.contains(MapiPropertyTag.PR_IMPORTANCE) ? 
			properties.getProperty(MapiPropertyTag.PR_IMPORTANCE).getInt32() : 
			1;
	}
	
	/** 
	 Gets value indicating message class.*/
	public String getMessageClass()
	{
		if (getProperties().contains(MapiPropertyTag.PR_MESSAGE_CLASS_W))
			return CodePage.UNICODE.getString(getProperties().getProperty(MapiPropertyTag.PR_MESSAGE_CLASS_W).getData());
		else if(getProperties().contains(MapiPropertyTag.PR_MESSAGE_CLASS))
			return CodePage.ASCII.getString(getProperties().getProperty(MapiPropertyTag.PR_MESSAGE_CLASS_A).getData());
		else 
			return "";
	}
	
	/** 
	 Gets the MAPI properties of the message.*/
	public MapiPropertyCollection getProperties()
	{
		return properties;
	}
	
	/** 
	 Gets the representative's display name.*/
	public String getSenderRepresentativeName()
	{
		if (getProperties().contains(MapiPropertyTag.PR_SENT_REPRESENTING_NAME_W))
			return CodePage.UNICODE.getString(getProperties().getProperty(MapiPropertyTag.PR_SENT_REPRESENTING_NAME_W).getData());
		else if(getProperties().contains(MapiPropertyTag.PR_SENT_REPRESENTING_NAME))
			return CodePage.ASCII.getString(getProperties().getProperty(MapiPropertyTag.PR_SENT_REPRESENTING_NAME).getData());
		else 
			return "";
	}
	
	/** 
	 Gets the message sensitivity.*/
	public int getSensitivity()
	{
		// Returns 0 when the message has no sensitivity property.
		return properties.contains(MapiPropertyTag.PR_SENSITIVITY) ? 
			properties.getProperty(MapiPropertyTag.PR_SENSITIVITY).getInt32() : 
			0;
	}
	
	/** 
	 Gets the subject.*/
	public String getSubject()
	{
		if (getProperties().contains(MapiPropertyTag.PR_SUBJECT_W))
			return CodePage.UNICODE.getString(getProperties().getProperty(MapiPropertyTag.PR_SUBJECT_W).getData());
		else if(getProperties().contains(MapiPropertyTag.PR_SUBJECT))
			return CodePage.ASCII.getString(getProperties().getProperty(MapiPropertyTag.PR_SUBJECT).getData());
		else 
			return "";
	}

}
