package com.aspose.email;

import com.aspose.email.ms.System.IDisposable;

/**
 * Turns HTML into plain text: text runs become words and spaces for a DecodeOptions, block
 * elements and line breaks become line ends, table cells are set apart by a space, and the
 * content of head, script, style and title is left out. Inside pre (or for preformatted input)
 * white space and line ends are kept. A Filter may add a head and a tail text.
 */
class DecodingStream extends AbstractOptionalOperations implements IDisposable
{
	private AbstractNodeSerializer source;
	private DecodeOptions output;
	private Filter filter;
	private final boolean fragment;
	private boolean preformatted;
	private final boolean leaveOpen;
	private boolean started;
	private boolean done;
	private int skipDepth;
	private HtmlElement skipped;
	private int preDepth;
	private final StringSink text = new StringSink();

	/**
	 * A fragment gets no document start and end; preformatted input keeps its white space.
	 * With leaveOpen the output is not disposed with this converter.
	 */
	DecodingStream(AbstractNodeSerializer source, DecodeOptions output, Filter filter, boolean fragment,
			boolean preformatted, boolean leaveOpen)
	{
		this.source = source;
		this.output = output;
		this.filter = filter;
		this.fragment = fragment;
		this.preformatted = preformatted;
		this.leaveOpen = leaveOpen;
	}

	/**
	 * Converts text with the same settings and output from the start.
	 */
	void reload(String html, boolean preformatted)
	{
		((HtmlTokenizer) source).beginDocument(html, !preformatted);
		this.preformatted = preformatted;
		started = false;
		done = false;
		skipDepth = 0;
		preDepth = 0;
	}

	@Override
	public boolean canWrite()
	{
		if (!done)
			discard();
		return done;
	}

	@Override
	public void discard()
	{
		if (done)
			return;
		if (!started)
		{
			started = true;
			if (!fragment)
				output.beginDocument();
			if (filter != null && filter.hasHeader())
				filter.processMessage(true, output);
		}
		byte kind = source.getFlags();
		if (kind == 0)
			return;
		ParserState token = source.createState();
		switch (kind)
		{
			case 1:
				output.flushPending();
				if (filter != null && filter.hasFooter())
					filter.processMessage(false, output);
				if (!fragment)
					output.endDocument();
				done = true;
				break;
			case 2:
				if (skipDepth == 0)
					writeText(token);
				break;
			case 4:
				if (token.isFull())
					onTag(token.getKind(), token.isClass(), token.isGroup());
				break;
		}
	}

	private void onTag(HtmlElement element, boolean end, boolean empty)
	{
		if (skipDepth != 0)
		{
			if (element.equals(skipped))
				skipDepth += end ? -1 : empty ? 0 : 1;
			return;
		}
		if (element.equals(HtmlElement.HEAD) || element.equals(HtmlElement.SCRIPT) || element.equals(HtmlElement.STYLE)
				|| element.equals(HtmlElement.TITLE))
		{
			if (!end && !empty)
			{
				skipped = element;
				skipDepth = 1;
			}
			return;
		}
		if (element.equals(HtmlElement.BR))
		{
			output.writeLineBreak();
			return;
		}
		if (element.equals(HtmlElement.TD) || element.equals(HtmlElement.TH))
		{
			if (end)
				output.addSpaces(1);
			return;
		}
		if (element.equals(HtmlElement.PRE) || element.equals(HtmlElement.LISTING) || element.equals(HtmlElement.XMP)
				|| element.equals(HtmlElement.PLAINTEXT))
			preDepth = Math.max(0, preDepth + (end ? -1 : 1));
		if (Directive.table[HtmlTables.tagInfos[element.getValue()].level & 0xFF].contentRule != Directive.ContentRule.inline
				|| element.equals(HtmlElement.HR))
		{
			output.endLineIfNeeded();
			if (end && (element.equals(HtmlElement.P) || isHeading(element)))
				output.writeLineBreak();
		}
	}

	private static boolean isHeading(HtmlElement element)
	{
		return element.equals(HtmlElement.H1) || element.equals(HtmlElement.H2) || element.equals(HtmlElement.H3)
				|| element.equals(HtmlElement.H4) || element.equals(HtmlElement.H5) || element.equals(HtmlElement.H6);
	}

	private void writeText(ParserState token)
	{
		text.setCapacity(256);
		token.newWalker().readInto(text);
		char[] chars = text.toString().toCharArray();
		boolean keep = preformatted || preDepth != 0;
		int start = 0;
		boolean afterSpace = false;
		for (int i = 0; i <= chars.length; i++)
		{
			char c = i == chars.length ? '\0' : chars[i];
			boolean space = c == ' ' || c == '\t' || c == '\r' || c == '\n' || c == '\f';
			if (space || i == chars.length)
			{
				output.addText(chars, start, i - start, (byte) 0);
				if (keep && c == '\n')
					output.writeLineBreak();
				else if (keep && c == '\t')
					output.addSpaces(8);
				else if (keep && c != '\r' && space)
					output.addSpaces(1);
				else if (!keep && space && (i != start || !afterSpace))
					output.addSpaces(1);
				afterSpace = space;
				start = i + 1;
			}
			else
				afterSpace = false;
		}
	}

	@Override
	public void dispose()
	{
		if (source instanceof IDisposable)
			((IDisposable) source).dispose();
		if (output != null && !leaveOpen)
			output.dispose();
		source = null;
		output = null;
	}
}
