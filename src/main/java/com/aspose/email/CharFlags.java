package com.aspose.email;

/**
 * The on/off formatting flags of a node or style (bold 2, italic 3, underline 4, ...), two bits
 * per flag id from 1 to LAST_ID: bit 2 * (id - 1) says the flag is defined, the bit above it that
 * it is on.
 */
class CharFlags
{
	static final int LAST_ID = 16;

	private long bits;

	CharFlags()
	{
	}

	CharFlags(long bits)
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

	void copyTo(CharFlags target)
	{
		target.bits = bits;
	}

	/**
	 * The low 32 bits; a free style slot keeps its free-list link here.
	 */
	int getIntValue()
	{
		return (int) bits;
	}

	void setIntValue(int value)
	{
		bits = value & 0xFFFFFFFFL;
	}

	/**
	 * Whether property id is one of these flags rather than a valued property.
	 */
	static boolean isDirect(int id)
	{
		return id > 0 && id <= LAST_ID;
	}

	CharFlags copy()
	{
		return new CharFlags(bits);
	}

	boolean isDefined(int id)
	{
		return (bits & (1L << (2 * id - 2))) != 0;
	}

	boolean isOn(int id)
	{
		return (bits & (1L << (2 * id - 1))) != 0;
	}

	void set(int id, boolean on)
	{
		bits |= 1L << (2 * id - 2);
		if (on)
			bits |= 1L << (2 * id - 1);
		else
			bits &= ~(1L << (2 * id - 1));
	}

	void remove(int id)
	{
		bits &= ~(3L << (2 * id - 2));
	}

	/**
	 * Takes the flags other defines and this one does not.
	 */
	void merge(CharFlags other)
	{
		long undefined = ~((bits & 0x5555555555555555L) * 3);
		bits |= other.bits & undefined;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof CharFlags && ((CharFlags) other).bits == bits;
	}

	@Override
	public int hashCode()
	{
		return Long.hashCode(bits);
	}
}
