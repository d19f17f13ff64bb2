/*
 * Cursor over a Token whose only state is the Token reference. Position lives in the Token's own
 * cursor, so copies made by copy, clone or Clone share it, and reading through any one of them
 * advances all. Accessors read the run at token.cursor.runIndex and tell start and end markers
 * apart by the run kind. Equality compares the referenced Tokens.
 */
package com.aspose.email;

import com.aspose.email.ms.java.Struct;

class TokenCursor extends Struct {
    /**
     * Null after the no-arg constructor until copyStateTo fills it; every accessor dereferences
     * it.
     */
    private Token token;

    public TokenCursor() {
    }

    TokenCursor(Token token) {
        this.token = token;
    }

    private boolean sameToken(TokenCursor tokenCursor) {
        return com.aspose.email.ms.System.ObjectUtils.areEqual(tokenCursor.token, token);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object o) {
        this.copyStateTo((TokenCursor) o);
    }

    /**
     * Wraps token.cursor in a one-element array so copyCharsAt can hand back an updated cursor.
     * That cursor is copied back into token.cursor, and the number of chars read is added to
     * charIndex and returned.
     */
    public int readChars(char[] buffer, int offset, int length) {
        // note, strange arrays lengths of 1 needed to pass values by reference
        Token.Cursor2[] cursor2 = new Token.Cursor2[1];
        cursor2[0] = token.cursor;
        int count = token.copyCharsAt(cursor2, buffer, offset, length);
        cursor2[0].copyTo(token.cursor);
        token.cursor.charIndex += count;
        return count;
    }

    public long getEntryValue() {
        return token.runs[(token.cursor.runIndex)].getFlags();
    }

    public void copyStateTo(TokenCursor to) {
        to.token = this.token;
    }

    /**
     * The kind is compared with long constants, 1L << 31 here and 3L << 30 for end markers; the
     * long shifts keep them positive, at 2147483648 and 3221225472.
     */
    public boolean isStartMarker() {
        return token.runs[(token.cursor.runIndex)].getKind() == 1L << 31;
    }

    public boolean isEndMarker() {
        return token.runs[(token.cursor.runIndex)].getKind() == ((long) 3 << 30);
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    public char[] getChars() {
        return token.chars;
    }

    public int getOffset() {
        return token.cursor.runStart;
    }

    /**
     * Null gives false and the same instance gives true; other TokenCursors are equal when their
     * Tokens are equal by ObjectUtils.areEqual.
     */
    @Override
    public boolean equals(Object o) {
        if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(null, o)) {
            return false;
        }
        if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(this, o)) {
            return true;
        }
        if (!(o instanceof TokenCursor)) {
            return false;
        }
        return sameToken((TokenCursor) o);
    }

    public int getLength() {
        return token.runs[(token.cursor.runIndex)].getLength();
    }

    public int getIndex() {
        return token.runs[(token.cursor.runIndex)].getTailLength();
    }

    public long getAttribute() {
        return token.runs[(token.cursor.runIndex)].getTailKind();
    }

    public int getCurrentIndex() {
        return getIndex();
    }

    /**
     * Start markers report the run length, end markers decode the tail length through
     * Token.getLength, and ordinary runs give 0.
     */
    public int getCodePoint() {
        if (isStartMarker()) {
            return getLength();
        }
        if (isEndMarker()) {
            return Token.getLength(getCurrentIndex());
        }

        return 0;
    }

    public int getPosition() {
        return token.runs[(token.cursor.runIndex)].getTailLength();
    }

    /**
     * Ordinary runs read the character at the run start in the shared char array; end markers
     * derive it from the tail length with Token.highChar.
     */
    public char getFirstChar() {
        if (!isEndMarker()) {
            return getChars()[getOffset()];
        }

        return Token.highChar(getCurrentIndex());
    }

    /**
     * Reads the char at runStart + length - 1, so an ordinary run needs a length of at least 1;
     * end markers use Token.lowChar instead.
     */
    public char getLastChar() {
        if (!isEndMarker()) {
            return getChars()[getOffset() + getLength() - 1];
        }

        return Token.lowChar(getCurrentIndex());
    }

    /**
     * True when the run's flags are at most 1L << 29, that is 536870912.
     */
    public boolean isInRange() {
        return getEntryValue() <= 1L << 29;
    }

    public TokenCursor copy() {
        TokenCursor state = new TokenCursor();
        this.copyStateTo(state);
        return state;
    }
}
