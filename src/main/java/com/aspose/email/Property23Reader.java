/*
 * Passes an align attribute's text segment and processor straight to HtmlTokenWriter.encodeShort
 * for its attributes.
 */
package com.aspose.email;

/**
 * Reads an align attribute.
 */
final class Property23Reader implements ParameterFactory
{
	@Override
	public Attributes create(CharSegment segment, BaseProcessor processor)
	{
		return HtmlTokenWriter.encodeShort(segment, processor);
	}
}
