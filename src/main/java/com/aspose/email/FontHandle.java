package com.aspose.email;

import com.aspose.email.ms.System.ObjectUtils;
import com.aspose.email.ms.java.Struct;

/**
 * Refers to one entry of a PieceTable's string table (font names, image sources, ...) by index,
 * with reference counting of the entry.
 */
class FontHandle extends Struct
{
	PieceTable table;
	int index;

	public FontHandle()
	{
	}

	FontHandle(PieceTable table, int index)
	{
		this.table = table;
		this.index = index;
	}

	int getIndex()
	{
		return index;
	}

	String getName()
	{
		return table.fonts[index].name;
	}

	void setName(String name)
	{
		table.fonts[index].name = name;
	}

	/**
	 * The entry as a property value.
	 */
	Attributes getEntry()
	{
		return new Attributes(Attributes.STRING, index);
	}

	/**
	 * Increases the count unless it is pinned at Integer.MAX_VALUE.
	 */
	void addRef()
	{
		if (table.fonts[index].refCount != Integer.MAX_VALUE)
			table.fonts[index].refCount++;
	}

	/**
	 * Decreases the count; at zero the slot goes back to the table. The handle is invalid after.
	 */
	void release()
	{
		if (table.fonts[index].refCount != Integer.MAX_VALUE && --table.fonts[index].refCount == 0)
			table.restoreFont(copy());
		index = -1;
	}

	public FontHandle copy()
	{
		FontHandle result = new FontHandle();
		copyTo(result);
		return result;
	}

	public void copyTo(FontHandle target)
	{
		target.table = table;
		target.index = index;
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		copyTo((FontHandle) target);
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof FontHandle && ObjectUtils.areEqual(((FontHandle) other).table, table)
				&& ((FontHandle) other).index == index;
	}

	@Override
	public int hashCode()
	{
		return index;
	}
}
