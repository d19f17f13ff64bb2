/*
 * Base for objects that hold a MapiPropertyCollection and read typed values from it. The typed
 * getters return null or false when a tag is missing and otherwise leave the decoding to
 * MapiProperty. The string readers retry the sibling PT_STRING8 or PT_UNICODE tag. getCodePage
 * resolves the text code page from PR_INTERNET_CPID and PR_MESSAGE_CODEPAGE and caches it, and the
 * tryGetPropertyString overloads use it. The two setProperty helpers write a value into a
 * collection and record its size in the properties of a MapiPropertyStream.
 */
package com.aspose.email;

public abstract class MapiPropertyContainer implements IMapiPropertyHost
{
	MapiPropertyCollection properties;
	/**
	 * Zero means not yet resolved; getCodePage fills it on the first call and reuses it
	 * afterwards.
	 */
	int codePage;

	MapiPropertyContainer()
	{
		this.properties = new MapiPropertyCollection();
	}

	MapiPropertyContainer(MapiPropertyCollection properties)
	{
		this.properties = properties;
	}

	/**
	 * Null when the tag is missing; otherwise decodes the data as a file time through getLong.
	 */
	com.aspose.email.ms.System.TimeValue getDateTimeProperty(long tag)
	{
		Object tempVar = properties.getProperty(tag);
		MapiProperty mapiProperty = (MapiProperty)((tempVar instanceof MapiProperty) ? tempVar : null);
		return mapiProperty == null
				? null
				: mapiProperty.getFileTime();
	}

	/**
	 * The properties parameter hides the field, which is reached as this.properties. An existing
	 * property gets a copy of content, and the field's entry is updated or added too. A missing
	 * property is added to collection holding content itself, and the field is left untouched
	 * unless it is the same collection.
	 */
	void setPropertyString(MapiPropertyCollection collection, MapiPropertyStream properties, long tag, String value, com.aspose.email.private_.text.CodePage encoding)
	{
		MapiProperty property = collection.getProperty(tag);

		byte[] content = encoding.getBytes(value);
		// Byte length of one terminator in this encoding, which is added to the recorded size.
		byte[] len = encoding.getBytes("\0");
		if (property != null)
		{
			property.copyData(content);
			// copy data in data stream object of property
			if (this.properties.contains(tag))
			{
				MapiProperty dataProperty = this.properties.getProperty(tag);
				dataProperty.copyData(content);
			}
			else
			{
				this.properties.add(tag, new MapiProperty(tag, content));
			}

		}
		else
		{
			property = new MapiProperty(tag, (byte[])null);
			property.setData(content);
			collection.add(tag, property);
		}

		// copy the content/property length information also along with property value in streams
		// and set in collection
		com.aspose.email.MapiProperty pproperty = properties.getProperties().getProperty(tag);
		if (pproperty != null)
		{
			pproperty.setLong(content.length + len.length);
		}
		else
		{
			com.aspose.email.MapiProperty mproperty = new com.aspose.email.MapiProperty(tag, com.aspose.email.MapiProperty.SIGNATURE_MARKER, null);
			mproperty.setLong(content.length + len.length);
			properties.getProperties().add(tag, mproperty);
		}
	}

	/**
	 * Follows the same flow as setPropertyString. When collection already has the tag, this
	 * container's field is expected to hold it as well, since that entry is used without a null
	 * check.
	 */
	void setPropertyBytesWithType(MapiPropertyCollection collection, MapiPropertyStream properties, long tag, byte[] data, long dataSize)
	{
		MapiProperty property = collection.getProperty(tag);
		if (property != null)
		{
			property.copyData(data);
			// copy info to main stream
			MapiProperty dataProperty = this.properties.getProperty(tag);
			dataProperty.copyData(data);
		}
		else
		{
			property = new MapiProperty(tag, (byte[])null);
			property.setData(data);
			collection.add(tag, property);
		}

		// Copy the content/property length information also along with property value in streams
		// and set in collection
		com.aspose.email.MapiProperty pproperty = properties.getProperties().getProperty(tag);
		if (pproperty != null)
		{
			pproperty.setLongPair(data.length, dataSize);
		}
		else
		{
			com.aspose.email.MapiProperty mproperty = new com.aspose.email.MapiProperty(tag, com.aspose.email.MapiProperty.SIGNATURE_MARKER, null);
			mproperty.setLongPair(data.length, dataSize);
			properties.getProperties().add(tag, mproperty);
		}
	}

	/**
	 * Returns the result in value[0], which is left unchanged when the tag is missing. The caller
	 * must pass an array with at least one element.
	 */
	boolean tryGetPropertyFileTime(long tag, com.aspose.email.ms.System.TimeValue[] value)
	{
		Object tempVar = this.properties.getProperty((tag));
		MapiProperty mapiProperty = (MapiProperty)((tempVar instanceof MapiProperty) ? tempVar : null);
		if (mapiProperty == null)
		{
			return false;
		}

		value[0] = mapiProperty.getFileTime();
		return true;
	}

	@Override
	public IMapiNode createMapiNode(String mapiNode)
	{
		return MapiNodeFactory.getInstance().createMapiNode(mapiNode);
	}

	/**
	 * The order of steps matters. A UTF-8 PR_INTERNET_CPID without PR_BODY_W is replaced by
	 * PR_MESSAGE_CODEPAGE. A value of 50000 is then replaced the same way, or by 20127, and 50932
	 * becomes 50220. A missing PR_INTERNET_CPID gives 20127. For example, PR_INTERNET_CPID 50932
	 * resolves to 50220, which is then cached.
	 */
	public int getCodePage()
	{
		// A resolved value of zero is not cached, so a stored zero code page is looked up again on
		// every call.
		if (codePage == 0)
		{
			int[] value = {codePage};
			boolean success = tryGetPropertyInt32(MapiPropertyTag.PR_INTERNET_CPID, value);
			codePage = value[0];
			if (success)
			{
				if (codePage == 65001 && !this.getProperties().contains(MapiPropertyTag.PR_BODY_W))
				{
					// If CODEPAGE = UTF8 and there is no PR_BODY_W, then try to get PR_MESSAGE_CODEPAGE
					value[0] = codePage;
					boolean notFound = !tryGetPropertyInt32(MapiPropertyTag.PR_MESSAGE_CODEPAGE, value);
					codePage = value[0];
					if (notFound)
					{
						codePage = 65001;
					}
				}

				if (codePage == 50000)
				{
					// try to get PR_MESSAGE_CODEPAGE, else fall back to ASCII
					value[0] = codePage;
					boolean notFound = !tryGetPropertyInt32(MapiPropertyTag.PR_MESSAGE_CODEPAGE, value);
					codePage = value[0];
					if (notFound)
					{
						codePage = 20127;
					}
				}

				if (codePage == 50932)
				{
					codePage = 50220;
				}
			}
			else
			{
				codePage = 20127;
			}
			return codePage;
		}

		return codePage;
	}

	@Override
	public MapiPropertyCollection getMyProperties()
	{
		return properties;
	}

	public MapiPropertyCollection getProperties()
	{
		return properties;
	}

	/**
	 * Like the other typed getters, returns null for a missing tag and can throw
	 * IllegalStateException from MapiProperty when the data is empty.
	 */
	public Boolean getPropertyBoolean(long tag)
	{
		Object tempVar = this.properties.getProperty(tag);
		MapiProperty mapiProperty = (MapiProperty)((tempVar instanceof MapiProperty) ? tempVar : null);
		return mapiProperty == null
				? null
				: mapiProperty.getBoolean();
	}

	public byte[] getPropertyBytes(long tag)
	{
		Object tempVar = this.properties.getProperty(tag);
		MapiProperty mapiProperty = (MapiProperty)((tempVar instanceof MapiProperty) ? tempVar : null);
		return mapiProperty == null
				? null
				: mapiProperty.getData();
	}

	public java.util.Date getPropertyDateTime(long tag)
	{
		return this.getDateTimeProperty(tag).toDate();
	}

	public Integer getPropertyInt32(long tag)
	{
		Object tempVar = this.properties.getProperty(tag);
		MapiProperty mapiProperty = (MapiProperty)((tempVar instanceof MapiProperty) ? tempVar : null);
		return mapiProperty == null
				? null
				: mapiProperty.getInt32();
	}

	public Long getPropertyLong(long tag)
	{
		Object tempVar = this.properties.getProperty(tag);
		MapiProperty mapiProperty = (MapiProperty)((tempVar instanceof MapiProperty) ? tempVar : null);
		return mapiProperty == null
				? null
				: mapiProperty.getLong();
	}

	public Short getPropertyShort(long tag)
	{
		Object tempVar = this.properties.getProperty((tag));
		MapiProperty mapiProperty = (MapiProperty)((tempVar instanceof MapiProperty) ? tempVar : null);
		return mapiProperty == null
				? null
				: mapiProperty.getShort();
	}

	public String getPropertyString(long tag)
	{
		Object tempVar = this.properties.getProperty(tag);
		MapiProperty mapiProperty = (MapiProperty)((tempVar instanceof MapiProperty) ? tempVar : null);
		return mapiProperty == null
				? null
				: mapiProperty.getString();
	}

	/**
	 Get the specified property value
	 @param tag
	 @param 	 codePage Specify the property value is encoded by this value when it is a string.
	 @return The property value.
	 */
	public String getPropertyString(long tag, int codePage)
	{
		Object tempVar = this.properties.getProperty(tag);
		MapiProperty mapiProperty = (MapiProperty)((tempVar instanceof MapiProperty) ? tempVar : null);
		if (mapiProperty == null)
		{
			return null;
		}

		return mapiProperty.getString(codePage);
	}

	/**
	 * Only the MapiProperty overloads store anything; the others throw
	 * UnsupportedOperationException.
	 */
	@Override
	public void setNamedPropertyMapping(MapiNamedPropertyMappingStorage namedPropertyStorage)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void setProperty(long tag, long tagName, long element)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void setProperty(MapiAttachment value, long tag, long namedTag)
	{
		throw new UnsupportedOperationException();
	}

	public abstract void setProperty(MapiProperty value);

	/**
	 * Stores the value under tag; id is not used.
	 */
	@Override
	public void setProperty(MapiProperty value, long id, long tag)
	{
		properties.add(tag, value);
	}

	public void setProperty(MapiPropertyStream value, long tag, long id)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void setProperty(MapiRecipient value, long tag, long namedTag)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Behaves the same as setProperty(MapiProperty, long, long).
	 */
	@Override
	public void setPropertySet(MapiProperty value, long id, long tag)
	{
		properties.add(tag, value);
	}

	/**
	 * Falls back once to the sibling string tag, so a missing 0x0037001E is retried as 0x0037001F
	 * and the other way round. Other types give null.
	 */
	public byte[] tryGetPropertyData(long tag)
	{
		Object tempVar = properties.getProperty((tag));
		MapiProperty prop = (MapiProperty)((tempVar instanceof MapiProperty) ? tempVar : null);
		if (prop == null)
		{
			long mtag = 0;
			switch ((int)(tag & 0xffffl))
			{
				case com.aspose.email.MapiPropertyType.PT_STRING8:
					mtag = (tag & 0xffff0000l) | com.aspose.email.MapiPropertyType.PT_UNICODE;
					break;
				case com.aspose.email.MapiPropertyType.PT_UNICODE:
					mtag = (tag & 0xffff0000l) | com.aspose.email.MapiPropertyType.PT_STRING8;
					break;
				default:
					return null;
			}

			return getPropertyBytes(mtag);
		}
		else
		{
			return prop.getData();
		}
	}

	public boolean tryGetPropertyDateTime(long tag, java.util.Date[] value)
	{
		com.aspose.email.ms.System.TimeValue[] timeValue = new com.aspose.email.ms.System.TimeValue[1];
		boolean success = tryGetPropertyFileTime(tag, timeValue);
		if (success)
		{
			value[0] = timeValue[0].toDate();
		}
		return success;
	}

	/**
	 * Any MapiProperty under the tag counts as found, but decoding still throws
	 * IllegalStateException when the data is empty.
	 */
	public boolean tryGetPropertyInt32(long tag, int[] value)
	{
		Object tempVar = this.properties.getProperty(tag);
		MapiProperty mapiProperty = (MapiProperty)((tempVar instanceof MapiProperty) ? tempVar : null);
		if (mapiProperty == null)
		{
			return false;
		}
		value[0] = mapiProperty.getInt32();
		return true;
	}

	public boolean tryGetPropertyLong(long tag, long[] value)
	{
		Object tempVar = this.properties.getProperty(tag);
		MapiProperty mapiProperty = (MapiProperty)((tempVar instanceof MapiProperty) ? tempVar : null);
		if (mapiProperty == null)
		{
			return false;
		}

		value[0] = mapiProperty.getLong();
		return true;
	}

	/**
	 * With code page 20127 the property decodes through getString(), which applies its own type
	 * rules. Otherwise it decodes through getString(int) with the resolved code page. Both paths
	 * retry the sibling string tag once.
	 */
	public String tryGetPropertyString(long tag)
	{
		if (getCodePage() == 20127)
		{
			Object tempVar = this.properties.getProperty(tag);
			MapiProperty mapiProperty = (MapiProperty)((tempVar instanceof MapiProperty) ? tempVar : null);
			if (mapiProperty == null)
			{
				long mtag = 0l;
				switch ((int)(tag & 65535l))
				{
					case com.aspose.email.MapiPropertyType.PT_STRING8:
						mtag = (tag & 0xffff0000l) | com.aspose.email.MapiPropertyType.PT_UNICODE;
						break;
					case com.aspose.email.MapiPropertyType.PT_UNICODE:
						mtag = (tag & 0xffff0000l) | com.aspose.email.MapiPropertyType.PT_STRING8;
						break;
					default:
						return null;
				}

				return getPropertyString(mtag);
			}
			else
			{
				return mapiProperty.getString();
			}
		}

		return tryGetPropertyString(tag, getCodePage());
	}

	/**
	 * The sibling retry goes through getPropertyString, which does not retry again, so the result
	 * is null when neither tag is present.
	 */
	public String tryGetPropertyString(long tag, int codePage)
	{
		Object tempVar = properties.getProperty((tag));
		MapiProperty mapiProperty = (MapiProperty)((tempVar instanceof MapiProperty) ? tempVar : null);
		if (mapiProperty == null)
		{
			long mtag = 0l;
			switch ((int)(tag & 65535l))
			{
				case com.aspose.email.MapiPropertyType.PT_STRING8:
					mtag = (tag & 0xffff0000l) | com.aspose.email.MapiPropertyType.PT_UNICODE;
					break;
				case com.aspose.email.MapiPropertyType.PT_UNICODE:
					mtag = (tag & 0xffff0000l) | com.aspose.email.MapiPropertyType.PT_STRING8;
					break;
				default:
					return null;
			}

			return getPropertyString(mtag, codePage);
		}
		else
		{
			return mapiProperty.getString(codePage);
		}
	}

	/**
	 * Returns false only when the exact tag is missing, so the sibling fallback in
	 * tryGetPropertyString is never reached from here.
	 */
	public boolean tryGetPropertyString(long tag, String[] value)
	{
		Object tempVar = properties.getProperty((tag));
		MapiProperty mapiProperty = (MapiProperty)((tempVar instanceof MapiProperty) ? tempVar : null);
		if (mapiProperty == null)
		{
			return false;
		}
		value[0] = tryGetPropertyString(tag);
		return true;
	}

	/**
	 * Same presence test as the overload above, but decodes with the given codePage instead of the
	 * resolved one.
	 */
	public boolean tryGetPropertyString(long tag, String[] value, int codePage)
	{
		Object tempVar = this.properties.getProperty(tag);
		MapiProperty mapiProperty = (MapiProperty)((tempVar instanceof MapiProperty) ? tempVar : null);
		if (mapiProperty == null)
		{
			return false;
		}
		value[0] = tryGetPropertyString(tag, codePage);
		return true;
	}
}
