package com.aspose.email;

/**
 * The declaration a ParseState's element position stands on: its property (a row of
 * CssProperties.attributeTable, 0 for a name the table does not know), and its name and value
 * text.
 */
class Opcode extends OwnerView<ParseState, Opcode>
{
	public Opcode()
	{
	}

	Opcode(ParseState state)
	{
		this.owner = state;
	}

	private ParseState.Element element()
	{
		return owner.buf2[owner.buf2index];
	}

	/**
	 * The declaration begins in this part of the style text.
	 */
	boolean isWhole()
	{
		return element().isFlag3();
	}

	/**
	 * A declaration the parser marked to be left out.
	 */
	boolean isIgnored()
	{
		return element().hasTerminalFlag();
	}

	/**
	 * The name is complete, so a ':' follows it.
	 */
	boolean hasColon()
	{
		return element().isMask6();
	}

	int getPropertyId()
	{
		return element().keywordId;
	}

	boolean hasName()
	{
		return !element().op.isEmpty();
	}

	ParseState.ElementAccessor getNameView()
	{
		return new ParseState.ElementAccessor(owner);
	}

	boolean hasValue()
	{
		return !element().valueBuf.isEmpty();
	}

	ParseState.TextMatcher getValueView()
	{
		return new ParseState.TextMatcher(owner);
	}

	@Override
	protected Opcode create()
	{
		return new Opcode();
	}
}
