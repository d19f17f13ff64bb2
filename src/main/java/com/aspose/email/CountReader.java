/*
 * Adapts HtmlTokenWriter.encodeEmpty to ParameterFactory, passing both arguments straight through.
 */
package com.aspose.email;

final class CountReader implements ParameterFactory
{
	@Override
	public Attributes create(CharSegment segment, BaseProcessor processor)
	{
		return HtmlTokenWriter.encodeEmpty(segment, processor);
	}
}
