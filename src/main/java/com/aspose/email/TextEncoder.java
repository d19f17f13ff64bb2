/*
 * Collects written chars in charBuffer and encodes them in blocks under the current code page. The
 * encoded bytes go to a TransformStream's output buffer, a DataSource, or the pending queue when
 * neither can take them yet. writeChars and writeString copy plain text straight into the buffer,
 * and writeChars2 handles filters, escapes and stateful code pages. Encoding happens once the
 * buffer passes its reserve margin, and again from flushBuffer at the end. As the
 * IResettableWriter of a TextDecoder, held-back output can be discarded by pushCurrent and
 * re-encoded under a new code page, or released by dispatchEvent. The sink reads queued bytes
 * through tryMatch and drops them through setLimit.
 */
package com.aspose.email;

import com.aspose.email.ms.System.Buffer;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.private_.support.TypeCasts;
import com.aspose.email.private_.text.CharEncoder;
import com.aspose.email.private_.text.CodePage;

/**
 * Buffers chars and encodes them into a TransformStream's output buffer, a DataSource, or the pending
 * queue. While direct is true, output is held back so pushCurrent can discard it and restart under
 * another code page.
 */
class TextEncoder extends EscapingTextWriter implements IByteMatcher, IResettableWriter {
    private CodePage codePage;
    private CharEncoder encoder;
    private boolean unicode;
    private boolean stateful;
    /**
     * Buffer index just after the last CR or LF. For stateful code pages, encoding is cut there.
     */
    private int lastBreak;
    /**
     * Tells which chars the current code page needs a fallback for; non-Unicode code pages send
     * those through the filter path.
     */
    private CodePageMapEncoder safeChars;
    private ChunkedByteQueue pending;
    private DataSource output;
    private TransformStream byteSink;
    /**
     * True only for a seekable DataSource positioned at its end at construction, so pushCurrent
     * can truncate it back to streamStart.
     */
    private boolean seekable;
    private long streamStart;
    private boolean direct;
    private IFlushable progress;
    IIndexedSetter observer;
    private boolean keepBom;
    private char[] charBuffer;
    private int charPos;
    /**
     * Chars kept free at the end of charBuffer. The fast paths copy only while the buffer stays
     * below length - reserve, which is 3840.
     */
    private int reserve;
    private boolean flushed;

    TextEncoder(DataSource output, boolean direct, boolean usePosixBoundary, CodePage codePage, boolean keepBom, IIndexedSetter observer, IFlushable progress) {
        pending = new ChunkedByteQueue();
        safeChars = new CodePageMapEncoder();
        this.observer = observer;
        this.progress = progress;
        // When the direct argument is false, output must be a TransformStream, and this encoder
        // registers itself as its output source. Otherwise bytes go to the DataSource.
        if (!direct) {
            this.byteSink = (TransformStream) TypeCasts.cast(output, TransformStream.class);
            this.byteSink.setOutputSource(this);
        } else {
            this.output = output;
            if (usePosixBoundary && output.canSeek()) {
                if (output.getPosition() == output.getLength()) {
                    this.seekable = true;
                    this.streamStart = output.getPosition();
                }
            }
        }
        // The direct field is taken from usePosixBoundary, not from the direct argument; while it
        // is true, output is held back.
        this.direct = usePosixBoundary;
        this.charBuffer = new char[4096];
        this.reserve = 256;
        this.keepBom = keepBom;
        setCodePage(codePage);
        if (this.observer != null) {
            this.observer.setAt(1, this.codePage);
        }
    }

    // Encodes straight into the sink's buffer when it has room, otherwise into the pending queue
    private void encodeChunk(char[] source, int start, int length, boolean flush) {
        int maxBytes = bytesFor(length);
        byte[] destBuffer;
        byte[] pendingBuffer;
        int writePos;
        int pendingOffset;
        int queuedLength;
        int queued;
        // Encoding straight into the sink's buffer is allowed only when nothing is queued, so
        // bytes never overtake earlier queued output.
        if (!direct && byteSink != null && pending.size() == 0) {
            byte[][] tmpPendingBuffer = new byte[][]{null};
            int[] tmpOffset = new int[1];
            int[] tmpLength = new int[1];
            byteSink.getPendingOutput(tmpPendingBuffer, tmpOffset, tmpLength);
            pendingBuffer = tmpPendingBuffer[0];
            pendingOffset = tmpOffset[0];
            queuedLength = tmpLength[0];
            // The sink's free space must cover the worst-case byte count for the chars, for
            // example getMaxByteCount(length); otherwise the bytes are queued.
            if (queuedLength >= maxBytes) {
                destBuffer = pendingBuffer;
                writePos = pendingOffset;
                queued = 0;
            } else {
                byte[][] tmpWriteBuf = new byte[][]{null};
                int[] tmpWritePos = new int[1];
                pending.requestBuffer(maxBytes, tmpWriteBuf, tmpWritePos);
                destBuffer = tmpWriteBuf[0];
                writePos = tmpWritePos[0];
                queued = 1;
            }
        } else {
            byte[][] tmpWriteBuf = new byte[][]{null};
            int[] tmpWritePos = new int[1];
            pending.requestBuffer(maxBytes, tmpWriteBuf, tmpWritePos);
            destBuffer = tmpWriteBuf[0];
            writePos = tmpWritePos[0];
            pendingBuffer = null;
            queued = 1;
            pendingOffset = 0;
            queuedLength = 0;
        }
        int bytesWritten = encoder.encode(source, start, length, destBuffer, writePos, flush);
        if (queued != 0) {
            pending.commitWrite(bytesWritten);
            if (byteSink == null) {
                // While output is held back, a non-seekable DataSource keeps the bytes in the
                // queue, where pushCurrent can still discard them. A seekable one is written at
                // once and truncated by pushCurrent if needed.
                if (direct && !seekable) {
                    return;
                }
                while (pending.size() != 0) {
                    byte[][] tmpReadBuffer = new byte[1][];
                    tmpReadBuffer[0] = destBuffer;
                    int[] tmpReadOffset = new int[1];
                    tmpReadOffset[0] = writePos;
                    int[] tmpReadLength = new int[1];
                    pending.getReadBuffer(tmpReadBuffer, tmpReadOffset, tmpReadLength);
                    destBuffer = tmpReadBuffer[0];
                    writePos = tmpReadOffset[0];
                    int readLength = tmpReadLength[0];
                    output.write(destBuffer, writePos, readLength);
                    pending.skip(readLength);
                    progress.flush();
                }
                return;
            }
            if (direct) {
                return;
            }
            // pendingBuffer and queuedLength come from the earlier getPendingOutput call. As many
            // queued bytes as fit are moved there, and only that count is consumed.
            bytesWritten = pending.read(pendingBuffer, pendingOffset, queuedLength);
        }
        byteSink.consumeOutput(bytesWritten);
    }

    private int bytesFor(int char_count) {
        return codePage.getMaxByteCount(char_count);
    }

    /**
     * Returns false while output is held back or nothing is queued. A DataSource receives the whole
     * queue; a sink receives only what fits in its current buffer.
     */
    private boolean writeBuffered() {
        if (direct || pending.size() == 0) {
            return false;
        }
        byte[] dest_array = null;
        if (byteSink == null) {
            int[] tmpBuf = new int[1];
            tmpBuf[0] = 0;
            int[] dest_offset_array = tmpBuf;
            int[] tmpLength = new int[1];
            tmpLength[0] = 0;
            int[] length_array = tmpLength;
            while (pending.size() != 0) {
                byte[][] tmpBuf2 = new byte[1][];
                tmpBuf2[0] = dest_array;
                int[] tmpOffset = new int[1];
                tmpOffset[0] = dest_offset_array[0];
                int[] offset = tmpOffset;
                int[] tmpLength2 = new int[1];
                tmpLength2[0] = length_array[0];
                int[] length = tmpLength2;
                pending.getReadBuffer(tmpBuf2, offset, length);
                dest_array = tmpBuf2[0];
                dest_offset_array[0] = offset[0];
                length_array[0] = length[0];
                output.write(dest_array, offset[0], length[0]);
                pending.skip(length[0]);
                progress.flush();
            }
        } else {
            int[] tmpBuf3 = new int[1];
            tmpBuf3[0] = 0;
            int[] dest_offset_array = tmpBuf3;
            int[] tmpLength3 = new int[1];
            tmpLength3[0] = 0;
            int[] length_array = tmpLength3;
            byte[][] tmpBuf4 = new byte[1][];
            tmpBuf4[0] = dest_array;
            byteSink.getPendingOutput(tmpBuf4, dest_offset_array, length_array);
            dest_array = tmpBuf4[0];
            int bytes_read = pending.read(dest_array, dest_offset_array[0], length_array[0]);
            byteSink.consumeOutput(bytes_read);
        }
        return true;
    }

    @Override
    protected void onDispose() {
        // Disposes the queue when it supports it, drops every reference, and then runs the base
        // dispose.
        if (pending instanceof IDisposable) {
            ((IDisposable) pending).dispose();
        }
        pending = null;
        output = null;
        byteSink = null;
        charBuffer = null;
        codePage = null;
        encoder = null;
        safeChars = null;
        super.dispose();
    }

    @Override
    public void setLimit(int offset) {
        // Drops offset bytes from the head of the queue that tryMatch exposes. Once the queue is
        // empty after flushBuffer has run, the sink is marked final.
        pending.skip(offset);
        if (pending.size() == 0 && flushed) {
            byteSink.markFinal();
        }
    }

    void setCodePage(CodePage codePage) {
        if (this.codePage != null) {
            // Chars written before the switch are encoded under the old code page with flush set,
            // so they keep that encoding.
            encodeChunk(charBuffer, 0, charPos, true);
            charPos = 0;
            lastBreak = 0;
        }
        this.codePage = codePage;
        encoder = codePage.getEncoder();
        int codepage = codePage.getCodePageId();
        switch (codepage) {
            // These ids count as Unicode: every char is accepted, and safeChars uses code page
            // 1200. They are also marked not stateful.
            case 1200:
            case 1201:
            case 12000:
            case 12001:
            case 54936:
            case 65000:
            case 65001:
            case 65005:
            case 65006:
                stateful = false;
                unicode = true;
                safeChars.setCodePage(1200);
                return;
            default:
                unicode = false;
                safeChars.setCodePage(codepage);
                switch (codepage) {
                    // These ids mark the encoder as stateful, which turns off the fast paths and
                    // makes writeChars2 cut blocks at line breaks. For other ids the stateful flag
                    // keeps its earlier value.
                    case 50220:
                    case 50221:
                    case 50222:
                    case 50225:
                    case 50227:
                    case 50229:
                    case 52936:
                        stateful = true;
                        break;
                }
                return;
        }
    }

    @Override
    void writeString(String value) {
        if (value.length() == 0) {
            return;
        }
        // The fast copy requires a non-stateful code page and enough room before the reserve
        // margin; other input goes through the base class writeString.
        if (stateful || charPos + value.length() > charBuffer.length - reserve) {
            super.writeString(value, 0, value.length());
        } else if (value.length() <= 4) {
            // Short strings of one to four chars are copied one char at a time.
            int length = value.length();
            int i = charPos;
            charPos = i + 1;
            charBuffer[i] = value.charAt(0);
            length--;
            if (length != 0) {
                int i2 = charPos;
                charPos = i2 + 1;
                charBuffer[i2] = value.charAt(1);
                length--;
                if (length != 0) {
                    int i3 = charPos;
                    charPos = i3 + 1;
                    charBuffer[i3] = value.charAt(2);
                    length--;
                    if (length != 0) {
                        int i4 = charPos;
                        charPos = i4 + 1;
                        charBuffer[i4] = value.charAt(3);
                    }
                }
            }
        } else {
            StringUtil.copyChars(value, 0, charBuffer, charPos, value.length());
            charPos += value.length();
        }
    }

    @Override
    void writeChars(char[] buffer, int offset, int length, IOutputFilter filter) {
        // The fast path copies lengths below 16 by their binary parts. For example, 13 is copied
        // as blocks of 8, 4 and 1 chars.
        if (filter == null && !stateful && charPos + length <= charBuffer.length - reserve) {
            if (length == 1) {
                int i = charPos;
                charPos = i + 1;
                charBuffer[i] = buffer[offset];
            } else if (length < 16) {
                if ((length & 8) != 0) {
                    charBuffer[charPos] = buffer[offset];
                    charBuffer[charPos + 1] = buffer[offset + 1];
                    charBuffer[charPos + 2] = buffer[offset + 2];
                    charBuffer[charPos + 3] = buffer[offset + 3];
                    charBuffer[charPos + 4] = buffer[offset + 4];
                    charBuffer[charPos + 5] = buffer[offset + 5];
                    charBuffer[charPos + 6] = buffer[offset + 6];
                    charBuffer[charPos + 7] = buffer[offset + 7];
                    charPos += 8;
                    offset += 8;
                }
                if ((length & 4) != 0) {
                    charBuffer[charPos] = buffer[offset];
                    charBuffer[charPos + 1] = buffer[offset + 1];
                    charBuffer[charPos + 2] = buffer[offset + 2];
                    charBuffer[charPos + 3] = buffer[offset + 3];
                    charPos += 4;
                    offset += 4;
                }
                if ((length & 2) != 0) {
                    charBuffer[charPos] = buffer[offset];
                    charBuffer[charPos + 1] = buffer[offset + 1];
                    charPos += 2;
                    offset += 2;
                }
                if ((length & 1) != 0) {
                    int i2 = charPos;
                    charPos = i2 + 1;
                    charBuffer[i2] = buffer[offset];
                }
            } else {
                // Sixteen chars or more go to writeChars2, which block-copies them or encodes them
                // at once.
                writeChars2(buffer, offset, length, filter);
            }
        } else {
            writeChars2(buffer, offset, length, filter);
        }
    }

    @Override
    public boolean tryMatch(byte[][] buffer, int[] offset, int[] end) {
        // Exposes the queue's head chunk without removing it; the third out value receives that
        // chunk's length, as getReadBuffer fills it. Nothing is offered while output is held back.
        if (pending.size() == 0 || direct) {
            buffer[0] = null;
            offset[0] = 0;
            end[0] = 0;
            return false;
        }
        pending.getReadBuffer(buffer, offset, end);
        return true;
    }

    @Override
    void flushBuffer() {
        // Runs once until pushCurrent resets flushed. It stops holding back, sends queued bytes,
        // and then encodes the remaining chars with flush set.
        if (!flushed) {
            direct = false;
            writeBuffered();
            encodeChunk(charBuffer, 0, charPos, true);
            charPos = 0;
            lastBreak = 0;
            if (byteSink == null) {
                output.flush();
            } else if (pending.size() == 0) {
                byteSink.markFinal();
            }
            flushed = true;
        }
    }

    void updateCodePage(CodePage codePage) {
        // Compares references, so an equal but separate CodePage instance still causes a switch.
        // Slot 1 of the observer holds the encoder's code page and slot 0 the decoder's.
        if (this.codePage != codePage) {
            setCodePage(codePage);
            if (this.observer != null) {
                this.observer.setAt(1, this.codePage);
            }
        }
    }

    void writeChars2(char[] buffer, int offset, int length, IOutputFilter filter) {
        if (filter == null && !stateful) {
            // Runs longer than the reserve are encoded straight from the caller's array, after the
            // buffered chars, to keep their order.
            if (length > reserve) {
                if (charPos != 0) {
                    encodeChunk(charBuffer, 0, charPos, false);
                    charPos = 0;
                    lastBreak = 0;
                }
                encodeChunk(buffer, offset, length, false);
            } else if (charPos != charBuffer.length) {
                // Shorter runs are appended to the buffer, and it is encoded as soon as it passes
                // length - reserve.
                Buffer.buffer_blockcopy(buffer, offset * 2, charBuffer, charPos * 2, length * 2);
                charPos += length;
                if (charPos > charBuffer.length - reserve) {
                    encodeChunk(charBuffer, 0, charPos, false);
                    charPos = 0;
                    lastBreak = 0;
                }
            }
            return;
        }
        byte[] encByteTable = null;
        long tableLength = 0;
        boolean filterEntities;
        byte encMask;
        // The filter supplies a byte table indexed by char and a mask. A char whose table entry
        // shares a bit with the mask must go through filter.encodeChar.
        if (filter != null) {
            byte[] value = new byte[]{0};
            encByteTable = filter.getEncodingInfo(value);
            encMask = value[0];
            if (encByteTable != null) {
                tableLength = encByteTable.length;
            }
            filterEntities = filter.usesEntities();
        } else {
            encMask = 0;
            filterEntities = false;
        }
        while (length != 0) {
            flushCheck: {
                if (length != 0 && charPos != charBuffer.length) {
                    char current = buffer[offset];
                    // A char is copied as it is only if the filter does not flag it and the code
                    // page can represent it, and only if it is not a special char while the filter
                    // uses entities. Printable ASCII from space up to but not including DEL is
                    // always representable.
                    if (filter == null || (current >= tableLength || (encByteTable[current] & 0xff & (encMask & 0xff)) == 0)
                            && (unicode || current < '\u007f' && current >= ' ' || !safeChars.needsFallback(current))
                            && (!filterEntities || current < '\u007f' || !filter.isSpecialChar(current))) {
                        charBuffer[charPos++] = current;
                        if (stateful) {
                            if (current != '\n' && current != '\r') {
                                // A non-break char after a break beyond length - 256, which is
                                // 3840, forces a cut. For example, with lastBreak 3900 and charPos
                                // 3950, 3900 chars are encoded and 50 are shifted to the front.
                                if (lastBreak > charBuffer.length - 256) {
                                    length--;
                                    offset++;
                                    // Stateful encodings are flushed only up to the last line break
                                    if (stateful && (lastBreak > charBuffer.length - 256 || charPos > charBuffer.length - 32 && lastBreak != 0)) {
                                        encodeChunk(charBuffer, 0, lastBreak, false);
                                        charPos -= lastBreak;
                                        if (charPos != 0) {
                                            Buffer.buffer_blockcopy(charBuffer, lastBreak * 2, charBuffer, 0, charPos * 2);
                                        }
                                        break flushCheck;
                                    }
                                    if (charPos > charBuffer.length - Math.max(reserve, 32)) {
                                        encodeChunk(charBuffer, 0, charPos, false);
                                        charPos = 0;
                                    }
                                    break flushCheck;
                                }
                            } else {
                                lastBreak = charPos;
                            }
                        }
                        length--;
                        offset++;
                        continue;
                    }
                    int[] tmpCharPos = new int[1];
                    tmpCharPos[0] = charPos;
                    int[] char_pos = tmpCharPos;
                    // The filter writes its escape into charBuffer, bounded by the buffer length.
                    // When it returns false the escape did not fit, and control falls through to
                    // make room.
                    boolean encoded = filter.encodeChar(current, charBuffer, char_pos, charBuffer.length);
                    charPos = char_pos[0];
                    if (encoded) {
                        length--;
                        offset++;
                        continue;
                    }
                }
                // When no char can be added, a non-stateful buffer, or a stateful one with no
                // usable break, is encoded whole if it is within max(reserve, 32) of the end.
                // Otherwise a stateful buffer is cut at its last break.
                if (!stateful || (lastBreak <= charBuffer.length - 256 && (charPos <= charBuffer.length - 32 || lastBreak == 0))) {
                    if (charPos > charBuffer.length - Math.max(reserve, 32)) {
                        encodeChunk(charBuffer, 0, charPos, false);
                        charPos = 0;
                    }
                } else {
                    encodeChunk(charBuffer, 0, lastBreak, false);
                    charPos -= lastBreak;
                    if (charPos != 0) {
                        Buffer.buffer_blockcopy(charBuffer, lastBreak * 2, charBuffer, 0, charPos * 2);
                    }
                }
            }
            // Reached only after a cut or a failed add. The remaining chars now start at index 0,
            // so a break position from before no longer applies.
            lastBreak = 0;
        }
    }

    @Override
    public boolean pendingWalk() {
        // TextDecoder.changeCodePage restarts only while this is true. Only the constructor sets
        // it to true, so one encoder allows a single restart.
        return direct;
    }

    @Override
    public void dispatchEvent() {
        // Releases held output: from now on bytes flow straight to the sink or DataSource,
        // starting with those already queued.
        direct = false;
        writeBuffered();
    }

    @Override
    public void pushCurrent() {
        // Throws away buffered chars and queued bytes and truncates a seekable DataSource back to
        // where this encoder started. It also clears flushed, so a later flushBuffer runs again.
        flushed = false;
        charPos = 0;
        lastBreak = 0;
        pending.clear();
        if (byteSink == null && seekable) {
            output.setPosition(streamStart);
            output.setLength(streamStart);
        }
        direct = false;
    }

    @Override
    boolean isEnabled() {
        // False only when output is not held back and a sink still has queued bytes.
        return direct || byteSink == null || pending.size() == 0;
    }

    boolean keepsBom() {
        return keepBom;
    }

    CodePage getCodePage() {
        return codePage;
    }

}
