package com.aspose.email;

/**
 * The simple selector a ParseState's rule position stands on: its element, its class, id or
 * pseudo-class part, and the combinator that links it to the selector before it.
 */
class ListItem extends OwnerView<ParseState, ListItem>
{
	public ListItem()
	{
	}

	ListItem(ParseState state)
	{
		this.owner = state;
	}

	private ParseState.Rule rule()
	{
		return owner.buf3[owner.buf3index];
	}

	/**
	 * A selector the parser closed without a match, to be passed over.
	 */
	boolean isTerminal()
	{
		return rule().isTerminal();
	}

	HtmlElement getKind()
	{
		return rule().kind;
	}

	boolean hasName()
	{
		return !rule().lhsToken.isEmpty();
	}

	/**
	 * The element name text, for names the table does not know.
	 */
	ParseState.ProbeAccessor getNameView()
	{
		return new ParseState.ProbeAccessor(owner);
	}

	boolean hasValue()
	{
		return !rule().rhsToken.isEmpty();
	}

	/**
	 * The class, id or pseudo-class name.
	 */
	ParseState.TextCursor getValueView()
	{
		return new ParseState.TextCursor(owner);
	}

	/**
	 * 0 for a class, 1 for a pseudo-class, 2 for an id.
	 */
	byte getValueKind()
	{
		return rule().flagsA;
	}

	/**
	 * 0 for ',', 1 for a descendant (space), 2 for '+', 3 for '>'.
	 */
	byte getCombinator()
	{
		return rule().flagsB;
	}

	@Override
	protected ListItem create()
	{
		return new ListItem();
	}
}
