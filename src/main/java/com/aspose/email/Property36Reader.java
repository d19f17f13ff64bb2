package com.aspose.email;

/**
 * Reads a width or height attribute (pixels or a percentage).
 */
final class Property36Reader implements ParameterFactory
{
	@Override
	public Attributes create(CharSegment segment, BaseProcessor processor)
	{
		return HtmlTokenWriter.encodeTextRaw(segment, processor);
	}
}
