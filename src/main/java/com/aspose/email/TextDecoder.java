/*
 * Turns bytes into chars in a buffer that the caller reads through readChars and releases through
 * advance. Each readChars round refills bytes from the replay queue, the TransformStream's pending
 * input or the DataSource, then hands them to decodeBytes, which deals with the byte order mark
 * and preamble at stream offset zero. While an IResettableWriter listener is attached, bytes
 * already decoded are copied into byteQueue. If changeCodePage later finds the listener still
 * holding its output back, it rewinds that listener and re-decodes the saved bytes under the new
 * code page. compactBuffer shifts or grows the char buffer whenever free space drops to one chunk.
 */
package com.aspose.email;

import com.aspose.email.ms.System.Buffer;
import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.private_.support.TypeCasts;
import com.aspose.email.private_.text.ByteDecoder;
import com.aspose.email.private_.text.CodePage;

/**
 * Decodes bytes from a DataSource or a TransformStream into a growable char buffer, optionally
 * switching code page on a byte order mark. While a listener is set, decoded bytes are also kept
 * in byteQueue so they can be decoded again after a code page change.
 */
class TextDecoder extends CodecBase {
    /**
     * Set once decoding has passed stream offset zero, or after a code page restart; readChars
     * returns it when a round decoded nothing.
     */
    private boolean ready;
    /**
     * Preamble of the current code page; decodeBytes sets it to null once the start of the stream
     * has been handled, so the check runs once per code page.
     */
    private byte[] preamble;
    private IResettableWriter listener;
    private IIndexedSetter observer;
    /**
     * Highest stream byte offset still kept for replay: queueBytes gives up on replay for any
     * chunk starting past it, and with zero setListener accepts only null.
     */
    private int flags;
    private boolean sourceEof;
    private boolean detectBom;
    private CodePage codePage;
    private TransformStream byteSource;
    private DataSource input;
    /**
     * Chars at the front of charBuffer that the caller has released through advance; compactBuffer
     * discards them.
     */
    private int consumed;
    /**
     * End of the decoded chars; decodeBytes and terminateAt keep charBuffer[charPos] as '\0', so
     * the buffer always needs one spare slot.
     */
    private int charPos;
    private byte[] byteBuffer;
    private ByteDecoder decoder;
    private int bufferStart;
    private int bufferEnd;
    /**
     * Stream byte offset of byteBuffer[0], or of pendingBytes[pendingOffset] while decoding in
     * place; a base offset of zero passed to decodeBytes means the stream start.
     */
    private int outputOffset;
    /**
     * While true, readChars decodes bytes from byteQueue before taking any new input, so replayed
     * bytes come out in their original order.
     */
    private boolean hasQueued;
    private ChunkedByteQueue byteQueue;
    private int chunkSize;
    /**
     * Byte bound for chunkSize chars under the current code page, used as the least free char
     * space needed for another decode round; it is recomputed whenever the code page changes.
     */
    private int chunkCharCount;
    private IFlushable progress;
    /**
     * Current input block borrowed from the TransformStream; pendingConsumed counts how many of
     * its bytes were already decoded in place.
     */
    private byte[] pendingBytes;
    private int pendingOffset;
    private int pendingLength;
    private int pendingConsumed;
    private char[] charBuffer;

    /**
     * With direct true the input must be a TransformStream and bytes are decoded in place from its
     * pending input. Otherwise they are read from the DataSource into byteBuffer.
     */
    public TextDecoder(DataSource input, boolean direct, CodePage codePage, boolean detectBom, int count, int flags, int minBufferSize, IIndexedSetter observer, IFlushable progress) {
        this.progress = progress;
        this.observer = observer;
        this.flags = flags;
        if (direct) {
            this.byteSource = (TransformStream) TypeCasts.cast(input, TransformStream.class);
        } else {
            this.input = input;
        }
        this.codePage = codePage;
        if (this.observer != null) {
            this.observer.setAt(0, codePage);
        }
        this.decoder = this.codePage.getDecoder();
        this.preamble = this.codePage.getPreamble();
        this.detectBom = detectBom;
        this.chunkSize = 64;
        this.chunkCharCount = charsToBytes(this.chunkSize);
        // Rounds the char limit up to a multiple of 1024, leaving Integer.MAX_VALUE as it is; for
        // example 1500 becomes (1500 + 1023) / 1024 * 1024 = 2048.
        if (count != Integer.MAX_VALUE) {
            count += 1023;
            count = (count / 1024) * 1024;
        }
        this.count = count;
        this.charBuffer = new char[Math.min(4096, this.count)];
        // In direct mode byteBuffer only has to hold short tails of pending input, so it gets 128
        // bytes (twice chunkSize). Otherwise it holds as many bytes as the first char buffer can
        // take, and at least minBufferSize.
        int arrayLength = byteSource != null ? Math.max(this.chunkSize * 2, 8) : Math.max(alignToCharBoundary(this.charBuffer.length), minBufferSize);
        this.byteBuffer = new byte[arrayLength];
    }

    @Override
    public int terminateAt(int offset, int length) {
        // Truncates the decoded text at offset, so the next decoded chars overwrite whatever
        // followed it.
        charPos = offset;
        charBuffer[offset] = '\0';
        return offset;
    }

    public CodePage getCodePage() {
        return codePage;
    }

    @Override
    public void advance(int count) {
        // Released chars stay in charBuffer until compactBuffer shifts them out; readChars reports
        // the new start through its offset argument.
        consumed += count;
    }

    @Override
    public void setListener(IResettableWriter listener) {
        // A non-null listener is ignored when flags is zero, so no replay bytes are kept in that
        // case.
        if (flags != 0 || listener == null) {
            this.listener = listener;
        }
    }

    public void reset(boolean keepBuffer) {
        ready = false;
    }

    public boolean changeCodePage(CodePage codePage) {
        int codepage = this.codePage.getCodePageId();
        int newCodePage = codePage.getCodePageId();
        boolean result = false;
        // With the same code page id nothing has to be re-decoded, so the listener is told to
        // release its held output, and the replay queue is dropped.
        if (codepage == newCodePage) {
            if (listener != null) {
                listener.dispatchEvent();
                listener = null;
                if (byteQueue != null) {
                    byteQueue.clear();
                    byteQueue = null;
                }
            }
            return false;
        } else if (listener != null && listener.pendingWalk()) {
            // The listener throws away what it produced under the old code page before decoding
            // restarts from stream offset zero.
            listener.pushCurrent();
            this.codePage = codePage;
            this.decoder = this.codePage.getDecoder();
            this.preamble = this.codePage.getPreamble();
            if (this.observer != null) {
                this.observer.setAt(0, codePage);
            }
            ready = true;
            chunkCharCount = charsToBytes(chunkSize);
            // When outputOffset is zero, byteBuffer still starts at the stream start and can be
            // decoded again in place from bufferStart 0. Otherwise its bytes are appended after
            // the queued earlier bytes, and the forced flag keeps them regardless of flags.
            if (bufferEnd != 0 && outputOffset != 0) {
                queueBytes(byteBuffer, 0, bufferEnd, outputOffset, true);
                bufferEnd = 0;
                outputOffset = 0;
            }
            bufferStart = 0;
            pendingConsumed = 0;
            listener = null;
            // Decoded chars are discarded together with the consumed count, so the caller rereads
            // from an empty buffer.
            charPos = 0;
            consumed = 0;
            if (byteQueue != null && byteQueue.size() != 0) {
                result = true;
            }
            hasQueued = result;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean readChars(char[][] buffer, int[] offset, int[] end, int[] count) {
        // When free space is down to one chunk, the loop cannot run; if compactBuffer can neither
        // shift nor grow, true is returned at once and the out arguments are left as they were.
        if (this.charBuffer.length - charPos <= chunkCharCount) {
            if (!compactBuffer()) {
                return true;
            }
        }
        int decoded = 0;
        // Runs while input may remain and there is room for another chunk. For code page 65001
        // that means more than 65 free chars (chunkSize 64 plus 1).
        while ((!sourceEof || bufferEnd - bufferStart != 0 || hasQueued) && this.charBuffer.length - charPos > chunkCharCount) {
            // Refills once fewer than chunkSize undecoded bytes are left, and more input can come.
            // At stream offset zero the threshold is at least 4 bytes, so detectEncoding can see a
            // four-byte mark.
            if (bufferEnd - bufferStart < (outputOffset == 0 ? Math.max(4, chunkSize) : chunkSize) && (!sourceEof || hasQueued)) {
                if (hasQueued) {
                    byte[][] tmpBuf = new byte[1][];
                    int[] tmpOff = new int[1];
                    int[] tmpLen = new int[1];
                    boolean empty = !dequeueBytes(tmpBuf, tmpOff, tmpLen);
                    byte[] queuedBytes = tmpBuf[0];
                    int queuedOffset = tmpOff[0];
                    int queuedEnd = tmpLen[0];
                    if (empty) {
                        hasQueued = false;
                        continue;
                    }
                    int[] tmpBPos = new int[1];
                    tmpBPos[0] = queuedOffset;
                    int[] bytePos = tmpBPos;
                    // The base offset is outputOffset alone, because queued chunks always start at
                    // the stream position that outputOffset marks.
                    decoded += decodeBytes(queuedBytes, bytePos, queuedEnd, outputOffset, false);
                    int delta = bytePos[0] - queuedOffset;
                    outputOffset += delta;
                    dropQueued(delta);
                } else if (byteSource != null) {
                    int delta;
                    // With no block borrowed, a new one is requested from the stream; if none is
                    // available the round ends and readChars returns what it has.
                    if (pendingLength == 0) {
                        byte[][] tmpPendingBytes = new byte[1][];
                        tmpPendingBytes[0] = pendingBytes;
                        int[] tmpPendingOffset = new int[1];
                        tmpPendingOffset[0] = pendingOffset;
                        int[] tmpPendingLength = new int[1];
                        tmpPendingLength[0] = pendingLength;
                        boolean[] tmpSourceEof = new boolean[1];
                        tmpSourceEof[0] = sourceEof;
                        boolean has = byteSource.getPendingInput(tmpPendingBytes, tmpPendingOffset, tmpPendingLength, tmpSourceEof);
                        pendingBytes = tmpPendingBytes[0];
                        pendingOffset = tmpPendingOffset[0];
                        pendingLength = tmpPendingLength[0];
                        sourceEof = tmpSourceEof[0];
                        if (!has) {
                            break;
                        }
                    } else if (pendingLength - pendingConsumed == 0) {
                        if (listener != null) {
                            queueBytes(pendingBytes, pendingOffset, pendingLength, outputOffset, false);
                        }
                        byteSource.consumeInput(pendingLength);
                        outputOffset += pendingLength;
                        pendingLength = 0;
                        pendingConsumed = 0;
                        break;
                    }
                    // A short remainder is copied into byteBuffer, so it can be joined with the
                    // next block instead of being decoded with a partial char at its end.
                    if (pendingLength - pendingConsumed < (outputOffset == 0 ? Math.max(4, chunkSize) : chunkSize)) {
                        if (pendingLength - pendingConsumed != 0) {
                            // Not enough room in byteBuffer: bytes before bufferStart are already
                            // decoded, so they are saved for replay and the rest is shifted to the
                            // front.
                            if (byteBuffer.length - bufferEnd < pendingLength - pendingConsumed) {
                                if (listener != null) {
                                    queueBytes(byteBuffer, 0, bufferStart, outputOffset, false);
                                }
                                Buffer.buffer_blockcopy(byteBuffer, bufferStart, byteBuffer, 0, bufferEnd - bufferStart);
                                outputOffset += bufferStart;
                                bufferEnd -= bufferStart;
                                bufferStart = 0;
                            }
                            // The part decoded in place is saved at its stream offset,
                            // outputOffset + bufferEnd, and counted as passed. This keeps
                            // outputOffset + bufferStart equal to the stream offset of the copied
                            // tail.
                            if (pendingConsumed != 0) {
                                if (listener != null) {
                                    queueBytes(pendingBytes, pendingOffset, pendingConsumed, outputOffset + bufferEnd, false);
                                }
                                outputOffset += pendingConsumed;
                            }
                            Buffer.buffer_blockcopy(pendingBytes, pendingOffset + pendingConsumed, byteBuffer, bufferEnd, pendingLength - pendingConsumed);
                            bufferEnd += pendingLength - pendingConsumed;
                            byteSource.consumeInput(pendingLength);
                            pendingLength = 0;
                            pendingConsumed = 0;
                            // Still below the threshold after copying, so the round ends and waits
                            // for the next block.
                            if (bufferEnd - bufferStart < (outputOffset == 0 ? Math.max(4, chunkSize) : chunkSize)) {
                                break;
                            }
                        }
                        int[] tmpBPos = new int[1];
                        tmpBPos[0] = bufferStart;
                        int[] bytePos = tmpBPos;
                        decoded += decodeBytes(byteBuffer, bytePos, bufferEnd, outputOffset + bufferStart, sourceEof);
                        delta = bytePos[0] - bufferStart;
                        bufferStart += delta;
                    } else {
                        if (bufferEnd - bufferStart != 0) {
                            // At stream start byteBuffer is topped up to 64 bytes from the block,
                            // so byte order mark and preamble checks see whole data. For example,
                            // with 10 bytes buffered, 54 are copied and consumed.
                            if (outputOffset == 0 && bufferStart == 0) {
                                delta = Math.max(4, chunkSize) - (bufferEnd - bufferStart);
                                Buffer.buffer_blockcopy(pendingBytes, pendingOffset + pendingConsumed, byteBuffer, bufferEnd, delta);
                                bufferEnd += delta;
                                byteSource.consumeInput(delta);
                                pendingLength -= delta;
                                pendingOffset += delta;
                            }
                            int[] tmpBPos = new int[1];
                            tmpBPos[0] = bufferStart;
                            int[] bytePos = tmpBPos;
                            decoded += decodeBytes(byteBuffer, bytePos, bufferEnd, outputOffset + bufferStart, false);
                            delta = bytePos[0] - bufferStart;
                            bufferStart += delta;
                        }
                    }
                    // Once byteBuffer is drained, decoding switches to the borrowed block in
                    // place. byteBuffer is reset first, so outputOffset again marks where the
                    // block starts.
                    if (this.charBuffer.length - charPos > chunkCharCount && pendingLength - pendingConsumed != 0 && bufferEnd - bufferStart == 0) {
                        if (bufferEnd != 0) {
                            if (listener != null) {
                                queueBytes(byteBuffer, 0, bufferStart, outputOffset, false);
                            }
                            outputOffset += bufferStart;
                            bufferEnd = 0;
                            bufferStart = 0;
                        }
                        int[] tmpBPos = new int[1];
                        tmpBPos[0] = pendingOffset + pendingConsumed;
                        int[] bytePos = tmpBPos;
                        decoded += decodeBytes(pendingBytes, bytePos, pendingOffset + pendingLength, outputOffset + pendingConsumed, false);
                        // pendingConsumed is measured from pendingOffset, the start of the block.
                        pendingConsumed = bytePos[0] - pendingOffset;
                    }
                } else {
                    // Compacts byteBuffer before reading if fewer than chunkSize bytes of room
                    // remain; the bytes discarded from the front are saved for replay first.
                    if (byteBuffer.length - bufferEnd < chunkSize) {
                        if (listener != null) {
                            queueBytes(byteBuffer, 0, bufferStart, outputOffset, false);
                        }
                        Buffer.buffer_blockcopy(byteBuffer, bufferStart, byteBuffer, 0, bufferEnd - bufferStart);
                        outputOffset += bufferStart;
                        bufferEnd -= bufferStart;
                        bufferStart = 0;
                    }
                    int bytesRead = input.read(byteBuffer, bufferEnd, byteBuffer.length - bufferEnd);
                    // A read of zero bytes is taken as end of input; the final decodeBytes call
                    // then runs with flush set.
                    if (bytesRead == 0) {
                        sourceEof = true;
                    } else {
                        bufferEnd += bytesRead;
                        progress.flush();
                    }
                    int[] tmpBPos = new int[1];
                    tmpBPos[0] = bufferStart;
                    int[] bytePos = tmpBPos;
                    decoded += decodeBytes(byteBuffer, bytePos, bufferEnd, outputOffset + bufferStart, sourceEof);
                    int delta = bytePos[0] - bufferStart;
                    bufferStart += delta;
                }
            } else {
                int[] tmpBPos = new int[1];
                tmpBPos[0] = bufferStart;
                int[] bytePos = tmpBPos;
                decoded += decodeBytes(byteBuffer, bytePos, bufferEnd, outputOffset + bufferStart, sourceEof);
                int delta = bytePos[0] - bufferStart;
                bufferStart += delta;
            }
        }
        // Finished only when the input has ended and every buffered byte has been decoded.
        if (sourceEof && bufferEnd - bufferStart == 0) {
            finished = true;
        }
        if (buffer[0] != charBuffer) {
            buffer[0] = charBuffer;
        }
        // The caller's offset tracks consumed. end is moved by the same amount, so the window
        // keeps its length when compactBuffer shifts the chars.
        if (offset[0] != consumed) {
            end[0] += consumed - offset[0];
            offset[0] = consumed;
        }
        count[0] = charPos;
        // decoded sums bytes taken by decodeBytes, so a round that moved bytes counts as progress
        // even if it produced no chars.
        if (decoded != 0 || finished) {
            return true;
        }
        return ready;
    }

    public boolean isReady() {
        return ready;
    }

    private int decodeBytes(byte[] data, int[] srcIndices, int count, int baseByteOffset, boolean flush) {
        int offset = 0;
        // Byte order mark and preamble handling happen only for data that begins at stream offset
        // zero.
        if (baseByteOffset == 0) {
            if (detectBom) {
                detectEncoding(data, srcIndices[0], count);
            }
            // Skip the code page's preamble at the very start of the data
            if (preamble.length != 0 && count - srcIndices[0] >= preamble.length) {
                int i;
                for (i = 0; i < preamble.length && preamble[i] == data[srcIndices[0] + i]; i++) {
                }
                // A matching preamble is skipped, and the listener is told to release its output,
                // since the code page is now settled.
                if (i == preamble.length) {
                    offset = preamble.length;
                    srcIndices[0] += offset;
                    if (listener != null) {
                        listener.dispatchEvent();
                        listener = null;
                    }
                }
            }
            ready = true;
            preamble = null;
        }
        int convertLength = count - srcIndices[0];
        // If the bytes could produce more chars than fit, the count is cut down to what the free
        // space minus the terminator slot can safely take. For code page 65001 with 100 free
        // chars, that is alignToCharBoundary(99) = 98 bytes.
        if (charsToBytes(convertLength) >= this.charBuffer.length - charPos) {
            convertLength = alignToCharBoundary(this.charBuffer.length - charPos - 1);
        }
        int decodedChars = decoder.decode(data, srcIndices[0], convertLength, this.charBuffer, charPos);
        charPos += decodedChars;
        charBuffer[charPos] = '\0';
        srcIndices[0] += convertLength;
        // Counts the preamble plus the converted bytes; readChars only tests the total for zero.
        return offset + convertLength;
    }

    private void queueBytes(byte[] data, int start, int length, int base, boolean forced) {
        // A chunk that starts past the flags offset ends replay: the listener releases its held
        // output and is dropped, so later chunks are not queued either.
        if (!forced && base > flags) {
            listener.dispatchEvent();
            listener = null;
            preamble = null;
            return;
        }
        if (byteQueue == null) {
            byteQueue = new ChunkedByteQueue();
        }
        byte[][] buffer = new byte[][]{null};
        int[] tmpOff = new int[1];
        tmpOff[0] = 0;
        int[] offset = tmpOff;
        // Reserves length bytes in the queue, copies into the reserved region and commits it, so a
        // write is never left half made.
        byteQueue.requestBuffer(length, buffer, offset);
        Buffer.buffer_blockcopy(data, start, buffer[0], offset[0], length);
        byteQueue.commitWrite(length);
    }

    // Switches the code page when the data starts with a byte order mark
    private void detectEncoding(byte[] data, int start, int end) {
        int length = end - start;
        if (length >= 2) {
            CodePage result = null;
            // FE FF maps to big-endian Unicode. FF FE maps to UTF32 when followed by two zero
            // bytes and to Unicode otherwise. EF BB BF maps to UTF8, and 00 00 FE FF to code page
            // 12001.
            if ((data[start] & 255) == 254 && (data[start + 1] & 255) == 255) {
                result = CodePage.BIG_ENDIAN_UNICODE;
            } else if ((data[start] & 255) == 255 && (data[start + 1] & 255) == 254) {
                if (length >= 4 && data[start + 2] == 0 && data[start + 3] == 0) {
                    result = CodePage.UTF32;
                } else {
                    result = CodePage.UNICODE;
                }
            } else if (length >= 3 && (data[start] & 255) == 239 && (data[start + 1] & 255) == 187 && (data[start + 2] & 255) == 191) {
                result = CodePage.UTF8;
            } else if (length >= 4 && data[start] == 0 && data[start + 1] == 0 && (data[start + 2] & 255) == 254 && (data[start + 3] & 255) == 255) {
                result = CodePage.forCodePage(12001);
            }
            if (result != null) {
                codePage = result;
                decoder = codePage.getDecoder();
                preamble = codePage.getPreamble();
                chunkCharCount = charsToBytes(chunkSize);
                // A mark fixes the code page, so the listener no longer needs to hold its output
                // back.
                if (listener != null) {
                    listener.dispatchEvent();
                    listener = null;
                }
            }
        }
    }

    /**
     * Returns the head chunk of byteQueue without removing it; readChars drops only the bytes it
     * decoded, through dropQueued.
     */
    private boolean dequeueBytes(byte[][] buffer, int[] offset, int[] end) {
        boolean empty = byteQueue.size() == 0;
        if (empty) {
            buffer[0] = null;
            offset[0] = 0;
            end[0] = 0;
            return false;
        } else {
            int[] tmpCount = new int[1];
            tmpCount[0] = 0;
            int[] count = tmpCount;
            byteQueue.getReadBuffer(buffer, offset, count);
            end[0] = offset[0] + count[0];
            return true;
        }
    }

    /**
     * Finds a char count whose byte bound from charsToBytes does not exceed index. For code page
     * 65001 the bound is count + 1, so 100 maps to 99; for 54936 it is count + 3, so 100 maps to
     * 97.
     */
    private int alignToCharBoundary(int index) {
        if (index == charsToBytes(index)) {
            return index;
        }
        if (index == charsToBytes(index - 1)) {
            return index - 1;
        }
        if (index == charsToBytes(index - 3)) {
            return index - 3;
        }
        // For other code pages, an estimate is scaled from the bound at index - 4. It is raised
        // until the bound reaches index, then lowered until the bound is at most index.
        int value = index - 4;
        int result = (int) (((float) value * index) / charsToBytes(value));
        while (charsToBytes(result) < index) {
            result++;
        }
        do {
            result--;
        } while (charsToBytes(result) > index);
        return result;
    }

    private int charsToBytes(int charCount) {
        // Code pages 65001 and 54936 use a fixed margin of 1 and 3 over the count. All others use
        // the code page's getMaxCharCount.
        if (codePage.getCodePageId() == 65001) {
            return charCount + 1;
        } else if (codePage.getCodePageId() == 54936) {
            return charCount + 3;
        } else {
            return codePage.getMaxCharCount(charCount);
        }
    }

    private boolean compactBuffer() {
        // Shifts the unreleased chars and the terminator to the front when that leaves more than a
        // chunk free. This happens only if at least a chunk was released or the buffer is already
        // at its largest size. Byte offsets are doubled because each char takes two bytes.
        if (this.charBuffer.length - (charPos - consumed) >= chunkCharCount + 1 && (consumed >= chunkCharCount || this.charBuffer.length >= count + (chunkCharCount + 1))) {
            Buffer.buffer_blockcopy(this.charBuffer, consumed * 2, this.charBuffer, 0, (charPos - consumed + 1) * 2);
        } else if (this.charBuffer.length >= count + (chunkCharCount + 1)) {
            return false;
        } else {
            // Grows by doubling, capped at count plus one chunk and its terminator. For example,
            // 4096 with count 8192 and chunkCharCount 65 becomes 8192.
            long newLength = this.charBuffer.length * 2;
            if (newLength > count + (chunkCharCount + 1)) {
                newLength = count + (chunkCharCount + 1);
            }
            if (newLength > Integer.MAX_VALUE) {
                newLength = Integer.MAX_VALUE;
            }
            if (newLength - (charPos - consumed) < chunkCharCount + 1) {
                return false;
            }
            char[] newBuffer = new char[((int) newLength)];
            Buffer.buffer_blockcopy(this.charBuffer, consumed * 2, newBuffer, 0, (charPos - consumed + 1) * 2);
            this.charBuffer = newBuffer;
        }
        // After a shift or a copy into a new buffer, the released chars are gone, so positions are
        // rebased to zero.
        charPos -= consumed;
        consumed = 0;
        return true;
    }

    private void dropQueued(int length) {
        byteQueue.skip(length);
    }
}
