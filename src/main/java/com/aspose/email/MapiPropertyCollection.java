/*
 * Keeps MAPI properties in insertion order, keyed by tag, and adds typed wrappers over the raw map
 * plus a size total over the stored data.
 */
package com.aspose.email;

public class MapiPropertyCollection extends java.util.LinkedHashMap
{
	/**
	 * Sums the data lengths, counting each PT_LONG as 4 bytes whatever its buffer length, and
	 * skips null data and PR_ATTACH_DATA_OBJ. A PT_LONG with an 8-byte buffer plus a 10-byte
	 * binary gives 14.
	 */
	int getTotalSize()
	{
		int size = 0;
		for (Object value : this.getValues())
		{
			MapiProperty mapiProperty = (MapiProperty)value;
			if (mapiProperty.getData() != null && mapiProperty.getTag() != MapiPropertyTag.PR_ATTACH_DATA_OBJ)
			{
				if (mapiProperty.getDataType() == com.aspose.email.MapiPropertyType.PT_LONG)
				{
					size += 4;
				}
				else
				{
					size += mapiProperty.getData().length;
				}
			}
		}

		return size;
	}

	MapiProperty getProperty(long tag)
	{
		return this.get(tag);
	}

	/**
	 * The long key is boxed to Long, the same type get and contains look up. Returns the replaced
	 * property, or null.
	 */
	public MapiProperty add(long key, MapiProperty value)
	{
		return (MapiProperty)super.put((key), value);
	}

	public boolean contains(long key)
	{
		return this.containsKey((key));
	}

	public MapiProperty get(long key)
	{
		return (MapiProperty)super.get((key));
	}

	public int getCount()
	{
		return super.size();
	}

	public java.util.Collection getKeys()
	{
		return super.keySet();
	}

	public java.util.Collection getValues()
	{
		return super.values();
	}

	public void set(long key, MapiProperty value)
	{
		super.put((key), value);
	}
}
