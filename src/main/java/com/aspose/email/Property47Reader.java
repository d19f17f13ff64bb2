/*
 * Passes a link target attribute's text segment and processor straight to
 * HtmlTokenWriter.encodeRecord for its attributes.
 */
package com.aspose.email;

/**
 * Reads a link's target attribute.
 */
final class Property47Reader implements ParameterFactory
{
	@Override
	public Attributes create(CharSegment segment, BaseProcessor processor)
	{
		return HtmlTokenWriter.encodeRecord(segment, processor);
	}
}
