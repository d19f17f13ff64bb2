/*
 * Stores a document's text as a sequence of typed pieces in one growable char array, alongside
 * pooled tables of tree nodes, styles, fonts and lists that are addressed by integer index. Append
 * methods either lengthen the last piece when it has the same type or write a new header char, and
 * they mirror text to an optional sink. TextPointer reads a piece back from an absolute offset.
 * Each pool hands out slots from a free list threaded through a reused field, or else bumps a
 * limit and doubles its array when full; restoreStyle and restoreList release the fonts and lists
 * a slot references before pushing it back. The dump methods walk the node tree from the root and
 * print each node's properties and the text range it covers.
 */
package com.aspose.email;

import com.aspose.email.ms.System.Buffer;
import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.ms.System.IO.DataWriter;
import com.aspose.email.ms.System.IO.DumpWriter;
import com.aspose.email.ms.System.ObjectUtils;
import com.aspose.email.ms.java.Struct;

class PieceTable
{
    // A piece header char keeps the piece type in its upper bits and the piece length in its lower 13 bits.
    static final int PIECE_LENGTH_MASK = 0x1FFF;
    /**
     * The type occupies the top three bits; TextPointer's TYPE_ constants are multiples of 1 << 13
     * so they land exactly here.
     */
    static final int PIECE_TYPE_MASK = 0xE000;
    /**
     * Initial capacity of the node array; newNode doubles it whenever nodeLimit reaches its
     * length.
     */
    static final int NODES_MIN_SIZE = 1 << 4;
    /**
     * FONTS_MIN_SIZE, LISTS_MIN_SIZE and STYLES_MIN_SIZE are used only when the matching pool
     * array is null at allocation time; the constructor sizes the arrays with other values.
     */
    static final int FONTS_MIN_SIZE = 1 << 5;
    static final int LISTS_MIN_SIZE = 1 << 5;
    static final int STYLES_MIN_SIZE = 1 << 5;
    /**
     * Index of the root node; the constructor and reset place the root here and start the bump
     * allocator just after it, so nodeLimit never hands out slot 0.
     */
    static final int static_rootIndex = 1;
    /**
     * grow rounds a required size up to a multiple of 4096 chars with these masks: add
     * TEXT_BLOCK_PAD_MASK, then clear the low twelve bits with TEXT_BLOCK_SIZE_MASK.
     */
    static final int TEXT_BLOCK_PAD_MASK = 0x0FFF;
    static final int TEXT_BLOCK_SIZE_MASK = ~TEXT_BLOCK_PAD_MASK;
    /**
     * Buffer index where the text starts; piece positions are taken relative to it modulo
     * buffer.length, and grow moves it to 0.
     */
    private int headIndex;
    /**
     * Number of chars in use, header chars included; absolute offsets run from baseOffset to
     * baseOffset + usedLength.
     */
    private int usedLength;
    /**
     * Absolute offset of the char at headIndex, read as an unsigned 32-bit value.
     */
    private long baseOffset;
    /**
     * Type of the last piece written, or TYPE_NULL; an append of the same type extends that piece
     * instead of starting a new one.
     */
    private int curOp;
    /**
     * Buffer index of the last piece's header char, which is rewritten in place when the piece is
     * extended.
     */
    private int pieceStart;
    private char[] buffer;
    /**
     * Created on demand by ensureSink; while it exists, every appended text char except ellipses
     * is also sent to it, while newline, tab, space and nbsp runs are not.
     */
    private TextSink sink;
    private char[] scratch;
    /**
     * Node pool indexed by node number; free slots form a list linked through TreeNode.slot and
     * headed by freeNodeIndex, and nodeLimit is the next never-used index.
     */
    TreeNode[] nodes = ArrayHelper.newArray(TreeNode.class, NODES_MIN_SIZE);
    private int freeNodeIndex = -1;
    private int nodeLimit;
    /**
     * Style pool; the first defaultStyles.length slots hold the built-in styles, and free slots
     * are linked through their char flags starting at freeStyleIndex.
     */
    StyleDef[] styles = ArrayHelper.newArray(StyleDef.class, 44);
    private int styleLimit;
    private int freeStyleIndex;
    /**
     * Font pool; free slots are linked through FontDef.usage starting at freeFontIndex.
     */
    FontDef[] fonts;
    private int fontLimit;
    private int freeFontIndex;
    /**
     * List pool; free slots are linked through ListDef.refCount starting at freeListIndex.
     */
    ListDef[] lists;
    private int listLimit;
    private int freeListIndex;

    /**
     * Copies the built-in style, font and list tables into the front of their pools and sets each
     * limit just past them, so new slots are allocated after the defaults. The root node is then
     * built in slot static_rootIndex, with its own index in slot and an unbounded limit. The text
     * buffer starts at a single char, which grow enlarges as soon as more than one char is needed.
     */
    PieceTable() {
        ArrayHelper.copy(defaultStyles, 0, styles, 0, defaultStyles.length);
        styleLimit = defaultStyles.length;
        freeStyleIndex = -1;
        fonts = ArrayHelper.newArray(FontDef.class, 18);
        ArrayHelper.copy(defaultFonts, 0, fonts, 0, defaultFonts.length);
        fontLimit = defaultFonts.length;
        freeFontIndex = -1;
        lists = ArrayHelper.newArray(ListDef.class, 17);
        ArrayHelper.copy(defaultLists, 0, lists, 0, defaultLists.length);
        listLimit = defaultLists.length;
        freeListIndex = -1;
        nodeLimit = static_rootIndex;
        nodes[nodeLimit].kind = 1;
        nodes[nodeLimit].flags = 5;
        nodes[nodeLimit].mark = 0;
        nodes[nodeLimit].start = 0;
        nodes[nodeLimit].slot = static_rootIndex;
        nodes[nodeLimit].count = 0;
        nodes[nodeLimit].position = 0;
        nodes[nodeLimit].limit = Long.MAX_VALUE;
        nodes[nodeLimit].data = null;
        nodes[nodeLimit].charBits = new CharFlags();
        nodes[nodeLimit].paraBits = new ParaFlags();
        nodes[nodeLimit].props = null;
        // nodeLimit becomes static_rootIndex + 1 = 2, so the next newNode without a free slot
        // returns index 2.
        nodeLimit++;
        baseOffset = 0;
        buffer = new char[1 << 0];
    }

    /**
     * Built-in styles; the number beside each entry is its position, the index that styleAt
     * receives for it. Every entry but 0 goes through the three-argument constructor and so starts
     * with refCount Integer.MAX_VALUE, while entry 0 keeps refCount 0. Each StyleDef built here
     * keeps its child array by reference.
     */
    static StyleDef[] defaultStyles = {
        /* 0 */ new StyleDef(),
        /* 1 */ new StyleDef(new CharFlags(0L), new ParaFlags(0L), null),
        /* 2 */ new StyleDef(new CharFlags(12L), new ParaFlags(0L), null),
        /* 3 */ new StyleDef(new CharFlags(12L), new ParaFlags(16L), new NodeChild[] {
            new NodeChild(21, new Attributes((byte) 16, 1))
        }),
        /* 4 */ new StyleDef(new CharFlags(12288L), new ParaFlags(0L), null),
        /* 5 */ new StyleDef(new CharFlags(48L), new ParaFlags(0L), null),
        /* 6 */ new StyleDef(new CharFlags(192L), new ParaFlags(0L), null),
        /* 7 */ new StyleDef(new CharFlags(8L), new ParaFlags(16L), new NodeChild[] {
            new NodeChild(21, new Attributes((byte) 16, -1))
        }),
        /* 8 */ new StyleDef(new CharFlags(768L), new ParaFlags(16L), new NodeChild[] {
            new NodeChild(21, new Attributes((byte) 16, -1))
        }),
        /* 9 */ new StyleDef(new CharFlags(3072L), new ParaFlags(16L), new NodeChild[] {
            new NodeChild(21, new Attributes((byte) 16, -1))
        }),
        /* 10 */ new StyleDef(new CharFlags(0L), new ParaFlags(48L), new NodeChild[] {
            new NodeChild(21, new Attributes((byte) 16, -1)),
            new NodeChild(22, new Attributes((byte) 3, 1))
        }),
        /* 11 */ new StyleDef(new CharFlags(50331648L), new ParaFlags(0L), null),
        /* 12 */ new StyleDef(new CharFlags(192L), new ParaFlags(8L), new NodeChild[] {
            new NodeChild(20, new Attributes((byte) 6, 255))
        }),
        /* 13 */ new StyleDef(new CharFlags(0L), new ParaFlags(24576L), new NodeChild[] {
            new NodeChild(30, new Attributes((byte) 10, 2240)),
            new NodeChild(31, new Attributes((byte) 10, 2240))
        }),
        /* 14 */ new StyleDef(new CharFlags(0L), new ParaFlags(64L), new NodeChild[] {
            new NodeChild(23, new Attributes((byte) 5, 1))
        }),
        /* 15 */ new StyleDef(new CharFlags(62914560L), new ParaFlags(24624L), new NodeChild[] {
            new NodeChild(21, new Attributes((byte) 16, -1)),
            new NodeChild(22, new Attributes((byte) 3, 1)),
            new NodeChild(30, new Attributes((byte) 10, 2240)),
            new NodeChild(31, new Attributes((byte) 10, 2240))
        }),
        /* 16 */ new StyleDef(new CharFlags(62914560L), new ParaFlags(24624L), new NodeChild[] {
            new NodeChild(21, new Attributes((byte) 16, -2)),
            new NodeChild(22, new Attributes((byte) 3, 1)),
            new NodeChild(30, new Attributes((byte) 10, 2240)),
            new NodeChild(31, new Attributes((byte) 10, 2240))
        }),
        /* 17 */ new StyleDef(new CharFlags(62914560L), new ParaFlags(8240L), new NodeChild[] {
            new NodeChild(21, new Attributes((byte) 16, -1)),
            new NodeChild(22, new Attributes((byte) 3, 1)),
            new NodeChild(30, new Attributes((byte) 10, 4160))
        }),
        /* 18 */ new StyleDef(new CharFlags(0L), new ParaFlags(30720L), new NodeChild[] {
            new NodeChild(28, new Attributes((byte) 10, 4800)),
            new NodeChild(29, new Attributes((byte) 10, 4800)),
            new NodeChild(30, new Attributes((byte) 10, 2240)),
            new NodeChild(31, new Attributes((byte) 10, 2240))
        }),
        /* 19 */ new StyleDef(new CharFlags(12L), new ParaFlags(24592L), new NodeChild[] {
            new NodeChild(21, new Attributes((byte) 15, 6)),
            new NodeChild(30, new Attributes((byte) 10, 2240)),
            new NodeChild(31, new Attributes((byte) 10, 2240))
        }),
        /* 20 */ new StyleDef(new CharFlags(12L), new ParaFlags(24592L), new NodeChild[] {
            new NodeChild(21, new Attributes((byte) 15, 5)),
            new NodeChild(30, new Attributes((byte) 10, 2240)),
            new NodeChild(31, new Attributes((byte) 10, 2240))
        }),
        /* 21 */ new StyleDef(new CharFlags(12L), new ParaFlags(24592L), new NodeChild[] {
            new NodeChild(21, new Attributes((byte) 15, 4)),
            new NodeChild(30, new Attributes((byte) 10, 2240)),
            new NodeChild(31, new Attributes((byte) 10, 2240))
        }),
        /* 22 */ new StyleDef(new CharFlags(12L), new ParaFlags(24592L), new NodeChild[] {
            new NodeChild(21, new Attributes((byte) 15, 3)),
            new NodeChild(30, new Attributes((byte) 10, 2240)),
            new NodeChild(31, new Attributes((byte) 10, 2240))
        }),
        /* 23 */ new StyleDef(new CharFlags(12L), new ParaFlags(24592L), new NodeChild[] {
            new NodeChild(21, new Attributes((byte) 15, 2)),
            new NodeChild(30, new Attributes((byte) 10, 2240)),
            new NodeChild(31, new Attributes((byte) 10, 2240))
        }),
        /* 24 */ new StyleDef(new CharFlags(12L), new ParaFlags(24592L), new NodeChild[] {
            new NodeChild(21, new Attributes((byte) 15, 1)),
            new NodeChild(30, new Attributes((byte) 10, 2240)),
            new NodeChild(31, new Attributes((byte) 10, 2240))
        }),
        /* 25 */ new StyleDef(new CharFlags(0L), new ParaFlags(100663296L), new NodeChild[] {
            new NodeChild(42, new Attributes((byte) 5, 2)),
            new NodeChild(43, new Attributes((byte) 7, 1))
        }),
        /* 26 */ new StyleDef(new CharFlags(0L), new ParaFlags(33554432L), new NodeChild[] {
            new NodeChild(42, new Attributes((byte) 5, 1))
        }),
        /* 27 */ new StyleDef(new CharFlags(0L), new ParaFlags(24576L), new NodeChild[] {
            new NodeChild(30, new Attributes((byte) 10, 0)),
            new NodeChild(31, new Attributes((byte) 10, 0))
        }),
    };


    /**
     * Pool entry holding a style's char flags, paragraph flags, property children and reference
     * count; while the slot is free, the char flags double as the free-list link.
     */
    static class StyleDef
        extends Struct
    {
        CharFlags content = new CharFlags();
        ParaFlags info = new ParaFlags();
        int refCount;
        NodeChild[] children;

        /**
         * Copies both flag sets into this entry's own flag objects but keeps the children array by
         * reference; refCount starts at Integer.MAX_VALUE, the same value newStyle gives a kept
         * style.
         */
        StyleDef(CharFlags content, ParaFlags info, NodeChild[] children) {
            this.refCount = Integer.MAX_VALUE;
            content.copyTo(this.content);
            info.copyTo(this.info);
            this.children = children;
        }

        public StyleDef() {
        }

        // While the slot is free, the char flags hold the index of the next free slot.
        int getCharMask() {
            return content.getIntValue();
        }

        void setCharMask(int i) {
            content.setIntValue(i);
        }

        /**
         * Flag sets are copied value by value into the target's own objects, while children is
         * shared, so both entries then refer to the same array.
         */
        public void copyInto(StyleDef result) {
            content.copyTo(result.content);
            info.copyTo(result.info);
            result.children = children;
            result.refCount = refCount;
        }

        public StyleDef copy() {
            StyleDef result = new StyleDef();
            copyInto(result);
            return result;
        }

        /**
         * Resets this entry in place by copying a blank StyleDef over it, leaving refCount 0,
         * children null and default flag values; newStyle calls it when reusing a free slot.
         */
        void release() {
            StyleDef temp = new StyleDef();
            temp.copyInto(this);
        }

        @Override
        public Object clone() {
            return copy();
        }

        @Override
        public boolean equals(Object other) {
            if (ObjectUtils.referenceEquals(null, other))
                return false;

            if (ObjectUtils.referenceEquals(this, other))
                return true;

            if (!(other instanceof StyleDef))
                return false;

            return sameAs((StyleDef) other);
        }

        /**
         * Two entries are equal only when flags, children and refCount all match, so the same
         * style with a different count is not equal.
         */
        private boolean sameAs(StyleDef other) {
            return ObjectUtils.areEqual(other.content, content) &&
                ObjectUtils.areEqual(other.info, info) &&
                ObjectUtils.areEqual(other.children, children) &&
                other.refCount == refCount;
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object result) {
            this.copyInto(( StyleDef )result);
        }
    }

    /**
     * Pool entry for a font name and its reference count; usage holds the next free index while
     * the slot is on the free list.
     */
    static class FontDef
        extends Struct
    {
        int refCount;
        String name;
        private int usage;

        /**
         * Built-in fonts made this way start with refCount Integer.MAX_VALUE and usage 0.
         */
        FontDef(String name) {
            refCount = Integer.MAX_VALUE;
            this.name = name;
            usage = 0;
        }

        public FontDef() {
        }

        int getUsage() {
            return usage;
        }

        void setUsage(int i) {
            usage = i;
        }

        public void copyInto(FontDef result) {
            result.refCount = refCount;
            result.usage = usage;
            result.name = name;
        }

        public FontDef copy() {
            FontDef result = new FontDef();
            copyInto(result);
            return result;
        }

        /**
         * Blanks the entry in place (name null, refCount 0, usage 0); newFont does this to a slot
         * taken from the free list before handing it out.
         */
        void release() {
            FontDef temp = new FontDef();
            temp.copyInto(this);
        }

        @Override
        public Object clone() {
            return copy();
        }

        @Override
        public boolean equals(Object other) {
            if (ObjectUtils.referenceEquals(null, other))
                return false;

            if (ObjectUtils.referenceEquals(this, other))
                return true;

            if (!(other instanceof FontDef))
                return false;

            return sameAs((FontDef) other);
        }

        private boolean sameAs(FontDef other) {
            return other.refCount == refCount &&
                other.usage == usage &&
                ObjectUtils.areEqual(other.name, name);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object result) {
            this.copyInto(( FontDef )result);
        }
    }

    /**
     * Example: a header char 0x6005 gives pieceLength 5 and pieceType 0x6000, which is TYPE_SPACE.
     */
    private static int pieceLength(char piece) {
        return piece & PIECE_LENGTH_MASK;
    }

    private static int pieceType(char piece) {
        return piece & PIECE_TYPE_MASK;
    }

    /**
     * Writes a run piece whose count lives entirely in the header char. If the last piece has the
     * same type and the sum still fits in 13 bits, only its header is rewritten; otherwise a new
     * header goes after the used area. Example: appendSpace(3) then appendSpace(2) leave one
     * header 0x6005, while appendSpace(8000) then appendSpace(500) need two headers because 8500
     * exceeds 0x1FFF. A single call's length must itself be at most 0x1FFF, since combine would
     * otherwise spill it into the type bits.
     */
    private void appendRun(int type, int length) {
        if (curOp == type) {
            int prevLength = pieceLength(buffer[pieceStart]) + length;
            if (prevLength <= PIECE_LENGTH_MASK) {
                buffer[pieceStart] = combine(type, prevLength);
                return;
            }
        }
        // Room for one header char is checked only on this path, because extending a piece writes
        // no new char.
        ensureSpace();
        curOp = type;
        // The new header goes right after the last used char, with the index wrapped modulo the
        // array length as the buffer is treated as a ring.
        pieceStart = (headIndex + usedLength) % buffer.length;
        buffer[pieceStart] = combine(type, length);
        usedLength++;
    }

    void appendNewline(int count) {
        appendRun(TextPointer.TYPE_NEWLINE, count);
    }

    void appendTab(int count) {
        appendRun(TextPointer.TYPE_TAB, count);
    }

    void appendSpace(int blanks) {
        appendRun(TextPointer.TYPE_SPACE, blanks);
    }

    void appendNbsp(int count) {
        appendRun(TextPointer.TYPE_NBSP, count);
    }

    /**
     * Appends chars as a text-like piece: a header char first, then the chars themselves.
     * usedLength is raised by length before the branch and by one more only when a new header is
     * written. Example on an empty buffer: appendText of "abc" grows the buffer to 4096, sets
     * usedLength to 4, writes 0xA003 at index 0 and the chars at 1 to 3; a following appendText of
     * "de" only rewrites the header to 0xA005 and places the chars at 4 and 5.
     */
    private void appendChars(int type, char[] chars, int start, int length) {
        int index;

        // One extra char is reserved for a header even when the piece ends up extended; capacity
        // is checked before index is computed because grow can move headIndex and pieceStart.
        ensureCapacity(length + 1);
        index = (headIndex + usedLength) % buffer.length;
        usedLength += length;
        int prevLength;
        // prevLength is assigned only when the types match, because || short-circuits; the else
        // branch recomputes the merged length itself.
        if ((curOp != type) ||
            (prevLength = (pieceLength(buffer[pieceStart]) + length)) > PIECE_LENGTH_MASK)
        {
            usedLength++;
            curOp = type;
            pieceStart = index;
            buffer[index++] = combine(type, length);
        } else {
            buffer[pieceStart] = combine(type, pieceLength(buffer[pieceStart]) + length);
        }
        // A single char is stored directly, skipping the block copy.
        if (length == 1) {
            char c = chars[start];

            if (sink != null && type != TextPointer.TYPE_ELLIPSES)
                sink.append(c);

            buffer[index] = c;
        } else {
            if (sink != null && type != TextPointer.TYPE_ELLIPSES)
                sink.append(chars, start, length);

            // offsets and counts are given in bytes
            int firstBlock = Math.min(length, buffer.length - index);
            // The copy is split where the ring wraps: firstBlock chars go up to the end of the
            // array and the rest continue at index 0.
            Buffer.blockCopy(chars, start * 2, buffer, index * 2, firstBlock * 2);
            if (length != firstBlock) {
                Buffer.blockCopy(chars, (start + firstBlock) * 2, buffer, 0, (length - firstBlock) * 2);
            }
        }
    }

    void appendText(char[] chars, int start, int length) {
        appendChars(TextPointer.TYPE_TEXT, chars, start, length);
    }

    /**
     * Absolute offset just past the last char, with baseOffset taken as unsigned; newNode gives
     * each new node this value as its position.
     */
    long endOffset() {
        return (baseOffset & 0xffffffffL) + usedLength;
    }

    /**
     * Offsets at or beyond endOffset, compared as unsigned values, give TextPointer.EMPTY instead
     * of a pointer into the buffer.
     */
    TextPointer entryAt(long offset) {
        if ((offset & 0xffffffffL) < (endOffset() & 0xffffffffL)) {
            return entryAtOffset(offset);
        } else {
            return TextPointer.EMPTY;
        }
    }

    /**
     * Maps an absolute offset to a buffer index: its distance from baseOffset, added to headIndex,
     * modulo the array length. With baseOffset 0, headIndex 0 and a 4096-char buffer, offset 5
     * points at index 5. No range check is made here.
     */
    TextPointer entryAtOffset(long offset) {
        return new TextPointer(buffer, 
                (int) ((headIndex + ((offset & 0xffffffffL) - (baseOffset & 0xffffffffL))) % buffer.length));
    }

    /**
     * Counterpart of retainProperty: font and list operands release their pool entry through the
     * handle, and other properties are ignored.
     */
    void releaseProperty(Attributes prop) {
        if (prop.isFont()) {
            FontHandle font = fontOf(prop.getOperand());
            font.release();
        } else if (prop.isList()) {
            DirectoryEntryHandle list = listOf(prop.getOperand());
            list.release();
        }
    }

    /**
     * Font and list operands add a reference to their pool entry; other attributes hold no pooled
     * slot and are skipped.
     */
    void retainProperty(Attributes prop) {
        if (prop.isFont()) {
            FontHandle font = fontOf(prop.getOperand());
            font.addRef();
        } else if (prop.isList()) {
            DirectoryEntryHandle list = listOf(prop.getOperand());
            list.addRef();
        }
    }

    /**
     * The code page the text written so far fits, as the sink finds it, so ensureSink must have
     * been called before.
     */
    int getCodePage() {
        return sink.getCodePage();
    }

    /**
     * Each call wraps the fixed root slot in a new ElementNode.
     */
    ElementNode rootNode() {
        return new ElementNode(this, static_rootIndex);
    }

    /**
     * Rewinds the text, empties every free list and sets each pool limit back to its default
     * count, then rebuilds the root as the constructor does. The arrays keep their size, and curOp
     * becomes TYPE_NULL so the next append opens a new piece rather than extending one written
     * before the reset.
     */
    void reset() {
        freeNodeIndex = -1;
        styleLimit = 0;
        styleLimit = defaultStyles.length;
        freeStyleIndex = -1;
        fontLimit = 0;
        fontLimit = defaultFonts.length;
        freeFontIndex = -1;
        listLimit = 0;
        listLimit = defaultLists.length;
        freeListIndex = -1;
        headIndex = 0;
        usedLength = 0;
        baseOffset = 0;
        curOp = TextPointer.TYPE_NULL;
        pieceStart = 0;
        // The sink is cleared only if ensureSink created one earlier.
        if (sink != null)
            sink.clear();
        nodeLimit = static_rootIndex;
        nodes[nodeLimit].kind = 1;
        nodes[nodeLimit].flags = 5;
        nodes[nodeLimit].mark = 0;
        nodes[nodeLimit].start = 0;
        nodes[nodeLimit].slot = static_rootIndex;
        nodes[nodeLimit].count = 0;
        nodes[nodeLimit].position = 0;
        nodes[nodeLimit].limit = Long.MAX_VALUE;
        nodes[nodeLimit].data = null;
        nodes[nodeLimit].charBits = new CharFlags();
        nodes[nodeLimit].paraBits = new ParaFlags();
        nodes[nodeLimit].props = null;
        nodeLimit++;
    }

    /**
     * Writes the whole tree to the given data source through a DataWriter and closes it. position
     * is a one-element array so that the recursive dump methods share one cursor: the offset up to
     * which text has already been printed.
     */
    void dumpTo(DataSource visitor) {
        DataWriter writer = new DataWriter(visitor);
        long[] position = { 0 };

        dumpNode(writer, rootNode(), 0, false, position);
        writer.close();
    }

    /**
     * Writes three spaces per level; from level 20 on, the level number follows the spaces, so
     * level 22 gives 66 spaces and then "22: ".
     */
    private static void writeIndent(DumpWriter writer, int level) {
        if (level < 20) {
            for (int i = 0; i < level; i++) {
                writer.write("   ");
            }
        } else {
            for (int i = 0; i < level; i++) {
                writer.write("   ");
            }
            writer.write("{0}: ", level);
        }
    }

    /**
     * Prints the text a node covers before its first in-order child, skipping children that are
     * out of order; if no child is in order, the range runs to the node's own end. The cursor
     * moves only when the range is non-empty. Example: a node starting at 0x10 whose first
     * in-order child starts at 0x14 prints 0x10 to 0x14 and sets the cursor to 0x14.
     */
    private void checkStepBack(DumpWriter writer, ElementNode branch, int nesting, long[] position) {
        long firstPosition = branch.getStart();
        long lastPosition;
        ElementNode sibling = branch.firstChild().copy();

        skipToCrosslines:
        while (true) {
            if (sibling.isNull())
                break skipToCrosslines;

            if (sibling.isInOrder())
                break skipToCrosslines;

            sibling.nextSibling().copyTo(sibling);
        }
        if (!sibling.isNull())
            lastPosition = sibling.getStart();
        else
            lastPosition = branch.getEnd();
        if (firstPosition != lastPosition) {
            dumpRange(firstPosition, lastPosition, writer, nesting);
            position[0] = lastPosition;
        }
    }

    /**
     * Prints the text between a node's end and the start of its next in-order sibling, or the
     * parent's end when there is none. If that gap begins before the cursor, a jump line is
     * written and the start moves up to the cursor, so no text is printed twice; a gap ending
     * before the cursor prints nothing, and one whose end lies before its start is only reported
     * as a step back. Example: end 0x10, next sibling at 0x18 and cursor 0x14 print the jump from
     * 0x10 to 0x14, then 0x14 to 0x18.
     */
    private void checkOverlap(DumpWriter writer, ElementNode branch, int nesting, long[] position) {
        long firstPosition = branch.getEnd();
        long lastPosition;
        ElementNode sibling = branch.nextSibling().copy();

        skipToCrosslines:
        while (true) {
            if (sibling.isNull())
                break skipToCrosslines;

            if (sibling.isInOrder())
                break skipToCrosslines;

            sibling.nextSibling().copyTo(sibling);
        }
        if (!sibling.isNull())
            lastPosition = sibling.getStart();
        else
            lastPosition = branch.parent().getEnd();

        // positions compare as unsigned 32-bit values
        long first = firstPosition & 0xffffffffL;
        long last = lastPosition & 0xffffffffL;
        if (first < last) {
            if (last >= (position[0] & 0xffffffffL)) {
                if (first < (position[0] & 0xffffffffL)) {
                    writeIndent(writer, nesting + 1);
                    writer.writeLine("| OVERLAPPED JUMP FORWARD FROM {0:X} TO {1:X}",
                            firstPosition, position[0]);
                    writer.flush();
                    firstPosition = position[0];
                }
                if (firstPosition != lastPosition) {
                    dumpRange(firstPosition, lastPosition, writer, nesting);
                    position[0] = lastPosition;
                }
            }
        }
        else if (firstPosition != lastPosition) {
            writeIndent(writer, nesting + 1);
            writer.writeLine("| OVERLAPPED STEP BACK FROM {0:X} TO {1:X}",
                    firstPosition, lastPosition);
        }
    }

    /**
     * Prints one node line, then its properties, with font names resolved and each list entry
     * listed. Text is printed in three parts: the lead before the first in-order child, then the
     * leaf's own range or each child in turn, then the gap after the node. Once any ancestor is
     * out of order, overlapping is passed as true, so that subtree prints its leaves but neither
     * moves the cursor nor prints leads or trailing gaps.
     */
    private void dumpNode(DumpWriter writer, ElementNode branch, int nesting, boolean overlapping, long[] position) {
        writeIndent(writer, nesting);
        writer.writeLine("{0} /{1:X}/ tp:/{2:X}/{3:X}/{4}",
                Short.toString(branch.getKind()),
                branch.getIndex(),
                branch.getStart(),
                branch.getEnd(),
                branch.isInOrder() ? "" : "  out-of-order!");
        {
            Iterable<NodeChild> properties = (Iterable<NodeChild>) new PropertyIterable(branch.copy());
            for (NodeChild prop : properties) {
                writeIndent(writer, nesting + 1);
                writer.writeLine("| PROP " + prop.toString());
                if (prop.getValue().isFont()) {
                    writeIndent(writer, nesting + 1);
                    writer.writeLine("|   = \"" + fontOf(prop.getValue().getOperand()).getName() + "\"");
                } else if (prop.getValue().isList()) {
                    DirectoryEntryHandle list = listOf(prop.getValue().getOperand()).copy();
                    for (int i = 0; i < list.getEntryCount(); i++) {
                        writeIndent(writer, nesting + 1);
                        writer.writeLine("|   = " + list.getEntryAt(i).toString());
                        if (list.getEntryAt(i).getOperand().isFont()) {
                            writeIndent(writer, nesting + 1);
                            writer.writeLine("|      = \"" + fontOf(list.getEntryAt(i).getOperand())
                                    .getName() + "\"");
                        }
                    }
                }
            }
        }
        if (!overlapping && !branch.isLeaf() && branch.isInOrder()) {
            checkStepBack(writer, branch.copy(), nesting, position);
        }
        if (branch.isLeaf()) {
            dumpRange(branch.getStart(), branch.getEnd(), writer, nesting);
            if (!overlapping) {
                position[0] = branch.getEnd();
            }
        } else {
            ElementNode child = branch.firstChild().copy();
            goOnChildren:
            while (true) {
                if (child.isNull())
                    break goOnChildren;
                else
                    dumpNode(writer, child.copy(), nesting + 1,
                            overlapping || !branch.isInOrder(), position);
                child.nextSibling().copyTo(child);
            }
        }
        if (!overlapping && branch.isInOrder()) {
            // The root has no parent, so no trailing gap is printed for it.
            if (!branch.parent().isNull()) {
                checkOverlap(writer, branch.copy(), nesting, position);
            }
        }
    }

    /**
     * Walks pieces from startPosition by each piece's advance until it reaches stopPosition
     * exactly. Text is written as quoted strings and runs as nl(n), tab(n), sp(n) or nbsp(n),
     * separated by commas, and after a newline piece the next item starts on a fresh indented
     * line. Example: pieces "ab", sp(2), nl(1), "c" print | "ab", sp(2), nl(1) and then "c" on the
     * next line.
     */
    private void dumpRange(long startPosition, long stopPosition, DumpWriter writer, int nesting) {
        TextPointer tp;
        int at;
        int length;
        long position = startPosition;
        boolean newLine = false;

        writeIndent(writer, nesting + 1);
        writer.write("| ");
        while (true) {
            if (position == stopPosition)
                break;
            tp = entryAt(position).duplicate();
            if (position != startPosition && !newLine) {
                writer.write(", ");
            } else if (newLine) {
                writer.writeLine();
                writeIndent(writer, nesting + 1);
                writer.write("|           ");
                newLine = false;
            }
            switch (tp.getType()) {
                case TextPointer.TYPE_TEXT:
                case TextPointer.TYPE_ELLIPSES:
                    writer.write("\"");
                    // A text piece may wrap around the end of the ring, so sliceAt returns one
                    // contiguous part per call and the loop advances by that part's length.
                    for (at = 0; at != tp.getLength(); at += length) {
                        char[][] text = { null };
                        int[] start = { 0 };
                        int[] count = { 0 };
                        tp.sliceAt(at, text, start, count);
                        length = count[0];

                        writer.write(text[0], start[0], length);
                    }
                    writer.write("\"");
                    break;
                case TextPointer.TYPE_NEWLINE:
                    writer.write("nl({0})", tp.getLength());
                    newLine = true;
                    break;
                case TextPointer.TYPE_TAB:
                    writer.write("tab({0})", tp.getLength());
                    break;
                case TextPointer.TYPE_SPACE:
                    writer.write("sp({0})", tp.getLength());
                    break;
                case TextPointer.TYPE_NBSP:
                    writer.write("nbsp({0})", tp.getLength());
                    break;
                case TextPointer.TYPE_NULL:
                default:
                    break;
            }
            // positions advance as unsigned 32-bit values
            position = (position & 0xffffffffL) + (tp.getAdvance() & 0xffffffffL);
        }
        writer.writeLine();
    }

    /**
     * Copies the used chars into a new array starting at index 0 and sets headIndex to 0. The new
     * size is the larger of twice the old size and the needed size rounded up to 4096 chars: from
     * 1 char with minGap 4 it becomes max(2, 4096) = 4096, and from 8192 with minGap 10 it becomes
     * max(16384, 12288) = 16384. pieceStart is first rebased against headIndex so that it still
     * points at the last header after the move.
     */
    private void grow(int minGap) {
        pieceStart = (pieceStart - headIndex) % buffer.length;
        int length = Math.max(buffer.length * 2,
                (((minGap + buffer.length) + TEXT_BLOCK_PAD_MASK) & TEXT_BLOCK_SIZE_MASK));
        char[] newBuffer = new char[length];

        // The used area may wrap: the first copy takes chars from headIndex up to the array end or
        // to usedLength, and the second copies the wrapped rest from index 0.
        Buffer.blockCopy(buffer, headIndex * 2, newBuffer, 0, Math.min(buffer.length - headIndex, usedLength) * 2);
        if (buffer.length - headIndex < usedLength) {
            Buffer.blockCopy(buffer, 0, newBuffer, (buffer.length - headIndex)
                    * 2, (usedLength - (buffer.length - headIndex)) * 2);
        }
        buffer = newBuffer;
        headIndex = 0;
    }

    /**
     * Grows when usedLength + minGap would exceed the array; ensureSpace makes the same check for
     * one char.
     */
    private void ensureCapacity(int minGap) {
        if (usedLength + minGap > buffer.length) {
            grow(minGap);
        }
    }

    private void ensureSpace() {
        if (usedLength + 1 > buffer.length) {
            grow(1);
        }
    }

    void ensureSink() {
        if (sink == null) {
            sink = new TextSink();
        }
    }

    /**
     * Allocated once with 4096 chars; the same array is returned on every later call, so all
     * callers share it.
     */
    char[] getScratch() {
        if (scratch == null) {
            scratch = new char[1 << 12];
        }
        return scratch;
    }

    /**
     * Callers keep value within PIECE_LENGTH_MASK; the OR places it under the type bits.
     */
    private static char combine(int op, int value) {
        return (char)(op | value);
    }

    /**
     * Takes the head of the font free list when there is one, reading the next link from usage and
     * blanking the slot; otherwise it uses the index at fontLimit and doubles the array when full.
     * keep sets refCount to Integer.MAX_VALUE instead of 1. Example: with the two built-in fonts
     * and no free slot, the first call returns index 2 and leaves fontLimit at 3.
     */
    FontHandle newFont(boolean keep) {
        int index;

        if (freeFontIndex != -1) {
            index = freeFontIndex;
            freeFontIndex = fonts[index].getUsage();
            fonts[index].release();
        } else {
            if (fonts != null) {
                if (fontLimit == fonts.length) {
                    FontDef[] newFonts = ArrayHelper.newArray(FontDef.class, fonts.length * 2);
                    ArrayHelper.copy(fonts, 0, newFonts, 0, fonts.length);
                    fonts = newFonts;
                }
            } else {
                fonts = ArrayHelper.newArray(FontDef.class, FONTS_MIN_SIZE);
            }
            index = fontLimit++;
        }
        fonts[index].refCount = (keep) ? Integer.MAX_VALUE : 1;
        return new FontHandle(this, index);
    }

    /**
     * Allocates as newFont does, then stores name in the new slot through the handle's index.
     */
    FontHandle newNamedFont(boolean keep, String name) {
        FontHandle result = newFont(keep).copy();

        fonts[result.getIndex()].name = name;
        return result;
    }

    FontHandle fontOf(Attributes prop) {
        return new FontHandle(this, prop.getFontIndex());
    }

    /**
     * Uses the same scheme as newFont, but reads the free-list link from the style's char flags.
     * With the 28 built-in styles, the first call without a free slot returns index 28.
     */
    NodeRef newStyle(boolean keep) {
        int index;

        if (freeStyleIndex != -1) {
            index = freeStyleIndex;
            freeStyleIndex = styles[index].getCharMask();
            styles[index].release();
        } else {
            if (styles != null) {
                if (styleLimit == styles.length) {
                    StyleDef[] newStyles = ArrayHelper.newArray(StyleDef.class, styles.length * 2);
                    ArrayHelper.copy(styles, 0, newStyles, 0, styles.length);
                    styles = newStyles;
                }
            } else {
                styles = ArrayHelper.newArray(StyleDef.class, STYLES_MIN_SIZE);
            }
            index = styleLimit++;
        }
        styles[index].refCount = (keep) ? Integer.MAX_VALUE : 1;
        return new NodeRef(this, index);
    }

    /**
     * No range check is made: any index, free or not, is wrapped.
     */
    NodeRef styleAt(int index) {
        return new NodeRef(this, index);
    }

    /**
     * After this call the next append always writes a new header, even if it has the same type as
     * the last piece.
     */
    void clearCurOp() {
        curOp = TextPointer.TYPE_NULL;
    }

    /**
     * Same scheme as newFont, but the free list is threaded through refCount. keep decides whether
     * refCount is set to Integer.MAX_VALUE or 1.
     */
    DirectoryEntryHandle newList(boolean keep) {
        int index;

        if (freeListIndex != -1) {
            index = freeListIndex;
            freeListIndex = lists[index].getRefCount();

            lists[index].release();
        } else {
            if (lists != null) {
                if (listLimit == lists.length) {
                    ListDef[] newLists = ArrayHelper.newArray(ListDef.class, lists.length * 2);
                    ArrayHelper.copy(lists, 0, newLists, 0, lists.length);
                    lists = newLists;
                }
            } else {
                lists = ArrayHelper.newArray(ListDef.class, LISTS_MIN_SIZE);
            }
            index = listLimit++;
        }
        lists[index].refCount = (keep) ? Integer.MAX_VALUE : 1;
        return new DirectoryEntryHandle(this, index);
    }

    DirectoryEntryHandle listOf(Attributes prop) {
        return new DirectoryEntryHandle(this, prop.getListIndex());
    }

    /**
     * Pushes the slot onto the front of the font free list: its usage takes the old head, then the
     * head becomes this index. Name and refCount stay as they are until newFont blanks the slot.
     */
    void restoreFont(FontHandle font) {
        fonts[font.getIndex()].setUsage(freeFontIndex);
        freeFontIndex = font.getIndex();
    }

    /**
     * Takes a slot from the free list, linked through slot, or from nodeLimit, doubling the array
     * when full. Every field is reset, slot is set to the node's own index, and position is set to
     * endOffset(), so a node created now starts at the current end of the text. Example: right
     * after construction, with no free slots, the first call returns index 2.
     */
    ElementNode newNode(short kind, NodeData data) {
        int index;

        if (freeNodeIndex != -1) {
            index = freeNodeIndex;
            freeNodeIndex = nodes[index].getSlot();
        } else {
            if (nodeLimit == nodes.length) {
                TreeNode[] newNodes = ArrayHelper.newArray(TreeNode.class, nodes.length * 2);
                ArrayHelper.copy(nodes, 0, newNodes, 0, nodes.length);
                nodes = newNodes;
            }
            index = nodeLimit++;
        }
        nodes[index].kind = kind;
        nodes[index].flags = 0;
        nodes[index].mark = 0;
        nodes[index].start = 0;
        nodes[index].count = 0;
        nodes[index].slot = index;
        nodes[index].position = endOffset();
        nodes[index].limit = Long.MAX_VALUE;
        nodes[index].data = data;
        nodes[index].charBits.clear();
        nodes[index].paraBits.clear();
        nodes[index].props = null;
        return new ElementNode(this, index);
    }

    /**
     * Releases through its handle each font or list operand among the style's children, then
     * pushes the slot onto the style free list, with the link stored in its char flags.
     */
    void restoreStyle(NodeRef style) {
        if (styles[style.getIndex()].children != null) {
            for (int index = 0; index < styles[style.getIndex()].children.length; index++) {
                if (styles[style.getIndex()].children[index].getValue().isFont()) {
                    FontHandle font = fontOf(styles[style.getIndex()].children[index].getValue().getOperand());
                    font.release();
                } else if (styles[style.getIndex()].children[index].getValue().isList()) {
                    DirectoryEntryHandle list = listOf(styles[style.getIndex()].children[index].getValue().getOperand());
                    list.release();
                }
            }
        }
        styles[style.getIndex()].setCharMask(freeStyleIndex);
        freeStyleIndex = style.getIndex();
    }

    /**
     * Releases each font or nested list that the entries point to, then pushes the slot onto the
     * list free list, with the link stored in refCount in place of the count.
     */
    void restoreList(DirectoryEntryHandle list) {
        if (lists[list.getIndex()].entries != null) {
            for (int level = 0; level < lists[list.getIndex()].entries.length; level++) {
                if (lists[list.getIndex()].entries[level].isFont()) {
                    FontHandle font = fontOf(lists[list.getIndex()].entries[level].getOperand());
                    font.release();
                } else if (lists[list.getIndex()].entries[level].isList()) {
                    DirectoryEntryHandle listHandle = listOf(lists[list.getIndex()].entries[level].getOperand());
                    listHandle.release();
                }
            }
        }
        lists[list.getIndex()].setRefCount(freeListIndex);
        freeListIndex = list.getIndex();
    }

    /**
     * Reads one piece in place: chars is the text buffer and offset is the index of the piece's
     * header char. Copies share the array reference, so a pointer made before grow still refers to
     * the array it was made from.
     */
    static class TextPointer
        extends Struct
    {
        /**
         * Has no buffer; entryAt returns it for offsets past the end.
         */
        static TextPointer EMPTY = new TextPointer();
        static final int TYPE_NULL = 0;
        /**
         * Each type is a value in bits 13 to 15; for example, TYPE_TEXT is 0xA000 and
         * TYPE_ELLIPSES is 0xE000.
         */
        static final int TYPE_NEWLINE = 1 << 13;
        static final int TYPE_TAB = 2 << 13;
        static final int TYPE_SPACE = 3 << 13;
        static final int TYPE_NBSP = 4 << 13;
        static final int TYPE_TEXT = 5 << 13;
        static final int TYPE_ELLIPSES = 7 << 13;
        private char[] chars;
        private int offset;

        TextPointer(char[] chars, int offset) {
            this.chars = chars;
            this.offset = offset;
        }

        public TextPointer() {
        }

        int getLength() {
            return (pieceLength(chars[offset]));
        }

        int getType() {
            return (pieceType(chars[offset]));
        }

        boolean isText() {
            return (getType() == TYPE_TEXT || getType() == TYPE_ELLIPSES);
        }

        // text pieces are followed by their characters, other pieces are a single header char
        int getAdvance() {
            // Example: a text piece of length 3 advances 4 chars, while a sp(5) piece advances 1.
            return (!isText()) ? 1 : getLength() + 1;
        }

        /**
         * Returns the text from displacement to the piece's end, cut at the array end when the
         * piece wraps. Example: array length 8, header at 5, length 4: displacement 0 gives start
         * 6 and 2 chars, and displacement 2 gives start 0 and the last 2 chars.
         */
        void sliceAt(int displacement, char[][] text, int[] start, int[] length) {
            text[0] = chars;
            start[0] = (offset + 1 + displacement) % chars.length;
            length[0] = getLength() - displacement;
            if (start[0] + length[0] > chars.length) {
                length[0] = chars.length - start[0];
            }
        }

        /**
         * Copies up to count chars, starting at displacement, into array at arrayIndex, using two
         * block copies if the piece wraps, and returns how many it copied; offsets are doubled
         * because blockCopy counts bytes.
         */
        int copyTo(int displacement, char[] array, int arrayIndex, int count) {
            int start = (offset + 1 + displacement) % chars.length;
            int length = Math.min(getLength() - displacement, count);
            int remaining;

            if (start + length > chars.length) {
                int firstBlock = chars.length - start;

                Buffer.blockCopy(chars, start * 2, array, arrayIndex * 2, firstBlock * 2);
                arrayIndex += firstBlock;
                remaining = length - firstBlock;
                start = 0;
            } else {
                remaining = length;
            }
            Buffer.blockCopy(chars, start * 2, array, arrayIndex * 2, remaining * 2);

            return length;
        }

        public TextPointer duplicate() {
            TextPointer result = new TextPointer();
            copyInto(result);
            return result;
        }

        public void copyInto(TextPointer target) {
            target.chars = chars;
            target.offset = offset;
        }

        @Override
        public Object clone() {
            return duplicate();
        }

        @Override
        public boolean equals(Object other) {
            if (ObjectUtils.referenceEquals(null, other))
                return false;

            if (ObjectUtils.referenceEquals(this, other))
                return true;

            if (!(other instanceof TextPointer))
                return false;

            return sameAs((TextPointer) other);
        }

        private boolean sameAs(TextPointer other) {
            return ObjectUtils.areEqual(other.chars, chars) &&
                (other.offset == offset);
        }

        @Override
        public Object Clone() {
            return duplicate();
        }

        @Override
        public void CloneTo(Object result) {
            this.copyInto(( TextPointer )result);
        }
    }

    /**
     * Pool entry holding a list id, its entries and a reference count; refCount doubles as the
     * free-list link once restoreList frees the slot.
     */
    static class ListDef
        extends Struct
    {
        int listId;        
        Attributes[] entries;
        int refCount;

        public ListDef() {
        }

        int getRefCount() {
            return refCount;
        }

        void setRefCount(int i) {
            refCount = i;
        }

        public void copyInto(ListDef result) {
            result.listId = listId;
            result.refCount = refCount;
            result.entries = entries;
        }

        public ListDef copy() {
            ListDef result = new ListDef();
            copyInto(result);
            return result;
        }

        /**
         * Blanks the entry in place: listId 0, entries null and refCount 0.
         */
        void release() {
            ListDef temp = new ListDef();
            temp.copyInto(this);
        }

        @Override
        public Object clone() {
            return copy();
        }

        @Override
        public boolean equals(Object other) {
            if (ObjectUtils.referenceEquals(null, other))
                return false;

            if (ObjectUtils.referenceEquals(this, other))
                return true;

            if (!(other instanceof ListDef))
                return false;

            return sameAs((ListDef) other);
        }

        private boolean sameAs(ListDef other) {
            return other.listId == listId &&
                other.refCount == refCount &&
                ObjectUtils.areEqual(other.entries, entries);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object result) {
            this.copyInto(( ListDef )result);
        }
    }

    /**
     * A single blank entry, so the first newList call without a free slot returns index 1.
     */
    static ListDef[] defaultLists = new ListDef[] {
        new ListDef()
    };

    /**
     * Entry 0 is blank with refCount 0; entry 1 is named and pinned with refCount
     * Integer.MAX_VALUE.
     */
    static FontDef[] defaultFonts = new FontDef[] {
        new FontDef(),
        new FontDef("Courier New")
    };

    /**
     * Pool entry for one tree node. newNode sets slot to the entry's own index and reads it as the
     * next free index when reusing a freed entry. charBits and paraBits belong to each entry and
     * are copied by value, while copyInto shares data and props.
     */
    static class TreeNode
        extends Struct
    {
        short kind;
        byte flags;
        byte mark;
        int start;
        int count;
        int slot;
        long position;
        long limit;
        NodeData data;
        CharFlags charBits;
        ParaFlags paraBits;
        NodeChild[] props;

        /**
         * newNode calls clear on both flag objects, so every entry needs them from construction.
         */
        public TreeNode() {
            charBits = new CharFlags();
            paraBits = new ParaFlags();
        }

        public void copyInto(TreeNode result) {
            result.kind = kind;
            result.flags = flags;
            result.mark = mark;
            result.start = start;
            result.count = count;
            result.slot = slot;
            result.position = position;
            result.limit = limit;
            result.data = data;
            charBits.copyTo(result.charBits);
            paraBits.copyTo(result.paraBits);
            result.props = props;
        }

        public TreeNode copy() {
            TreeNode result = new TreeNode();
            copyInto(result);
            return result;
        }

        @Override
        public Object clone() {
            return copy();
        }

        @Override
        public boolean equals(Object other) {
            if (ObjectUtils.referenceEquals(null, other))
                return false;

            if (ObjectUtils.referenceEquals(this, other))
                return true;

            if (!(other instanceof TreeNode))
                return false;

            return sameAs((TreeNode) other);
        }

        private boolean sameAs(TreeNode other) {
            return (other.kind == kind) &&
                (other.flags == flags) &&
                (other.mark == mark) &&
                (other.start == start) &&
                (other.count == count) &&
                (other.slot == slot) &&
                (other.position == position) &&
                (other.limit == limit) &&
                ObjectUtils.areEqual(other.data, data) &&
                ObjectUtils.areEqual(other.charBits, charBits) &&
                ObjectUtils.areEqual(other.paraBits, paraBits) &&
                ObjectUtils.areEqual(other.props, props);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object result) {
            this.copyInto(( TreeNode )result);
        }

        int getSlot() {
            return slot;
        }
    }
}
