/*
 * Holds text as a char array split into runs, each RunEntry packing a kind, flags and a length. A
 * Span selects runs from index up to an exclusive end, with charOffset giving where run index
 * starts in chars, and a Cursor2 tracks a read position inside a range. The text readers such as
 * countChars, copyChars and writeTo pass over runs of kind below 0x80000000 and write a kind
 * 0xC0000000 run's tail value as a code point in place of its chars. Spans and cursors are passed
 * as one-element arrays so methods can update them in place. TokenWalker, TokenIterator and
 * RunCursor apply these methods to the Token's own range and cursor fields, and two private sinks
 * use writeTo to match patterns case-folded, stopping early through isClosed.
 */
package com.aspose.email;

import com.aspose.email.ms.System.Buffer;
import com.aspose.email.ms.System.ObjectUtils;
import com.aspose.email.ms.java.Struct;

class Token
{
    /**
     * Index 0 holds the space and indexes 1 and 2 the CR LF pair that writeToFlagged writes as
     * separators.
     */
    private static char[] whitespace = { ' ', '\r', '\n' };
    /**
     * Created on first use and then shared by every matchesTrimmed, matchesString and readString
     * call on this Token.
     */
    private TrimmedStringMatcher trimMatcher;
    private StringMatcher stringMatcher;
    private StringSink builder;
    int count;
    /**
     * This Token's own range: the walker, iterator and run cursor read and update it in place.
     */
    Span range = new Span();
    byte state;
    /**
     * Read position shared by the walker, iterator and run cursor; reset puts runIndex at -2.
     */
    Cursor2 cursor = new Cursor2();
    /**
     * Each run covers the next getLength chars after the previous run, so a run's start is
     * charOffset plus the lengths of the runs before it in the range.
     */
    char[] chars;
    RunEntry[] runs;

    /**
     * For c up to 0xFFFF returns c itself, above that the high surrogate; lowChar mirrors this
     * with the low surrogate, and callers check getLength first so a one-char value is written
     * once.
     */
    static char highChar(int c)
    {
        if (c <= 65535)
            return (char)c;
        return CharClasses.getHighSurrogate(c);
    }

    static char lowChar(int c)
    {
        if (c <= 65535)
            return (char)c;
        return CharClasses.getLowSurrogate(c);
    }

    /**
     * Number of UTF-16 chars c needs: 1 up to 0xFFFF, 2 above, so 0x10000 gives 2.
     */
    static int getLength(int c)
    {
        if (c <= 65535)
            return 1;
        return 2;
    }

    TokenWalker newWalker()
    {
        return new TokenWalker(this);
    }

    TokenIterator newIterator()
    {
        return new TokenIterator(this);
    }

    byte getState()
    {
        return state;
    }

    /**
     * Counts the chars the range would produce: skipped runs add nothing, a code-point run adds
     * getLength of its tail value, and any other run adds its length. Example: a text run of
     * length 5 followed by a code-point run holding 0x10000 gives 7; an empty range gives 0.
     */
    int countChars(Span[] range)
    {
        Span[] range1 = range;
        int charsBetween = 0;
        int index2 = range1[0].index;
        if (index2 == range1[0].end)
        {
            return 0;
        }
        int start = range1[0].charOffset;
        // Leading low-kind runs are passed before counting; skipRun needs index2 to be a valid
        // run, which the empty check above ensures.
        if ((long) ((runs)[(int) index2].getKind()) < 2147483648L)
        {
            int[] idx_ref = new int[]{ index2 };
            int[] start_ref = new int[]{ start };
            this.skipRun(idx_ref, start_ref, range1[0].end);
            index2 = idx_ref[0];
            start = start_ref[0];
        }
        while (index2 != range1[0].end)
        {
            // a run of kind 0xC0000000 holds a single code point
            charsBetween += (long) (runs)[(int) index2].getKind() == 3221225472L ? getLength(runs[(int) index2].getTailLength()) : runs[(int) index2].getLength();
            // end is tested before runs[index2] is read, so the entry at end is never indexed.
            if (++index2 != range1[0].end && (long) (runs)[(int) index2].getKind() < 2147483648L)
            {
                int[] idx_ref = new int[]{ index2 };
                int[] start_ref = new int[]{ start };
                this.skipRun(idx_ref, start_ref, range1[0].end);
                index2 = idx_ref[0];
                start = start_ref[0];
            }
        }
        return charsBetween;
    }

    /**
     * Copies up to count chars of the range into buffer from offset, starting at the cursor and
     * moving it forward, and returns how many were written. The cursor keeps runIndex, that run's
     * start in chars and charIndex inside it, so repeated calls continue where the last one
     * stopped.
     */
    int copyChars(Span[] range, Cursor2[] cursor, char[] buffer, int offset, int count)
    {
        Span[] range1 = range;
        Cursor2[] cursor1 = cursor;
        int num = cursor1[0].runIndex;
        int charsCopied = offset;
        // A cursor already at end copies nothing and is left unchanged.
        if (num != range1[0].end)
        {
            int runStart = cursor1[0].runStart;
            // A runIndex one before the range start is the position initFrom sets; it moves to the
            // first readable run, and the call returns 0 without touching the cursor when the
            // range holds none.
            if (num == range1[0].index - 1)
            {
                int index2 = num + 1;
                if (index2 != range1[0].end && (long) (runs)[(int) index2].getKind() < 2147483648L)
                {
                    int[] idx_ref = new int[]{ index2 };
                    int[] start_ref = new int[]{ runStart };
                    this.skipRun(idx_ref, start_ref, range1[0].end);
                    index2 = idx_ref[0];
                    runStart = start_ref[0];
                }
                if (index2 == range1[0].end)
                {
                    return 0;
                }
                num = index2;
            }
            // Char offset inside the current run where copying resumes.
            int index3 = cursor1[0].charIndex;
            int charIndex;
            for (; ; )
            {
                if ((long) (runs)[num].getKind() == 3221225472L)
                {
                    int length = getLength(runs[num].getTailLength());
                    // index3 equal to the code point's char count means an earlier call already
                    // wrote it whole.
                    if (index3 != length)
                    {
                        if (length == 1)
                        {
                            buffer[(charsCopied++)] = (char) runs[num].getTailLength();
                            count--;
                        }
                        else if (index3 == 0)
                        {
                            buffer[(charsCopied++)] = highChar(runs[num].getTailLength());
                            if (--count == 0)
                            {
                                // only the first half of the surrogate pair fit
                                charIndex = 1;
                                break;
                            }
                            buffer[(charsCopied++)] = lowChar(runs[num].getTailLength());
                            count--;
                        }
                        else
                        {
                            // index3 is 1: an earlier call stopped after the high surrogate, so
                            // only the low one is left.
                            buffer[(charsCopied++)] = lowChar(runs[num].getTailLength());
                            count--;
                        }
                    }
                }
                else
                {
                    // Takes the smaller of the room left and the chars left in the run; e.g. run
                    // length 10, index3 3, count 4 copies 4 chars and leaves charIndex 7.
                    int length = Math.min(count, runs[num].getLength() - index3);
                    if (length != 0)
                    {
                        // offsets and length are in bytes, two per char
                        Buffer.blockCopy(chars, (runStart + index3) * 2, buffer, charsCopied * 2, length * 2);
                        charsCopied += length;
                        count -= length;
                        charIndex = index3 + length;
                        // Stopping inside a run keeps the cursor on it; a used-up run falls
                        // through to the next one.
                        if (charIndex != runs[num].getLength())
                        {
                            break;
                        }
                    }
                }
                // runStart moves by the stored length of every run, code-point runs included,
                // keeping it aligned with chars.
                runStart += runs[num].getLength();
                num++;
                if (num != range1[0].end && (long) (runs)[num].getKind() < 2147483648L)
                {
                    int[] nextIndex_ref = new int[]{ num };
                    int[] runStart_ref = new int[]{ runStart };
                    this.skipRun(nextIndex_ref, runStart_ref, range1[0].end);
                    num = nextIndex_ref[0];
                    runStart = runStart_ref[0];
                }
                // Reaching the end or filling count leaves charIndex 0 on the next run, so a later
                // call starts that run from its beginning.
                if (num == range1[0].end || count == 0)
                {
                    charIndex = 0;
                    break;
                }
                index3 = 0;
            }
            cursor1[0].runIndex = num;
            cursor1[0].runStart = runStart;
            cursor1[0].charIndex = charIndex;
        }
        // The count written, not the end position in buffer.
        return charsCopied - offset;
    }

    /**
     * Copies from the cursor's current run only, never moving to another run, and returns 0 once
     * that run is used up, so the caller advances the cursor itself. A code point needing two
     * chars is split as in copyChars: with count 1 only the high surrogate is written and
     * charIndex becomes 1.
     */
    int copyCharsAt(Cursor2[] cursor, char[] buffer, int offset, int count)
    {
        int nextIndex2 = cursor[0].runIndex;
        int charsCopied;
        if ((long) (runs)[(int) nextIndex2].getKind() == 3221225472L)
        {
            int length2 = getLength(runs[(int) nextIndex2].getTailLength());
            if (cursor[0].charIndex == length2)
            {
                charsCopied = 0;
            }
            else if (length2 == 1)
            {
                buffer[offset] = (char) runs[(int) nextIndex2].getTailLength();
                charsCopied = 1;
                cursor[0].charIndex++;
            }
            else if (cursor[0].charIndex == 0)
            {
                buffer[(offset++)] = highChar(runs[(int) nextIndex2].getTailLength());
                cursor[0].charIndex++;
                if (count - 1 == 0)
                    charsCopied = 1;
                else
                {
                    buffer[offset] = lowChar(runs[(int) nextIndex2].getTailLength());
                    cursor[0].charIndex++;
                    charsCopied = 2;
                }
            }
            else
            {
                buffer[offset] = lowChar(runs[(int) nextIndex2].getTailLength());
                cursor[0].charIndex++;
                charsCopied = 1;
            }
        }
        else
        {
            // Text runs copy at most count chars from runStart + charIndex; e.g. length 6,
            // charIndex 4, count 5 copies 2.
            charsCopied = Math.min(count, runs[(int) nextIndex2].getLength() - cursor[0].charIndex);
            if (charsCopied != 0)
            {
                {
                    Buffer.blockCopy(chars, (cursor[0].runStart + cursor[0].charIndex) * 2, buffer, offset * 2, charsCopied * 2);
                }
                cursor[0].charIndex += charsCopied;
            }
        }
        return charsCopied;
    }

    /**
     * Returns the range's text: a range of one run of kind 0x80000000 is built straight from
     * chars, an empty or char-less range gives an empty string, and anything else is written into
     * the reused StringSink sized by capacity.
     */
    String readString(Span[] range, int capacity)
    {
        Span[] range1 = range;
        int index2 = range1[0].index;
        int start = range1[0].charOffset;
        if (index2 == range1[0].end)
        {
            return "";
        }
        if (index2 + 1 == range1[0].end && (long) (runs)[(int) index2].getKind() == 2147483648L)
        {
            return new String(chars, start, runs[(int) index2].getLength());
        }
        // countChars runs first so a range holding only skipped runs returns without touching the
        // builder.
        if (countChars(range) == 0)
        {
            return "";
        }
        if (builder == null)
        {
            builder = new StringSink();
        }
        builder.setCapacity(capacity);
        {
            writeTo(range, builder);
        }
        return builder.toString();
    }

    /**
     * Moves nextIndex past the current run and every following run of kind below 0x80000000,
     * adding each passed length to runStart so it stays the chars position of nextIndex. It always
     * steps at least once, so nextIndex must be a valid run on entry, and it stops at end.
     */
    void skipRun(int[] nextIndex, int[] runStart, int end)
    {
        do
        {
            runStart[0] += runs[nextIndex[0]].getLength();
            nextIndex[0]++;
        } while (nextIndex[0] != end && (long) (runs)[nextIndex[0]].getKind() < 2147483648L);
    }

    /**
     * Streams the range into sink, code-point runs through writeCodePoint and other readable runs
     * as chars, passing runs below 0x80000000. isClosed is checked before each run so a sink can
     * end the walk once it has decided; the range itself is not changed.
     */
    void writeTo(Span[] range, ICharSink sink)
    {
        Span[] range1 = range;
        int index2 = range1[0].index;
        if (index2 == range1[0].end)
        {
            return;
        }
        int start = range1[0].charOffset;
        // Same one-run fast path that readString and isSingleChar test.
        if (index2 + 1 == range1[0].end && (long) (runs)[index2].getKind() == 2147483648L)
        {
            sink.writeChars(chars, start, runs[index2].getLength());
        }
        else
        {
            if ((long) (runs)[index2].getKind() < 2147483648L)
            {
                int[] idx_ref = new int[]{ index2 };
                int[] start_ref = new int[]{ start };
                this.skipRun(idx_ref, start_ref, range1[0].end);
                index2 = idx_ref[0];
                start = start_ref[0];
            }
            while (index2 != range1[0].end && !sink.isClosed())
            {
                if ((long) (runs)[index2].getKind() == 3221225472L)
                {
                    sink.writeCodePoint(runs[index2].getTailLength());
                }
                else
                {
                    sink.writeChars(chars, start, runs[index2].getLength());
                }
                // start advances for every run, written or not, so it stays the chars position of
                // index2.
                start += runs[index2].getLength();
                index2++;
                if (index2 == range1[0].end || (long) (runs)[index2].getKind() >= 2147483648L)
                {
                }
                else
                {
                    int[] idx_ref = new int[]{ index2 };
                    int[] start_ref = new int[]{ start };
                    this.skipRun(idx_ref, start_ref, range1[0].end);
                    index2 = idx_ref[0];
                    start = start_ref[0];
                }
            }

        }
    }

    /**
     * Like writeTo, but runs with flags up to 0x28000000 write nothing and only leave a separator
     * pending in toc[0]; the next run with higher flags writes that separator before its own text.
     * toc[0] lasts between calls, so a separator still pending at the end is written by a later
     * call. Example: a (flags 0x30000000), then flags 0x08000000, then flags 0x10000000, then b
     * (flags 0x30000000) writes a, CR LF, b.
     */
    void writeToFlagged(Span[] range, ICharSink sink, int[] toc)
    {
        Span[] range1 = range;
        int index2 = range1[0].index;
        if (index2 == range1[0].end)
        {
            return;
        }
        int start = range1[0].charOffset;
        if ((long) (runs)[index2].getKind() < 2147483648L)
        {
            int[] idx_ref = new int[]{ index2 };
            int[] start_ref = new int[]{ start };
            this.skipRun(idx_ref, start_ref, range1[0].end);
            index2 = idx_ref[0];
            start = start_ref[0];
        }
        while (index2 != range1[0].end && !sink.isClosed())
        {
            if ((long) runs[(int) index2].getFlags() <= 671088640L)
            {
                // Flags exactly 0x10000000 raise any pending separator to 2; other low flags set 1
                // only when nothing is pending, so a pending 2 is kept.
                if ((long) runs[(int) index2].getFlags() == 268435456L)
                {
                    toc[0] = 2;
                }
                else if (toc[0] == 0)
                {
                    toc[0] = 1;
                }
            }
            else
            {
                // a pending separator is written as CR LF (2) or a space (1)
                if (toc[0] != 0)
                {
                    if (toc[0] == 2)
                    {
                        sink.writeChars(whitespace, 1, 2);
                    }
                    else
                    {
                        sink.writeChars(whitespace, 0, 1);
                    }
                    toc[0] = 0;
                }
                if ((long) runs[(int) index2].getKind() == 3221225472L)
                {
                    sink.writeCodePoint(runs[(int) index2].getTailLength());
                }
                else
                {
                    sink.writeChars(chars, start, runs[(int) index2].getLength());
                }
            }
            start += runs[(int) index2].getLength();
            index2++;
            if (index2 == range1[0].end || (long) runs[(int) index2].getKind() >= 2147483648L)
            {
            }
            else
            {
                int[] idx_ref = new int[]{ index2 };
                int[] start_ref = new int[]{ start };
                this.skipRun(idx_ref, start_ref, range1[0].end);
                index2 = idx_ref[0];
                start = start_ref[0];
            }
        }
    }

    /**
     * Compares chars from at with pattern from patIndex, folding only the chars, so pattern must
     * already be in folded form; a pattern with nothing left gives true.
     */
    boolean matchesAt(int at, String pattern, int patIndex)
    {
        while (patIndex < pattern.length())
        {
            if (CharClasses.foldCase((chars)[at++]) != pattern.charAt(patIndex++))
                return false;
        }
        return true;
    }

    /**
     * True when the range text, ignoring leading and trailing whitespace, equals pattern char for
     * char after folding. The sink closes on the first mismatch or on a non-whitespace char after
     * the whole pattern, which ends writeTo early.
     */
    boolean matchesTrimmed(Span[] range, String pattern)
    {
        if (trimMatcher == null)
        {
            trimMatcher = new TrimmedStringMatcher();
        }
        trimMatcher.setPattern(pattern);
        {
            writeTo(range, trimMatcher);
        }
        return trimMatcher.isMatched();
    }

    /**
     * Moves the cursor to the next run and returns whether it is still inside the range. From the
     * position before the range start, runStart is kept since it already holds the first run's
     * position; otherwise it grows by the left run's length and charIndex returns to 0. skipEmpty
     * passes only runs of kind exactly 0, unlike skipRun which passes every kind below 0x80000000.
     */
    boolean advance(Span[] range, Cursor2[] cursor, boolean skipEmpty)
    {
        int num = cursor[0].runIndex;
        // At end the cursor is left unchanged.
        if (num == range[0].end)
            return false;
        if (num >= range[0].index)
        {
            cursor[0].runStart += runs[num].getLength();
            cursor[0].charIndex = 0;
        }
        num++;
        if (skipEmpty)
        {
            while (num != range[0].end && (long) (runs)[num].getKind() == 0L)
            {
                cursor[0].runStart += runs[num].getLength();
                num++;
            }
        }
        cursor[0].runIndex = num;
        return num != range[0].end;
    }

    /**
     * True only for a range of exactly one run of kind 0x80000000, the case readString and writeTo
     * serve straight from chars.
     */
    boolean isSingleChar(Span[] range)
    {
        return range[0].index + 1 == range[0].end && (long) (runs)[range[0].index].getKind() == 2147483648L;
    }

    /**
     * True when pattern occurs as a contiguous, case-folded sequence anywhere in the range text;
     * the match count lives in the sink between writes, so a match may span runs, and writing
     * stops once it is found.
     */
    boolean matchesString(Span[] range, String pattern)
    {
        if (stringMatcher == null)
        {
            stringMatcher = new StringMatcher();
        }
        stringMatcher.setPattern(pattern);
        {
            writeTo(range, stringMatcher);
        }
        return stringMatcher.isMatched();
    }

    /**
     * True when no run of kind 0x80000000 or above is left in the range; unlike isEmpty, a range
     * holding only lower-kind runs counts as ended.
     */
    boolean isAtEnd(Span[] range)
    {
        int num = range[0].index;
        if (num != range[0].end)
        {
            int runStart = range[0].charOffset;
            if ((long) (runs)[num].getKind() < 2147483648L)
            {
                int[] nextIndex_ref = new int[]{ num };
                int[] runStart_ref = new int[]{ runStart };
                this.skipRun(nextIndex_ref, runStart_ref, range[0].end);
                num = nextIndex_ref[0];
                runStart = runStart_ref[0];
            }
            if (num != range[0].end)
                return false;
        }
        return true;
    }

    /**
     * True when every run of kind 0x80000000 or above in the range has flags at most 0x20000000;
     * an empty range, or one of only lower-kind runs, gives true.
     */
    boolean isPlainText(Span[] range)
    {
        int index2 = range[0].index;
        if (index2 != range[0].end)
        {
            int start = range[0].charOffset;
            if ((long) (runs)[index2].getKind() < 2147483648L)
            {
                int[] idx_ref = new int[]{ index2 };
                int[] start_ref = new int[]{ start };
                this.skipRun(idx_ref, start_ref, range[0].end);
                index2 = idx_ref[0];
                start = start_ref[0];
            }
            while (index2 != range[0].end)
            {
                if ((long) runs[(int) index2].getFlags() > 536870912L)
                    return false;
                index2++;
                if (index2 == range[0].end || (long) (runs)[index2].getKind() >= 2147483648L)
                {
                }
                else
                {
                    int[] idx_ref = new int[]{ index2 };
                    int[] start_ref = new int[]{ start };
                    this.skipRun(idx_ref, start_ref, range[0].end);
                    index2 = idx_ref[0];
                    start = start_ref[0];
                }
            }
        }
        return true;
    }

    /**
     * Moves the range start past leading whitespace. Whitespace runs are passed by moving index;
     * in a text run the first non-whitespace char becomes charOffset and the run's stored length
     * is cut in place in runs. Example: a run of length 4 at offset 10 holding two spaces then ab
     * becomes length 2 with charOffset 12. A code point above 0xFFFF ends trimming, and a range of
     * only whitespace ends up empty.
     */
    void trimLeading(Span[] range)
    {
        Span[] range1 = range;
        int index2 = range1[0].index;
        if (index2 == range1[0].end)
        {
            return;
        }
        int offset = range1[0].charOffset;
        if ((long) (runs)[index2].getKind() < 2147483648L)
        {
            int[] idx_ref = new int[]{ index2 };
            int[] start_ref = new int[]{ offset };
            this.skipRun(idx_ref, start_ref, range1[0].end);
            index2 = idx_ref[0];
            offset = start_ref[0];
        }
        if (index2 == range1[0].end)
        {
            return;
        }
        do
        {
            if ((long) (runs)[index2].getKind() == 3221225472L)
            {
                if (runs[index2].getTailLength() > 65535 || !CharClasses.isWhitespace(CharClasses.classify((char) runs[index2].getTailLength())))
                {
                    range1[0].index = index2;
                    range1[0].charOffset = offset;
                    return;
                }
            }
            else
            {
                int c = offset;
                while (c < runs[index2].getLength() + offset && CharClasses.isWhitespace(CharClasses.classify(chars[c])))
                    c++;
                if (c < runs[index2].getLength() + offset)
                {
                    // shorten the run by the skipped leading characters
                    runs[index2].setLength(runs[index2].getLength() - (c - offset));
                    range1[0].index = index2;
                    range1[0].charOffset = c;
                    return;
                }
            }
            offset += runs[index2].getLength();
            index2++;
            if (index2 == range1[0].end || (long) (runs)[index2].getKind() >= 2147483648L)
            {
            }
            else
            {
                int[] idx_ref = new int[]{ index2 };
                int[] start_ref = new int[]{ offset };
                this.skipRun(idx_ref, start_ref, range1[0].end);
                index2 = idx_ref[0];
                offset = start_ref[0];
            }
        }
        while (index2 != range1[0].end);
        // Every run was whitespace: index now equals end and charOffset sits after them.
        range1[0].index = index2;
        range1[0].charOffset = offset;
    }

    /**
     * -2 lies below every run index, so RunCursor.hasCurrent is false after a reset.
     */
    void reset()
    {
        state = 0;
        count = 0;
        range.reset();
        cursor.reset();
    }

    int getCount()
    {
        return count;
    }

    /**
     * Compares run indices only; isAtEnd is the check that also treats lower-kind runs as nothing.
     */
    boolean isEmpty()
    {
        return range.end == range.index;
    }

    boolean isPlain()
    {
        return isPlainText(new Span[]{ range });
    }

    RunCursor newCursor()
    {
        return new RunCursor(this);
    }

    /**
     * Sink that looks for pattern as a substring of everything written to it, folding each input
     * char but not the pattern; its state lasts across writes until setPattern clears it.
     */
    private static class StringMatcher implements ICharSink
    {
        private String pattern;
        private int matchCount;
        private boolean matched;

        void setPattern(String pattern)
        {
            this.pattern = pattern;
            this.matchCount = 0;
            this.matched = false;
        }

        /**
         * Closes once matched so writeTo stops feeding input.
         */
        @Override
        public boolean isClosed()
        {
            return this.matched;
        }

        /**
         * After a partial match a mismatch drops the count to 0 and the same char is tried again
         * as a new start; with no partial match the char is passed. Example: pattern ab on input
         * aab goes to count 1, back to 0, to 1 again, then 2, so matched is set.
         */
        @Override
        public void writeChars(char[] buf, int start, int len)
        {
            int end = start + len;
            while (start < end && this.matchCount < this.pattern.length())
            {
                if (CharClasses.foldCase((buf)[start]) == this.pattern.charAt(this.matchCount))
                {
                    start++;
                    this.matchCount++;
                }
                else if (this.matchCount != 0)
                    this.matchCount = 0;
                else
                    start++;
            }
            if (this.matchCount == this.pattern.length())
                this.matched = true;
        }

        boolean isMatched()
        {
            return this.matched;
        }

        /**
         * A code point needing two chars never equals a pattern char, so it resets the count; a
         * mismatching char that starts the pattern starts a new match.
         */
        @Override
        public void writeCodePoint(int c)
        {
            if (Token.getLength(c) == 1 && this.pattern.charAt(this.matchCount) == CharClasses.foldCase((char) c))
            {
                this.matchCount++;
                if (this.matchCount == this.pattern.length())
                    this.matched = true;
            }
            else
                this.matchCount = Token.getLength(c) == 1 && this.pattern.charAt(0) == CharClasses.foldCase((char) c) ? 1 : 0;
        }

    }

    /**
     * Sink that checks whether everything written equals pattern apart from leading and trailing
     * whitespace: whitespace is passed before the first matched char, compared like any char while
     * matching, and allowed only as trailing text once the whole pattern has matched.
     */
    private static class TrimmedStringMatcher implements ICharSink
    {
        private String pattern;
        private int matchCount;
        private boolean matched;

        void setPattern(String pattern)
        {
            this.pattern = pattern;
            this.matchCount = 0;
            this.matched = false;
        }

        /**
         * Closes as soon as the result is a failure, letting writeTo stop early; a full match does
         * not close it, because trailing text must still be checked.
         */
        @Override
        public boolean isClosed()
        {
            return this.matched;
        }

        @Override
        public void writeChars(char[] buf, int start, int len)
        {
            int end = start + len;
            while (start < end)
            {
                if (this.matchCount == 0)
                {
                    if (CharClasses.isWhitespace(CharClasses.classify((buf)[start])))
                    {
                        start++;
                        continue;
                    }
                }
                else if (this.matchCount == this.pattern.length())
                {
                    if (!CharClasses.isWhitespace(CharClasses.classify((buf)[start])))
                    {
                        this.matched = true;
                        return;
                    }
                    start++;
                    continue;
                }
                if (CharClasses.foldCase((buf)[start]) != this.pattern.charAt(this.matchCount))
                {
                    this.matched = true;
                    return;
                }
                start++;
                this.matchCount++;
            }
        }

        // "matched" is set on a mismatch here, so a match needs it unset
        boolean isMatched()
        {
            return !this.matched && this.matchCount == this.pattern.length();
        }

        /**
         * Follows writeChars for one-char code points; any code point needing two chars fails the
         * match.
         */
        @Override
        public void writeCodePoint(int c)
        {
            if (Token.getLength(c) == 1)
            {
                if (this.matchCount == 0)
                {
                    if (CharClasses.isWhitespace(CharClasses.classify((char) c)))
                        return;
                }
                else if (this.matchCount == this.pattern.length())
                {
                    if (!CharClasses.isWhitespace(CharClasses.classify((char) c)))
                        this.matched = true;
                    return;
                }
                if (this.pattern.charAt(this.matchCount) == CharClasses.foldCase((char) c))
                {
                    this.matchCount++;
                    return;
                }
            }
            this.matched = true;
        }

    }

    /**
     * Runs Token operations on the owner's range field, wrapping it in a one-element array and
     * copying the result back.
     */
    static class TokenWalker extends Struct
    {

        private Token owner;

        TokenWalker(Token owner)
        {
            this.owner = owner;
        }

        /**
         * Puts the owner's cursor just before its range start, the state copyChars and advance
         * treat as a fresh walk.
         */
        void syncCursor()
        {
            owner.cursor.initFrom(owner.range.copy());
        }

        void readInto(ICharSink out)
        {
            Span[] range = new Span[]{ owner.range };
            owner.writeTo(range, out);
            range[0].copyTo(owner.range);
        }

        void readIntoFlagged(ICharSink out, int[] toc)
        {
            Span[] range = new Span[]{ owner.range };
            owner.writeToFlagged(range, out, toc);
            range[0].copyTo(owner.range);
        }

        /**
         * The cursor is resynced after trimming so it does not keep pointing at runs now outside
         * the range.
         */
        void trimLeading()
        {
            Span[] range = new Span[]{ owner.range };
            owner.trimLeading(range);
            range[0].copyTo(owner.range);
            syncCursor();
        }

        public TokenWalker()
        {
        }

        @Override
        public Object Clone()
        {
            return this.copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            this.copyTo((TokenWalker) target);
        }

        /**
         * Copies share the same owner Token and so act on one range and cursor.
         */
        public void copyTo(TokenWalker target)
        {
            target.owner = this.owner;
        }

        public TokenWalker copy()
        {
            TokenWalker target = new TokenWalker();
            this.copyTo(target);
            return target;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (ObjectUtils.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectUtils.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof TokenWalker))
            {
                return false;
            }
            return this.sameOwner((TokenWalker) obj);
        }

        @Override
        public Object clone()
        {
            return this.copy();
        }

        private boolean sameOwner(TokenWalker other)
        {
            return ObjectUtils.areEqual(other.owner, this.owner);
        }
    }

    static class TokenIterator extends Struct
    {

        private Token owner;

        TokenIterator(Token owner)
        {
            this.owner = owner;
        }

        /**
         * Steps the owner's cursor, passing kind-0 runs, until it reaches a run of kind 0x80000000
         * or above or the range end; returns true only when it stops on such a run inside the
         * range.
         */
        boolean advance()
        {
            for (; ; )
            {
                Span[] range = new Span[]{ owner.range };
                Cursor2[] cursor = new Cursor2[]{ owner.cursor };
                boolean eof = !owner.advance(range, cursor, true);
                range[0].copyTo(owner.range);
                cursor[0].copyTo(owner.cursor);
                // eof is tested first so runs is never indexed at end.
                if (eof || (long) owner.runs[owner.cursor.runIndex].getKind() >= 2147483648L)
                {
                    return owner.cursor.runIndex != owner.range.end;
                }
            }
        }

        TokenIterator asIterator()
        {
            return this;
        }

        TokenCursor toTokenRange()
        {
            return new TokenCursor(owner);
        }

        public TokenIterator()
        {
        }

        @Override
        public Object Clone()
        {
            return this.copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            this.copyTo((TokenIterator) target);
        }

        public void copyTo(TokenIterator target)
        {
            target.owner = this.owner;
        }

        public TokenIterator copy()
        {
            TokenIterator target = new TokenIterator();
            this.copyTo(target);
            return target;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (ObjectUtils.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectUtils.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof TokenIterator))
            {
                return false;
            }
            return this.sameOwner((TokenIterator) obj);
        }

        @Override
        public Object clone()
        {
            return this.copy();
        }

        private boolean sameOwner(TokenIterator other)
        {
            return ObjectUtils.areEqual(other.owner, this.owner);
        }
    }

    /**
     * Position inside a range: runIndex is the current run, runStart where it starts in chars, and
     * charIndex the offset inside it, which for a code-point run counts how many of its one or two
     * chars were already written.
     */
    static class Cursor2 extends Struct
    {

        int runIndex;
        int runStart;
        int charIndex;

        public Cursor2()
        {
        }

        void reset()
        {
            this.runIndex = -2;
            this.runStart = 0;
            this.charIndex = 0;
        }

        /**
         * Places the cursor one run before range.index with runStart already at that run's
         * position, the start state advance and copyChars expect.
         */
        void initFrom(Span range)
        {
            this.runIndex = range.index - 1;
            this.runStart = range.charOffset;
            this.charIndex = 0;
        }

        @Override
        public Object Clone()
        {
            return this.copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            this.copyTo((Cursor2) target);
        }

        public void copyTo(Cursor2 target)
        {
            target.runIndex = this.runIndex;
            target.runStart = this.runStart;
            target.charIndex = this.charIndex;
        }

        public Cursor2 copy()
        {
            Cursor2 target = new Cursor2();
            this.copyTo(target);
            return target;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (ObjectUtils.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectUtils.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof Cursor2))
            {
                return false;
            }
            return this.sameCursor((Cursor2) obj);
        }

        @Override
        public Object clone()
        {
            return this.copy();
        }

        private boolean sameCursor(Cursor2 other)
        {
            return other.runIndex == this.runIndex && other.runStart == this.runStart && other.charIndex == this.charIndex;
        }
    }

    /**
     * Selects runs from index up to end, exclusive, with charOffset the chars position where run
     * index starts; empty when index equals end.
     */
    static class Span extends Struct
    {

        int index;
        int end;
        int charOffset;

        public Span()
        {
        }

        /**
         * Makes an empty range at index whose charOffset is offset.
         */
        void set(int index, int offset)
        {
            this.end = index;
            this.index = index;
            this.charOffset = offset;
        }

        boolean isEmpty()
        {
            return this.index == this.end;
        }

        void reset()
        {
            this.charOffset = 0;
            this.end = 0;
            this.index = 0;
        }

        @Override
        public Object Clone()
        {
            return this.copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            this.copyTo((Span) target);
        }

        public void copyTo(Span target)
        {
            target.index = this.index;
            target.end = this.end;
            target.charOffset = this.charOffset;
        }

        public Span copy()
        {
            Span target = new Span();
            this.copyTo(target);
            return target;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (ObjectUtils.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectUtils.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof Span))
            {
                return false;
            }
            return this.sameSpan((Span) obj);
        }

        @Override
        public Object clone()
        {
            return this.copy();
        }

        private boolean sameSpan(Span other)
        {
            return other.index == this.index && other.end == this.end && other.charOffset == this.charOffset;
        }
    }

    /**
     * Exposes the owner's cursor; advance moves it one run at a time, also passing kind-0 runs
     * when skipEmpty is set.
     */
    static class RunCursor extends Struct
    {

        private Token owner;

        RunCursor(Token owner)
        {
            this.owner = owner;
        }

        boolean advance(boolean skipEmpty)
        {
            Span[] range = new Span[]{ owner.range };
            Cursor2[] cursor = new Cursor2[]{ owner.cursor };
            return owner.advance(range, cursor, skipEmpty);
        }

        /**
         * False both before the first advance after initFrom or reset and once the cursor reaches
         * end.
         */
        boolean hasCurrent()
        {
            return owner.cursor.runIndex >= owner.range.index && owner.cursor.runIndex < owner.range.end;
        }

        int getIndex()
        {
            return owner.cursor.runIndex;
        }

        /**
         * Position in chars where the current run starts.
         */
        int getOffset()
        {
            return owner.cursor.runStart;
        }

        TokenCursor toTokenRange()
        {
            return new TokenCursor(owner);
        }

        public RunCursor()
        {
        }

        @Override
        public Object Clone()
        {
            return this.copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            this.copyTo((RunCursor) target);
        }

        public void copyTo(RunCursor target)
        {
            target.owner = this.owner;
        }

        public RunCursor copy()
        {
            RunCursor target = new RunCursor();
            this.copyTo(target);
            return target;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (ObjectUtils.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectUtils.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof RunCursor))
            {
                return false;
            }
            return this.sameOwner((RunCursor) obj);
        }

        @Override
        public Object clone()
        {
            return this.copy();
        }

        private boolean sameOwner(RunCursor other)
        {
            return ObjectUtils.areEqual(other.owner, this.owner);
        }
    }

    /**
     * Packs one run into two longs; each getter masks with 0xFFFFFFFF first, so only the low 32
     * bits of each word are read.
     */
    public static class RunEntry extends Struct
    {
        // kind (top 2 bits), flags and a 24-bit length
        private long data;
        // tail kind (top 8 bits) and a 24-bit value
        private long tailData;

        public RunEntry()
        {
        }

        /**
         * Returns one of 0, 0x40000000, 0x80000000 or 0xC0000000; callers compare with 0x80000000
         * to tell passed-over runs from readable ones.
         */
        long getKind()
        {
            return this.data & 0xFFFFFFFFL & 0xC0000000L;
        }

        /**
         * Keeps kind and flags under mask 0xF8000000 and ORs value in unmasked, so value must fit
         * in 24 bits to leave the flags intact and be read back whole.
         */
        void setLength(int value)
        {
            this.data = value | (this.data & 0xFFFFFFFFL & 0xF8000000L);
        }

        /**
         * ORs the fields unmasked, so kind, flags and tailKind must already sit in their bit
         * positions and both lengths fit 24 bits; e.g. kind 0x80000000, flags 0x30000000, length 5
         * gives data 0xB0000005.
         */
        void set(long kind, long flags, long tailKind, int length, int tailLength)
        {
            this.data = kind | length | flags;
            this.tailData = tailLength | (0xFFFFFFFFL & tailKind);
        }

        /**
         * Returns bits 27 to 29, so values step by 0x08000000 from 0 to 0x38000000.
         */
        long getFlags()
        {
            return this.data & 0xFFFFFFFFL & 0x38000000L;
        }

        int getLength()
        {
            return (int) (this.data & 0xFFFFFFFFL) & 0xFFFFFF;
        }

        long getTailKind()
        {
            return this.tailData & 0xFFFFFFFFL & 0xFF000000L;
        }

        /**
         * For a run of kind 0xC0000000 this is the code point that the copy and write methods
         * emit.
         */
        int getTailLength()
        {
            return (int) (this.tailData & 0xFFFFFFFFL) & 0xFFFFFF;
        }

        /**
         * Copies both packed words into a new entry, so changes to one do not reach the other.
         */
        @Override
        public RunEntry Clone()
        {
            RunEntry target = new RunEntry();
            this.CloneTo(target);
            return target;
        }

        public void CloneTo(RunEntry target)
        {
            target.data = this.data;
            target.tailData = this.tailData;
        }

        @Override
        public void CloneTo(Object target)
        {
            this.CloneTo((RunEntry) target);
        }

        @Override
        public Object clone()
        {
            return Clone();
        }

        @Override
        public boolean equals(Object obj)
        {
            if (ObjectUtils.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectUtils.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof RunEntry))
            {
                return false;
            }
            return this.sameAs((RunEntry) obj);
        }

        private boolean sameAs(RunEntry other)
        {
            return other.data == this.data && other.tailData == this.tailData;
        }

        /**
         * Calls left.equals, so left must not be null.
         */
        public static boolean equals(RunEntry left, RunEntry right)
        {
            return left.equals(right);
        }
    }
}
