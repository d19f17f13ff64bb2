package com.aspose.email;

/**
 * An object shared by several owners: each owner but the first calls retain, every owner calls
 * close, and the last close calls dispose.
 */
abstract class DisposableObject
{
	private int references = 1;

	synchronized void retain()
	{
		if (references == 0)
			throw new com.aspose.email.ms.System.ObjectDisposedException(getClass().getName());
		references++;
	}

	void close()
	{
		boolean last;
		synchronized (this)
		{
			last = references > 0 && --references == 0;
		}
		if (last)
			dispose();
	}

	/**
	 * Releases what the object holds; the base holds nothing.
	 */
	protected void dispose()
	{
	}
}
