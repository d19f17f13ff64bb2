package com.aspose.email;

/**
 * The root heap id of a B-tree-on-heap, as its header stores it; the 32-bit value is kept as
 * "ticks".
 */
class DateTimeValue extends BlockId
{
	DateTimeValue(long ticks)
	{
		super(ticks);
	}

	long getTicks()
	{
		return getRaw();
	}
}
