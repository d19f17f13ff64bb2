/*
 * Parses CSS text-align through HtmlTokenWriter.encodeShort, the same call Property23Reader makes
 * for align attributes.
 */
package com.aspose.email;

/**
 * Parses a CSS text-align.
 */
final class Property23ValueHandler implements ValueHandler
{
	@Override
	public Attributes create(CharSegment segment, BaseProcessor processor)
	{
		return HtmlTokenWriter.encodeShort(segment, processor);
	}
}
