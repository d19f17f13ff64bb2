/*
 * Records scanned structure into its ParseState as an element array (buf2) and a rule array
 * (buf3), where each entry keeps name and value spans into the shared character buffer. Scanning
 * code drives it through a state machine held in the inherited state field: rule calls move it
 * through 24 to 27, element calls through 43 to 47, and later calls branch on that value. Names
 * are resolved by case-folded lookup in CssProperties.attributeTable and HtmlTables. Both arrays
 * grow on demand up to their limits.
 */
package com.aspose.email;

class ParseBuilder extends RunWriter {
    /**
     * The initializer runs once the RunWriter constructor has returned, so getToken yields the
     * ParseState created at the super call; the constructor body relies on that when it fills the
     * two 16-slot arrays.
     */
    protected ParseState parser = (ParseState) super.getToken();
    protected int elementLimit;
    protected int ruleLimit;

    ParseBuilder(char[] chars, int elementLimit, int ruleLimit, int maxRuns) {
        super(new ParseState(), chars, maxRuns);
        this.elementLimit = elementLimit;
        this.ruleLimit = ruleLimit;
        parser.buf2 = (ParseState.Element[]) ArrayHelper.newArray(ParseState.Element.class, 16);
        parser.buf3 = (ParseState.Rule[]) ArrayHelper.newArray(ParseState.Rule.class, 16);
    }

    /**
     * Entries sharing a key sit next to each other, so the walk starts at the index stored for the
     * key and stops at the first entry with another key. A name longer than 26, or a key whose
     * index is 0, gives 0, the same value beginElement stores before any lookup.
     */
    int findKeyword(int length, short key, Token.Span span) {
        if (length <= 26) {
            int index = CssProperties.attributeTable.getIndex()[key] & 65535;
            if (index > 0) {
                do {
                    String word = CssProperties.attributeTable.getEntries()[index].name;
                    if (word.length() == length && this.token.matchesAt(span.charOffset, word, 0)) {
                        return index;
                    }
                    index++;
                } while (CssProperties.attributeTable.getEntries()[index].key == key);
            }
        }
        return 0;
    }

    void startRule() {
        beginRule();
        setRuleName(0, (short) 0);
    }
    /**
     * With pending set, the byte goes to the rule already counted by incrementRuleCount; otherwise
     * it goes to the slot still being built.
     */
    void setRuleByte(byte value, boolean pending) {
        int count;
        if (!pending) {
            count = parser.buf3count;
        } else {
            count = parser.buf3count - 1;
        }
        int index = count;
        parser.buf3[index].flagsB = value;
    }
    void setMode(int offset, byte kind) {
        this.state = 0x17;
        parser.state = (byte) (kind & 255);
        parser.range.charOffset = offset;
        this.position = offset;
    }
    /**
     * The keyword lookup runs only while both low bits of stateFlags are set, as beginElement
     * leaves them.
     */
    void finishName(int length, short key) {
        parser.buf2[parser.buf2count].op.end = parser.range.end;
        parser.buf2[parser.buf2count].partFlags = (short) (parser.buf2[parser.buf2count].partFlags | 6);
        if (parser.buf2[parser.buf2count].isFlag3()) {
            parser.buf2[parser.buf2count].keywordId = findKeyword(length, key, parser.buf2[parser.buf2count].op.copy());
        }
        this.state = 0x2D;
    }
    /**
     * Walks runs backwards from the end of the token range and acts only on the last run with a
     * nonzero kind: if its tail kind equals value, that run is rewritten with kind 0 and its other
     * fields kept. Runs of kind 0 are skipped, and the walk stops after index 0.
     */
    void patchEntry(long value) {
        int index = token.range.end;
        do {
            index--;
            Token.RunEntry entry = this.token.runs[index].Clone();
            if (entry.getKind() != 0L) {
                if (value == entry.getTailKind()) {
                    this.token.runs[index].set(0L, entry.getFlags(), entry.getTailKind(), entry.getLength(), entry.getTailLength());
                }
                return;
            }
        } while (index > 0);
    }
    void endValue(byte value) {
        parser.buf3[parser.buf3count].rhsToken.set(parser.range.end, position);
        parser.buf3[parser.buf3count].flagsA = value;
        this.state = 0x1A;
    }
    void startValue(int offset) {
        this.state = 0x2B;
        if (parser.state == 0) {
            parser.state = 5;
        }
        parser.flags = 3;
        parser.elementFlags = 0;
        parser.range.charOffset = offset;
        position = offset;
    }
    /**
     * An empty range writes nothing and still succeeds; false means the writer had no room for one
     * more run. A nonzero value sets the first flag argument, and the second is 134217728 only
     * when value is exactly that number.
     */
    boolean emitNumber(long value, int start, int end) {
        if (end != start) {
            if (!super.ensureRoom(1)) {
                return false;
            }
            super.writeRun(value != 0L ? 2147483648L : 0L, value != 134217728L ? 805306368L : 134217728L, value, start,
                    end, 0);
        }
        return true;
    }
    /**
     * Same bucket walk as findKeyword over HtmlTables, for names of at most 14 characters. A span
     * inside one run is compared directly, its first character case-folded and the rest through
     * matchesAt. A span over several runs goes through matchesTrimmed, which may move it, and the
     * moved span is copied back into the argument. No match gives HtmlElement.UNKNOWN.
     */
    HtmlElement findSymbol(int length, short key, Token.Span span) {
        if (length <= 14) {
            int index = HtmlTables.tagTypes[key].getValue();
            if (index > 0) {
                do {
                    String keyword = HtmlTables.tagInfos[index].tagName;
                    if (keyword.length() == length) {
                        if (span.end == span.index + 1) {
                            if ((keyword.charAt(0) == CharClasses.foldCase(this.token.chars[span.charOffset]))
                                    && (length == 1 || this.token.matchesAt(span.charOffset + 1, keyword, 1))) {
                                return (HtmlElement) HtmlElement.fromValue((short) index, HtmlElement.class);
                            }
                        } else {
                            Token.Span[] spans = { span };
                            boolean matched = this.token.matchesTrimmed(spans, keyword);
                            spans[0].copyTo(span);
                            if (matched) {
                                return (HtmlElement) HtmlElement.fromValue((short) index, HtmlElement.class);
                            }
                        }
                    }
                    index++;
                } while (HtmlTables.tagInfos[index].tagId == key);
            }
        }
        return HtmlElement.UNKNOWN;
    }
    void setRuleName(int length, short key) {
        parser.buf3[parser.buf3count].lhsToken.end = parser.range.end;
        parser.buf3[parser.buf3count].kind = findSymbol(length, key, parser.buf3[parser.buf3count].lhsToken.copy());
        this.state = 0x19;
    }
    /**
     * Counts elements added since buf2base; beginElement's growth stops at elementLimit slots, so
     * this test bounds how many elements it can add.
     */
    boolean hasPendingRule() {
        return parser.buf2count - parser.buf2base < this.elementLimit;
    }
    boolean hasRoomForRules() {
        return parser.buf3count - parser.buf3base < this.ruleLimit;
    }
    /**
     * Closes an element in whatever phase it is in. An open name (44) or open value (46) is first
     * extended to the parse range end and finished. An element then in 45 or 47 is closed and
     * counted, and state 20 skips the extension. Afterwards 6 is ORed into flags and the builder
     * is marked pending.
     */
    void finishElement() {
        Token.Span span;
        if (this.state != 20) {
            if ((this.state & 255) == 44) {
                span = parser.buf2[parser.buf2count].op;
                span.end = parser.range.end;
            } else if ((this.state & 255) == 46) {
                span = parser.buf2[parser.buf2count].valueBuf;
                span.end = parser.range.end;
            }
        }
        if ((this.state & 255) == 44) {
            this.finishName(0, (short) 0);
        } else if ((this.state & 255) == 46) {
            this.markValueEnd();
        }
        if ((this.state & 255) == 45 || (this.state & 255) == 47) {
            this.closeElement();
        }
        this.state = 43;
        parser.flags = (short) (parser.flags | 6);
        this.pending = true;
    }
    /**
     * Counts the element and clears the flags of the next slot when one exists. elementFlags moves
     * from 24 to 128 and from 16 to 48; any other value gains 128.
     */
    void closeElement() {
        parser.buf2[parser.buf2count].stateFlags = (short) (parser.buf2[parser.buf2count].stateFlags | 6);
        ++parser.buf2count;
        if (parser.buf2count < parser.buf2.length) {
            parser.buf2[parser.buf2count].stateFlags = 0;
            parser.buf2[parser.buf2count].partFlags = 0;
        }
        if (parser.elementFlags == 24) {
            parser.elementFlags = 128;
        } else if (parser.elementFlags == 16) {
            parser.elementFlags = 48;
        } else {
            parser.elementFlags = (short) (parser.elementFlags | 128);
        }
        this.state = 43;
    }
    void markValueEnd() {
        parser.buf2[parser.buf2count].valueBuf.end = parser.range.end;
        parser.buf2[parser.buf2count].partFlags = (short) (parser.buf2[parser.buf2count].partFlags | 48);
        this.state = 47;
    }
    void flushBuffer() {
        if ((this.state & 255) >= 43) {
            this.finishElement();
        }
        this.pending = true;
        this.state = 6;
        token.cursor.initFrom(token.range.copy());
    }
    void beginValue() {
        parser.buf3[parser.buf3count].rhsToken.end = parser.range.end;
        this.state = 27;
    }
    void incrementRuleCount() {
        ++parser.buf3count;
    }
    void markFlag() {
        parser.buf2[parser.buf2count].setTerminalFlag(true);
    }

    @Override
    public void flush() {
        if ((this.state & 255) >= 6) {
            parser.reset3();
        }
        super.flush();
    }

    /**
     * A full array doubles until doubling would pass half of elementLimit, then jumps to
     * elementLimit: with a limit of 100, 16 slots become 32, 32 become 64, and 64 become 100.
     */
    void beginElement() {
        if (parser.buf2count == parser.buf2.length) {
            int size = this.elementLimit / 2;
            if (size <= parser.buf2.length) {
                size = this.elementLimit;
            } else {
                size = parser.buf2.length * 2;
            }
            ParseState.Element[] grown = (ParseState.Element[]) ArrayHelper.newArray(ParseState.Element.class, size);
            ArrayHelper.copy(parser.buf2, 0, grown, 0, parser.buf2count);
            parser.buf2 = grown;
        }
        if (parser.elementFlags == 0) {
            parser.elementFlags = 24;
        }
        parser.buf2[parser.buf2count].keywordId = 0;
        parser.buf2[parser.buf2count].stateFlags = 3;
        parser.buf2[parser.buf2count].partFlags = 3;
        parser.buf2[parser.buf2count].subKind = 0;
        parser.buf2[parser.buf2count].op.set(parser.range.end, position);
        parser.buf2[parser.buf2count].valueBuf.reset();
        this.state = 44;
    }
    void endElement() {
        parser.buf2[parser.buf2count].valueBuf.set(parser.range.end, position);
        parser.buf2[parser.buf2count].partFlags = (short) (parser.buf2[parser.buf2count].partFlags | 24);
        this.state = 46;
    }
    /**
     * Grows the rule array the same way as beginElement but with ruleLimit, then opens the rule
     * with kind UNKNOWN, a name span starting at the parse range end and an empty value span.
     */
    void beginRule() {
        if (parser.buf3count == parser.buf3.length) {
            int size = this.ruleLimit / 2;
            if (size <= parser.buf3.length) {
                size = this.ruleLimit;
            } else {
                size = parser.buf3.length * 2;
            }
            ParseState.Rule[] grown = (ParseState.Rule[]) ArrayHelper.newArray(ParseState.Rule.class, size);
            ArrayHelper.copy(parser.buf3, 0, grown, 0, parser.buf3count);
            parser.buf3 = grown;
        }
        parser.buf3[parser.buf3count].kind = HtmlElement.UNKNOWN;
        parser.buf3[parser.buf3count].lhsToken.set(parser.range.end, position);
        parser.buf3[parser.buf3count].rhsToken.reset();
        this.state = 24;
    }
    boolean isInValue() {
        return (this.state & 255) > 10;
    }
    ParseState getState() {
        return parser;
    }
}
