package com.aspose.email;

import com.aspose.email.ms.System.ObjectUtils;
import com.aspose.email.ms.java.Struct;

/**
 * The run a ParseNode stands on, read as a control word: its keyword code (OpcodeTable) and its
 * parameter. Runs that are not control words have code 0.
 */
class ElementCursor extends Struct
{
	private ParseNode decoder;

	public ElementCursor()
	{
	}

	ElementCursor(ParseNode decoder)
	{
		this.decoder = decoder;
	}

	private RecordHeader run()
	{
		return decoder.getRuns()[decoder.getRunIndex()];
	}

	int getCode()
	{
		RecordHeader run = run();
		return run.getKind() == 0x5000 ? run.getCode() : 0;
	}

	int getValue()
	{
		return run().getValue();
	}

	public void copyTo(ElementCursor other)
	{
		other.decoder = decoder;
	}

	public ElementCursor copy()
	{
		ElementCursor result = new ElementCursor();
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
		copyTo((ElementCursor) other);
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof ElementCursor && ObjectUtils.areEqual(((ElementCursor) obj).decoder, decoder);
	}

	@Override
	public int hashCode()
	{
		return decoder == null ? 0 : decoder.hashCode();
	}
}
