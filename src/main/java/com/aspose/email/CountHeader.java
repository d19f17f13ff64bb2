package com.aspose.email;

/**
 * Header of the other heap pages (HNPAGEHDR), 2 bytes: the offset of the page map.
 */
class CountHeader implements IPositionTracker
{
	private int start;

	CountHeader(int start)
	{
		this.start = start;
	}

	@Override
	public int getStart()
	{
		return start;
	}

	@Override
	public void setPosition(int value)
	{
		start = value;
	}

	@Override
	public int getEnd()
	{
		return 2;
	}
}
