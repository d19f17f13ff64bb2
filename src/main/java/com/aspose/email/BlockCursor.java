package com.aspose.email;

/**
 * The attribute a ParserState's entry position stands on: its name as an element of the name
 * table, views of its name and value text, and whether this part of the token holds its start or
 * its end (an attribute can span several parts of a long tag).
 */
class BlockCursor extends OwnerView<ParserState, BlockCursor>
{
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

	@Override
	protected BlockCursor create()
	{
		return new BlockCursor();
	}
}
