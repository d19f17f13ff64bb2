/*
 * Parses no fields: parseHeader only calls advance with 7 and the buffer length. getParent returns
 * a new instance.
 */
package com.aspose.email;

class TransformFilter extends MapiPropertyParser
{
	@Override
	public IMapiNode getParent()
	{
		return new TransformFilter();
	}

	@Override
	public void parseHeader(IMapiPropertyHost host, byte[] buff, int[] offsets)
	{
		advance(offsets, 7, buff.length);
	}

	@Override
	public long getSize()
	{
		return 9223372036854774803l;
	}
}
