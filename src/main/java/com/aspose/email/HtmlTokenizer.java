package com.aspose.email;

import com.aspose.email.ms.System.GC;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.private_.support.TypeCasts;
import com.aspose.email.private_.text.CodePage;

class HtmlTokenizer extends AbstractNodeSerializer implements IResettableWriter, IDisposable {
    private static final int MAX_CODE_POINT = 1114111;
    private static final int SUBSTITUTION_CODE = 63;
    private IResettableWriter listener;
    private CodecBase source;
    private boolean streaming;
    private PatternParser tokenBuilder;
    private ParserState tokenReader;
    private char[] buffer;
    private int bufferBase;
    private int position;
    private int limit;
    private int pendingCount = 1;
    private boolean needsNext = true;
    private boolean atEnd;
    private short state;
    private long lastCode;
    private int textLength;
    private HtmlElement lastTagName = new HtmlElement();
    private int depth;
    private boolean xmlMode;
    private boolean fragmentMode;
    private boolean fragment;
    private boolean allowCdata;
    private char quoteChar;
    private char closingQuote;
    private short[] nameHashes;
    private boolean charsetFound;
    private CodePage charset;

    HtmlTokenizer(CodecBase source, boolean streaming, boolean fragmentMode, int openMask, int closeMask) {
        this.source = source;
        this.streaming = streaming;
        source.setListener(this);
        tokenBuilder = new PatternParser(null, openMask, closeMask);
        tokenReader = tokenBuilder.getState();
        this.fragmentMode = fragmentMode;
        fragment = fragmentMode;
    }

    private byte beginText(char[] buffer, int pos, int textLength, int depth) {
        position = pos;
        lastCode = CharClasses.classify(buffer[pos - 1]);
        this.textLength = textLength;
        this.depth = depth;
        needsNext = true;
        return parseLoop();
    }

    private byte runStateMachine(boolean[] outFinished, PatternParser tokenBuilder, char[] buffer, int[] pos, int[] limit, int[] needed, char[] c, char[] n, long[] sc) {
        n[0] = '\0';
        sc[0] = 0L;
        c[0] = buffer[pos[0]];
        long qc = CharClasses.classify(c[0]);
        if (CharClasses.isEndMarker(qc) || needed[0] > 1) {
            long[] in2 = {qc};
            boolean starved = !fillBuffer(c, in2, pos);
            qc = in2[0];
            if (starved) {
                limit[0] = this.limit;
                if (!outFinished[0]) {
                    outFinished[0] = false;
                    return 0;
                }
                if (pos[0] == limit[0] && !tokenBuilder.isActive() && atEnd) {
                    position = pos[0];
                    outFinished[0] = true;
                    return tokenBuilder.setType((byte) 1);
                }
            }
            if (tokenReader.isEmpty()) {
                source.advance(pos[0] - bufferBase);
                bufferBase = pos[0];
                if (tokenBuilder.isBeyondStart()) {
                    tokenBuilder.setInput(this.buffer, bufferBase);
                }
            }
            limit[0] = this.limit;
            pendingCount = 1;
            needed[0] = 1;
        }
        int start = pos[0];
        int step = 0;
        int prefixOffset = 0;
        // step 21 leaves the loop; the state field records where scanning resumes on the next call
        while (step != 21) {
            int nextState;
            resume: {
                toBody: switch (step) {
                    case 0:
                        nextState = 3;
                        switch (state) {
                            case 0:
                                tokenBuilder.startAt(start);
                                scanText(c[0], qc, pos);
                                needed[0] = pendingCount;
                                if (tokenReader.isEmpty() && !outFinished[0]) {
                                    tokenBuilder.flush();
                                    needsNext = true;
                                    outFinished[0] = false;
                                    return 0;
                                }
                                tokenBuilder.finish();
                                position = pos[0];
                                outFinished[0] = true;
                                return tokenReader.getCode();
                            case 1: {
                                n[0] = buffer[pos[0] + 1];
                                sc[0] = CharClasses.classify(n[0]);
                                boolean closing;
                                if (n[0] != '/') {
                                    if (!CharClasses.isLetter(sc[0]) || xmlMode) {
                                        if (n[0] == '!') {
                                            state = 11;
                                            step = 16;
                                            break;
                                        }
                                        int nextKind;
                                        if (n[0] == '?' && !xmlMode) {
                                            pos[0] += 2;
                                            tokenBuilder.beginToken(HtmlElement.PROCESSING_INSTRUCTION, start);
                                            tokenBuilder.addSimpleRange(0x30000000L, 0x0A000000L, start, pos[0]);
                                            tokenBuilder.beginAlt();
                                            lastCode = sc[0];
                                            c[0] = buffer[pos[0]];
                                            qc = CharClasses.classify(c[0]);
                                            start = pos[0];
                                            nextKind = 16;
                                        } else {
                                            if (n[0] != '%') {
                                                if (CharClasses.isEndMarker(sc[0]) && (!atEnd || pos[0] + 1 < limit[0])) {
                                                    pendingCount = 2;
                                                    needed[0] = 2;
                                                    outFinished[0] = false;
                                                    return 0;
                                                }
                                                tokenBuilder.startAt(start);
                                                pos[0]++;
                                                c[0] = n[0];
                                                qc = sc[0];
                                                tokenBuilder.addOpaqueRun(0x30000000L, start, pos[0]);
                                                state = 0;
                                                step = 2;
                                                continue;
                                            }
                                            pos[0] += 2;
                                            tokenBuilder.beginToken(HtmlElement.ASP_CODE, start);
                                            tokenBuilder.addSimpleRange(0x30000000L, 0x0A000000L, start, pos[0]);
                                            tokenBuilder.beginAlt();
                                            c[0] = buffer[pos[0]];
                                            qc = CharClasses.classify(c[0]);
                                            start = pos[0];
                                            nextKind = 17;
                                        }
                                        state = (short) nextKind;
                                        step = 18;
                                        continue;
                                    }
                                    closing = false;
                                } else {
                                    pos[0]++;
                                    n[0] = buffer[pos[0] + 1];
                                    sc[0] = CharClasses.classify(n[0]);
                                    closing = true;
                                }
                                pos[0]++;
                                lastCode = qc;
                                c[0] = n[0];
                                qc = sc[0];
                                tokenBuilder.beginToken(HtmlElement.GENERIC, start);
                                if (closing) {
                                    tokenBuilder.setNegated();
                                }
                                tokenBuilder.addSimpleRange(0x30000000L, 0x0A000000L, start, pos[0]);
                                textLength = 0;
                                depth = 0;
                                tokenBuilder.beginAlt();
                                tokenBuilder.beginSpan();
                                start = pos[0];
                                state = 2;
                                break resume;
                            }
                            case 2:
                                break resume;
                            case 3:
                                step = 4;
                                continue;
                            case 4:
                                step = 5;
                                continue;
                            case 5:
                                step = 6;
                                break;
                            case 6:
                                step = 8;
                                continue;
                            case 7:
                                step = 9;
                                continue;
                            case 8:
                                step = 10;
                                continue;
                            case 9:
                                step = 11;
                                continue;
                            case 10:
                                step = 12;
                                break;
                            case 11:
                                step = 16;
                                break;
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                                break toBody;
                            default:
                                position = pos[0];
                                throw new IllegalStateException();
                        }
                        continue;
                    case 1:
                        tokenBuilder.startAt(start);
                        step = 2;
                        continue;
                    case 2:
                        scanText(c[0], qc, pos);
                        needed[0] = pendingCount;
                        if (tokenReader.isEmpty() && !outFinished[0]) {
                            tokenBuilder.flush();
                            needsNext = true;
                            outFinished[0] = false;
                            return 0;
                        }
                        tokenBuilder.finish();
                        position = pos[0];
                        outFinished[0] = true;
                        return tokenReader.getCode();
                    case 3: {
                        if (!tokenBuilder.reserve(1, start)) {
                            step = 14;
                            continue;
                        }
                        long[] in4 = {qc};
                        c[0] = scanAttrName(c[0], in4, pos);
                        qc = in4[0];
                        if (pos[0] != start) {
                            textLength += pos[0] - start;
                            if (xmlMode && (textLength > 14 || c[0] == '<')) {
                                step = 15;
                                continue;
                            }
                            tokenBuilder.addSimpleRange(0x30000000L, 0x0B000000L, start, pos[0]);
                        }
                        if (CharClasses.isEndMarker(qc)) {
                            step = 13;
                            continue;
                        }
                        tokenBuilder.appendGroup(textLength, HtmlTables.TO_HASH_TABLE_INDEX(this.depth));
                        if (xmlMode && !tokenReader.getKind().equals(lastTagName)) {
                            step = 15;
                            continue;
                        }
                        start = pos[0];
                        char ch = c[0];
                        if (ch != '/') {
                            if (ch != '>') {
                                lastCode = qc;
                                state = 3;
                                step = 4;
                                continue;
                            }
                            state = 9;
                            step = 11;
                            continue;
                        }
                        state = 8;
                        step = 10;
                        continue;
                    }
                    case 4: {
                        if (!tokenBuilder.reserve(1, start)) {
                            step = 14;
                            continue;
                        }
                        long[] in5 = {qc};
                        c[0] = skipLineBreaks(c[0], in5, pos);
                        qc = in5[0];
                        if (pos[0] != start) {
                            tokenBuilder.addSimpleRange(0x08000000L, 0x0C000000L, start, pos[0]);
                        }
                        if (CharClasses.isEndMarker(qc)) {
                            step = 13;
                            continue;
                        }
                        start = pos[0];
                        char ch = c[0];
                        if (ch != '/') {
                            if (ch != '>') {
                                if (tokenBuilder.hasRoom() && tokenBuilder.ensureRoom(2)) {
                                    textLength = 0;
                                    depth = 0;
                                    tokenBuilder.addEntry();
                                    state = 4;
                                    step = 5;
                                    continue;
                                }
                                step = 14;
                                continue;
                            }
                            state = 9;
                            step = 11;
                            continue;
                        }
                        state = 8;
                        step = 10;
                        continue;
                    }
                    case 5: {
                        step = 6;
                        if (!tokenBuilder.reserve(2, start)) {
                            step = 14;
                            continue;
                        }
                        long[] in6 = {qc};
                        c[0] = readAttributeName(c[0], in6, pos);
                        qc = in6[0];
                        if (pos[0] != start) {
                            textLength += pos[0] - start;
                            tokenBuilder.addSimpleRange(0x30000000L, 0x0D000000L, start, pos[0]);
                        }
                        if (CharClasses.isEndMarker(qc)) {
                            step = 13;
                            continue;
                        }
                        tokenBuilder.appendRef(textLength, HtmlTables.TO_HASH_TABLE_INDEX(depth));
                        start = pos[0];
                        state = 5;
                        if (c[0] == '=') {
                            step = 7;
                            continue;
                        }
                        lastCode = qc;
                        continue;
                    }
                    case 6: {
                        step = 7;
                        if (!tokenBuilder.reserve(2, start)) {
                            step = 14;
                            continue;
                        }
                        long[] in7 = {qc};
                        c[0] = skipLineBreaks(c[0], in7, pos);
                        qc = in7[0];
                        if (pos[0] != start) {
                            tokenBuilder.addSimpleRange(0x08000000L, 0x0C000000L, start, pos[0]);
                        }
                        if (CharClasses.isEndMarker(qc)) {
                            step = 13;
                            continue;
                        }
                        start = pos[0];
                        if (c[0] != '=') {
                            tokenBuilder.endEntry();
                            char ch = c[0];
                            if (ch != '/') {
                                if (ch != '>') {
                                    state = 3;
                                    if (tokenBuilder.hasRoom() && tokenBuilder.ensureRoom(2)) {
                                        textLength = 0;
                                        depth = 0;
                                        tokenBuilder.addEntry();
                                        state = 4;
                                        step = 5;
                                        continue;
                                    }
                                    step = 14;
                                    continue;
                                }
                                state = 9;
                                step = 11;
                                continue;
                            }
                            state = 8;
                            step = 10;
                        }
                        continue;
                    }
                    case 7:
                        lastCode = qc;
                        c[0] = buffer[++pos[0]];
                        qc = CharClasses.classify(c[0]);
                        tokenBuilder.addSimpleRange(0x30000000L, 0x0E000000L, start, pos[0]);
                        start = pos[0];
                        state = 6;
                        step = 8;
                        continue;
                    case 8: {
                        if (!tokenBuilder.reserve(2, start)) {
                            step = 14;
                            continue;
                        }
                        long[] in8 = {qc};
                        c[0] = skipLineBreaks(c[0], in8, pos);
                        qc = in8[0];
                        if (pos[0] != start) {
                            tokenBuilder.addSimpleRange(0x08000000L, 0x0C000000L, start, pos[0]);
                        }
                        if (CharClasses.isEndMarker(qc)) {
                            step = 13;
                            continue;
                        }
                        start = pos[0];
                        if (CharClasses.isQuote(qc)) {
                            if (c[0] == quoteChar) {
                                quoteChar = '\0';
                            } else if (quoteChar == '\0') {
                                quoteChar = c[0];
                            }
                            closingQuote = c[0];
                            lastCode = qc;
                            c[0] = buffer[++pos[0]];
                            qc = CharClasses.classify(c[0]);
                            tokenBuilder.addSimpleRange(0x30000000L, 0x0F000000L, start, pos[0]);
                            start = pos[0];
                        }
                        tokenBuilder.beginTail();
                        if (closingQuote != '\0') {
                            tokenBuilder.appendChar(closingQuote);
                        }
                        state = 7;
                        step = 9;
                        continue;
                    }
                    case 9:
                        if (tokenBuilder.reserve(2, start)) {
                            if (scanAttrValue(c[0], qc, pos)) {
                                needed[0] = pendingCount;
                                c[0] = buffer[pos[0]];
                                qc = CharClasses.classify(c[0]);
                                if (!CharClasses.isEndMarker(qc) && needed[0] <= 1) {
                                    tokenBuilder.markEnd();
                                    start = pos[0];
                                    if (c[0] == closingQuote) {
                                        lastCode = qc;
                                        c[0] = buffer[++pos[0]];
                                        qc = CharClasses.classify(c[0]);
                                        tokenBuilder.addSimpleRange(0x30000000L, 0x12000000L, start, pos[0]);
                                        closingQuote = '\0';
                                        start = pos[0];
                                    }
                                    tokenBuilder.endEntry();
                                    char ch = c[0];
                                    if (ch != '/') {
                                        if (ch != '>') {
                                            state = 3;
                                            step = 4;
                                            continue;
                                        }
                                        state = 9;
                                        step = 11;
                                        continue;
                                    }
                                    state = 8;
                                    step = 10;
                                    continue;
                                }
                                step = 13;
                                continue;
                            }
                            needed[0] = pendingCount;
                        }
                        step = 14;
                        continue;
                    case 10:
                        if (!tokenBuilder.reserve(1, start)) {
                            step = 14;
                            continue;
                        }
                        n[0] = buffer[pos[0] + 1];
                        sc[0] = CharClasses.classify(n[0]);
                        if (n[0] == '>') {
                            tokenBuilder.setGreedy();
                            pos[0]++;
                            lastCode = qc;
                            c[0] = n[0];
                            qc = sc[0];
                            state = 9;
                            step = 11;
                            continue;
                        }
                        if (CharClasses.isEndMarker(sc[0]) && (!atEnd || pos[0] + 1 < limit[0])) {
                            pendingCount = 2;
                            needed[0] = 2;
                            step = 13;
                            continue;
                        }
                        lastCode = qc;
                        pos[0]++;
                        c[0] = n[0];
                        qc = sc[0];
                        start = pos[0];
                        state = 3;
                        step = 4;
                        continue;
                    case 11:
                        nextState = 14;
                        step = 12;
                        if (!tokenBuilder.reserve(1, start)) {
                            break resume;
                        }
                        tokenBuilder.resetState();
                        lastCode = qc;
                        pos[0]++;
                        tokenBuilder.addSimpleRange(0x30000000L, 0x14000000L, start, pos[0]);
                        if (quoteChar != '\0') {
                            start = pos[0];
                            c[0] = buffer[pos[0]];
                            qc = CharClasses.classify(c[0]);
                            state = 10;
                            continue;
                        }
                        tokenBuilder.finishSegment(true);
                        if (buffer[pos[0]] == '<') {
                            state = 1;
                            needsNext = false;
                        } else {
                            state = 0;
                        }
                        position = pos[0];
                        updateMode();
                        outFinished[0] = true;
                        return tokenReader.getCode();
                    case 12: {
                        nextState = 14;
                        if (!tokenBuilder.reserve(1, start)) {
                            break resume;
                        }
                        long[] in9 = {qc};
                        c[0] = scanTagName(c[0], in9, pos);
                        qc = in9[0];
                        if (pos[0] != start) {
                            tokenBuilder.addSimpleRange(0L, 0x15000000L, start, pos[0]);
                        }
                        if (!CharClasses.isEndMarker(qc)) {
                            pos[0]++;
                            tokenBuilder.finishSegment(true);
                            if (buffer[pos[0]] == '<') {
                                state = 1;
                                needsNext = false;
                            } else {
                                state = 0;
                            }
                            position = pos[0];
                            updateMode();
                            outFinished[0] = true;
                            return tokenReader.getCode();
                        }
                        step = 13;
                        continue;
                    }
                    case 13:
                        nextState = 14;
                        if (outFinished[0] && pos[0] + needed[0] >= limit[0]) {
                            if (atEnd) {
                                if (pos[0] < limit[0]) {
                                    if (isAtBufferEnd(pos[0])) {
                                        outFinished[0] = false;
                                        return 0;
                                    }
                                    pos[0] = limit[0];
                                }
                                if (!tokenReader.isFull()) {
                                    tokenBuilder.finishSegment(true);
                                    position = pos[0];
                                    updateMode();
                                    state = 0;
                                    outFinished[0] = true;
                                    return tokenReader.getCode();
                                }
                                step = 15;
                                continue;
                            }
                            break resume;
                        }
                        outFinished[0] = false;
                        return 0;
                    case 14:
                        if (xmlMode && tokenReader.getKind().equals(HtmlElement.GENERIC)) {
                            step = 15;
                            continue;
                        }
                        tokenBuilder.finishSegment(false);
                        position = pos[0];
                        updateMode();
                        outFinished[0] = true;
                        return tokenReader.getCode();
                    case 15:
                        pos[0] = bufferBase;
                        closingQuote = '\0';
                        quoteChar = '\0';
                        tokenBuilder.flush();
                        start = pos[0];
                        tokenBuilder.startAt(start);
                        c[0] = buffer[++pos[0]];
                        qc = CharClasses.classify(c[0]);
                        tokenBuilder.addOpaqueRun(0x30000000L, start, pos[0]);
                        state = 0;
                        step = 2;
                        continue;
                    case 16: {
                        tokenBuilder.ensureRoom(3);
                        n[0] = buffer[pos[0] + 2];
                        if (n[0] == '-') {
                            n[0] = buffer[pos[0] + 3];
                            if (n[0] != '-') {
                                nextState = 17;
                                prefixOffset = 3;
                                break resume;
                            }
                            n[0] = buffer[pos[0] + 4];
                            if (n[0] == '[' && allowCdata) {
                                pos[0] += 5;
                                tokenBuilder.beginToken(HtmlElement.CONDITIONAL_COMMENT, start);
                                tokenBuilder.addSimpleRange(0x30000000L, 0x0A000000L, start, pos[0]);
                                tokenBuilder.beginAlt();
                                c[0] = buffer[pos[0]];
                                qc = CharClasses.classify(c[0]);
                                start = pos[0];
                                state = 14;
                                prefixOffset = 4;
                            } else {
                                if (n[0] == '>') {
                                    pos[0] += 5;
                                    tokenBuilder.beginToken(HtmlElement.COMMENT, start);
                                    tokenBuilder.addSimpleRange(0x30000000L, 0x0A000000L, start, pos[0] - 1);
                                    tokenBuilder.beginAlt();
                                    tokenBuilder.resetState();
                                    tokenBuilder.addSimpleRange(0x30000000L, 0x14000000L, pos[0] - 1, pos[0]);
                                    tokenBuilder.finishSegment(true);
                                    state = 0;
                                    position = pos[0];
                                    outFinished[0] = true;
                                    return tokenReader.getCode();
                                }
                                if (n[0] == '-') {
                                    n[0] = buffer[pos[0] + 5];
                                    if (n[0] == '>') {
                                        pos[0] += 6;
                                        tokenBuilder.beginToken(HtmlElement.COMMENT, start);
                                        tokenBuilder.addSimpleRange(0x30000000L, 0x0A000000L, start, pos[0] - 2);
                                        tokenBuilder.beginAlt();
                                        tokenBuilder.resetState();
                                        tokenBuilder.addSimpleRange(0x30000000L, 0x14000000L, pos[0] - 2, pos[0]);
                                        tokenBuilder.finishSegment(true);
                                        state = 0;
                                        position = pos[0];
                                        outFinished[0] = true;
                                        return tokenReader.getCode();
                                    }
                                    prefixOffset = 5;
                                } else {
                                    prefixOffset = 4;
                                }
                                if (CharClasses.isEndMarker(CharClasses.classify(n[0]))) {
                                    nextState = 17;
                                    break resume;
                                }
                                pos[0] += 4;
                                tokenBuilder.beginToken(HtmlElement.COMMENT, start);
                                tokenBuilder.addSimpleRange(0x30000000L, 0x0A000000L, start, pos[0]);
                                tokenBuilder.beginAlt();
                                c[0] = buffer[pos[0]];
                                qc = CharClasses.classify(c[0]);
                                start = pos[0];
                                state = 12;
                            }
                            break;
                        }
                        if (n[0] == '[' && allowCdata) {
                            pos[0] += 3;
                            tokenBuilder.beginToken(HtmlElement.CONDITIONAL_COMMENT, start);
                            tokenBuilder.addSimpleRange(0x30000000L, 0x0A000000L, start, pos[0]);
                            tokenBuilder.beginAlt();
                            c[0] = buffer[pos[0]];
                            qc = CharClasses.classify(c[0]);
                            start = pos[0];
                            state = 13;
                            prefixOffset = 2;
                            break;
                        }
                        prefixOffset = 2;
                        step = 17;
                        continue;
                    }
                    case 17:
                        if (CharClasses.isEndMarker(CharClasses.classify(n[0]))) {
                            if (atEnd && pos[0] + prefixOffset >= limit[0]) {
                                c[0] = buffer[++pos[0]];
                                qc = CharClasses.classify(c[0]);
                                state = 0;
                                step = 1;
                                continue;
                            }
                            needed[0] = pendingCount = prefixOffset + 1;
                            outFinished[0] = false;
                            return 0;
                        }
                        pos[0] += 2;
                        tokenBuilder.beginToken(HtmlElement.DECLARATION, start);
                        tokenBuilder.addSimpleRange(0x30000000L, 0x0A000000L, start, pos[0]);
                        tokenBuilder.beginAlt();
                        lastCode = CharClasses.classify('!');
                        c[0] = buffer[pos[0]];
                        qc = CharClasses.classify(c[0]);
                        start = pos[0];
                        state = 15;
                        step = 18;
                        continue;
                    case 18:
                        if (tokenBuilder.reserve(2, start)) {
                            char next;
                            for (; !CharClasses.isEndMarker(qc); qc = CharClasses.classify(next)) {
                                if (CharClasses.isQuote(qc)) {
                                    if (c[0] == quoteChar) {
                                        quoteChar = '\0';
                                    } else if (quoteChar == '\0' && CharClasses.canOpenQuote(lastCode)) {
                                        quoteChar = c[0];
                                    }
                                } else if (CharClasses.isMarkupSpecial(qc)) {
                                    int[] skip = {0};
                                    int[] past = {0};
                                    boolean[] closed = {false};
                                    boolean found = checkEndTag(pos[0], c[0], skip, past, closed);
                                    int skipCount = skip[0];
                                    int pastCount = past[0];
                                    boolean isClosed = closed[0];
                                    if (found) {
                                        if (isClosed) {
                                            quoteChar = '\0';
                                            pos[0] += skipCount;
                                            if (pos[0] != start) {
                                                tokenBuilder.addSimpleRange(0L, 0x13000000L, start, pos[0]);
                                            }
                                            tokenBuilder.resetState();
                                            if (pastCount != 0) {
                                                int closeStart = pos[0];
                                                pos[0] += pastCount;
                                                tokenBuilder.addSimpleRange(0x30000000L, 0x14000000L, closeStart, pos[0]);
                                            }
                                            tokenBuilder.finishSegment(true);
                                            state = 0;
                                            position = pos[0];
                                            outFinished[0] = true;
                                            return tokenReader.getCode();
                                        }
                                        pos[0] += skipCount;
                                        lastCode = qc;
                                        c[0] = buffer[pos[0]];
                                        next = c[0];
                                        continue;
                                    }
                                    pos[0] += skipCount;
                                    pastCount++;
                                    pendingCount = pastCount;
                                    needed[0] = pastCount;
                                    break;
                                }
                                lastCode = qc;
                                c[0] = buffer[++pos[0]];
                                next = c[0];
                            }
                            nextState = 20;
                            break resume;
                        }
                        step = 14;
                        continue;
                    case 20:
                        step = 21;
                        if (pos[0] != start) {
                            tokenBuilder.addSimpleRange(0L, 0x13000000L, start, pos[0]);
                            if (!tokenBuilder.ensureRoom(2)) {
                                step = 14;
                            }
                        }
                        continue;
                    default:
                        continue;
                }
                step = 18;
                continue;
            }
            step = nextState;
        }
        if (outFinished[0] && pos[0] + needed[0] > limit[0]) {
            if (atEnd && pos[0] < limit[0]) {
                tokenBuilder.addSimpleRange(0L, 0x13000000L, pos[0], limit[0]);
                pos[0] = limit[0];
            }
            tokenBuilder.finishSegment(atEnd);
            position = pos[0];
            outFinished[0] = true;
            return tokenReader.getCode();
        }
        outFinished[0] = false;
        return 0;
    }

    private boolean scanAttrValue(char c, long sc, int[] position) {
        int start = position[0];
        char[] buffer = this.buffer;
        PatternParser tokenBuilder = this.tokenBuilder;
        while (true) {
            long[] param = {sc};
            c = skipSpaces(c, param, position);
            sc = param[0];
            if (CharClasses.isQuote(sc)) {
                if (c == quoteChar) {
                    quoteChar = '\0';
                } else if (quoteChar == '\0' && CharClasses.canOpenQuote(lastCode)) {
                    quoteChar = c;
                }
                lastCode = sc;
                if (c == closingQuote) {
                    if (position[0] != start) {
                        tokenBuilder.addSimpleRange(0L, 0x10000000L, start, position[0]);
                    }
                    return true;
                }
                c = buffer[++position[0]];
            } else if (c == '&') {
                lastCode = sc;
                int[] codePoint = {0};
                int[] count = {0};
                boolean ok = parseCharRef(position[0], true, codePoint, count);
                int cp = codePoint[0];
                int n = count[0];
                if (!ok) {
                    pendingCount = 10;
                    if (position[0] != start) {
                        tokenBuilder.addSimpleRange(0L, 0x10000000L, start, position[0]);
                    }
                    return true;
                }
                if (n == 1) {
                    c = buffer[++position[0]];
                } else {
                    if (position[0] != start) {
                        tokenBuilder.addSimpleRange(0L, 0x10000000L, start, position[0]);
                    }
                    tokenBuilder.addRangeWithCount(0L, 0x11000000L, position[0], position[0] + n, cp);
                    position[0] += n;
                    if (!tokenBuilder.ensureRoom(2)) {
                        return false;
                    }
                    start = position[0];
                    c = buffer[position[0]];
                }
            } else {
                if (c == '>') {
                    lastCode = sc;
                    if (closingQuote == '\0') {
                        if (position[0] != start) {
                            tokenBuilder.addSimpleRange(0L, 0x10000000L, start, position[0]);
                        }
                        return true;
                    }
                    if (quoteChar == '\0') {
                        closingQuote = '\0';
                        if (position[0] != start) {
                            tokenBuilder.addSimpleRange(0L, 0x10000000L, start, position[0]);
                        }
                        return true;
                    }
                    position[0]++;
                } else {
                    if (!CharClasses.isWhitespace(sc)) {
                        if (position[0] != start) {
                            tokenBuilder.addSimpleRange(0L, 0x10000000L, start, position[0]);
                        }
                        return true;
                    }
                    lastCode = sc;
                    if (closingQuote == '\0') {
                        if (position[0] != start) {
                            tokenBuilder.addSimpleRange(0L, 0x10000000L, start, position[0]);
                        }
                        return true;
                    }
                    position[0]++;
                }
                c = buffer[position[0]];
            }
            sc = CharClasses.classify(c);
        }
    }

    private char readAttributeName(char c, long[] sc, int[] position) {
        int hash = depth;
        char[] buffer = this.buffer;
        while (CharClasses.isAttrNameChar(sc[0])) {
            if (CharClasses.isQuote(sc[0])) {
                if (c == quoteChar) {
                    quoteChar = '\0';
                } else if (quoteChar == '\0' && CharClasses.canOpenQuote(lastCode)) {
                    quoteChar = c;
                }
                if (c != '`') {
                    buffer[position[0]] = '?';
                }
            }
            hash = HtmlTables.HASH_KEY_LCASE(hash, c);
            lastCode = sc[0];
            c = buffer[++position[0]];
            sc[0] = CharClasses.classify(c);
        }
        depth = hash;
        return c;
    }

    private static void mapCodePoint(int code, int[] out) {
        if (code < 65536) {
            if (128 <= code && code <= 159) {
                out[0] = CharClasses.mapC1Control(code);
            } else if (CharClasses.isEndMarker(CharClasses.classify((char) code))) {
                out[0] = SUBSTITUTION_CODE;
            } else {
                out[0] = code;
            }
        } else if (code < (MAX_CODE_POINT + 1)) {
            out[0] = code;
        } else {
            out[0] = SUBSTITUTION_CODE;
        }
    }

    private boolean isAtBufferEnd(int i) {
        char[] buffer = this.buffer;
        while (!CharClasses.isEndMarker(CharClasses.classify(buffer[i]))) {
            i++;
        }
        return i < limit;
    }

    private boolean checkEndTag(int p, char c, int[] skip, int[] taken, boolean[] closed) {
        skip[0] = 1;
        taken[0] = 0;
        closed[0] = false;
        int kind = 3;
        switch (state) {
            case 12:
                break;
            case 13:
            case 14: {
                if (c != '>') {
                    if (c == '-' && state == 14) {
                        break;
                    }
                    if (c != ']') {
                        return true;
                    }
                    char next = buffer[p + 1];
                    if (next == '>') {
                        skip[0] = 0;
                        taken[0] = 2;
                        closed[0] = true;
                        return true;
                    }
                    if (next == '-') {
                        next = buffer[p + 2];
                        if (next == '-') {
                            next = buffer[p + 3];
                            if (next == '>') {
                                skip[0] = 0;
                                taken[0] = 4;
                                closed[0] = true;
                                return true;
                            }
                        } else {
                            kind = 2;
                        }
                    } else {
                        kind = 1;
                    }
                    if (!CharClasses.isEndMarker(CharClasses.classify(next))) {
                        skip[0] = kind;
                        return true;
                    }
                    skip[0] = 0;
                    taken[0] = kind;
                    return false;
                }
                state = state == 14 ? (short) 12 : (short) 15;
                tokenBuilder.setCaseMode(state == 12);
                return checkEndTag(p, c, skip, taken, closed);
            }
            case 15:
            case 16:
                if (c == '>' && quoteChar == '\0') {
                    skip[0] = 0;
                    taken[0] = 1;
                    closed[0] = true;
                }
                return true;
            case 17: {
                if (c == '%') {
                    char next = buffer[p + 1];
                    if (next == '>') {
                        skip[0] = 0;
                        taken[0] = 2;
                        closed[0] = true;
                        return true;
                    }
                    if (!CharClasses.isEndMarker(CharClasses.classify(next))) {
                        return true;
                    }
                    skip[0] = 0;
                    taken[0] = 1;
                    return false;
                }
                return true;
            }
            default:
                return true;
        }
        if (c != '-') {
            return true;
        }
        int k = p;
        char next;
        do {
            k++;
            next = buffer[k];
        } while (next == '-');
        if (next == '>') {
            int n = k - p;
            if (n >= 2) {
                if (state == 14) {
                    state = 12;
                    tokenBuilder.setCaseMode(true);
                }
                skip[0] = n - 2;
                taken[0] = 3;
                closed[0] = true;
                return true;
            }
        }
        if (!CharClasses.isEndMarker(CharClasses.classify(next))) {
            skip[0] = k - p;
            return true;
        }
        int n = k - p;
        skip[0] = n > 2 ? n - 2 : 0;
        taken[0] = n - skip[0];
        return false;
    }

    private boolean parseCharRef(int start, boolean inAttr, int[] result, int[] consumed) {
        char[] local0 = buffer;
        int pos = start + 1;
        char c = local0[pos];
        long t = CharClasses.classify(c);
        if (c != '#') {
            short[] nh = nameHashes;
            if (nh == null) {
                nh = new short[8];
                nameHashes = nh;
            }
            int k = pos;
            int n = 0;
            short h = 0;
            for (; CharClasses.isEntityNameChar(t) && n < 8; t = CharClasses.classify(c), n++) {
                h = HtmlTables.HASH_KEY(h, c);
                nh[n] = h;
                k++;
                c = local0[k];
            }
            if (CharClasses.isEndMarker(t) && (!atEnd || k < limit)) {
                result[0] = 0;
                consumed[0] = 0;
                return false;
            }
            if (n <= 1) {
                result[0] = 0;
                consumed[0] = 1;
                return true;
            }
            int[] fullCp = {0};
            boolean fullOk = matchEntity(nh[n - 1], local0, pos, n, fullCp) && (c == ';' || fullCp[0] <= 255);
            int cp = fullCp[0];
            found: {
                if (!fullOk) {
                    // outside attributes a shorter known entity prefix is accepted
                    if (!inAttr) {
                        for (int i = n - 2; i >= 0; i--) {
                            fullCp[0] = cp;
                            int len = i + 1;
                            boolean matches = matchEntity(nh[i], local0, pos, len, fullCp) && fullCp[0] <= 255;
                            cp = fullCp[0];
                            if (matches) {
                                n = len;
                                break found;
                            }
                        }
                    }
                    cp = 0;
                }
            }
            if (cp != 0) {
                result[0] = cp;
                consumed[0] = n + 1;
                if (local0[pos + n] == ';') {
                    consumed[0]++;
                }
                return true;
            }
            result[0] = 0;
            consumed[0] = 1;
            return true;
        }
        int len = pos + 1;
        c = local0[len];
        t = CharClasses.classify(c);
        if (c != 'x' && c != 'X') {
            int digits = 0;
            int num = 0;
            for (; CharClasses.isDigit(t); t = CharClasses.classify(c)) {
                digits++;
                num = num * 10 + CharClasses.digitValue(c);
                len++;
                c = local0[len];
            }
            if (CharClasses.isEndMarker(t) && (!atEnd || len < limit) && digits <= 7) {
                result[0] = 0;
                consumed[0] = 0;
                return false;
            }
            if (num != 0) {
                if (digits <= 7) {
                    mapCodePoint(num, result);
                } else {
                    result[0] = SUBSTITUTION_CODE;
                }
                consumed[0] = len - start;
                if (c == ';') {
                    consumed[0]++;
                }
                return true;
            }
            result[0] = 0;
            consumed[0] = 1;
            return true;
        }
        int hex = len + 1;
        c = local0[hex];
        t = CharClasses.classify(c);
        int m = 0;
        int ch = 0;
        for (; CharClasses.isHexDigit(t); t = CharClasses.classify(c)) {
            m++;
            ch = (ch << 4) + CharClasses.hexValue(c);
            hex++;
            c = local0[hex];
        }
        if (CharClasses.isEndMarker(t) && (!atEnd || hex < limit) && m < 6) {
            result[0] = 0;
            consumed[0] = 0;
            return false;
        }
        if (!inAttr && c != ';' || ch == 0 || m >= 6) {
            result[0] = 0;
            consumed[0] = 1;
            return true;
        }
        if (m <= 6) {
            mapCodePoint(ch, result);
        } else {
            result[0] = SUBSTITUTION_CODE;
        }
        consumed[0] = hex - start;
        if (c == ';') {
            consumed[0]++;
        }
        return true;
    }

    private static boolean matchEntity(short hash, char[] chars, int offset, int length, int[] codePoint) {
        codePoint[0] = 0;
        int i = HtmlTables.tagIndexMap[hash];
        if (i > 0) {
            do {
                if (HtmlTables.entities[i].entityName.length() == length) {
                    int j;
                    for (j = 0; j < length && HtmlTables.entities[i].entityName.charAt(j) == chars[offset + j]; j++) {
                    }
                    if (j == length) {
                        codePoint[0] = HtmlTables.entities[i].codePoint;
                        return true;
                    }
                }
                i++;
            } while (HtmlTables.entities[i].nameHash == hash);
        }
        return false;
    }

    private boolean fillBuffer(char[] ch, long[] sc, int[] position) {
        int i = position[0];
        int limit = this.limit;
        while (CharClasses.isEndMarker(sc[0]) && i < limit) {
            char[] buffer = this.buffer;
            i++;
            ch[0] = buffer[i];
            sc[0] = CharClasses.classify(ch[0]);
        }
        if (pendingCount > 1) {
            int j = i + 1;
            if (j < limit) {
                // squeeze out end markers so the next pendingCount characters are contiguous
                int target = j;
                for (; j < limit && target < pendingCount + i; j++) {
                    char c = buffer[j];
                    if (!CharClasses.isEndMarker(CharClasses.classify(c))) {
                        if (j != target) {
                            buffer[target] = c;
                            buffer[j] = '\0';
                        }
                        target++;
                    }
                }
                if (j == limit) {
                    limit = source.terminateAt(target, limit);
                    this.limit = limit;
                }
            }
        }
        position[0] = i;
        return i + pendingCount <= limit;
    }

    private char skipSpaces(char c, long[] sc, int[] position) {
        char[] array = buffer;
        while (CharClasses.isPlainValueChar(sc[0])) {
            lastCode = sc[0];
            c = array[++position[0]];
            sc[0] = CharClasses.classify(c);
        }
        return c;
    }

    private static String extractCharset(String value, boolean read) {
        for (int i = 0; i < value.length(); i++) {
            while ((i < value.length()) && CharClasses.isWhitespace(CharClasses.classify(value.charAt(i)))) {
                i++;
            }
            if (i == value.length()) {
                break;
            }
            if (!read || value.length() - i >= 7 && StringUtil.equals(value.substring(i, i + 7), "charset", StringComparison.OrdinalIgnoreCase)) {
                if (read) {
                    i += 7;
                    i = value.indexOf('=', i);
                    if (i < 0) {
                        return null;
                    }
                    i++;
                    while ((i < value.length()) && CharClasses.isWhitespace(CharClasses.classify(value.charAt(i)))) {
                        i++;
                    }
                    if (i == value.length()) {
                        return null;
                    }
                }
                int j = i;
                while (j < value.length() && value.charAt(j) != ';' && !CharClasses.isWhitespace(CharClasses.classify(value.charAt(j)))) {
                    j++;
                }
                return value.substring(i, j - i + i);
            }
            i = value.indexOf(';', i);
            if (i < 0) {
                break;
            }
        }
        return null;
    }

    private void scanText(char c, long sc, int[] position) {
        int start = position[0];
        int end = limit;
        char[] buffer = this.buffer;
        PatternParser tokenBuilder = this.tokenBuilder;
        tokenBuilder.reserve(3, start);
        int codePoint = 0;
        int count = 0;
        while (true) {
            long[] param = {sc};
            char ch = skipBlanks(c, param, position);
            long code = param[0];
            if (CharClasses.isWhitespace(code)) {
                if (position[0] != start) {
                    tokenBuilder.addOpaqueRun(0x30000000L, start, position[0]);
                }
                int spaceStart = position[0];
                if (ch == ' ') {
                    c = buffer[position[0] + 1];
                    sc = CharClasses.classify(c);
                    if (!CharClasses.isWhitespace(sc)) {
                        position[0]++;
                        tokenBuilder.addOpaqueRun(0x08000000L, spaceStart, position[0]);
                        start = position[0];
                        if (tokenBuilder.reserve(3, start)) {
                            continue;
                        }
                        return;
                    }
                }
                skipWhitespaceTokens(ch, code, position);
                if (pendingCount > 1) {
                    return;
                }
                c = buffer[position[0]];
                sc = CharClasses.classify(c);
                start = position[0];
                if (!tokenBuilder.reserve(3, start)) {
                    return;
                }
            } else if (ch == '<') {
                if (!fragmentMode) {
                    if (position[0] != start) {
                        tokenBuilder.addOpaqueRun(0x30000000L, start, position[0]);
                    }
                    state = 1;
                    needsNext = xmlMode;
                    return;
                }
                c = buffer[++position[0]];
                sc = CharClasses.classify(c);
                if (!tokenBuilder.reserve(3, start)) {
                    return;
                }
            } else {
                if (ch != '&') {
                    if (!CharClasses.isNbsp(code)) {
                        if (position[0] != start) {
                            tokenBuilder.addOpaqueRun(0x30000000L, start, position[0]);
                        }
                        if (position[0] >= end) {
                            return;
                        }
                        do {
                            c = buffer[++position[0]];
                            sc = CharClasses.classify(c);
                        } while (CharClasses.isEndMarker(sc) && position[0] < end);
                    } else {
                        if (position[0] != start) {
                            tokenBuilder.addOpaqueRun(0x30000000L, start, position[0]);
                        }
                        int p = position[0];
                        do {
                            c = buffer[++position[0]];
                            sc = CharClasses.classify(c);
                        } while (CharClasses.isNbsp(sc));
                        tokenBuilder.addOpaqueRun(0x28000000L, p, position[0]);
                    }
                    start = position[0];
                    if (tokenBuilder.reserve(3, start)) {
                        continue;
                    }
                    return;
                }
                if (!fragment) {
                    int[] param2 = {codePoint};
                    int[] count2 = {count};
                    boolean missing = !parseCharRef(position[0], false, param2, count2);
                    codePoint = param2[0];
                    count = count2[0];
                    if (missing) {
                        if (position[0] != start) {
                            tokenBuilder.addOpaqueRun(0x30000000L, start, position[0]);
                        }
                        pendingCount = 10;
                        return;
                    }
                    if (count == 1) {
                        c = buffer[++position[0]];
                        sc = CharClasses.classify(c);
                        if (tokenBuilder.reserve(3, start)) {
                            continue;
                        }
                        return;
                    }
                    if (position[0] != start) {
                        tokenBuilder.addOpaqueRun(0x30000000L, start, position[0]);
                    }
                    char decoded;
                    long kind;
                    if (codePoint <= 65535 && CharClasses.isWhitespace(CharClasses.classify(decoded = (char) codePoint))) {
                        switch (decoded) {
                            case ' ':
                                kind = 0x08000000L;
                                break;
                            case '\t':
                                kind = 0x18000000L;
                                break;
                            case '\n':
                            case '\r':
                                kind = 0x10000000L;
                                break;
                            default:
                                kind = 0x20000000L;
                                break;
                        }
                    } else if (codePoint == 160) {
                        kind = 0x28000000L;
                    } else {
                        kind = 0x30000000L;
                    }
                    tokenBuilder.addRunWithFlags(kind, position[0], position[0] + count, codePoint);
                    position[0] += count;
                    c = buffer[position[0]];
                    sc = CharClasses.classify(c);
                    start = position[0];
                    if (tokenBuilder.reserve(3, start)) {
                        continue;
                    }
                    return;
                }
                c = buffer[++position[0]];
                sc = CharClasses.classify(c);
                if (!tokenBuilder.reserve(3, start)) {
                    return;
                }
            }
        }
    }

    private void skipWhitespaceTokens(char c, long sc, int[] position) {
        int start = position[0];
        char[] buffer = this.buffer;
        PatternParser tokenBuilder = this.tokenBuilder;
        long code;
        do {
            if (c != '\r') {
                if (c != ' ') {
                    switch (c) {
                        case '\t':
                            do {
                                c = buffer[++position[0]];
                            } while (c == '\t');
                            tokenBuilder.addOpaqueRun(0x18000000L, start, position[0]);
                            break;
                        case '\n':
                            c = buffer[++position[0]];
                            tokenBuilder.addOpaqueRun(0x10000000L, start, position[0]);
                            break;
                        default:
                            do {
                                c = buffer[++position[0]];
                            } while (c == '\f' || c == '\u000b');
                            tokenBuilder.addOpaqueRun(0x20000000L, start, position[0]);
                            break;
                    }
                } else {
                    do {
                        c = buffer[++position[0]];
                    } while (c == ' ');
                    tokenBuilder.addOpaqueRun(0x08000000L, start, position[0]);
                }
            } else if (buffer[position[0] + 1] == '\n') {
                position[0]++;
                c = buffer[++position[0]];
                tokenBuilder.addOpaqueRun(0x10000000L, start, position[0]);
            } else if (CharClasses.isEndMarker(CharClasses.classify(buffer[position[0] + 1])) && (!atEnd || position[0] + 1 < limit)) {
                pendingCount = 2;
            } else {
                c = buffer[++position[0]];
                tokenBuilder.addOpaqueRun(0x10000000L, start, position[0]);
            }
            code = CharClasses.classify(c);
            start = position[0];
        } while (CharClasses.isWhitespace(code) && tokenBuilder.ensureRoom(1) && pendingCount == 1);
    }

    private char scanTagName(char c, long[] sc, int[] position) {
        char[] buffer = this.buffer;
        while (!CharClasses.isEndMarker(sc[0]) && (c != '>' || quoteChar != '\0')) {
            if (CharClasses.isQuote(sc[0])) {
                if (c == quoteChar) {
                    quoteChar = '\0';
                } else if (quoteChar == '\0' && CharClasses.canOpenQuote(lastCode)) {
                    quoteChar = c;
                }
            }
            lastCode = sc[0];
            c = buffer[++position[0]];
            sc[0] = CharClasses.classify(c);
        }
        return c;
    }

    private char scanAttrName(char c, long[] sc, int[] position) {
        int hash = depth;
        char[] buffer = this.buffer;
        while (CharClasses.isTagNameChar(sc[0])) {
            if (CharClasses.isQuote(sc[0])) {
                if (c == quoteChar) {
                    quoteChar = '\0';
                } else if (quoteChar == '\0' && CharClasses.canOpenQuote(lastCode)) {
                    quoteChar = c;
                }
            } else if (c == '<' && xmlMode) {
                break;
            }
            hash = HtmlTables.HASH_KEY_LCASE(hash, c);
            lastCode = sc[0];
            c = buffer[++position[0]];
            sc[0] = CharClasses.classify(c);
        }
        depth = hash;
        return c;
    }

    private char skipBlanks(char c, long[] sc, int[] position) {
        char[] buffer = this.buffer;
        while (CharClasses.isPlainTextChar(sc[0])) {
            c = buffer[++position[0]];
            sc[0] = CharClasses.classify(c);
        }
        return c;
    }

    private char skipLineBreaks(char c, long[] sc, int[] position) {
        char[] buffer = this.buffer;
        while (CharClasses.isWhitespace(sc[0])) {
            lastCode = sc[0];
            c = buffer[++position[0]];
            sc[0] = CharClasses.classify(c);
        }
        return c;
    }

    private void updateMode() {
        if (HtmlTables.tagInfos[tokenReader.getKind().getValue()].verbatim) {
            xmlMode = !tokenReader.isClass();
            lastTagName = xmlMode ? tokenReader.getKind() : HtmlElement.GENERIC;
            if (HtmlTables.tagInfos[tokenReader.getKind().getValue()].raw) {
                fragment = !tokenReader.isClass() && !tokenReader.isGroup();
            }
            needsNext = needsNext || xmlMode;
        }
        HtmlElement tag = tokenReader.getKind();
        if (tag.equals(HtmlElement.PLAINTEXT)) {
            if (!tokenReader.isClass()) {
                fragmentMode = true;
                fragment = true;
                if (tokenReader.hasLookahead()) {
                    state = 0;
                }
            }
        } else if (tag.equals(HtmlElement.META) && source instanceof TextDecoder && streaming && pendingWalk()) {
            if (tokenReader.isFull()) {
                charsetFound = false;
                charset = null;
            }
            tokenReader.newCursor2().reset();
            ParserState.StateCursor cursor = tokenReader.newCursor2().asCursor();
            boolean byMeta = false;
            int result = -1;
            while (cursor.advance()) {
                BlockCursor node = cursor.currentMatch().copy();
                if (node.getDescriptor().equals(HtmlElement.HTTP_EQUIV)) {
                    if (node.getDView().matchString("content-type") || node.getDView().matchString("charset")) {
                        charsetFound = true;
                        if (result == -1) {
                            continue;
                        }
                    }
                } else if (node.getDescriptor().equals(HtmlElement.CONTENT)) {
                    result = node.getIndex();
                    if (!charsetFound) {
                        byMeta = true;
                        continue;
                    }
                    byMeta = true;
                } else {
                    if (!node.getDescriptor().equals(HtmlElement.CHARSET)) {
                        continue;
                    }
                    result = node.getIndex();
                    charsetFound = true;
                    byMeta = false;
                }
                break;
            }
            if (result != -1) {
                String value = extractCharset(tokenReader.newCursor2().seekTo(result).copy().getDView().substringAt(100), byMeta);
                if (value != null) {
                    CodePage[] found = {charset};
                    com.aspose.email.CodePage.tryGetCharsetByName(value, found);
                    charset = found[0];
                }
            }
            if (charsetFound && charset != null && (((TextDecoder) TypeCasts.cast(source, TextDecoder.class)).getCodePage()
                    != CodePage.UNICODE || charset != CodePage.UNICODE)) {
                ((TextDecoder) TypeCasts.cast(source, TextDecoder.class)).changeCodePage(charset);
            }
            tokenReader.newCursor2().reset();
        }
    }

    void reset() {
        atEnd = false;
        xmlMode = false;
        lastTagName = HtmlElement.UNKNOWN;
        fragment = false;
        fragmentMode = false;
        state = 0;
        buffer = null;
        bufferBase = 0;
        position = 0;
        limit = 0;
        pendingCount = 1;
        needsNext = true;
        quoteChar = '\0';
        closingQuote = '\0';
        lastCode = 0L;
        textLength = 0;
        tokenBuilder.flush();
        tokenBuilder.setType((byte) 5);
    }

    @Override
    public void attachWriter(IResettableWriter listener) {
        this.listener = listener;
    }

    void beginDocument(String text, boolean fragmentMode) {
        ((BoundedCharBuffer) TypeCasts.cast(source, BoundedCharBuffer.class)).setText(text);
        reset();
        this.fragmentMode = fragmentMode;
        fragment = fragmentMode;
    }

    @Override
    byte getFlags() {
        if (needsNext) {
            return parseLoop();
        }
        if (tokenBuilder.isPending()) {
            source.advance(position - bufferBase);
            bufferBase = position;
            tokenBuilder.flush();
        }
        if (!tokenBuilder.ensureRoom(4)) {
            needsNext = true;
            return parseLoop();
        }
        char[] local0 = buffer;
        int start = position;
        int pos = start + 1;
        char c = local0[pos];
        boolean closing;
        if (c == '/') {
            pos++;
            c = local0[pos];
            closing = true;
        } else {
            closing = false;
        }
        if (!CharClasses.isLetter(CharClasses.classify(c))) {
            needsNext = true;
            return parseLoop();
        }
        tokenBuilder.beginToken(HtmlElement.GENERIC, start);
        if (closing) {
            tokenBuilder.setNegated();
        }
        tokenBuilder.addSimpleRange(0x30000000L, 0x0A000000L, start, pos);
        tokenBuilder.beginAlt();
        tokenBuilder.beginSpan();
        int h = 0;
        int len = pos;
        long t;
        do {
            h = HtmlTables.HASH_KEY_LCASE(h, c);
            len++;
            c = local0[len];
            t = CharClasses.classify(c);
        } while (CharClasses.isSimpleTagNameChar(t));
        int nameLen = len - pos;
        tokenBuilder.addSimpleRange(0x30000000L, 0x0B000000L, pos, len);
        state = 2;
        if (!CharClasses.isTagNameEnd(t)) {
            return beginText(local0, len, nameLen, h);
        }
        tokenBuilder.appendGroup(nameLen, HtmlTables.TO_HASH_TABLE_INDEX(h));
        int pos2;
        if (CharClasses.isWhitespace(t)) {
            pos2 = len;
            do {
                pos2++;
                c = local0[pos2];
                t = CharClasses.classify(c);
            } while (CharClasses.isWhitespace(t));
            tokenBuilder.addSimpleRange(0x08000000L, 0x0C000000L, len, pos2);
        } else {
            pos2 = len;
        }
        while (c != '>' && (c != '/' || local0[pos2 + 1] != '>')) {
            state = 3;
            if (CharClasses.isSimpleAttrNameChar(t) && tokenBuilder.hasRoom() && tokenBuilder.ensureRoom(9)) {
                tokenBuilder.addEntry();
                h = 0;
                int len2 = pos2;
                do {
                    h = HtmlTables.HASH_KEY_LCASE(h, c);
                    len2++;
                    c = local0[len2];
                    t = CharClasses.classify(c);
                } while (CharClasses.isSimpleAttrNameChar(t));
                tokenBuilder.addSimpleRange(0x30000000L, 0x0D000000L, pos2, len2);
                nameLen = len2 - pos2;
                state = 4;
                if (CharClasses.isAttrNameEnd(t)) {
                    tokenBuilder.appendRef(nameLen, HtmlTables.TO_HASH_TABLE_INDEX(h));
                    if (CharClasses.isWhitespace(t)) {
                        pos2 = len2;
                        do {
                            pos2++;
                            c = local0[pos2];
                            t = CharClasses.classify(c);
                        } while (CharClasses.isWhitespace(t));
                        tokenBuilder.addSimpleRange(0x08000000L, 0x0C000000L, len2, pos2);
                        state = 5;
                        if (CharClasses.isEndMarker(t)) {
                            return beginText(local0, pos2, nameLen, h);
                        }
                    } else {
                        pos2 = len2;
                    }
                    if (c != '=') {
                        tokenBuilder.endEntry();
                        continue;
                    }
                    int p = pos2 + 1;
                    tokenBuilder.addSimpleRange(0x30000000L, 0x0E000000L, pos2, p);
                    char v = local0[p];
                    long vt = CharClasses.classify(v);
                    if (CharClasses.isWhitespace(vt)) {
                        pos2 = p;
                        do {
                            pos2++;
                            v = local0[pos2];
                            vt = CharClasses.classify(v);
                        } while (CharClasses.isWhitespace(vt));
                        tokenBuilder.addSimpleRange(0x08000000L, 0x0C000000L, p, pos2);
                        state = 6;
                        if (CharClasses.isEndMarker(vt)) {
                            return beginText(local0, pos2, nameLen, h);
                        }
                    } else {
                        pos2 = p;
                    }
                    if (CharClasses.isQuote(vt)) {
                        closingQuote = v;
                        p = pos2 + 1;
                        tokenBuilder.addSimpleRange(0x30000000L, 0x0F000000L, pos2, p);
                        tokenBuilder.beginTail();
                        tokenBuilder.appendChar(closingQuote);
                        char q = local0[p];
                        int valueEnd;
                        if (CharClasses.isSimpleQuotedValueChar(CharClasses.classify(q))) {
                            valueEnd = p;
                            do {
                                valueEnd++;
                                q = local0[valueEnd];
                            } while (CharClasses.isSimpleQuotedValueChar(CharClasses.classify(q)));
                            tokenBuilder.addSimpleRange(0L, 0x10000000L, p, valueEnd);
                        } else {
                            valueEnd = p;
                        }
                        if (q != closingQuote) {
                            quoteChar = closingQuote;
                            state = 7;
                            return beginText(local0, valueEnd, nameLen, h);
                        }
                        closingQuote = '\0';
                        tokenBuilder.markEnd();
                        pos2 = valueEnd + 1;
                        tokenBuilder.addSimpleRange(0x30000000L, 0x12000000L, valueEnd, pos2);
                        c = local0[pos2];
                        t = CharClasses.classify(c);
                        tokenBuilder.endEntry();
                        if (!CharClasses.isWhitespace(t)) {
                            continue;
                        }
                        p = pos2;
                        do {
                            p++;
                            c = local0[p];
                            t = CharClasses.classify(c);
                        } while (CharClasses.isWhitespace(t));
                        tokenBuilder.addSimpleRange(0x08000000L, 0x0C000000L, pos2, p);
                        pos2 = p;
                        continue;
                    }
                    if (CharClasses.isSimpleUnquotedValueChar(vt)) {
                        tokenBuilder.beginTail();
                        p = pos2;
                        do {
                            p++;
                            c = local0[p];
                            t = CharClasses.classify(c);
                        } while (CharClasses.isSimpleUnquotedValueChar(t));
                        tokenBuilder.addSimpleRange(0x30000000L, 0x10000000L, pos2, p);
                        state = 7;
                        if (!CharClasses.isUnquotedValueEnd(t)) {
                            return beginText(local0, p, nameLen, h);
                        }
                        tokenBuilder.markEnd();
                        tokenBuilder.endEntry();
                        if (CharClasses.isWhitespace(t)) {
                            pos2 = p;
                            do {
                                pos2++;
                                c = local0[pos2];
                                t = CharClasses.classify(c);
                            } while (CharClasses.isWhitespace(t));
                            tokenBuilder.addSimpleRange(0x08000000L, 0x0C000000L, p, pos2);
                            continue;
                        }
                        pos2 = p;
                        continue;
                    }
                    state = 6;
                } else {
                    pos2 = len2;
                }
            }
            return beginText(local0, pos2, nameLen, h);
        }
        int p2;
        if (c == '/') {
            p2 = pos2 + 1;
            tokenBuilder.setGreedy();
        } else {
            p2 = pos2;
        }
        int end = p2 + 1;
        tokenBuilder.addSimpleRange(0x30000000L, 0x14000000L, pos2, end);
        tokenBuilder.finishSegment(true);
        if (local0[end] == '<') {
            state = 1;
        } else {
            state = 0;
            needsNext = true;
        }
        position = end;
        updateMode();
        return tokenReader.getCode();
    }

    @Override
    ParserState createState() {
        return tokenReader;
    }

    @Override
    public boolean pendingWalk() {
        return listener != null && listener.pendingWalk();
    }

    @Override
    public void dispose() {
        if (source != null) {
            source.dispose();
        }
        source = null;
        listener = null;
        buffer = null;
        tokenReader = null;
        tokenBuilder = null;
        nameHashes = null;
        GC.suppressFinalize(this);
    }

    @Override
    public void dispatchEvent() {
        if (listener != null) {
            listener.dispatchEvent();
            listener = null;
        }
    }

    @Override
    public void pushCurrent() {
        if (listener != null) {
            listener.pushCurrent();
        }
        reset();
    }

    byte parseLoop() {
        PatternParser engine = tokenBuilder;
        if (engine.isPending()) {
            if (engine.isBeyondStart()) {
                int endPos = engine.getTokenStart();
                source.advance(endPos - bufferBase);
                bufferBase = endPos;
            } else {
                source.advance(position - bufferBase);
                bufferBase = position;
                engine.flush();
            }
        }
        char[] buf = buffer;
        int pos = position;
        int end = limit;
        int need = pendingCount;
        long code = 0L;
        char ch = '\0';
        char q = '\0';
        while (true) {
            if (pos + need <= end) {
                boolean[] finished = {false};
                int[] posRef = {pos};
                int[] limitRef = {end};
                int[] needRef = {need};
                char[] chRef = {ch};
                char[] qRef = {q};
                long[] codeRef = {code};
                byte events = runStateMachine(finished, engine, buf, posRef, limitRef, needRef, chRef, qRef, codeRef);
                pos = posRef[0];
                end = limitRef[0];
                need = needRef[0];
                ch = chRef[0];
                q = qRef[0];
                code = codeRef[0];
                if (finished[0]) {
                    return events;
                }
                continue;
            }
            if (!atEnd) {
                position = pos;
                char[][] tempRef = {buffer};
                int[] startRef = {bufferBase};
                int[] posRef = {position};
                int[] limRef = {limit};
                boolean refillFailed = !source.readChars(tempRef, startRef, posRef, limRef);
                buffer = tempRef[0];
                bufferBase = startRef[0];
                position = posRef[0];
                limit = limRef[0];
                if (refillFailed) {
                    return 0;
                }
                engine.setInput(buffer, bufferBase);
                TextDecoder decoder = (TextDecoder) TypeCasts.as(source, TextDecoder.class);
                if (decoder != null && decoder.isReady()) {
                    decoder.reset(false);
                    return engine.setTypeAndCount((byte) 3, decoder.getCodePage().getCodePage());
                }
                buf = buffer;
                pos = position;
                end = limit;
                if (source.isFinished()) {
                    atEnd = true;
                }
                if (!atEnd && end - bufferBase < source.getCount()) {
                    continue;
                }
            }
            boolean[] finished = {true};
            int[] tempPos = {pos};
            int[] lim = {end};
            int[] needRef = {need};
            char[] chRef = {ch};
            char[] qRef = {q};
            long[] codeRef = {code};
            runStateMachine(finished, engine, buf, tempPos, lim, needRef, chRef, qRef, codeRef);
            pos = tempPos[0];
            end = lim[0];
            need = needRef[0];
            ch = chRef[0];
            q = qRef[0];
            code = codeRef[0];
            if (finished[0]) {
                return tokenReader.getCode();
            }
        }
    }
}
