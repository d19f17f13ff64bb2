package com.aspose.email;

/**
 * Which valued properties a node or style sets: property id n (from FIRST_ID on) is bit
 * n - FIRST_ID.
 */
class ParaFlags
{
	static final int FIRST_ID = 17;

	private long bits;

	ParaFlags()
	{
	}

	ParaFlags(long bits)
	{
		this.bits = bits;
	}

	void clear()
	{
		bits = 0;
	}

	boolean isEmpty()
	{
		return bits == 0;
	}

	void copyTo(ParaFlags target)
	{
		target.bits = bits;
	}

	boolean get(int id)
	{
		return id >= FIRST_ID && (bits & (1L << (id - FIRST_ID))) != 0;
	}

	void set(int id)
	{
		if (id >= FIRST_ID)
			bits |= 1L << (id - FIRST_ID);
	}

	void unset(int id)
	{
		if (id >= FIRST_ID)
			bits &= ~(1L << (id - FIRST_ID));
	}

	ParaFlags copy()
	{
		return new ParaFlags(bits);
	}

	void or(ParaFlags other)
	{
		bits |= other.bits;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof ParaFlags && ((ParaFlags) other).bits == bits;
	}

	@Override
	public int hashCode()
	{
		return Long.hashCode(bits);
	}
}
