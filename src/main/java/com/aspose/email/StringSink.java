package com.aspose.email;

/**
 * Collects written chars into a string.
 */
class StringSink implements ICharSink
{
	private final StringBuilder text = new StringBuilder();

	/**
	 * Empties the sink and makes room for capacity chars.
	 */
	void setCapacity(int capacity)
	{
		text.setLength(0);
		text.ensureCapacity(capacity);
	}

	@Override
	public void writeCodePoint(int codePoint)
	{
		text.appendCodePoint(codePoint);
	}

	@Override
	public void writeChars(char[] chars, int index, int count)
	{
		text.append(chars, index, count);
	}

	@Override
	public boolean isClosed()
	{
		return false;
	}

	@Override
	public String toString()
	{
		return text.toString();
	}
}
