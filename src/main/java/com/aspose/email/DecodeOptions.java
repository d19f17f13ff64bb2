package com.aspose.email;

import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.IO.DataSource;

/**
 * Writes plain text made of words and spaces to an EscapingTextWriter: spaces are held until the
 * next word, so none trails a line, and with wrapping on, a line is broken at a space before it
 * passes wrapColumn. With flowed on, the space before such a break is kept (format=flowed, RFC
 * 3676), so a reader can join the lines again. A link's address follows its text in angle
 * brackets unless the text is the address itself.
 */
class DecodeOptions implements IDisposable
{
	private EscapingTextWriter output;
	private final boolean wrap;
	private final boolean flowed;
	private final int wrapColumn;
	private final int maxLineLength;
	private final boolean keepNonBreakingSpaces;
	private final boolean preserveSpaces;
	private final StringBuilder line = new StringBuilder();
	private int pendingSpaces;
	private String linkTarget;

	DecodeOptions(EscapingTextWriter output, boolean wrap, boolean flowed, int wrapColumn, int maxLineLength,
			IStringMatcher imageFilter, boolean keepNonBreakingSpaces, boolean preserveSpaces, boolean unused,
			DataSource trace)
	{
		this.output = output;
		this.wrap = wrap;
		this.flowed = flowed;
		this.wrapColumn = wrapColumn;
		this.maxLineLength = maxLineLength;
		this.keepNonBreakingSpaces = keepNonBreakingSpaces;
		this.preserveSpaces = preserveSpaces;
	}

	void beginDocument()
	{
		line.setLength(0);
		pendingSpaces = 0;
	}

	/**
	 * Adds a word; flag is the encoding flag of the run the word came from.
	 */
	void addText(char[] buffer, int index, int count, byte flag)
	{
		if (count == 0)
			return;
		if (wrap && line.length() != 0 && line.indexOf("\u0000") != 0
				&& line.length() + pendingSpaces + count > wrapColumn)
			breakLine(true);
		else
			writePendingSpaces();
		line.append(buffer, index, count);
		if (!wrap && line.length() >= maxLineLength)
			flushLine();
	}

	void addSpaces(int count)
	{
		pendingSpaces += count;
	}

	void writeSpaces(int count)
	{
		addSpaces(count);
	}

	void addNonBreakingSpaces(int count)
	{
		writePendingSpaces();
		for (int i = 0; i < count; i++)
			line.append(keepNonBreakingSpaces ? '\u00A0' : ' ');
	}

	/**
	 * Writes the spaces still held, which the end of a line would otherwise drop.
	 */
	void flushPending()
	{
		writePendingSpaces();
		flushLine();
	}

	void writeLineBreak()
	{
		if (preserveSpaces)
			writePendingSpaces();
		pendingSpaces = 0;
		flushLine();
		if (line.indexOf("\u0000") >= 0)
			line.append("\r\n");
		else
			output.writeString("\r\n");
	}

	/**
	 * Breaks the line only when something was written on it.
	 */
	void endLineIfNeeded()
	{
		if (line.length() != 0)
			writeLineBreak();
	}

	/**
	 * An image shows as its alternative text in brackets, or as [image] without one.
	 */
	void writeImage(String source, String alternative, String width, String height)
	{
		String text = alternative != null && alternative.length() != 0 ? alternative : "image";
		char[] chars = ("[" + text + "]").toCharArray();
		addText(chars, 0, chars.length, (byte) 0);
	}

	/**
	 * A character of a symbol field; font tells the symbol font it is in (0 for none).
	 */
	void writeSymbol(char symbol, byte font)
	{
		char[] chars = { symbol };
		addText(chars, 0, 1, font);
	}

	void startLink(String target)
	{
		linkTarget = target;
		writePendingSpaces();
		line.append('\u0000');
	}

	/**
	 * Ends a link whose text differs from its address: the address follows in angle brackets.
	 */
	void endLink()
	{
		int start = line.lastIndexOf("\u0000");
		if (start >= 0)
			line.deleteCharAt(start);
		if (linkTarget != null && linkTarget.length() != 0)
		{
			writePendingSpaces();
			line.append('<').append(linkTarget).append('>');
		}
		linkTarget = null;
	}

	/**
	 * Ends a link whose text is its address, which then stands alone.
	 */
	void endAutoLink()
	{
		int start = line.lastIndexOf("\u0000");
		if (start >= 0)
			line.deleteCharAt(start);
		linkTarget = null;
	}

	void endDocument()
	{
		flushLine();
		output.flushBuffer();
	}

	@Override
	public void dispose()
	{
		if (output != null)
			output.dispose();
		output = null;
	}

	private void writePendingSpaces()
	{
		for (; pendingSpaces > 0; pendingSpaces--)
			line.append(' ');
	}

	private void breakLine(boolean soft)
	{
		if (soft && flowed)
			line.append(' ');
		pendingSpaces = 0;
		flushLine();
		output.writeString("\r\n");
	}

	private void flushLine()
	{
		int marker = line.indexOf("\u0000");
		// text of an open link stays until the link ends
		int count = marker >= 0 ? marker : line.length();
		if (count == 0)
			return;
		output.writeString(line.substring(0, count));
		line.delete(0, count);
	}
}
