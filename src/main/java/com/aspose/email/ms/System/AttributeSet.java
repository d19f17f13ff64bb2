package com.aspose.email.ms.System;

/**
 * A set of attribute bits, such as the state bits of a compound file directory entry; a value
 * type: copyTo copies it into another instance, and two sets are equal when they hold the same
 * bits.
 */
public final class AttributeSet
{
	private long bits;

	public AttributeSet()
	{
	}

	public void copyTo(AttributeSet destination)
	{
		destination.bits = bits;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof AttributeSet && ((AttributeSet)other).bits == bits;
	}

	@Override
	public int hashCode()
	{
		return (int)(bits ^ (bits >>> 32));
	}
}
