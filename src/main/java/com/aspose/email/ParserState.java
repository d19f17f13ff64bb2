/*
 * Holds the mutable state of one parse: an array of entries (each with a symbol, a tag, flag bits,
 * an arg and name and value spans), plus a main span, a previous span, their markers, bit fields
 * and the resolved element kind. count2 marks how many entries are completed, base the first live
 * one, and index the one the cursors point at. Each nested cursor type stores only a reference to
 * its owning state, so every cursor made from one state moves the same index and reads the same
 * curStart and curEnd. Copying or comparing a cursor copies or compares that reference alone.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectUtils;
import com.aspose.email.ms.java.Struct;

class ParserState extends Token
{
    /**
     * Entry storage; slots from base to count2 - 1 are completed, and the slot at count2 is the
     * one a builder writes into while an entry is open.
     */
    StateEntry[] entries;
    int count2;
    int base;
    /**
     * Shared cursor position: base - 1 before the first advance, count2 once iteration has run
     * past the end, otherwise an entry index whose spans are mirrored in curStart and curEnd.
     */
    int index;
    /**
     * Mirror of the current entry's nameSpan, refreshed by advance, seekTo, findKind and
     * GroupCursor.syncCurStart.
     */
    Cursor2 curStart = new Cursor2();
    /**
     * Mirror of the current entry's valueSpan, refreshed by advance, seekTo, findKind and
     * MatchCursor.syncCurEnd.
     */
    Cursor2 curEnd = new Cursor2();
    /**
     * Bit field read by isClass (16), isGroup (32), isEscaped (64) and isRepeat (128).
     */
    short state2;
    /**
     * Bit field; isFull needs bits 1 and 2 together, hasLookahead needs bits 2 and 4 together.
     */
    short flags;
    short extFlags;
    byte mode;
    byte altMode;
    HtmlElement kind = new HtmlElement();
    Span mainSpan = new Span();
    Cursor2 altMarker = new Cursor2();
    Span prevSpan = new Span();
    Cursor2 prevMarker = new Cursor2();

    ParserState()
    {
    }

    void setState(short value)
    {
        state2 = value;
    }

    /**
     * Returns every scalar and span to its empty value; the entries array is kept for reuse,
     * count2 = 0 alone marks it empty, and index -1 puts iteration before slot 0.
     */
    void reset4()
    {
        mode = 0;
        altMode = 0;
        kind = HtmlElement.UNKNOWN;
        state2 = 0;
        flags = 0;
        extFlags = 0;
        mainSpan.reset();
        prevSpan.reset();
        altMarker.reset();
        prevMarker.reset();
        count2 = 0;
        base = 0;
        index = -1;
        curStart.reset();
        curEnd.reset();
    }

    /**
     * The cursor shares this state's index and mirrors, so it moves together with every other
     * cursor from the same state.
     */
    StateCursor newCursor2()
    {
        return new StateCursor(this);
    }

    short getState2()
    {
        return state2;
    }

    boolean hasContent()
    {
        // False right after reset4, true once mainSpan covers any text.
        return this.mainSpan.isEmpty() == false;
    }

    boolean isEscaped()
    {
        // Each mask is compared with itself, so a multi-bit mask would need every one of its bits
        // set.
        return (short) (this.state2 & 64) == 64;
    }

    boolean isRepeat()
    {
        return (short) (this.state2 & 128) == 128;
    }

    boolean isGroup()
    {
        return (short) (this.state2 & 32) == 32;
    }

    boolean isClass()
    {
        return (short) (this.state2 & 16) == 16;
    }

    /**
     * Both low bits must be set: flags 3 gives true, flags 2 (as left by PatternParser.flush2)
     * gives false.
     */
    boolean isFull()
    {
        return (short) (this.flags & 3) == 3;
    }

    /**
     * Needs bits 2 and 4 together, so 6 or 7 pass and 4 alone does not.
     */
    boolean hasLookahead()
    {
        return (short) (this.flags & 6) == 6;
    }

    /**
     * Same two-bit test as hasLookahead, applied to extFlags.
     */
    boolean hasLookbehind()
    {
        return (short) (this.extFlags & 6) == 6;
    }

    short getFlags()
    {
        return flags;
    }

    short getExtFlags()
    {
        return extFlags;
    }

    ValueCursor newValueCursor()
    {
        return new ValueCursor(this);
    }

    HtmlElement getKind()
    {
        return kind;
    }

    byte getMode()
    {
        return mode;
    }

    byte getAltMode()
    {
        return altMode;
    }

    /**
     * Reads the state byte kept by the Token base class, not state2.
     */
    byte getCode()
    {
        return super.getState();
    }

    OffsetCursor newOffsetCursor()
    {
        return new OffsetCursor(this);
    }

    /**
     * One parsed entry: symbol is the resolved element, tag a character truncated to a byte, flags
     * and arg are bit fields, and nameSpan and valueSpan locate the entry's two parts of text.
     */
    static class StateEntry extends Struct
    {
        HtmlElement symbol = new HtmlElement();
        byte tag;
        short flags;
        short arg;
        Span nameSpan = new Span();
        Span valueSpan = new Span();

        public StateEntry()
        {
        }

        /**
         * symbol is compared by reference and the numeric fields directly; the two spans go
         * through ObjectUtils.areEqual.
         */
        private boolean sameAs(StateEntry other)
        {
            return (other.symbol == this.symbol) && (other.tag == this.tag) && (other.flags == this.flags) && (other.arg == this.arg) && ObjectUtils.areEqual(other.nameSpan, this.nameSpan) && ObjectUtils.areEqual(other.valueSpan, this.valueSpan);
        }

        /**
         * The returned entry is built with its own Span fields, and copyTo writes into those
         * rather than reassigning them.
         */
        public StateEntry copy()
        {
            StateEntry dest = new StateEntry();
            this.copyTo(dest);
            return dest;
        }

        /**
         * Clone and clone both return copy().
         */
        @Override
        public Object Clone()
        {
            return this.copy();
        }

        @Override
        public void CloneTo(Object dest)
        {
            this.copyTo((StateEntry) dest);
        }

        /**
         * The symbol reference is shared, while the spans are written into dest's existing Span
         * objects, so dest keeps its own span instances.
         */
        public void copyTo(StateEntry dest)
        {
            dest.symbol = this.symbol;
            dest.tag = this.tag;
            dest.flags = this.flags;
            dest.arg = this.arg;
            this.nameSpan.copyTo(dest.nameSpan);
            this.valueSpan.copyTo(dest.valueSpan);
        }

        void setArg(short value)
        {
            this.arg = value;
        }

        /**
         * Sets or clears bit 64; the clearing mask 191 also zeroes every bit above 128, e.g. flags
         * 312 becomes 56.
         */
        void setEscaped(boolean value)
        {
            this.flags = (short) (value ? this.flags | 64 : this.flags & 191);
        }

        /**
         * Bits 8 and 16 together; addEntry sets flags to 24, so a freshly added entry passes.
         */
        boolean isSpecialKind()
        {
            return (short) (this.flags & 24) == 24;
        }

        /**
         * Sets or clears bit 128; clearing with 127 keeps only bits 0 to 6.
         */
        void setRepeat(boolean value)
        {
            this.flags = (short) (value ? this.flags | 128 : this.flags & 127);
        }

        /**
         * Bits 16 and 32 together; endEntry ORs in 48, so every ended entry passes, and flush2
         * uses a false result to spot an entry that was counted without being ended.
         */
        boolean isGroupKind()
        {
            return (short) (this.flags & 48) == 48;
        }

        /**
         * Tests arg rather than flags; appendRef ORs 6 into arg, so an entry whose name was closed
         * passes.
         */
        boolean hasLookahead()
        {
            return (short) (this.arg & 6) == 6;
        }

        /**
         * Keeps bits 8, 16 and 32; flush2 loads this into extFlags, e.g. flags 16 gives 16 and
         * flags 56 gives 56.
         */
        short getFlagBits()
        {
            return (short) (this.flags & 56);
        }

        short getArg()
        {
            return this.arg;
        }

        boolean isEscaped()
        {
            return (short) (this.flags & 64) == 64;
        }

        @Override
        public Object clone()
        {
            return this.copy();
        }

        /**
         * Null and other types give false, the same instance gives true, and anything else is
         * decided field by field in sameAs.
         */
        @Override
        public boolean equals(Object obj_0)
        {
            if (ObjectUtils.referenceEquals(null, obj_0) == true)
            {
                return false;
            }

            if (ObjectUtils.referenceEquals(this, obj_0) == true)
            {
                return true;
            }

            if ((obj_0 instanceof StateEntry) == false)
            {
                return false;
            }

            return this.sameAs((StateEntry) obj_0);
        }
    }

    /**
     * Walks the completed entries from base to count2 - 1 by moving the owner's shared index.
     */
    static class StateCursor extends Struct
    {
        private ParserState owner;

        /**
         * Leaves owner null; copy() creates a cursor this way and then sets its owner through
         * copyTo.
         */
        public StateCursor()
        {
        }

        StateCursor(ParserState owner)
        {
            this.owner = owner;
        }

        private boolean ownerEquals(StateCursor other)
        {
            return ObjectUtils.areEqual(other.owner, this.owner);
        }

        @Override
        public Object Clone()
        {
            return this.copy();
        }

        @Override
        public void CloneTo(Object dest)
        {
            this.copyTo((StateCursor) dest);
        }

        public StateCursor copy()
        {
            StateCursor dest = new StateCursor();
            this.copyTo(dest);
            return dest;
        }

        /**
         * Moves index to just before base, so the next advance lands on the first live entry.
         */
        void reset()
        {
            this.owner.index = this.owner.base - 1;
        }

        /**
         * Number of live entries, e.g. base 0 and count2 3 give 3; the open slot at count2 is not
         * counted.
         */
        int count()
        {
            return this.owner.count2 - this.owner.base;
        }

        /**
         * Steps index by one and loads curStart and curEnd from the new entry. Once index reaches
         * count2 it stays there, so repeated calls keep returning false. With base 0 and count2 2,
         * calls after reset return true (index 0), true (index 1), then false (index 2).
         */
        boolean advance()
        {
            if (this.owner.index != this.owner.count2)
            {
                this.owner.index = this.owner.index + 1;

                // Slot count2 is not loaded, so the mirrors keep the last real entry's spans after
                // the end is reached.
                if (this.owner.index != this.owner.count2)
                {
                    this.owner.curStart.initFrom(this.owner.entries[this.owner.index].nameSpan.copy());
                    this.owner.curEnd.initFrom(this.owner.entries[this.owner.index].valueSpan.copy());
                }
            }

            return this.owner.index != this.owner.count2;
        }

        StateCursor asCursor()
        {
            return this;
        }

        /**
         * Jumps straight to the given slot, loads its spans into both mirrors and returns a
         * BlockCursor over the same owner; the caller must pass an index inside the entries array,
         * as it is not compared with base or count2.
         */
        BlockCursor seekTo(int index)
        {
            this.owner.index = index;
            this.owner.curStart.initFrom(this.owner.entries[index].nameSpan.copy());
            this.owner.curEnd.initFrom(this.owner.entries[index].valueSpan.copy());
            return new BlockCursor(this.owner);
        }

        /**
         * Linear scan from base; the first entry whose symbol equals kind becomes current. When
         * none matches, it returns false and leaves index and both mirrors unchanged.
         */
        boolean findKind(HtmlElement kind)
        {
            for (int i = this.owner.base; i < this.owner.count2; i++)
            {
                if (this.owner.entries[i].symbol.equals(kind) == true)
                {
                    this.owner.index = i;
                    this.owner.curStart.initFrom(this.owner.entries[i].nameSpan.copy());
                    this.owner.curEnd.initFrom(this.owner.entries[i].valueSpan.copy());
                    return true;
                }
            }

            return false;
        }

        /**
         * Wraps the owner at its current index without moving it.
         */
        BlockCursor currentMatch()
        {
            return new BlockCursor(this.owner);
        }

        /**
         * Copies only the owner reference, so the copy and this cursor drive the same index.
         */
        public void copyTo(StateCursor dest)
        {
            dest.owner = this.owner;
        }

        @Override
        public Object clone()
        {
            return this.copy();
        }

        @Override
        public boolean equals(Object obj_0)
        {
            if (ObjectUtils.referenceEquals(null, obj_0) == true)
            {
                return false;
            }

            if (ObjectUtils.referenceEquals(this, obj_0) == true)
            {
                return true;
            }

            if ((obj_0 instanceof StateCursor) == false)
            {
                return false;
            }

            return this.ownerEquals((StateCursor) obj_0);
        }
    }

    /**
     * Edits the owner's mainSpan and keeps altMarker in step with it.
     */
    static class ValueCursor extends Struct
    {
        private ParserState owner;

        public ValueCursor()
        {
        }

        ValueCursor(ParserState owner)
        {
            this.owner = owner;
        }

        private boolean ownerEquals(ValueCursor other)
        {
            return ObjectUtils.areEqual(other.owner, this.owner);
        }

        @Override
        public Object Clone()
        {
            return this.copy();
        }

        @Override
        public void CloneTo(Object dest)
        {
            this.copyTo((ValueCursor) dest);
        }

        /**
         * Re-initialises altMarker from the current mainSpan; call it after any change to mainSpan
         * that altMarker must reflect, as resetMain does.
         */
        void syncAlt()
        {
            this.owner.altMarker.initFrom(this.owner.mainSpan.copy());
        }

        public void copyTo(ValueCursor dest)
        {
            dest.owner = this.owner;
        }

        void applyFrom(ICharSink sink)
        {
            // The one-element array lets writeTo hand back a replacement span; the result is then
            // passed to copyTo with the existing mainSpan as target, so the field keeps its
            // identity.
            Span[] ref_0 =
            {
                this.owner.mainSpan
            };
            this.owner.writeTo(ref_0, sink);
            ref_0[0].copyTo(this.owner.mainSpan);
        }

        /**
         * Clears mainSpan first and syncs second, so altMarker is rebuilt from the cleared span;
         * reversing the order would leave the old bounds in altMarker.
         */
        void resetMain()
        {
            this.owner.mainSpan.reset();
            this.syncAlt();
        }

        public ValueCursor copy()
        {
            ValueCursor dest = new ValueCursor();
            this.copyTo(dest);
            return dest;
        }

        @Override
        public Object clone()
        {
            return this.copy();
        }

        @Override
        public boolean equals(Object obj_0)
        {
            if (ObjectUtils.referenceEquals(null, obj_0) == true)
            {
                return false;
            }

            if (ObjectUtils.referenceEquals(this, obj_0) == true)
            {
                return true;
            }

            if ((obj_0 instanceof ValueCursor) == false)
            {
                return false;
            }

            return this.ownerEquals((ValueCursor) obj_0);
        }
    }

    /**
     * Edits the nameSpan of the entry at the owner's current index; index must already point at a
     * real entry, as set by advance, seekTo or findKind.
     */
    static class GroupCursor extends Struct
    {
        private ParserState owner;

        public GroupCursor()
        {
        }

        GroupCursor(ParserState owner)
        {
            this.owner = owner;
        }

        private boolean ownerEquals(GroupCursor other)
        {
            return ObjectUtils.areEqual(other.owner, this.owner);
        }

        @Override
        public Object Clone()
        {
            return this.copy();
        }

        @Override
        public void CloneTo(Object dest)
        {
            this.copyTo((GroupCursor) dest);
        }

        void syncCurStart()
        {
            this.owner.curStart.initFrom(this.owner.entries[this.owner.index].nameSpan.copy());
        }

        public void copyTo(GroupCursor dest)
        {
            dest.owner = this.owner;
        }

        /**
         * Same write-back pattern as ValueCursor.applyFrom, applied to the current entry's
         * nameSpan.
         */
        void applyFrom(ICharSink sink)
        {
            Span[] ref_0 =
            {
                this.owner.entries[this.owner.index].nameSpan
            };
            this.owner.writeTo(ref_0, sink);
            ref_0[0].copyTo(this.owner.entries[this.owner.index].nameSpan);
        }

        /**
         * Clears the current nameSpan, then refreshes curStart from it so the mirror does not keep
         * the old bounds.
         */
        void clearAndSync()
        {
            this.owner.entries[this.owner.index].nameSpan.reset();
            this.syncCurStart();
        }

        public GroupCursor copy()
        {
            GroupCursor dest = new GroupCursor();
            this.copyTo(dest);
            return dest;
        }

        @Override
        public Object clone()
        {
            return this.copy();
        }

        @Override
        public boolean equals(Object obj_0)
        {
            if (ObjectUtils.referenceEquals(null, obj_0) == true)
            {
                return false;
            }

            if (ObjectUtils.referenceEquals(this, obj_0) == true)
            {
                return true;
            }

            if ((obj_0 instanceof GroupCursor) == false)
            {
                return false;
            }

            return this.ownerEquals((GroupCursor) obj_0);
        }
    }

    /**
     * Reads and edits the valueSpan of the entry at the owner's current index, with curEnd as its
     * mirror; index must point at a real entry.
     */
    static class MatchCursor extends Struct
    {
        private ParserState owner;

        public MatchCursor()
        {
        }

        MatchCursor(ParserState owner)
        {
            this.owner = owner;
        }

        private boolean ownerEquals(MatchCursor other)
        {
            return ObjectUtils.areEqual(other.owner, this.owner);
        }

        @Override
        public Object Clone()
        {
            return this.copy();
        }

        @Override
        public void CloneTo(Object dest)
        {
            this.copyTo((MatchCursor) dest);
        }

        /**
         * Returns copyChars' result for the value span and curEnd with the caller's buffer window;
         * unlike applyFrom, any span or cursor placed back into ref_0 or ref_1 is dropped.
         */
        int matchChars(char[] buffer, int bufOffset, int bufLen)
        {
            Span[] ref_0 =
            {
                this.owner.entries[this.owner.index].valueSpan
            };
            Cursor2[] ref_1 =
            {
                this.owner.curEnd
            };
            return this.owner.copyChars(ref_0, ref_1, buffer, bufOffset, bufLen);
        }

        String substringAt(int metaLen)
        {
            Span[] ref_0 =
            {
                this.owner.entries[this.owner.index].valueSpan
            };
            return this.owner.readString(ref_0, metaLen);
        }

        public void copyTo(MatchCursor dest)
        {
            dest.owner = this.owner;
        }

        void applyFrom(ICharSink sink)
        {
            Span[] ref_0 =
            {
                this.owner.entries[this.owner.index].valueSpan
            };
            this.owner.writeTo(ref_0, sink);
            ref_0[0].copyTo(this.owner.entries[this.owner.index].valueSpan);
        }

        boolean isEmpty()
        {
            Span[] ref_0 =
            {
                this.owner.entries[this.owner.index].valueSpan
            };
            return this.owner.isAtEnd(ref_0);
        }

        /**
         * Compares text with the value span through matchesTrimmed, the same check lookupKind uses
         * for names spread over more than one run.
         */
        boolean matchString(String text)
        {
            Span[] ref_0 =
            {
                this.owner.entries[this.owner.index].valueSpan
            };
            return this.owner.matchesTrimmed(ref_0, text);
        }

        boolean matchNext()
        {
            Span[] ref_0 =
            {
                this.owner.entries[this.owner.index].valueSpan
            };
            return this.owner.isSingleChar(ref_0);
        }

        /**
         * Views the owner's chars from the value span's char offset, with a length taken only from
         * the run at the span's start index, so a span over several runs yields just its first
         * run.
         */
        CharSegment currentSlice()
        {
            return new CharSegment(this.owner.chars, this.owner.entries[this.owner.index].valueSpan.charOffset, this.owner.runs[this.owner.entries[this.owner.index].valueSpan.index].getLength());
        }

        void syncCurEnd()
        {
            this.owner.curEnd.initFrom(this.owner.entries[this.owner.index].valueSpan.copy());
        }

        /**
         * Runs trimLeading on the value span and stores the result back, and only then refreshes
         * curEnd, so the mirror reflects the updated span.
         */
        void finish()
        {
            Span[] ref_0 =
            {
                this.owner.entries[this.owner.index].valueSpan
            };
            this.owner.trimLeading(ref_0);
            ref_0[0].copyTo(this.owner.entries[this.owner.index].valueSpan);
            this.syncCurEnd();
        }

        public MatchCursor copy()
        {
            MatchCursor dest = new MatchCursor();
            this.copyTo(dest);
            return dest;
        }

        @Override
        public Object clone()
        {
            return this.copy();
        }

        @Override
        public boolean equals(Object obj_0)
        {
            if (ObjectUtils.referenceEquals(null, obj_0) == true)
            {
                return false;
            }

            if (ObjectUtils.referenceEquals(this, obj_0) == true)
            {
                return true;
            }

            if ((obj_0 instanceof MatchCursor) == false)
            {
                return false;
            }

            return this.ownerEquals((MatchCursor) obj_0);
        }
    }

    /**
     * Applies a sink to the owner's prevSpan with the same write-back pattern the other cursors
     * use.
     */
    static class OffsetCursor extends Struct
    {
        private ParserState owner;

        public OffsetCursor()
        {
        }

        OffsetCursor(ParserState owner)
        {
            this.owner = owner;
        }

        private boolean ownerEquals(OffsetCursor other)
        {
            return ObjectUtils.areEqual(other.owner, this.owner);
        }

        @Override
        public Object Clone()
        {
            return this.copy();
        }

        @Override
        public void CloneTo(Object dest)
        {
            this.copyTo((OffsetCursor) dest);
        }

        public OffsetCursor copy()
        {
            OffsetCursor dest = new OffsetCursor();
            this.copyTo(dest);
            return dest;
        }

        public void copyTo(OffsetCursor dest)
        {
            dest.owner = this.owner;
        }

        void applyFrom(ICharSink sink)
        {
            Span[] ref_0 =
            {
                this.owner.prevSpan
            };
            this.owner.writeTo(ref_0, sink);
            ref_0[0].copyTo(this.owner.prevSpan);
        }

        @Override
        public Object clone()
        {
            return this.copy();
        }

        @Override
        public boolean equals(Object obj_0)
        {
            if (ObjectUtils.referenceEquals(null, obj_0) == true)
            {
                return false;
            }

            if (ObjectUtils.referenceEquals(this, obj_0) == true)
            {
                return true;
            }

            if ((obj_0 instanceof OffsetCursor) == false)
            {
                return false;
            }

            return this.ownerEquals((OffsetCursor) obj_0);
        }
    }
}
