/*
 * Adapts HtmlTokenWriter.encodeValue to ParameterFactory, passing both arguments straight through.
 */
package com.aspose.email;

final class DateReader implements ParameterFactory
{
	@Override
	public Attributes create(CharSegment segment, BaseProcessor processor)
	{
		return HtmlTokenWriter.encodeValue(segment, processor);
	}
}
