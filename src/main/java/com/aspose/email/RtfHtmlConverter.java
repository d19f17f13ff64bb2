/*
 * Converts the control words and text that a token reader delivers into output elements built
 * through the base processor. Each pump call reads one parser state and dispatchState sends it to
 * enterGroup or exitGroup for group boundaries, to processNodes and processInstruction for control
 * words, or to processTokens for text. Formatting is kept in a FormatState whose character,
 * paragraph and block frames are shared by nested groups and copied only when a group changes
 * them, so closing a group undoes its changes. Paragraph, list and table containers are opened
 * lazily by writePendingFormat before the next output. Row definitions gathered in GroupState
 * objects are laid out into table, row and cell elements by closeGroup, while groupStack tracks
 * each open nested table. isComplete must be polled until it reports true, because each call
 * advances the conversion by one step.
 */
package com.aspose.email;

import com.aspose.email.ms.System.GC;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.ObjectUtils;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.java.Struct;

/**
 * Builds HTML elements from the control words and text of an RTF document.
 */
class RtfHtmlConverter extends BaseProcessor implements IDisposable {
    /**
     * Size that resetParaFrame places in a fresh paragraph frame; writePendingFormat writes the
     * document's starting size only when it differs from this value.
     */
    private static short defaultFontSize = 240;
    private static String[] genericFontFamilies;

    static {
        // Indexed by the value tokens.getAlignment returns for a font in emitFontEntry. The null
        // slots 0, 6 and 7 mean no generic family, so only the font's own name, or the serif
        // default when it has none, is used.
        genericFontFamilies = new String[]{
                null, "serif",
                "sans-serif",
                "monospace",
                "cursive",
                "fantasy",
                null, null
        };
    }

    /**
     * Formatting for the current group nesting, kept as three current frames (character,
     * paragraph, block) with a copy-on-write stack for each. A counter in each frame
     * (charFrame.style, paraFrame.count, bitFrame.indent) records how many nested groups share it.
     * pushDepth only raises the counters, and a setter that changes a value first pushes a copy
     * for the outer groups when its counter is above 1. popDepth lowers the counters and restores
     * a frame from its stack when its counter reaches 0, so leaving a group undoes exactly the
     * changes made inside it.
     */
    static class FormatState extends Struct {
        /**
         * Group nesting depth. pushDepth and popDepth keep it in step with the frame counters, and
         * enterGroup and exitGroup alone change it while a skipped destination is open.
         */
        int depth;
        /**
         * Depth recorded by markBase for a group whose content is skipped. While it is nonzero,
         * enterGroup and exitGroup only count depth, and processNodes and processTokens ignore
         * input at or below it. exitGroup sets it back to 0 when that group closes.
         */
        int savedDepth;
        private CharFrame[] charStack;
        private int charStackSize;
        private ParaFrame[] paraStack;
        private int paraStackSize;
        private BitFrame[] bitStack;
        private int bitStackSize;
        /**
         * Set whenever the paragraph frame is saved or restored, meaning run formatting may have
         * changed. processTokens starts a new run when it sees the flag and then clears it.
         * writePendingFormat sets it so the first run after a paragraph restates its formatting.
         */
        private boolean dirty;
        private CharFrame charFrame = new CharFrame();
        private ParaFrame paraFrame = new ParaFrame();
        private BitFrame bitFrame = new BitFrame();

        public FormatState() {
        }

        /**
         * Called before every paragraph-frame change. Marks the state dirty even when the frame is
         * not shared, because any change here alters what the next run must write.
         */
        private void saveParaFrame() {
            this.dirty = true;

            if (this.paraFrame.count > 1) {
                this.growParaStack();
            }
        }

        /**
         * Pushes a copy of the shared paragraph frame for the enclosing groups. The pushed copy's
         * counter drops by one, for the groups that keep using it, and the current frame's counter
         * becomes 1, for this group alone. Example: a frame shared by 3 groups is pushed with
         * count 2 and the current one goes on with count 1. The stack starts at 8 slots and
         * doubles when full. copyTo writes into the existing slot object, so every slot must hold
         * an instance.
         */
        private void growParaStack() {
            if (this.paraStack == null || this.paraStackSize == this.paraStack.length) {
                ParaFrame[] newStack;

                if (this.paraStack != null) {
                    newStack = (ParaFrame[]) ArrayHelper.newArray(ParaFrame.class, this.paraStackSize * 2);
                    ArrayHelper.copy(this.paraStack, 0, newStack, 0, this.paraStackSize);
                } else {
                    newStack = (ParaFrame[]) ArrayHelper.newArray(ParaFrame.class, 8);
                }

                this.paraStack = newStack;
            }

            this.paraFrame.copyTo(this.paraStack[this.paraStackSize]);
            this.paraStack[this.paraStackSize].count = (short) (this.paraStack[this.paraStackSize].count - 1);
            ++this.paraStackSize;
            this.paraFrame.count = 1;
        }

        /**
         * Unlike saveParaFrame this does not set dirty; block values are read when paragraph
         * formatting is next written by writeFormatting and writePendingFormat.
         */
        private void saveBitFrame() {
            if (this.bitFrame.indent > 1) {
                this.growBitStack();
            }
        }

        /**
         * Same scheme as growParaStack with a starting size of 4 slots; the pushed copy keeps
         * indent minus one and the current frame restarts at 1.
         */
        private void growBitStack() {
            if (this.bitStack == null || this.bitStackSize == this.bitStack.length) {
                BitFrame[] newStack;

                if (this.bitStack != null) {
                    newStack = (BitFrame[]) ArrayHelper.newArray(BitFrame.class, this.bitStackSize * 2);
                    ArrayHelper.copy(this.bitStack, 0, newStack, 0, this.bitStackSize);
                } else {
                    newStack = (BitFrame[]) ArrayHelper.newArray(BitFrame.class, 4);
                }

                this.bitStack = newStack;
            }

            this.bitFrame.copyTo(this.bitStack[this.bitStackSize]);
            this.bitStack[this.bitStackSize].indent = (short) (this.bitStack[this.bitStackSize].indent - 1);
            ++this.bitStackSize;
            this.bitFrame.indent = 1;
        }

        /**
         * The character frame holds the current destination in its font field, so only
         * setCharStyle pushes this stack.
         */
        private void saveCharFrame() {
            if (this.charFrame.style > 1) {
                this.growCharStack();
            }
        }

        /**
         * Same scheme as growParaStack with a starting size of 16 slots, since destinations change
         * in most groups.
         */
        private void growCharStack() {
            if (this.charStack == null || this.charStackSize == this.charStack.length) {
                CharFrame[] newStack;

                if (this.charStack != null) {
                    newStack = (CharFrame[]) ArrayHelper.newArray(CharFrame.class, this.charStackSize * 2);
                    ArrayHelper.copy(this.charStack, 0, newStack, 0, this.charStackSize);
                } else {
                    newStack = (CharFrame[]) ArrayHelper.newArray(CharFrame.class, 16);
                }

                this.charStack = newStack;
            }

            this.charFrame.copyTo(this.charStack[this.charStackSize]);
            this.charStack[this.charStackSize].style = (short) (this.charStack[this.charStackSize].style - 1);
            ++this.charStackSize;
            this.charFrame.style = 1;
        }

        /**
         * Compares depths, frames and stack sizes; the stack arrays are compared as whole objects
         * through ObjectUtils.areEqual.
         */
        private boolean isEqualTo(FormatState other) {
            return other.depth == this.depth && other.savedDepth == this.savedDepth
                    && ObjectUtils.areEqual(other.charFrame, this.charFrame)
                    && ObjectUtils.areEqual(other.charStack, this.charStack) && other.charStackSize == this.charStackSize
                    && ObjectUtils.areEqual(other.paraFrame, this.paraFrame)
                    && ObjectUtils.areEqual(other.paraStack, this.paraStack) && other.paraStackSize == this.paraStackSize
                    && ObjectUtils.areEqual(other.bitFrame, this.bitFrame)
                    && ObjectUtils.areEqual(other.bitStack, this.bitStack) && other.bitStackSize == this.bitStackSize
                    && other.dirty == this.dirty;
        }

        /**
         * Returns the level kind that setAlignment stores in bitFrame.kind (opcodes 204, 218 and
         * list text). writeFormatting writes it as an AlignmentEnum unless it is 1.
         */
        byte getAlignment() {
            return this.bitFrame.kind;
        }

        /**
         * Returns the value setLineSpacing stores in bitFrame.color. Opcode 57 fills it from the
         * color table, and writeFormatting and writePendingFormat write it as a CssColor unless it
         * is 16777215.
         */
        int getLineSpacing() {
            return this.bitFrame.color;
        }

        // destination of the enclosing group
        short getCharStyle() {
            // When charFrame.style is 1 the frame belongs to this group alone, so the stack top
            // holds the parent's frame. When it is above 1 the frame is still shared with the
            // parent, so its own font is the parent's. Example: inside a group that just set
            // destination 16 this returns 14.
            return (this.charFrame.style <= 1 && this.charStackSize != 0
                    ? this.charStack[this.charStackSize - 1]
                    : this.charFrame).font;
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object other) {
            this.copyTo((FormatState) other);
        }

        /**
         * Same rule as getCharStyle applied to the paragraph frame's font index; flushFormat cases
         * 2 and 3 use it to check that the enclosing font group has a valid slot.
         */
        short getTopFontIndex() {
            return (this.paraFrame.count <= 1 && this.paraStackSize != 0
                    ? this.paraStack[this.paraStackSize - 1]
                    : this.paraFrame).fontIndex;
        }

        /**
         * Counters start at 1, meaning the frames belong to the outermost level alone, so the
         * resets below change them in place without pushing. Destination 0 is the one whose text
         * processTokens writes as output.
         */
        void initDefaults() {
            this.charFrame.style = 1;
            this.paraFrame.count = 1;
            this.bitFrame.indent = 1;
            this.resetBitFrame();
            this.resetParaFrame();
            this.setCharStyle((short) 0);
        }

        /**
         * Returns run values to their defaults: no flags, font 0, the default size and background
         * 16777215. Opcode 169 calls it inside a group; saving first keeps the enclosing group's
         * values for popDepth to restore.
         */
        void resetParaFrame() {
            this.saveParaFrame();
            this.paraFrame.color = 0;
            this.paraFrame.fontIndex = 0;
            this.paraFrame.fontSize = RtfHtmlConverter.defaultFontSize;
            this.paraFrame.style = 0;
            this.paraFrame.charColor = 0;
            this.paraFrame.bgColor = 16777215;
        }

        /**
         * Level -1 means the paragraph belongs to no list; syncState and writeFormatting test
         * getRowIndex against -1. Border slots get style 0, width -1 and color 0, and color
         * 16777215 is the no-color value.
         */
        void resetBitFrame() {
            this.saveBitFrame();
            this.bitFrame.alignment = 0;
            this.bitFrame.flags = 0;
            this.bitFrame.lineHeight = 0;
            this.bitFrame.tabCount = 0;
            this.bitFrame.before = 0;
            this.bitFrame.after = 0;
            this.bitFrame.spacing = 0;
            this.bitFrame.level = -1;
            this.bitFrame.style = 0;
            this.bitFrame.kind = 0;
            this.bitFrame.color = 16777215;
            this.bitFrame.leftSlots.setAll(Byte.valueOf((byte) 0));
            this.bitFrame.rightSlots.setAll(Integer.valueOf(-1));
            this.bitFrame.centerSlots.setAll(Byte.valueOf((byte) 0));
        }

        /**
         * Entering a group shares the current frames rather than copying them; a copy is made
         * later only if the group changes a value.
         */
        void pushDepth() {
            ++this.depth;
            this.charFrame.style = (short) (this.charFrame.style + 1);
            this.paraFrame.count = (short) (this.paraFrame.count + 1);
            this.bitFrame.indent = (short) (this.bitFrame.indent + 1);
        }

        /**
         * Example: a frame this group changed has counter 1, drops to 0 and is replaced by the
         * saved copy; an unchanged shared frame just goes from, say, 3 to 2. At depth 1 or below
         * nothing happens, so extra group ends at the outermost level leave the frames as they
         * are.
         */
        void popDepth() {
            if (this.depth > 1) {
                this.charFrame.style = (short) (this.charFrame.style - 1);

                if (this.charFrame.style == 0) {
                    this.charStack[--this.charStackSize].copyTo(this.charFrame);
                }

                this.paraFrame.count = (short) (this.paraFrame.count - 1);

                if (this.paraFrame.count == 0) {
                    this.paraStack[--this.paraStackSize].copyTo(this.paraFrame);
                    // Restoring the paragraph frame can change run formatting, so the next text
                    // starts a new run.
                    this.dirty = true;
                }

                this.bitFrame.indent = (short) (this.bitFrame.indent - 1);

                if (this.bitFrame.indent == 0) {
                    this.bitStack[--this.bitStackSize].copyTo(this.bitFrame);
                }

                --this.depth;
            }
        }

        /**
         * Marks the current group as skipped; see savedDepth and exitGroup.
         */
        void markBase() {
            this.savedDepth = this.depth;
        }

        public FormatState copy() {
            FormatState result = new FormatState();
            this.copyTo(result);
            return result;
        }

        /**
         * Each setter compares first, so setting an unchanged value pushes no frame copy.
         * writeFormatting and writePendingFormat write this value only when it is 1 to 3.
         */
        void setJustify(byte justify) {
            if (this.bitFrame.flags != justify) {
                this.saveBitFrame();
                this.bitFrame.flags = justify;
            }
        }

        /**
         * Targets 0 to 3 select one of the four border style slots; other codes are ignored.
         */
        void setSubfieldByte(byte type, byte value) {
            switch (type) {
                case 0:
                    this.setBorderStyleA(value);
                    return;
                case 1:
                    this.setBorderStyleC(value);
                    return;
                case 2:
                    this.setBorderStyleB(value);
                    return;
                case 3:
                    this.setBorderStyleD(value);
                    return;
                default:
                    return;
            }
        }

        /**
         * Targets 0 to 3 select one of the four border width slots; other codes are ignored.
         */
        void setSubfieldInt(byte type, int value) {
            switch (type) {
                case 0:
                    this.setBorderWidthA(value);
                    return;
                case 1:
                    this.setBorderWidthC(value);
                    return;
                case 2:
                    this.setBorderWidthB(value);
                    return;
                case 3:
                    this.setBorderWidthD(value);
                    return;
                default:
                    return;
            }
        }

        /**
         * Text color taken from the color table. writeFormatting and writePendingFormat write it
         * when it is nonzero, and runs write it when it differs from lastCellColor.
         */
        void setColor(int color) {
            if (this.paraFrame.charColor != color) {
                this.saveParaFrame();
                this.paraFrame.charColor = color;
            }
        }

        /**
         * The three current frames are copied by value but the stack arrays are shared with the
         * source, so pushes made through either state write into the same arrays.
         */
        public void copyTo(FormatState other) {
            other.depth = this.depth;
            other.savedDepth = this.savedDepth;
            this.charFrame.copyTo(other.charFrame);
            other.charStack = this.charStack;
            other.charStackSize = this.charStackSize;
            this.paraFrame.copyTo(other.paraFrame);
            other.paraStack = this.paraStack;
            other.paraStackSize = this.paraStackSize;
            this.bitFrame.copyTo(other.bitFrame);
            other.bitStack = this.bitStack;
            other.bitStackSize = this.bitStackSize;
            other.dirty = this.dirty;
        }

        /**
         * Changes the destination. Pushing the shared character frame first lets popDepth restore
         * the parent's destination when this group closes.
         */
        void setCharStyle(short style) {
            if (this.charFrame.font != style) {
                this.saveCharFrame();
                this.charFrame.font = style;
            }
        }

        void setDirty(boolean dirty) {
            this.dirty = dirty;
        }

        boolean isDirty() {
            return this.dirty;
        }

        short getStyleIndex() {
            return this.charFrame.font;
        }

        /**
         * List level inside the current list; writeFormatting records it in pendingState.alignment
         * and uses it to index the list's levels.
         */
        void setLevel(byte level) {
            if (this.bitFrame.style != level) {
                this.saveBitFrame();
                this.bitFrame.style = level;
            }
        }

        /**
         * Targets 0 to 3 select one of the four border color slots; other codes are ignored.
         */
        void setLevelSubfield(byte type, byte value) {
            switch (type) {
                case 0:
                    this.setBorderColorA(value);
                    return;
                case 1:
                    this.setBorderColorC(value);
                    return;
                case 2:
                    this.setBorderColorB(value);
                    return;
                case 3:
                    this.setBorderColorD(value);
                    return;
                default:
                    return;
            }
        }

        /**
         * Background for runs; processTokens writes it when it differs from lastTextColor.
         */
        void setBackground(int color) {
            if (this.paraFrame.bgColor != color) {
                this.saveParaFrame();
                this.paraFrame.bgColor = color;
            }
        }

        /**
         * Font slot index, or -1 while a font-table entry is being read or when no font applies.
         */
        void setFontIndex(short index) {
            if (this.paraFrame.fontIndex != index) {
                this.saveParaFrame();
                this.paraFrame.fontIndex = index;
            }
        }

        /**
         * Run flags share paraFrame.color as bits: 1 bold, 2 italic, 4 underline, 8 strikethrough,
         * 0x10 superscript, 0x20 subscript, 0x40 highlighted, 0x80 outlined, 0x100 shadowed, 0x200
         * visible, 0x400 skipped. Each setter XORs its bit only when the current value differs, so
         * the toggle lands on the requested value.
         */
        void setBold(boolean flag) {
            if (this.isBold() != flag) {
                this.saveParaFrame();
                this.paraFrame.color = this.paraFrame.color ^ 1;
            }
        }

        void setAlignment(byte alignment) {
            if (this.bitFrame.kind != alignment) {
                this.saveBitFrame();
                this.bitFrame.kind = alignment;
            }
        }

        void setLineSpacing(int spacing) {
            if (this.bitFrame.color != spacing) {
                this.saveBitFrame();
                this.bitFrame.color = spacing;
            }
        }

        void setFontSize(short size) {
            if (this.paraFrame.fontSize != size) {
                this.saveParaFrame();
                this.paraFrame.fontSize = size;
            }
        }

        void setItalic(boolean flag) {
            if (this.isItalic() != flag) {
                this.saveParaFrame();
                this.paraFrame.color = this.paraFrame.color ^ 2;
            }
        }

        boolean isBold() {
            return (this.paraFrame.color & 1) != 0;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        /**
         * Slot letters map as A to first, C to second, B to third and D to fourth, matching
         * targets 0, 1, 2 and 3 in setSubfieldByte.
         */
        void setBorderStyleA(byte style) {
            if (((Byte) this.bitFrame.leftSlots.first).byteValue() != style) {
                this.saveBitFrame();
                this.bitFrame.leftSlots.first = style;
            }
        }

        void setBorderWidthA(int width) {
            if (((Integer) this.bitFrame.rightSlots.first).intValue() != width) {
                this.saveBitFrame();
                this.bitFrame.rightSlots.first = width;
            }
        }

        /**
         * Called from processNodes with values read from the token reader after each run of
         * control words.
         */
        void setStyle(short style) {
            if (this.paraFrame.style != style) {
                this.saveParaFrame();
                this.paraFrame.style = style;
            }
        }

        void setUnderlined(boolean flag) {
            if (this.isUnderlined() != flag) {
                this.saveParaFrame();
                this.paraFrame.color = this.paraFrame.color ^ 4;
            }
        }

        boolean isItalic() {
            return (this.paraFrame.color & 2) != 0;
        }

        void setBorderStyleB(byte style) {
            if (((Byte) this.bitFrame.leftSlots.third).byteValue() != style) {
                this.saveBitFrame();
                this.bitFrame.leftSlots.third = style;
            }
        }

        void setBorderWidthB(int width) {
            if (((Integer) this.bitFrame.rightSlots.third).intValue() != width) {
                this.saveBitFrame();
                this.bitFrame.rightSlots.third = width;
            }
        }

        void setSpacing(short spacing) {
            if (this.bitFrame.spacing != spacing) {
                this.saveBitFrame();
                this.bitFrame.spacing = spacing;
            }
        }

        void setStrikethrough(boolean flag) {
            if (this.isStrikethrough() != flag) {
                this.saveParaFrame();
                this.paraFrame.color = this.paraFrame.color ^ 8;
            }
        }

        boolean isUnderlined() {
            return (this.paraFrame.color & 4) != 0;
        }

        /**
         * Null and other types compare unequal and the same reference compares equal; otherwise
         * isEqualTo decides.
         */
        @Override
        public boolean equals(Object obj) {
            if (ObjectUtils.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectUtils.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof FormatState)) {
                return false;
            }
            return this.isEqualTo((FormatState) obj);
        }

        void setBorderStyleC(byte style) {
            if (((Byte) this.bitFrame.leftSlots.second).byteValue() != style) {
                this.saveBitFrame();
                this.bitFrame.leftSlots.second = style;
            }
        }

        void setBorderWidthC(int width) {
            if (((Integer) this.bitFrame.rightSlots.second).intValue() != width) {
                this.saveBitFrame();
                this.bitFrame.rightSlots.second = width;
            }
        }

        void setBefore(short before) {
            if (this.bitFrame.before != before) {
                this.saveBitFrame();
                this.bitFrame.before = before;
            }
        }

        void setSuperscript(boolean flag) {
            if (this.isSuperscript() != flag) {
                this.saveParaFrame();
                this.paraFrame.color = this.paraFrame.color ^ 0x10;
            }
        }

        boolean isStrikethrough() {
            return (this.paraFrame.color & 8) != 0;
        }

        void setBorderStyleD(byte style) {
            if (((Byte) this.bitFrame.leftSlots.fourth).byteValue() != style) {
                this.saveBitFrame();
                this.bitFrame.leftSlots.fourth = style;
            }
        }

        void setBorderWidthD(int width) {
            if (((Integer) this.bitFrame.rightSlots.fourth).intValue() != width) {
                this.saveBitFrame();
                this.bitFrame.rightSlots.fourth = width;
            }
        }

        void setAfter(short after) {
            if (this.bitFrame.after != after) {
                this.saveBitFrame();
                this.bitFrame.after = after;
            }
        }

        /**
         * Subscript and highlighted exclude each other: turning one on turns the other off. The
         * mutual calls stop after one step because the inner call passes false, which clears its
         * bit without calling back.
         */
        void setSubscript(boolean flag) {
            if (this.isSubscript() != flag) {
                this.saveParaFrame();
                this.paraFrame.color = this.paraFrame.color ^ 0x20;

                if (flag) {
                    this.setHighlighted(false);
                }
            }
        }

        boolean isSuperscript() {
            return (this.paraFrame.color & 0x10) != 0;
        }

        void setBorderColorA(byte color) {
            if (((Byte) this.bitFrame.centerSlots.first).byteValue() != (color & 0xff)) {
                this.saveBitFrame();
                this.bitFrame.centerSlots.first = color;
            }
        }

        void setLineHeight(short lineHeight) {
            if (this.bitFrame.lineHeight != lineHeight) {
                this.saveBitFrame();
                this.bitFrame.lineHeight = lineHeight;
            }
        }

        /**
         * Mirror of setSubscript; both also shrink the run size in processTokens.
         */
        void setHighlighted(boolean flag) {
            if (this.isHighlighted() != flag) {
                this.saveParaFrame();
                this.paraFrame.color = this.paraFrame.color ^ 0x40;

                if (flag) {
                    this.setSubscript(false);
                }
            }
        }

        boolean isSubscript() {
            return (this.paraFrame.color & 0x20) != 0;
        }

        void setBorderColorB(byte color) {
            if (((Byte) this.bitFrame.centerSlots.third).byteValue() != (color & 0xff)) {
                this.saveBitFrame();
                this.bitFrame.centerSlots.third = color;
            }
        }

        void setTabCount(short tabCount) {
            if (this.bitFrame.tabCount != tabCount) {
                this.saveBitFrame();
                this.bitFrame.tabCount = tabCount;
            }
        }

        void setOutlined(boolean flag) {
            if (this.isOutlined() != flag) {
                this.saveParaFrame();
                this.paraFrame.color = this.paraFrame.color ^ 0x80;
            }
        }

        boolean isHighlighted() {
            return (this.paraFrame.color & 0x40) != 0;
        }

        void setBorderColorC(byte color) {
            if (((Byte) this.bitFrame.centerSlots.second).byteValue() != (color & 0xff)) {
                this.saveBitFrame();
                this.bitFrame.centerSlots.second = color;
            }
        }

        void setRowIndex(short rowIndex) {
            if (this.bitFrame.level != rowIndex) {
                this.saveBitFrame();
                this.bitFrame.level = rowIndex;
            }
        }

        void setShadowed(boolean flag) {
            if (this.isShadowed() != flag) {
                this.saveParaFrame();
                this.paraFrame.color = this.paraFrame.color ^ 0x100;
            }
        }

        boolean isOutlined() {
            return (this.paraFrame.color & 0x80) != 0;
        }

        void setBorderColorD(byte color) {
            if (((Byte) this.bitFrame.centerSlots.fourth).byteValue() != (color & 0xff)) {
                this.saveBitFrame();
                this.bitFrame.centerSlots.fourth = color;
            }
        }

        /**
         * Writes without pushing a frame and also into the top stacked paragraph frame, so the
         * index survives the coming popDepth. flushFormat uses it when a nested font-table group
         * closes.
         */
        void setFontIndexOverride(short index) {
            this.paraFrame.fontIndex = index;

            if (this.paraStackSize > 0) {
                this.paraStack[this.paraStackSize - 1].fontIndex = index;
            }
        }

        void setVisible(boolean flag) {
            if (this.isVisible() != flag) {
                this.saveParaFrame();
                this.paraFrame.color = this.paraFrame.color ^ 0x200;
            }
        }

        boolean isShadowed() {
            return (this.paraFrame.color & 0x100) != 0;
        }

        /**
         * When set, processTokens drops text in destinations 0 and 15.
         */
        void setSkipped(boolean flag) {
            if (this.isSkipped() != flag) {
                this.saveParaFrame();
                this.paraFrame.color = this.paraFrame.color ^ 0x400;
            }
        }

        boolean isVisible() {
            return (this.paraFrame.color & 0x200) != 0;
        }

        /**
         * Uses bit 1 of bitFrame.alignment. Opcode 175 sets it, and writeFormatting and
         * writePendingFormat write property 11 for it.
         */
        void setFirstCell(boolean flag) {
            if (this.isFirstCell() != flag) {
                this.saveBitFrame();
                this.bitFrame.alignment = (byte) (short) (this.bitFrame.alignment ^ 1);
            }
        }

        boolean isSkipped() {
            return (this.paraFrame.color & 0x400) != 0;
        }

        short getFontIndex() {
            return this.paraFrame.fontIndex;
        }

        short getFontSize() {
            return this.paraFrame.fontSize;
        }

        int getColor() {
            return this.paraFrame.charColor;
        }

        int getBackground() {
            return this.paraFrame.bgColor;
        }

        boolean isFirstCell() {
            return (short) (this.bitFrame.alignment & 1) != 0;
        }

        short getSpacing() {
            return this.bitFrame.spacing;
        }

        short getBefore() {
            return this.bitFrame.before;
        }

        short getAfter() {
            return this.bitFrame.after;
        }

        short getLineHeight() {
            return this.bitFrame.lineHeight;
        }

        short getTabCount() {
            return this.bitFrame.tabCount;
        }

        byte getJustify() {
            return this.bitFrame.flags;
        }

        short getRowIndex() {
            return this.bitFrame.level;
        }

        byte getLevel() {
            return this.bitFrame.style;
        }

        /**
         * Block frame. indent is its group counter, level the list index (-1 for none), style the
         * list level, kind the level kind and color the value from opcode 57. The three slot sets
         * hold border styles, widths and colors for targets 0 to 3.
         */
        static class BitFrame extends Struct {
            short indent;
            byte alignment;
            byte flags;
            short spacing;
            short before;
            short after;
            short lineHeight;
            short tabCount;
            int color;
            short level;
            byte style;
            byte kind;
            CharSlots leftSlots = new CharSlots();
            CharSlots rightSlots = new CharSlots();
            CharSlots centerSlots = new CharSlots();

            public BitFrame() {
            }

            private boolean isEqualTo(BitFrame other) {
                return other.indent == this.indent && other.alignment == this.alignment && other.flags == this.flags
                        && other.spacing == this.spacing && other.before == this.before && other.after == this.after
                        && other.lineHeight == this.lineHeight && other.tabCount == this.tabCount
                        && ObjectUtils.areEqual(other.leftSlots, this.leftSlots)
                        && ObjectUtils.areEqual(other.rightSlots, this.rightSlots)
                        && ObjectUtils.areEqual(other.centerSlots, this.centerSlots)
                        && other.color == this.color && other.level == this.level && other.style == this.style
                        && other.kind == this.kind;
            }

            @Override
            public Object Clone() {
                return this.copy();
            }

            @Override
            public void CloneTo(Object other) {
                this.copyTo((BitFrame) other);
            }

            public BitFrame copy() {
                BitFrame result = new BitFrame();
                this.copyTo(result);
                return result;
            }

            public void copyTo(BitFrame other) {
                other.indent = this.indent;
                other.alignment = this.alignment;
                other.flags = this.flags;
                other.spacing = this.spacing;
                other.before = this.before;
                other.after = this.after;
                other.lineHeight = this.lineHeight;
                other.tabCount = this.tabCount;
                this.leftSlots.copyTo(other.leftSlots);
                this.rightSlots.copyTo(other.rightSlots);
                this.centerSlots.copyTo(other.centerSlots);
                other.color = this.color;
                other.level = this.level;
                other.style = this.style;
                other.kind = this.kind;
            }

            @Override
            public Object clone() {
                return this.copy();
            }

            @Override
            public boolean equals(Object obj) {
                if (ObjectUtils.referenceEquals(null, obj)) {
                    return false;
                }
                if (ObjectUtils.referenceEquals(this, obj)) {
                    return true;
                }
                if (!(obj instanceof BitFrame)) {
                    return false;
                }
                return this.isEqualTo((BitFrame) obj);
            }
        }

        /**
         * Run-level frame. count is its group counter, color holds the flag bits and the other
         * fields hold the font slot, size, text color and background.
         */
        static class ParaFrame extends Struct {
            short count;
            int color;
            short fontIndex;
            short fontSize;
            short style;
            int charColor;
            int bgColor;

            public ParaFrame() {
            }

            private boolean isEqualTo(ParaFrame other) {
                return other.count == this.count && other.color == this.color && other.fontIndex == this.fontIndex
                        && other.fontSize == this.fontSize && other.style == this.style
                        && other.charColor == this.charColor && other.bgColor == this.bgColor;
            }

            @Override
            public Object Clone() {
                return this.copy();
            }

            @Override
            public void CloneTo(Object other) {
                this.copyTo((ParaFrame) other);
            }

            public ParaFrame copy() {
                ParaFrame result = new ParaFrame();
                this.copyTo(result);
                return result;
            }

            public void copyTo(ParaFrame other) {
                other.count = this.count;
                other.color = this.color;
                other.fontIndex = this.fontIndex;
                other.fontSize = this.fontSize;
                other.style = this.style;
                other.charColor = this.charColor;
                other.bgColor = this.bgColor;
            }

            @Override
            public Object clone() {
                return this.copy();
            }

            @Override
            public boolean equals(Object obj) {
                if (ObjectUtils.referenceEquals(null, obj)) {
                    return false;
                }
                if (ObjectUtils.referenceEquals(this, obj)) {
                    return true;
                }
                if (!(obj instanceof ParaFrame)) {
                    return false;
                }
                return this.isEqualTo((ParaFrame) obj);
            }
        }

        /**
         * style is the group counter and font holds the current destination number.
         */
        static class CharFrame extends Struct {
            short style;
            short font;

            public CharFrame() {
            }

            private boolean isEqualTo(CharFrame other) {
                return other.style == this.style && other.font == this.font;
            }

            @Override
            public Object Clone() {
                return this.copy();
            }

            @Override
            public void CloneTo(Object other) {
                this.copyTo((CharFrame) other);
            }

            public CharFrame copy() {
                CharFrame result = new CharFrame();
                this.copyTo(result);
                return result;
            }

            public void copyTo(CharFrame other) {
                other.style = this.style;
                other.font = this.font;
            }

            @Override
            public Object clone() {
                return this.copy();
            }

            @Override
            public boolean equals(Object obj) {
                if (ObjectUtils.referenceEquals(null, obj)) {
                    return false;
                }
                if (ObjectUtils.referenceEquals(this, obj)) {
                    return true;
                }
                if (!(obj instanceof CharFrame)) {
                    return false;
                }
                return this.isEqualTo((CharFrame) obj);
            }
        }
    }

    /**
     * One list definition: id set by opcode 172, flag the number of defined levels (9 for both
     * built-in lists) and levels up to nine entries. copyTo shares the levels array.
     */
    static class ListLevel extends Struct {
        int id;
        byte flag;
        LevelEntry[] levels;

        public ListLevel() {
        }

        private boolean isEqualTo(ListLevel other) {
            return other.id == this.id && other.flag == this.flag && ObjectUtils.areEqual(other.levels, this.levels);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object other) {
            this.copyTo((ListLevel) other);
        }

        public ListLevel copy() {
            ListLevel result = new ListLevel();
            this.copyTo(result);
            return result;
        }

        public void copyTo(ListLevel other) {
            other.id = this.id;
            other.flag = this.flag;
            other.levels = this.levels;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectUtils.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectUtils.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof ListLevel)) {
                return false;
            }
            return this.isEqualTo((ListLevel) obj);
        }
    }

    /**
     * kind comes from toByteCode or the constructor's built-in lists. value starts as the level's
     * start number and writePendingFormat raises it for each list item.
     */
    static class LevelEntry extends Struct {
        byte kind;
        short value;

        public LevelEntry() {
        }

        private boolean isEqualTo(LevelEntry other) {
            return other.kind == this.kind && other.value == this.value;
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object other) {
            this.copyTo((LevelEntry) other);
        }

        public LevelEntry copy() {
            LevelEntry result = new LevelEntry();
            this.copyTo(result);
            return result;
        }

        public void copyTo(LevelEntry other) {
            other.kind = this.kind;
            other.value = this.value;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectUtils.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectUtils.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof LevelEntry)) {
                return false;
            }
            return this.isEqualTo((LevelEntry) obj);
        }
    }

    /**
     * Snapshot of the list settings of the open list element: indent holds the list index (-1 when
     * none is open), alignment the level and spacing the level kind. syncState compares it with
     * FormatState to decide whether the list element must close.
     */
    private static class ParaFormat extends Struct {
        short indent;
        byte alignment;
        byte spacing;
        boolean flag;
        short before;
        short after;
        short lineHeight;

        public ParaFormat() {
        }

        private boolean isEqualTo(ParaFormat other) {
            return other.indent == this.indent && other.alignment == this.alignment && other.spacing == this.spacing
                    && other.flag == this.flag && other.before == this.before && other.after == this.after
                    && other.lineHeight == this.lineHeight;
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object other) {
            this.copyTo((ParaFormat) other);
        }

        public ParaFormat copy() {
            ParaFormat result = new ParaFormat();
            this.copyTo(result);
            return result;
        }

        public void copyTo(ParaFormat other) {
            other.indent = this.indent;
            other.alignment = this.alignment;
            other.spacing = this.spacing;
            other.flag = this.flag;
            other.before = this.before;
            other.after = this.after;
            other.lineHeight = this.lineHeight;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectUtils.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectUtils.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof ParaFormat)) {
                return false;
            }
            return this.isEqualTo((ParaFormat) obj);
        }
    }

    /**
     * Six untyped slots; the boxed type stored depends on the caller, for example bytes for border
     * styles and ints for widths.
     */
    static class PropertySlots extends Struct {
        Object primary;
        Object secondary;
        Object tertiary;
        Object quaternary;
        Object quinary;
        Object senary;

        public PropertySlots() {
        }

        private boolean isEqualTo(PropertySlots other) {
            return ObjectUtils.areEqual(other.primary, this.primary)
                    && ObjectUtils.areEqual(other.secondary, this.secondary)
                    && ObjectUtils.areEqual(other.tertiary, this.tertiary)
                    && ObjectUtils.areEqual(other.quaternary, this.quaternary)
                    && ObjectUtils.areEqual(other.quinary, this.quinary)
                    && ObjectUtils.areEqual(other.senary, this.senary);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object other) {
            this.copyTo((PropertySlots) other);
        }

        public PropertySlots copy() {
            PropertySlots result = new PropertySlots();
            this.copyTo(result);
            return result;
        }

        public void copyTo(PropertySlots other) {
            other.primary = this.primary;
            other.secondary = this.secondary;
            other.tertiary = this.tertiary;
            other.quaternary = this.quaternary;
            other.quinary = this.quinary;
            other.senary = this.senary;
        }

        /**
         * Stores the same boxed value in all six slots.
         */
        void setAll(Object value) {
            this.senary = value;
            this.quinary = value;
            this.quaternary = value;
            this.secondary = value;
            this.tertiary = value;
            this.primary = value;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectUtils.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectUtils.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof PropertySlots)) {
                return false;
            }
            return this.isEqualTo((PropertySlots) obj);
        }
    }

    /**
     * One column of a table. width is its right edge, left the column width (edge minus previous
     * edge) and right an optional value from a style-2 run. color is the background, and border
     * holds the cell element of the latest row in that column, used for vertical merges.
     */
    static class TableCell extends Struct {
        short width;
        short left;
        short right;
        int color;
        ElementNode border = new ElementNode();

        public TableCell() {
        }

        private boolean isEqualTo(TableCell other) {
            return other.width == this.width && other.left == this.left && other.right == this.right
                    && other.color == this.color && ObjectUtils.areEqual(other.border, this.border);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object other) {
            this.copyTo((TableCell) other);
        }

        /**
         * Empty column: no edges, background 16777215 and no cell element.
         */
        void reset() {
            this.width = 0;
            this.left = 0;
            this.right = 0;
            this.color = 16777215;
            ElementNode.empty.copyTo(this.border);
        }

        public void copyTo(TableCell other) {
            other.width = this.width;
            other.left = this.left;
            other.right = this.right;
            other.color = this.color;
            this.border.copyTo(other.border);
        }

        public TableCell copy() {
            TableCell result = new TableCell();
            this.copyTo(result);
            return result;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectUtils.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectUtils.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof TableCell)) {
                return false;
            }
            return this.isEqualTo((TableCell) obj);
        }
    }

    /**
     * Per-table state kept on groupStack. topSlots holds the table element, midSlots the open row
     * and botSlots the open cell. first stays true until the first row closes; closeGroup then
     * stores that row's left, width and cells so later rows can be matched to them. extra counts
     * cells opened by openGroup in the current row, starting from -1.
     */
    static class TableRow extends Struct {
        boolean first;
        boolean flag;
        short left;
        short width;
        short height;
        int color;
        short count;
        TableCell[] cells;
        short extra;
        PropertySlots topFrame = new PropertySlots();
        PropertySlots midFrame = new PropertySlots();
        PropertySlots botFrame = new PropertySlots();
        ElementNode topSlots = new ElementNode();
        ElementNode midSlots = new ElementNode();
        ElementNode botSlots = new ElementNode();

        public TableRow() {
        }

        /**
         * Resets every cell from start to the end of the array, including slots past count.
         */
        private void resetFrom(int start) {
            for (; start < this.cells.length; start++) {
                this.cells[start].reset();
            }
        }

        private boolean isEqualTo(TableRow other) {
            return other.first == this.first && other.flag == this.flag && other.left == this.left
                    && other.width == this.width && other.height == this.height && other.color == this.color
                    && ObjectUtils.areEqual(other.topFrame, this.topFrame)
                    && ObjectUtils.areEqual(other.midFrame, this.midFrame)
                    && ObjectUtils.areEqual(other.botFrame, this.botFrame) && other.count == this.count
                    && ObjectUtils.areEqual(other.cells, this.cells) && other.extra == this.extra
                    && ObjectUtils.areEqual(other.topSlots, this.topSlots)
                    && ObjectUtils.areEqual(other.midSlots, this.midSlots)
                    && ObjectUtils.areEqual(other.botSlots, this.botSlots);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object other) {
            this.copyTo((TableRow) other);
        }

        /**
         * The cells array is kept and its entries reset, so a reused row does not reallocate.
         */
        void reset() {
            this.first = true;
            this.flag = false;
            this.left = 0;
            this.width = 0;
            this.height = 0;
            this.color = 16777215;
            this.topFrame.setAll(Byte.valueOf((byte) 0));
            this.midFrame.setAll(Integer.valueOf(0));
            this.botFrame.setAll(Byte.valueOf((byte) 0));
            this.count = 0;
            if (this.cells != null) {
                this.resetFrom(0);
            }
        }

        /**
         * Grows to at least required cells: at least 4 the first time and otherwise at least
         * double. Only the first count cells carry over and every slot from count on is reset.
         * Example: length 4, count 4 and required 5 give 8 slots with slots 4 to 7 reset.
         */
        void ensureCells(int required) {
            if (this.cells == null) {
                this.cells = (TableCell[]) ArrayHelper.newArray(TableCell.class, Math.max(required, 4));
                this.resetFrom(0);
            } else if (this.cells.length < required) {
                TableCell[] newCells = (TableCell[]) ArrayHelper.newArray(TableCell.class,
                        Math.max(required, this.cells.length * 2));

                if (this.count != 0) {
                    ArrayHelper.copy(this.cells, 0, newCells, 0, this.count);
                }

                this.cells = newCells;
                this.resetFrom(this.count);
            }
        }

        // splits the cell at index at the given right boundary
        void insertCell(int index, short positionX) {
            // Example: left 0 and two cells with edges 1000 and 3000; insertCell(1, 2000) shifts
            // the second cell to index 2, gives index 1 the edge 2000 and width 2000 - 1000 =
            // 1000, and gives the shifted cell width 3000 - 2000 = 1000.
            this.ensureCells(this.count + 1);
            TableCell[] source = this.cells;
            TableCell[] target = this.cells;
            int next = index + 1;
            ArrayHelper.copy(source, index, target, next, this.count - index);
            ++this.count;
            this.cells[index].width = positionX;
            // The old width is needed for the proportional scaling below and is overwritten on the
            // next line.
            short left = this.cells[index].left;
            this.cells[index].left = (short) (this.cells[index].width
                    - (index == 0 ? this.left : this.cells[index - 1].width));
            this.cells[next].left = (short) (this.cells[next].width - positionX);

            if (this.cells[index].right != 0) {
                // Example: right 400 over an old width of 2000 becomes 400 * 1000 / 2000 = 200 for
                // each half.
                this.cells[index].right = (short) (this.cells[index].right * this.cells[index].left / left);
                this.cells[next].right = (short) (this.cells[next].right * this.cells[next].left / left);
            }
        }

        /**
         * Frames and slot nodes are copied, but the cells array is shared with the source.
         */
        public void copyTo(TableRow other) {
            other.first = this.first;
            other.flag = this.flag;
            other.left = this.left;
            other.width = this.width;
            other.height = this.height;
            other.color = this.color;
            this.topFrame.copyTo(other.topFrame);
            this.midFrame.copyTo(other.midFrame);
            this.botFrame.copyTo(other.botFrame);
            other.count = this.count;
            other.cells = this.cells;
            other.extra = this.extra;
            this.topSlots.copyTo(other.topSlots);
            this.midSlots.copyTo(other.midSlots);
            this.botSlots.copyTo(other.botSlots);
        }

        public TableRow copy() {
            TableRow result = new TableRow();
            this.copyTo(result);
            return result;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectUtils.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectUtils.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof TableRow)) {
                return false;
            }
            return this.isEqualTo((TableRow) obj);
        }
    }

    /**
     * Settings for one cell gathered before opcode 227 commits its edge. width is the edge, bold
     * asks to merge with the previous cell and italic with the cell above. style and height feed
     * TableCell.right and color is the background. The slot sets hold border values for targets 10
     * to 13.
     */
    static class BorderState extends Struct {
        boolean bold;
        boolean italic;
        short width;
        short height;
        byte style;
        int color;
        short flags;
        CharSlots topSlots = new CharSlots();
        CharSlots midSlots = new CharSlots();
        CharSlots botSlots = new CharSlots();
        CharSlots extraSlots = new CharSlots();

        public BorderState() {
        }

        private boolean isEqualTo(BorderState other) {
            return other.bold == this.bold && other.italic == this.italic && other.width == this.width
                    && other.height == this.height && other.style == this.style && other.color == this.color
                    && ObjectUtils.areEqual(other.topSlots, this.topSlots)
                    && ObjectUtils.areEqual(other.midSlots, this.midSlots)
                    && ObjectUtils.areEqual(other.botSlots, this.botSlots)
                    && ObjectUtils.areEqual(other.extraSlots, this.extraSlots) && other.flags == this.flags;
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object other) {
            this.copyTo((BorderState) other);
        }

        /**
         * flags 255 and the -1 slot values serve as the unset state for this run.
         */
        void reset() {
            this.color = 16777215;
            this.height = 0;
            this.style = 0;
            this.width = 0;
            this.flags = 255;
            this.bold = false;
            this.italic = false;
            this.extraSlots.setAll(Short.valueOf((short) -1));
            this.topSlots.setAll(Byte.valueOf((byte) -1));
            this.midSlots.setAll(Integer.valueOf(-1));
            this.botSlots.setAll(Byte.valueOf((byte) 0));
        }

        /**
         * Targets 10 to 13 select one of the four byte slots in botSlots; other codes are ignored.
         */
        void setSlotByte(byte type, byte value) {
            switch (type) {
                case 10:
                    this.botSlots.first = value;
                    return;
                case 11:
                    this.botSlots.second = value;
                    return;
                case 12:
                    this.botSlots.third = value;
                    return;
                case 13:
                    this.botSlots.fourth = value;
                    return;
                default:
                    return;
            }
        }

        /**
         * Targets 10 to 13 select one of the four int slots in midSlots; other codes are ignored.
         */
        void setSlotInt(byte type, int value) {
            switch (type) {
                case 10:
                    this.midSlots.first = value;
                    return;
                case 11:
                    this.midSlots.second = value;
                    return;
                case 12:
                    this.midSlots.third = value;
                    return;
                case 13:
                    this.midSlots.fourth = value;
                    return;
                default:
                    return;
            }
        }

        public void copyTo(BorderState other) {
            other.bold = this.bold;
            other.italic = this.italic;
            other.width = this.width;
            other.height = this.height;
            other.style = this.style;
            other.color = this.color;
            this.topSlots.copyTo(other.topSlots);
            this.midSlots.copyTo(other.midSlots);
            this.botSlots.copyTo(other.botSlots);
            this.extraSlots.copyTo(other.extraSlots);
            other.flags = this.flags;
        }

        public BorderState copy() {
            BorderState result = new BorderState();
            this.copyTo(result);
            return result;
        }

        /**
         * Counterpart of setSlotByte writing topSlots, used by applyTargetByte.
         */
        void setSlotByteB(byte type, byte value) {
            switch (type) {
                case 10:
                    this.topSlots.first = value;
                    return;
                case 11:
                    this.topSlots.second = value;
                    return;
                case 12:
                    this.topSlots.third = value;
                    return;
                case 13:
                    this.topSlots.fourth = value;
                    return;
                default:
                    return;
            }
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectUtils.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectUtils.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof BorderState)) {
                return false;
            }
            return this.isEqualTo((BorderState) obj);
        }
    }

    /**
     * One table row definition collected from control words before its cells are laid out.
     * runs[0..runCount) are committed cells and runs[runCount] is the one being filled. baseline
     * and endPos are the row's left and current right edge. Instances are pooled: pushGroupState
     * links released ones through parent into freeGroup.
     */
    static class GroupState {
        short runCount;
        BorderState[] runs;
        boolean hidden;
        short indent;
        boolean pendingFlag;
        boolean flagK;
        short baseline;
        GroupState parent;
        short endPos;
        boolean inPicture;
        short pictureSize;
        byte shapeType;
        int color = 16777215;
        PropertySlots primaryProps = new PropertySlots();
        PropertySlots secondaryProps = new PropertySlots();
        PropertySlots tertiaryProps = new PropertySlots();
        CharSlots charProps = new CharSlots();

        private void clearRunsFrom(int start) {
            for (; start < this.runs.length; start++) {
                this.runs[start].reset();
            }
        }

        /**
         * Targets 4 to 9 select one of the six slots of secondaryProps; closeGroup copies it to
         * the row's botFrame.
         */
        void setBorderByte(byte type, byte value) {
            switch (type) {
                case 4:
                    this.secondaryProps.primary = value;
                    return;
                case 5:
                    this.secondaryProps.secondary = value;
                    return;
                case 6:
                    this.secondaryProps.tertiary = value;
                    return;
                case 7:
                    this.secondaryProps.quaternary = value;
                    return;
                case 8:
                    this.secondaryProps.quinary = value;
                    return;
                case 9:
                    this.secondaryProps.senary = value;
                    return;
                default:
                    return;
            }
        }

        /**
         * Targets 4 to 9 select one of the six slots of primaryProps; closeGroup copies it to the
         * row's midFrame.
         */
        void setBorderInt(byte type, int value) {
            switch (type) {
                case 4:
                    this.primaryProps.primary = value;
                    return;
                case 5:
                    this.primaryProps.secondary = value;
                    return;
                case 6:
                    this.primaryProps.tertiary = value;
                    return;
                case 7:
                    this.primaryProps.quaternary = value;
                    return;
                case 8:
                    this.primaryProps.quinary = value;
                    return;
                case 9:
                    this.primaryProps.senary = value;
                    return;
                default:
                    return;
            }
        }

        // makes room for the next run; at most 64 runs are kept
        boolean addRun() {
            // It does not advance runCount: callers write into runs[runCount], and only opcode 227
            // commits the run. Capacity goes 4, 8, 16, 32, 64; once 64 runs are committed it
            // returns false and callers drop the value.
            if (this.runs == null) {
                this.runs = (BorderState[]) ArrayHelper.newArray(BorderState.class, 4);
                this.clearRunsFrom(0);
            } else if (this.runCount == this.runs.length) {
                if (this.runCount >= 64) {
                    return false;
                }

                BorderState[] newRuns = (BorderState[]) ArrayHelper.newArray(BorderState.class, this.runs.length * 2);
                ArrayHelper.copy(this.runs, 0, newRuns, 0, this.runCount);
                this.runs = newRuns;
                this.clearRunsFrom(this.runCount);
            }

            return true;
        }

        /**
         * Makes a pooled instance look new: no runs, no edges, no flags and color 16777215.
         */
        void reset() {
            this.runCount = 0;
            if (this.runs != null) {
                this.clearRunsFrom(0);
            }

            this.inPicture = false;
            this.hidden = false;
            this.flagK = false;
            this.baseline = 0;
            this.endPos = 0;
            this.pictureSize = 0;
            this.shapeType = 0;
            this.indent = 0;
            this.pendingFlag = false;
            this.color = 16777215;
            this.charProps.setAll(Short.valueOf((short) 0));
            this.tertiaryProps.setAll(Byte.valueOf((byte) 0));
            this.primaryProps.setAll(Integer.valueOf(0));
            this.secondaryProps.setAll(Byte.valueOf((byte) 0));
        }

        /**
         * Targets 4 to 9 select one of the six slots of tertiaryProps; closeGroup copies it to the
         * row's topFrame.
         */
        void setRunByte(byte type, byte value) {
            switch (type) {
                case 4:
                    this.tertiaryProps.primary = value;
                    return;
                case 5:
                    this.tertiaryProps.secondary = value;
                    return;
                case 6:
                    this.tertiaryProps.tertiary = value;
                    return;
                case 7:
                    this.tertiaryProps.quaternary = value;
                    return;
                case 8:
                    this.tertiaryProps.quinary = value;
                    return;
                case 9:
                    this.tertiaryProps.senary = value;
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Four untyped slots; the boxed type depends on the caller.
     */
    static class CharSlots extends Struct {
        Object first;
        Object second;
        Object third;
        Object fourth;

        public CharSlots() {
        }

        private boolean isEqualTo(CharSlots other) {
            return ObjectUtils.areEqual(other.first, this.first) && ObjectUtils.areEqual(other.second, this.second)
                    && ObjectUtils.areEqual(other.third, this.third) && ObjectUtils.areEqual(other.fourth, this.fourth);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object other) {
            this.copyTo((CharSlots) other);
        }

        public CharSlots copy() {
            CharSlots result = new CharSlots();
            this.copyTo(result);
            return result;
        }

        public void copyTo(CharSlots other) {
            other.first = this.first;
            other.second = this.second;
            other.third = this.third;
            other.fourth = this.fourth;
        }

        void setAll(Object value) {
            this.fourth = value;
            this.second = value;
            this.third = value;
            this.first = value;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectUtils.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectUtils.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof CharSlots)) {
                return false;
            }
            return this.isEqualTo((CharSlots) obj);
        }
    }

    /**
     * Font slot and size written on the open paragraph; runs write font and size only when they
     * differ from these.
     */
    private short savedFontIndex;
    private short savedFontSize;
    /**
     * Number of open nested tables, which is also the number of used groupStack entries.
     */
    private int groupDepth;
    /**
     * Document default font slot, or -1, captured by the first writePendingFormat.
     */
    private short defaultFontIndex;
    /**
     * Document default size captured by the first writePendingFormat; writeFormatting and
     * writePendingFormat compare paragraph sizes against it.
     */
    private short baseFontSize;
    /**
     * Set by finish; pump stops reading once it is set.
     */
    private boolean finished;
    /**
     * Head of the free list of row definitions, linked through GroupState.parent.
     */
    private GroupState freeGroup;
    /**
     * True right after a group opens until its first control word decides its destination.
     */
    private boolean pendingNewline;
    /**
     * Set when token code 1 comes before a group's first control word; an unrecognized destination
     * then causes the group to be skipped.
     */
    private boolean skipContent;
    /**
     * Set while a picture built from a field instruction is open. Field result text and the
     * opcodes that test it are ignored until the field group ends.
     */
    private boolean inTableCell;
    /**
     * Row definition for the outermost table. Destination 19 uses pendingGroupA instead, and
     * closeGroup consumes it at deeper nesting.
     */
    private GroupState pendingGroupB;
    private GroupState pendingGroupA;
    /**
     * Row definition that cell and border opcodes write into; null until the first opcode 199.
     */
    private GroupState currentGroup;
    /**
     * Picture width and height gathered in destination 27 and written when that group closes.
     */
    private int picWidth;
    private int picHeight;
    /**
     * Table nesting requested by opcodes 100, 190 and 183; syncState opens or closes tables until
     * groupDepth matches it.
     */
    private int targetDepth;
    /**
     * One TableRow per open nested table, indexed by groupDepth - 1.
     */
    private TableRow[] groupStack;
    /**
     * List definition and level that list-table opcodes write into.
     */
    protected short currentListSlot;
    protected short currentListLevel;
    /**
     * Border target selected by opcodes such as 7 or 22; setTargetByte, applyTargetByte and
     * setTargetInt route values by it.
     */
    private byte currentTarget;
    /**
     * RGB value of the color table entry being assembled, one byte per opcode.
     */
    private int pendingBits;
    private int colorCount;
    /**
     * Background and text color written on the open paragraph; runs write colors only when they
     * differ.
     */
    private int lastTextColor;
    private int lastCellColor;
    /**
     * True when paragraph formatting must be written before the next output. writePendingFormat
     * clears it, and block ends and skipDestination set it again.
     */
    private boolean pendingFlush = true;
    /**
     * List settings of the open list element; indent -1 means none is open.
     */
    private ParaFormat pendingState = new ParaFormat();
    /**
     * Picture scale percentages; flushFormat resets both to 100 when a picture group closes.
     */
    private int heightScale = 100;
    private int widthScale = 100;
    /**
     * Collects text of non-output destinations such as font names and field instructions until
     * flushFormat consumes it.
     */
    private TokenBuffer textBuffer = new TokenBuffer();
    private TokenBuffer altTextBuffer = new TokenBuffer();
    private FormatState formatState = new FormatState();
    /**
     * When true, events of kind 671088640 are written with writeChar instead of writeBreak.
     */
    private boolean keepImages;
    private BiffStreamReader tokens;
    private Filter listener;
    private StackWalker input;
    /**
     * Fixed at 64 entries; colors past that are dropped.
     */
    private int[] colorTable;
    /**
     * Font slots indexed by the value tokens.findCellIndex returns; opcode 112 grows the array.
     */
    private TextRecord[] fonts;
    protected ListLevel[] listLevels;
    /**
     * Maps each list override slot to the index of the list it refers to; slot 0 maps to built-in
     * list 0.
     */
    protected short[] listIds;
    private short fontCount;
    /**
     * Count of list definitions; the constructor's two built-in lists make it start at 2.
     */
    protected short listCount;
    /**
     * Count of list override slots; it starts at 1 for the built-in slot 0.
     */
    protected short styleCount;
    /**
     * True until the first paragraph, picture or other element is written; writePendingFormat uses
     * it to capture document defaults once.
     */
    private boolean atStart;

    /**
     * Sets up default tables and formatting before any input is read: font slot 0, two built-in
     * lists, override slot 0 and default paragraph values. The order matters because super.reset
     * clears the target's font table.
     */
    RtfHtmlConverter(BiffStreamReader dataSource, StackWalker inputReader, Filter parser, boolean useImages) {
        this.keepImages = useImages;
        this.tokens = dataSource;
        this.listener = parser;
        this.input = inputReader;
        this.input.loadPage(super.target(), 2, null);
        this.formatState = new FormatState();
        this.formatState.initDefaults();
        // Fixed-size color table; processTokens stops committing colors once it is full.
        this.colorTable = new int[64];
        // Font slots start at 32 and grow; list tables are fixed at 128 entries.
        this.fonts = (TextRecord[]) ArrayHelper.newArray(TextRecord.class, 32);
        this.listLevels = (ListLevel[]) ArrayHelper.newArray(ListLevel.class, 128);
        this.listIds = new short[128];
        // Slot 0 gets a name before emitFontEntry, so the default font's entry is built from that
        // name.
        this.fonts[0] = new TextRecord("Times New Roman");
        ++this.fontCount;
        this.emitFontEntry((short) 0);
        // Built-in list 0: nine levels cycling through kinds 2, 3 and 5, each starting at 1.
        // Override slot 0 points here, and opcode 218 falls back to slot 0 for out-of-range
        // numbers.
        this.listLevels[0].levels = (LevelEntry[]) ArrayHelper.newArray(LevelEntry.class, 9);
        this.listLevels[0].levels[0].kind = 2;
        this.listLevels[0].levels[0].value = 1;
        this.listLevels[0].levels[1].kind = 3;
        this.listLevels[0].levels[1].value = 1;
        this.listLevels[0].levels[2].kind = 5;
        this.listLevels[0].levels[2].value = 1;
        this.listLevels[0].levels[3].kind = 2;
        this.listLevels[0].levels[3].value = 1;
        this.listLevels[0].levels[4].kind = 3;
        this.listLevels[0].levels[4].value = 1;
        this.listLevels[0].levels[5].kind = 5;
        this.listLevels[0].levels[5].value = 1;
        this.listLevels[0].levels[6].kind = 2;
        this.listLevels[0].levels[6].value = 1;
        this.listLevels[0].levels[7].kind = 3;
        this.listLevels[0].levels[7].value = 1;
        this.listLevels[0].levels[8].kind = 5;
        this.listLevels[0].levels[8].value = 1;
        // flag is the level count; opcode 204 bounds levels by it and processNodes stops adding
        // levels once it reaches 9.
        this.listLevels[0].flag = 9;
        ++this.listCount;
        // Built-in list 1: all nine levels of kind 1; opcode 50 selects it.
        this.listLevels[1].levels = (LevelEntry[]) ArrayHelper.newArray(LevelEntry.class, 9);
        this.listLevels[1].levels[0].kind = 1;
        this.listLevels[1].levels[0].value = 1;
        this.listLevels[1].levels[1].kind = 1;
        this.listLevels[1].levels[1].value = 1;
        this.listLevels[1].levels[2].kind = 1;
        this.listLevels[1].levels[2].value = 1;
        this.listLevels[1].levels[3].kind = 1;
        this.listLevels[1].levels[3].value = 1;
        this.listLevels[1].levels[4].kind = 1;
        this.listLevels[1].levels[4].value = 1;
        this.listLevels[1].levels[5].kind = 1;
        this.listLevels[1].levels[5].value = 1;
        this.listLevels[1].levels[6].kind = 1;
        this.listLevels[1].levels[6].value = 1;
        this.listLevels[1].levels[7].kind = 1;
        this.listLevels[1].levels[7].value = 1;
        this.listLevels[1].levels[8].kind = 1;
        this.listLevels[1].levels[8].value = 1;
        this.listLevels[1].flag = 9;
        ++this.listCount;
        // Override slot 0 refers to list 0, which is why styleCount starts at 1.
        this.listIds[0] = 0;
        ++this.styleCount;
        this.formatState.resetParaFrame();
        super.reset();
        // The base's reset empties the document's font table, so font 0's entry is made again.
        this.emitFontEntry((short) 0);
        // The root formatter gets font 0's entry and the current size as document defaults.
        super.formatter().setProperty((byte) 0, 22, this.fonts[this.formatState.getFontIndex()].state.copy());
        super.formatter().setProperty((byte) 0, 21, new Attributes(LengthUnit.DEFAULT, this.formatState.getFontSize()));
        // No list element is open yet.
        this.pendingState.indent = -1;
        this.atStart = true;

        if (this.listener != null) {
            this.listener.clear();
        }
    }

    /**
     * State 2. Inside a skipped destination only depth is counted, so no frames are pushed and
     * exitGroup's bare decrement stays balanced. Otherwise the frames are shared with the new
     * group, and the next control word is flagged as the one that names its destination.
     */
    private void enterGroup() {
        if (this.formatState.savedDepth != 0) {
            ++this.formatState.depth;
        } else {
            this.formatState.pushDepth();
            this.pendingNewline = true;
            this.skipContent = false;
        }
    }

    /**
     * State 3. Example: markBase at depth 3 sets savedDepth 3, and an inner group raises depth to
     * 4. Its end just lowers depth to 3. The marked group's own end then clears savedDepth and
     * reaches flushFormat, which pops the frames pushed when that group opened.
     */
    private void exitGroup() {
        if (this.formatState.savedDepth != 0) {
            if (this.formatState.depth != this.formatState.savedDepth) {
                this.formatState.depth--;
                return;
            }

            this.formatState.savedDepth = 0;
        }

        // Clears the first-word flag in case the group ended before any control word.
        this.pendingNewline = false;
        // flushFormat ends the destination and pops the frames; at depth 0 there are none to pop.
        if (this.formatState.depth > 0) {
            this.flushFormat();
        }
    }

    private void finish() {
        // Closes every open element down to the root (kind 1) before the document ends.
        while (super.current().kind() != 1) {
            super.closeElement();
        }

        if (this.listener != null && this.listener.hasFooter()) {
            while (super.current().kind() != 1) {
                super.closeElement();
            }
        }

        // Hands the finished tree to the base; finished lets isComplete report true once the base
        // is no longer busy.
        super.start();
        this.finished = true;
    }

    /**
     * Routes a byte value by currentTarget: 0 to 3 go to the block frame's border colors, 4 to 9
     * to the row definition and 10 to 13 to the pending cell run. With no row definition, or a
     * full run array, the value is dropped.
     */
    private void setTargetByte(byte value) {
        switch (this.currentTarget) {
            case 0:
            case 1:
            case 2:
            case 3:
                this.formatState.setLevelSubfield(this.currentTarget, value);
                return;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                if (this.currentGroup == null) {
                    break;
                }
                this.currentGroup.setBorderByte(this.currentTarget, value);
                return;
            case 10:
            case 11:
            case 12:
            case 13:
                if (this.currentGroup != null && this.currentGroup.addRun()) {
                    this.currentGroup.runs[this.currentGroup.runCount].setSlotByte(this.currentTarget, value);
                }
                break;
            default:
                return;
        }
    }

    /**
     * State 4 nodes are read and discarded.
     */
    private void ignoreNode(ParseNode node) {
    }

    /**
     * Applies one control word. The token arrives in a one-element array and processNodes copies
     * it back afterwards. Most cases act only in certain destinations (getStyleIndex), range-check
     * the parameter, and write into FormatState, the current row definition or the list tables;
     * unlisted codes do nothing.
     */
    private void processInstruction(ElementCursor[] current) {
        short code = current[0].getCode();
        switch (code) {
            case 288:
            case 11:
            case 14:
            case 23:
            case 45:
            case 51:
            case 63:
            case 79:
            case 88:
            case 89:
            case 96:
            case 121:
            case 131:
            case 155:
            case 170:
            case 208:
            case 215:
            case 238:
            case 242:
            case 246:
            case 250:
            case 253:
            case 255:
            case 260:
            case 275:
            case 320:
            case 327:
            case 329:
                // The byte comes from the opcode table entry for this code, not from the
                // parameter, and goes to the border target chosen earlier.
                this.setTargetByte((byte) OpcodeTable.entries[current[0].getCode()].cellType);
                return;
            case 4:
            case 5:
            case 19:
            case 60:
            case 62:
            case 75:
            case 149:
            case 154:
            case 158:
            case 177:
            case 189:
            case 224:
            case 277:
            case 278:
            case 293:
            case 298:
            case 309:
            case 312:
            case 325:
                // Each of these codes sets superscript when its parameter is nonzero and clears it
                // otherwise.
                this.formatState.setSuperscript(current[0].getValue() != 0);
                return;
            case 6:
                // Picture width, only inside a picture (destination 27), scaled by widthScale
                // percent: 2000 at scale 50 gives 1000, and scale 100 keeps the value as is.
                if (this.formatState.getStyleIndex() == 27) {
                    this.picWidth = current[0].getValue();
                    this.picWidth = this.widthScale != 100
                            ? current[0].getValue() * this.widthScale / 100
                            : current[0].getValue();
                }
                return;
            case 7:
            case 10:
            case 12:
            case 16:
            case 22:
            case 25:
            case 180:
            case 185:
            case 187:
            case 193:
            case 194:
            case 195:
            case 214:
            case 217:
                // Selects the border slot set that later value opcodes write into; see
                // setTargetByte.
                this.currentTarget = (byte) OpcodeTable.entries[current[0].getCode()].cellType;
                return;
            case 8:
            case 9:
            case 15:
            case 18:
            case 20:
            case 24:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 37:
            case 38:
            case 39:
            case 42:
            case 44:
            case 46:
            case 48:
            case 49:
            case 52:
            case 53:
            case 55:
            case 56:
            case 58:
            case 59:
            case 61:
            case 64:
            case 66:
            case 68:
            case 69:
            case 70:
            case 71:
            case 73:
            case 74:
            case 78:
            case 80:
            case 82:
            case 83:
            case 84:
            case 86:
            case 91:
            case 92:
            case 93:
            case 94:
            case 95:
            case 103:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 113:
            case 114:
            case 116:
            case 122:
            case 123:
            case 124:
            case 126:
            case 127:
            case 128:
            case 129:
            case 132:
            case 133:
            case 134:
            case 136:
            case 144:
            case 145:
            case 146:
            case 148:
            case 151:
            case 152:
            case 157:
            case 161:
            case 163:
            case 164:
            case 165:
            case 167:
            case 168:
            case 174:
            case 176:
            case 181:
            case 182:
            case 184:
            case 186:
            case 188:
            case 191:
            case 192:
            case 196:
            case 200:
            case 201:
            case 202:
            case 203:
            case 206:
            case 207:
            case 209:
            case 211:
            case 213:
            case 216:
            case 221:
            case 222:
            case 223:
            case 225:
            case 226:
            case 229:
            case 230:
            case 231:
            case 232:
            case 233:
            case 234:
            case 235:
            case 237:
            case 239:
            case 240:
            case 241:
            case 243:
            case 244:
            case 245:
            case 248:
            case 251:
            case 252:
            case 254:
            case 256:
            case 257:
            case 259:
            case 262:
            case 274:
            case 276:
            case 294:
            case 296:
            case 297:
            case 301:
            case 310:
            case 311:
            case 313:
            case 314:
            case 315:
            case 316:
            case 318:
            case 323:
            case 324:
            case 326:
            case 328:
                // Recognized but without effect here; several of these also appear in
                // processNodes, where they choose or skip a group's destination before reaching
                // this switch.
                return;
            case 13:
            case 220:
                if (current[0].getValue() >= 0 && current[0].getValue() < 32767) {
                    GroupState group = this.currentGroup;
                }
                return;
            case 17:
                this.formatState.setVisible(current[0].getValue() != 0);
                return;
            case 21:
            case 36:
            case 76:
            case 247:
            case 273:
                // Level kind taken from the opcode table while reading list text (destination 17).
                if (this.formatState.getStyleIndex() == 17) {
                    this.formatState.setAlignment((byte) OpcodeTable.entries[current[0].getCode()].cellType);
                }
                return;
            case 40:
                // beginBlock(false) finishes the current table row; with no table open it acts
                // like skipDestination.
                this.beginBlock(false);
                return;
            case 41:
            case 90:
                if (this.currentGroup != null) {
                    // closeGroup copies this to the row's flag when the row is the table's first.
                    this.currentGroup.inPicture = true;
                }
                return;
            case 43:
                if (this.formatState.getStyleIndex() == 8 && current[0].getValue() > 0) {
                    // Start number of the list level being defined (destination 8); values of 0 or
                    // less keep the default of 1.
                    this.listLevels[this.currentListSlot].levels[this.currentListLevel].value =
                            (short) current[0].getValue();
                }
                return;
            case 47:
                // Line break, written only in body text or in a field result outside a field
                // picture.
                if (this.formatState.getStyleIndex() == 0
                        || this.formatState.getStyleIndex() == 15 && !this.inTableCell) {
                    this.flushText();
                }
                return;
            case 50:
                // In list text, switches the paragraph to built-in list 1, level 0, kind 1.
                if (this.formatState.getStyleIndex() == 17) {
                    this.formatState.setRowIndex((short) 1);
                    this.formatState.setLevel((byte) 0);
                    this.formatState.setAlignment((byte) 1);
                }
                return;
            case 54:
                // beginBlock(true) works only when more than one table is open and ends the nested
                // row without ensureDepth.
                this.beginBlock(true);
                return;
            case 57:
                // Index 0 stores 16777215, the no-color value; indexes not yet loaded are ignored.
                if (current[0].getValue() >= 0 && current[0].getValue() < this.colorCount) {
                    if (current[0].getValue() == 0) {
                        this.formatState.setLineSpacing(16777215);
                        return;
                    }
                    this.formatState.setLineSpacing(this.colorTable[current[0].getValue()]);
                }
                return;
            case 65:
                // Row left edge, accepted only before any cell edge is committed. It also becomes
                // endPos, so the first cell's width is measured from it.
                if (current[0].getValue() >= -32768 && current[0].getValue() < 32767 && this.currentGroup != null
                        && this.currentGroup.runCount == 0) {
                    this.currentGroup.baseline = this.currentGroup.endPos = (short) current[0].getValue();
                }
                return;
            case 67:
                // Drops the group's content when in body text or a field result outside a field
                // picture.
                if (this.formatState.getStyleIndex() == 0
                        || this.formatState.getStyleIndex() == 15 && !this.inTableCell) {
                    this.skipDestination();
                }
                return;
            case 72:
                // Marks the row as the last of its table: closeGroup(false) then also closes the
                // table through popGroup.
                if (this.currentGroup != null) {
                    this.currentGroup.flagK = true;
                }
                return;
            case 77:
                // Marks the pending cell to merge with the cell above it in closeGroup.
                if (this.currentGroup != null && this.currentGroup.addRun()) {
                    this.currentGroup.runs[this.currentGroup.runCount].italic = true;
                }
                return;
            case 81:
            case 284:
                // Index 0 copies the value from getLineSpacing rather than a table entry.
                if (current[0].getValue() >= 0 && current[0].getValue() < this.colorCount) {
                    if (current[0].getValue() != 0) {
                        this.formatState.setBackground(this.colorTable[current[0].getValue()]);
                    } else {
                        this.formatState.setBackground(this.formatState.getLineSpacing());
                    }
                }
                return;
            case 85:
                // Start value written into the current list level while in list text with a list
                // chosen.
                if (this.formatState.getStyleIndex() == 17 && this.formatState.getRowIndex() != -1) {
                    this.listLevels[this.formatState.getRowIndex()].levels[this.formatState.getLevel() & 0xff].value =
                            (short) current[0].getValue();
                }
                return;
            case 87:
            case 147:
            case 308:
                // color table entry: one byte of the pending RGB value
                if (this.formatState.getStyleIndex() == 4) {
                    // Example: if the table entry's cellType is 1, the shift is 8, so parameter
                    // 0x34 replaces bits 8 to 15 and keeps the other bytes; the next ';' in color
                    // table text commits the result.
                    this.pendingBits &= ~(255 << OpcodeTable.entries[current[0].getCode()].cellType * 8);
                    int bits = this.pendingBits;
                    this.pendingBits = (current[0].getValue() & 0xff)
                            << OpcodeTable.entries[current[0].getCode()].cellType * 8 | bits;
                }
                return;
            case 97:
            case 99:
                if (current[0].getValue() >= 0 && current[0].getValue() < this.colorCount
                        && this.currentGroup != null && this.currentGroup.addRun()) {
                    this.currentGroup.runs[this.currentGroup.runCount].flags =
                            (short) (byte) OpcodeTable.entries[current[0].getCode()].cellType;
                }
                return;
            case 98:
            case 197:
                this.formatState.setOutlined(current[0].getValue() != 0);
                return;
            case 100:
                // Nesting depth for the following paragraphs, 0 to 9.
                if (current[0].getValue() >= 0 && current[0].getValue() < 10) {
                    this.targetDepth = current[0].getValue();
                }
                return;
            case 101:
                // Parameter 1 to 9 picks level 0 to 8, only while no list is chosen for the list
                // text.
                if (this.formatState.getStyleIndex() == 17 && 1 <= current[0].getValue()
                        && current[0].getValue() <= 9 && this.formatState.getRowIndex() == -1) {
                    this.formatState.setRowIndex((short) 0);
                    this.formatState.setLevel((byte) (current[0].getValue() - 1));
                }
                return;
            case 102:
                // Run styles 0 to 3; style 2 makes closeGroup copy the run height into the
                // column's right value.
                if (current[0].getValue() >= 0 && current[0].getValue() <= 3 && this.currentGroup != null
                        && this.currentGroup.addRun()) {
                    this.currentGroup.runs[this.currentGroup.runCount].style = (byte) current[0].getValue();
                }
                return;
            case 104:
                // endBlock(true) ends the current cell inside a nested table.
                this.endBlock(true);
                return;
            case 110:
            case 111:
            case 115:
            case 119:
            case 139:
            case 140:
                this.formatState.setJustify((byte) OpcodeTable.entries[current[0].getCode()].cellType);
                return;
            case 112:
                // Font number, handled only in the font table and its two subgroup destinations.
                if (this.formatState.getStyleIndex() == 1 || this.formatState.getStyleIndex() == 3
                        || this.formatState.getStyleIndex() == 2) {
                    // Closes the previous font first: its buffered name is stored and the index
                    // set to -1, so flushFormat does not store the name again.
                    if (this.formatState.getFontIndex() >= 0 && this.formatState.getFontIndex() < this.fontCount) {
                        this.fonts[this.formatState.getFontIndex()].text = CodePages.toText(this.textBuffer.copy());
                        this.textBuffer.clear();
                        this.formatState.setFontIndex((short) -1);
                    }

                    // Maps the font number to a slot through the token reader; a negative result
                    // leaves the font unset.
                    short fontIndex = this.tokens.findCellIndex((short) current[0].getValue());
                    if (fontIndex >= 0) {
                        this.formatState.setFontIndex(fontIndex);
                        if (fontIndex >= this.fontCount) {
                            // Example: 32 slots and a request for slot 40 grow the array to
                            // max(64, 41) = 64 slots.
                            if (fontIndex >= this.fonts.length) {
                                TextRecord[] grown = (TextRecord[]) ArrayHelper.newArray(TextRecord.class,
                                        Math.max(this.fonts.length * 2, fontIndex + 1));
                                ArrayHelper.copy(this.fonts, 0, grown, 0, this.fontCount);
                                this.fonts = grown;
                            }

                            this.fontCount = (short) (fontIndex + 1);
                        }

                        // When the slot's state reports isReference, that entry is released from
                        // the target and the state cleared to Attributes.EMPTY, so a later use
                        // builds it again.
                        if (this.fonts[fontIndex].state.isReference()) {
                            super.target().releaseProperty(this.fonts[fontIndex].state.copy());
                            Attributes.EMPTY.copyTo(this.fonts[fontIndex].state);
                        }
                    }
                }
                return;
            case 117:
                // Values 0 to 32766 only, stored in the row definition's character slots; the same
                // range applies to 120, 130 and 143.
                if (current[0].getValue() >= 0 && current[0].getValue() < 32767 && this.currentGroup != null) {
                    this.currentGroup.charProps.third = (short) current[0].getValue();
                }
                return;
            case 118:
                // endBlock(false) ends the current cell, or writes a line break when no table is
                // open.
                this.endBlock(false);
                return;
            case 120:
                if (current[0].getValue() >= 0 && current[0].getValue() < 32767 && this.currentGroup != null) {
                    this.currentGroup.charProps.second = (short) current[0].getValue();
                }
                return;
            case 125:
                if (this.formatState.getStyleIndex() == 0
                        || this.formatState.getStyleIndex() == 15 && !this.inTableCell) {
                    // Special character output, preceded by any pending paragraph formatting.
                    this.emitWithFlush(1);
                }
                return;
            case 130:
                if (current[0].getValue() >= 0 && current[0].getValue() < 32767 && this.currentGroup != null) {
                    this.currentGroup.charProps.first = (short) current[0].getValue();
                }
                return;
            case 135:
                this.formatState.setSkipped(current[0].getValue() != 0);
                return;
            case 137:
                this.formatState.setAfter((short) current[0].getValue());
                return;
            case 138:
                this.formatState.setTabCount((short) current[0].getValue());
                return;
            case 141:
                this.formatState.setLineHeight((short) current[0].getValue());
                return;
            case 142:
                if (current[0].getValue() >= 0 && current[0].getValue() < this.colorCount
                        && this.currentGroup != null) {
                    this.currentGroup.color = this.colorTable[current[0].getValue()];
                }
                return;
            case 143:
                if (current[0].getValue() >= 0 && current[0].getValue() < 32767 && this.currentGroup != null) {
                    this.currentGroup.charProps.fourth = (short) current[0].getValue();
                }
                return;
            case 150:
                if (current[0].getValue() >= 0 && current[0].getValue() < 32767 && this.currentGroup != null) {
                    // Written by closeGroup as property 37 on the row element.
                    this.currentGroup.indent = (short) current[0].getValue();
                }
                return;
            case 153:
                if (this.formatState.getStyleIndex() == 27) {
                    // Picture height, scaled like the width: 1500 at scale 200 gives 3000.
                    this.picHeight = this.heightScale != 100
                            ? current[0].getValue() * this.heightScale / 100
                            : current[0].getValue();
                }
                return;
            case 156:
                if (this.pendingFlush) {
                    // The element must sit inside a paragraph, so pending formatting is written
                    // first.
                    this.writePendingFormat();
                }

                super.openElement((short) 20, true);
                super.formatter().setProperty((byte) 0, 49, "objattph://");
                this.atStart = false;
                return;
            case 159:
                // Marks the pending cell to merge into the previous cell of the same row.
                if (this.currentGroup != null && this.currentGroup.addRun()) {
                    this.currentGroup.runs[this.currentGroup.runCount].bold = true;
                }
                return;
            case 160:
                if (current[0].getValue() >= 0 && current[0].getValue() < 32767 && this.currentGroup != null
                        && this.currentGroup.addRun()) {
                    // Values 0 to 32766 go into the pending run's extra slots; 162, 171 and 178
                    // fill the other three.
                    this.currentGroup.runs[this.currentGroup.runCount].extraSlots.third =
                            (short) current[0].getValue();
                }
                return;
            case 162:
                if (current[0].getValue() >= 0 && current[0].getValue() < 32767 && this.currentGroup != null
                        && this.currentGroup.addRun()) {
                    this.currentGroup.runs[this.currentGroup.runCount].extraSlots.second =
                            (short) current[0].getValue();
                }
                return;
            case 166:
                if (current[0].getValue() >= 0 && current[0].getValue() < this.colorCount) {
                    // Color table entry sent to the selected border target as an int.
                    this.setTargetInt(this.colorTable[current[0].getValue()]);
                }
                return;
            case 169:
                // Resets run formatting inside the current group.
                this.formatState.resetParaFrame();
                return;
            case 171:
                if (current[0].getValue() >= 0 && current[0].getValue() < 32767 && this.currentGroup != null
                        && this.currentGroup.addRun()) {
                    this.currentGroup.runs[this.currentGroup.runCount].extraSlots.first =
                            (short) current[0].getValue();
                }
                return;
            case 172:
                // In a list definition (destination 7) the number becomes that list's id. In an
                // override (destination 10) the newest override slot is pointed at the list with
                // that id; example: if listLevels[2].id matches, listIds[styleCount - 1] becomes
                // 2. Unknown ids leave the slot at 0.
                if (this.formatState.getStyleIndex() != 7) {
                    if (this.formatState.getStyleIndex() == 10 && this.listCount != 1) {
                        for (int i = 1; i < this.listCount; i++) {
                            if (this.listLevels[i].id == current[0].getValue()) {
                                this.listIds[this.styleCount - 1] = (short) i;
                                return;
                            }
                        }
                    }
                    return;
                }
                this.listLevels[this.currentListSlot].id = current[0].getValue();
                return;
            case 173:
            case 330:
                if (current[0].getValue() >= 0 && current[0].getValue() < this.colorCount) {
                    // A table entry equal to 16777215 is replaced with 13619151 before being
                    // stored.
                    this.formatState.setColor(this.colorTable[current[0].getValue()]);
                    if (this.formatState.getColor() == 16777215) {
                        this.formatState.setColor(13619151);
                    }
                }
                return;
            case 175:
                // Sets the first-cell flag; there is no matching opcode here that clears it except
                // resetBitFrame.
                this.formatState.setFirstCell(true);
                return;
            case 178:
                if (current[0].getValue() >= 0 && current[0].getValue() < 32767 && this.currentGroup != null
                        && this.currentGroup.addRun()) {
                    this.currentGroup.runs[this.currentGroup.runCount].extraSlots.fourth =
                            (short) current[0].getValue();
                }
                return;
            case 179:
                this.formatState.setShadowed(current[0].getValue() != 0);
                return;
            case 183:
                // Resets block formatting and returns to table depth 0, so the next paragraph
                // leaves any open tables.
                this.formatState.resetBitFrame();
                this.targetDepth = 0;
                return;
            case 190:
                // Ensures depth at least 1 without lowering a deeper request.
                if (this.targetDepth == 0) {
                    this.targetDepth = 1;
                }
                return;
            case 198:
            case 258:
                if (this.currentGroup != null) {
                    // Only reserves the pending run slot; nothing is committed.
                    this.currentGroup.addRun();
                }
                return;
            case 199:
                // Starts a fresh row definition; see pushGroupState.
                this.pushGroupState();
                return;
            case 204:
                // The level must be below the list's level count (flag); the level kind comes from
                // the list definition.
                if (this.formatState.getRowIndex() >= 0 && current[0].getValue() >= 0
                        && current[0].getValue() < (this.listLevels[this.formatState.getRowIndex()].flag & 0xff)) {
                    this.formatState.setLevel((byte) current[0].getValue());
                    this.formatState.setAlignment(this.listLevels[this.formatState.getRowIndex()]
                            .levels[this.formatState.getLevel() & 0xff].kind);
                }
                return;
            case 205:
                this.formatState.setBefore((short) current[0].getValue());
                return;
            case 210:
                this.formatState.setSuperscript(false);
                return;
            case 212:
                if (current[0].getValue() >= 0 && current[0].getValue() < 32767 && this.currentGroup != null
                        && this.currentGroup.addRun()) {
                    this.currentGroup.runs[this.currentGroup.runCount].height = (short) current[0].getValue();
                }
                return;
            case 218:
                // Override number 1 or more chooses a list through listIds; numbers at or past
                // styleCount fall back to slot 0. Example: with styleCount 3, number 5 uses slot 0
                // and therefore list 0.
                if (this.formatState.getStyleIndex() != 10 && current[0].getValue() >= 1) {
                    short requested = (short) current[0].getValue();
                    short styleIndex = requested < 0 || requested >= this.styleCount ? (short) 0 : requested;
                    this.formatState.setRowIndex(this.listIds[styleIndex]);
                    this.formatState.setLevel((byte) 0);
                    this.formatState.setAlignment(this.listLevels[this.formatState.getRowIndex()]
                            .levels[this.formatState.getLevel() & 0xff].kind);
                }
                return;
            case 219:
                // Values 0 to 75 go to the selected border target as byte styles.
                if (current[0].getValue() >= 0 && current[0].getValue() <= 75) {
                    this.applyTargetByte((byte) current[0].getValue());
                }
                return;
            case 227:
                // Commits the pending run with its right edge and advances runCount. Edges never
                // decrease: with endPos 2000 a value of 1500 stores 2000 and leaves endPos
                // unchanged, while 2500 stores 2500 and moves endPos.
                if (current[0].getValue() >= 0 && current[0].getValue() < 32767 && this.currentGroup != null
                        && this.currentGroup.addRun()) {
                    if (current[0].getValue() < this.currentGroup.endPos) {
                        this.currentGroup.runs[this.currentGroup.runCount].width = this.currentGroup.endPos;
                        this.currentGroup.runCount = (short) (this.currentGroup.runCount + 1);
                        return;
                    }
                    this.currentGroup.endPos = this.currentGroup.runs[this.currentGroup.runCount].width =
                            (short) current[0].getValue();
                    this.currentGroup.runCount = (short) (this.currentGroup.runCount + 1);
                }
                return;
            case 228:
                // Ends list use inside list text: kind 0 and no list.
                if (this.formatState.getStyleIndex() == 17) {
                    this.formatState.setAlignment((byte) 0);
                    this.formatState.setRowIndex((short) -1);
                }
                return;
            case 236:
                if (current[0].getValue() >= 0 && current[0].getValue() < 32767 && this.currentGroup != null) {
                    this.currentGroup.pictureSize = (short) current[0].getValue();
                }
                return;
            case 249:
                if (this.formatState.getStyleIndex() == 8 && current[0].getValue() >= 0) {
                    current[0].getValue();
                }
                return;
            case 261:
                this.formatState.setSubscript(current[0].getValue() != 0);
                return;
            case 263:
                this.formatState.setSubscript(false);
                this.formatState.setHighlighted(false);
                return;
            case 283:
                this.formatState.setSpacing((short) current[0].getValue());
                return;
            case 292:
                if (this.currentGroup != null) {
                    this.currentGroup.hidden = true;
                }
                return;
            case 295:
                if (this.formatState.getStyleIndex() == 8 && current[0].getValue() >= 0
                        && current[0].getValue() <= 255) {
                    this.listLevels[this.currentListSlot].levels[this.currentListLevel].kind =
                            toByteCode(current[0].getValue());
                }
                return;
            case 317:
                if (current[0].getValue() >= 0 && current[0].getValue() < this.colorCount
                        && this.currentGroup != null && this.currentGroup.addRun()) {
                    if (current[0].getValue() == 0) {
                        this.currentGroup.runs[this.currentGroup.runCount].color = 16777215;
                        return;
                    }
                    this.currentGroup.runs[this.currentGroup.runCount].color =
                            this.colorTable[current[0].getValue()];
                }
                return;
            case 319:
                // Shape types 0 to 3; closeGroup copies pictureSize to the row height when it is
                // 2.
                if (current[0].getValue() >= 0 && current[0].getValue() <= 3 && this.currentGroup != null) {
                    this.currentGroup.shapeType = (byte) current[0].getValue();
                }
                return;
            case 321:
                // Defaults list text to list 0 at level 0 when no list is chosen.
                if (this.formatState.getStyleIndex() == 17 && this.formatState.getRowIndex() == -1) {
                    this.formatState.setRowIndex((short) 0);
                    this.formatState.setLevel((byte) 0);
                }
                return;
            case 322:
                this.formatState.setHighlighted(current[0].getValue() != 0);
                return;
            case 331:
                // Percent scales for the picture, read while its dimensions are set and reset when
                // it closes.
                if (this.formatState.getStyleIndex() == 27) {
                    this.heightScale = current[0].getValue();
                }
                return;
            case 332:
                if (this.formatState.getStyleIndex() == 27) {
                    this.widthScale = current[0].getValue();
                }
                return;
            default:
                return;
        }
    }

    /**
     * Routes a byte value as setTargetByte does, but 0 to 3 reach the border style slots, 4 to 9
     * the row definition's tertiary slots and 10 to 13 the pending run's topSlots.
     */
    private void applyTargetByte(byte value) {
        switch (this.currentTarget) {
            case 0:
            case 1:
            case 2:
            case 3:
                this.formatState.setSubfieldByte(this.currentTarget, value);
                return;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                if (this.currentGroup == null) {
                    break;
                }
                this.currentGroup.setRunByte(this.currentTarget, value);
                return;
            case 10:
            case 11:
            case 12:
            case 13:
                if (this.currentGroup != null && this.currentGroup.addRun()) {
                    this.currentGroup.runs[this.currentGroup.runCount].setSlotByteB(this.currentTarget, value);
                }
                break;
            default:
                return;
        }
    }

    /**
     * State 5: a run of control words. The first word after a group opens chooses the group's
     * destination or marks the group as skipped. The remaining words go to processInstruction, and
     * the reader's current font, size, language, spacing and colors are then copied into
     * FormatState.
     */
    private void processNodes(ParseNode node) {
        // Nothing is applied inside a skipped destination.
        if (this.formatState.savedDepth == 0 || this.formatState.depth < this.formatState.savedDepth) {
            ParseNode.RunCursor cursor = node.runCursor().self().copy();

            while (cursor.hasMoreRuns()) {
                ElementCursor token = cursor.asCursor().copy();
                if (this.pendingNewline) {
                    if (token.getCode() == 1) {
                        // Token code 1 only sets skipContent; the next token is then taken as the
                        // first control word.
                        this.skipContent = true;
                        continue;
                    }

                    // first control word of a group decides its destination
                    this.pendingNewline = false;
                    short code = token.getCode();
                    switch (code) {
                        case 8:
                        case 15:
                        case 24:
                        case 39:
                        case 91:
                        case 200:
                        case 211:
                        case 226:
                        case 232:
                        case 256:
                        case 282:
                        case 300:
                        case 314:
                        case 318:
                            // These words mark the whole group as skipped and return, so the
                            // trailing copy of reader values is not made.
                            this.formatState.markBase();
                            return;
                        case 9:
                            if (this.formatState.getStyleIndex() == 7) {
                                // Inside a list definition each level word adds a level: example,
                                // flag 0 makes level 0 current and sets flag to 1. Once flag
                                // reaches 9 further level words are ignored. The word itself then
                                // goes on to processInstruction.
                                if (this.listLevels[this.currentListSlot].flag == 9) {
                                    continue;
                                }
                                this.formatState.setCharStyle((short) 8);
                                ListLevel list = this.listLevels[this.currentListSlot];
                                byte levelCount = this.listLevels[this.currentListSlot].flag;
                                list.flag = (byte) (levelCount + 1);
                                this.currentListLevel = (short) (levelCount & 0xff);
                                this.listLevels[this.currentListSlot].levels[this.currentListLevel].value = 1;
                            }
                            break;
                        case 29:
                            if (this.formatState.getStyleIndex() == 0
                                    || this.formatState.getStyleIndex() == 15 && !this.inTableCell) {
                                this.formatState.setCharStyle((short) 14);
                            }
                            return;
                        case 49:
                            // Picture destination in body text or a field result; anywhere else
                            // the group is skipped. Dimensions are cleared for the new picture.
                            if (this.formatState.getStyleIndex() != 0 && this.formatState.getStyleIndex() != 15) {
                                this.formatState.markBase();
                                return;
                            }
                            this.formatState.setCharStyle((short) 27);
                            this.picHeight = 0;
                            this.picWidth = 0;
                            continue;
                        case 53:
                            // Starts a new list definition with nine levels when in the list table
                            // and a slot is free.
                            if (this.formatState.getStyleIndex() == 6 && this.listCount < this.listLevels.length) {
                                this.listLevels[this.listCount].levels =
                                        (LevelEntry[]) ArrayHelper.newArray(LevelEntry.class, 9);
                                this.currentListSlot = this.listCount;
                                ++this.listCount;
                                this.formatState.setCharStyle((short) 7);
                            }
                            continue;
                        case 64:
                            // Destination 19 makes pushGroupState use pendingGroupA, the
                            // nested-table row definition.
                            this.formatState.setCharStyle((short) 19);
                            continue;
                        case 122:
                            // List text destination, starting at list 0 level 0, except inside a
                            // picture.
                            if (this.formatState.getStyleIndex() != 27) {
                                this.formatState.setRowIndex((short) 0);
                                this.formatState.setLevel((byte) 0);
                                this.formatState.setCharStyle((short) 17);
                            }
                            break;
                        case 174:
                            if (this.formatState.getStyleIndex() == 0) {
                                // Font table in body text; index -1 makes the first font number
                                // skip storing a name.
                                this.formatState.setFontIndex((short) -1);
                                this.formatState.setCharStyle((short) 1);
                            }
                            continue;
                        case 192:
                            // Destination 32 collects text that flushFormat writes when the group
                            // closes; outside body text or a field result the group is skipped.
                            if (this.formatState.getStyleIndex() != 0
                                    && (this.formatState.getStyleIndex() != 15 || this.inTableCell)) {
                                this.formatState.markBase();
                                return;
                            }
                            this.formatState.setCharStyle((short) 32);
                            continue;
                        case 202:
                            // Adds an override slot pointing at list 0 until opcode 172 names its
                            // list; the slot count is capped by the list table size.
                            if (this.formatState.getStyleIndex() == 9) {
                                if (this.styleCount < this.listLevels.length) {
                                    this.listIds[this.styleCount] = 0;
                                    ++this.styleCount;
                                }
                                this.formatState.setCharStyle((short) 10);
                            }
                            continue;
                        case 209:
                            // Font subgroups, taken only while a font slot is current.
                            if (this.formatState.getStyleIndex() == 1 && this.formatState.getFontIndex() >= 0) {
                                this.formatState.setCharStyle((short) 2);
                            }
                            continue;
                        case 245:
                            // List table accepted once: listCount 2 means only the built-in lists
                            // exist.
                            if (this.formatState.getStyleIndex() == 0 && this.listCount == 2) {
                                this.formatState.setCharStyle((short) 6);
                            }
                            continue;
                        case 251:
                            if (this.formatState.getStyleIndex() == 0) {
                                this.formatState.setCharStyle((short) 4);
                            }
                            continue;
                        case 267:
                            if (this.formatState.getStyleIndex() == 1 && this.formatState.getFontIndex() >= 0) {
                                this.formatState.setCharStyle((short) 3);
                            }
                            continue;
                        case 268:
                            if (this.formatState.getStyleIndex() != 14) {
                                // Field result, only as a direct child of a field group; otherwise
                                // the group is skipped.
                                this.formatState.markBase();
                                return;
                            }
                            this.formatState.setCharStyle((short) 15);
                            continue;
                        case 305:
                            // Field instruction, only inside a field group; otherwise the group is
                            // skipped.
                            if (this.formatState.getStyleIndex() == 14) {
                                this.formatState.setCharStyle((short) 16);
                                continue;
                            }
                            this.formatState.markBase();
                            return;
                        case 315:
                            // Override table accepted only while only the built-in slot exists.
                            if (this.formatState.getStyleIndex() == 0 && this.styleCount == 1) {
                                this.formatState.setCharStyle((short) 9);
                            }
                            continue;
                        default:
                            // An unrecognized word after code 1 makes the group skipped; without
                            // code 1 the word is processed normally.
                            if (this.skipContent) {
                                this.formatState.markBase();
                                return;
                            }
                            break;
                    }
                }

                ElementCursor[] current = new ElementCursor[]{token};
                this.processInstruction(current);
                ElementCursor processed = current[0];
                processed.copyTo(token);
            }

            // The reader's font value is used only when it names a known slot.
            if (this.tokens.getCellIndex() < this.fontCount) {
                this.formatState.setFontIndex(this.tokens.getCellIndex());
            }

            this.formatState.setFontSize(this.tokens.getFontIndex());
            this.formatState.setStyle(this.tokens.getCodePage());
            this.formatState.setStyle(this.tokens.getDefaultLanguage());
            this.formatState.setSpacing(this.tokens.getDefaultSpacing());
            this.formatState.setBackground(this.tokens.getHighlightColor());
            this.formatState.setLineSpacing(this.tokens.getParagraphColor());
        }
    }

    /**
     * Builds the target font entry for a slot. A slot with both a name and a generic family gets a
     * two-item list of the name then the family. Otherwise the name, the family or "serif" alone
     * is used. Example: a named slot with family index 2 yields the name followed by sans-serif,
     * and an unnamed slot with family index 0 yields serif.
     */
    private void emitFontEntry(short index) {
        Attributes value = new Attributes();
        String family = genericFontFamilies[this.tokens.getAlignment(index)];
        Attributes result;
        if (this.fonts[index].text != null && family != null) {
            ItemCursor cursor = new ItemCursor();
            Attributes name = super.target().newNamedFont(false, this.fonts[index].text).getEntry().copy();
            Attributes fallback = super.target().newNamedFont(false, family).getEntry().copy();
            ItemCursor[] cursors = new ItemCursor[]{cursor};
            // createList returns the list handle and fills the cursor that receives the two items;
            // loadCurrent completes the list before its entry is taken.
            DirectoryEntryHandle handle = super.createList(false, cursors);
            cursors[0].copyInto(cursor);
            cursor.push(name.copy());
            cursor.push(fallback.copy());
            cursor.loadCurrent();
            result = handle.getEntry();
        } else {
            if (this.fonts[index].text != null) {
                family = this.fonts[index].text;
            } else if (family == null) {
                family = "serif";
            }

            result = super.target().newNamedFont(false, family).getEntry();
        }

        result.copyTo(value);
        // The entry is stored in the slot, and later uses copy it from there instead of
        // rebuilding.
        value.copyTo(this.fonts[index].state);
    }

    /**
     * Finishes the open row at the current table depth and lays out its cells from the row
     * definition. On the table's first row the definition's edges become the table's columns. A
     * later row with the same left edge and width is fitted to those columns, splitting columns
     * and widening spans in earlier rows as needed; other geometries get no layout here. The row
     * element is then closed, and a non-nested call also closes the table when the definition
     * marked the row as last.
     */
    private void closeGroup(boolean nested) {
        GroupState group;
        // The outermost table uses pendingGroupB and leaves it in place for closeFrame to compare.
        // Nested tables consume pendingGroupA.
        if (this.groupDepth == 1) {
            group = this.pendingGroupB;
        } else {
            group = this.pendingGroupA;
            this.pendingGroupA = null;
        }

        // groupDepth is at least 1 here, so rowIndex is a valid groupStack entry.
        int rowIndex = this.groupDepth - 1;
        boolean closeRow;
        if (group != null) {
            // A row with no definition never closes the table.
            closeRow = group.flagK;
            TableRow row = this.groupStack[rowIndex];
            ElementNode table = row.topSlots.copy();
            ElementNode rowNode = row.midSlots.copy();
            // Row indent from opcode 150 becomes property 37 on the row element.
            if (group.indent != 0) {
                rowNode.setProperty(37, new Attributes(LengthUnit.DEFAULT, group.indent));
            }

            if (row.first) {
                if (group.baseline != 0) {
                    table.setProperty(28, new Attributes(LengthUnit.DEFAULT, group.baseline));
                }

                // Table width is the row's right edge minus its left edge: baseline 100 and endPos
                // 5100 give 5000.
                table.setProperty(36, new Attributes(LengthUnit.DEFAULT, group.endPos - group.baseline));
                // Enough cells for every committed run and every opened cell element (extra + 1).
                short cellCount = (short) Math.max(group.runCount, (short) (row.extra + 1));
                row.flag = group.inPicture;
                row.left = group.baseline;
                row.width = (short) (group.endPos - group.baseline);
                if (group.shapeType == 2) {
                    row.height = group.pictureSize;
                }

                // Geometry and border settings are kept so closeFrame and later rows can compare
                // against them.
                row.color = group.color;
                group.secondaryProps.copyTo(row.botFrame);
                group.tertiaryProps.copyTo(row.topFrame);
                group.primaryProps.copyTo(row.midFrame);
                row.ensureCells(cellCount);
                // Cell elements and runs are walked together; whichever runs out first ends the
                // loop.
                ElementNode cellNode = rowNode.firstChild().copy();
                short previousEdge = row.left;
                int runIndex = 0;
                int cellIndex = 0;

                for (; runIndex < group.runCount && !cellNode.isNull(); runIndex++) {
                    ElementNode nextNode = cellNode.nextSibling().copy();
                    row.cells[cellIndex].width = group.runs[runIndex].width;
                    // Example: left 100 and edges 1100 then 2600 give widths 1000 and 1500.
                    row.cells[cellIndex].left = (short) (group.runs[runIndex].width - previousEdge);
                    if (group.runs[runIndex].style == 2) {
                        // Style-2 runs supply the column's right value that insertCell later
                        // scales.
                        row.cells[cellIndex].right = group.runs[runIndex].height;
                    }

                    // The first cell has nothing to merge into, so its bold flag is ignored.
                    if (runIndex != 0 && group.runs[runIndex].bold) {
                        // merged with the previous cell
                        row.cells[cellIndex].color = row.cells[runIndex - 1].color;
                        ElementNode previous = cellNode.previousSibling().copy();

                        while (!cellNode.firstChild().isNull()) {
                            ElementNode child = cellNode.firstChild().copy();
                            child.detach();
                            previous.appendChild(child.copy());
                        }

                        cellNode.detach();
                        // The span property 44 starts at 1 when absent and grows by one per merged
                        // cell.
                        Attributes span = previous.getProperty(44).copy();
                        int spanCount = !span.isEmpty() ? span.getIntValue() : 1;
                        previous.setProperty(44, new Attributes((byte) 7, spanCount + 1));
                        // A merged column has no cell element for the row below to merge into.
                        ElementNode.empty.copyTo(row.cells[cellIndex].border);
                    } else {
                        row.cells[cellIndex].color = group.runs[runIndex].color;
                        // Remembered so a cell in the next row can merge into this one.
                        cellNode.copyTo(row.cells[cellIndex].border);
                        if (group.runs[runIndex].color != 16777215) {
                            cellNode.setProperty(25, new Attributes(new CssColor(group.runs[runIndex].color)));
                        }
                    }

                    previousEdge = group.runs[runIndex].width;
                    cellIndex++;
                    nextNode.copyTo(cellNode);
                }

                // Columns are counted by runs consumed, which can be fewer than runCount when cell
                // elements run out.
                row.count = (short) runIndex;
            } else if (group.baseline == row.left && group.endPos - group.baseline == row.width) {
                // Only rows with the first row's left edge and width are fitted to the stored
                // columns.
                ElementNode cellNode = rowNode.firstChild().copy();
                int cellIndex = 0;

                for (int runIndex = 0; runIndex < group.runCount && !cellNode.isNull() && cellIndex < row.count;
                        runIndex++) {
                    // lastCell becomes the last column this cell covers.
                    int lastCell = cellIndex;

                    // Columns whose edge lies left of this cell's edge are covered too, and their
                    // stored cell elements are cleared so no vertical merge reaches them.
                    while (lastCell < row.count && group.runs[runIndex].width > row.cells[lastCell].width) {
                        lastCell++;
                        if (lastCell < row.count) {
                            ElementNode.empty.copyTo(row.cells[lastCell].border);
                        }
                    }

                    // An edge falling inside a column splits it, so the column count grows by one.
                    if (lastCell < row.count && group.runs[runIndex].width < row.cells[lastCell].width) {
                        row.insertCell(lastCell, group.runs[runIndex].width);
                        // Every earlier row must widen the cell that covers the split column, or
                        // its cells would shift left.
                        ElementNode tableRow = table.firstChild().copy();

                        while (!ElementNode.isSameBlock(tableRow, table.getTrailer())) {
                            ElementNode cell = tableRow.firstChild().copy();
                            int position = 0;

                            // position adds each cell's span until it passes lastCell. Example:
                            // spans 1 and 1 with lastCell 1 give positions 1 then 2, so the second
                            // cell's span becomes 2.
                            while (!cell.isNull()) {
                                Attributes span = cell.getProperty(44).copy();
                                int spanCount;
                                if (!span.isEmpty()) {
                                    spanCount = span.getIntValue();
                                } else {
                                    spanCount = 1;
                                }

                                position += spanCount;
                                if (position > lastCell) {
                                    cell.setProperty(44, new Attributes((byte) 7, ++spanCount));
                                    break;
                                }

                                cell.nextSibling().copyTo(cell);
                            }

                            tableRow.nextSibling().copyTo(tableRow);
                        }
                    }

                    ElementNode nextNode = cellNode.nextSibling().copy();
                    // Horizontal merge, adding the columns this cell spans to the previous cell's
                    // span.
                    if (runIndex != 0 && group.runs[runIndex].bold) {
                        ElementNode.empty.copyTo(row.cells[cellIndex].border);
                        ElementNode previous = cellNode.previousSibling().copy();

                        while (!cellNode.firstChild().isNull()) {
                            ElementNode child = cellNode.firstChild().copy();
                            child.detach();
                            previous.appendChild(child.copy());
                        }

                        cellNode.detach();
                        Attributes span = previous.getProperty(44).copy();
                        int spanCount = !span.isEmpty() ? span.getIntValue() : 1;
                        previous.setProperty(44, new Attributes((byte) 7, spanCount + (lastCell - cellIndex + 1)));
                    } else {
                        // A cell covering columns 2 to 4 gets span 3.
                        if (lastCell != cellIndex) {
                            cellNode.setProperty(44, new Attributes((byte) 7, lastCell - cellIndex + 1));
                        }

                        // Vertical merge: the cell stored for this column in the row above gets
                        // its vertical span 45 raised, and this cell gets property 16.
                        if (group.runs[runIndex].italic) {
                            ElementNode above = row.cells[cellIndex].border.copy();
                            if (!above.isNull()) {
                                cellNode.setProperty(16, new Attributes(true));
                                Attributes rowSpan = above.getProperty(45).copy();
                                int rowSpanCount = !rowSpan.isEmpty() ? rowSpan.getIntValue() : 1;
                                above.setProperty(45, new Attributes((byte) 7, rowSpanCount + 1));
                            }
                        } else {
                            // Remembered for a vertical merge from the next row.
                            cellNode.copyTo(row.cells[cellIndex].border);
                            if (group.runs[runIndex].color != 16777215) {
                                cellNode.setProperty(25, new Attributes(new CssColor(group.runs[runIndex].color)));
                            }
                        }
                    }

                    // The next cell starts after the last column this one covered.
                    cellIndex = lastCell + 1;
                    nextNode.copyTo(cellNode);
                }
            }
        } else {
            closeRow = false;
        }

        // Closes the row element; the row no longer counts as the table's first.
        super.closeElement();
        ElementNode.empty.copyTo(this.groupStack[rowIndex].midSlots);
        this.groupStack[rowIndex].first = false;
        // Nested calls come from ensureDepth, which pops the table itself.
        if (!nested && closeRow) {
            this.popGroup();
        }
    }

    /**
     * State 7: text. Body text and field-result text become output. Font names, field instructions
     * and destination-32 text collect in textBuffer for flushFormat, and color table text commits
     * colors. Other destinations discard the text.
     */
    private void processTokens(ParseNode node) {
        if (this.formatState.savedDepth == 0 || this.formatState.depth < this.formatState.savedDepth) {
            short destination = this.formatState.getStyleIndex();
            // Destination 32 text is collected up to 4096 characters; flushFormat writes it when
            // the group closes.
            if (destination == 32) {
                this.pendingNewline = false;
                this.textBuffer.appendFromReader(node, 4096);
                return;
            }

            switch (destination) {
                case 0: {
                    // Text with the skipped flag set is dropped entirely.
                    if (this.formatState.isSkipped()) {
                        return;
                    }

                    ParseNode.TokenCursor cursor = node.tokenCursor().copy();
                    if (cursor.nextToken()) {
                        RtfEvent event = new RtfEvent();
                        // A run needs its paragraph, so pending paragraph formatting is written
                        // first.
                        if (this.pendingFlush) {
                            this.writePendingFormat();
                        }

                        // Only values that differ from the paragraph's own are written, so a run
                        // matching its paragraph adds just the run. savedFontSize, savedFontIndex,
                        // lastCellColor and lastTextColor are set by writePendingFormat and
                        // writeFormatting.
                        if (this.formatState.isDirty()) {
                            super.beginRun();
                            if (this.formatState.getFontSize() != this.savedFontSize) {
                                super.formatter().setProperty((byte) 0, 21,
                                        new Attributes(LengthUnit.DEFAULT, this.formatState.getFontSize()));
                            }

                            if (this.formatState.isUnderlined()) {
                                super.formatter().setProperty((byte) 0, 2, new Attributes(this.formatState.isUnderlined()));
                            }

                            if (this.formatState.isStrikethrough()) {
                                super.formatter().setProperty((byte) 0, 3,
                                        new Attributes(this.formatState.isStrikethrough()));
                            }

                            if (this.formatState.isSuperscript()) {
                                super.formatter().setProperty((byte) 0, 4, new Attributes(this.formatState.isSuperscript()));
                            }

                            // Subscript and highlighted also shrink the size to two thirds with
                            // integer division: 24 becomes 16 and 25 becomes 16.
                            if (this.formatState.isSubscript()) {
                                super.formatter().setProperty((byte) 0, 5, new Attributes(this.formatState.isSubscript()));
                                super.formatter().setProperty((byte) 0, 21,
                                        new Attributes(LengthUnit.DEFAULT, this.formatState.getFontSize() * 2 / 3));
                            }

                            if (this.formatState.isHighlighted()) {
                                super.formatter().setProperty((byte) 0, 6, new Attributes(this.formatState.isHighlighted()));
                                super.formatter().setProperty((byte) 0, 21,
                                        new Attributes(LengthUnit.DEFAULT, this.formatState.getFontSize() * 2 / 3));
                            }

                            if (this.formatState.isOutlined()) {
                                super.formatter().setProperty((byte) 0, 7, new Attributes(this.formatState.isOutlined()));
                            }

                            if (this.formatState.isShadowed()) {
                                super.formatter().setProperty((byte) 0, 8, new Attributes(this.formatState.isShadowed()));
                            }

                            if (this.formatState.isVisible()) {
                                super.formatter().setProperty((byte) 0, 9, new Attributes(this.formatState.isVisible()));
                            }

                            // -1 means no font is selected; a font whose entry was never built
                            // gets one now.
                            if (this.formatState.getFontIndex() != this.savedFontIndex
                                    && this.formatState.getFontIndex() != -1) {
                                if (this.fonts[this.formatState.getFontIndex()].state.isEmpty()) {
                                    this.emitFontEntry(this.formatState.getFontIndex());
                                }

                                super.formatter().setProperty((byte) 0, 22,
                                        this.fonts[this.formatState.getFontIndex()].state.copy());
                            }

                            if (this.formatState.getColor() != this.lastCellColor) {
                                super.formatter().setProperty((byte) 0, 20,
                                        new Attributes(new CssColor(this.formatState.getColor())));
                            }

                            if (this.formatState.getBackground() != this.lastTextColor) {
                                super.formatter().setProperty((byte) 0, 18,
                                        new Attributes(new CssColor(this.formatState.getBackground())));
                            }

                            this.formatState.setDirty(false);
                        }

                        // Right after a group start the first event is examined. Unless it is a
                        // single count-1 event of kind 134217728, the flag is cleared when more
                        // tokens follow and the cursor is rewound so the loop below starts from
                        // the first token again.
                        if (this.pendingNewline) {
                            cursor.tokens().readInto(event);
                            if (event.kind() != 134217728L || event.count() != 1) {
                                if (cursor.nextToken()) {
                                    this.pendingNewline = false;
                                }

                                cursor.reset();
                                cursor.nextToken();
                            }
                        }

                        // Event kinds decide the output call: counted characters go through
                        // emitSecond, kind 671088640 goes through emitFirst unless images are
                        // kept, and text events are written from their character buffer.
                        do {
                            cursor.tokens().readInto(event);
                            int kind = (int) event.kind();
                            if (kind == 134217728 || kind == 536870912) {
                                this.emitSecond(event.count());
                            } else if (kind == 671088640) {
                                if (!this.keepImages) {
                                    this.emitFirst(event.count());
                                } else {
                                    this.emitSecond(event.count());
                                }
                            } else if (kind == 805306368) {
                                this.writeChars(event.chars(), event.offset(), event.length(),
                                        node.getEncodingByte());
                            }
                        } while (cursor.nextToken());
                    }

                    return;
                }
                case 1:
                    // Font names are collected up to 256 characters; opcode 112 or flushFormat
                    // stores them in the font slot.
                    this.pendingNewline = false;
                    this.textBuffer.appendFromReader(node, 256);
                    return;
                case 2:
                case 3:
                    // Text in font subgroups is discarded.
                    this.pendingNewline = false;
                    return;
                case 4:
                    // color table: each ';' closes one entry
                    this.pendingNewline = false;

                    while (true) {
                        this.textBuffer.clear();
                        // The buffer is refilled to capacity on each pass and the loop ends when
                        // the reader has nothing more. Example: ";;" with no color words commits
                        // two entries of 0; a full table of 64 stops at the next ';'.
                        if (!this.textBuffer.appendFromReader(node, this.textBuffer.capacity())) {
                            return;
                        }

                        for (int i = 0; i < this.textBuffer.getLength(); ++i) {
                            if (this.textBuffer.charAt(i) == ';') {
                                if (this.colorCount == this.colorTable.length) {
                                    return;
                                }

                                this.colorTable[this.colorCount] = this.pendingBits;
                                ++this.colorCount;
                                this.pendingBits = 0;
                            }
                        }
                    }
                case 15: {
                    // Field result text takes the same output path as destination 0, but nothing
                    // is written while a field picture is open.
                    if (!this.inTableCell) {
                        if (this.formatState.isSkipped()) {
                            return;
                        }

                        ParseNode.TokenCursor cursor = node.tokenCursor().copy();
                        if (cursor.nextToken()) {
                            RtfEvent event = new RtfEvent();
                            if (this.pendingFlush) {
                                this.writePendingFormat();
                            }

                            if (this.formatState.isDirty()) {
                                super.beginRun();
                                if (this.formatState.getFontSize() != this.savedFontSize) {
                                    super.formatter().setProperty((byte) 0, 21,
                                            new Attributes(LengthUnit.DEFAULT, this.formatState.getFontSize()));
                                }

                                if (this.formatState.isUnderlined()) {
                                    super.formatter().setProperty((byte) 0, 2,
                                            new Attributes(this.formatState.isUnderlined()));
                                }

                                if (this.formatState.isStrikethrough()) {
                                    super.formatter().setProperty((byte) 0, 3,
                                            new Attributes(this.formatState.isStrikethrough()));
                                }

                                if (this.formatState.isSuperscript()) {
                                    super.formatter().setProperty((byte) 0, 4,
                                            new Attributes(this.formatState.isSuperscript()));
                                }

                                if (this.formatState.isSubscript()) {
                                    super.formatter().setProperty((byte) 0, 5,
                                            new Attributes(this.formatState.isSubscript()));
                                    super.formatter().setProperty((byte) 0, 21,
                                            new Attributes(LengthUnit.DEFAULT, this.formatState.getFontSize() * 2 / 3));
                                }

                                if (this.formatState.isHighlighted()) {
                                    super.formatter().setProperty((byte) 0, 6,
                                            new Attributes(this.formatState.isHighlighted()));
                                    super.formatter().setProperty((byte) 0, 21,
                                            new Attributes(LengthUnit.DEFAULT, this.formatState.getFontSize() * 2 / 3));
                                }

                                if (this.formatState.isOutlined()) {
                                    super.formatter().setProperty((byte) 0, 7,
                                            new Attributes(this.formatState.isOutlined()));
                                }

                                if (this.formatState.isShadowed()) {
                                    super.formatter().setProperty((byte) 0, 8,
                                            new Attributes(this.formatState.isShadowed()));
                                }

                                if (this.formatState.isVisible()) {
                                    super.formatter().setProperty((byte) 0, 9,
                                            new Attributes(this.formatState.isVisible()));
                                }

                                if (this.formatState.getFontIndex() != this.savedFontIndex
                                        && this.formatState.getFontIndex() != -1) {
                                    if (this.fonts[this.formatState.getFontIndex()].state.isEmpty()) {
                                        this.emitFontEntry(this.formatState.getFontIndex());
                                    }

                                    super.formatter().setProperty((byte) 0, 22,
                                            this.fonts[this.formatState.getFontIndex()].state.copy());
                                }

                                if (this.formatState.getColor() != this.lastCellColor) {
                                    super.formatter().setProperty((byte) 0, 20,
                                            new Attributes(new CssColor(this.formatState.getColor())));
                                }

                                if (this.formatState.getBackground() != this.lastTextColor) {
                                    super.formatter().setProperty((byte) 0, 18,
                                            new Attributes(new CssColor(this.formatState.getBackground())));
                                }

                                this.formatState.setDirty(false);
                            }

                            if (this.pendingNewline) {
                                cursor.tokens().readInto(event);
                                if (event.kind() != 134217728L || event.count() != 1) {
                                    if (cursor.nextToken()) {
                                        this.pendingNewline = false;
                                    }

                                    cursor.reset();
                                    cursor.nextToken();
                                }
                            }

                            do {
                                cursor.tokens().readInto(event);
                                int kind = (int) event.kind();
                                if (kind == 134217728 || kind == 536870912) {
                                    this.emitSecond(event.count());
                                } else if (kind == 671088640) {
                                    if (!this.keepImages) {
                                        this.emitFirst(event.count());
                                    } else {
                                        this.emitSecond(event.count());
                                    }
                                } else if (kind == 805306368) {
                                    this.writeChars(event.chars(), event.offset(), event.length(),
                                            node.getEncodingByte());
                                }
                            } while (cursor.nextToken());
                        }
                    }

                    return;
                }
                case 16:
                    // Field instruction text is collected up to 4096 characters for flushFormat
                    // case 16.
                    this.pendingNewline = false;
                    this.textBuffer.appendFromReader(node, 4096);
                    return;
                default:
                    // Text of any other destination is discarded.
                    this.pendingNewline = false;
                    return;
            }
        }
    }

    /**
     * Ends the current cell (opcodes 118 and 104). Pending paragraph formatting is written first
     * so an empty cell still gets its paragraph. When nested is false and tables are nested it
     * first returns to depth 1 with ensureDepth. Otherwise it closes open list or inline elements,
     * makes sure a row and cell exist, closes the cell, and sets pendingFlush so the next text
     * opens a new paragraph. With no table open, nested false writes a line break instead.
     */
    private void endBlock(boolean nested) {
        if (this.pendingFlush) {
            this.writePendingFormat();
        }

        if (this.groupDepth > (nested ? 1 : 0)) {
            if (!nested && 1 != this.groupDepth) {
                this.ensureDepth(1);
            } else if (-1 != this.pendingState.indent) {
                this.skipPending();
            } else {
                // Closes inline elements and the paragraph inside the cell, innermost first.
                if (super.current().kind() == 19) {
                    super.closeElement();
                }

                if (super.current().kind() == 32) {
                    super.closeElement();
                }

                if (super.current().kind() == 6) {
                    super.closeElement();
                }
            }

            // A table with no open row gets one, then a cell, so endGroupContent closes a cell
            // rather than the row.
            if (super.current().kind() == 7) {
                this.closeFrame();
            }

            if (super.current().kind() == 13) {
                this.openGroup();
            }

            this.endGroupContent();
            this.pendingFlush = true;
        } else if (!nested) {
            super.writeBreak(1);
            this.atStart = false;
        }
    }

    /**
     * Ends the current row (opcodes 40 and 54) through closeGroup(false). The pending paragraph is
     * written first unless the depth already matches the target, a row is open and its node's
     * trailer is set. The same steps as endBlock close list and inline elements and end the cell.
     * With no table open, nested false falls back to skipDestination.
     */
    private void beginBlock(boolean nested) {
        if (this.pendingFlush && (this.targetDepth != this.groupDepth || super.current().kind() != 13
                || super.current().node().getTrailer().isNull())) {
            this.writePendingFormat();
        }

        if (this.groupDepth > (nested ? 1 : 0)) {
            if (!nested && 1 != this.groupDepth) {
                this.ensureDepth(1);
            } else if (-1 != this.pendingState.indent) {
                this.skipPending();
            } else {
                if (super.current().kind() == 19) {
                    super.closeElement();
                }

                if (super.current().kind() == 32) {
                    super.closeElement();
                }

                if (super.current().kind() == 6) {
                    super.closeElement();
                }
            }

            // A table without an open row gets an empty row and cell so closeGroup has a row to
            // finish.
            if (super.current().kind() == 7) {
                this.closeFrame();
                this.openGroup();
            }

            if (super.current().kind() == 14) {
                this.endGroupContent();
            }

            this.closeGroup(false);
            this.pendingFlush = true;
        } else {
            this.skipDestination();
        }
    }

    /**
     * pump calls tryFlush only while the input walker reports it is running.
     */
    private boolean isReady() {
        return this.input.isRunning();
    }

    /**
     * Maps a level-kind parameter to the stored kind: 0 to 2, 1 to 6, 2 to 5, 3 to 4 and 4 to 3;
     * 23 and every other value give 1.
     */
    private static byte toByteCode(int value) {
        if (value != 23) {
            switch (value) {
                case 0:
                    return 2;
                case 1:
                    return 6;
                case 2:
                    return 5;
                case 3:
                    return 4;
                case 4:
                    return 3;
                default:
                    return 1;
            }
        }
        return 1;
    }

    /**
     * Moves table nesting to depth. Going deeper opens a table, row and cell per level: from 0 to
     * 2 the loop runs twice. Going shallower closes the cell, the row (closeGroup(true)) and the
     * table per level. The do-while pops at least once, so callers only call it when groupDepth
     * differs from depth.
     */
    private void ensureDepth(int depth) {
        // An open list element closes first so the table elements close in order.
        if (-1 != this.pendingState.indent) {
            this.skipPending();
        }

        if (super.current().kind() == 19) {
            super.closeElement();
        }

        if (super.current().kind() == 32) {
            super.closeElement();
        }

        if (super.current().kind() == 6) {
            super.closeElement();
        }

        if (this.groupDepth < depth) {
            // At an existing level the open table or row first gets its row and cell, so new
            // tables nest inside a cell.
            if (super.current().kind() == 7) {
                this.closeFrame();
            }

            if (super.current().kind() == 13) {
                this.openGroup();
            }

            do {
                this.startSegment();
                this.closeFrame();
                this.openGroup();
            } while (this.groupDepth < depth);

            this.atStart = false;
        } else {
            do {
                if (super.current().kind() == 14) {
                    this.endGroupContent();
                }

                if (super.current().kind() == 13) {
                    this.closeGroup(true);
                }

                this.popGroup();
            } while (this.groupDepth > depth);
        }
    }

    /**
     * State codes from tokens.readNext: 1 finishes output, 2 and 3 are group start and end, 4 is
     * discarded, 5 is control words and 7 is text; 6 and other values do nothing.
     */
    private void dispatchState(int state) {
        switch (state) {
            case 1:
                this.finish();
                break;
            case 2:
                this.enterGroup();
                return;
            case 3:
                this.exitGroup();
                return;
            case 4:
                this.ignoreNode(this.tokens.getRecordWriter());
                return;
            case 5:
                this.processNodes(this.tokens.getRecordWriter());
                return;
            case 6:
                break;
            case 7:
                this.processTokens(this.tokens.getRecordWriter());
                return;
            default:
                return;
        }
    }

    /**
     * Routes an int value as setTargetByte does: 0 to 3 reach border widths, 4 to 9 the row
     * definition's primary slots and 10 to 13 the pending run's midSlots.
     */
    private void setTargetInt(int value) {
        switch (this.currentTarget) {
            case 0:
            case 1:
            case 2:
            case 3:
                this.formatState.setSubfieldInt(this.currentTarget, value);
                return;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                if (this.currentGroup == null) {
                    break;
                }
                this.currentGroup.setBorderInt(this.currentTarget, value);
                return;
            case 10:
            case 11:
            case 12:
            case 13:
                if (this.currentGroup != null && this.currentGroup.addRun()) {
                    this.currentGroup.runs[this.currentGroup.runCount].setSlotInt(this.currentTarget, value);
                }
                break;
            default:
                return;
        }
    }

    /**
     * Brings containers in line with FormatState before a paragraph: first the table depth, then
     * the list element. A change in list, level, kind, before, after, spacing or first-cell value
     * closes the open list, and a paragraph that belongs to a list then opens a new one through
     * writeFormatting.
     */
    private void syncState() {
        if (this.targetDepth != this.groupDepth) {
            this.ensureDepth(this.targetDepth);
        }

        if (this.formatState.getRowIndex() != this.pendingState.indent
                || this.formatState.getLevel() != this.pendingState.alignment
                || this.formatState.getAlignment() != this.pendingState.spacing
                || this.formatState.getBefore() != this.pendingState.before
                || this.formatState.getAfter() != this.pendingState.after
                || this.formatState.getSpacing() != this.pendingState.lineHeight
                || this.formatState.isFirstCell() != this.pendingState.flag) {
            this.skipPending();
        }

        if (this.formatState.getRowIndex() != -1) {
            this.writeFormatting();
        }
    }

    /**
     * Closes the open cell and forgets it, so openGroup must run before the next cell's content.
     */
    private void endGroupContent() {
        super.closeElement();
        ElementNode.empty.copyTo(this.groupStack[this.groupDepth - 1].botSlots);
    }

    /**
     * Closes open inline, paragraph, list-item and list elements, innermost first, and records
     * that no list is open.
     */
    private void skipPending() {
        if (super.current().kind() == 19) {
            super.closeElement();
        }

        if (super.current().kind() == 32) {
            super.closeElement();
        }

        if (super.current().kind() == 6) {
            super.closeElement();
        }

        if (super.current().kind() == 16) {
            super.closeElement();
        }

        if (super.current().kind() == 15) {
            super.closeElement();
        }

        this.pendingState.indent = -1;
    }

    /**
     * Closes the table at the current depth. A column group with one column per stored cell is
     * prepended, each column getting the cell's width as property 36. Example: widths 1000 and
     * 1500 give two columns of those widths. The current element must be the table itself when
     * this runs.
     */
    private void popGroup() {
        ElementNode table = this.groupStack[this.groupDepth - 1].topSlots.copy();
        ElementNode columns = super.createElement((short) 9).copy();
        table.prependChild(columns.copy());

        for (int i = 0; i < this.groupStack[this.groupDepth - 1].count; ++i) {
            ElementNode column = super.createElement((short) 10).copy();
            column.setProperty(36, new Attributes(LengthUnit.DEFAULT, this.groupStack[this.groupDepth - 1].cells[i].left));
            columns.appendChild(column.copy());
        }

        super.closeElement();
        ElementNode.empty.copyTo(this.groupStack[this.groupDepth - 1].topSlots);
        --this.groupDepth;
    }

    /**
     * Runs when a group ends outside a skipped destination and finishes its destination before the
     * frames are popped. getCharStyle is the enclosing group's destination, so the destination's
     * work is done only when the group leaves it, not when a nested group of the same destination
     * ends. Every path but cases 17 and 18 ends in popFormat.
     */
    private void flushFormat() {
        CharSegment segment = new CharSegment();
        short destination = this.formatState.getStyleIndex();
        switch (destination) {
            case 14:
                // Leaving a field: the picture flag clears and the hyperlink or symbol element
                // opened for it closes.
                if (this.formatState.getCharStyle() != 14) {
                    this.inTableCell = false;
                    if (super.current().kind() == 19) {
                        super.closeElement();
                    }

                    if (super.current().kind() == 32) {
                        super.closeElement();
                    }
                }
                break;
            case 27:
                // Leaving a picture: outside a field picture a new picture element opens, and the
                // gathered dimensions go on whichever picture element is current.
                if (this.formatState.getCharStyle() != 27) {
                    if (!this.inTableCell) {
                        if (this.pendingFlush) {
                            this.writePendingFormat();
                        }

                        super.openElement((short) 20, true);
                        super.formatter().setProperty((byte) 0, 49, "rtfimage://");
                        this.atStart = false;
                    }

                    if (super.current().kind() == 20) {
                        if (this.picHeight != 0) {
                            super.formatter().setProperty((byte) 0, 37, new Attributes(LengthUnit.DEFAULT, this.picHeight));
                        }

                        if (this.picWidth != 0) {
                            super.formatter().setProperty((byte) 0, 36, new Attributes(LengthUnit.DEFAULT, this.picWidth));
                        }
                    }
                }

                this.heightScale = 100;
                this.widthScale = 100;
                break;
            case 32:
                // Leaving destination 32: trimmed text is written as property 48 of a closed
                // element; blank text writes nothing.
                if (this.formatState.getCharStyle() != 32) {
                    CharSegment text = this.textBuffer.asView().duplicate();
                    text.trim();
                    if (text.length() != 0) {
                        boolean flush = this.pendingFlush;
                        super.openElement((short) 19, false);
                        super.formatter().setProperty((byte) 0, 48, text.value());
                        super.closeElement();
                        this.atStart = false;
                    }

                    this.textBuffer.clear();
                }
                break;
            case 1:
                // A nested font-table group keeps the current slot through the pop; leaving the
                // font table stores the collected name in the slot.
                if (this.formatState.getCharStyle() == 1) {
                    if (this.formatState.getFontIndex() >= 0) {
                        this.formatState.setFontIndexOverride(this.formatState.getFontIndex());
                    }
                } else if (this.formatState.getFontIndex() >= 0) {
                    this.fonts[this.formatState.getFontIndex()].text = CodePages.toText(this.textBuffer.copy());
                    this.textBuffer.clear();
                }
                break;
            case 2:
                // Leaving a font subgroup clears its collected text when the enclosing font has a
                // slot.
                if (this.formatState.getCharStyle() != 2 && this.formatState.getTopFontIndex() >= 0) {
                    this.altTextBuffer.clear();
                }
                break;
            case 3:
                if (this.formatState.getCharStyle() != 3 && this.formatState.getTopFontIndex() >= 0) {
                    this.altTextBuffer.clear();
                }
                break;
            case 16: {
                if (this.formatState.getCharStyle() != 14) {
                    break;
                }

                // field instruction: hyperlink, embedded picture or symbol
                TokenBuffer[] buffers = new TokenBuffer[]{this.textBuffer};
                boolean[] flags = new boolean[]{false};
                CharSegment[] segments = new CharSegment[]{segment};
                // The instruction is tried in order as a hyperlink, a picture and a symbol; each
                // parser works on the same buffer and copies it back.
                boolean noHyperlink = !CodePages.tryParseLink(buffers, flags, segments);
                buffers[0].copyTo(this.textBuffer);
                boolean hyperlinkFlag = flags[0];
                segments[0].copyTo(segment);
                if (noHyperlink) {
                    buffers[0] = this.textBuffer;
                    segments[0] = segment;
                    boolean isPicture = CodePages.tryParsePicture(buffers, segments);
                    buffers[0].copyTo(this.textBuffer);
                    segments[0].copyTo(segment);
                    // A picture instruction opens a picture element and sets inTableCell, so the
                    // field result text that follows is suppressed.
                    if (isPicture) {
                        if (this.pendingFlush) {
                            this.writePendingFormat();
                        }

                        segment.trim();
                        super.openElement((short) 20, true);
                        super.formatter().setProperty((byte) 0, 49, segment.value());
                        this.atStart = false;
                        this.inTableCell = true;
                    } else {
                        buffers[0] = this.textBuffer;
                        byte[] fontCodes = new byte[]{0};
                        char[] symbols = new char[]{'\0'};
                        short[] sizes = new short[]{0};
                        boolean isSymbol = CodePages.tryParseSymbol(buffers, fontCodes, symbols, sizes);
                        buffers[0].copyTo(this.textBuffer);
                        byte fontCode = fontCodes[0];
                        char symbol = symbols[0];
                        short size = sizes[0];
                        // A symbol becomes an element with the character and the font from its
                        // code; the break leads to popFormat below.
                        if (isSymbol) {
                            super.openElement((short) 32, false);
                            super.formatter().setProperty((byte) 0, 50, StringUtil.repeat(symbol, 1));
                            super.formatter().setProperty((byte) 0, 22, CharsetFont.fromCode(fontCode));
                            this.atStart = false;
                            this.textBuffer.clear();
                            break;
                        }
                    }

                    // Neither link nor picture nor symbol: the instruction is dropped.
                    this.textBuffer.clear();
                    this.popFormat();
                    return;
                }

                // A hyperlink replaces any open link or symbol element; it stays open around the
                // field result text and closes when the field group ends.
                if (!this.pendingFlush) {
                    if (super.current().kind() == 19) {
                        super.closeElement();
                    }

                    if (super.current().kind() == 32) {
                        super.closeElement();
                    }
                } else {
                    this.writePendingFormat();
                }

                segment.trim();
                super.openElement((short) 19, false);
                super.formatter().setProperty((byte) 0, 46, segment.value());
                this.atStart = false;
                this.textBuffer.clear();
                break;
            }
            case 17:
            case 18: {
                // Values are read before popDepth because the pop restores the enclosing group's
                // frames.
                short rowIndex = this.formatState.getRowIndex();
                byte level = this.formatState.getLevel();
                byte alignment = this.formatState.getAlignment();
                int color = this.formatState.getColor();
                short fontSize = this.formatState.getFontSize();
                short fontIndex = this.formatState.getFontIndex();
                short previous = this.formatState.getStyleIndex();
                this.formatState.popDepth();
                // list text keeps its list settings in the enclosing group
                if (previous == 17 && this.formatState.getStyleIndex() != 17) {
                    this.formatState.setRowIndex(rowIndex);
                    this.formatState.setLevel(level);
                    this.formatState.setAlignment(alignment);
                    this.formatState.setColor(color);
                    this.formatState.setFontSize(fontSize);
                    this.formatState.setFontIndex(fontIndex);
                }
                return;
            }
            default:
                break;
        }

        this.popFormat();
    }

    // leaves the current group and clears list settings when a list group ends
    private void popFormat() {
        // Any group leaving list text resets list and run values to -1 or 0 instead of restoring
        // them.
        short previous = this.formatState.getStyleIndex();
        this.formatState.popDepth();
        if (previous == 17 && this.formatState.getStyleIndex() != 17) {
            this.formatState.setRowIndex((short) -1);
            this.formatState.setLevel((byte) 0);
            this.formatState.setAlignment((byte) 0);
            this.formatState.setColor(0);
            this.formatState.setFontSize((short) 0);
            this.formatState.setFontIndex((short) 0);
        }
    }

    /**
     * Writes pending paragraph formatting, then closes inline elements, the paragraph and a list
     * item, leaving any list open. pendingFlush makes the next output start a new paragraph.
     */
    private void skipDestination() {
        if (this.pendingFlush) {
            this.writePendingFormat();
        }

        if (super.current().kind() == 19) {
            super.closeElement();
        }

        if (super.current().kind() == 32) {
            super.closeElement();
        }

        if (super.current().kind() == 6) {
            super.closeElement();
        }

        if (super.current().kind() == 16) {
            super.closeElement();
        }

        this.pendingFlush = true;
    }

    /**
     * Completes the base's pending work when the input walker advances.
     */
    private boolean tryFlush() {
        if (this.input.walk()) {
            super.complete(false);
            return true;
        }
        return false;
    }

    /**
     * Starts a fresh row definition for opcode 199. The definition held for the current nesting (A
     * in destination 19, B otherwise) goes back to the free list. The head of the free list is
     * reused after reset, or a new one is made. Example: with B held and the list empty, B is
     * released and taken back, so one object serves every outermost row.
     */
    private void pushGroupState() {
        GroupState released;
        if (this.formatState.getStyleIndex() == 19) {
            if (this.pendingGroupA != null) {
                this.pendingGroupA.parent = this.freeGroup;
                released = this.pendingGroupA;
                this.freeGroup = released;
            }
        } else if (this.pendingGroupB != null) {
            this.pendingGroupB.parent = this.freeGroup;
            released = this.pendingGroupB;
            this.freeGroup = released;
        }

        if (this.freeGroup != null) {
            this.currentGroup = this.freeGroup;
            this.freeGroup = this.currentGroup.parent;
            this.currentGroup.parent = null;
            this.currentGroup.reset();
        } else {
            this.currentGroup = new GroupState();
        }

        if (this.formatState.getStyleIndex() == 19) {
            this.pendingGroupA = this.currentGroup;
        } else {
            this.pendingGroupB = this.currentGroup;
        }
    }

    /**
     * Opens a cell in the current row and records it. extra goes from -1 to 0 for the first cell,
     * so extra + 1 is the number of cells opened.
     */
    private void openGroup() {
        this.groupStack[this.groupDepth - 1].extra = (short) (this.groupStack[this.groupDepth - 1].extra + 1);
        super.openElement((short) 14, false).copyTo(this.groupStack[this.groupDepth - 1].botSlots);
    }

    /**
     * Opens a list element for the current list settings unless one is already open. Inline and
     * paragraph elements close first. A table without a row or cell gets them, so the list nests
     * in a cell. The settings are recorded in pendingState for syncState to compare, and the
     * list's start, background, alignment, spacing, first-cell, font, size and color are written.
     * The written values become the baselines that runs compare against.
     */
    private void writeFormatting() {
        if (super.current().kind() == 19) {
            super.closeElement();
        }

        if (super.current().kind() == 32) {
            super.closeElement();
        }

        if (super.current().kind() == 6) {
            super.closeElement();
        }

        if (super.current().kind() == 16) {
            super.closeElement();
        }

        if (super.current().kind() != 15) {
            if (super.current().kind() == 7) {
                this.closeFrame();
            }

            if (super.current().kind() == 13) {
                this.openGroup();
            }

            super.openElement((short) 15, false);
            this.pendingState.indent = this.formatState.getRowIndex();
            this.pendingState.alignment = this.formatState.getLevel();
            this.pendingState.spacing = this.formatState.getAlignment();
            this.pendingState.before = this.formatState.getBefore();
            this.pendingState.after = this.formatState.getAfter();
            this.pendingState.lineHeight = this.formatState.getSpacing();
            this.pendingState.flag = this.formatState.isFirstCell();
            // The start property is written only when the level's counter is not 1.
            if (this.listLevels[this.pendingState.indent].levels[this.pendingState.alignment & 0xff].value != 1) {
                super.formatter().setProperty((byte) 0, 43, new Attributes((byte) 7,
                        this.listLevels[this.pendingState.indent].levels[this.pendingState.alignment & 0xff].value));
            }

            if (this.formatState.getLineSpacing() != 16777215) {
                super.formatter().setProperty((byte) 0, 25,
                        new Attributes(new CssColor(this.formatState.getLineSpacing())));
            }

            this.lastTextColor = this.formatState.getLineSpacing();
            if (this.formatState.getAlignment() != 1) {
                super.formatter().setProperty((byte) 0, 42, new Attributes(
                        AlignmentEnum.fromValue(this.formatState.getAlignment() & 0xff, AlignmentEnum.class)));
            }

            if (this.formatState.getBefore() != 0) {
                super.formatter().setProperty((byte) 0, 28, new Attributes(LengthUnit.DEFAULT, this.formatState.getBefore()));
            }

            if (this.formatState.getAfter() != 0) {
                super.formatter().setProperty((byte) 0, 29, new Attributes(LengthUnit.DEFAULT, this.formatState.getAfter()));
            }

            if (this.formatState.getJustify() != 0 && (this.formatState.getJustify() & 0xff) < 4) {
                super.formatter().setProperty((byte) 0, 23,
                        new Attributes(Level.fromValue(this.formatState.getJustify() & 0xff, Level.class)));
            }

            if (this.formatState.isFirstCell()) {
                super.formatter().setProperty((byte) 0, 11, new Attributes(this.formatState.isFirstCell()));
            }

            short fontIndex = this.formatState.getFontIndex();
            // Fonts without a name, the default font and the two symbol-font names checked are not
            // written; the baseline then falls back to the document default.
            if (this.formatState.getFontIndex() != -1 && this.formatState.getFontIndex() != this.defaultFontIndex
                    && this.fonts[this.formatState.getFontIndex()].text != null
                    && !StringUtil.areEqual(this.fonts[this.formatState.getFontIndex()].text, "Wingdings",
                    StringComparison.OrdinalIgnoreCase)
                    && !StringUtil.startsWith(this.fonts[this.formatState.getFontIndex()].text, "Symbol",
                    StringComparison.OrdinalIgnoreCase)) {
                if (this.fonts[this.formatState.getFontIndex()].state.isEmpty()) {
                    this.emitFontEntry(this.formatState.getFontIndex());
                }

                super.formatter().setProperty((byte) 0, 22, this.fonts[this.formatState.getFontIndex()].state.copy());
            } else {
                fontIndex = this.defaultFontIndex;
            }

            this.savedFontIndex = fontIndex;
            if (this.formatState.getFontSize() != this.baseFontSize) {
                super.formatter().setProperty((byte) 0, 21, new Attributes(LengthUnit.DEFAULT, this.formatState.getFontSize()));
            }

            this.savedFontSize = this.formatState.getFontSize();
            if (this.formatState.getColor() != 0) {
                super.formatter().setProperty((byte) 0, 20, new Attributes(new CssColor(this.formatState.getColor())));
            }

            this.lastCellColor = this.formatState.getColor();
            this.atStart = false;
        }
    }

    /**
     * Opens a row in the current table. At depth 1, a definition whose cell count, left edge or
     * width differs from the table's stored geometry closes the table and starts a new one, so
     * rows of different shape never share columns. extra is set to -1 for openGroup.
     */
    private void closeFrame() {
        if (this.groupDepth == 1 && !this.groupStack[this.groupDepth - 1].first && this.pendingGroupB != null
                && this.pendingGroupB.runCount != 0
                && (this.pendingGroupB.runCount != this.groupStack[this.groupDepth - 1].count
                || this.pendingGroupB.baseline != this.groupStack[this.groupDepth - 1].left
                || this.pendingGroupB.endPos - this.pendingGroupB.baseline
                != this.groupStack[this.groupDepth - 1].width)) {
            this.popGroup();
            this.startSegment();
        }

        super.openElement((short) 13, false).copyTo(this.groupStack[this.groupDepth - 1].midSlots);
        this.groupStack[this.groupDepth - 1].extra = -1;
    }

    /**
     * Opens a new table level: groupStack starts at 4 entries and doubles when full. The row state
     * is reset, and the table element is recorded in topSlots for closeGroup and popGroup.
     */
    private void startSegment() {
        TableRow[] rows;
        if (this.groupStack == null) {
            rows = (TableRow[]) ArrayHelper.newArray(TableRow.class, 4);
            this.groupStack = rows;
        } else if (this.groupDepth == this.groupStack.length) {
            rows = (TableRow[]) ArrayHelper.newArray(TableRow.class, this.groupDepth * 2);
            ArrayHelper.copy(this.groupStack, 0, rows, 0, this.groupDepth);
            this.groupStack = rows;
        }

        ++this.groupDepth;
        this.groupStack[this.groupDepth - 1].reset();
        super.openElement((short) 7, false).copyTo(this.groupStack[this.groupDepth - 1].topSlots);
    }

    /**
     * Writes paragraph formatting before the next output and opens the container it needs. On the
     * first call it captures the document's default font and size. syncState then settles tables
     * and lists. A paragraph opens at the root, a row and cell open in a bare table, a cell opens
     * in a row and a list item opens in a list. Font, size and colors are written only where they
     * differ from the defaults, and the values become baselines for later runs.
     */
    private void writePendingFormat() {
        // Runs once; atStart is cleared at the end of this block and by any other first element.
        if (this.atStart) {
            short fontIndex = this.formatState.getFontIndex();
            if (this.formatState.getFontIndex() != -1 || this.fonts[0].state.isEmpty()) {
                if (this.fonts[this.formatState.getFontIndex()].text != null
                        && !StringUtil.areEqual(this.fonts[this.formatState.getFontIndex()].text, "Wingdings",
                        StringComparison.OrdinalIgnoreCase)
                        && !StringUtil.startsWith(this.fonts[this.formatState.getFontIndex()].text, "Symbol",
                        StringComparison.OrdinalIgnoreCase)) {
                    if (this.fonts[this.formatState.getFontIndex()].state.isEmpty()) {
                        this.emitFontEntry(this.formatState.getFontIndex());
                    }

                    super.formatter().setProperty((byte) 0, 22, this.fonts[this.formatState.getFontIndex()].state.copy());
                } else {
                    // A font without a name, or with one of the two symbol-font names checked, is
                    // not used as the default; -1 records that no default font was written.
                    fontIndex = -1;
                }
            }

            if (this.formatState.getFontSize() != defaultFontSize) {
                super.formatter().setProperty((byte) 0, 21, new Attributes(LengthUnit.DEFAULT, this.formatState.getFontSize()));
            }

            this.defaultFontIndex = fontIndex;
            this.baseFontSize = this.formatState.getFontSize();
            this.atStart = false;
        }

        this.syncState();
        // The element to open depends on the current container: root, table, list or row.
        if (super.current().kind() == 1) {
            super.openElement((short) 6, false);
        } else if (super.current().kind() == 7) {
            this.closeFrame();
            this.openGroup();
        } else if (super.current().kind() != 13) {
            if (super.current().kind() == 15) {
                // Each new list item raises the level's counter, the same value writeFormatting
                // uses for the start property.
                super.openElement((short) 16, false);
                this.listLevels[this.pendingState.indent].levels[this.pendingState.alignment & 0xff].value =
                        (short) (this.listLevels[this.pendingState.indent]
                                .levels[this.pendingState.alignment & 0xff].value + 1);
            }
        } else {
            this.openGroup();
        }

        // A cell that already has content gets a new paragraph, while an empty cell takes the text
        // directly.
        if (super.current().kind() == 14 && !super.current().node().firstChild().isNull()) {
            super.openElement((short) 6, false);
        }

        // List items take font, size and colors from their list element, so these are written only
        // for other containers.
        if (super.current().kind() != 16) {
            short fontIndex = this.formatState.getFontIndex();
            if (this.formatState.getFontIndex() != -1 && this.formatState.getFontIndex() != this.defaultFontIndex
                    && this.fonts[this.formatState.getFontIndex()].text != null
                    && !StringUtil.areEqual(this.fonts[this.formatState.getFontIndex()].text, "Wingdings",
                    StringComparison.OrdinalIgnoreCase)
                    && !StringUtil.startsWith(this.fonts[this.formatState.getFontIndex()].text, "Symbol",
                    StringComparison.OrdinalIgnoreCase)) {
                if (this.fonts[this.formatState.getFontIndex()].state.isEmpty()) {
                    this.emitFontEntry(this.formatState.getFontIndex());
                }

                super.formatter().setProperty((byte) 0, 22, this.fonts[this.formatState.getFontIndex()].state.copy());
            } else {
                fontIndex = this.defaultFontIndex;
            }

            this.savedFontIndex = fontIndex;
            if (this.formatState.getFontSize() != this.baseFontSize) {
                super.formatter().setProperty((byte) 0, 21, new Attributes(LengthUnit.DEFAULT, this.formatState.getFontSize()));
            }

            this.savedFontSize = this.formatState.getFontSize();
            if (this.formatState.getColor() != 0) {
                super.formatter().setProperty((byte) 0, 20, new Attributes(new CssColor(this.formatState.getColor())));
            }

            this.lastCellColor = this.formatState.getColor();
            if (this.formatState.getLineSpacing() != 16777215) {
                super.formatter().setProperty((byte) 0, 25,
                        new Attributes(new CssColor(this.formatState.getLineSpacing())));
            }

            this.lastTextColor = this.formatState.getLineSpacing();
        }

        if (this.formatState.getLineHeight() != 0) {
            super.formatter().setProperty((byte) 0, 30, new Attributes(LengthUnit.DEFAULT, this.formatState.getLineHeight()));
        }

        if (this.formatState.getTabCount() != 0) {
            super.formatter().setProperty((byte) 0, 31, new Attributes(LengthUnit.DEFAULT, this.formatState.getTabCount()));
        }

        // Before, after, spacing, justify and first-cell values are also left to the list element
        // for list items.
        if (super.current().kind() != 16) {
            if (this.formatState.getBefore() != 0) {
                super.formatter().setProperty((byte) 0, 32, new Attributes(LengthUnit.DEFAULT, this.formatState.getBefore()));
            }

            if (this.formatState.getAfter() != 0) {
                super.formatter().setProperty((byte) 0, 33, new Attributes(LengthUnit.DEFAULT, this.formatState.getAfter()));
            }

            if (this.formatState.getSpacing() != 0) {
                super.formatter().setProperty((byte) 0, 24, new Attributes(LengthUnit.DEFAULT, this.formatState.getSpacing()));
            }

            if (this.formatState.getJustify() != 0 && (this.formatState.getJustify() & 0xff) < 4) {
                super.formatter().setProperty((byte) 0, 23,
                        new Attributes(Level.fromValue(this.formatState.getJustify() & 0xff, Level.class)));
            }

            if (this.formatState.isFirstCell()) {
                super.formatter().setProperty((byte) 0, 11, new Attributes(this.formatState.isFirstCell()));
            }
        }

        // Forces the next text to restate run formatting against the new baselines.
        this.formatState.setDirty(true);
        this.pendingFlush = false;
    }

    void writeChars(char[] chars, int offset, int length, byte encoding) {
        super.writeChars(chars, offset, length);
    }

    /**
     * Line break preceded by any pending paragraph formatting.
     */
    void flushText() {
        if (this.pendingFlush) {
            this.writePendingFormat();
        }

        super.writeBreak(1);
    }

    /**
     * Releases the text buffers and the token reader when it is disposable; the reader reference
     * is dropped afterwards.
     */
    @Override
    public void dispose() {
        this.textBuffer.reset();
        this.altTextBuffer.reset();
        if (this.tokens != null && this.tokens instanceof IDisposable) {
            ((IDisposable) this.tokens).dispose();
        }

        this.tokens = null;
        GC.suppressFinalize(this);
    }

    /**
     * Writes count line breaks through the base.
     */
    void emitFirst(int count) {
        super.writeBreak(count);
    }

    /**
     * Writes the character given by count through the base.
     */
    void emitSecond(int count) {
        super.writeChar(count);
    }

    void emitWithFlush(int count) {
        if (this.pendingFlush) {
            this.writePendingFormat();
        }

        super.writeSpecial(count);
    }

    /**
     * Each call performs one pump step, so callers poll this until it returns true; that requires
     * finish to have run and the base to be idle.
     */
    @Override
    public boolean isComplete() {
        this.pump();
        return this.finished && !super.isBusy();
    }

    /**
     * One step per call. While the base is busy it flushes only when the input walker is running.
     * Otherwise, until finish has run, it reads one state and dispatches it; state 0 is skipped.
     */
    @Override
    public void pump() {
        if (super.isBusy()) {
            if (this.isReady()) {
                this.tryFlush();
            }
        } else if (!this.finished) {
            int state = this.tokens.readNext();
            if (state != 0) {
                this.dispatchState(state);
            }
        }
    }
}
