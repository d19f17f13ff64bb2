package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;

/**
 * A stream whose release work is done in disposeInternal, called once by close or dispose.
 */
abstract class BaseStream extends DataSource
{
	private boolean disposed;

	/**
	 * A BaseStream keeps its own position, so it can seek unless a subclass says otherwise.
	 */
	@Override
	public boolean canSeek()
	{
		return true;
	}

	/**
	 * Whether setLength may be called: by default when the stream can both seek and write.
	 */
	public boolean canSetLength()
	{
		return canSeek() && canWrite();
	}

	@Override
	protected final void dispose(boolean disposing)
	{
		if (!disposed)
		{
			disposed = true;
			disposeInternal(disposing);
		}
	}

	protected void disposeInternal(boolean disposing)
	{
	}
}
