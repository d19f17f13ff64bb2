package com.aspose.email;

/**
 * The run a ParseNode stands on, read as a control word: its keyword code (OpcodeTable) and its
 * parameter. Runs that are not control words have code 0.
 */
class ElementCursor extends OwnerView<ParseNode, ElementCursor>
{
	public ElementCursor()
	{
	}

	ElementCursor(ParseNode decoder)
	{
		this.owner = decoder;
	}

	private RecordHeader run()
	{
		return owner.getRuns()[owner.getRunIndex()];
	}

	short getCode()
	{
		RecordHeader run = run();
		return run.getKind() == 0x5000 ? (short) run.getCode() : 0;
	}

	int getValue()
	{
		return run().getValue();
	}

	@Override
	protected ElementCursor create()
	{
		return new ElementCursor();
	}
}
