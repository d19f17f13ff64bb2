package com.aspose.email;

/**
 * Cuts buffered RTF input into runs (RecordHeader) one at a time: groups, control words with
 * their keyword codes and parameters, text bytes, bytes given as \'hh, chars given as \\uN and
 * binary data. A subclass fills the buffer (readInto, commit), takes runs with canRead, hands the
 * bytes of the runs it took on with advance, and sets the code page of the text through emit.
 */
abstract class BaseDecoder
{
	/**
	 * The font size the state starts from, in tenths of half-points (12 pt).
	 */
	static final short defaultFontIndex = 240;

	/**
	 * The run canRead cut last.
	 */
	protected RecordHeader reader = new RecordHeader();
	protected int defaultCodePage;
	protected byte formatKind;
	protected byte depth;
	/**
	 * Set when the last run cut is text that stopped at the end of the bytes read so far.
	 */
	protected boolean flushing;
	protected int encodingKey;
	protected byte encodingFlag;

	private final byte[] data;
	private int offset;
	private int limit;
	private int end;
	private boolean ended;
	private boolean finished;

	private boolean groupStart;
	private int[] skipCounts = new int[16];
	private int groupDepth;
	private int pendingSkip;
	private int binaryLeft;

	BaseDecoder(int bufferSize)
	{
		this(bufferSize, null);
	}

	/**
	 * A decoder for input nested in another one's starts from the other's code page.
	 */
	BaseDecoder(int bufferSize, BaseDecoder parent)
	{
		data = new byte[Math.max(bufferSize, 256)];
		if (parent != null)
		{
			defaultCodePage = parent.defaultCodePage;
			encodingKey = parent.encodingKey;
		}
		skipCounts[0] = 1;
	}

	byte[] getData()
	{
		return data;
	}

	/**
	 * Where the bytes not yet handed on start.
	 */
	int getOffset()
	{
		return offset;
	}

	/**
	 * Where the bytes not yet cut into runs start.
	 */
	int getLimit()
	{
		return limit;
	}

	void advance(int count)
	{
		offset += count;
	}

	boolean hasInput()
	{
		return !ended;
	}

	/**
	 * True once the end-of-input run has been given.
	 */
	boolean isFinished()
	{
		return finished;
	}

	/**
	 * Moves the bytes not yet handed on to the front and gives the free space: its size, and in
	 * slot its start. With mustCommit false, nothing moves while some space is free at the end.
	 */
	int readInto(boolean mustCommit, int[] slot)
	{
		if (offset != 0 && (mustCommit || end == data.length))
		{
			System.arraycopy(data, offset, data, 0, end - offset);
			limit -= offset;
			end -= offset;
			offset = 0;
		}
		slot[0] = end;
		return data.length - end;
	}

	/**
	 * Takes count bytes written at the slot readInto gave; done tells that the input has ended.
	 */
	void commit(int count, boolean done)
	{
		end += count;
		if (done)
			ended = true;
	}

	/**
	 * Drops the runs cut so far and starts cutting again from the first byte not yet handed on, so
	 * that the bytes read while the format was detected are read once more.
	 */
	void discardInput()
	{
		limit = offset;
		finished = false;
		groupStart = false;
		groupDepth = 0;
		skipCounts[0] = 1;
		pendingSkip = binaryLeft = 0;
		flushing = false;
	}

	/**
	 * True when the buffer is full and none of its bytes has been handed on, so that no more input
	 * can be read into it.
	 */
	boolean isBufferFull()
	{
		return offset == 0 && end == data.length;
	}

	/**
	 * Hands on up to count of the bytes read but not yet cut into runs, as they are; 0 when none
	 * are buffered.
	 */
	int takeBytes(byte[] buffer, int index, int count)
	{
		int taken = Math.min(count, end - limit);
		System.arraycopy(data, limit, buffer, index, taken);
		limit += taken;
		offset = limit;
		return taken;
	}

	/**
	 * Makes codePage, with flag, the encoding of the text that follows.
	 */
	void emit(int codePage, byte flag)
	{
		encodingKey = codePage;
		encodingFlag = flag;
	}

	/**
	 * Cuts the next run into reader. False when the bytes read so far hold no complete run, or
	 * after the end-of-input run.
	 */
	boolean canRead()
	{
		if (finished)
			return false;
		flushing = false;
		int p = limit;
		if (binaryLeft > 0)
		{
			if (p == end)
				return endOfData();
			int count = Math.min(Math.min(binaryLeft, end - p), 0xFFFF);
			binaryLeft -= count;
			return cut(0x4000, 0, count, 0, false);
		}
		// line ends carry nothing; before anything but text they join the run that follows
		while (p < end && (data[p] == '\r' || data[p] == '\n'))
			p++;
		if (p == end)
		{
			if (p != limit && ended)
				return cut(0, 0, p - limit, 0, false);
			return endOfData();
		}
		int lead = p - limit;
		switch (data[p])
		{
			case '{':
				if (groupDepth + 1 == skipCounts.length)
					skipCounts = java.util.Arrays.copyOf(skipCounts, skipCounts.length * 2);
				skipCounts[groupDepth + 1] = skipCounts[groupDepth];
				groupDepth++;
				pendingSkip = 0;
				cut(0x2000, 0, lead + 1, 0, false);
				groupStart = true;
				return true;
			case '}':
				if (groupDepth > 0)
					groupDepth--;
				pendingSkip = 0;
				return cut(0x3000, 0, lead + 1, 0, false);
			case '\\':
				return controlWord(p, lead);
			default:
				if (lead != 0)
					return cut(0, 0, lead, 0, false);
				return text(p);
		}
	}

	private boolean endOfData()
	{
		if (!ended)
			return false;
		finished = true;
		reader.set(0x1000, 0, 0, 0, false);
		return true;
	}

	private boolean cut(int kind, int code, int length, int value, boolean first)
	{
		reader.set(kind, code, length, value, first);
		limit += length;
		if (kind != 0)
			groupStart = false;
		return true;
	}

	private boolean text(int p)
	{
		int q = p;
		int max = Math.min(end, p + 0xFFFF);
		while (q < max && data[q] != '\\' && data[q] != '{' && data[q] != '}' && data[q] != '\r' && data[q] != '\n')
			q++;
		if (pendingSkip > 0)
		{
			// the chars after \\uN stand in for it for readers without Unicode
			int skipped = Math.min(pendingSkip, q - p);
			pendingSkip -= skipped;
			return cut(0, 0, skipped, 0, false);
		}
		boolean cutShort = q == end && !ended;
		cut(RecordHeader.TEXT, 0, q - p, 0, false);
		flushing = cutShort;
		return true;
	}

	private boolean controlWord(int p, int lead)
	{
		if (p + 1 >= end)
			return ended ? cut(0, 0, lead + 1, 0, false) : false;
		byte c = data[p + 1];
		if (isLetter(c))
		{
			int q = p + 1;
			while (q < end && q - p <= 32 && isLetter(data[q]))
				q++;
			String word = new String(data, p + 1, q - p - 1, java.nio.charset.StandardCharsets.US_ASCII);
			boolean hasValue = false;
			boolean negative = false;
			long value = 0;
			if (q < end && data[q] == '-')
			{
				negative = true;
				q++;
			}
			while (q < end && data[q] >= '0' && data[q] <= '9' && value < 0x7FFFFFFFL)
			{
				hasValue = true;
				value = value * 10 + (data[q] - '0');
				q++;
			}
			if (q == end && !ended)
				return false;
			if (q < end && data[q] == ' ')
				q++;
			int param = hasValue ? (int) (negative ? -value : value) : 1;
			int length = lead + q - p;
			int code = OpcodeTable.codeOf(word);
			pendingSkip = 0;
			switch (code)
			{
				case OpcodeTable.UNICODE:
					cut(RecordHeader.UNICODE_CHAR, 0, length, param < 0 ? param + 65536 : param, false);
					pendingSkip = skipCounts[groupDepth];
					return true;
				case OpcodeTable.UNICODE_SKIP:
					skipCounts[groupDepth] = Math.max(param, 0);
					break;
				case OpcodeTable.BINARY:
					binaryLeft = Math.max(param, 0);
					break;
			}
			return cut(0x5000, code, length, param, groupStart);
		}
		switch (c)
		{
			case '\'':
			{
				if (p + 3 >= end && !ended)
					return false;
				int value = p + 3 < end ? hexValue(data[p + 2]) * 16 + hexValue(data[p + 3]) : 0;
				if (pendingSkip > 0)
				{
					pendingSkip--;
					return cut(0, 0, lead + Math.min(4, end - p), 0, false);
				}
				return cut(RecordHeader.ESCAPED_BYTE, 0, lead + Math.min(4, end - p), value, false);
			}
			case '\\':
			case '{':
			case '}':
				pendingSkip = 0;
				return cut(RecordHeader.ESCAPED_BYTE, 0, lead + 2, c, false);
			case '~':
				pendingSkip = 0;
				return cut(RecordHeader.UNICODE_CHAR, 0, lead + 2, 0xA0, false);
			case '_':
				pendingSkip = 0;
				return cut(RecordHeader.UNICODE_CHAR, 0, lead + 2, 0x2011, false);
			case '*':
				return cut(0x5000, 1, lead + 2, 1, groupStart);
			case '\r':
			case '\n':
				pendingSkip = 0;
				return cut(0x5000, OpcodeTable.codeOf("par"), lead + 2, 1, groupStart);
			default:
				// \- (optional hyphen) and the other control symbols show nothing
				return cut(0, 0, lead + 2, 0, false);
		}
	}

	private static boolean isLetter(byte c)
	{
		return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
	}

	private static int hexValue(byte c)
	{
		if (c >= '0' && c <= '9')
			return c - '0';
		if (c >= 'a' && c <= 'f')
			return c - 'a' + 10;
		if (c >= 'A' && c <= 'F')
			return c - 'A' + 10;
		return 0;
	}
}
