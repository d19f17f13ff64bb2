package com.aspose.email;

import java.util.Comparator;

/**
 * Orders property tags as unsigned 32-bit numbers, so by property id and then by type, the order
 * in which property records are kept.
 */
class PropertyTagComparer implements Comparator
{
	private static final PropertyTagComparer instance = new PropertyTagComparer();

	static PropertyTagComparer getInstance()
	{
		return instance;
	}

	@Override
	public int compare(Object a, Object b)
	{
		long x = ((Number)a).longValue() & 0xffffffffL;
		long y = ((Number)b).longValue() & 0xffffffffL;
		return x < y ? -1 : (x > y ? 1 : 0);
	}
}
