package com.aspose.email;

/**
 * A growing stack of bytes.
 */
class ByteStack
{
	private byte[] items = new byte[16];
	private int count;

	void push(byte value)
	{
		if (count == items.length)
		{
			byte[] grown = new byte[items.length * 2];
			System.arraycopy(items, 0, grown, 0, count);
			items = grown;
		}
		items[count++] = value;
	}

	/**
	 * Takes the top byte off; an empty stack gives 0.
	 */
	byte pop()
	{
		return count == 0 ? 0 : items[--count];
	}

	boolean isEmpty()
	{
		return count == 0;
	}
}
