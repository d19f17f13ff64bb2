/*
 * Adapts HtmlTokenWriter.encodeRaw to ParameterFactory, passing both arguments straight through.
 */
package com.aspose.email;

final class TimeReader implements ParameterFactory
{
	@Override
	public Attributes create(CharSegment segment, BaseProcessor processor)
	{
		return HtmlTokenWriter.encodeRaw(segment, processor);
	}
}
