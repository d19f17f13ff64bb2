/*
 * Adapts HtmlTokenWriter.encodeWithContext to ParameterFactory, forwarding the segment and
 * processor unchanged.
 */
package com.aspose.email;

final class TextReader implements ParameterFactory
{
	@Override
	public Attributes create(CharSegment segment, BaseProcessor processor)
	{
		return HtmlTokenWriter.encodeWithContext(segment, processor);
	}
}
