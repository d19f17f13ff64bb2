package com.aspose.email;

/**
 * Parses a CSS length (margins, indent, width, font-size, ...).
 */
final class GenericValueHandler implements ValueHandler
{
	@Override
	public Attributes create(CharSegment segment, BaseProcessor processor)
	{
		return HtmlTokenWriter.encodeTextRaw(segment, processor);
	}
}
