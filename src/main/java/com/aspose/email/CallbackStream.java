package com.aspose.email;

import java.util.concurrent.atomic.AtomicInteger;

import com.aspose.email.ms.System.EventArgs;
import com.aspose.email.ms.System.EventHandler;
import com.aspose.email.ms.System.IO.DataSource;

/**
 * Wraps a stream and raises the callback on dispose, passing this wrapper as sender.
 */
class CallbackStream extends StreamWrapper
{
	private EventHandler callback;

	/**
	 * Lets only the first dispose fire the callback, even across threads.
	 */
	private AtomicInteger counter = new AtomicInteger();

	CallbackStream(DataSource stream, EventHandler callback)
		{
			super(stream);
			this.callback = callback;
		}

	// closing is disposing: it notifies the callback too
	@Override
	public void close()
	{
		dispose();
	}

	// notifies the callback only on the first call
	@Override
	public void dispose()
	{
		if (counter.incrementAndGet() == 1)
		{
			if (this.callback != null)
			{
				this.callback.invoke(this, new EventArgs());
			}
		}
	}
}
