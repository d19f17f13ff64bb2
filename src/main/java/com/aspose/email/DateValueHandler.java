package com.aspose.email;

/**
 * Parses a CSS color (color, background-color).
 */
final class DateValueHandler implements ValueHandler
{
	@Override
	public Attributes create(CharSegment segment, BaseProcessor processor)
	{
		return HtmlTokenWriter.encodeValue(segment, processor);
	}
}
