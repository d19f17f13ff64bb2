/*
 * Mutable record of a property's kind, flags, count, long value and owning DocumentInfo, set and
 * read through plain accessors.
 */
package com.aspose.email;

class PropertyRecord
{
	private byte kind;
	private byte flags;
	private int count;
	private long longValue;
	private DocumentInfo owner;

	public DocumentInfo getOwner()
	{
		return owner;
	}

	public void setCount(int value)
	{
		count = value;
	}

	public void setLongValue(long value)
	{
		longValue = value;
	}

	public void setOwner(DocumentInfo value)
	{
		owner = value;
	}

	public long getLongValue()
	{
		return longValue;
	}

	public void setFlags(int value)
	{
		// Only the low 8 bits are kept, and no getter reads flags back.
		flags = (byte)value;
	}

	public int getCount()
	{
		return count;
	}

	public void setKind(int value)
	{
		kind = (byte)value;
	}

	public int getKind()
	{
		// The mask makes a kind set as 200 read back as 200 rather than -56.
		return this.kind & 0xff;
	}
}
