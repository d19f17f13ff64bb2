/*
 * Turns a byte array split into RecordHeader runs into decoded chars, one buffer-full at a time,
 * and splits those chars into tokens. fillBuffer walks the runs from runIndex up to endRun: runs
 * of other kinds are decoded in place with the decoder for codePage, bytes from consecutive skip
 * runs are gathered by copyRun and decoded together, embedded runs each add one code point, and
 * break runs are stepped over. drainTo, ReadCursor.readChars, emitTokens and scanToken consume the
 * buffer and call fillBuffer when it is empty. The three cursor structs hold only a reference to a
 * ParseNode, so they share and move its one position. setWindow or resetAll, and setEncoding, set
 * up what reading uses.
 */
package com.aspose.email;

import com.aspose.email.ms.System.Buffer;
import com.aspose.email.ms.System.ObjectUtils;
import com.aspose.email.ms.java.Struct;
import com.aspose.email.private_.collections.Dictionary;
import com.aspose.email.private_.text.ByteDecoder;

class ParseNode
{
	/**
	 * Bytes gathered from skip runs, waiting to be decoded; undecoded bytes begin at pendingOffset
	 * and pendingCount of them remain, so copyRun adds new bytes at pendingOffset + pendingCount.
	 */
	private byte[] pendingBytes;
	private int pendingCount;
	private int pendingOffset;
	/**
	 * Decoded chars: charPos is the first unread one and charCount how many remain; each fill
	 * starts writing at index 0.
	 */
	private char[] charBuffer;
	private int charCount;
	private int charPos;
	/**
	 * runIndex is the current run (-1 before the first), runStart the source offset where that run
	 * begins, and runOffset how many of its bytes are already consumed.
	 */
	private int runIndex;
	private int runOffset;
	private int runStart;
	/**
	 * Decoders evicted from codecSlots, keyed by code page, searched before a new decoder is made.
	 */
	private Dictionary codecCache;
	private long tokenFlags;
	private int tokenLength;
	private int tokenStart;
	private int markOffset;
	private int endOffset;
	/**
	 * Four code page and decoder slots; slotIndex is the slot used last.
	 */
	private ParseNode.CodePageEntry[] codecSlots;
	private int slotIndex;
	private int startOffset;
	/**
	 * Index at which reading stops; runs from here on are not read.
	 */
	private int endRun;
	private boolean ignoreSpaces;
	private int codePage;
	/**
	 * Passed along with each text piece; when it is 0, a run of U+00A0 scans as spacing instead of
	 * as text.
	 */
	private byte encodingFlag;
	private byte[] source;
	private RecordHeader[] runs;
	ParseNode(byte[] source, RecordHeader[] records)
	{
		this.source = source;
		runs = records;
	}
	/**
	 * A tag whose low 16 bits are 0x7000 or more gives 7; any other tag is shifted right by 12, so
	 * 0x3ABC gives 3 while 0x9000 gives 7.
	 */
	static int levelOf(int recordTag)
	{
		if ((0xffff & recordTag) >= 0x7000)
		{
			return 7;
		}
		return recordTag >> 12;
	}
	/**
	 * Hands each decoded chunk to the sink, refilling until fillBuffer yields nothing, and returns
	 * the total written; the buffer ends empty with charPos at 0.
	 */
	private int drainTo(ICharSink sink)
	{
		int total = 0;
		while (charCount != 0 || fillBuffer())
		{
			sink.writeChars(charBuffer, charPos, charCount);
			total += charCount;
			charPos = 0;
			charCount = 0;
		}
		return total;
	}
	/**
	 * Reports the rest of the decoded text to the handler piece by piece: printable runs as text,
	 * space runs as a count, U+00A0 runs by encodingFlag and nbspAsSpace, a whitespace control run
	 * as one space, other controls as text. After a piece, ch already holds the char that ended
	 * its scan, so the next piece starts from it without reading it again.
	 */
	private void emitTokens(DecodeOptions handler, boolean nbspAsSpace)
	{
		int start = 0;
		int pos = 0;
		char ch = 0;
		while (true)
		{
			// A refill writes from index 0, so pos and ch are reloaded from charPos.
			if (charCount == 0)
			{
				if (!fillBuffer())
				{
					return;
				}
				pos = charPos;
				ch = charBuffer[pos];
			}
			start = pos;
			// The text scan stops at any char at or below ' ' or at U+00A0, which includes the
			// '\0' placed after the last decoded char.
			if (ch > ' ' && ch != (char)160)
			{
				do
				{
					ch = charBuffer[++pos];
				}
				while (ch > ' ' && ch != (char)160);
				handler.addText(charBuffer, start, pos - start, encodingFlag);
			}
			else if (ch == (char)0)
			{
				// pos is already at start
			}
			else if (ch == ' ')
			{
				do
				{
					ch = charBuffer[++pos];
				}
				while (ch == ' ');
				handler.addSpaces(pos - start);
			}
			else if (ch == (char)160)
			{
				// With encodingFlag 0 a U+00A0 run is spacing; otherwise it starts a text piece
				// running up to the next char at or below ' '.
				if (encodingFlag == 0)
				{
					do
					{
						ch = charBuffer[++pos];
					}
					while (ch == (char)160);
					if (nbspAsSpace)
					{
						handler.addSpaces(pos - start);
					}
					else
					{
						handler.addNonBreakingSpaces(pos - start);
					}
				}
				else
				{
					do
					{
						ch = charBuffer[++pos];
					}
					while (ch > ' ');
					handler.addText(charBuffer, start, pos - start, encodingFlag);
				}
			}
			else
			{
				switch (ch)
				{
				case '\t':
				case '\n':
				case (char)11:
				case '\f':
				case '\r':
					// The whole run, extended over chars that CharClasses calls whitespace other
					// than ' ', counts as a single space whatever its length.
					do
					{
						ch = charBuffer[++pos];
					}
					while (CharClasses.isWhitespace(CharClasses.classify(ch)) && ch != ' ');
					handler.addSpaces(1);
					break;
				default:
					do
					{
						ch = charBuffer[++pos];
					}
					while (CharClasses.isControl(CharClasses.classify(ch)));
					handler.addText(charBuffer, start, pos - start, encodingFlag);
					break;
				}
			}
			// pos - start is the length just reported, so charCount drops by exactly that many
			// chars.
			charPos = pos;
			charCount -= pos - start;
		}
	}
	/**
	 * True at endRun or for a run of kind 0x9000; fillBuffer passes the result as the boundary
	 * argument of decode.
	 */
	private boolean isStopRun(int idx)
	{
		return idx == endRun || runs[idx].getKind() == 0x9000;
	}
	/**
	 * Moves bytes of the current skip run into pendingBytes, which is 256 bytes and made on first
	 * use; returns true once the run is wholly taken, false while bytes are left or the buffer is
	 * full.
	 */
	private boolean copyRun()
	{
		if (pendingBytes == null)
		{
			pendingBytes = new byte[256];
		}
		// A full buffer has to be decoded by fillBuffer before more bytes fit, so nothing is
		// copied.
		if (pendingBytes.length == pendingCount)
		{
			return false;
		}
		switch (runs[runIndex].getKind())
		{
		// Other kinds copy nothing and count as done only if their offset already reached their
		// length.
		default:
			return runOffset == (runs[runIndex].getLength() & 0xffff);
		// A 0x8000 run adds the one byte held in its value, whatever its length, and is done at
		// once.
		case 0x8000:
			pendingBytes[pendingOffset + pendingCount] = (byte)(runs[runIndex].getValue());
			pendingCount += 1;
			return true;
		// Copies as much as fits: a 300-byte run into an empty buffer copies 256, leaves runOffset
		// at 256 and returns false; once those are decoded, a later call copies the other 44.
		case 0x7000:
		{
			int copy = Math.min((runs[runIndex].getLength() & 0xffff) - runOffset,
					pendingBytes.length - pendingCount);
			Buffer.blockCopy(source, runStart + runOffset, pendingBytes,
					pendingOffset + pendingCount, copy);
			pendingCount += copy;
			runOffset += copy;
			return runOffset == (runs[runIndex].getLength() & 0xffff);
		}
		// Each byte of a 0xA000 run becomes a ' ', or is dropped when ignoreSpaces is set;
		// runOffset advances by the same count either way.
		case 0xA000:
		{
			int copy = Math.min((runs[runIndex].getLength() & 0xffff) - runOffset,
					pendingBytes.length - pendingCount);
			if (!ignoreSpaces)
			{
				for (int idx = 0; idx < copy; ++idx)
				{
					pendingBytes[pendingOffset + pendingCount] = (byte)(' ');
					pendingCount += 1;
				}
			}
			runOffset += copy;
			return runOffset == (runs[runIndex].getLength() & 0xffff);
		}
		}
	}

	private boolean isBreakRun()
	{
		return runs[runIndex].isBreak();
	}
	private boolean isSkipRun()
	{
		return runs[runIndex].isSkip();
	}
	private boolean isEmbedRun()
	{
		return runs[runIndex].isEmbedded();
	}
	/**
	 * Refills charBuffer from index 0 and returns whether any char was produced. Each pass first
	 * decodes pending skip-run bytes, then handles the run at runIndex; it returns early when a
	 * decode reports it did not finish, and otherwise goes on until endRun or until fewer than 32
	 * slots are free.
	 */
	private boolean fillBuffer()
	{
		if (charBuffer == null)
		{
			// maxChars is one less than the length, which keeps a slot for the '\0' written at
			// charBuffer[charCount].
			charBuffer = new char[1025];
		}
		int maxChars = charBuffer.length - 1;
		charPos = 0;
		int charsEmitted = 0;
		// No further run is started with fewer than 32 free slots, so each decode call gets at
		// least 32 slots to write into.
		while (maxChars >= 32)
		{
			int bytesUsed;
			int charsUsed;
			boolean completed;
			if (pendingCount == 0 && pendingOffset == 0)
			{
				bytesUsed = 0;
				charsUsed = 0;
				completed = false;
			}
			else
			{
				// bytes collected from skipped runs are decoded first
				ByteDecoder currentCodec = currentCodec();
				boolean boundary = isStopRun(runIndex);
				int[] bytesConsumed = new int[] { 0 };
				int[] charsProduced = new int[] { 0 };
				boolean[] finished = new boolean[] { false };
				currentCodec.decode(pendingBytes,
						pendingOffset, pendingCount, charBuffer, charsEmitted,
						maxChars, boundary, bytesConsumed, charsProduced, finished);
				bytesUsed = bytesConsumed[0];
				charsUsed = charsProduced[0];
				completed = finished[0];
				charsEmitted += charsUsed;
				maxChars -= charsUsed;
				pendingOffset += bytesUsed;
				pendingCount -= bytesUsed;
				// An unfinished decode returns the buffer as it stands; leftover pending bytes
				// stay from pendingOffset for the next fill.
				if (!completed)
				{
					charCount = charsEmitted;
					charBuffer[charCount] = '\0';
					return charsEmitted != 0;
				}
				// With the decode finished, newly gathered bytes are placed from index 0 again.
				pendingOffset = 0;
				if (maxChars < 32)
				{
					charCount = charsEmitted;
					charBuffer[charCount] = '\0';
					return charsEmitted != 0;
				}
			}
			if (runIndex == endRun)
			{
				break;
			}
			// runIndex -1 is the state after resetState; advancing moves to run 0 without adding
			// any length to runStart, and leading break runs are passed the same way.
			if (runIndex == -1 || isBreakRun())
			{
				do
				{
					advanceRun();
				}
				while (runIndex != endRun && isBreakRun());
				if (runIndex == endRun)
				{
					break;
				}
			}

			// Gathers the bytes of this and following skip runs, stepping over break runs, until a
			// run of another kind, a partly copied run or endRun; the loop then restarts so those
			// bytes are decoded first.
			if (isSkipRun())
			{
				do
				{
					if (!isBreakRun() && (!isSkipRun() || !copyRun()))
					{
						break;
					}
					advanceRun();
				}
				while (runIndex != endRun);
				continue;
			}
			// Decodes the rest of the run straight from source, from runStart + runOffset for the
			// run's remaining length.
			if (!isEmbedRun())
			{
				int runBase = runStart + runOffset;
				int runAvail = (0xffff & runs[runIndex].getLength()) - runOffset;
				ByteDecoder currentCodec = currentCodec();
				// The boundary flag is taken from the following run, its index wrapped modulo
				// runs.length.
				boolean boundary = isStopRun((runIndex + 1) % runs.length);
				int[] bytesConsumed = new int[] { bytesUsed };
				int[] charsProduced = new int[] { charsUsed };
				boolean[] finished = new boolean[] { completed };
				currentCodec.decode(source, runBase, runAvail, charBuffer, charsEmitted,
						maxChars, boundary, bytesConsumed, charsProduced, finished);
				int runBytes = bytesConsumed[0];
				int runChars = charsProduced[0];
				boolean runCompleted = finished[0];
				charsEmitted += runChars;
				maxChars -= runChars;
				runOffset += runBytes;
				// An unfinished decode leaves runOffset inside the run, so the next fill resumes
				// after the bytes already consumed.
				if (!runCompleted)
				{
					charCount = charsEmitted;
					charBuffer[charCount] = '\0';
					return charsEmitted != 0;
				}
				// advanceRun adds the finished run's length to runStart.
				advanceRun();
				continue;
			}
			// Embedded runs each add the code point held in their value; break runs among them are
			// stepped over, and the loop ends at the first run of another kind.
			do
			{
				if (!isBreakRun())
				{
					if (!isEmbedRun())
					{
						break;
					}
					int symbolCode = runs[runIndex].getValue();
					// Two free slots are required so a surrogate pair is never split across fills;
					// the run stays current and is written on the next call.
					if (maxChars < 2)
					{
						break;
					}
					// Code points above 0xFFFF take two chars, for example 0x1F600 becomes a high
					// and a low surrogate; smaller values fit in one char.
					if (symbolCode > 65535)
					{
						charBuffer[charsEmitted++] = CharClasses.getHighSurrogate(symbolCode);
						charBuffer[charsEmitted++] = CharClasses.getLowSurrogate(symbolCode);
						maxChars -= 2;
					}
					else
					{
						charBuffer[charsEmitted++] = (char)symbolCode;
						--maxChars;
					}
				}
				advanceRun();
			}
			while (runIndex != endRun);
		}
		// the decoded text is terminated with a '\0' sentinel
		charCount = charsEmitted;
		charBuffer[charCount] = '\0';
		return charsEmitted != 0;
	}

	/**
	 * Finds the decoder for codePage in the four slots first, then in codecCache, and makes a new
	 * one from CodePage only when neither has it.
	 */
	private ByteDecoder currentCodec()
	{
		if (codecSlots == null)
		{
			codecSlots = (CodePageEntry[])ArrayHelper.newArray(CodePageEntry.class, 4 );
			// slotIndex starts at the last slot, so the first decoder added lands in slot 0 after
			// the index wraps.
			slotIndex = codecSlots.length - 1;
		}
		if (codePage == 0)
		{
			// A code page of 0 is read as 1252.
			codePage = 1252;
		}
		if (codecSlots[slotIndex].codePage != codePage)
		{
			for (int i = 0; i < codecSlots.length; i++)
			{
				if (codecSlots[i].codePage == codePage)
				{
					slotIndex = i;
					return codecSlots[slotIndex].codec;
				}
			}
			ByteDecoder codec = null;
			if (codecCache != null && codecCache.containsKey(codePage))
			{
				codec = (ByteDecoder)codecCache.get(codePage);
			}
			if (codec == null)
			{
				// Code page 42 is looked up as 28591; other values go to CodePage unchanged.
				codec = CodePage.getCharsetFor(codePage == 42 ? 28591 : codePage).getDecoder();
			}
			// Slots are replaced in round-robin order, not by least recent use.
			slotIndex = (slotIndex + 1) % codecSlots.length;
			// keep the evicted codec for later reuse
			if (codecSlots[slotIndex].codec != null)
			{
				if (codecCache == null)
				{
					codecCache = new Dictionary();
				}
				if (!codecCache.containsKey(codecSlots[slotIndex].codePage))
				{
					codecCache.put(
							codecSlots[slotIndex].codePage,
							codecSlots[slotIndex].codec);
				}
			}
			codecSlots[slotIndex].codec = codec;
			codecSlots[slotIndex].codePage = codePage;
			return codec;
		}
		return codecSlots[slotIndex].codec;
	}
	/**
	 * Steps to the next run with runOffset 0; runStart grows by the length of the run being left,
	 * read as unsigned 16 bits, so it stays the source offset of the current run, and from -1
	 * nothing is added.
	 */
	private void advanceRun()
	{
		if (runIndex >= 0)
		{
			runStart += 0xffff & runs[runIndex].getLength();
		}
		runOffset = 0;
		++runIndex;
	}

	/**
	 * Scans one token, refilling first if the buffer is empty, and records its start, length and
	 * flags for readInto; returns false when no text is left. The split rules match emitTokens,
	 * but ch is read fresh at charPos on every call.
	 */
	private boolean scanToken()
	{
		if (charCount == 0 && !fillBuffer())
		{
			return false;
		}
		int pos = charPos;
		tokenStart = pos;
		char ch = charBuffer[pos];
		if (ch > ' ' && ch != (char)160)
		{
			tokenFlags = (long)(805306368);
			do
			{
				ch = charBuffer[++pos];
			}
			while (ch > ' ' && ch != (char)160);
		}
		else if (ch == ' ')
		{
			tokenFlags = (long)(134217728);
			do
			{
				pos += 1;
			}
			while (charBuffer[pos] == ' ');
		}
		else if (ch == (char)160)
		{
			// With encodingFlag 0 a U+00A0 run is its own token; otherwise it begins a text token
			// with the same flags as printable text.
			if (encodingFlag == 0)
			{
				tokenFlags = (long)(671088640);
				do
				{
					pos += 1;
				}
				while (charBuffer[pos] == (char)160);
			}
			else
			{
				tokenFlags = (long)(805306368);
				do
				{
					ch = charBuffer[++pos];
				}
				while (ch > ' ' && ch != (char)160);
			}
		}
		else
		{
			switch (ch)
			{
			case '\t':
			case '\n':
			case (char)11:
			case '\f':
			case '\r':
				// A whitespace control char and the CharClasses whitespace after it, ' ' excluded,
				// form one token.
				tokenFlags = (long)(536870912);
				do
				{
					ch = charBuffer[++pos];
				}
				while (CharClasses.isWhitespace(CharClasses.classify(ch)) && ch != ' ');
				break;
			default:
				tokenFlags = (long)(805306368);
				do
				{
					pos += 1;
				}
				while (CharClasses.isControl(CharClasses.classify(charBuffer[pos])));
				break;
			}
		}
		// The token is consumed, but its chars stay in charBuffer from tokenStart until the next
		// refill, which is where readInto points.
		tokenLength = pos - tokenStart;
		charPos = pos;
		charCount -= tokenLength;
		return true;
	}

	/**
	 * Clears the window, the run limit and the code page, then rewinds; until setEncoding is
	 * called, currentCodec then uses 1252.
	 */
	void resetAll()
	{
		markOffset = 0;
		startOffset = 0;
		endOffset = 0;
		endRun = 0;
		codePage = 0;
		resetState();
	}

	/**
	 * Takes effect at the next currentCodec call; chars already decoded are not redone.
	 */
	void setEncoding(int codePage, byte flag)
	{
		this.codePage = codePage;
		this.encodingFlag = flag;
	}
	/**
	 * startOffset becomes the source offset of run 0 and endRun the index where reading stops; the
	 * state is then rewound to before run 0.
	 */
	void setWindow(int markOffset, int endRun, int startOffset, int endOffset)
	{
		this.markOffset = markOffset;
		this.startOffset = startOffset;
		this.endOffset = endOffset;
		this.endRun = endRun;
		resetState();
	}
	void setIgnoreSpaces(boolean flag)
	{
		ignoreSpaces = flag;
	}
	/**
	 * Drops decoded chars and pending bytes and moves back before run 0; the window, code page and
	 * decoders are kept.
	 */
	void resetState()
	{
		charCount = 0;
		charPos = 0;
		pendingCount = 0;
		pendingOffset = 0;
		runIndex = -1;
		runStart = startOffset;
		runOffset = 0;
		tokenLength = 0;
		tokenStart = 0;
	}
	char[] getBuffer()
	{
		return charBuffer;
	}
	int getRunIndex()
	{
		return runIndex;
	}
	long getTokenFlags()
	{
		return tokenFlags;
	}
	int getTokenLength()
	{
		return tokenLength;
	}
	int getTokenStart()
	{
		return tokenStart;
	}
	int getMarkOffset()
	{
		return markOffset;
	}
	/**
	 * True only when no decoded chars, no pending bytes and no runs before endRun remain.
	 */
	boolean isAtEnd()
	{
		if (charCount == 0 && pendingCount == 0 && runIndex == endRun)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	RunCursor runCursor()
	{
		return new RunCursor(this);
	}
	/**
	 * Holds only the node; copies and equality go by that held node.
	 */
	static class RunCursor extends Struct
	{
		private ParseNode decoder;
		public RunCursor()
		{
		}
		RunCursor(ParseNode decoder)
		{
			this.decoder = decoder;
		}
		private boolean equals(RunCursor other)
		{
			return ObjectUtils.areEqual(other.decoder, decoder);
		}
		@Override
		public Object Clone()
		{
			return copy();
		}
		@Override
		public void CloneTo(Object other)
		{
			copyTo((RunCursor)other);
		}
		ElementCursor asCursor()
		{
			return new ElementCursor(decoder);
		}
		public void copyTo(RunCursor other)
		{
			other.decoder = decoder;
		}
		/**
		 * Moves the shared node on by one run unless it is at endRun, then reports whether it is
		 * still before endRun; every call may move the node.
		 */
		boolean hasMoreRuns()
		{
			if (decoder.runIndex != decoder.endRun)
			{
				decoder.advanceRun();
				if (decoder.runIndex != decoder.endRun)
				{
					return true;
				}
			}
			return false;
		}
		ParseNode.RunCursor self()
		{
			return this;
		}
		@Override
		public Object clone()
		{
			return copy();
		}
		public RunCursor copy()
		{
			RunCursor result = new RunCursor();
			copyTo(result);
			return result;
		}
		@Override
		public boolean equals(Object other)
		{
			if (ObjectUtils.referenceEquals(null, other))
			{
				return false;
			}
			if (ObjectUtils.referenceEquals(this, other))
			{
				return true;
			}
			if (!(other instanceof RunCursor))
			{
				return false;
			}
			return equals((RunCursor)other);
		}
	}

	RecordHeader[] getRuns()
	{
		return runs;
	}
	ReadCursor readCursor()
	{
		return new ReadCursor(this);
	}
	static class ReadCursor extends Struct
	{
		private ParseNode decoder;
		public ReadCursor()
		{
		}
		ReadCursor(ParseNode decoder)
		{
			this.decoder = decoder;
		}
		private boolean equals(ReadCursor other)
		{
			return ObjectUtils.areEqual(other.decoder, decoder);
		}
		@Override
		public Object Clone()
		{
			return copy();
		}
		@Override
		public void CloneTo(Object other)
		{
			copyTo((ReadCursor)other);
		}
		public int drainTo(ICharSink sink)
		{
			return decoder.drainTo(sink);
		}
		/**
		 * Copies up to remaining decoded chars into target from pos, refilling as needed, and
		 * returns how many were copied; a smaller count than asked means the text ran out.
		 */
		public int readChars(char[] target, int pos, int remaining)
		{
			int start = pos;
			if (!decoder.isAtEnd())
			{
				do
				{
					if (decoder.charCount != 0)
					{
						int take = Math.min(remaining, decoder.charCount);
						// blockCopy is given byte offsets and counts, two per char, so the char
						// values are doubled.
						Buffer.blockCopy(decoder.charBuffer, (decoder.charPos * 2), target, (pos * 2), (take * 2));
						pos += take;
						remaining -= take;
						decoder.charPos += take;
						decoder.charCount -= take;
						if (remaining == 0)
						{
							break;
						}
					}
				}
				while (decoder.fillBuffer());
			}
			return pos - start;
		}
		public void reset()
		{
			decoder.resetState();
		}
		public void copyTo(ReadCursor other)
		{
			other.decoder = decoder;
		}
		public ReadCursor copy()
		{
			ReadCursor result = new ReadCursor();
			copyTo(result);
			return result;
		}
		@Override
		public Object clone()
		{
			return copy();
		}
		@Override
		public boolean equals(Object other)
		{
			if (ObjectUtils.referenceEquals(null, other))
			{
				return false;
			}
			if (ObjectUtils.referenceEquals(this, other))
			{
				return true;
			}
			if (!(other instanceof ReadCursor))
			{
				return false;
			}
			return equals((ReadCursor)other);
		}
	}

	TokenCursor tokenCursor()
	{
		return new TokenCursor(this);
	}
	static class TokenCursor extends Struct
	{
		private ParseNode decoder;
		public TokenCursor()
		{
		}
		TokenCursor(ParseNode decoder)
		{
			this.decoder = decoder;
		}
		private boolean equals(TokenCursor other)
		{
			return ObjectUtils.areEqual(other.decoder, decoder);
		}
		@Override
		public Object Clone()
		{
			return copy();
		}
		@Override
		public void CloneTo(Object other)
		{
			copyTo((TokenCursor)other);
		}
		public RunCursor createScanner()
		{
			return new RunCursor(decoder);
		}
		public void copyTo(TokenCursor other)
		{
			other.decoder = decoder;
		}
		public void emitTokens(DecodeOptions handler, boolean nbspAsSpace)
		{
			decoder.emitTokens(handler, nbspAsSpace);
		}
		public boolean nextToken()
		{
			return decoder.scanToken();
		}
		/**
		 * The node whose scanned token readInto gives.
		 */
		ParseNode tokens()
		{
			return decoder;
		}
		public void reset()
		{
			decoder.resetState();
		}
		@Override
		public Object clone()
		{
			return copy();
		}
		public TokenCursor copy()
		{
			TokenCursor result = new TokenCursor();
			copyTo(result);
			return result;
		}
		@Override
		public boolean equals(Object other)
		{
			if (ObjectUtils.referenceEquals(null, other))
			{
				return false;
			}
			if (ObjectUtils.referenceEquals(this, other))
			{
				return true;
			}
			if (!(other instanceof TokenCursor))
			{
				return false;
			}
			return equals((TokenCursor)other);
		}
	}

	/**
	 * Gives the token scanToken last scanned: its flags and its characters in the buffer.
	 */
	void readInto(RtfEvent event)
	{
		event.set(tokenFlags, charBuffer, tokenStart, tokenLength);
	}

	byte getEncodingByte()
	{
		return encodingFlag;
	}

	/**
	 * One slot of the decoder ring that currentCodec searches: a code page and its decoder.
	 */
	private static class CodePageEntry extends Struct
	{
		int codePage;

		ByteDecoder codec;
		public CodePageEntry()
		{
		}
		private boolean equals(CodePageEntry other)
		{
			return other.codePage == codePage && ObjectUtils.areEqual(other.codec, codec);
		}
		@Override
		public Object Clone()
		{
			return copy();
		}
		@Override
		public void CloneTo(Object other)
		{
			copyTo((CodePageEntry)other);
		}
		public CodePageEntry copy()
		{
			CodePageEntry result = new CodePageEntry();
			copyTo(result);
			return result;
		}
		public void copyTo(CodePageEntry other)
		{
			other.codePage = codePage;
			other.codec = codec;
		}
		@Override
		public Object clone()
		{
			return copy();
		}
		@Override
		public boolean equals(Object other)
		{
			if (ObjectUtils.referenceEquals(null, other))
			{
				return false;
			}
			if (ObjectUtils.referenceEquals(this, other))
			{
				return true;
			}
			if (!(other instanceof CodePageEntry))
			{
				return false;
			}
			return equals((CodePageEntry)other);
		}
	}

}
