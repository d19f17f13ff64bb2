/*
 * Adapts HtmlTokenWriter.encodeIndexed to ParameterFactory, forwarding the segment and processor
 * unchanged.
 */
package com.aspose.email;

final class CalendarReader implements ParameterFactory
{
	@Override
	public Attributes create(CharSegment segment, BaseProcessor processor)
	{
		return HtmlTokenWriter.encodeIndexed(segment, processor);
	}
}
