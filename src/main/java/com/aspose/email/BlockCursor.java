package com.aspose.email;

import com.aspose.email.ms.System.ObjectUtils;
import com.aspose.email.ms.java.Struct;

/**
 * The attribute a ParserState's entry position stands on: its name as an element of the name
 * table, views of its name and value text, and whether this part of the token holds its start or
 * its end (an attribute can span several parts of a long tag).
 */
class BlockCursor extends Struct
{
	private ParserState owner;

	public BlockCursor()
	{
	}

	BlockCursor(ParserState owner)
	{
		this.owner = owner;
	}

	private ParserState.StateEntry entry()
	{
		return owner.entries[owner.index];
	}

	/**
	 * The attribute's position among the token's attributes.
	 */
	int getIndex()
	{
		return owner.index;
	}

	HtmlElement getDescriptor()
	{
		return entry().symbol;
	}

	/**
	 * The value text.
	 */
	ParserState.MatchCursor getDView()
	{
		return new ParserState.MatchCursor(owner);
	}

	/**
	 * The name text, for names the table does not know.
	 */
	ParserState.GroupCursor getNameView()
	{
		return new ParserState.GroupCursor(owner);
	}

	/**
	 * The attribute begins in this part of the token.
	 */
	boolean isFirst()
	{
		return (entry().flags & 8) != 0;
	}

	/**
	 * The attribute ends in this part of the token.
	 */
	boolean isLast()
	{
		return (entry().flags & 32) != 0;
	}

	boolean hasName()
	{
		return !entry().nameSpan.isEmpty();
	}

	boolean hasValue()
	{
		return !entry().valueSpan.isEmpty();
	}

	short getFlags()
	{
		return entry().flags;
	}

	void setFlags(short flags)
	{
		entry().flags = flags;
	}

	public void copyTo(BlockCursor other)
	{
		other.owner = owner;
	}

	public BlockCursor copy()
	{
		BlockCursor result = new BlockCursor();
		copyTo(result);
		return result;
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object other)
	{
		copyTo((BlockCursor) other);
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof BlockCursor && ObjectUtils.areEqual(((BlockCursor) obj).owner, owner);
	}

	@Override
	public int hashCode()
	{
		return owner == null ? 0 : owner.hashCode();
	}
}
