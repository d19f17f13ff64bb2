/*
 * Holds a ParseBuilder's results: an element array (buf2) and a rule array (buf3), each live from
 * its base up to its count, plus a read index per array and cursors over the current entry's
 * spans. ElementCursor and RuleCursor walk the arrays by moving that shared index, and the
 * accessor structs read, write or match the spans of whatever entry the index points at, so a
 * cursor must be advanced before an accessor is used. Every nested cursor or accessor keeps only a
 * reference to this state, so its copies share the indexes. Name comparison goes through
 * matchesAt, which undoes backslash escapes and folds case.
 */
package com.aspose.email;

import com.aspose.email.ms.java.Struct;

class ParseState extends Token {
    /**
     * Read positions of the two cursors; reset3 sets them to -1, before the first slot.
     */
    int buf2index;
    int buf3index;
    short flags;
    short elementFlags;
    /**
     * Entries below the base are skipped by cursors and counts; reset3 puts both bases back to 0.
     */
    int buf2base;
    Element[] buf2;
    int buf2count;
    int buf3base;
    Rule[] buf3;
    int buf3count;
    /**
     * Reloaded from the current entry's spans each time a cursor advances onto it.
     */
    Cursor2 elementNameCursor = new Cursor2();
    Cursor2 elementValueCursor = new Cursor2();
    Cursor2 ruleValueCursor = new Cursor2();
    Cursor2 ruleNameCursor = new Cursor2();

    // Decodes a backslash escape at index[0]: up to six hex digits (plus one trailing
    // whitespace character) or a single literal character. Returns false when there is no escape.
    static boolean unescapeChar(char[] src, int limit, char[] holder, int[] index) {
        // holder must already hold src[index[0]]. A backslash moves index onto the next character
        // before anything else is decided, so a false return after a backslash leaves index one
        // past it.
        if (holder[0] == '\\') {
            holder[0] = src[++index[0]];
            long cls = CharClasses.classify(holder[0]);
            // Digits are read only while index stays below the smaller of limit and six past the
            // first digit.
            int maxEnd = index[0] + 6;
            if (maxEnd < limit) {
                limit = maxEnd;
            }
            if (CharClasses.isHexDigit(cls)) {
                int value = 0;
                long cls2;
                do {
                    // For the text \41 followed by a space, starting on the backslash: value
                    // becomes 4, then 0x41 (65), the space ends the digits and is consumed, and
                    // index finishes after it with holder set to (char) 65.
                    value = value << 4 | CharClasses.hexValue(holder[0]);
                    holder[0] = src[++index[0]];
                    cls2 = CharClasses.classify(holder[0]);
                } while (index[0] < limit && CharClasses.isHexDigit(cls2));
                if (holder[0] == ' ' || holder[0] == '\t' || holder[0] == '\r' || holder[0] == '\n' || holder[0] == '\f') {
                    index[0]++;
                }
                holder[0] = (char) value;
                return true;
            }
            // Any other character from the space upward, except DEL, stands for itself, and index
            // ends just past it.
            if (holder[0] >= ' ' && holder[0] != 127) {
                holder[0] = src[index[0]++];
                return true;
            }
        }
        return false;
    }

    /**
     * Empties both arrays by count and base and puts both read indexes before the first slot; the
     * slots keep their old contents until reused.
     */
    void reset3() {
        flags = 0;
        elementFlags = 0;
        buf2count = 0;
        buf2base = 0;
        buf2index = -1;
        buf3count = 0;
        buf3base = 0;
        buf3index = -1;
    }

    /**
     * Compares text from offset onward with chars from pos, one decoded character at a time. An
     * escape counts as the single character it stands for, and each character from chars is
     * case-folded while text itself is not. Returns true once text is used up, without checking
     * what follows in chars.
     */
    @Override
    boolean matchesAt(int pos, String text, int offset) {
        text.length();
        while (offset < text.length()) {
            char[] holder = {chars[pos]};
            int[] index = {pos};
            boolean notEscape = !unescapeChar(chars, chars.length - 1, holder, index);
            char ch = holder[0];
            pos = index[0];
            if (notEscape) {
                pos++;
            }
            char folded = CharClasses.foldCase(ch);
            int next = offset + 1;
            if (folded != text.charAt(offset)) {
                return false;
            }
            offset = next;
        }
        return true;
    }

    /**
     * startValue sets flags to 3 and finishElement ORs in 6, so this test holds from the start of
     * a value and the next one once an element is finished.
     */
    boolean hasFlagMask3() {
        return (short) (flags & 3) == 3;
    }

    boolean hasFlagMask6() {
        return (short) (flags & 6) == 6;
    }

    ElementCursor cursorElements() {
        return new ElementCursor(this);
    }

    RuleCursor cursorRules() {
        return new RuleCursor(this);
    }

    byte currentState() {
        return super.getState();
    }

    /**
     * Gives access to the name span of the rule at buf3index; like the other nested structs, it
     * copies only the state reference, and equality compares that reference.
     */
    static class ProbeAccessor extends Struct {
        private ParseState state;

        public ProbeAccessor() {
        }

        ProbeAccessor(ParseState state) {
            this.state = state;
        }

        private boolean sameState(ProbeAccessor other) {
            return com.aspose.email.ms.System.ObjectUtils.areEqual(other.state, state);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object o) {
            copyTo((ProbeAccessor) o);
        }

        public ProbeAccessor copy() {
            ProbeAccessor result = new ProbeAccessor();
            copyTo(result);
            return result;
        }

        public void copyTo(ProbeAccessor target) {
            target.state = state;
        }

        void applyTo(ICharSink sink) {
            // The one-element array lets writeTo replace the span, and copying back stores the
            // result in the rule's own span.
            Token.Span[] spans = {state.buf3[state.buf3index].lhsToken};
            state.writeTo(spans, sink);
            spans[0].copyTo(state.buf3[state.buf3index].lhsToken);
        }

        @Override
        public Object clone() {
            return copy();
        }

        @Override
        public boolean equals(Object o) {
            if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(null, o)) {
                return false;
            }
            if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(this, o)) {
                return true;
            }
            if (!(o instanceof ProbeAccessor)) {
                return false;
            }
            return this.sameState((ProbeAccessor) o);
        }
    }

    static class RuleCursor extends Struct {
        private ParseState state;

        public RuleCursor() {
        }

        RuleCursor(ParseState state) {
            this.state = state;
        }

        private boolean sameState(RuleCursor other) {
            return com.aspose.email.ms.System.ObjectUtils.areEqual(other.state, state);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object o) {
            copyTo((RuleCursor) o);
        }

        /**
         * Counts rules from buf3base up to buf3count whose terminal field is false.
         */
        int countUnmatched() {
            int index = state.buf3base;
            int count = 0;
            for (; index < state.buf3count; index++) {
                if (!state.buf3[index].isTerminal()) {
                    count++;
                }
            }
            return count;
        }

        public void copyTo(RuleCursor target) {
            target.state = state;
        }

        ListItem ruleCursorToken() {
            return new ListItem(state);
        }

        /**
         * Moves buf3index one step, never past buf3count, and loads both rule cursors from the
         * rule it lands on. Returns false once the index equals buf3count, and on every later
         * call.
         */
        boolean advance() {
            boolean moved = true;
            if (state.buf3index != state.buf3count) {
                state.buf3index++;
                if (state.buf3index != state.buf3count) {
                    state.ruleNameCursor.initFrom(state.buf3[state.buf3index].lhsToken.copy());
                    state.ruleValueCursor.initFrom(state.buf3[state.buf3index].rhsToken.copy());
                }
            }
            int count = state.buf3index == state.buf3count ? 0 : 1;
            moved = count != 0;
            return moved;
        }

        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Sets the index one before buf3base so the next advance lands on the first live rule.
         */
        void rewind() {
            state.buf3index = state.buf3base - 1;
        }

        RuleCursor self() {
            return this;
        }

        @Override
        public boolean equals(Object o) {
            if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(null, o)) {
                return false;
            }
            if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(this, o)) {
                return true;
            }
            if (!(o instanceof RuleCursor)) {
                return false;
            }
            return this.sameState((RuleCursor) o);
        }

        public RuleCursor copy() {
            RuleCursor result = new RuleCursor();
            this.copyTo(result);
            return result;
        }
    }

    /**
     * One parsed rule: name and value spans, the tag kind found for its name, and two flag bytes
     * filled by ParseBuilder's endValue and setRuleByte.
     */
    static class Rule extends Struct {
        boolean terminal;
        byte flagsA;
        byte flagsB;
        HtmlElement kind = new HtmlElement();
        Token.Span lhsToken = new Token.Span();
        Token.Span rhsToken = new Token.Span();

        public Rule() {
        }

        private boolean sameRule(Rule other) {
            return other.kind == kind && other.terminal == terminal
                    && com.aspose.email.ms.System.ObjectUtils.areEqual(other.lhsToken, lhsToken)
                    && com.aspose.email.ms.System.ObjectUtils.areEqual(other.rhsToken, rhsToken)
                    && other.flagsA == flagsA && other.flagsB == flagsB;
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object o) {
            copyTo((Rule) o);
        }

        /**
         * Spans are copied into the target's own span objects, but kind is shared by reference.
         */
        public void copyTo(Rule target) {
            target.kind = kind;
            target.terminal = terminal;
            lhsToken.copyTo(target.lhsToken);
            rhsToken.copyTo(target.rhsToken);
            target.flagsA = flagsA;
            target.flagsB = flagsB;
        }

        boolean isTerminal() {
            return terminal;
        }

        public Rule copy() {
            Rule result = new Rule();
            this.copyTo(result);
            return result;
        }

        @Override
        public Object clone() {
            return copy();
        }

        @Override
        public boolean equals(Object o) {
            if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(null, o)) {
                return false;
            }
            if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(this, o)) {
                return true;
            }
            if (!(o instanceof Rule)) {
                return false;
            }
            return this.sameRule((Rule) o);
        }
    }

    /**
     * Reads or writes the value span of the rule at buf3index.
     */
    static class TextCursor extends Struct {
        private ParseState state;

        public TextCursor() {
        }

        TextCursor(ParseState state) {
            this.state = state;
        }

        private boolean sameState(TextCursor other) {
            return com.aspose.email.ms.System.ObjectUtils.areEqual(other.state, state);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object o) {
            copyTo((TextCursor) o);
        }

        public TextCursor copy() {
            TextCursor result = new TextCursor();
            this.copyTo(result);
            return result;
        }

        String textAt(int position) {
            Token.Span[] spans = {state.buf3[state.buf3index].rhsToken};
            return state.readString(spans, position);
        }

        public void copyTo(TextCursor target) {
            target.state = state;
        }

        void applyTo(ICharSink sink) {
            Token.Span[] spans = {state.buf3[state.buf3index].rhsToken};
            state.writeTo(spans, sink);
            spans[0].copyTo(state.buf3[state.buf3index].rhsToken);
        }

        @Override
        public Object clone() {
            return copy();
        }

        @Override
        public boolean equals(Object o) {
            if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(null, o)) {
                return false;
            }
            if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(this, o)) {
                return true;
            }
            if (!(o instanceof TextCursor)) {
                return false;
            }
            return this.sameState((TextCursor) o);
        }
    }

    /**
     * Reads and matches the value span of the element at buf2index; matchChars copies through
     * elementValueCursor, which ElementCursor.advance loaded from that same span.
     */
    static class TextMatcher extends Struct {
        private ParseState state;

        public TextMatcher() {
        }

        TextMatcher(ParseState state) {
            this.state = state;
        }

        private boolean sameState(TextMatcher other) {
            return com.aspose.email.ms.System.ObjectUtils.areEqual(other.state, state);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object o) {
            copyTo((TextMatcher) o);
        }

        int matchChars(char[] chars, int start, int count) {
            Token.Span[] spans = {state.buf2[state.buf2index].valueBuf};
            Cursor2[] cursors = {state.elementValueCursor};
            return state.copyChars(spans, cursors, chars, start, count);
        }

        public void copyTo(TextMatcher target) {
            target.state = state;
        }

        void applyTo(ICharSink sink) {
            Token.Span[] spans = {state.buf2[state.buf2index].valueBuf};
            state.writeTo(spans, sink);
            spans[0].copyTo(state.buf2[state.buf2index].valueBuf);
        }

        boolean matchesEmpty() {
            Token.Span[] spans = {state.buf2[state.buf2index].valueBuf};
            return state.isSingleChar(spans);
        }

        boolean matchesText(String s) {
            Token.Span[] spans = {state.buf2[state.buf2index].valueBuf};
            return state.matchesString(spans, s);
        }

        /**
         * The segment starts at the span's character offset and takes only the length of the run
         * at the span's first index, so a value spread over several runs yields just its first
         * run.
         */
        CharSegment toToken() {
            return new CharSegment(state.chars, state.buf2[state.buf2index].valueBuf.charOffset,
                    state.runs[state.buf2[state.buf2index].valueBuf.index].getLength());
        }

        public TextMatcher copy() {
            TextMatcher result = new TextMatcher();
            this.copyTo(result);
            return result;
        }

        @Override
        public Object clone() {
            return copy();
        }

        @Override
        public boolean equals(Object o) {
            if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(null, o)) {
                return false;
            }
            if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(this, o)) {
                return true;
            }
            if (!(o instanceof TextMatcher)) {
                return false;
            }
            return this.sameState((TextMatcher) o);
        }
    }

    /**
     * Writes the name span of the element at buf2index to a sink and stores any replaced span back
     * into the element.
     */
    static class ElementAccessor extends Struct {
        private ParseState state;

        public ElementAccessor() {
        }

        ElementAccessor(ParseState state) {
            this.state = state;
        }

        private boolean sameState(ElementAccessor other) {
            return com.aspose.email.ms.System.ObjectUtils.areEqual(other.state, state);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object o) {
            copyTo((ElementAccessor) o);
        }

        public ElementAccessor copy() {
            ElementAccessor result = new ElementAccessor();
            this.copyTo(result);
            return result;
        }

        public void copyTo(ElementAccessor target) {
            target.state = state;
        }

        void applyTo(ICharSink sink) {
            Token.Span[] spans = {state.buf2[state.buf2index].op};
            state.writeTo(spans, sink);
            spans[0].copyTo(state.buf2[state.buf2index].op);
        }

        @Override
        public Object clone() {
            return copy();
        }

        @Override
        public boolean equals(Object o) {
            if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(null, o)) {
                return false;
            }
            if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(this, o)) {
                return true;
            }
            if (!(o instanceof ElementAccessor)) {
                return false;
            }
            return this.sameState((ElementAccessor) o);
        }
    }

    static class ElementCursor extends Struct {
        private ParseState state;

        public ElementCursor() {
        }

        ElementCursor(ParseState state) {
            this.state = state;
        }

        private boolean sameState(ElementCursor other) {
            return com.aspose.email.ms.System.ObjectUtils.areEqual(other.state, state);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object o) {
            copyTo((ElementCursor) o);
        }

        /**
         * Counts elements from buf2base to buf2count whose stateFlags lack the 128 bit.
         */
        int countRemaining() {
            int index = state.buf2base;
            int count = 0;
            for (; index < state.buf2count; index++) {
                if (!state.buf2[index].hasTerminalFlag()) {
                    count++;
                }
            }
            return count;
        }

        public void copyTo(ElementCursor target) {
            target.state = state;
        }

        Opcode elementOfCursor() {
            return new Opcode(state);
        }

        /**
         * Steps over elements the same way RuleCursor.advance steps over rules, loading the
         * element name and value cursors; false once buf2index reaches buf2count.
         */
        boolean advance() {
            boolean moved = true;
            if (state.buf2index != state.buf2count) {
                state.buf2index++;
                if (state.buf2index != state.buf2count) {
                    state.elementNameCursor.initFrom(state.buf2[state.buf2index].op.copy());
                    state.elementValueCursor.initFrom(state.buf2[state.buf2index].valueBuf.copy());
                }
            }
            return state.buf2index == state.buf2count ? false : moved;
        }

        @Override
        public Object clone() {
            return copy();
        }

        void rewind() {
            state.buf2index = state.buf2base - 1;
        }

        ElementCursor self() {
            return this;
        }

        @Override
        public boolean equals(Object o) {
            if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(null, o)) {
                return false;
            }
            if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(this, o)) {
                return true;
            }
            if (!(o instanceof ElementCursor)) {
                return false;
            }
            return this.sameState((ElementCursor) o);
        }

        public ElementCursor copy() {
            ElementCursor result = new ElementCursor();
            this.copyTo(result);
            return result;
        }
    }

    /**
     * One parsed element: a name span (op), a value span, the keyword id found for its name, and
     * two flag words. beginElement sets both flag words to 3. Finishing the name ORs 6 into
     * partFlags, opening and ending the value OR in 24 and 48, and closing ORs 6 into stateFlags.
     */
    static class Element extends Struct {
        int keywordId;
        byte subKind;
        short stateFlags;
        short partFlags;
        Token.Span op = new Token.Span();
        Token.Span valueBuf = new Token.Span();

        public Element() {
        }

        private boolean sameElement(Element other) {
            return other.keywordId == keywordId && other.subKind == subKind && other.stateFlags == stateFlags
                    && other.partFlags == partFlags && com.aspose.email.ms.System.ObjectUtils.areEqual(other.op, op)
                    && com.aspose.email.ms.System.ObjectUtils.areEqual(other.valueBuf, valueBuf);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object o) {
            copyTo((Element) o);
        }

        /**
         * Spans are copied into the target's own span objects rather than shared.
         */
        public void copyTo(Element target) {
            target.keywordId = keywordId;
            target.subKind = subKind;
            target.stateFlags = stateFlags;
            target.partFlags = partFlags;
            op.copyTo(target.op);
            valueBuf.copyTo(target.valueBuf);
        }

        /**
         * Setting ORs in 128; clearing masks with 127, which also drops any higher bits.
         */
        void setTerminalFlag(boolean on) {
            stateFlags = (short) (on ? stateFlags | 128 : stateFlags & 127);
        }

        /**
         * Holds from beginElement onward, and gates the keyword lookup in finishName.
         */
        boolean isFlag3() {
            return (short) (stateFlags & 3) == 3;
        }

        /**
         * True only once finishName has ORed 6 into partFlags, since beginElement's 3 and the
         * value bits 24 and 48 leave bit 4 clear.
         */
        boolean isMask6() {
            return (short) (partFlags & 6) == 6;
        }

        boolean hasTerminalFlag() {
            return (short) (stateFlags & 128) == 128;
        }

        @Override
        public Object clone() {
            return copy();
        }

        public Element copy() {
            Element result = new Element();
            this.copyTo(result);
            return result;
        }

        @Override
        public boolean equals(Object o) {
            if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(null, o)) {
                return false;
            }
            if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(this, o)) {
                return true;
            }
            if (!(o instanceof Element)) {
                return false;
            }
            return this.sameElement((Element) o);
        }
    }

}
