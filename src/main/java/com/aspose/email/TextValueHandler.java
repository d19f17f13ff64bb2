package com.aspose.email;

/**
 * Parses a CSS font-family into the font it names first.
 */
final class TextValueHandler implements ValueHandler
{
	@Override
	public Attributes create(CharSegment segment, BaseProcessor processor)
	{
		return HtmlTokenWriter.encodeWithContext(segment, processor);
	}
}
