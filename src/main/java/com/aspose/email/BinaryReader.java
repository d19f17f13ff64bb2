/*
 * Adapts HtmlTokenWriter.encodeFlag to ParameterFactory, passing both arguments straight through.
 */
package com.aspose.email;

final class BinaryReader implements ParameterFactory
{
	@Override
	public Attributes create(CharSegment segment, BaseProcessor processor)
	{
		return HtmlTokenWriter.encodeFlag(segment, processor);
	}
}
