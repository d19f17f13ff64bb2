/*
 * Turns CSS text into a flat series of tagged spans and structural calls on a ParseBuilder,
 * reading chars from a buffer that step() fills from a CodecBase. In mode 1, step() runs
 * parseTopLevel over rule sets, @page/@font-face at-rules and CDO/CDC markers; in any other mode
 * it runs parseDeclarations over a bare declaration list. Every parse method takes the current
 * char, a one-element class array and a one-element position array. It advances pos[0], leaves
 * cls[0] set to the class of the char it returns, and returns at once when pos[0] reaches length.
 * Malformed input sets hasError, and the top-level loop then skips the rest of the statement,
 * tracking braceDepth. Names are hashed into specificity for handler.setRuleName and finishName.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.GC;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringUtil;

class CssStylesheetParser implements IDisposable {
    /**
     * Names that parsePseudoClass accepts before '(' to parse a language argument, compared
     * case-insensitively by matchesAny.
     */
    private static String[] langNames = new String[] { "lang" };
    /**
     * Function names for which parseValue does not call markFlag; every other function name, url
     * included, gets flagged when its '(' is seen.
     */
    private static String[] reservedFunctionNames = new String[] { "rgb", "counter" };
    /**
     * Set by step when a chunk ends exactly at length, or when declaration mode stops early; once
     * set, step returns 1 without reading.
     */
    private boolean atEnd;
    /**
     * Raised by the selector, block and at-rule parsers on malformed input; parseTopLevel clears
     * it after skipping the bad statement.
     */
    private boolean hasError;
    private int specificity;
    /**
     * Chars from source; position is where the next step starts, length is the end of valid chars,
     * and offset is handed to handler.setInput.
     */
    private char[] buffer;
    private int offset, position, length;
    /**
     * Open '{' count kept by parseRuleBlock and skipBlock; skipBlock ends a bad statement only
     * when a '}' brings it back to zero, or at a ';' at zero.
     */
    private int braceDepth;
    /**
     * 1 selects stylesheet parsing in step; any other value, including the default 0, selects
     * declaration-list parsing.
     */
    private int mode;
    private CodecBase source;
    /**
     * Receives every span through emitNumber plus the rule, element and value calls made by the
     * parse methods.
     */
    protected ParseBuilder handler;
    /**
     * The handler's state object, cached so step can return its getState() after each chunk.
     */
    private ParseState result;

    /**
     * The builder gets null and capacities 256, 256 and size; result is taken from it once here
     * and kept until dispose.
     */
    CssStylesheetParser(CodecBase input, int size, boolean detectIndirect) {
        this.source = input;
        this.handler = new ParseBuilder(null, 256, 256, size);
        this.result = this.handler.getState();
    }

    /**
     * Emits a span tagged with tag from start to end[0]. When emitNumber returns false, end[0] is
     * forced to length so that every caller sees end of buffer and unwinds, abandoning the chunk.
     * Tag 0 marks whitespace and comments that are not kept as separators.
     */
    private void recordEnd(long tag, int start, int[] end) {
        if (!handler.emitNumber(tag, start, end[0])) {
            end[0] = length;
        }
    }

    /**
     * Consumes one name char: whatever ParseState.unescapeChar accepts at pos, or else a plain
     * identifier char, which moves pos by one. False ends the name loop in
     * parseSimpleSelectorName.
     */
    private boolean consumeEscape(char[] ch, int[] pos) {
        if (ParseState.unescapeChar(buffer, length, ch, pos))
            return true;
        if (isIdentPart(ch[0], CharClasses.classify(ch[0]))) {
            pos[0]++;
            return true;
        }
        return false;
    }

    /**
     * Compares buffer[start, end) against each variant, ignoring case; an empty array gives false.
     * For example, "LANG" before '(' matches "lang".
     */
    private boolean matchesAny(String[] variants, int start, int end) {
        final int len = end - start;
        for (int i = 0; i < variants.length; i++) {
            if (regionMatches(variants[i], start, len))
                return true;
        }
        return false;
    }

    /**
     * Builds a String from the slice on each call and compares it ordinally, ignoring case, so
     * lengths must match: "pages" does not match "page".
     */
    private boolean regionMatches(String toCompare, int offset, int len) {
        return StringUtil.equals(toCompare, new String(buffer, offset, len),
                StringComparison.OrdinalIgnoreCase);
    }

    /**
     * Letters, '_', any char above 0x7f, or an escape recognised at pos can start a name; digits
     * and '-' cannot. This is why a leading '-' at top level is sent to skipCdc and in parseValue
     * is read as a sign.
     */
    private boolean isNameStartAt(char ch, long cls, int pos) {
        if (!isIdentStart(ch, cls))
            return matchesEscape(ch, pos);
        return true;
    }

    /**
     * Reads an identifier, counting its chars in length[0] and folding each char into specificity
     * with HtmlTables.HASH_KEY_LCASE. The fold starts from the current value, so callers reset
     * specificity to 0 when they need the hash of this name alone. Returns the first char after
     * the name, or the last name char when the buffer ends.
     */
    private char parseSimpleSelectorName(char ch, long[] cls, int[] pos,
                                         int[] length) {
        length[0] = 0;
        int spec = specificity;
        char[] ref = { ch };
        while (consumeEscape(ref, pos)) {
            length[0]++;
            spec = HtmlTables.HASH_KEY_LCASE(spec, ref[0]);
            if (pos[0] == this.length)
                break;
            ref[0] = buffer[pos[0]];
        }
        this.specificity = spec;
        cls[0] = CharClasses.classify(ref[0]);
        return ref[0];
    }

    /**
     * Accepts one char of an unquoted url() body. Whitespace, control chars, DEL, quotes, '(' and
     * ')' fall below the isCombinator set unless they begin an escape, so parseUrl stops on them.
     */
    private boolean matchesCdoOrCdc(char[] ch, int[] pos) {
        if (ParseState.unescapeChar(buffer, length, ch, pos))
            return true;
        if (isCombinatorAt(ch[0], CharClasses.classify(ch[0]),
                pos[0])) {
            pos[0]++;
            return true;
        }
        return false;
    }

    /**
     * Probes for an escape on copies of the char and position, so the caller's values stay as they
     * were.
     */
    private boolean matchesEscape(char ch, int pos) {
        char[] ref = { ch };
        int[] end = { pos };
        return ParseState.unescapeChar(buffer, length, ref, end);
    }

    private boolean isCombinatorAt(char ch, long cls, int pos) {
        return isCombinator(ch, cls) || matchesEscape(ch, pos);
    }

    /**
     * Any char above 0x7f counts as a name char, so non-ASCII letters need no escaping.
     */
    private static boolean isIdentStart(char ch, long cls) {
        return CharClasses.isLetter(cls)
                || ch == '_' || ch > 0x7f;
    }

    /**
     * True for chars from '*' upward except DEL, for '#' through '&', and for '!'. For example,
     * 'a' and '/' pass while ')' (0x29) and space do not.
     */
    private static boolean isCombinator(char ch, long cls) {
        return (ch >= '*' && ch != 0x7f) || (ch >= '#' && ch <= '&')
                || ch == '!';
    }

    /**
     * Adds digits and '-' to the start set, with no escape probe.
     */
    private static boolean isIdentPart(char ch, long cls) {
        return isIdentStart(ch, cls) || CharClasses.isDigit(cls)
                || ch == '-';
    }

    /**
     * Like isIdentPart but also accepts an escape at index; used after '#' and '.', where a name
     * such as "1a2b3c" may begin with a digit.
     */
    private boolean isIdentPartAt(char ch, long cls, int index) {
        return isNameStartAt(ch, cls, index) || CharClasses.isDigit(cls)
                || ch == '-';
    }

    /**
     * Entered on the char after ':'. A ':' followed by no name makes a patchEntry call with the
     * colon tag that parseSelectorModifier has just recorded. Only "lang" followed directly by '('
     * gets its argument parsed. Any other functional form, such as ":nth-child(2)", returns on
     * '('; parseRuleBlock then finds no '{', and the rule is skipped.
     */
    private char parsePseudoClass(char name, long[] cls, int[] pos) {
        final int length = this.length;
        final char[] buf = this.buffer;
        if (!isNameStartAt(name, cls[0], pos[0])) {
            handler.patchEntry(301989888L);
            return name;
        }
        final int start = pos[0];
        int[] len = { 0 };
        name = parseSimpleSelectorName(name, cls, pos, len);
        recordEnd(318767104L, start, pos);
        if (pos[0] == length)
            return name;
        /* Only allow :lang() - check if it's actually :lang( */
        if (name != '(' || !matchesAny(langNames, start, pos[0]))
            return name;
        // lang() - parse the language code
        name = buf[++pos[0]];
        cls[0] = CharClasses.classify(name);
        if (pos[0] == length)
            return name;
        // For ":lang(en)" the spans are ':', "lang", '(' under the function-open tag also used in
        // parseValue, "en" (335544320L), then ')' under the function-close tag.
        recordEnd(855638016L, pos[0] - 1, pos);
        name = skipWhitespaceAndComments(name, cls, pos, true);
        if (pos[0] == length)
            return name;
        if (isNameStartAt(name, cls[0], pos[0])) {
            final int s0 = pos[0];
            len[0] = 0;
            name = parseSimpleSelectorName(name, cls, pos, len);
            recordEnd(335544320L, s0, pos);
        } else {
            // A missing or non-name language code drops the whole rule through parseTopLevel's
            // recovery.
            hasError = true;
            return name;
        }
        if (pos[0] == length)
            return name;
        name = skipWhitespaceAndComments(name, cls, pos, true);
        if (pos[0] == length)
            return name;
        if (name != ')') {
            hasError = true;
            return name;
        }
        name = buf[++pos[0]];
        cls[0] = CharClasses.classify(name);
        recordEnd(872415232L, pos[0] - 1, pos);
        if (pos[0] == length)
            return name;
        return name;
    }

    /**
     * Marks the rule-set start with setMode(pos, 6), then reads selectors and the block. On a
     * selector error it returns before the block so the caller's skipBlock can discard the rest.
     */
    private char parseRuleSet(char ch, long[] cls, int[] pos) {
        handler.setMode(pos[0], (byte) 6);
        ch = parseSelectorSequence(ch, cls, pos);
        if (pos[0] == length || hasError)
            return ch;
        ch = parseRuleBlock(ch, cls, pos);
        if (pos[0] == length)
            return ch;
        return ch;
    }

    /**
     * Entered on '['. Reads '[' ws name ws, an optional operator ('=', '~=' or '|=') followed by
     * ws, a name or quoted string and ws, and then ']'. For "[lang|=en]" the spans are '[',
     * "lang", "|=" (486539264L), "en" (503316480L) and ']'. Other operators, such as "^=", leave a
     * char that is not ']' and set hasError.
     */
    private char parseAttributeSelector(char b, long[] cls, int[] pos) {
        final int length = this.length;
        final char[] buf = this.buffer;
        b = buf[++pos[0]];
        cls[0] = CharClasses.classify(b);
        recordEnd(419430400L, pos[0] - 1, pos);
        if (pos[0] == length)
            return b;
        b = skipWhitespaceAndComments(b, cls, pos, true);
        if (pos[0] == length)
            return b;
        int[] len;
        if (isNameStartAt(b, cls[0], pos[0])) {
            final int s0 = pos[0];
            len = new int[] { 0 };
            b = parseSimpleSelectorName(b, cls, pos, len);
            recordEnd(436207616L, s0, pos);
        } else {
            hasError = true;
            return b;
        }
        if (pos[0] == length)
            return b;
        b = skipWhitespaceAndComments(b, cls, pos, true);
        if (pos[0] == length)
            return b;
        // s0 marks the spot before any operator; if pos moved past it, an operator was read and a
        // value is looked for.
        final int s0 = pos[0];
        if (b == '=') {
            b = buf[++pos[0]];
            cls[0] = CharClasses.classify(b);
            recordEnd(452984832L, pos[0] - 1, pos);
            if (pos[0] == length)
                return b;
        } else if ((b == '~' || b == '|') && buf[pos[0] + 1] == '=') {
            pos[0] += 2;
            recordEnd(b == '~' ? 469762048L : 486539264L,
                    pos[0] - 2, pos);
            if (pos[0] == length)
                return b;
            b = buf[pos[0]];
            cls[0] = CharClasses.classify(b);
        }
        if (s0 < pos[0]) {
            b = skipWhitespaceAndComments(b, cls, pos, true);
            if (pos[0] == length)
                return b;
            if (isNameStartAt(b, cls[0], pos[0])) {
                final int s1 = pos[0];
                len[0] = len[0];
                b = parseSimpleSelectorName(b, cls, pos, len);
                recordEnd(503316480L, s1, pos);
                if (pos[0] == length) return b;
            } else if (b == '"' || b == '\'') {
                final int s1 = pos[0];
                b = parseUntilDelimiter(b, cls, pos, false);
                recordEnd(520093696L, s1, pos);
                if (pos[0] == length) return b;
            }
            b = skipWhitespaceAndComments(b, cls, pos, true);
            if (pos[0] == length)
                return b;
        }
        if (b != ']') {
            hasError = true;
            return b;
        }
        b = buf[++pos[0]];
        cls[0] = CharClasses.classify(b);
        recordEnd(536870912L, pos[0] - 1, pos);
        if (pos[0] == length)
            return b;
        return b;
    }

    /**
     * Reads a value list: parseValue calls separated by whitespace, '/' or ','. Whitespace before
     * a separator is recorded with the kept-whitespace tag, and whitespace after one is trimmed.
     * "1px solid red" yields three values with two whitespace spans. The loop runs while each new
     * value consumes chars, and stops on the first char that is neither a value nor a separator.
     */
    private char parseSelectors(char ch, long[] cls, int[] pos, int depth) {
        final int length = this.length;
        final char[] buf = this.buffer;
        int mark = pos[0];
        ch = parseValue(ch, cls, pos, depth);
        if (pos[0] == length)
            return ch;
        boolean separated;
        boolean ws;
        do {
            // Nothing consumed by the last value: return, leaving the char for the caller, such as
            // '!' or ';'.
            if (mark >= pos[0])
                return ch;
            final int s0 = pos[0];
            char next = skipWhitespaceAndComments(ch, cls, pos, false);
            if (pos[0] == length)
                return next;
            separated = true;
            ws = s0 < pos[0];
            // Plain whitespace separates values only if a value follows; otherwise the loop ends
            // below and patches the whitespace span.
            if (next != '/' && next != ',') {
                if (s0 == pos[0])
                    return next;
                separated = false;
            } else {
                next = buf[++pos[0]];
                cls[0] = CharClasses.classify(next);
                if (pos[0] == length)
                    return next;
                recordEnd(738197504L, pos[0] - 1, pos);
                next = skipWhitespaceAndComments(next, cls, pos, true);
                if (pos[0] == length)
                    return next;
            }
            // mark is the start of the next value; if parseValue does not move past it, the loop
            // ends and the dangling separator is patched.
            mark = pos[0];
            ch = parseValue(next, cls, pos, depth);
            if (pos[0] == length)
                return ch;
        } while (mark != pos[0]);
        // a separator or whitespace was not followed by another value
        if (separated)
            handler.patchEntry(738197504L);
        if (ws)
            handler.patchEntry(134217728L);
        return ch;
    }

    /**
     * Reads one value: an optional sign, then a number, an identifier (plain, unicode range or
     * function), a hash, or a quoted string. When nothing matches, ch is returned with pos
     * unchanged, so callers detect no progress. depth counts nested function argument lists.
     */
    private char parseValue(char ch, long[] cls, int[] pos, int depth) {
        final int length = this.length;
        final char[] buf = this.buffer;
        boolean signed;
        // A '+' or '-' is consumed as a sign, and its span is recorded before the value itself is
        // read.
        if (ch != '-' && ch != '+') {
            signed = false;
        } else {
            ch = buf[++pos[0]];
            cls[0] = CharClasses.classify(ch);
            if (pos[0] == length) {
                handler.markFlag();
                return ch;
            }
            recordEnd(754974720L, pos[0] - 1, pos);
            signed = true;
        }
        // number, optionally followed by a fraction, a percent sign or a unit
        if (CharClasses.isDigit(cls[0]) || ch == '.') {
            // skipSpaces consumes the integer digits as one span. For "-1.5em" the spans are '-',
            // "1", '.', "5" and then the unit "em" (805306368L).
            char num = skipSpaces(ch, cls, pos);
            if (pos[0] != length) {
                if (num == '.') {
                    num = buf[++pos[0]];
                    cls[0] = CharClasses.classify(num);
                    recordEnd(771751936L, pos[0] - 1, pos);
                    if (pos[0] == length)
                        return num;
                    final int s0 = pos[0];
                    num = skipSpaces(num, cls, pos);
                    if (pos[0] == length)
                        return num;
                    // A '.' followed by no digit, as in "1.px", calls markFlag.
                    if (s0 == pos[0])
                        handler.markFlag();
                }
                // A percent sign ends the number, so "50%" yields "50" and '%'.
                if (num == '%') {
                    num = buf[++pos[0]];
                    cls[0] = CharClasses.classify(num);
                    recordEnd(788529152L, pos[0] - 1, pos);
                    return num;
                }
                // Any name right after the digits is a unit, recorded with its own tag.
                if (isNameStartAt(num, cls[0], pos[0])) {
                    final int s0 = pos[0];
                    int[] len = { 0 };
                    num = parseSimpleSelectorName(num, cls, pos, len);
                    recordEnd(805306368L, s0, pos);
                }
            }
            return num;
        }
        // identifier, unicode range or function
        if (isNameStartAt(ch, cls[0], pos[0])) {
            // The identifier's end may be '+', '(' or any other char; only those two chars lead to
            // further parsing here.
            final int start = pos[0];
            int[] len = { 0 };
            char name = parseSimpleSelectorName(ch, cls, pos, len);
            recordEnd(822083584L, start, pos);
            if (pos[0] == length)
                return name;
            final int nameEnd = pos[0];
            // A one-char name 'u' or 'U' stopped by '+' starts a unicode range, as in
            // "U+0025-00FF"; the span runs from the '+' to the end of the range.
            if (name == '+' && start + 1 == pos[0]
                    && (buf[start] == 'u' || buf[start] == 'U')) {
                char range = parseUnicodeRange(name, cls, pos);
                recordEnd(838860800L, nameEnd, pos);
                return range;
            }
            if (name == '(') {
                boolean isUrl;
                // "rgb(" and "counter(" are accepted silently. Any other function calls markFlag,
                // and only "url(" gets a url body rather than an argument list.
                if (!matchesAny(reservedFunctionNames, start, pos[0])) {
                    handler.markFlag();
                    isUrl = regionMatches("url", start, pos[0] - start);
                } else {
                    isUrl = false;
                }
                char arg = buf[++pos[0]];
                cls[0] = CharClasses.classify(arg);
                if (pos[0] == length) {
                    handler.markFlag();
                    return arg;
                }
                recordEnd(855638016L, pos[0] - 1, pos);
                arg = skipWhitespaceAndComments(arg, cls, pos, true);
                if (pos[0] == length) {
                    handler.markFlag();
                    return arg;
                }
                if (isUrl) {
                    char url;
                    final int s0 = pos[0];
                    if (arg != '"' && arg != '\'') {
                        // An unquoted url body runs until parseUrl's stop char; a quoted one is
                        // read as a string under the same tag as other strings.
                        url = parseUrl(arg, cls, pos);
                        recordEnd(973078528L, s0, pos);
                    } else {
                        url = parseUntilDelimiter(arg, cls, pos, true);
                        recordEnd(922746880L, s0, pos);
                    }
                    if (pos[0] == length)
                        return url;
                    ch = skipWhitespaceAndComments(url, cls, pos, true);
                    if (pos[0] == length)
                        return ch;
                } else {
                    // nesting limit for function arguments
                    final int nested = depth + 1;
                    if (nested > 16) {
                        handler.markFlag();
                        return arg;
                    }
                    ch = parseSelectors(arg, cls, pos, nested);
                    if (pos[0] == length) {
                        handler.markFlag();
                        return ch;
                    }
                }
                // markFlag is called when the arguments or url are not followed by ')'.
                if (ch != ')')
                    handler.markFlag();
                ch = buf[++pos[0]];
                cls[0] = CharClasses.classify(ch);
                recordEnd(872415232L, pos[0] - 1, pos);
                return ch;
            }
            // A signed identifier, such as "-foo", calls markFlag because a sign is only expected
            // before a number.
            if (signed)
                handler.markFlag();
            return name;
        }
        // A sign followed by no number or identifier calls markFlag and returns on the char after
        // the sign.
        if (signed) {
            handler.markFlag();
            return ch;
        }
        // hash color
        if (ch == '#') {
            // A hash such as "#fff" or "#1a2b3c" takes a name that may begin with a digit; a lone
            // '#' calls markFlag.
            char c1 = buf[++pos[0]];
            cls[0] = CharClasses.classify(c1);
            recordEnd(889192448L, pos[0] - 1, pos);
            if (pos[0] != length) {
                if (isIdentPartAt(c1, cls[0], pos[0])) {
                    final int s0 = pos[0];
                    int[] len = { 0 };
                    char name = parseSimpleSelectorName(c1, cls, pos, len);
                    recordEnd(905969664L, s0, pos);
                    return name;
                }
                handler.markFlag();
            }
            return c1;
        }
        // string
        if (ch == '"' || ch == '\'') {
            // A quoted string runs to its closing quote or line end; markFlag is called if the
            // buffer ends inside it.
            final int s0 = pos[0];
            ch = parseUntilDelimiter(ch, cls, pos, true);
            recordEnd(922746880L, s0, pos);
        }
        return ch;
    }

    /**
     * Reads top-level statements until one rule set or at-rule parses without error, then returns
     * so step can save the position. Comments, CDO/CDC markers and statements skipped after an
     * error do not end the call; the loop goes on to the next statement.
     */
    private char parseTopLevel(char ch, long[] cls, int[] pos) {
        final int length = this.length;
        final char[] buf = this.buffer;
        int s0;
        // top-level
        while (true) {
            // s0 records this iteration's start, so the no-progress check at the bottom can stop
            // an endless loop.
            s0 = pos[0];
            ch = skipWhitespaceAndComments(ch, cls, pos, true);
            if (pos[0] == length)
                return ch;
            // rule set
            if (isNameStartAt(ch, cls[0], pos[0])
                    || ch == '*' || ch == '.' || ch == ':' || ch == '#'
                    || ch == '[') {
                // Selectors can start with a name, '*', '.', ':', '#' or '['.
                ch = parseRuleSet(ch, cls, pos);
                if (pos[0] == length)
                    return ch;
                if (!hasError)
                    return ch;
            }
            // atRule
            else if (ch == '@') {
                ch = parseStatement(ch, cls, pos);
                if (pos[0] == length)
                    return ch;
                if (!hasError)
                    return ch;
            }
            // comment
            else if (ch == '/'
                    && pos[0] < length
                    && buf[pos[0] + 1] == '*') {
                ch = skipComment(ch, cls, pos);
                if (pos[0] == length)
                    return ch;
            }
            // CDO
            else if (ch == '<') {
                ch = skipCdo(ch, cls, pos);
                if (pos[0] == length)
                    return ch;
            }
            // CDC
            else if (ch == '-') {
                ch = skipCdc(ch, cls, pos);
                if (pos[0] == length)
                    return ch;
            }
            // error handling
            else {
                // Any other char, such as a stray '}', ';' or digit, begins an invalid statement.
                hasError = true;
            }
            // skip the rest of an invalid statement
            if (hasError) {
                // hasError is cleared before skipping so the next statement starts clean;
                // handler.flush is called first.
                hasError = false;
                handler.flush();
                ch = skipBlock(ch, cls, pos);
                if (pos[0] == length)
                    return ch;
            }
            // An iteration that moved pos nowhere ends the loop instead of spinning.
            if (s0 >= pos[0])
                break;
        }
        return ch;
    }

    private char parseStatement(char b, long[] cls, int[] pos) {
        final int length = this.length;
        final char[] buf = this.buffer;
        final int s0 = pos[0];
        b = buf[++pos[0]];
        cls[0] = CharClasses.classify(b);
        if (isNameStartAt(b, cls[0], pos[0])) {
            handler.setMode(s0, (byte) 4);
            // With no room for more rules, pos jumps to length so every caller unwinds and the
            // chunk is abandoned.
            if (!handler.hasRoomForRules()) {
                pos[0] = length;
                return b;
            }
        } else {
            hasError = true;
            return b;
        }
        specificity = 0;
        int[] len = { 0 };
        b = parseSimpleSelectorName(b, cls, pos, len);
        int index = len[0];
        handler.beginRule();
        recordEnd(251658240L, s0, pos);
        handler.setRuleName(index,
                HtmlTables.TO_HASH_TABLE_INDEX(specificity));
        if (pos[0] == length)
            return b;
        // @page
        if (regionMatches("page", s0 + 1, pos[0] - s0 - 1)) {
            // @page may carry a page name and a ":first"-style selector before its block; the name
            // comparison starts at s0 + 1 to leave out the '@'.
            b = parseDeclaration(b, cls, pos);
            if (pos[0] == length)
                return b;
        }
        // @font-face
        else if (regionMatches("font-face", s0 + 1, pos[0] - s0 - 1)) {
        }
        else {
            hasError = true;
            return b;
        }
        handler.incrementRuleCount();
        b = parseRuleBlock(b, cls, pos);
        if (pos[0] == length)
            return b;
        return b;
    }

    /**
     * Reads '{' declarations '}', with both braces recorded under the same tag as ';'. braceDepth
     * rises at '{' and falls only on a clean '}'. If a declaration fails inside, skipBlock starts
     * at depth 1 and skips to the matching '}'.
     */
    private char parseRuleBlock(char b, long[] cls, int[] pos) {
        b = skipWhitespaceAndComments(b, cls, pos, false);
        if (pos[0] == length)
            return b;
        if (b != '{') {
            hasError = true;
            return b;
        }
        braceDepth++;
        b = buffer[++pos[0]];
        cls[0] = CharClasses.classify(b);
        recordEnd(234881024L, pos[0] - 1, pos);
        if (pos[0] == length)
            return b;
        b = skipWhitespaceAndComments(b, cls, pos, true);
        if (pos[0] == length)
            return b;
        // declarations
        b = parseDeclarations(b, cls, pos);
        if (pos[0] == length)
            return b;
        // A declaration list that stops on anything but '}', such as a name without ':', makes the
        // whole rule invalid.
        if (b != '}') {
            hasError = true;
            return b;
        }
        braceDepth--;
        b = buffer[++pos[0]];
        cls[0] = CharClasses.classify(b);
        recordEnd(234881024L, pos[0] - 1, pos);
        if (pos[0] == length)
            return b;
        return b;
    }

    /**
     * Entered on '-'. It expects "-->" and resumes after it. If three chars do not fit before
     * length, pos jumps to length; a mismatch is skipped as an invalid statement.
     */
    private char skipCdc(char ch, long[] cls, int[] pos) {
        pos[0]++;
        if (pos[0] + 2 >= length) {
            pos[0] = length;
            return ch;
        }
        if (buffer[pos[0]++] == '-' && buffer[pos[0]++] == '>') {
            ch = buffer[pos[0]];
            cls[0] = CharClasses.classify(ch);
            return ch;
        }
        return skipBlock(ch, cls, pos);
    }

    /**
     * Same as skipCdc for "<!--"; four chars must fit before length.
     */
    private char skipCdo(char ch, long[] cls, int[] pos) {
        pos[0]++;
        if (pos[0] + 3 >= length) {
            pos[0] = length;
            return ch;
        }
        if (buffer[pos[0]++] == '!' && buffer[pos[0]++] == '-'
                && buffer[pos[0]++] == '-') {
            ch = buffer[pos[0]];
            cls[0] = CharClasses.classify(ch);
            return ch;
        }
        return skipBlock(ch, cls, pos);
    }

    private char skipComment(char ch, long[] cls, int[] pos) {
        final char[] buf = this.buffer;
        final int length = this.length;
        final int start = pos[0];
        ch = buf[++pos[0]];
        do {
            if (++pos[0] == length)
                return ch;
        } while (buf[pos[0]] != '*'
                || pos[0] + 1 == length
                || buf[pos[0] + 1] != '/');
        pos[0]++;
        if (++pos[0] != length) {
            if (handler.isActive())
                recordEnd(0L, start, pos);
            ch = buf[pos[0]];
            cls[0] = CharClasses.classify(ch);
        }
        return ch;
    }

    /**
     * Skips any mix of whitespace runs and comments. A whitespace run is recorded with tag 0 when
     * trim is true, or with the kept-whitespace tag 134217728L when it may be significant, such as
     * a descendant combinator or a value separator. A '/' that does not begin a comment stops the
     * loop and is returned.
     */
    private char skipWhitespaceAndComments(char ch, long[] cls, int[] pos, boolean trim) {
        final char[] buf = this.buffer;
        final int length = this.length;
        int pi = 0;
        while (CharClasses.isWhitespace(cls[0]) || ch == '/') {
            if (ch == '/') {
                // The pos[0] >= length guard runs before the one-char lookahead for '*'.
                if (pos[0] >= length || buf[pos[0] + 1] != '*')
                    break;
                ch = skipComment(ch, cls, pos);
                if (pos[0] == length)
                    return ch;
            } else {
                pi = pos[0];
                do {
                    if (++pos[0] == length) {
                        return ch;
                    }
                    ch = buf[pos[0]];
                    cls[0] = CharClasses.classify(ch);
                } while (CharClasses.isWhitespace(cls[0]));
                if (handler.isActive())
                    recordEnd(trim ? 0L : 134217728L, pi, pos);
            }
        }
        return ch;
    }

    /**
     * Consumes a run of digits and records it under the number tag, even when the run is empty, as
     * with ".5".
     */
    private char skipSpaces(char ch, long[] cls, int[] pos) {
        final int ws = pos[0];
        final char[] buf = this.buffer;
        while (CharClasses.isDigit(cls[0])) {
            ch = buf[++pos[0]];
            cls[0] = CharClasses.classify(ch);
        }
        recordEnd(939524096L, ws, pos);
        return ch;
    }

    private char skipBlock(char ch, long[] cls, int[] pos) {
        final int length = this.length;
        final char[] buf = this.buffer;
        do {
            // parseUntilDelimiter already returns the char after the string, so the loop checks it
            // without advancing again.
            if (ch == '\"' || ch == '\'') {
                ch = parseUntilDelimiter(ch, cls, pos, false);
            } else {
                if (ch == '{') {
                    braceDepth++;
                } else if (ch == '}') {
                    // A '}' with braceDepth already zero also ends the statement.
                    if (braceDepth > 0)
                        braceDepth--;
                    if (braceDepth == 0) {
                        ch = buf[++pos[0]];
                        cls[0] = CharClasses.classify(ch);
                        return ch;
                    }
                } else if (ch == ';' && braceDepth == 0) {
                    ch = buf[++pos[0]];
                    cls[0] = CharClasses.classify(ch);
                    return ch;
                }
                if (++pos[0] == length)
                    return ch;
                ch = buf[pos[0]];
            }
        } while (pos[0] != length);
        return ch;
    }

    /**
     * Entered on the opening quote. Scans to the matching quote, or to an unescaped CR, LF or FF,
     * so an unterminated string ends at its line. It returns the char after the terminator.
     */
    private char parseUntilDelimiter(char delimiter, long[] cls, int[] pos, boolean trim) {
        final int length = this.length;
        final char[] buf = this.buffer;
        char last = '\0';
        char prev = '\0';
        do {
            char c = buf[++pos[0]];
            cls[0] = CharClasses.classify(c);
            if (pos[0] == length) {
                if (trim) handler.markFlag();
                return c;
            }
            // an escaped CR LF pair does not end the string
            if (last != '\\'
                    && (c == delimiter || c == '\r'
                            || c == '\f' || (c == '\n' && (last != '\r' || prev != '\\')))) {
                // The terminator is consumed too, so a string cut off at a newline resumes after
                // that newline.
                c = buf[++pos[0]];
                cls[0] = CharClasses.classify(c);
                return c;
            }
            prev = last;
            // last is cleared after a "\\" pair, so an escaped backslash does not escape the next
            // char: in 'a\\' the final quote closes the string. prev lets a backslash followed by
            // CR LF carry the string onto the next line.
            last = (last == '\\' && c == '\\') ? '\0' : c;
        } while (true);
    }

    /**
     * Consumes url chars until matchesCdoOrCdc rejects one or the buffer ends, and returns the
     * char it stopped on.
     */
    private char parseUrl(char ch, long[] cls, int[] pos) {
        final int length = this.length;
        while (true) {
            char[] ref = { ch };
            boolean stop = !matchesCdoOrCdc(ref, pos);
            char last = ref[0];
            if (stop || pos[0] == length) {
                cls[0] = CharClasses.classify(last);
                return last;
            }
            ch = buffer[pos[0]];
        }
    }

    private char parseDeclaration(char b, long[] cls, int[] pos) {
        b = skipWhitespaceAndComments(b, cls, pos, false);
        if (pos[0] == length)
            return b;
        // identifier
        int[] len;
        // A page name begins its own rule, hashed from zero.
        if (isNameStartAt(b, cls[0], pos[0])) {
            handler.incrementRuleCount();
            specificity = 0;
            final int s1 = pos[0];
            len = new int[] { 0 };
            b = parseSimpleSelectorName(b, cls, pos, len);
            int index = len[0];
            handler.beginRule();
            recordEnd(1174405120L, s1, pos);
            handler.setRuleName(index,
                    HtmlTables.TO_HASH_TABLE_INDEX(specificity));
            if (pos[0] == length)
                return b;
            handler.setRuleByte((byte) 1, false);
        }
        if (b == ':') {
            final int x = ++pos[0];
            b = buffer[x];
            cls[0] = CharClasses.classify(b);
            recordEnd(1191182336L, pos[0] - 1, pos);
            if (pos[0] == length)
                return b;
            if (!isNameStartAt(b, cls[0], pos[0])) {
                handler.patchEntry(301989888L);
                return b;
            }
            final int s2 = pos[0];
            len = new int[] { 0 };
            b = parseSimpleSelectorName(b, cls, pos, len);
            int type = len[0];
            handler.endValue((byte) 1);
            recordEnd(1207959552L, s2, pos);
            handler.beginValue();
            if (pos[0] == length)
                return b;
        }
        b = skipWhitespaceAndComments(b, cls, pos, false);
        if (pos[0] == length)
            return b;
        return b;
    }

    /**
     * Reads "name : value [!important]" items separated by ';'. Empty items, as in ";;", are
     * allowed. The first char that is neither a name start nor ';' ends the list, with
     * finishElement, and is returned, usually '}'. The loop runs while each pass consumes chars.
     */
    private char parseDeclarations(char b, long[] cls, int[] pos) {
        final int length = this.length;
        final char[] buf = this.buffer;
        handler.startValue(pos[0]);
        int s0;
        do {
            s0 = pos[0];
            b = skipWhitespaceAndComments(b, cls, pos, true);
            if (pos[0] == length)
                return b;
            if (isNameStartAt(b, cls[0], pos[0])) {
                // With no pending rule in the handler, pos jumps to length and the chunk is
                // abandoned.
                if (!handler.hasPendingRule()) {
                    pos[0] = length;
                    return b;
                }
                // Each property name is hashed from zero for HtmlTables.TO_HASH_TABLE_INDEX.
                specificity = 0;
                final int s1 = pos[0];
                int[] len = { 0 };
                b = parseSimpleSelectorName(b, cls, pos, len);
                int index = len[0];
                // Each declaration is bracketed: beginElement, the name span and finishName;
                // endElement after the colon; then markValueEnd and closeElement after the value.
                handler.beginElement();
                recordEnd(671088640L, s1, pos);
                handler.finishName(index,
                        HtmlTables.TO_HASH_TABLE_INDEX(specificity));
                if (pos[0] == length)
                    return b;
                b = skipWhitespaceAndComments(b, cls, pos, true);
                if (pos[0] == length)
                    return b;
                if (b == ':') {
                    b = buf[++pos[0]];
                    cls[0] = CharClasses.classify(b);
                    recordEnd(687865856L, pos[0] - 1, pos);
                    if (pos[0] == length)
                        return b;
                    b = skipWhitespaceAndComments(b, cls, pos, true);
                    if (pos[0] == length)
                        return b;
                } else {
                    // A name without ':' calls markFlag and stops the list on that char; inside a
                    // rule block this fails the '}' check.
                    handler.markFlag();
                    return b;
                }
                handler.endElement();
                b = parseImportant(b, cls, pos);
                if (pos[0] == length)
                    return b;
                handler.markValueEnd();
                handler.closeElement();
                b = skipWhitespaceAndComments(b, cls, pos, true);
                if (pos[0] == length)
                    return b;
            }
            // ';' is recorded under the same tag as the block braces.
            if (b != ';') {
                handler.finishElement();
                return b;
            }
            b = buf[++pos[0]];
            cls[0] = CharClasses.classify(b);
            recordEnd(234881024L, pos[0] - 1, pos);
            if (pos[0] == length)
                return b;
        } while (s0 < pos[0]);
        return b;
    }

    /**
     * Reads the value list at depth 0, then an optional "!important" with whitespace or comments
     * allowed after '!'. "red ! IMPORTANT" is accepted, ignoring case. A '!' with no word, or with
     * another word, calls markFlag, and so does reaching the buffer's end right after '!'.
     */
    private char parseImportant(char b, long[] cls, int[] pos) {
        final int length = this.length;
        final char[] buf = this.buffer;
        b = parseSelectors(b, cls, pos, 0);
        if (pos[0] == length)
            return b;
        if (b != '!')
            return b;
        b = buf[++pos[0]];
        cls[0] = CharClasses.classify(b);
        if (pos[0] != length) {
            recordEnd(704643072L, pos[0] - 1, pos);
            b = skipWhitespaceAndComments(b, cls, pos, true);
            if (pos[0] != length) {
                if (isNameStartAt(b, cls[0], pos[0])) {
                    final int s0 = pos[0];
                    int[] len = { 0 };
                    char name = parseSimpleSelectorName(b, cls, pos, len);
                    recordEnd(721420288L, s0, pos);
                    if (pos[0] != length) {
                        if (regionMatches("important", s0, pos[0] - s0))
                            return name;
                        handler.markFlag();
                    }
                    return name;
                }
                handler.markFlag();
                return b;
            }
        }
        handler.markFlag();
        return b;
    }

    /**
     * Reads simple selectors joined by combinators: whitespace alone means descendant (1), '+'
     * sibling (2), '>' child (3) and ',' a list separator (0). setRuleByte records each combinator
     * after the selector that follows it. For "ul > li", the space first gives 1, then '>' changes
     * it to 3, and setRuleByte(3) follows "li".
     */
    private char parseSelectorSequence(char ch, long[] cls, int[] pos) {
        final int length = this.length;
        final char[] buf = this.buffer;
        int mark = pos[0];
        ch = parseSimpleSelector(ch, cls, pos);
        if (pos[0] == length || hasError)
            return ch;
        // Each pass must consume chars; a selector that consumed nothing ends the sequence.
        while (mark < pos[0]) {
            final int s0 = pos[0];
            char next = skipWhitespaceAndComments(ch, cls, pos, false);
            if (pos[0] == length)
                return next;
            final boolean ws = s0 < pos[0];
            // 1: descendant, 2: adjacent sibling, 3: child, 0: list separator
            int combinator = ws ? 1 : 0;
            boolean explicit;
            // A char such as '~' or '{' is not a combinator. Without whitespace before it, the
            // sequence ends there. After whitespace, it is tried as the next selector, and "a ~ b"
            // fails because '~' starts none and parseRuleBlock then finds no '{'.
            if (next != '+' && next != '>' && next != ',') {
                if (s0 == pos[0])
                    return next;
                explicit = false;
            } else {
                combinator = next == '+' ? 2 : next == '>' ? 3 : 0;
                next = buf[++pos[0]];
                cls[0] = CharClasses.classify(next);
                if (pos[0] == length)
                    return next;
                recordEnd(285212672L, pos[0] - 1, pos);
                next = skipWhitespaceAndComments(next, cls, pos, true);
                if (pos[0] == length)
                    return next;
                explicit = true;
            }
            mark = pos[0];
            ch = parseSimpleSelector(next, cls, pos);
            // A combinator with nothing after it, as in "a, {", gets a patchEntry call on the
            // combinator span and on any whitespace span before it.
            if (mark == pos[0]) {
                if (explicit)
                    handler.patchEntry(285212672L);
                if (ws)
                    handler.patchEntry(134217728L);
                return ch;
            }
            if (hasError)
                return ch;
            handler.setRuleByte((byte) combinator, true);
            if (pos[0] == length)
                return ch;
        }
        return ch;
    }

    /**
     * Handles a single modifier: '[' attribute, ':' pseudo-class, '.' class or '#' id. Each is
     * wrapped in endValue(type) and beginValue, with types 3, 1, 0 and 2. Any other char is
     * returned untouched.
     */
    private char parseSelectorModifier(char ch, long[] cls, int[] pos) {
        if (ch == '[') {
            handler.endValue((byte) 3);
            char end = parseAttributeSelector(ch, cls, pos);
            handler.beginValue();
            return end;
        }
        final int length = this.length;
        final char[] buf = this.buffer;
        if (ch == ':') {
            char next = buf[++pos[0]];
            cls[0] = CharClasses.classify(next);
            recordEnd(301989888L, pos[0] - 1, pos);
            if (pos[0] != length) {
                handler.endValue((byte) 1);
                next = parsePseudoClass(next, cls, pos);
                handler.beginValue();
            }
            return next;
        }
        if (ch == '.' || ch == '#') {
            final boolean isClass = ch == '.';
            final long tag = isClass ? 352321536L : 385875968L;
            ch = buf[++pos[0]];
            cls[0] = CharClasses.classify(ch);
            recordEnd(tag, pos[0] - 1, pos);
            if (pos[0] == length)
                return ch;
            final int s0 = pos[0];
            // Accepts a name beginning with any identifier char, including a leading digit or '-'.
            if (isClass && isNameStartAt(ch, cls[0], pos[0])
                    || isIdentPartAt(ch, cls[0], pos[0])) {
                int[] len = { 0 };
                ch = parseSimpleSelectorName(ch, cls, pos, len);
                if (pos[0] == length)
                    return ch;
            }
            // '.' or '#' with no name after it makes a patchEntry call with the marker's tag, and
            // no value is opened.
            if (s0 == pos[0]) {
                handler.patchEntry(tag);
                return ch;
            }
            handler.endValue(isClass ? (byte) 0 : (byte) 2);
            recordEnd(isClass ? 369098752L : 402653184L, s0, pos);
            handler.beginValue();
        }
        return ch;
    }

    /**
     * Reads one simple selector: an element name or '*', or a modifier alone, followed by at most
     * one modifier. A named selector starts a rule with beginRule and setRuleName; a modifier-only
     * one starts with startRule. Either way the rule count is incremented at the end.
     */
    private char parseSimpleSelector(char ch, long[] cls, int[] pos) {
        final int length = this.length;
        final char[] buf = this.buffer;
        if (ch != '.' && ch != ':' && ch != '#' && ch != '[') {
            if (!isNameStartAt(ch, cls[0], pos[0]) && ch != '*')
                return ch;
            if (!handler.hasRoomForRules()) {
                pos[0] = length;
                return ch;
            }
            // The name is hashed from zero. '*' reads no name, so it keeps length 1 and the hash
            // of zero.
            specificity = 0;
            final int s0 = pos[0];
            int nameLength = 1;
            if (ch == '*') {
                ch = buf[++pos[0]];
                cls[0] = CharClasses.classify(ch);
            } else {
                int[] len = { 0 };
                ch = parseSimpleSelectorName(ch, cls, pos, len);
                nameLength = len[0];
            }
            handler.beginRule();
            recordEnd(268435456L, s0, pos);
            handler.setRuleName(nameLength,
                    HtmlTables.TO_HASH_TABLE_INDEX(specificity));
            if (pos[0] == length)
                return ch;
        } else {
            if (!handler.hasRoomForRules()) {
                pos[0] = length;
                return ch;
            }
            handler.startRule();
        }
        char end = parseSelectorModifier(ch, cls, pos);
        handler.incrementRuleCount();
        return end;
    }

    /**
     * Entered with pos on the '+' of "u+". Reads up to 6 hex digits or '?' wildcards, then, if no
     * '?' was seen, an optional '-' followed by up to 6 hex digits. If the first part is empty, or
     * '-' has no digit after it, b is returned with pos unmoved. Otherwise pos ends on the first
     * char after the range.
     */
    private char parseUnicodeRange(char b, long[] cls, int[] pos) {
        final int LENGTH = 6;
        final char[] buf = this.buffer;
        final int first = pos[0] + 1;
        int j = first;
        // wcard stays true until a '?' is seen; "U+4??" ends at the wildcards and may not take a
        // "-end" part.
        boolean wcard = true;
        while (j < first + LENGTH) {
            char c = buf[j];
            if ('?' == c) {
                while (++j < first + LENGTH && '?' == buf[j])
                    ;
                wcard = false;
                break;
            }
            if (CharClasses.isHexDigit(CharClasses.classify(c))) {
                j++;
                continue;
            }
            if (j == first)
                return b;
            break;
        }
        int end;
        // For "U+0025-00FF", j rests on '-' after "0025", and end scans "00FF" to stop on the char
        // after it.
        if ('-' == buf[j] && wcard) {
            // range
            j++;
            for (end = j; end < j + LENGTH; end++) {
                if (!CharClasses.isHexDigit(CharClasses.classify(buf[end]))) {
                    if (end == j)
                        return b;
                    break;
                }
            }
        } else {
            end = j;
        }
        final char last = buf[end];
        cls[0] = CharClasses.classify(last);
        pos[0] = end;
        return last;
    }

    /**
    * Parses the next chunk of input, reading more from the source when the
    * buffer is exhausted.
    */
    byte step() {
        // Returns 1 when parsing is done, or this chunk produced nothing; otherwise it returns the
        // state code from result.
        if (atEnd)
            return 1;
        handler.flush();
        char[] buf = buffer;
        int start = position;
        int len = length;
        // The buffer is refilled only when the saved position has reached length. readChars
        // updates buffer, offset, position and length through the arrays, and a length of 0 means
        // the source is exhausted.
        if (start >= len) {
            final char[][] ref = { buffer };
            final int[] off = { offset }, pos = { position },
                    length = { this.length };
            source.readChars(ref, off, pos, length);
            buffer = ref[0];
            offset = off[0];
            position = pos[0];
            this.length = length[0];
            if (this.length == 0)
                return 1;
            // The handler is handed the new buffer and offset before any span is recorded against
            // it.
            handler.setInput(buffer, offset);
            buf = buffer;
            start = position;
            len = this.length;
        }
        char b = buf[start];
        long cls = CharClasses.classify(b);
        int x;
        // parse stylesheet
        if (mode == 1) {
            long[] ref = { cls };
            final int[] pos = { start };
            parseTopLevel(b, ref, pos);
            x = pos[0];
            // A top-level pass that consumed nothing ends parsing.
            if (start >= x) {
                handler.flush();
                return 1;
            }
            // If a value is still open when the pass stops, flushBuffer is called.
            if (handler.isInValue()) {
                handler.flushBuffer();
            }
        }
        // parse declaration list of style-properties
        else {
            long[] ref = { cls };
            final int[] pos = { start };
            parseDeclarations(b, ref, pos);
            x = pos[0];
            // In declaration mode, stopping before the buffer's end, as on '}' or a malformed
            // char, ends parsing for good.
            if (x < len) {
                atEnd = true;
                handler.flush();
                return 1;
            }
            if (handler.isInValue()) {
                handler.finishElement();
            }
        }
        // The position is saved so that a stylesheet pass, which stops after one statement,
        // resumes there on the next call.
        atEnd = x == len;
        position = x;
        return result.getState();
    }

    /**
     * Must be set before step runs; 1 selects the stylesheet grammar.
     */
    void setMode(int value) {
        this.mode = value;
    }

    ParseState getResult() {
        return result;
    }

    /**
     * Clears only the buffer bookkeeping, atEnd and braceDepth; hasError, mode, specificity and
     * the handler are left as they are.
     */
    void reset() {
        this.atEnd = false;
        this.buffer = null;
        this.offset = this.position = this.length = 0;
        this.braceDepth = 0;
    }

    /**
     * Disposes the source and drops the buffer and the cached state.
     */
    @Override
    public void dispose() {
        if (source != null)
            source.dispose();
        source = null;
        buffer = null;
        result = null;
        GC.suppressFinalize(this);
    }
}
