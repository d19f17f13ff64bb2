/*
 * Turns a stream of records into windows of record headers for a ParseNode, and tracks format
 * entries, nesting state and the code page to emit for the text along the way. readNext fills the
 * buffer through fillBuffer and copies each record header into the records array. As it copies
 * each record, it hands it by kind to incrementRef, finishRecord or dispatchRecord, so the state
 * is updated record by record while the window is built. dispatchRecord switches on the
 * OpcodeTable code and updates the cells array and the copy-on-write CellState; resolveCellFormat
 * and finishRecord turn that state into a code page and flag byte passed to emit. A record that
 * cannot join the current window stays in the reader and opens the next window, while
 * hasEnoughData, detectFormat and readRaw inspect runs and hand on raw bytes without dispatching
 * them.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.ms.java.Struct;

// Reads records from a buffered stream into windows of record headers and keeps track of the nested
// formatting state, the format entries and the code pages that apply to the text being read.
class BiffStreamReader extends BaseDecoder {
    /**
     * Format index named by the last code 279 record. Case 112 compares a newly created entry's
     * index with it, so an index named before its entry existed still becomes the state's xfIndex.
     */
    private short lastIndex;
    // Number of used entries in the cells array.
    private short entryCount;
    /**
     * Bytes gathered from 0x7000 records while cell code is 1. They are popped into an entry's
     * formatCode, and the stack is then replaced with a fresh one each time an entry is closed.
     */
    private ByteStack tokens = new ByteStack();
    /**
     * Running count of bytes placed into the buffer by fillBuffer, from either source.
     */
    private int writtenBytes;
    /**
     * Copy-on-write nesting state. Every setter of its current entry goes through ensureCopied, so
     * changes made inside a level are undone when finishRecord releases that level.
     */
    private CellState state = new CellState();
    /**
     * Flushed after each nonzero read from input in fillBuffer.
     */
    private IFlushable sink;
    /**
     * Byte source used when no TransformStream was given; the compact path of the second
     * constructor leaves it null.
     */
    private DataSource input;
    // The record headers of the current window.
    private RecordHeader[] records;
    /**
     * Shares the base buffer and the records array; readNext reports each finished window to it
     * through setWindow.
     */
    private ParseNode recordWriter;
    /**
     * Position 0 is the placeholder that reset creates with index -1, and entryCount marks the
     * first unused slot.
     */
    private CellFormat[] cells;
    // Quick lookup from a format index to its position in the cells array.
    private short[] rowMap;
    /**
     * When set, fillBuffer pulls pending chunks from it instead of reading input.
     */
    private TransformStream rawInput;
    /**
     * True when the reader still holds a record that was read but left out of the last window;
     * readNext copies it first on the next call.
     */
    private boolean replayPending;
    /**
     * Number of headers written into records for the window being built.
     */
    private int cursor;
    /**
     * Selects the smaller array sizes in the second constructor when true.
     */
    private boolean compactMode;
    /**
     * Set when hasEnoughData has cut a run that detectFormat has not yet given.
     */
    private boolean detected;

    /**
     * Uses 256 record slots, of which hasNextSlot leaves 255 usable, 16 format entries that double
     * on demand, and 65 lookup slots covering indices 0 to 64.
     */
    BiffStreamReader(DataSource input, int bufferSize, IFlushable sink, BaseDecoder parent) {
        super(bufferSize, parent);

        this.sink = sink;
        this.input = input;
        int maxCount = 256;

        records = ArrayHelper.newArray(RecordHeader.class, maxCount);
        // Built after super so that the base buffer exists; reset below needs both this writer and
        // the cells array.
        recordWriter = new ParseNode(super.getData(), records);

        cells = ArrayHelper.newArray(CellFormat.class, 16);
        rowMap = new short[65];
        reset();
    }

    /**
     * With compact true the input is cast to TransformStream, so any other DataSource throws
     * ClassCastException; fillBuffer then reads only through rawInput.
     */
    BiffStreamReader(DataSource input, boolean compact, int bufferSize, IFlushable sink) {
        super(bufferSize);

        this.sink = sink;

        if (compact)
            rawInput = (TransformStream) input;
        else
            this.input = input;

        int maxCount = compactMode ? 15 : 256;

        records = ArrayHelper.newArray(RecordHeader.class, maxCount);
        recordWriter = new ParseNode(super.getData(), records);

        maxCount = compactMode ? 5 : 16;
        cells = ArrayHelper.newArray(CellFormat.class, maxCount);
        // 9 slots cover indices 0 to 8 and 65 slots cover 0 to 64; larger indices fall back to the
        // linear search in findCellIndex.
        rowMap = new short[compactMode ? 9 : 65];
        reset();
    }

    /**
     * Acts only while cell code is 1 and an entry is active, storing the OpcodeTable cell type of
     * the current code as the entry's alignCode. Code 265 also turns typeCode 9, which
     * setCellFormat gives every new entry, into 10; finishRecord and case 112 later change a
     * formatCode of 0 to 3 on such entries.
     */
    private void applyCellFormat() {
        if (state.getCellCode() == 1 && state.getActiveStyle() >= 0) {
            cells[state.getActiveStyle()].alignCode = (byte) OpcodeTable.entries[reader.getCode()].cellType;

            if (reader.getCode() == 265 && cells[state.getActiveStyle()].typeCode == 9) {
                cells[state.getActiveStyle()].typeCode = 10;
            }
        }
    }

    /**
     * Switches the state's kind to the OpcodeTable cell type of the current code. getActiveIndex
     * then reads the slot remembered for that kind, and any value other than -1 becomes the active
     * entry. It also restores the secondary index from a nonzero span and copies saved bits 0x10
     * and 0x80 into visible bits 4 and 0x20, as setBoolFlag does on its non-inherited side.
     */
    private void applyDefaultFormat() {
        state.setKindRef(OpcodeTable.entries[reader.getCode()].cellType);

        if (state.getActiveIndex() != -1) {
            state.setPrimaryStyle(state.getActiveIndex());
        }

        if (state.getSpan() != 0) {
            state.setSecondRef(state.getSpan());
        }

        state.toggleBit4(state.isBit10());
        state.toggleBit20(state.isBit80());
    }

    /**
     * Derives the code page and flag byte for the active entry and emits them, unless a pending
     * code page blocks it. applyFormulaResult, setBoolFlag, finishRecord and code 169 end with
     * this call.
     */
    private void resolveCellFormat() {
        // With no active entry the state's xfIndex stands in. It starts at 0, the placeholder
        // entry, so the cells lookups below always have a position to read.
        if (this.state.getActiveStyle() == -1) {
            this.state.setPrimaryStyle(this.state.getXfIndex());
        }

        // Outside cell code 1 the entry's typeCode becomes the format kind. Inside cell code 1 the
        // entry is still being defined, so only the code page part below runs.
        if (this.state.getCellCode() != 1) {
            this.formatKind = cells[this.state.getActiveStyle()].typeCode;
            this.state.setFormatKind(this.formatKind);

            // A kind of 9 with a parent index set is refined from that index. A code above 20,
            // read as an unsigned byte, replaces it, and when that code equals the alignment byte
            // the active entry is also stored as rowRef.
            if (this.state.getFormatKind() == 9 && this.state.getRefIndex() != -1) {
                byte code = CodePages.codeOf(this.state.getRefIndex());

                if ((code & 0xFF) > 20) {
                    this.formatKind = code;
                    this.state.setFormatKind(code);

                    if (code == this.state.getAlignmentByte()) {
                        this.state.setRowRef(this.state.getActiveStyle());
                    }
                }
            }

            // An entry still on code page 1252 takes the page that CodePages.toCodePage gives for
            // a special format kind.
            if (CodePages.isSpecialCode(this.state.getFormatKind()) && (cells[this.state.getActiveStyle()].codePage & 0xFFFF) == 1252) {
                cells[this.state.getActiveStyle()].codePage = CodePages.toCodePage(this.state.getFormatKind());
            }
        }

        // A pending code page, set by code 270, freezes the state's page, so none of this runs and
        // nothing is emitted.
        if (!this.state.isPending()) {
            // An entry code page of 0 falls back to defaultCodePage with flag byte 0; otherwise
            // the entry's page and formatCode are used.
            if ((cells[this.state.getActiveStyle()].codePage & 0xFFFF) == 0) {
                this.state.setCellFlags(this.defaultCodePage);
                this.state.setFlagsByte((byte) 0);
            } else {
                this.state.setCellFlags(cells[this.state.getActiveStyle()].codePage);
                this.state.setFlagsByte(cells[this.state.getActiveStyle()].formatCode);
            }

            // As an unsigned 16-bit value this matches only 0. For example, when both the entry
            // and the default code page are still 0, 1252 is used.
            if ((this.state.getCellPos() & 0xFFFF) <= 0) {
                this.state.setCellFlags(1252);
                this.state.setFlagsByte((byte) 0);
            } else if ((this.state.getCellPos() & 0xFFFF) == 1255) {
                if (!CodePages.isValidFor1255(this.state.getRefIndex())) {
                    this.state.setParentIndex((short)
                            13);
                }
            } else if ((this.state.getCellPos() & 0xFFFF) == 1256) {
                if (!CodePages.isValidFor1256(this.state.getRefIndex())) {
                    this.state.setParentIndex((short)
                            1);
                }
            } else if ((this.state.getCellPos() & 0xFFFF) == 874) {
                if (!CodePages.isValidFor874(this.state.getRefIndex())) {
                    this.state.setParentIndex((short)
                            30);
                }
            }

            // Emission is skipped only when needsCopy and isToggleB both hold.
            if (!this.state.needsCopy() || !this.state.isToggleB()) {
                super.emit(this.state.getCellPos(), this.state.getFlagsByte());
            }
        }
    }

    /**
     * Stores cp, cut to 16 bits, as the style reference only when CodePageInfo knows it.
     * finishRecord falls back to this reference for the default code page when no font reference
     * is set, and resetToDefault uses it as parent index then.
     */
    private void applyReference(int cp, CodePageInfo[] pinfo)
    {
        short code = (short)cp;

        if (CodePageInfo.tryGetByCodePage(code, pinfo)) {
            state.setStyleRef(code);
        }
    }

    /**
     * Stores the entry position in pindex[0] in state slots chosen by the current kind and
     * override flags, makes it the active entry, and resolves the format. With a kind other than
     * 255 it fills that kind's slot and switches the kind to 255; kind 4 only takes mapped types
     * and uses the xfIndex entry otherwise. With kind 255 it fills rowRef, alignShort, and
     * fontSlot or primaryIndex according to whether the entry's type is mapped.
     */
    private void applyFormulaResult(short[] pindex) {
        if (this.state.getKind() != 255) {
            if (this.state.getKind() == 4 && !CodePages.isMappedType(getCellType(pindex[0]))) {
                pindex[0] = this.state.getXfIndex();
            }

            this.state.setTargetRef(pindex[0]);

            if (!this.state.needsCopy()) {
                this.state.setRowRef(pindex[0]);
            }

            this.state.setKindRef((short)255);
        } else {
            // Under needsCopy the inherited side updates only rowRef, which setBoolFlag restores
            // from. The other side updates alignShort and the font or number slot that
            // getActiveIndex reads for kinds 2, 4 and the rest.
            if (this.state.needsCopy()) {
                if (this.state.isInheritedOverride()) {
                    this.state.setRowRef(pindex[0]);
                } else {
                    this.state.setAlignmentShort(pindex[0]);

                    if (CodePages.isMappedType(getCellType(pindex[0]))) {
                        this.state.setFontSlot(pindex[0]);
                    } else {
                        this.state.setNumRef(pindex[0]);
                    }
                }
            } else {
                if (CodePages.isSpecialCode(getCellType(pindex[0]))) {
                    this.state.setRowRef(pindex[0]);
                }

                this.state.setAlignmentShort(pindex[0]);

                if (CodePages.isMappedType(getCellType(pindex[0]))) {
                    this.state.setFontSlot(pindex[0]);
                } else {
                    this.state.setNumRef(pindex[0]);
                }
            }
        }

        // Set last so the given entry is active whichever slots were written above;
        // resolveCellFormat then reads it.
        this.state.setPrimaryStyle(pindex[0]);
        this.resolveCellFormat();
    }

    /**
     * Width is stored times ten in a short, so only 0 to 3276 is accepted: 3276 gives 32760, while
     * 3277 would give 32770, past Short.MAX_VALUE. Out-of-range values are ignored. The stored
     * value also becomes the secondary index that getFontIndex returns.
     */
    private void setColumnWidth(int width) {
        if (width >= 0 && width <= 3276) {
            state.setSpanRef((short) (width * 10));
            state.setSecondRef(state.getSpan());
        }
    }

    /**
     * Code 163 sets bit 2 to the flag and flips toggleB. Codes 133 and 286 flip toggleA and set
     * bit 1, to true only for 286 whatever the flag. The override state then picks the saved
     * copies to restore: rowRef, tertiaryIndex and bits 8 and 0x40 on the inherited side, or else
     * primaryIndex, span and bits 0x10 and 0x80. These go into the active entry, the secondary
     * index and visible bits 4 and 0x20.
     */
    private void setBoolFlag(int flag)
    {
        if (reader.getCode() == 163) {
            this.state.toggleOverride2(flag != 0 ? true : false);
        } else {
            this.state.toggleOverride(reader.getCode() == 286 ? true : false);
        }

        if (this.state.isInheritedOverride())
        {
            if (this.state.getRowRef() != -1)
            {
                this.state.setPrimaryStyle(this.state.getRowRef());
            }

            if (this.state.getTertiaryIndex() != 0)
            {
                this.state.setSecondRef(this.state.getTertiaryIndex());
            }

            this.state.toggleBit4(this.state.isBit8Flag());
            this.state.toggleBit20(this.state.isBit40());
        }
        else
        {
            if (this.state.getPrimaryIndex() != -1)
            {
                this.state.setPrimaryStyle(this.state.getPrimaryIndex());
            }

            if (this.state.getSpan() != 0)
            {
                this.state.setSecondRef(this.state.getSpan());
            }

            this.state.toggleBit4(this.state.isBit10());
            this.state.toggleBit20(this.state.isBit80());
        }

        this.resolveCellFormat();
    }

    /**
     * Reached from codes 70, 237 and 280. A value from 1 to 32767 that CodePageInfo knows becomes
     * the parent index. Only values for which CodePages.isCodePageRecord holds go further: the
     * alignment byte takes their code, a kind of 0 becomes 1, and an active entry takes a code
     * above 20 (unsigned) as its typeCode.
     */
    private void applyStyleIndex(int xfIndex) {
        CodePageInfo[] info = {null};

        if ((xfIndex > 0 && xfIndex <= 32767) && CodePageInfo.tryGetByCodePage(xfIndex, info)) {
            state.setParentIndex((short) xfIndex);

            if (!CodePages.isCodePageRecord(xfIndex)) {
                return;
            }

            state.setAlignment(CodePages.codeOf(xfIndex));

            if (state.getKind() == 0) {
                state.setKindRef((short) 1);
            }

            if ((state.getAlignmentByte() & 0xFF) > 20 && state.getActiveStyle() >= 0) {
                cells[state.getActiveStyle()].typeCode = state.getAlignmentByte();
            }
        }
    }

    /**
     * Writes the flag into the saved bits that the override state leaves open: both 0x10 and 8
     * without needsCopy, 0x10 on the non-inherited side, 8 on the inherited side. Visible bit 4,
     * read by isNumberFormatSet, takes the flag in every case.
     */
    private void setHiddenFlag(int flag)
    {
        if (!this.state.needsCopy())
        {
            this.state.toggleBit10(flag != 0);
            this.state.toggleBit8(flag != 0 ? true : false);
        }
        else if (!this.state.isInheritedOverride())
        {
            this.state.toggleBit10(flag != 0);
        }
        else
        {
            this.state.toggleBit8(flag != 0 ? true : false);
        }

        this.state.toggleBit4(flag != 0 ? true : false);
    }

    /**
     * Same scheme as setHiddenFlag with saved bits 0x80 and 0x40. Visible bit 0x20, which isHidden
     * returns, takes the flag in every case.
     */
    private void setLockedFlag(int flag)
    {
        if (!this.state.needsCopy())
        {
            this.state.toggleBit80(flag != 0);
            this.state.toggleBit40(flag != 0 ? true : false);
        }
        else if (!this.state.isInheritedOverride())
        {
            this.state.toggleBit80(flag != 0);
        }
        else
        {
            this.state.toggleBit40(flag != 0 ? true : false);
        }

        this.state.toggleBit20(flag != 0 ? true : false);
    }

    /**
     * Keeps the last slot spare, so a window holds at most records.length - 1 headers, 255 with
     * 256 slots.
     */
    private boolean hasNextSlot() {
        return cursor < records.length - 1;
    }

    /**
     * Returns the reader to its empty state. Entry 0 becomes the placeholder with index -1 on page
     * 1252 and entryCount becomes 1. Every lookup slot becomes -1, so findCellIndex reports no
     * entry for small indices, and the nesting state is cleared.
     */
    private void reset() {
        this.cursor = 0;
        this.replayPending = false;
        this.recordWriter.resetAll();
        this.cells[0].setCellFormat((short) -1, 1252);
        this.entryCount = 1;

        for (int i = 0; i < this.rowMap.length; i++) {
            this.rowMap[i] = -1;
        }

        this.state.clearAll();
    }

    /**
     * Counterpart of incrementRef, reached for 0x3000 records. At version 0 nothing happens. At
     * version 1 releaseRef leaves the state alone, but the current code page is still emitted.
     */
    private void finishRecord() {
        if (this.state.version != 0) {
            // Read before releaseRef, which may restore a saved entry with a different active
            // index and cell code.
            short orgIndex = this.state.getActiveStyle();
            short orgPendingKind = this.state.getCellCode();
            this.state.releaseRef();

            // Leaving cell code 1 closes the entry being defined. Its formatCode comes from the
            // gathered tokens, with 0 on a typeCode 10 entry becoming 3, and the token stack
            // restarts. A default code page still 0 is taken from the font reference, or else the
            // style reference, skipping -1 and 1033.
            if (orgPendingKind == 1) {
                if (this.state.getCellCode() != 1) {
                    if (orgIndex >= 0) {
                        cells[orgIndex].formatCode = tokens.pop();

                        if (cells[orgIndex].formatCode == 0 && cells[orgIndex].typeCode == 10) {
                            cells[orgIndex].formatCode = 3;
                        }
                    }

                    tokens = new ByteStack();

                    state.setPrimaryStyle((short) 0);
                    state.setAlignmentShort((short) 0);

                    if ((this.defaultCodePage & 0xFFFF) == 0) {
                        if (state.getFontRefIndex() != -1 && state.getFontRefIndex() != 1033) {
                            this.defaultCodePage = CodePages.toCodePage(CodePages.codeOf(this.state.getFontRefIndex()));
                        } else if (this.state.getStyleIndex() != -1 && this.state.getStyleIndex() != 1033) {
                            this.defaultCodePage = CodePages.toCodePage(CodePages.codeOf(this.state.getStyleIndex()));
                        }
                    }

                    this.resolveCellFormat();
                } else {
                    // Still in cell code 1 after the release, so the active entry chosen inside
                    // the level is kept rather than the restored one.
                    this.state.setPrimaryStyle(orgIndex);
                }
            }

            // Emits the code page and flags now in effect, then copies the format kind and depth
            // byte into the base decoder fields.
            super.emit(this.state.getCellPos(), this.state.getFlagsByte());

            formatKind = this.state.getFormatKind();
            depth = this.state.getDepthByte();
        }
    }

    /**
     * Applies one handled record to the format entries and nesting state, chosen by its
     * OpcodeTable code; operand is the record's value. Codes with empty cases or no case change
     * nothing.
     */
    private void dispatchRecord() {
        int operand = reader.getValue();

        switch (reader.getCode()) {
            case 1:
                // Code 1 with its flag set moves cell code 1 to 4. The other codes that leave 1
                // are 209 (to 2) and 267 (to 3), both only with an active entry.
                if (reader.isFlagSet() && state.getCellCode() == 1) {
                    this.state.setCellCode((short) 4);
                }

                break;
            case 18:
            case 30:
                this.applyCellFormat();
                break;
            case 34:
                if (this.state.getCellCode() == 1 && this.state.getActiveStyle() >= 0) {
                    // The operand is read as a charset: the entry's typeCode comes from it, and
                    // its code page comes from that typeCode. Unless a page is pending or the
                    // result is 42, the page is emitted at once and becomes the default when none
                    // is set.
                    cells[state.getActiveStyle()].typeCode = CodePages.typeOfCharset(operand);
                    cells[this.state.getActiveStyle()].codePage = CodePages.toCodePage(cells[this.state.getActiveStyle()].typeCode);

                    if (!this.state.isPending() && (cells[this.state.getActiveStyle()].codePage & 0xFFFF) != 42) {
                        this.state.setCellFlags(cells[state.getActiveStyle()].codePage);
                        this.state.setFlagsByte((byte) 0);

                        if ((this.defaultCodePage & 0xFFFF) == 0) {
                            this.defaultCodePage = state.getCellPos();
                        }

                        super.emit(this.state.getCellPos(), this.state.getFlagsByte());
                    }

                    // Font record codes also set the alignment byte, unless it already holds a
                    // special code.
                    if (CodePages.isFontRecordCode(operand) && !CodePages.isSpecialCode(state.getAlignmentByte())) {
                        this.state.setAlignment(cells[state.getActiveStyle()].typeCode);
                    }
                }

                break;
            case 37:
                this.state.markInherit();
                break;
            case 42:
                if (state.getCellCode() == 1 && state.getActiveStyle() >= 0) {
                    // wrapCode takes only 0 to 2; other operands are ignored.
                    if (operand >= 0 && operand <= 2) {
                        cells[state.getActiveStyle()].wrapCode = (byte) operand;
                    }
                }
                break;
            case 48:
            case 71:
            case 92:
            case 93:
                applyCellFormat();
                break;
            case 59: {
                CodePageInfo[] current = {null};
                applyReference(operand, current);
                break;
            }
            case 70:
            case 237:
            case 280:
                applyStyleIndex(operand);
                break;
            case 94:
                applyDefaultFormat();
                break;
            case 80:
                // An operand from 0 to 2 that differs from the current depth byte updates both the
                // base depth and the state's alignFlag, so releasing the level undoes the state
                // part.
                if (operand >= 0 && operand <= 2 && ((state.getDepthByte() & 0xFF) != operand)) {
                    this.depth = (byte) operand;
                    this.state.setStyleKind(this.depth);
                }

                break;
            case 108:
                setHiddenFlag(operand);
                break;
            case 112:
                // Closes the entry defined so far as finishRecord does, then makes the operand the
                // active entry: an existing entry with that index is reused, otherwise a new one
                // is appended.
                if (state.getCellCode() == 1) {
                    if (state.getActiveStyle() >= 0) {
                        cells[state.getActiveStyle()].formatCode = tokens.pop();

                        if (cells[state.getActiveStyle()].formatCode == 0 && cells[state.getActiveStyle()].typeCode == 10) {
                            cells[state.getActiveStyle()].formatCode = 3;
                        }
                    }

                    tokens = new ByteStack();

                    if (operand >= 0 && operand <= 32767) {
                        short operand16 = (short) operand;

                        // Reuse an existing entry with this index, otherwise create a new one.
                        this.state.setPrimaryStyle(this.findCellIndex(operand16));

                        if (this.state.getActiveStyle() >= 0) {
                            break;
                        }

                        // A full array doubles before the append. For example, 16 entries grow to
                        // 32 with the first 16 copied, and the new entry goes at position 16.
                        if (entryCount == cells.length) {
                            CellFormat[] grown = ArrayHelper.newArray(CellFormat.class, cells.length * 2);
                            ArrayHelper.copy(cells, 0, grown, 0, entryCount);

                            cells = grown;
                        }

                        // Code 279 may have named this index before it existed; the new entry's
                        // position then becomes the state's xfIndex.
                        if (lastIndex == operand16) {
                            this.state.setXfIndex(entryCount);
                        }

                        this.state.setPrimaryStyle(entryCount++);
                        // The entry starts with typeCode 9 and the current default code page.
                        cells[state.getActiveStyle()].setCellFormat(operand16, defaultCodePage);
                        cells[state.getActiveStyle()].xfIndex = operand16;

                        // Update the lookup cache.
                        if (cells[state.getActiveStyle()].xfIndex < rowMap.length) {
                            rowMap[cells[state.getActiveStyle()].xfIndex] = state.getActiveStyle();
                        }
                    }
                } else {
                    // Outside cell code 1 the operand refers to an entry, falling back to the
                    // state's xfIndex when no entry has that index.
                    short index = this.findCellIndex((short) operand);
                    this.applyFormulaResult(new short[]{index == -1 ? this.state.getXfIndex() : index});
                }

                break;
            case 114:
                setLockedFlag(operand);
                break;
            case 133:
                setBoolFlag(operand);
                break;
            case 136:
                applyDefaultFormat();
                break;
            case 148: {
                CodePageInfo[] current = {null};
                short index = (short) operand;
                // Becomes the font reference only if CodePageInfo knows it and its code is a
                // mapped type. getDefaultLanguage returns it, and finishRecord may derive the
                // default code page from it.
                boolean valid = CodePageInfo.tryGetByCodePage(index, current);
                valid = valid && CodePages.isMappedType(CodePages.codeOf(index));

                if (valid) {
                    state.setFontRef(index);
                }

                break;
            }
            case 221:
                applyDefaultFormat();
                break;
            case 222: {
                short index = this.findCellIndex((short) operand);
                this.applyFormulaResult(new short[]{index == -1 ? this.state.getXfIndex() : index});
                break;
            }
            case 239:
                // An operand from 1 to 65534 is taken as a code page. Any page other than 42 that
                // CodePage.tryGetCharset rejects is replaced by the default code page.
                if (operand > 0 && operand < 65535) {
                    com.aspose.email.private_.text.CodePage[] current = {null};
                    int cp = operand & 0xFFFF;

                    if ((cp != 42) && (CodePage.tryGetCharset(operand, current) == false)) {
                        cp = defaultCodePage & 0xFFFF;
                    }

                    // Without a pending page it becomes the state's page and is emitted, except a
                    // 42 while an entry is being defined.
                    if (!this.state.isPending()) {
                        this.state.setCellFlags(cp);
                        this.state.setFlagsByte((byte) 0);

                        if (cp != 42 || state.getCellCode() != 1) {
                            super.emit(cp, (byte) 0);
                        }
                    }

                    // Inside cell code 1 the entry records the page and its type; a page of 42
                    // never becomes the default here.
                    if (state.getCellCode() == 1 && state.getActiveStyle() >= 0) {
                        cells[state.getActiveStyle()].codePage = cp;
                        cells[state.getActiveStyle()].typeCode = CodePages.typeOfCodePage(cp);

                        if ((defaultCodePage & 0xFFFF) == 0 && cp != 42) {
                            defaultCodePage = cp;
                        }

                        if (CodePages.isSpecialCode(cells[state.getActiveStyle()].typeCode) && !CodePages.isSpecialCode(state.getAlignmentByte())) {
                            state.setAlignment(cells[state.getActiveStyle()].typeCode);
                        }
                    }
                }

                break;
            case 267:
                if (reader.isFlagSet() == true && state.getCellCode() == 1 && state.getActiveStyle() >= 0) {
                    this.state.setCellCode((short) 3);
                }

                break;
            case 328:
                this.state.markInherit();
                break;
            case 306:
                setHiddenFlag(operand);
                break;
            case 307:
                applyCellFormat();
                break;
            case 311: {
                // Resolves the operand to an entry, falling back to xfIndex. With either toggle
                // set or kind 255 it goes through applyFormulaResult. Otherwise only the current
                // kind's slot is set, with the same kind 4 check, and the kind becomes 255 without
                // resolving the format.
                short index = this.findCellIndex((short) operand);

                if (index == -1) {
                    index = this.state.getXfIndex();
                }

                if (this.state.isToggleB() || this.state.getKind() == 255) {
                    this.applyFormulaResult(new short[]{index});
                } else {
                    short code = 4;
                    index = (this.state.getKind() == code && !CodePages.isMappedType(getCellType(index))) ? this.state.getXfIndex() : index;

                    this.state.setTargetRef(index);

                    this.state.setKindRef((short) 255);
                }

                break;
            }
            case 184:
                setColumnWidth(operand);
                break;
            case 279:
                // Remembers the index. If an entry already has it, that entry's position becomes
                // the state's xfIndex at once; otherwise case 112 sets xfIndex when the entry is
                // created.
                if (operand >= 0 && operand <= 32767) {
                    this.lastIndex = (short) operand;

                    short index = this.findCellIndex(this.lastIndex);

                    if (index == -1) {
                        break;
                    }

                    this.state.setXfIndex(index);
                }

                break;
            case 164:
                // An operand from 1 to 65534 sets the default code page unless a page is pending;
                // nothing is emitted here.
                if (operand > 0 && operand < 65535) {
                    if (!this.state.isPending() == true) {
                        this.defaultCodePage = operand;
                    }
                }

                break;
            case 290:
                setLockedFlag(operand);
                break;
            case 163:
                setBoolFlag(operand);
                break;
            case 291:
                this.state.markInherit();
                break;
            case 168:
                setColumnWidth(operand);
                break;
            case 169:
                // resetToDefault goes through ensureCopied, so the reset affects only the current
                // level and is undone when that level is released.
                this.state.resetToDefault();
                this.resolveCellFormat();
                break;
            case 174:
                // Opens cell code 1 only from 0, with no active entry until code 112 picks one.
                // The default code page is emitted when it is set and no page is pending.
                if ((reader.isFlagSet() == true) && state.getCellCode() == 0) {
                    this.state.setCellCode((short) 1);
                    this.state.setPrimaryStyle((short) -1);

                    if ((this.defaultCodePage & 0xFFFF) != 0 && !this.state.isPending() == true) {
                        super.emit(this.defaultCodePage, (byte) 0);
                    }
                }

                break;
            case 209:
                if ((reader.isFlagSet() == true && state.getCellCode() == 1) && state.getActiveStyle() >= 0) {
                    this.state.setCellCode((short) 2);
                }

                break;
            case 213: {
                CodePageInfo[] current = {null};
                applyReference(operand, current);
                break;
            }
            case 264:
                setColumnWidth(operand);
                break;
            case 265:
                applyCellFormat();
                break;
            case 266:
                break;
            case 286:
                setBoolFlag(operand);
                break;
            case 268:
                break;
            case 132:
            case 134:
            case 135:
                break;
            case 238:
                break;
            case 270:
                // Acts only at version 1, one incrementRef after clearAll. It makes UTF-8 both the
                // state and default page and marks it pending, which blocks every later code page
                // update guarded by isPending.
                if (this.state.version == 1 && (reader.isFlagSet() == true)) {
                    // 65001 is the UTF-8 code page.
                    this.state.setCellFlags(65001);
                    this.state.setFlagsByte((byte) 0);
                    this.state.setPendingFlag(true);

                    this.defaultCodePage = 65001;
                    super.emit(65001, (byte) 0);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Builds the next window of record headers, dispatching each record as it is copied, and
     * returns the window's level. A return of 0 means the buffer could not be filled and no window
     * was set.
     */
    int readNext() {
        cursor = 0;

        int bookendLevel = 0;

        // A record held back by the last call opens this window. A level of 4 or less forms a
        // window on its own, covering the bytes up to the buffer limit, and is returned without
        // reading further.
        if (replayPending) {
            bookendLevel = ParseNode.levelOf(reader.getKind());
            reader.copyTo(records[cursor++]);
            replayPending = false;

            if (reader.getKind() == 0x2000) {
                this.state.incrementRef();
            } else if (reader.getKind() == 0x3000) {
                this.finishRecord();
            } else if (reader.getKind() == 0x5000 && OpcodeTable.entries[reader.getCode()].handled) {
                this.dispatchRecord();
            }

            if ((bookendLevel & 0xFFFF) <= 4) {
                int remain = super.getLimit() - super.getOffset();

                recordWriter.setWindow(bookendLevel, cursor, super.getOffset(), super.getLimit() - super.getOffset());

                super.advance(remain);
                return bookendLevel;
            }
        }

        int streamPos = 0;

        // The buffer is refilled only while input remains. A failed refill hands any replayed
        // header back to the reader, clears the writer and returns 0.
        if (!super.isFinished() && super.hasInput()) {
            if (!this.fillBuffer(true)) {
                if (cursor != 0) {
                    this.replayPending = true;
                }

                this.recordWriter.resetAll();

                return 0;
            }
        }

        {
            // Collect records of one level; a record of another non-zero level ends the window
            // and is replayed on the next call.
            while (this.hasNextSlot() && super.canRead()) {
                int level = ParseNode.levelOf(reader.getKind());

                // The first record sets the window level. A later record with another non-zero
                // level has already been read, so its length goes into streamPos to leave its
                // bytes out of this window.
                if (bookendLevel == 0) {
                    bookendLevel = level;
                } else if (level != bookendLevel
                        && level != 0) {
                    this.replayPending = true;
                    streamPos = reader.getLength();
                    break;
                }

                reader.copyTo(records[cursor++]);

                if (reader.getKind() == 0x2000) {
                    this.state.incrementRef();
                } else if (reader.getKind() == 0x3000) {
                    this.finishRecord();
                } else if (reader.getKind() == 0x5000 && OpcodeTable.entries[reader.getCode()].handled) {
                    this.dispatchRecord();
                }

                // A level up to 4 ends the window after one record, and so does a first record of
                // level 0. For example, a lone level-0 record stops the loop and is reported below
                // as level 5, the same as an empty window.
                if ((bookendLevel & 0xFFFF) <= 4) {
                    break;
                }
            }

            if (bookendLevel == 0) {
                bookendLevel = 5;
            } else if (bookendLevel == 7) {
                // Level-7 windows pass the base decoder's encoding key and flag to the writer.
                recordWriter.setEncoding(encodingKey & 0xFFFF, encodingFlag);

                // While an entry is being defined and tokens are held, the bytes of each 0x7000
                // record are pushed in stream order. The walk starts at the window's offset and
                // advances by each record's length.
                if (state.getCellCode() == 1 && !tokens.isEmpty()) {
                    int streamOffset = super.getOffset();

                    for (int idx = 0; idx < cursor; idx++) {
                        if (records[idx].getKind() == 0x7000) {
                            for (int offset = 0; offset < (records[idx].getLength() & 0xFFFF);
                                 offset++) {
                                this.tokens.push(super.getData()[streamOffset + offset]);
                            }
                        } else if (reader.getKind() != 0 && reader.getKind() != 0xA000) {
                            this.tokens.push((byte) -1);
                        }

                        streamOffset += records[idx].getLength() & 0xFFFF;
                    }
                } else if (!this.replayPending
                        && this.flushing) {
                    // Runs only when flushing with no record held back; a last header with code 0
                    // stays in the window.
                    int lastIndex = cursor - 1;

                    // Hand the last record back so that it is replayed on the next call.
                    if (records[lastIndex].getCode() != 0) {
                        this.replayPending = true;
                        streamPos = reader.getLength();
                        cursor--;
                    }
                }
            }
        }

        // The window runs from the current offset to the limit, less the bytes of a held-back
        // record. For example, offset 100, limit 400 and a held record of 20 bytes give 280, which
        // advance then consumes.
        int remaining = ((super.getLimit()) - (streamPos & 0xFFFF)) - (super.getOffset());
        recordWriter.setWindow(bookendLevel, cursor, super.getOffset(), remaining);

        super.advance(remaining);
        return bookendLevel;
    }

    /**
     * Asks the base decoder how many bytes to read and at which slot, fills them from rawInput's
     * pending chunk or from input, and commits the count with an end-of-input flag. It returns
     * false only when rawInput reports no pending input; a zero request returns true without
     * reading.
     */
    boolean fillBuffer(boolean mustCommit) {
        int[] slotSize = {0};
        boolean done = false;
        int bytesRead = super.readInto(mustCommit, slotSize);
        int slot = slotSize[0];

        if (bytesRead != 0) {
            if (rawInput != null) {
                byte[][] chunk = {null};
                int[] source = {0};
                int[] size = {0};
                boolean[] ended = {false};

                boolean failed = !rawInput.getPendingInput(chunk, source, size, ended);
                done = ended[0];

                if (failed) {
                    return false;
                }

                // Takes no more than the chunk holds; consumeInput tells the stream how much was
                // used, so the rest stays pending.
                bytesRead = Math.min(size[0], bytesRead);

                if (bytesRead != 0) {
                    com.aspose.email.ms.System.Buffer.copy(chunk[0], source[0], super.getData(), slot, bytesRead);

                    rawInput.consumeInput(bytesRead);
                    this.writtenBytes += bytesRead;
                }
            } else {
                // A read of 0 is taken as end of input; after any nonzero read the sink is
                // flushed.
                bytesRead = input.read(super.getData(), slot, bytesRead);

                if (bytesRead == 0) {
                    done = true;
                } else {
                    this.writtenBytes += bytesRead;
                    this.sink.flush();
                }
            }

            super.commit(bytesRead, done);
        }

        return true;
    }

    /**
     * styleIndex must be a valid position in cells; -1, which findCellIndex returns for an unknown
     * index, throws ArrayIndexOutOfBoundsException.
     */
    byte getCellType(short styleIndex) {
        return cells[styleIndex].typeCode;
    }

    byte getAlignment(short styleIndex) {
        return cells[styleIndex].alignCode;
    }

    /**
     * Drops the base decoder's input state, then resets the entries, lookup slots, writer and
     * nesting state as reset does.
     */
    void restart() {
        super.discardInput();
        this.reset();
    }

    /**
     * Cuts the next run for detectFormat. True when one is cut, or when the buffer is full without
     * a complete run, so that reading more cannot help; false while the bytes read so far hold no
     * complete run.
     */
    boolean hasEnoughData() {
        // canRead is called only while no run is held, so a run cut earlier is not replaced before
        // detectFormat gives it.
        if (!detected)
            detected = super.canRead();
        return detected || super.isBufferFull();
    }

    /**
     * True once the input has ended.
     */
    boolean isEndOfInput() {
        return !super.hasInput();
    }

    /**
     * Gives the kind of the run hasEnoughData cut (0x2000 for '{', 0x5000 for a control word, 0
     * for bytes that carry nothing; see RecordHeader), or -1 when the buffer filled up without
     * one. The runs given are not dispatched; restart reads them again.
     */
    int detectFormat() {
        if (!detected)
            return -1;
        // Clearing the flag lets the next hasEnoughData call cut another run.
        detected = false;
        return reader.getKind();
    }

    /**
     * The keyword code (OpcodeTable) of the control word detectFormat gave last.
     */
    int getFirstKeyword() {
        return reader.getCode();
    }

    /**
     * The parameter of the control word detectFormat gave last, 1 when it has none.
     */
    int getKeywordParameter() {
        return reader.getValue();
    }

    /**
     * Hands on the input as it is, from the first byte not yet handed on, up to count bytes a
     * call: first the buffered bytes, then bytes read from the input. 0 at the end of input (over
     * a transform stream, also while it has no input pending).
     */
    int readRaw(byte[] buffer, int index, int count) {
        // Buffered bytes are handed on first; input is read only when none are left, and a failed
        // refill gives 0.
        int taken = super.takeBytes(buffer, index, count);
        if (taken == 0 && super.hasInput() && this.fillBuffer(true))
            taken = super.takeBytes(buffer, index, count);
        return taken;
    }

    /**
     * Indices below rowMap.length are answered from rowMap alone, so each entry with such an index
     * must be recorded there, as case 112 does. For example, with 65 slots index 64 is looked up
     * directly and index 65 is searched for. Negative indices give -1.
     */
    short findCellIndex(short formatIndex) {
        // Only probe the cell mapping if we have a valid format index.
        if (formatIndex >= 0) {
            // Check if we have a quick access mapping for the index.
            if (formatIndex < rowMap.length) {
                return rowMap[formatIndex];
            } else {
                // Search the entries from the last one; -1 when none has this index.
                for (int i = entryCount - 1; i >= 0; i--) {
                    if (cells[i].xfIndex == formatIndex) {
                        return (short) i;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Reads bit 4 of the current flags, which setHiddenFlag sets and setBoolFlag and
     * applyDefaultFormat restore.
     */
    boolean isNumberFormatSet() {
        return state.isBit3();
    }

    short getCellIndex() {
        return state.getActiveStyle();
    }

    /**
     * Reads bit 0x20 of the current flags, which setLockedFlag sets.
     */
    boolean isHidden() {
        return state.isBit20();
    }

    /**
     * The secondary index, set from span by setColumnWidth and restored by setBoolFlag and
     * applyDefaultFormat.
     */
    short getFontIndex() {
        return state.getSecondaryIndex();
    }

    /**
     * The document's default language (\deflang), kept as the state's font reference.
     */
    short getDefaultLanguage() {
        return state.getFontRefIndex();
    }

    /**
     * The parent index: taken from the font or style reference at reset, set by applyStyleIndex,
     * and possibly replaced in resolveCellFormat.
     */
    short getCodePage()
    {
        return state.getRefIndex();
    }

    /**
     * Bit 1, set true by code 286 and false by code 133 through toggleOverride.
     */
    boolean isMerged()
    {
        return state.isBit1();
    }

    /**
     * Bit 2, set by code 163 from its operand.
     */
    boolean isWrapped()
    {
        return state.isBit2();
    }

    /**
     * Holds the window set by the last readNext.
     */
    ParseNode getRecordWriter() {
        return this.recordWriter;
    }

    // A format entry: its index, code page and type codes.
    static class CellFormat extends Struct {
        /**
         * Format index the entry was created for; -1 on the placeholder.
         */
        short xfIndex;
        /**
         * Code page of the entry; 0 makes resolveCellFormat fall back to the default code page.
         */
        int codePage;
        /**
         * Starts at 9. Code 265 may change it to 10, and codes 34, 239 and applyStyleIndex may
         * replace it.
         */
        byte typeCode;
        /**
         * OpcodeTable cell type of the last cell format code applied to the entry.
         */
        byte alignCode;
        byte wrapCode;
        /**
         * Popped from the token stack when the entry is closed; resolveCellFormat uses it as the
         * flag byte.
         */
        byte formatCode;

        public CellFormat() {
        }

        /**
         * Equal when all six fields match; null or another type gives false.
         */
        @Override
        public boolean equals(Object obj) {
            if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(null, obj)) {
                return false;
            }

            if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(this, obj)) {
                return true;
            }

            if (!(obj instanceof CellFormat)) {
                return false;
            }

            return equalsFormat((CellFormat) obj);
        }

        /**
         * Overwrites every field, so a reused slot keeps nothing from earlier use.
         */
        void setCellFormat(short index, int code) {
            this.xfIndex = index;
            this.codePage = code;
            this.typeCode = 9;
            this.alignCode = 0;
            this.wrapCode = 0;
            this.formatCode = 0;
        }

        private boolean equalsFormat(CellFormat that)
        {
            return (((((that.xfIndex == this.xfIndex) &&
                    (that.codePage == this.codePage)) &&
                    (that.typeCode == this.typeCode)) &&
                    (that.alignCode == this.alignCode)) &&
                    (that.wrapCode == this.wrapCode)) &&
                    (that.formatCode == this.formatCode);

        }

        @Override
        public Object Clone() {
            return copyFormat();
        }

        @Override
        public void CloneTo(Object target) {
            copyFormatInto((CellFormat) target);
        }

        /**
         * Both Clone and clone return this field-by-field copy.
         */
        public CellFormat copyFormat() {
            CellFormat target = new CellFormat();
            copyFormatInto(target);
            return target;
        }

        public void copyFormatInto(CellFormat target) {
            target.xfIndex = this.xfIndex;
            target.codePage = this.codePage;
            target.typeCode = this.typeCode;
            target.alignCode = this.alignCode;
            target.wrapCode = this.wrapCode;
            target.formatCode = this.formatCode;
        }

        @Override
        public Object clone() {
            return copyFormat();
        }

    }

    // Nested formatting state; entries are pushed on a stack only when a shared entry is modified.
    static class CellState extends Struct {
        /**
         * Saved entries for outer levels, created with 8 slots on the first push and doubled when
         * full.
         */
        private StateEntry[] stack;
        /**
         * Entry of the innermost level; its rowIndex counts how many levels share it.
         */
        StateEntry current = new StateEntry();
        /**
         * Number of saved entries in stack.
         */
        private int depth;
        /**
         * Nesting depth: clearAll sets 0, incrementRef adds 1, and releaseRef lowers it only while
         * above 1.
         */
        int version;

        /**
         * Position of the default entry, set by codes 279 and 112; resetToDefault makes it the
         * active and primary entry.
         */
        private short xfIndex;
        private boolean pendingFlag;
        /**
         * Font reference from code 148, preferred over styleIndex as the parent index in
         * resetToDefault.
         */
        private short fontIndex;
        private short styleIndex;
        private byte alignment;
        /**
         * These flags sit outside StateEntry, so nesting levels neither save nor restore them.
         */
        private boolean inheritFlag;
        private boolean hasOverride;
        private boolean hasOverride2;
        private boolean toggleA;
        private boolean toggleB;

        public CellState() {
        }

        public CellState copyState() {
            CellState target = new CellState();
            copyTo(target);
            return target;
        }

        @Override
        public Object Clone() {
            return copyState();
        }

        @Override
        public void CloneTo(Object target) {
            copyTo((CellState) target);
        }

        @Override
        public Object clone() {
            return copyState();
        }

        @Override
        public boolean equals(Object obj) {
            if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(null, obj)) {
                return false;
            }

            if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(this, obj)) {
                return true;
            }

            if (!(obj instanceof CellState)) {
                return false;
            }

            return equalsState((CellState) obj);
        }

        /**
         * Copy-on-write step that every setter of current runs before a change: while other levels
         * share current (rowIndex above 1), current is first saved on the stack. For example,
         * after clearAll and one incrementRef rowIndex is 2, so the first change pushes a copy
         * with rowIndex 1 and leaves current at 1.
         */
        void ensureCopied() {
            if (this.current.rowIndex > 1) {
                this.pushState();
            }
        }

        /**
         * Ends one level: the share count drops, and at 0 the entry saved by pushState comes back.
         * For example, two incrementRef calls after clearAll and one change give version 2 and
         * rowIndex 1; release drops rowIndex to 0, pops the saved copy whose rowIndex is 2, and
         * leaves version 1.
         */
        void releaseRef() {
            if (this.version > 1) {
                this.current.rowIndex--;

                if (this.current.rowIndex == 0 && this.depth != 0) {
                    this.stack[--this.depth].copyInto(this.current);
                }

                this.version--;
            }
        }

        /**
         * Opens a level that shares current without copying it; the copy is made only on the first
         * change.
         */
        void incrementRef() {
            this.version++;
            this.current.rowIndex++;
        }

        /**
         * Version 0 and rowIndex 1 leave current unshared, so the resetToDefault call at the end
         * pushes nothing.
         */
        void clearAll() {
            this.version = 0;
            this.depth = 0;
            this.xfIndex = 0;
            this.styleIndex = (short) -1;
            this.fontIndex = (short) -1;
            this.alignment = 0;

            this.pendingFlag = false;
            this.current.rowIndex = 1;
            this.current.typeCode = 0;
            this.current.alignFlag = 1;

            this.resetToDefault();
        }

        /**
         * Restores per-level defaults: kind 255 with xfIndex as active and primary entry, no flag
         * bits, page 0, format kind 9, and the font reference, or else the style reference, as
         * parent index. Cell code, depth byte and share count are left as they are.
         */
        void resetToDefault() {
            this.ensureCopied();
            this.current.colIndex = 0;
            this.current.kind = (short) 255;
            this.current.activeIndex = this.xfIndex;

            this.current.rowRef = (short) -1;
            this.current.alignShort = (short) -1;
            this.current.fontSlot = (short) -1;

            this.current.primaryIndex = this.xfIndex;
            this.current.secondaryIndex = BaseDecoder.defaultFontIndex;
            this.current.tertiaryIndex = 0;
            this.current.span = 0;
            this.current.fontCode = 0;
            this.current.kindFlag = 0;
            this.current.parentIndex = this.fontIndex != -1 ? this.fontIndex : this.styleIndex;

            this.current.wrapFlag = 9;
        }

        private boolean equalsState(CellState other) {
            return (((((((((((((other.version == version) &&
                    com.aspose.email.ms.System.ObjectUtils.areEqual(other.current, current)) &&
                    com.aspose.email.ms.System.ObjectUtils.areEqual(other.stack, stack)) &&
                    other.depth == depth) &&
                    other.pendingFlag == pendingFlag) &&
                    other.xfIndex == xfIndex) &&
                    other.styleIndex == styleIndex) &&
                    other.fontIndex == fontIndex) &&
                    other.alignment == alignment) &&
                    other.inheritFlag == inheritFlag) &&
                    other.hasOverride == hasOverride) &&
                    other.hasOverride2 == hasOverride2) &&
                    other.toggleA == toggleA) &&
                    other.toggleB == toggleB
            ;
        }

        /**
         * Saves current with one fewer sharer, because the inner level stops sharing it, and gives
         * current a count of 1.
         */
        private void pushState() {
            StateEntry[] target;
            if (this.stack == null ||
                    this.depth == this.stack.length) {
                if (this.stack != null) {
                    target = ArrayHelper.newArray(StateEntry.class, this.depth * 2);
                    ArrayHelper.copy(this.stack, 0, target, 0, this.depth);
                } else {
                    target = ArrayHelper.newArray(StateEntry.class, 8);
                }

                this.stack = target;
            }

            this.current.copyInto(this.stack[this.depth]);
            this.stack[this.depth].rowIndex--;
            this.depth++;
            this.current.rowIndex = 1;
        }

        /**
         * current is copied field by field, while stack is assigned, so both objects refer to one
         * array.
         */
        public void copyTo(CellState other) {
            other.version = this.version;

            this.current.copyInto(other.current);

            other.stack = this.stack;
            other.depth = this.depth;
            other.pendingFlag = this.pendingFlag;
            other.xfIndex = this.xfIndex;
            other.styleIndex = this.styleIndex;
            other.fontIndex = this.fontIndex;
            other.alignment = this.alignment;
            other.inheritFlag = this.inheritFlag;
            other.hasOverride = this.hasOverride;
            other.hasOverride2 = this.hasOverride2;
            other.toggleA = this.toggleA;
            other.toggleB = this.toggleB;
        }

        boolean isBit1() {
            return (this.current.colIndex & 1) != 0;
        }

        /**
         * Each toggle writes only when the value changes, so repeating a value triggers no
         * ensureCopied.
         */
        void toggleBitOne(boolean flag) {
            if (isBit1() != flag) {
                this.ensureCopied();
                this.current.colIndex ^= 1;
            }
        }

        boolean isBit2() {
            return (this.current.colIndex & 2) != 0;
        }

        void toggleBitTwo(boolean flag) {
            if (isBit2() != flag) {
                this.ensureCopied();
                this.current.colIndex ^= 2;
            }
        }

        boolean isBit3() {
            return (this.current.colIndex & 4) != 0;
        }

        void toggleBit4(boolean flag) {
            if (isBit3() != flag) {
                this.ensureCopied();
                this.current.colIndex ^= 4;
            }
        }

        boolean isBit8Flag() {
            return (this.current.colIndex & 8) != 0;
        }

        void toggleBit8(boolean flag) {
            if (isBit8Flag() != flag) {
                this.ensureCopied();
                this.current.colIndex ^= 8;
            }
        }

        boolean isBit10() {
            return (this.current.colIndex & 0x10) != 0;
        }

        void toggleBit10(boolean flag) {
            if (isBit10() != flag) {
                this.ensureCopied();
                this.current.colIndex ^= 0x10;
            }
        }

        /**
         * fontCode holds the state's code page; getCellPos returns it.
         */
        void setCellFlags(int cellFlags) {
            if (this.current.fontCode != cellFlags) {
                this.ensureCopied();
                this.current.fontCode = cellFlags;
            }
        }

        int getCellPos() {
            return this.current.fontCode;
        }

        short getKind() {
            return this.current.kind;
        }

        /**
         * Returns the slot the current kind remembers: activeIndex for 255, fontSlot for 4,
         * alignShort for 2, primaryIndex for any other kind. setTargetRef writes the same slot.
         */
        short getActiveIndex() {
            return (this.current.kind == (short) 255) ?
                    this.current.activeIndex :
                    (this.current.kind == (short) 4) ? this.current.fontSlot :
                            (this.current.kind == 2) ? this.current.alignShort : this.current.primaryIndex;
        }

        void setTargetRef(short kindRefp) {
            if (this.current.kind == (short) 255) {
                if (this.current.activeIndex != kindRefp) {
                    this.ensureCopied();
                    this.current.activeIndex = kindRefp;
                }
            } else if (this.current.kind == (short) 4) {
                if (this.current.fontSlot != kindRefp) {
                    this.ensureCopied();
                    this.current.fontSlot = kindRefp;
                }
            } else if (this.current.kind == 2) {
                if (this.current.alignShort != kindRefp) {
                    this.ensureCopied();
                    this.current.alignShort = kindRefp;
                }
            } else if (this.current.primaryIndex != kindRefp) {
                this.ensureCopied();
                this.current.primaryIndex = kindRefp;
            }
        }

        short getXfIndex() {
            return this.xfIndex;
        }

        void setXfIndex(short xfIndexp) {
            this.xfIndex = xfIndexp;
        }

        short getPrimaryIndex() {
            return this.current.primaryIndex;
        }

        short getSecondaryIndex() {
            return this.current.secondaryIndex;
        }

        short getTertiaryIndex() {
            return this.current.tertiaryIndex;
        }

        short getRowRef() {
            return this.current.rowRef;
        }

        short getSpan() {
            return this.current.span;
        }

        byte getDepthByte() {
            return this.current.alignFlag;
        }

        byte getFlagsByte() {
            return this.current.kindFlag;
        }

        void setFlagsByte(byte flags) {
            if (this.current.kindFlag != flags) {
                this.ensureCopied();
                this.current.kindFlag = flags;
            }
        }

        /**
         * Writes activeIndex, which getActiveStyle returns and which indexes cells throughout the
         * reader.
         */
        void setPrimaryStyle(short targetIndexp) {
            if (this.current.activeIndex != targetIndexp) {
                this.ensureCopied();
                this.current.activeIndex = targetIndexp;
            }
        }

        void setSpanRef(short kindRefp) {
            if (this.current.span != kindRefp) {
                this.ensureCopied();
                this.current.span = kindRefp;
            }
        }

        void setRowRef(short flagsRefp) {
            if (this.current.rowRef != flagsRefp) {
                this.ensureCopied();
                this.current.rowRef = flagsRefp;
            }
        }

        void setAlignmentShort(short targetRefp) {
            if (this.current.alignShort != targetRefp) {
                this.ensureCopied();
                this.current.alignShort = targetRefp;
            }
        }

        /**
         * Writes primaryIndex, the slot getActiveIndex reads for kinds other than 255, 4 and 2.
         */
        void setNumRef(short targetRefp) {
            if (this.current.primaryIndex != targetRefp) {
                this.ensureCopied();
                this.current.primaryIndex = targetRefp;
            }
        }

        void setSecondRef(short kindRefp) {
            if (this.current.secondaryIndex != kindRefp) {
                this.ensureCopied();
                this.current.secondaryIndex = kindRefp;
            }
        }

        void setKindRef(short kindRefp) {
            if (this.current.kind != kindRefp) {
                this.ensureCopied();
                this.current.kind = kindRefp;
            }
        }

        void setFontSlot(short targetRefp) {
            if (this.current.fontSlot != targetRefp) {
                this.ensureCopied();
                this.current.fontSlot = targetRefp;
            }
        }

        /**
         * Font, style and alignment references live outside StateEntry and hold across levels.
         */
        void setFontRef(short fontRefp) {
            this.fontIndex = fontRefp;
        }

        short getFontRefIndex() {
            return this.fontIndex;
        }

        void setStyleRef(short styleRefp) {
            this.styleIndex = styleRefp;
        }

        short getStyleIndex() {
            return this.styleIndex;
        }

        void setAlignment(byte alignmentp) {
            this.alignment = alignmentp;
        }

        byte getAlignmentByte() {
            return this.alignment;
        }

        byte getFormatKind() {
            return this.current.wrapFlag;
        }

        void setFormatKind(byte formatKindp) {
            if (this.current.wrapFlag != formatKindp) {
                this.ensureCopied();
                this.current.wrapFlag = formatKindp;
            }
        }

        short getRefIndex() {
            return this.current.parentIndex;
        }

        void setParentIndex(short parentIndexp) {
            if (this.current.parentIndex != parentIndexp) {
                this.ensureCopied();
                this.current.parentIndex = parentIndexp;
            }
        }

        short getActiveStyle() {
            return this.current.activeIndex;
        }

        boolean isPending() {
            return this.pendingFlag;
        }

        void setPendingFlag(boolean pendingFlagp) {
            this.pendingFlag = pendingFlagp;
        }

        /**
         * Once set, needsCopy depends only on hasOverride2.
         */
        void markInherit() {
            this.inheritFlag = true;
        }

        /**
         * Each call flips toggleA, so an even number of calls leaves it false, while hasOverride
         * stays true after the first call.
         */
        void toggleOverride(boolean valp) {
            this.hasOverride = true;
            this.toggleA = !this.toggleA;
            this.toggleBitOne(valp);
        }

        void toggleOverride2(boolean valp) {
            this.hasOverride2 = true;
            this.toggleB = !this.toggleB;
            this.toggleBitTwo(valp);
        }

        /**
         * True when bits 1 and 2 are both set, when bit 1 is set and toggleB is false, or when bit
         * 2 is set and toggleA is false. For example, a single code 286 sets bit 1 with toggleB
         * false, so it holds.
         */
        boolean isInheritedOverride() {
            return (((this.isBit1() &&
                    this.isBit2()) ||
                    (this.isBit1() &&
                            !this.toggleB)) ||
                    (this.isBit2() &&
                            !this.toggleA));
        }

        /**
         * True when either toggle is set.
         */
        boolean isToggleB() {
            return this.toggleA ?
                    true :
                    this.toggleB;
        }

        /**
         * True after any code 163, or after codes 133 or 286 while no inherit record has been
         * seen.
         */
        boolean needsCopy() {
            return (this.hasOverride2 ||
                    (this.hasOverride &&
                            !this.inheritFlag));
        }

        boolean isBit20() {
            return (this.current.colIndex & 32) != 0;
        }

        void toggleBit20(boolean flag) {
            if (isBit20() != flag) {
                this.ensureCopied();
                this.current.colIndex ^= 32;
            }
        }

        boolean isBit40() {
            return (this.current.colIndex & 64) != 0;
        }

        void toggleBit40(boolean flag) {
            if (isBit40() != flag) {
                this.ensureCopied();
                this.current.colIndex ^= 64;
            }
        }

        boolean isBit80() {
            return (this.current.colIndex & 128) != 0;
        }

        void toggleBit80(boolean flag) {
            if (isBit80() != flag) {
                this.ensureCopied();
                this.current.colIndex ^= 128;
            }
        }

        /**
         * typeCode of the current entry: 0 at start, 1 from code 174 while an entry is defined,
         * and 2 to 4 after codes 209, 267 and 1.
         */
        short getCellCode() {
            return this.current.typeCode;
        }

        void setCellCode(short newCode) {
            if (this.current.typeCode != newCode) {
                this.ensureCopied();
                this.current.typeCode = newCode;
            }
        }

        void setStyleKind(byte newKind) {
            if (this.current.alignFlag != newKind) {
                this.ensureCopied();
                this.current.alignFlag = newKind;
            }
        }

        /**
         * Per-level values saved and restored as a unit; rowIndex counts the levels sharing the
         * entry, and colIndex holds the bit flags.
         */
        static class StateEntry extends Struct {
            short rowIndex;
            short colIndex;
            short typeCode;
            byte alignFlag;
            byte wrapFlag;
            int fontCode;
            byte kindFlag;
            short parentIndex;
            short activeIndex;
            short alignShort;
            short fontSlot;
            short rowRef;
            short primaryIndex;
            short secondaryIndex;
            short tertiaryIndex;
            short span;
            short kind;

            public StateEntry() {
            }

            /**
             * Compares all seventeen fields, rowIndex included.
             */
            private boolean equalsCell(StateEntry other) {
                return ((((((((((((((((((other.rowIndex == rowIndex)
                        && (other.colIndex == colIndex))
                        && (other.typeCode == typeCode))
                        && (other.alignFlag == alignFlag))
                        && (other.wrapFlag == wrapFlag))
                        && (other.fontCode == fontCode))
                        && (other.kindFlag == kindFlag))
                        && (other.parentIndex == parentIndex))
                        && (other.activeIndex == activeIndex))
                        && (other.alignShort == alignShort))
                        && (other.fontSlot == fontSlot))
                        && (other.rowRef == rowRef))
                        && (other.primaryIndex == primaryIndex))
                        && (other.secondaryIndex == secondaryIndex))
                        && (other.tertiaryIndex == tertiaryIndex))
                        && (other.span == span))
                        && (other.kind == kind)));

            }

            @Override
            public Object Clone() {
                return copyCell();
            }

            @Override
            public void CloneTo(Object target) {
                copyInto((StateEntry) target);
            }

            public StateEntry copyCell() {
                StateEntry target = new StateEntry();
                copyInto(target);
                return target;
            }

            /**
             * Copies all seventeen fields, including rowIndex, which carries the share count
             * through pushState and releaseRef.
             */
            public void copyInto(StateEntry target) {
                target.rowIndex = this.rowIndex;
                target.colIndex = this.colIndex;
                target.typeCode = this.typeCode;
                target.alignFlag = this.alignFlag;
                target.wrapFlag = this.wrapFlag;
                target.fontCode = this.fontCode;
                target.kindFlag = this.kindFlag;
                target.parentIndex = this.parentIndex;
                target.activeIndex = this.activeIndex;
                target.alignShort = this.alignShort;
                target.fontSlot = this.fontSlot;
                target.rowRef = this.rowRef;
                target.primaryIndex = this.primaryIndex;
                target.secondaryIndex = this.secondaryIndex;
                target.tertiaryIndex = this.tertiaryIndex;
                target.span = this.span;
                target.kind = this.kind;
            }

            @Override
            public boolean equals(Object obj) {
                if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(null, obj)) {
                    return false;
                }

                if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(this, obj)) {
                    return true;
                }

                if (!(obj instanceof StateEntry)) {
                    return false;
                }

                return equalsCell((StateEntry) obj);
            }

            @Override
            public Object clone() {
                return copyCell();
            }
        }
    }
}
