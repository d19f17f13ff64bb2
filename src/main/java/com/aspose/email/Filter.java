package com.aspose.email;

import com.aspose.email.ms.System.IDisposable;

/**
 * Puts a head text before a converted document and a tail text after it. Each part is written at
 * most once, the head first; a null text turns its part off. Subclasses write the parts in their
 * output format.
 */
abstract class Filter implements IDisposable
{
	protected String headText;
	protected String tailText;
	/**
	 * How the texts are read: in mode 0 as plain text, otherwise as HTML.
	 */
	protected int mode;
	protected boolean headDone;
	protected boolean tailDone;

	boolean hasHeader()
	{
		return headText != null && !headDone;
	}

	boolean hasFooter()
	{
		return tailText != null && !tailDone;
	}

	int getMode()
	{
		return mode;
	}

	/**
	 * Writes the head (input true) or the tail of a text conversion through options.
	 */
	abstract void processMessage(boolean input, DecodeOptions options);

	/**
	 * Makes both parts due again.
	 */
	void clear()
	{
		headDone = false;
		tailDone = false;
	}

	protected void close(boolean closing)
	{
	}

	@Override
	public void dispose()
	{
		close(true);
	}
}
