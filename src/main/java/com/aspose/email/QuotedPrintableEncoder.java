/*
 * Encodes bytes as quoted-printable text in resumable chunks and tracks the output column so that
 * lines break near maxLineLength. transform is the single entry point. It first finishes any
 * sequence left half-written in pending, then resumes any lookahead held in state, then encodes
 * the input byte by byte, and on a flush call closes the last line. CR, space and tab cannot be
 * encoded until the following byte is seen, so encodeLineEnd, encodeWhitespaceChar and
 * encodeTrailingWhitespace either complete the sequence or record a state for the next call.
 * column, pending and state carry over between calls, so one stream's chunks must pass through one
 * instance in order, and reset must be called before starting another stream.
 */
package com.aspose.email;

import com.aspose.email.private_.support.TypeCasts;

class QuotedPrintableEncoder extends BaseCoder implements Cloneable {
    /**
     * Output column on the current line. While a sequence sits unfinished in pending, column holds
     * minus its unwritten byte count, plus 3 when the sequence ends with an escape on a new line.
     * Adding the bytes written later therefore yields the true column.
     */
    private int column;

    /**
     * super.clone copies fields shallowly. escapeTemplate is rewritten for each escaped byte, so
     * it gets its own array, and pending is copied so the two encoders do not share a half-written
     * buffer. The remaining tables are only read, so both copies keep using the same arrays.
     */
    @Override
    final BaseCoder deepCopy() throws CloneNotSupportedException {
        QuotedPrintableEncoder encoder = (QuotedPrintableEncoder) TypeCasts.cast(super.clone(), QuotedPrintableEncoder.class);
        encoder.escapeTemplate = (byte[]) TypeCasts.cast(escapeTemplate.clone(), byte[].class);
        if (pending != null) {
            encoder.pending = (byte[]) TypeCasts.cast(pending.clone(), byte[].class);
            encoder.pendingPos = pendingPos;
        }
        encoder.state = state;
        return encoder;
    }

    public QuotedPrintableEncoder() {

    }

    /**
     * Column at which a soft break is forced. It also decides whether an escape must first start a
     * new line.
     */
    private int maxLineLength = 75;
    /**
     * Sequence being copied out when output ran short. It is one of the tables below, and
     * pendingPos is the index of the next byte to write.
     */
    private byte[] pending;
    private int pendingPos;
    /**
     * Tables are copied by their tail, taking the last 3, 6 or 9 bytes. Where a longer tail is
     * taken, its first three bytes equal softBreak, so the escape starts on a new line.
     */
    private byte[] lfEscape = new byte[]{61, 13, 10, 61, 48, 65, 61, 13, 10};
    private byte[] spaceEol = new byte[]{61, 50, 48, 13, 10};
    private byte[] spaceLineEnd = new byte[]{61, 13, 10, 32, 13, 10};
    private byte[] tabEol = new byte[]{61, 48, 57, 13, 10};
    private byte[] tabLineEnd = new byte[]{61, 13, 10, 9, 13, 10};
    /**
     * Slots 4 and 5 are overwritten with HEX_DIGITS entries for each escaped byte, and
     * encodeLineEnd also reuses slot 5 as a one-byte pending buffer.
     */
    private byte[] escapeTemplate = new byte[]{61, 13, 10, 61, 0, 0};
    private byte[] crEscape = new byte[]{61, 13, 10, 61, 48, 68};
    private byte[] softBreak = new byte[]{61, 13, 10};
    // work left over from the previous call: 1 = after CR, 2/4 = after space/tab,
    // 3/5 = after space/tab and CR, 6 = final soft line break still to write
    private int state;

    public int getColumn() {
        return this.column;
    }

    /**
     * Lets a caller start at a nonzero column, which moves where the first soft break falls.
     */
    public void setColumn(int value) {
        this.column = value;
    }

    /**
     * Drops the carried column, pending bytes and lookahead so that the next transform starts a
     * fresh stream.
     */
    @Override
    final void reset() {
        this.pendingPos = 0;
        this.pending = null;
        this.column = 0;
        this.state = 0;
    }

    @Override
    final void transform(byte[] in, int inPos, int inLength, byte[] out, int outPos, int outLength, boolean flush, Cursor2 result) {
        // The starting positions are parked in result and are replaced at exit by the number of
        // bytes consumed and produced.
        BaseCoder.checkArguments(in, inPos, inLength, out, outPos, outLength);
        result.setPosition(inPos);
        result.setLimit(outPos);
        int inLimit = inPos + inLength;
        int outLimit = outPos + outLength;
        // Finishes the sequence an earlier call could not fit; adding count completes the negative
        // pre-charge in column. If the sequence still does not fit, the call returns with no input
        // consumed.
        if (this.pending != null) {
            if (this.pendingPos < this.pending.length) {
                int count = Math.min(this.pending.length - this.pendingPos, outLength);
                for (int i = 0; i < count; ++i) {
                    out[outPos++] = this.pending[this.pendingPos++];
                }
                this.column += count;
                if (this.pendingPos < this.pending.length) {
                    result.setPosition(0);
                    result.setLimit(outPos - result.getLimit());
                    result.setDone(false);
                    return;
                }
                this.pendingPos = 0;
            }
            this.pending = null;
        }
        // Resumes a sequence that needed the byte after the previous call's input, which is now
        // the first byte here. If it stalls, the handler has set state or pending again and the
        // call returns. On a flush call with no input left, a held state 1 to 5 is written by the
        // flush step below instead.
        if (this.state != 0 && !(flush && inPos == inLimit && outPos < outLimit && this.state != 6)) {
            // state is cleared first because a handler that stalls sets it again.
            boolean stalled = false;
            int held = this.state;
            this.state = 0;
            switch (held) {
                case 1: {
                    int[] inArr = {inPos};
                    int[] outArr = {outPos};
                    stalled = !this.encodeLineEnd(in, inArr, inLimit, out, outArr, outLimit);
                    inPos = inArr[0];
                    outPos = outArr[0];
                    break;
                }
                case 2: {
                    int[] inArr = {inPos};
                    int[] outArr = {outPos};
                    stalled = !this.encodeWhitespaceChar((byte) 32, in, inArr, inLimit, out, outArr, outLimit);
                    inPos = inArr[0];
                    outPos = outArr[0];
                    break;
                }
                case 3: {
                    int[] inArr = {inPos};
                    int[] outArr = {outPos};
                    stalled = !this.encodeTrailingWhitespace((byte) 32, in, inArr, inLimit, out, outArr, outLimit);
                    inPos = inArr[0];
                    outPos = outArr[0];
                    break;
                }
                case 4: {
                    int[] inArr = {inPos};
                    int[] outArr = {outPos};
                    stalled = !this.encodeWhitespaceChar((byte) 9, in, inArr, inLimit, out, outArr, outLimit);
                    inPos = inArr[0];
                    outPos = outArr[0];
                    break;
                }
                case 5: {
                    int[] inArr = {inPos};
                    int[] outArr = {outPos};
                    stalled = !this.encodeTrailingWhitespace((byte) 9, in, inArr, inLimit, out, outArr, outLimit);
                    inPos = inArr[0];
                    outPos = outArr[0];
                    break;
                }
                case 6: {
                    int[] outArr = {outPos};
                    stalled = !this.writeSoftBreak(out, outArr, outLimit);
                    outPos = outArr[0];
                    break;
                }
                default:
                    break;
            }
            if (stalled) {
                // Reports the bytes consumed and produced up to the stall, in the same way as the
                // normal exit.
                result.setPosition(inPos - result.getPosition());
                result.setLimit(outPos - result.getLimit());
                result.setDone(false);
                return;
            }
            this.state = 0;
        }
        // Each pass consumes one input byte. Control bytes, space, bytes 127 and above, '=' and
        // '.' need special output. Every other byte is copied as is and advances column by one.
        while (inPos < inLimit && outPos < outLimit) {
            byte b = in[inPos++];
            int bi = b & 0xFF;
            if (bi <= 32 || bi >= 127 || b == 61 || b == 46) {
                if (b == 10) {
                    // A bare LF is escaped. With column 73 and limit 75, 73 + 3 > 75, so the
                    // 9-byte tail is used and a soft break comes first. Both tails end with
                    // softBreak's bytes, so column becomes 0.
                    int count = this.column + 3 <= this.maxLineLength ? 6 : 9;
                    if (outPos + count <= outLimit) {
                        com.aspose.email.ms.System.ArrayUtil.copy(this.lfEscape, this.lfEscape.length - count, out, outPos, count);
                        this.column = 0;
                        outPos += count;
                        continue;
                    }
                    // When output runs out, the tail is kept in pending, as much as fits is
                    // written, and column is set to minus the unwritten count so that it reaches 0
                    // once the rest is written.
                    this.pending = this.lfEscape;
                    this.pendingPos = this.pending.length - count;
                    while (this.pendingPos < this.pending.length && outPos < outLimit) {
                        out[outPos++] = this.pending[this.pendingPos++];
                    }
                    this.column = this.pendingPos - this.pending.length;
                    break;
                }
                // The CR and whitespace handlers read the byte that follows. On a stall they set
                // state or pending, and the loop stops.
                if (b == 13) {
                    int[] inArr = {inPos};
                    int[] outArr = {outPos};
                    boolean stalled = !this.encodeLineEnd(in, inArr, inLimit, out, outArr, outLimit);
                    inPos = inArr[0];
                    outPos = outArr[0];
                    if (stalled) {
                        break;
                    }
                } else if (b == 32 || b == 9) {
                    int[] inArr = {inPos};
                    int[] outArr = {outPos};
                    boolean stalled = !this.encodeWhitespaceChar(b, in, inArr, inLimit, out, outArr, outLimit);
                    inPos = inArr[0];
                    outPos = outArr[0];
                    if (stalled) {
                        break;
                    }
                } else {
                    // Any other special byte becomes a three-byte escape, or six bytes with a soft
                    // break in front when column + 3 would pass the limit. Example: byte 0xE9 at
                    // column 10 takes HEX_DIGITS entries 14 and 9 and leaves column at 13, while
                    // at column 74 the break form is used and column restarts at 3.
                    int count = this.column + 3 > this.maxLineLength ? 6 : 3;
                    this.escapeTemplate[4] = BaseCoder.HEX_DIGITS[bi >> 4];
                    this.escapeTemplate[5] = BaseCoder.HEX_DIGITS[bi & 0xF];
                    if (outPos + count <= outLimit) {
                        com.aspose.email.ms.System.ArrayUtil.copy(this.escapeTemplate, this.escapeTemplate.length - count, out, outPos, count);
                        if (count == 6) {
                            this.column = 3;
                        } else {
                            this.column += 3;
                        }
                        outPos += count;
                        continue;
                    }
                    this.pending = this.escapeTemplate;
                    this.pendingPos = this.pending.length - count;
                    while (this.pendingPos < this.pending.length && outPos < outLimit) {
                        out[outPos++] = this.pending[this.pendingPos++];
                    }
                    // The same pre-charge as for LF, offset so that column ends at 3 on a fresh
                    // line or at the old column + 3.
                    if (count == 6) {
                        this.column = this.pendingPos - this.pending.length + 3;
                    } else {
                        this.column += this.pendingPos - this.pending.length + count;
                    }
                    break;
                }
            } else {
                out[outPos++] = b;
                ++this.column;
            }
            // Once column reaches maxLineLength, a soft break is inserted, or placed in pending
            // when fewer than three output bytes remain.
            if (this.column < this.maxLineLength) continue;
            if (outPos + 3 <= outLimit) {
                com.aspose.email.ms.System.ArrayUtil.copy(this.softBreak, 0, out, outPos, this.softBreak.length);
                outPos += this.softBreak.length;
                this.column = 0;
                continue;
            }
            this.pending = this.softBreak;
            this.pendingPos = 0;
            while (this.pendingPos < this.pending.length && outPos < outLimit) {
                out[outPos++] = this.pending[this.pendingPos++];
            }
            this.column = this.pendingPos - this.pending.length;
            break;
        }
        if (flush && inPos == inLimit) {
            // the template's leading '=' serves as a lookahead byte that is neither CR nor LF
            int[] tmp;
            int[] outArr = {outPos};
            switch (this.state) {
                case 5:
                    tmp = new int[]{0};
                    this.encodeTrailingWhitespace((byte) 9, this.escapeTemplate, tmp, 1, out, outArr, outLimit);
                    break;
                case 4:
                    tmp = new int[]{0};
                    this.encodeWhitespaceChar((byte) 9, this.escapeTemplate, tmp, 1, out, outArr, outLimit);
                    break;
                case 3:
                    tmp = new int[]{0};
                    this.encodeTrailingWhitespace((byte) 32, this.escapeTemplate, tmp, 1, out, outArr, outLimit);
                    break;
                case 2:
                    tmp = new int[]{0};
                    this.encodeWhitespaceChar((byte) 32, this.escapeTemplate, tmp, 1, out, outArr, outLimit);
                    break;
                case 1:
                    tmp = new int[]{0};
                    this.encodeLineEnd(this.escapeTemplate, tmp, 1, out, outArr, outLimit);
                    break;
                default:
                    break;
            }
            outPos = outArr[0];
            this.state = 0;
            // A final soft break closes a non-empty last line. column plus the unwritten pending
            // bytes is the column that line will reach. With no output room left, state 6 defers
            // the break to the next call.
            if (this.column > 0 || this.pending != null && this.column + this.pending.length - this.pendingPos > 0) {
                if (outPos == outLimit) {
                    this.state = 6;
                } else {
                    int[] breakArr = {outPos};
                    this.writeSoftBreak(out, breakArr, outLimit);
                    outPos = breakArr[0];
                }
            }
        }
        result.setLimit(outPos - result.getLimit());
        result.setPosition(inPos - result.getPosition());
        // Done only when all input is consumed, nothing remains in pending, and no lookahead or
        // deferred break is held.
        result.setDone(inPos == inLimit && (this.pending == null || this.pendingPos >= this.pending.length) && this.state == 0);
    }

    /**
     * The value is not checked.
     */
    void setMaxLineLength(int value) {
        this.maxLineLength = value;
    }

    /**
     * Handles the byte after a CR that the caller has already consumed. With no next byte or no
     * output room, it records state 1 and returns false. A CR followed by LF consumes the LF and
     * writes both as a hard line break. If only the CR fits, slot 5 of escapeTemplate holds the LF
     * as a one-byte pending with column -1. A lone CR is escaped from the tail of crEscape, using
     * the same 3-or-6 rule and column accounting as other escapes. Returns true once the sequence
     * is complete.
     */
    private boolean encodeLineEnd(byte[] in, int[] inPos, int inLimit, byte[] out, int[] outPos, int outLimit) {
        if (inPos[0] >= inLimit) {
            this.state = 1;
            return false;
        }
        if (outPos[0] >= outLimit) {
            this.state = 1;
            return false;
        }
        if (in[inPos[0]] == 10) {
            ++inPos[0];
            out[outPos[0]++] = 13;
            if (outPos[0] < outLimit) {
                out[outPos[0]++] = 10;
                this.column = 0;
                return true;
            }
            this.pending = this.escapeTemplate;
            this.pendingPos = this.pending.length - 1;
            this.pending[this.pendingPos] = 10;
            this.column = -1;
            return false;
        }
        int count = this.column + 3 > this.maxLineLength ? 6 : 3;
        if (outPos[0] + count <= outLimit) {
            com.aspose.email.ms.System.ArrayUtil.copy(this.crEscape, this.crEscape.length - count, out, outPos[0], count);
            outPos[0] += count;
            if (count == 6) {
                this.column = 3;
            } else {
                this.column += 3;
            }
            return true;
        }
        this.pending = this.crEscape;
        this.pendingPos = this.pending.length - count;
        while (this.pendingPos < this.pending.length && outPos[0] < outLimit) {
            out[outPos[0]++] = this.pending[this.pendingPos++];
        }
        if (count == 6) {
            this.column = this.pendingPos - this.pending.length + 3;
        } else {
            this.column += this.pendingPos - this.pending.length + count;
        }
        return false;
    }

    /**
     * Called after a space or tab (b) and then a CR have been consumed; it inspects the byte after
     * the CR. If that byte is LF, all three are replaced by one table: the 6-byte spaceLineEnd or
     * tabLineEnd when column + 3 exceeds the limit, otherwise the 5-byte spaceEol or tabEol, and
     * column ends at 0. Otherwise b is written as is and the CR is escaped. The test uses column +
     * 4 to count b, and column then grows by 4 or restarts at 3.
     */
    private boolean encodeTrailingWhitespace(byte b, byte[] in, int[] inPos, int inLimit, byte[] out, int[] outPos, int outLimit) {
        if (inPos[0] >= inLimit) {
            this.state = b == 32 ? 3 : 5;
            return false;
        }
        if (outPos[0] >= outLimit) {
            this.state = b == 32 ? 3 : 5;
            return false;
        }
        if (in[inPos[0]] == 10) {
            ++inPos[0];
            this.pending = this.column + 3 > this.maxLineLength ? (b == 32 ? this.spaceLineEnd : this.tabLineEnd) : (b == 32 ? this.spaceEol : this.tabEol);
            if (outPos[0] + this.pending.length <= outLimit) {
                com.aspose.email.ms.System.ArrayUtil.copy(this.pending, 0, out, outPos[0], this.pending.length);
                outPos[0] += this.pending.length;
                this.column = 0;
                this.pending = null;
                return true;
            }
            this.pendingPos = 0;
            while (this.pendingPos < this.pending.length && outPos[0] < outLimit) {
                out[outPos[0]++] = this.pending[this.pendingPos++];
            }
            this.column = this.pendingPos - this.pending.length;
            return false;
        }
        out[outPos[0]++] = b;
        int count = this.column + 4 > this.maxLineLength ? 6 : 3;
        if (outPos[0] + count <= outLimit) {
            com.aspose.email.ms.System.ArrayUtil.copy(this.crEscape, this.crEscape.length - count, out, outPos[0], count);
            outPos[0] += count;
            if (count == 6) {
                this.column = 3;
            } else {
                this.column += 4;
            }
            return true;
        }
        this.pending = this.crEscape;
        this.pendingPos = this.pending.length - count;
        while (this.pendingPos < this.pending.length && outPos[0] < outLimit) {
            out[outPos[0]++] = this.pending[this.pendingPos++];
        }
        if (count == 6) {
            this.column = this.pendingPos - this.pending.length + 3;
        } else {
            this.column += this.pendingPos - this.pending.length + 4;
        }
        return false;
    }

    /**
     * Called after a space or tab has been consumed. With no next byte or no output room, it
     * records state 2 for space or 4 for tab. A following CR is consumed, and the pair goes to
     * encodeTrailingWhitespace. Any other byte is left for the main loop, and b is copied as is,
     * advancing column by one.
     */
    private boolean encodeWhitespaceChar(byte b, byte[] in, int[] inPos, int inLimit, byte[] out, int[] outPos, int outLimit) {
        if (inPos[0] >= inLimit) {
            this.state = b == 32 ? 2 : 4;
            return false;
        }
        if (outPos[0] >= outLimit) {
            this.state = b == 32 ? 2 : 4;
            return false;
        }
        if (in[inPos[0]] == 13) {
            ++inPos[0];
            return this.encodeTrailingWhitespace(b, in, inPos, inLimit, out, outPos, outLimit);
        }
        out[outPos[0]++] = b;
        ++this.column;
        return true;
    }

    /**
     * Writes softBreak and resets column to 0. When fewer than three bytes of room remain, it
     * parks the break in pending with a negative column instead. Returns whether the break was
     * fully written.
     */
    private boolean writeSoftBreak(byte[] out, int[] outPos, int outLimit) {
        if (outPos[0] + 3 <= outLimit) {
            com.aspose.email.ms.System.ArrayUtil.copy(this.softBreak, 0, out, outPos[0], this.softBreak.length);
            outPos[0] += this.softBreak.length;
            this.column = 0;
            return true;
        }
        this.pending = this.softBreak;
        this.pendingPos = 0;
        while (this.pendingPos < this.pending.length && outPos[0] < outLimit) {
            out[outPos[0]++] = this.pending[this.pendingPos++];
        }
        this.column = this.pendingPos - this.pending.length;
        return false;
    }
}
