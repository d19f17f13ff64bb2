/*
 * Builds a ParserState while writing runs, with builder calls moving a numeric state through
 * values such as 20 after beginToken, 21 and 22 while the previous or main span is open, 24 to 27
 * while an entry's name and value are open, and 23 after a group or entry is closed. Each begin
 * call opens a span at range.end and the current position, and the matching close call ends it at
 * range.end, resolving element kinds through lookupKind. finishSegment either closes everything or
 * holds an unfinished entry back from the range, and flush2 then restarts the buffer, moving that
 * entry and its runs to slot 0. advance keeps every stored char offset in step with the inherited
 * position.
 */
package com.aspose.email;

class PatternParser extends RunWriter
{
    /**
     * Distance from the held-back entry's char offset to position, set when finishSegment holds an
     * unfinished entry back.
     */
    protected int gap;
    /**
     * Number of runs belonging to the held-back entry that flush2 moves to the front; reset to 0
     * afterwards.
     */
    protected int pendingLen;
    /**
     * Char offset where the held-back entry starts; advance keeps it shifted, and flush2 uses it
     * as the new range start.
     */
    protected int offset;
    protected ParserState state3;
    /**
     * Maximum number of live entries; stays 0 when maxEntries is 0, and then entries is not
     * allocated here.
     */
    protected int limit;

    PatternParser(char[] chars, int pos, int maxEntries)
    {
        super(new ParserState(), chars, pos);
        // Keeps a typed handle to the same ParserState handed to the base class.
        state3 = (ParserState) super.getToken();

        if (maxEntries != 0)
        {
            limit = maxEntries;
            // Starts with 8 slots; addEntry grows the array up to limit.
            state3.entries = (ParserState.StateEntry[]) ArrayHelper.newArray(ParserState.StateEntry.class, 8);
        }

        state3.kind = HtmlElement.UNKNOWN;
    }

    @Override
    public byte setType(byte value)
    {
        return super.setType(value);
    }

    @Override
    public byte setTypeAndCount(byte value, int count)
    {
        return super.setTypeAndCount(value, count);
    }

    // Scans the table entries of the given type for a name equal to the span's text.
    HtmlElement lookupKind(int len, short arg, Token.Span[] span)
    {
        // Names longer than 14 characters and negative types are not looked up and give UNKNOWN.
        if (len <= 14 && arg >= 0)
        {
            // i is the first tagInfos index for this type; a value of 0 or less skips the search.
            int i = HtmlTables.tagTypes[arg].getValue();

            if (i > 0)
            {
                do
                {
                    String name = HtmlTables.tagInfos[i].tagName;

                    // The length test runs first; a span over one run then compares the first
                    // character after foldCase and the rest with matchesAt, while longer spans go
                    // through matchesTrimmed.
                    if (name.length() == len && (span[0].end == span[0].index + 1 ? name.charAt(0) == CharClasses.foldCase(this.token.chars[span[0].charOffset]) && (len == 1 || this.token.matchesAt(span[0].charOffset + 1, name, 1)) : this.token.matchesTrimmed(span, name)))
                    {
                        return (HtmlElement) HtmlElement.fromValue((short) i, HtmlElement.class);
                    }

                    // The loop continues while the next table entry has the same type, e.g. a
                    // group at indexes 5 to 7 checks 5, 6 and 7 and stops at 8.
                    i++;
                }
                while (HtmlTables.tagInfos[i].tagId == arg);
            }
        }

        return HtmlElement.UNKNOWN;
    }

    void appendChar(char c)
    {
        // Writes into the open entry at count2, marking it escaped; the char is stored truncated
        // to a byte.
        state3.entries[state3.count2].setEscaped(true);
        state3.entries[state3.count2].tag = (byte) c;
    }

    @Override
    protected void advance(int len)
    {
        // Every stored char offset is shifted by len, so the offsets stay consistent with the
        // position moved by super.advance.
        state3.prevSpan.charOffset += len;
        state3.prevMarker.runStart += len;
        state3.mainSpan.charOffset += len;
        state3.altMarker.runStart += len;

        for (int i = state3.base; i < state3.count2; i++)
        {
            state3.entries[i].nameSpan.charOffset += len;
            state3.entries[i].valueSpan.charOffset += len;
        }

        // The slot at count2 holds live data only while an entry is open (states 24 to 27), so it
        // is shifted only then.
        if ((state & 255) >= 24)
        {
            state3.entries[state3.count2].nameSpan.charOffset += len;
            state3.entries[state3.count2].valueSpan.charOffset += len;
        }

        state3.curStart.runStart += len;
        state3.curEnd.runStart += len;
        this.offset += len;
        super.advance(len);
    }

    void appendRef(int len, short arg)
    {
        // Closes the name at the current run end and ORs 6 into arg, the bits
        // StateEntry.hasLookahead tests.
        state3.entries[state3.count2].nameSpan.end = state3.range.end;
        state3.entries[state3.count2].arg = (short) (state3.entries[state3.count2].arg | 6);

        // Only entries still carrying the flags 24 set by addEntry get a symbol resolved from
        // their name text.
        if (state3.entries[state3.count2].isSpecialKind())
        {
            Token.Span[] ref_0 =
            {
                state3.entries[state3.count2].nameSpan
            };
            state3.entries[state3.count2].symbol = this.lookupKind(len, arg, ref_0);
            ref_0[0].copyTo(state3.entries[state3.count2].nameSpan);
        }

        // 25 means the name is closed and no value has been opened.
        state = 25;
    }

    void addSimpleRange(long seedA, long seedB, int bits, int flags)
    {
        // The two writers differ in the leading constant and in whether a range bit count is
        // passed; this one passes 0.
        super.writeRun(0x80000000L, seedA, seedB, bits, flags, 0);
    }

    void addRangeWithCount(long first, long second, int count, int flags, int rangeBits)
    {
        super.writeRun(0xC0000000L, first, second, count, flags, rangeBits);
    }

    void beginToken(HtmlElement kind, int startPos)
    {
        // Starts a token: state 20, flags 3 so appendGroup's isFull check resolves the kind, empty
        // extFlags, and altMode taken from the kind's table level.
        state = 20;
        state3.state = 4;
        state3.flags = 3;
        state3.extFlags = 0;
        state3.kind = kind;
        state3.altMode = HtmlTables.tagInfos[kind.getValue()].level;
        // The range and the writer position both start at startPos.
        state3.range.charOffset = startPos;
        this.position = startPos;
    }

    void setCaseMode(boolean uppercase)
    {
        state3.kind = uppercase ? HtmlElement.COMMENT : HtmlElement.DECLARATION;
    }

    boolean hasRoom()
    {
        // Counts only live entries, e.g. limit 4 with base 0 gives true for count2 3 and false for
        // count2 4.
        return state3.count2 - state3.base < this.limit;
    }

    void endEntry()
    {
        // 48 marks the entry as ended for isGroupKind, and count2 then moves past it.
        state3.entries[state3.count2].flags = (short) (state3.entries[state3.count2].flags | 48);
        state3.count2 = state3.count2 + 1;

        // The next slot is prepared only if it exists; only its flags and arg are cleared, and
        // addEntry sets its other fields.
        if (state3.count2 < state3.entries.length)
        {
            state3.entries[state3.count2].flags = 0;
            state3.entries[state3.count2].arg = 0;
        }

        // extFlags 24 (set by addEntry from 0) becomes 128, 16 (from an entry carried by flush2)
        // becomes 48, and any other value gains bit 128.
        if (state3.extFlags == 24)
        {
            state3.extFlags = 128;
        }
        else if (state3.extFlags == 16)
        {
            state3.extFlags = 48;
        }
        else
        {
            state3.extFlags = (short) (state3.extFlags | 128);
        }

        state = 23;
    }

    void appendGroup(int len, short arg)
    {
        // Closes mainSpan at the current run end and sets bits 2 and 4 in extFlags.
        state3.mainSpan.end = state3.range.end;
        state3.extFlags = (short) (state3.extFlags | 6);

        // The kind is resolved only while both low flag bits are set, as after beginToken; flush2
        // leaves flags at 2, so a span resumed after a flush keeps the earlier kind.
        if (state3.isFull())
        {
            Token.Span[] ref_0 =
            {
                state3.mainSpan
            };
            state3.kind = this.lookupKind(len, arg, ref_0);
            ref_0[0].copyTo(state3.mainSpan);
            // mode and altMode both take the resolved kind's level.
            state3.mode = state3.altMode = HtmlTables.tagInfos[state3.kind.getValue()].level;
        }

        state = 23;
    }

    void finishSegment(boolean finalize)
    {
        // State 20 has nothing open; otherwise the open span (main for 22, name for 24, value for
        // 26) and prevSpan end at the current run end.
        if (state != 20)
        {
            if (state == 22)
            {
                state3.mainSpan.end = state3.range.end;
            }
            else if (state == 24)
            {
                state3.entries[state3.count2].nameSpan.end = state3.range.end;
            }
            else if (state == 26)
            {
                state3.entries[state3.count2].valueSpan.end = state3.range.end;
            }

            state3.prevSpan.end = state3.range.end;
        }

        // Finalizing closes whatever is open through the normal close methods: 24 becomes 25 via
        // appendRef and 26 becomes 27 via markEnd, so both then reach endEntry.
        if (finalize)
        {
            if (state == 21)
            {
                this.resetState();
            }
            else if (state == 22)
            {
                this.appendGroup(0, (short) 0);
            }
            else
            {
                if (state == 24)
                {
                    this.appendRef(0, (short) 0);
                }
                else if (state == 26)
                {
                    this.markEnd();
                }

                if (state == 25 || state == 27)
                {
                    this.endEntry();
                }
            }

            // 6 marks the segment done; flush treats any state of 6 or more as ready to reset.
            state = 6;
            state3.flags = (short) (6 | state3.flags);
        }
        else if ((state & 255) >= 24)
        {
            // With no completed entries, an empty mainSpan and the name starting at run 0, the
            // open entry is just counted; flush2 later carries it to slot 0 because it lacks the
            // ended flags.
            if (state3.base == state3.count2 && state3.mainSpan.index == state3.mainSpan.end && state3.entries[state3.count2].nameSpan.index == 0)
            {
                state3.count2 = state3.count2 + 1;
            }
            else
            {
                // Otherwise the open entry's runs are held back, e.g. range.end 10 and name index
                // 7 give pendingLen 3, range.end and prevSpan.end drop to 7, and flush2 later
                // copies runs 7 to 9 to the front.
                this.pendingLen = state3.range.end - state3.entries[state3.count2].nameSpan.index;
                this.offset = state3.entries[state3.count2].nameSpan.charOffset;
                this.gap = this.position - this.offset;
                state3.range.end -= this.pendingLen;
                state3.prevSpan.end -= this.pendingLen;
            }
        }

        // Signals that a restart is due; flush2 clears it.
        pending = true;
    }

    void resetState()
    {
        // prevSpan ends at the current run end and the parser returns to state 20.
        state3.prevSpan.end = state3.range.end;
        state = 20;
    }

    void markEnd()
    {
        // Closes the value and ORs 48 into arg; state 27 means the entry is ready for endEntry.
        state3.entries[state3.count2].valueSpan.end = state3.range.end;
        state3.entries[state3.count2].arg = (short) (state3.entries[state3.count2].arg | 48);
        state = 27;
    }

    // Restarts the buffer, carrying over an unfinished entry to index 0.
    int flush2()
    {
        // Outside an entry nothing is carried: the range restarts at run 0, extFlags keeps only
        // the value 2 (from 2 or 3), and slot 0's flags and arg are cleared if entries exist.
        if (state < 24)
        {
            state3.range.set(0, this.position);

            if (state3.extFlags != 3 && state3.extFlags != 2)
            {
                state3.extFlags = 0;
            }
            else
            {
                state3.extFlags = 2;
            }

            if (state3.entries != null)
            {
                state3.entries[0].flags = 0;
                state3.entries[0].arg = 0;
            }
        }
        else if (state3.base != state3.count2 && !state3.entries[state3.count2 - 1].isGroupKind())
        {
            // An entry counted by finishSegment without being ended is rebuilt in slot 0 with the
            // same symbol, tag and escape bit, flags 16, repeat cleared and arg reduced to 2, 16
            // or 0, e.g. arg 3 fresh from addEntry becomes 2, and arg 31 after appendRef and
            // beginTail becomes 16.
            state3.range.set(0, this.position);
            state3.entries[0].symbol = state3.entries[state3.count2 - 1].symbol;
            state3.entries[0].flags = 16;

            switch ((int)state3.entries[state3.count2 - 1].arg)
            {
                case 2:
                case 3:
                    state3.entries[0].arg = 2;
                    break;
                case 16:
                case 24:
                case 30:
                case 31:
                    state3.entries[0].arg = 16;
                    break;
                default:
                    state3.entries[0].arg = 0;
                    break;
            }

            state3.entries[0].setRepeat(false);
            state3.entries[0].setEscaped(state3.entries[state3.count2 - 1].isEscaped());
            state3.entries[0].tag = state3.entries[state3.count2 - 1].tag;
            // Both spans restart at run 0 from the current position.
            state3.entries[0].nameSpan.set(0, this.position);
            state3.entries[0].valueSpan.set(0, this.position);
            state3.extFlags = state3.entries[0].getFlagBits();
        }
        else
        {
            // Otherwise the held-back runs starting at the trimmed range end are moved to the
            // front and the open entry is copied to slot 0.
            int tail = state3.range.end;
            ArrayHelper.copy(state3.runs, tail, state3.runs, 0, this.pendingLen);

            state3.range.index = 0;
            state3.range.charOffset = this.offset;
            state3.range.end = this.pendingLen;
            this.pendingLen = 0;
            state3.entries[state3.count2].copyTo(state3.entries[0]);
            state3.extFlags = state3.entries[0].getFlagBits();

            // Span indexes are rebased by the trimmed range end, e.g. name index 7 with tail 7
            // becomes 0; an index of 0 is left as it is.
            if (state3.entries[0].nameSpan.index != 0)
            {
                state3.entries[0].nameSpan.index -= tail;
                state3.entries[0].nameSpan.end -= tail;
            }

            if (state3.entries[0].valueSpan.index != 0)
            {
                state3.entries[0].valueSpan.index -= tail;
                state3.entries[0].valueSpan.end -= tail;
            }
        }

        // Common tail: both spans restart at run 0 and the range's char offset, and with count2
        // zeroed slot 0 is again the open entry; flags 2 keeps isFull false until beginToken sets
        // 3 again.
        state3.prevSpan.set(0, state3.range.charOffset);
        state3.mainSpan.set(0, state3.range.charOffset);
        ParserState st = state3;
        st.base = 0;
        state3.count2 = 0;
        // index becomes -1, the same position StateCursor.reset gives with base 0.
        state3.index = state3.base - 1;
        state3.flags = 2;
        pending = false;
        return state3.range.charOffset;
    }

    void setNegated()
    {
        // Sets bit 16 of state2, the bit isClass reads; the | 0 changes nothing.
        state3.state2 = (short) (state3.state2 | 0 | 16);
    }

    void setGreedy()
    {
        // Sets bit 32 of state2, the bit isGroup reads.
        state3.state2 = (short) (state3.state2 | 32);
    }

    void addEntry()
    {
        // Grows when full: doubling while half the limit still exceeds the current size, otherwise
        // jumping to limit, e.g. limit 100 takes 8 to 16, 32, 64, then 100; only the count2 used
        // slots are copied.
        if (state3.count2 == state3.entries.length)
        {
            int newCapacity = this.limit / 2 > state3.entries.length ? state3.entries.length * 2 : this.limit;
            ParserState.StateEntry[] grown = (ParserState.StateEntry[]) ArrayHelper.newArray(ParserState.StateEntry.class, newCapacity);
            ArrayHelper.copy(state3.entries, 0, grown, 0, state3.count2);
            state3.entries = grown;
        }

        // An empty extFlags becomes 24 on the first entry, which endEntry later turns into 128.
        if (state3.extFlags == 0)
        {
            state3.extFlags = 24;
        }

        // A new entry starts as UNKNOWN with flags 24 (so appendRef resolves its symbol), arg 3,
        // tag 0, a name opened at the current run end and an empty value.
        state3.entries[state3.count2].symbol = HtmlElement.UNKNOWN;
        state3.entries[state3.count2].flags = 24;
        state3.entries[state3.count2].arg = 3;
        state3.entries[state3.count2].tag = 0;
        state3.entries[state3.count2].nameSpan.set(state3.range.end, this.position);
        state3.entries[state3.count2].valueSpan.reset();
        state = 24;
    }

    void beginSpan()
    {
        // State 22 with bits 1 and 2 set in extFlags; mainSpan opens at the run end and position,
        // and altMarker is initialised from it.
        state = 22;
        state3.extFlags = (short) (state3.extFlags | 3);
        state3.mainSpan.set(state3.range.end, this.position);
        state3.altMarker.initFrom(state3.mainSpan.copy());
    }

    void beginAlt()
    {
        // State 21; prevSpan opens here with prevMarker mirroring it, and finishSegment with
        // finalize ends it through resetState.
        state = 21;
        state3.prevSpan.set(state3.range.end, this.position);
        state3.prevMarker.initFrom(state3.prevSpan.copy());
    }

    @Override
    public void flush()
    {
        // From state 6 on, the whole ParserState is reset and the held-back run count cleared
        // before the base class flushes.
        if ((state & 255) >= 6)
        {
            state3.reset4();
            this.pendingLen = 0;
        }

        super.flush();
    }

    void beginTail()
    {
        // Opens the value at the run end and position and ORs 24 into arg; state 26 lets
        // finishSegment and markEnd close it.
        state3.entries[state3.count2].valueSpan.set(state3.range.end, this.position);
        state3.entries[state3.count2].arg = (short) (state3.entries[state3.count2].arg | 24);
        state = 26;
    }

    boolean isBeyondStart()
    {
        // Masking with 255 reads the low byte: states 11 and above pass, and so do larger values
        // whose low byte is 10, but exactly 10 does not.
        return (state & 255) >= 10 && state != 10;
    }

    ParserState getState()
    {
        // Same object as the token the base class was built with.
        return state3;
    }
}
