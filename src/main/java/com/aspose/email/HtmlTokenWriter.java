/*
 * Turns reader events into elements, text and styles on the BaseProcessor it extends. onEvent
 * handles each event it is given: start tags open elements through emitOpcode and apply inline
 * style and attribute values, end tags close levels through closeLevel, and text is written,
 * dropped or buffered depending on the inListItem, inBlock and inPre flags. Text inside the
 * element with opcode 97 is gathered into a buffer and, when that element closes, buildKeyIndex
 * parses it into style nodes indexed by element, class and id keys. emitKey later applies those
 * styles to matching start tags, and pushCurrent clears all of this state between runs.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.java.Struct;

import java.util.Comparator;
import java.util.TreeMap;

/**
 * Implements IResettableWriter by forwarding pendingWalk, dispatchEvent and pushCurrent to the
 * sink, and disposes the reader and tokenizer it holds.
 */
class HtmlTokenWriter extends BaseProcessor implements IResettableWriter, com.aspose.email.ms.System.IDisposable {

    /**
     * Maps selector keys, ordered by KeyComparator, to slot numbers in indexValues; it is created
     * when the first rule is indexed.
     */
    private TreeMap indexMap;
    /**
     * Style node index per slot, where 0 means the rule produced no style; it starts with 32
     * entries and doubles when indexCount reaches its length.
     */
    private int[] indexValues;
    /**
     * Number of slots in use; each stylesheet rule that yields at least one key takes one slot,
     * and clearState sets this back to 0 while keeping the array.
     */
    private int indexCount;
    protected boolean skipped;
    boolean started;
    /**
     * Set by opcodes 31, 91 and 116 and cleared when such an element closes; while it is set, text
     * events are discarded.
     */
    boolean inListItem;
    /**
     * Nesting count for opcodes 37, 78 and 112; only the outermost of these elements sets the two
     * 14-point properties.
     */
    int listDepth;
    /**
     * Set by opcodes 67, 83, 84 and 115; while it is set, text goes through emitPending instead of
     * emitRemaining.
     */
    boolean inBlock;
    /**
     * Set when the element with opcode 97 opens; its text is read into buffer and parsed by
     * buildKeyIndex when the element closes.
     */
    boolean inPre;
    /**
     * Taken from the tokenizer count on event 6 and reset on event 7; an end tag closes the level
     * this many below the top.
     */
    int savedDepth;

    /**
     * Replaced from the reader at the start of every onEvent call, so it describes the event being
     * handled.
     */
    ParserState tokenizer;
    /**
     * Value factory for the attribute being collected across chunks; null means the remaining
     * chunks of that attribute are ignored.
     */
    private ParameterFactory currentHandler;
    /**
     * Target property id that goes with currentHandler.
     */
    private int handlerIndex;
    /**
     * Stylesheet parser over buffer, created together with it; style attribute text is parsed in
     * mode 0 and opcode 97 text in mode 1.
     */
    private CssStylesheetParser inflater;
    /**
     * Shared by style attributes and opcode 97 text; its capacity is 524288 if the opcode 97
     * element creates it first and 32768 if a style attribute does.
     */
    private BoundedCharBuffer buffer;
    /**
     * Collects chunked attribute values and declaration values, up to 4096 per append, and is
     * cleared after each use.
     */
    private TokenBuffer tempBuffer;
    /**
     * Two-char scratch space for tokens that writeText rebuilds from their first and last chars.
     */
    char[] charBuf;
    AbstractNodeSerializer reader;
    private StackWalker sink;
    /**
     * When false, whitespace tokens go through writeSpace; when true, they are written as ordinary
     * chars.
     */
    boolean preserveWhitespace;

    /**
     * Attaches itself to the reader, loads the base target into the sink as page 1 and resets the
     * base processor.
     */
    HtmlTokenWriter(AbstractNodeSerializer reader, StackWalker sink, boolean preserveWhitespace) {
        this.tempBuffer = new TokenBuffer();
        this.charBuf = new char[2];
        this.reader = reader;
        this.reader.attachWriter(this);
        this.sink = sink;
        this.sink.loadPage(super.target(), 1, null);
        this.preserveWhitespace = preserveWhitespace;
        super.reset();
    }

    /**
     * Opens the element for a start tag and returns openCount as it was beforehand; onEvent
     * compares that value with the current count to close an element that has no content. The
     * element's flags are then updated, and the new node may be moved in the tree.
     */
    private int emitOpcode(Directive.ElementInfo elementInfo, boolean closing) {
        int depthBefore = openCount;
        com.aspose.email.HtmlTokenWriter.Key key;
        // An entry with a tag code opens with that code and the style that the entry's count
        // selects, whether or not closing is set.
        if (PropertyTables.textRunStates[elementInfo.opcode & 255].getTagCode() != 0) {
            super.openElement(PropertyTables.textRunStates[elementInfo.opcode & 255].getTagCode(), closing, null, super.styleRef(PropertyTables.textRunStates[elementInfo.opcode & 255].getCount()).duplicate(), elementInfo.opcode);
            key = new com.aspose.email.HtmlTokenWriter.Key(elementInfo.name, null, null);
            this.emitKey(key);
        } else if (!closing) {
            // Entries without a tag code open as tag 31 with style 0, and only when closing is
            // false; for a closing tag nothing is opened.
            super.openElement((short) 31, false, null, super.styleRef(0).duplicate(), elementInfo.opcode);
            key = new com.aspose.email.HtmlTokenWriter.Key(elementInfo.name, null, null);
            this.emitKey(key);
        }

        switch (elementInfo.opcode) {
            case 31:
            case 91:
            case 116:
                this.inListItem = true;
                break;
            case 37:
            case 78:
            case 112:
                // Only the outermost list sets properties 30 and 31 to 14 points; nested lists
                // leave them as they are.
                if (this.listDepth == 0) {
                    super.formatter().setProperty((byte) 0, 30, new Attributes(LengthUnit.POINT, 14));
                    super.formatter().setProperty((byte) 0, 31, new Attributes(LengthUnit.POINT, 14));
                }

                ++this.listDepth;
                break;
            case 67:
            case 83:
            case 84:
            case 115:
                this.inBlock = true;
                break;
            case 97:
                // The buffer is reused if a style attribute already created it, and in that case
                // it keeps the smaller capacity.
                if (this.buffer == null) {
                    this.buffer = new BoundedCharBuffer(524288);
                    this.inflater = new CssStylesheetParser(this.buffer, 1024, false);
                }

                this.inPre = true;
        }

        // A node whose parent has kind 7 or 13 is moved beside that parent by patchTree; otherwise
        // a node of kind 4 is detached. Both steps need the node and its parent to exist.
        ElementNode current = super.formatter().currentNode().copy();
        ElementNode next = current.parent().copy();
        if (!current.isNull() && !next.isNull()) {
            if (next.getKind() == 7 || next.getKind() == 13) {
                patchTree(current.copy(), next.copy());
            } else if (current.getKind() == 4) {
                current.detach();
            }
        }

        return depthBefore;
    }

    /**
     * Value factory with the (segment, processor) shape used by the property tables; this one and
     * the other encode methods pass the segment text to an AlignTable parser.
     */
    static Attributes encodeValue(CharSegment segment, BaseProcessor processor) {
        return AlignTable.parse(segment.value(), false, false);
    }

    /**
     * Feeds one chunk of a non-style attribute to the factory registered for it in the current
     * element's attribute table, and writes non-empty results as kind-9 properties. The first
     * chunk picks the factory by name. A value that arrives whole, with a matching view, is parsed
     * straight from the slice; otherwise chunks pile up in tempBuffer and are parsed when the last
     * one arrives. Example: an attribute split into three chunks is appended three times and
     * create runs once.
     */
    private void handleAttribute(BlockCursor cursor) {
        if (cursor.isFirst()) {
            // Cleared first, so that an attribute missing from the table leaves no handler and its
            // chunks are skipped.
            this.currentHandler = null;
            if (PropertyTables.textRunStates[this.tokenizer.getAltMode() & 255].getAttributes() != null) {
                for (int i = 0; i < PropertyTables.textRunStates[this.tokenizer.getAltMode() & 255].getAttributes().length; ++i) {
                    if (cursor.getDescriptor().equals(PropertyTables.textRunStates[this.tokenizer.getAltMode() & 255].getAttributes()[i].name())) {
                        this.currentHandler = PropertyTables.textRunStates[this.tokenizer.getAltMode() & 255].getAttributes()[i].handler();
                        this.handlerIndex = PropertyTables.textRunStates[this.tokenizer.getAltMode() & 255].getAttributes()[i].propertyId();
                        // A first chunk that is not also last, or whose view does not match,
                        // breaks out of the loop and is appended below like any other chunk.
                        if (cursor.isLast() && cursor.getDView().matchNext()) {
                            Attributes attrs = this.currentHandler.create(cursor.getDView().currentSlice(), this).copy();
                            if (!attrs.isEmpty()) {
                                super.formatter().setProperty((byte) 9, this.handlerIndex, attrs.copy());
                            }

                            return;
                        }
                        break;
                    }
                }
            }
        }

        // Attribute values may arrive in several chunks; collect them until the last one
        if (this.currentHandler != null) {
            this.tempBuffer.appendFromCo(cursor.copy(), 4096);
            if (cursor.isLast()) {
                Attributes attrs = this.currentHandler.create(this.tempBuffer.asView(), this).copy();
                if (!attrs.isEmpty()) {
                    super.formatter().setProperty((byte) 9, this.handlerIndex, attrs.copy());
                }

                this.tempBuffer.clear();
            }
        }
    }

    /**
     * Moves target out of the container so that it sits just before the container under the
     * container's parent: after the container's previous sibling if there is one, otherwise as the
     * parent's first child. When source has kind 13, the container is source's parent; otherwise
     * it is source itself. Example: parent P with children A and H, and target T inside H, ends as
     * A, T, H. Targets of kind 13 or 14 stay where they are.
     */
    private static void patchTree(ElementNode target, ElementNode source) {
        switch (target.getKind()) {
            case 13:
            case 14:
                break;
            default:
                ElementNode holder;
                if (source.getKind() == 13) {
                    holder = source.parent();
                } else {
                    holder = source.copy();
                }

                ElementNode first = holder.parent().copy();
                ElementNode second = holder.previousSibling().copy();
                target.detach();
                if (holder.isNull() || second.isNull() && first.isNull()) {
                    first.appendChild(target.copy());
                } else if (second.isNull()) {
                    first.prependChild(target.copy());
                } else {
                    second.insertAfter(target.copy());
                }

                target.release();
        }

    }

    /**
     * Applies a start tag's attributes in source order. Style goes through runAttributeProgram,
     * other known attributes go to handleAttribute, and id and class each apply indexed styles
     * twice: once keyed with the element and once with any element. Elements with no tag code skip
     * all of this. Afterwards, a tag with altMode 23 and a lookahead writes one break.
     */
    private void emitDirective(Directive.ElementInfo elementInfo) {
        if (PropertyTables.textRunStates[this.tokenizer.getAltMode() & 255].getTagCode() != 0) {
            // Reset first, because onEvent may already have moved this cursor with findKind.
            this.tokenizer.newCursor2().reset();
            ParserState.StateCursor attributeCursor = this.tokenizer.newCursor2();

            while (attributeCursor.advance()) {
                BlockCursor cursor = attributeCursor.currentMatch();
                com.aspose.email.HtmlTokenWriter.Key key;
                String text;
                if (cursor.getDescriptor().equals(HtmlElement.STYLE)) {
                    this.runAttributeProgram(elementInfo, cursor.copy());
                } else if (cursor.getDescriptor().equals(HtmlElement.ID)) {
                    // With a known element, the keys (element, id) and (any, id) have kindBits 5
                    // and 4, so emitKey applies them at levels 4 and 5.
                    text = cursor.getDView().substringAt(60);
                    this.emitKey(new com.aspose.email.HtmlTokenWriter.Key(this.tokenizer.getKind(), null, text));
                    key = new com.aspose.email.HtmlTokenWriter.Key(HtmlElement.UNKNOWN, null, text);
                    this.emitKey(key);
                } else if (cursor.getDescriptor().equals(HtmlElement.CLASS)) {
                    // The keys (element, class) and (any, class) have kindBits 3 and 2, so they
                    // apply at levels 6 and 7.
                    text = cursor.getDView().substringAt(60);
                    this.emitKey(new com.aspose.email.HtmlTokenWriter.Key(this.tokenizer.getKind(), text, null));
                    key = new com.aspose.email.HtmlTokenWriter.Key(HtmlElement.UNKNOWN, text, null);
                    this.emitKey(key);
                } else if (!cursor.getDescriptor().equals(HtmlElement.UNKNOWN)) {
                    this.handleAttribute(cursor.copy());
                }
            }
        }

        if (this.tokenizer.hasLookahead() && this.tokenizer.getAltMode() == 23) {
            super.writeBreak(1);
        }

    }

    /**
     * Collects a style attribute's chunks into buffer and, on the last chunk, parses them in mode
     * 0, writing each declaration that has a factory as a kind-0 property. Property 25 is written
     * as 18 unless the element is nested. Buffer and parser are reset afterwards, so each
     * attribute starts empty.
     */
    private void runAttributeProgram(Directive.ElementInfo elementInfo, BlockCursor cursor) {
        // The parser mode is set on the first chunk only; later chunks of the same attribute reuse
        // it.
        if (cursor.isFirst()) {
            if (this.buffer == null) {
                this.buffer = new BoundedCharBuffer(32768);
                this.inflater = new CssStylesheetParser(this.buffer, 1024, false);
            }

            this.inflater.setMode(0);
        }

        // Every chunk, including the last, is appended to buffer before any parsing starts.
        cursor.getDView().syncCurEnd();
        cursor.getDView().applyFrom(this.buffer);
        if (cursor.isLast()) {
            byte event;
            // Steps until event 1; event 5 with elements remaining marks declarations ready to
            // read, and all other events are skipped.
            do {
                event = this.inflater.step();
                if (5 != event || this.inflater.getResult().cursorElements().countRemaining() == 0) {
                    continue;
                }

                this.inflater.getResult().cursorElements().rewind();
                ParseState.ElementCursor elementCursor = this.inflater.getResult().cursorElements().self().copy();

                while (elementCursor.advance()) {
                    Opcode opcode = elementCursor.elementOfCursor().copy();
                    if (opcode.getPropertyId() != 0 && HtmlDefinitions.properties[opcode.getPropertyId() & '\uffff'].factory() != null) {
                        Attributes value = new Attributes();
                        // A value whose view reports matchesEmpty is parsed in place; any other
                        // value is first copied into tempBuffer, which is cleared after the
                        // factory runs.
                        if (opcode.getValueView().matchesEmpty()) {
                            HtmlDefinitions.properties[opcode.getPropertyId() & '\uffff'].factory().create(opcode.getValueView().toToken(), this).copyTo(value);
                        } else {
                            this.tempBuffer.appendFromBj(opcode, 4096);
                            HtmlDefinitions.properties[opcode.getPropertyId() & '\uffff'].factory().create(this.tempBuffer.asView(), this).copyTo(value);
                            this.tempBuffer.clear();
                        }

                        if (!value.isEmpty()) {
                            int kind = HtmlDefinitions.properties[opcode.getPropertyId() & '\uffff'].targetProperty();
                            if (kind == 25 && !elementInfo.nested) {
                                kind = 18;
                            }

                            super.formatter().setProperty((byte) 0, kind, value.copy());
                        }
                    }
                }
            } while (1 != event);

            this.buffer.reset();
            this.inflater.reset();
        }

    }

    /**
     * Applies the style stored for key, if buildKeyIndex indexed one, at level 9 minus kindBits,
     * so more specific keys get smaller numbers. Example: a class-only key has bits 2 and applies
     * at 7, while a key with element, class and id has bits 7 and applies at 2. A missing map, a
     * missing key or a slot holding 0 does nothing.
     */
    private void emitKey(Key key) {
        // One-element array that receives the slot from tryGetCached.
        Integer[] slot = new Integer[]{Integer.valueOf(0)};
        boolean found = this.indexMap != null && MapHelper.tryGetCached(this.indexMap, key, slot) && this.indexValues[slot[0].intValue()] != 0;
        if (found) {
            int value = slot[0].intValue();
            super.formatter().applyStyle(9 - key.kindBits(), this.indexValues[value]);
        }

    }

    /**
     * Writes a token that is not in range. End markers carry only a first and last char, so they
     * are rebuilt in charBuf and written with the length Token.getLength gives for their index;
     * that length has to fit the two-char buffer.
     */
    private void writeText(TokenCursor cursor) {
        if (cursor.isEndMarker()) {
            this.charBuf[0] = cursor.getFirstChar();
            this.charBuf[1] = cursor.getLastChar();
            super.writeChars(this.charBuf, 0, Token.getLength(cursor.getCurrentIndex()));
        } else {
            super.writeChars(cursor.getChars(), cursor.getOffset(), cursor.getLength());
        }

    }

    static Attributes encodeTextRaw(CharSegment segment, BaseProcessor processor) {
        return AlignTable.parse(segment.value(), false, true);
    }

    /**
     * Code 0 maps to null; other codes index Directive.table as unsigned bytes, so the byte 200
     * reads entry 200 rather than -56.
     */
    private static Directive.ElementInfo toDirective(byte code) {
        return code == 0 ? null : Directive.table[code & 255];
    }

    static Attributes encodeEmpty(CharSegment segment, BaseProcessor processor) {
        return AlignTable.parseSimple(segment.value());
    }

    /**
     * This factory and encodeIndexed are the only ones that pass the processor on to the parser.
     */
    static Attributes encodeWithContext(CharSegment segment, BaseProcessor processor) {
        return AlignTable.parseWithContext(segment.value(), processor);
    }

    static Attributes encodeCode(CharSegment segment, BaseProcessor processor) {
        return AlignTable.parseCode(segment.value(), 92);
    }

    /**
     * Same parser as encodeCode and encodeShort; the three differ only in the fixed number they
     * pass.
     */
    static Attributes encodeFlag(CharSegment segment, BaseProcessor processor) {
        return AlignTable.parseCode(segment.value(), 1);
    }

    static Attributes encodeBytes(CharSegment segment, BaseProcessor processor) {
        return AlignTable.parseBytes(segment.value());
    }

    /**
     * Closes the element at the given stack level after clearing the flag that its tag code set;
     * only that element's flag is reset. For tag 97, the gathered stylesheet is indexed before the
     * element closes, so later start tags can match its rules.
     */
    private void closeLevel(int level) {
        switch (openElements[level].tagCode) {
            case 31:
            case 91:
            case 116:
                this.inListItem = false;
                break;
            case 37:
            case 78:
            case 112:
                --this.listDepth;
                break;
            case 67:
            case 83:
            case 84:
            case 115:
                this.inBlock = false;
                break;
            case 97:
                // Guarded by inPre, so the stylesheet is indexed only if opening the element set
                // the flag.
                if (this.inPre) {
                    this.buildKeyIndex();
                    this.inPre = false;
                }
        }

        // The top level uses closeElement; a lower level passes openCount - 1 - level to
        // closeElements, so openCount 5 and level 2 passes 2.
        if (level == openCount - 1) {
            super.closeElement();
        } else {
            super.closeElements(openCount - 1 - level);
        }

    }

    static Attributes encodeShort(CharSegment segment, BaseProcessor processor) {
        return AlignTable.parseCode(segment.value(), 28);
    }

    static Attributes encodeRecord(CharSegment segment, BaseProcessor processor) {
        return AlignTable.parseRecord(segment.value());
    }

    static Attributes encodeList(CharSegment segment, BaseProcessor processor) {
        return AlignTable.parseList(segment.value());
    }

    static Attributes encodeIndexed(CharSegment segment, BaseProcessor processor) {
        return AlignTable.parseIndexed(segment.value(), processor);
    }

    static Attributes encodeRaw(CharSegment segment, BaseProcessor processor) {
        return AlignTable.parseRaw(segment.value());
    }

    /**
     * Completes the base processor only when the sink's walk returns true, and reports whether
     * that happened; pump ignores the result.
     */
    private boolean tryFinish() {
        if (this.sink.walk()) {
            super.complete(false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns this writer's own state to its starting values. indexValues keeps its size and is
     * overwritten from slot 0, the map is emptied rather than dropped, and buffer and parser are
     * reset only if they exist.
     */
    private void clearState() {
        this.started = false;
        this.inListItem = false;
        this.inBlock = false;
        this.inPre = false;
        this.listDepth = 0;
        this.savedDepth = 0;
        this.indexCount = 0;
        if (this.indexMap != null) {
            this.indexMap.clear();
        }

        if (this.buffer != null) {
            this.buffer.reset();
            this.inflater.reset();
        }

    }

    /**
     * Writes the text tokens of an event inside a block element. In-range tokens are written by
     * code point, except that entry value 268435456 writes a break and 402653184 goes through
     * writeSpecial. Out-of-range tokens with entry value 671088640 follow preserveWhitespace, and
     * the rest go to writeText.
     */
    private void emitPending() {
        Token.TokenIterator itor = this.tokenizer.newIterator();

        while (itor.advance()) {
            TokenCursor cursor = itor.toTokenRange().copy();
            if (cursor.isInRange()) {
                long entryValue = cursor.getEntryValue();
                // Entry value 134217728 skips both checks and is written as a plain char.
                if (entryValue != 134217728L) {
                    if (entryValue == 268435456L) {
                        super.writeBreak(1);
                        continue;
                    }

                    if (entryValue == 402653184L) {
                        super.writeSpecial(cursor.getCodePoint());
                        continue;
                    }
                }

                super.writeChar(cursor.getCodePoint());
            } else if (cursor.getEntryValue() != 671088640L) {
                this.writeText(cursor.copy());
            } else if (!this.preserveWhitespace) {
                super.writeSpace(cursor.getCodePoint());
            } else {
                super.writeChar(cursor.getCodePoint());
            }
        }

    }

    /**
     * Parses the gathered stylesheet in mode 1 and gives each rule one slot. The rule's simple
     * selectors become keys in indexMap, and its declarations are written into a new style node
     * whose index is stored in indexValues. Rules are handled on event 6, parsing ends at event 1,
     * and then buffer and parser are reset. A later rule with an equal key replaces the earlier
     * mapping.
     */
    private void buildKeyIndex() {
        this.inflater.setMode(1);

        byte event;
        do {
            event = this.inflater.step();
            if (6 == event && this.inflater.getResult().cursorRules().countUnmatched() != 0 && this.inflater.getResult().cursorElements().countRemaining() != 0) {
                this.inflater.getResult().cursorRules().rewind();
                ParseState.RuleCursor cursor = this.inflater.getResult().cursorRules().self().copy();
                // allocate records whether this rule already has a slot, so several selectors of
                // one rule share it; isNormalItem stays set once any class selector equals
                // MsoNormal, ignoring case.
                boolean allocate = false;
                boolean isNormalItem = false;

                while (cursor.advance()) {
                    ListItem item = cursor.ruleCursorToken().copy();
                    // Only non-terminal items without a combinator become keys: value kind 0 fills
                    // matches, as class attributes do in emitDirective; kind 2 fills value, as id
                    // attributes do; and a bare known element gives an element-only key.
                    if (!item.isTerminal() && item.getCombinator() == 0) {
                        com.aspose.email.HtmlTokenWriter.Key key = new com.aspose.email.HtmlTokenWriter.Key();
                        // suppress becomes true exactly when a key was built, and only such a key
                        // is indexed.
                        boolean suppress = false;
                        if (item.hasValue()) {
                            if (item.getValueKind() == 0 || item.getValueKind() == 2) {
                                suppress = true;
                                String text = item.getValueView().textAt(60);
                                if (item.getValueKind() == 0) {
                                    key = new com.aspose.email.HtmlTokenWriter.Key(item.getKind(), text, null);
                                    if (isNormalItem || com.aspose.email.ms.System.StringUtil.equals(text, "MsoNormal", com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase)) {
                                        isNormalItem = true;
                                    }
                                } else {
                                    key = new com.aspose.email.HtmlTokenWriter.Key(item.getKind(), null, text);
                                }
                            }
                        } else if (!item.getKind().equals(HtmlElement.UNKNOWN)) {
                            key = new com.aspose.email.HtmlTokenWriter.Key(item.getKind(), null, null);
                            suppress = true;
                        }

                        // New rule groups are only indexed while fewer than 128 are stored
                        if (suppress && (allocate || this.indexCount < 128)) {
                            int[] expand;
                            if (!allocate) {
                                // Capacity goes 32, 64, 128, and the cap on new slots keeps
                                // indexCount within that.
                                if (this.indexValues == null) {
                                    expand = new int[32];
                                    this.indexValues = expand;
                                } else if (this.indexCount == this.indexValues.length) {
                                    expand = new int[this.indexCount * 2];
                                    ArrayHelper.copy(this.indexValues, 0, expand, 0, this.indexCount);
                                    this.indexValues = expand;
                                }

                                ++this.indexCount;
                                allocate = true;
                            }

                            if (this.indexMap == null) {
                                this.indexMap = new TreeMap(new com.aspose.email.HtmlTokenWriter.KeyComparator());
                            }

                            this.indexMap.containsKey(key.copy());
                            // The slot just taken is indexCount - 1; put overwrites any earlier
                            // rule's slot for an equal key.
                            this.indexMap.put(key.copy(), Integer.valueOf(this.indexCount - 1));
                        }
                    }
                }

                // The rule's declarations all go into one style node, and the slot stores its
                // index, or 0 when nothing was written so that emitKey skips it.
                if (allocate) {
                    ItemRef itemRef = new ItemRef();
                    ItemRef[] refs = new ItemRef[]{itemRef};
                    NodeRef nodeRef = super.openStyle(false, refs).duplicate();
                    refs[0].copyTo(itemRef);
                    this.inflater.getResult().cursorElements().rewind();
                    ParseState.ElementCursor elementCursor = this.inflater.getResult().cursorElements().self().copy();

                    while (elementCursor.advance()) {
                        Opcode opcode = elementCursor.elementOfCursor().copy();
                        if (opcode.getPropertyId() != 0 && HtmlDefinitions.properties[opcode.getPropertyId() & '\uffff'].factory() != null) {
                            int marker;
                            Attributes value;
                            // In a rule with an MsoNormal class, property 10 is replaced by
                            // properties 30 and 31, both set to 0 pixels, instead of its parsed
                            // value.
                            if (opcode.getPropertyId() == 10 && isNormalItem) {
                                itemRef.writeValue(30, new Attributes(LengthUnit.PIXEL, 0));
                                marker = 31;
                                value = new Attributes(LengthUnit.PIXEL, 0);
                            } else {
                                Attributes attrs = new Attributes();
                                if (opcode.getValueView().matchesEmpty()) {
                                    HtmlDefinitions.properties[opcode.getPropertyId() & '\uffff'].factory().create(opcode.getValueView().toToken(), this).copyTo(attrs);
                                } else {
                                    this.tempBuffer.appendFromBj(opcode, 4096);
                                    HtmlDefinitions.properties[opcode.getPropertyId() & '\uffff'].factory().create(this.tempBuffer.asView(), this).copyTo(attrs);
                                    this.tempBuffer.clear();
                                }

                                // Declarations whose factory gives an empty value are left out of
                                // the style.
                                if (attrs.isEmpty()) {
                                    continue;
                                }

                                marker = HtmlDefinitions.properties[opcode.getPropertyId() & '\uffff'].targetProperty();
                                value = attrs.copy();
                            }

                            itemRef.writeValue(marker, value);
                        }
                    }

                    itemRef.finish();
                    if (nodeRef.isEmptyNode()) {
                        nodeRef.release();
                        this.indexValues[this.indexCount - 1] = 0;
                    } else {
                        this.indexValues[this.indexCount - 1] = nodeRef.getIndex();
                    }
                }
            }
        } while (1 != event);

        this.buffer.reset();
        this.inflater.reset();
    }

    /**
     * Writes text tokens that are outside list items and blocks. Unlike emitPending, every
     * in-range token is written as char code 1 instead of its code point; the other tokens follow
     * the same whitespace and writeText rules.
     */
    private void emitRemaining() {
        Token.TokenIterator itor = this.tokenizer.newIterator();

        while (itor.advance()) {
            TokenCursor cursor = itor.toTokenRange().copy();
            int code;
            if (cursor.isInRange()) {
                code = 1;
            } else if (cursor.getEntryValue() != 671088640L) {
                this.writeText(cursor.copy());
                continue;
            } else if (!this.preserveWhitespace) {
                super.writeSpace(cursor.getCodePoint());
                continue;
            } else {
                code = cursor.getCodePoint();
            }

            super.writeChar(code);
        }

    }

    private boolean canAccept() {
        return this.sink.isRunning();
    }

    /**
     * Handles one reader event using a fresh tokenizer state: 1 starts the base processor, 2
     * delivers text, 3 may reject a charset, 4 is a tag, and 6 and 7 set and clear savedDepth.
     * Other codes do nothing.
     */
    void onEvent(byte event) {
        this.tokenizer = this.reader.createState();
        switch (event) {
            case 1:
                super.start();
                this.started = true;
                break;
            case 2:
                // Text is routed in priority order: into the stylesheet buffer inside opcode 97,
                // dropped in a list item, emitPending in a block, otherwise emitRemaining.
                if (!this.inPre) {
                    if (this.inListItem) {
                        return;
                    }

                    if (this.inBlock) {
                        this.emitPending();
                        return;
                    }

                    this.emitRemaining();
                    return;
                }

                this.tokenizer.newWalker().readInto(this.buffer);
                return;
            case 3:
                // Only when the sink is stopped is the tokenizer count taken as a code page, and
                // the matching charset rejected on the sink.
                if (!this.sink.isStopped()) {
                    break;
                }

                int codePage = this.tokenizer.getCount();
                this.sink.rejectDescriptor(CodePage.getCharsetFor(codePage));
                return;
            case 4:
                // Codes above 7 are elements: when isClass is false the tag opens one, and when it
                // is true with a lookahead it closes the level savedDepth below the top, so
                // openCount 6 and savedDepth 2 close level 3.
                if ((this.tokenizer.getAltMode() & 255) > 7) {
                    Directive.ElementInfo elementInfo = toDirective(this.tokenizer.getAltMode());
                    if (!this.tokenizer.isClass()) {
                        // The element opens with the part of the token its tag begins in; one
                        // without content closes again once its tag is complete.
                        int depthBefore = this.tokenizer.isFull() ? this.emitOpcode(elementInfo, elementInfo.contentModel == 0) : -1;
                        if (this.tokenizer.hasLookahead() && this.tokenizer.newCursor2().findKind(HtmlElement.STYLE)) {
                            this.runAttributeProgram(elementInfo, this.tokenizer.newCursor2().currentMatch());
                        }

                        this.emitDirective(elementInfo);
                        // Example: openCount 4 before emitOpcode and 5 after closes level 4; if
                        // nothing was pushed, the count stays 4 and nothing is closed.
                        if (depthBefore != -1 && elementInfo.contentModel == 0 && this.tokenizer.hasLookahead() && openCount > depthBefore) {
                            this.closeLevel(openCount - 1);
                        }
                        return;
                    }

                    if (!this.tokenizer.hasLookahead()) {
                        break;
                    }

                    this.closeLevel(openCount - 1 - this.savedDepth);
                    return;
                }

                // For codes up to 7 inside opcode 97, altMode 2 is read into the stylesheet
                // buffer; others fall through to the end and are ignored.
                if (this.inPre && this.tokenizer.getAltMode() == 2) {
                    this.tokenizer.newWalker().readInto(this.buffer);
                    return;
                }
            case 5:
            default:
                break;
            case 6:
                this.savedDepth = this.tokenizer.getCount();
                break;
            case 7:
                this.savedDepth = 0;
        }

    }

    @Override
    public boolean pendingWalk() {
        // Forwards to the sink, returning false when there is none.
        return this.sink != null && ((IResettableWriter) this.sink).pendingWalk();
    }

    @Override
    public void dispose() {
        // Disposes the reader and, if it is disposable, the tokenizer, then clears both and
        // charBuf; the sink is neither disposed nor cleared.
        if (this.reader != null) {
            ((IDisposable) this.reader).dispose();
        }

        if (this.tokenizer != null && this.tokenizer instanceof com.aspose.email.ms.System.IDisposable) {
            ((IDisposable) this.tokenizer).dispose();
        }

        this.reader = null;
        this.tokenizer = null;
        this.charBuf = null;
        com.aspose.email.ms.System.GC.suppressFinalize(this);
    }

    @Override
    public void dispatchEvent() {
        if (this.sink != null) {
            ((IResettableWriter) this.sink).dispatchEvent();
        }

    }

    @Override
    public void pushCurrent() {
        ((IResettableWriter) this.sink).pushCurrent();
        styleCache.clear();
        super.reset();
        this.clearState();
    }

    @Override
    public boolean hasMore() {
        this.pump();
        return this.started && !super.isDone();
    }

    @Override
    public void pump() {
        if (super.isDone()) {
            if (this.canAccept()) {
                this.tryFinish();
            }

        } else if (!this.started) {
            byte event = this.reader.getFlags();
            if (event != 0) {
                this.onEvent(event);
            }

        }
    }

    /**
     * Key into the style index: an element, matches holding class text and value holding id text,
     * with empty or "*" text stored as null.
     */
    private static class Key extends Struct {
        HtmlElement element;
        String matches;
        String value;

        /**
         * Fresh element and null texts; buildKeyIndex uses it only until a real key is built.
         */
        public Key() {
            this.element = new HtmlElement();
        }

        Key(HtmlElement kind, String matchText, String valueText) {
            this.element = kind;
            // Example: a known element with match text "*" and value "x" keeps only value, so its
            // kindBits is 5.
            this.matches = matchText != null && matchText.length() != 0 && !matchText.equals("*") ? matchText : null;
            this.value = !com.aspose.email.ms.System.StringUtil.isNullOrEmpty(valueText) && !valueText.equals("*") ? valueText : null;
        }

        /**
         * The element is compared with ==, while KeyComparator compares element values; the
         * TreeMap index uses only the comparator.
         */
        private boolean matchesKey(HtmlTokenWriter.Key key) {
            return key.element == this.element && com.aspose.email.ms.System.ObjectUtils.areEqual(key.matches, this.matches) && com.aspose.email.ms.System.ObjectUtils.areEqual(key.value, this.value);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object buffer) {
            this.copyTo((HtmlTokenWriter.Key) buffer);
        }

        // Bits: 1 = element set, 2 = matches set, 4 = value set
        int kindBits() {
            return (this.value == null ? 0 : 4) + (this.matches != null ? 2 : 0) + (!this.element.equals(HtmlElement.UNKNOWN) ? 1 : 0);
        }

        /**
         * Shallow copy: the copy shares the element and both strings with the original.
         */
        public void copyTo(HtmlTokenWriter.Key key) {
            key.element = this.element;
            key.matches = this.matches;
            key.value = this.value;
        }

        public HtmlTokenWriter.Key copy() {
            HtmlTokenWriter.Key key = new HtmlTokenWriter.Key();
            this.copyTo(key);
            return key;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        @Override
        public boolean equals(Object other) {
            if (com.aspose.email.ms.System.ObjectUtils.referenceEquals((Object) null, other)) {
                return false;
            } else if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(this, other)) {
                return true;
            } else {
                if (!(other instanceof Key)) {
                    return false;
                }

                HtmlTokenWriter.Key otherKey = (HtmlTokenWriter.Key) other;
                return this.matchesKey(otherKey);
            }
        }

    }

    /**
     * Orders keys first by kindBits and then, within a kind, by value, then matches, then element
     * value, as each kind has them. All keys whose kindBits is 0 compare equal, so the map holds
     * at most one of them. Example: an element-only key (bits 1) sorts before a class-only key
     * (bits 2).
     */
    private static class KeyComparator implements Comparator {
        private KeyComparator() {
        }

        public int compareKeys(HtmlTokenWriter.Key key1, HtmlTokenWriter.Key key2) {
            int kind = key1.kindBits();
            if (kind != key2.kindBits()) {
                // Both values lie in 0..7, so the subtraction cannot overflow.
                return kind - key2.kindBits();
            } else {
                switch (kind) {
                    case 1:
                        return key1.element.getValue() - key2.element.getValue();
                    case 2:
                        return com.aspose.email.ms.System.StringUtil.compare(key1.matches, key2.matches, true);
                    case 3: {
                        int cmp = com.aspose.email.ms.System.StringUtil.compare(key1.matches, key2.matches, true);
                        return cmp == 0 ? key1.element.getValue() - key2.element.getValue() : cmp;
                    }
                    case 4:
                        return com.aspose.email.ms.System.StringUtil.compare(key1.value, key2.value, true);
                    case 5: {
                        int cmp = com.aspose.email.ms.System.StringUtil.compare(key1.value, key2.value, true);
                        return cmp == 0 ? key1.element.getValue() - key2.element.getValue() : cmp;
                    }
                    case 6: {
                        int cmp = com.aspose.email.ms.System.StringUtil.compare(key1.value, key2.value, true);
                        if (cmp != 0) {
                            return cmp;
                        }

                        return com.aspose.email.ms.System.StringUtil.compare(key1.matches, key2.matches, true);
                    }
                    case 7: {
                        int cmp = com.aspose.email.ms.System.StringUtil.compare(key1.value, key2.value, true);
                        if (cmp != 0) {
                            return cmp;
                        }

                        int cmp2 = com.aspose.email.ms.System.StringUtil.compare(key1.matches, key2.matches, true);
                        if (cmp2 != 0) {
                            return cmp2;
                        }

                        return key1.element.getValue() - key2.element.getValue();
                    }
                    default:
                        return 0;
                }
            }
        }

        @Override
        public int compare(Object obj1, Object obj2) {
            return this.compareKeys((HtmlTokenWriter.Key) obj1, (HtmlTokenWriter.Key) obj2);
        }
    }
}
