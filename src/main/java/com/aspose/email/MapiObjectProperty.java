package com.aspose.email;

import com.aspose.email.ms.System.Buffer;
import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.private_.support.TypeCasts;
import com.aspose.email.private_.text.CodePage;

import java.util.Collection;

/** 
 Represents a MAPI property which contains an OLE document as its value.
*/
public class MapiObjectProperty extends MapiProperty implements IMapiPropertyHost
{
	// Variables
	private String documentName;
	private OleDocumentFormat oleFormat;
	private com.aspose.email.MapiPropertyCollection properties = new MapiPropertyCollection();

	// Constructors
	/** 
	 Initializes a new instance of the MapiObjectProperty class.
	 @param tag A MAPI property tag.
	*/
	MapiObjectProperty(long tag)
	{
		// No inline data; the object's content lives in its own property collection.
		super(tag, (byte[])null);
	}

	// Methods
	private MapiPropertyStream buildPropertyStream(MapiMessage message)
	{
		// No streams to create
		if (this.properties == null)
		{
			return null;
		}

		MapiMessagePropertyStream stream = new MapiMessagePropertyStream(message);
		for (MapiProperty property : (Collection<MapiProperty>) this.properties.getValues())
		{
			// PR_RTF_DECOMPRESSED and properties without an identifier are skipped
			if (property.getTag() != com.aspose.email.MapiPropertyTag.PR_RTF_DECOMPRESSED && property.getIdentifier() != 0)
			{
				switch (property.getDataType())
				{
					case 2:
					case 3:
					case 5:
					case 10:
					case 11:
					case 20:
					case 64:
					case 72:
					case 253:
					case 254:
					{
						stream.properties.add(property.getTag(), property);
						continue;
					}
					case 13:
					case 258:
					{
						MapiProperty newProp = new MapiProperty(property.getTag(), 6L, null);
						newProp.setLongPair(property.getData().length, 50391559L);
						stream.properties.add(newProp.getTag(), newProp);
						continue;
					}
					case 30:
					case 31:
					{
						// String size counts the terminator in the code page used. With Unicode,
						// 10 data bytes are recorded as 12.
						CodePage codePage = CodePage.forCodePage(message.getCodePage());
						// Strings are stored as Unicode when the store supports it
						if (message.isStoreUnicodeOk())
						{
							codePage = CodePage.unicode;
						}
						byte[] unicodeEmptyString = codePage.getBytes("\0");

						MapiProperty newProp = new MapiProperty(property.getTag(), 6L, null);
						newProp.setLong(property.getData().length + unicodeEmptyString.length);
						stream.properties.add(newProp.getTag(), newProp);
						continue;
					}
					default:
						continue;
				}
			}
		}
		return stream;
	}

	/**
	 * Collects the variable-length string and binary properties whose values are kept out of the
	 * property stream.
	 */
	MapiPropertyCollection joinMvEntries()
	{
		if (this.properties == null)
		{
			return null;
		}

		MapiPropertyCollection result = new MapiPropertyCollection();
		for (MapiProperty property : (Collection<MapiProperty>) this.properties.getValues())
		{
			// Only string and binary properties with an identifier are collected
			if (property.getTag() != com.aspose.email.MapiPropertyTag.PR_RTF_DECOMPRESSED && property.getIdentifier() != 0
				&& (property.getDataType() == 31 || property.getDataType() == 30 || property.getDataType() == 258))
			{
				result.add(property.getTag(), property);
			}
		}
		return result;
	}

	/** 
	 Return the serialized form of the object.
	 @param message The associated message.
	 @return the serialized form of the object.
	*/
	com.aspose.email.ms.System.IO.MemoryStream getStoredObject(MapiMessage message)
	{
		MapiPropertyStream stream = buildPropertyStream(message);
		if (stream == null)
		{
			return null;
		}

		MemoryStream content = (MemoryStream) TypeCasts.as(stream.getContent(), MemoryStream.class);
		if (content == null)
		{
			return null;
		}

		// Drop bytes 24-31 of the stream header
		byte[] buffer = content.toArray();
		byte[] newBuffer = new byte[buffer.length - 8];
		Buffer.blockCopy(buffer, 0, newBuffer, 0, 24);
		Buffer.blockCopy(buffer, 32, newBuffer, 24, buffer.length - 32);
		content = new MemoryStream(newBuffer);
		return content;
	}
	void setOleDocumentFormat(OleDocumentFormat value)
	{
		this.oleFormat = value;
	}

	void setDocumentName(String value)
	{
		this.documentName = value;
	}

	IMapiNode createNodeViaFactory(String name)
	{
		return MapiNodeFactory2.getInstance().createMapiNode(name);
	}

	/** 
	 Creates MAPI node via given string.
	*/
	@Override
	public IMapiNode createMapiNode(String name)
	{
		return MapiNodeFactory.getInstance().createMapiNode(name);
	}

	/** 
	 Gets a name for the OLE document, or null.
	*/
	public String getDocumentName()
	{
		return this.documentName;
	}

	@Override
	public MapiPropertyCollection getMyProperties()
	{
		return this.properties;
	}

	/** 
	 Gets the OLE file format of the document.
	*/
	public OleDocumentFormat getOleDocumentFormat()
	{
		// An unknown or unset format becomes the Outlook message format when a message class is
		// present, and that result is kept in the field.
		if ((this.oleFormat == null || this.oleFormat == OleDocumentFormat.getUnknown()) && isOutlookMessage())
		{
			this.oleFormat = OleDocumentFormat.getMicrosoftOutlookMessage();
		}
		return this.oleFormat;
	}

	/** 
	 A collection of the MAPI properties of the embedded object.
	*/
	public com.aspose.email.MapiPropertyCollection getProperties()
	{
		return this.properties;
	}

	/** 
	 Indicates if the embedded object is an Outlook message, i.e. it has a message class property.
	*/
	public boolean isOutlookMessage()
	{
		return TypeCasts.as(this.properties.getProperty(com.aspose.email.MapiPropertyTag.PR_MESSAGE_CLASS), MapiProperty.class) != null
			|| TypeCasts.as(this.properties.getProperty(com.aspose.email.MapiPropertyTag.PR_MESSAGE_CLASS_W), MapiProperty.class) != null;
	}

	/** 
	 Method from IMapiPropertyHost
	*/
	@Override
	public void setNamedPropertyMapping(MapiNamedPropertyMappingStorage value)
	{
	}

	/** 
	 Method from IMapiPropertyHost
	*/
	@Override
	public void setProperty(long tag, long l, long size)
	{
	}

	/** 
	 Method from IMapiPropertyHost
	*/
	@Override
	public void setProperty(MapiAttachment attachment, long l, long size)
	{
	}

	/** 
	 Method from IMapiPropertyHost
	*/
	@Override
	public void setProperty(MapiProperty mapiProperty, long l, long size)
	{
		// The third argument, not the property's tag, is used as the collection key.
		this.properties.add(size, mapiProperty);
	}

	public void setProperty(MapiPropertyStream stream, long l, long size)
	{

	}

	/** 
	 Method from IMapiPropertyHost
	*/
	@Override
	public void setProperty(MapiRecipient recipient, long l, long size)
	{
	}

	/** 
	 Method from IMapiPropertyHost
	*/
	@Override
	public void setPropertySet(MapiProperty mapiProperty, long l, long size)
	{
		// The first property stored for a key wins; later ones are ignored.
		if (!this.properties.contains(size))
		{
			this.properties.add(size, mapiProperty);
		}
	}
}
