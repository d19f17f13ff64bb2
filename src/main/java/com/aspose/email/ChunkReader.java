package com.aspose.email;

import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.IO.DataSource;

/**
 * Takes the content that RTF carries in encapsulated form (MS-OXRTFEX: the text of \htmltag
 * groups and the text outside \htmlrtf) and writes it, one buffer a step, to a text writer.
 */
class ChunkReader extends AbstractOptionalOperations implements IDisposable
{
	private HtmlInRtfExtractingInput input;
	private EscapingTextWriter output;
	private boolean started;
	private boolean done;

	/**
	 * bufferSize is the size of the extraction buffer. The trace stream and strictMode are not
	 * used: the extraction has no checks to make stricter.
	 */
	ChunkReader(BiffStreamReader source, EscapingTextWriter output, DataSource trace, boolean strictMode, int bufferSize)
	{
		this.input = new HtmlInRtfExtractingInput(source, bufferSize);
		this.output = output;
	}

	/**
	 * Where the extracted text goes; the writer itself by default.
	 */
	protected ICharSink sink()
	{
		return output;
	}

	/**
	 * Called before the first text.
	 */
	protected void begin()
	{
	}

	/**
	 * Called after the last text, before the writer is flushed.
	 */
	protected void end()
	{
	}

	@Override
	public void discard()
	{
		if (done)
			return;
		if (!started)
			begin();
		started = true;
		char[][] data = { null };
		int[] base = { 0 };
		int[] position = { 0 };
		int[] limit = { 0 };
		input.readChars(data, base, position, limit);
		int count = limit[0] - position[0];
		if (count > 0)
		{
			sink().writeChars(data[0], position[0], count);
			input.advance(count);
		}
		else if (input.isFinished())
		{
			end();
			output.flushBuffer();
			done = true;
		}
	}

	@Override
	public boolean canWrite()
	{
		if (!done)
			discard();
		return done;
	}

	@Override
	public void dispose()
	{
		if (input != null)
			input.dispose();
		if (output != null)
			output.dispose();
		input = null;
		output = null;
	}
}
