/*
 * Adapts HtmlTokenWriter.encodeCode to ParameterFactory, passing both arguments straight through.
 */
package com.aspose.email;

final class UriReader implements ParameterFactory
{
	@Override
	public Attributes create(CharSegment segment, BaseProcessor processor)
	{
		return HtmlTokenWriter.encodeCode(segment, processor);
	}
}
