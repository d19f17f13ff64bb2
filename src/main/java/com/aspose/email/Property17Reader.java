package com.aspose.email;

/**
 * Reads a lang attribute into a language id.
 */
final class Property17Reader implements ParameterFactory
{
	@Override
	public Attributes create(CharSegment segment, BaseProcessor processor)
	{
		return HtmlTokenWriter.encodeBytes(segment, processor);
	}
}
