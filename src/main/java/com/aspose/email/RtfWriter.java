/*
 * Converts a styled document tree into RTF text. The StackWalker base class drives the traversal
 * and calls the enter, leave and visit methods here, which write through a single RtfTextWriter.
 * enterDocument first walks the whole tree to collect fonts and colors, then writes the header,
 * the font table and the color table, so later lookups can turn attribute values into \f and \cf
 * indexes. While the body is written, shared state decides what is emitted next: inParagraph,
 * listDepth and listLevels, tableDepth and the running charPosition count. pushCurrent clears that
 * state so the same instance can write the next document.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.ms.System.ObjectUtils;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.java.Struct;
import com.aspose.email.private_.collections.Dictionary;

import java.util.TreeMap;

class RtfWriter extends StackWalker implements IResettableWriter
{
	/**
	 * Reports a pending walk only while the dirty flag is set and the underlying text writer says
	 * it has finished; dispatchEvent is the matching step that resets the writer and clears the
	 * flag.
	 */
	@Override
	public boolean pendingWalk()
	{
		return this.dirty && this.writer.isFinished();
	}
	
	/**
	 * Resets the text writer before clearing dirty, so a later pendingWalk returns false until
	 * dirty is set again.
	 */
	@Override
	public void dispatchEvent()
	{
		this.writer.reset();
		this.dirty = false;
	}
	
	/**
	 * The crlf flag goes both to the RtfTextWriter and to the initial dirty state. The child
	 * source, when not null, receives a dump of the tree in enterDocument. The filter decides in
	 * visitImage whether an image becomes a placeholder.
	 */
	RtfWriter(DataSource stream, boolean dualForm, boolean crlf, IIndexedSetter map, IFlushable listener, IStringMatcher filter, DataSource child)
	{
		this.outputStream = child;
		this.writer = new RtfTextWriter(stream, dualForm, crlf, listener);
		this.fontChangeListener = map;
		this.dirty = crlf;
		this.pictureHandler = filter;
	}
	
	/**
	 * Disposes the text writer and drops the font and color tables before the base class releases
	 * its own state. After this call every method that touches writer or the tables fails, so the
	 * instance cannot be reused.
	 */
	@Override
	protected void releaseState(boolean includeBuffers)
	{
		if ((this.writer != null) && (this.writer != null))
		{
			this.writer.dispose();
		}
		
		this.fonts = null;
		this.fontIndexByName = null;
		this.colorTable = null;
		this.colorIndexMap = null;
		
		this.writer = null;
		
		super.releaseState(includeBuffers);
	}
	
	/**
	 * Prepares the writer for another document. The lookup maps and counters are cleared, but the
	 * fonts and colorTable arrays keep their old entries; registerFont and registerColor overwrite
	 * an entry's fields whenever they reuse a slot.
	 */
	@Override
	public void pushCurrent()
	{
		this.writer.clearState();
		super.pushCurrent();
		this.tableDepth = 0;
		this.listDepth = 0;
		this.inParagraph = false;
		this.fontIndexByName.clear();
		this.colorIndexMap.clear();
		this.fontCount = 0;
		this.colorCount = 0;
		this.dirty = false;
	}
	
	/**
	 * Opens a paragraph in a fixed order: reset, then the list prefix, then the paragraph
	 * properties from the parent, then \plain followed by the character properties. Putting \plain
	 * after the paragraph words clears only the character formatting, and the run formatting is
	 * written after it.
	 */
	private void beginParagraph(ElementNode style)
	{
		writeParagraphReset();
		
		if (this.listDepth != 0)
		{
			writeListPrefix(style.getBody());
		}
		
		// Paragraph-level properties (spacing, indents, justification, background) are taken from
		// the parent unless the parent has kind 3.
		if (!(style.getParent().getKind() == 3)) {
			pushFrame(style.getParent().getBody());
		}
		
		writeControlWord("\\plain", (boolean) true);
		writeCharacterProperties(style.getParent().getBody());
		// When the parent has no font child (kind 22, which writeCharacterProperties turns into
		// \f), the run falls back to font 0 instead of keeping a font left over from earlier.
		if (style.getParent().findChild(22).isEmpty())
		{
			writeControlWord("\\f0", (boolean) true);
		}
		
		this.inParagraph = true;
	}
	
	/**
	 * Writes the row header that an RTF table row needs before its cells. The drain argument is
	 * used as the row index for both \irow and \irowband. Table-wide settings come from the row's
	 * parent, row settings from the row itself, and the cell boundaries are worked out last.
	 */
	private void writeRowProperties(ElementNode row, int rowIndex)
	{
		writeControlWord("\\trowd", true);
		writeControlWord("\\irow", rowIndex);
		writeControlWord("\\irowband", rowIndex);
		writeControlWord("\\ts11", true);
		
		// change table alignment to left
		writeControlWord("\\trleft40", true);
		
		// write color background etc
		for (NodeChild child : ((Iterable<NodeChild>) row.getParent().nodeChildren())) {
			// The parent table's children can mark the row right-to-left, give it a background
			// color, or give it a percentage width.
			switch (child.getType()) {
				case 11:
					if (child.getAttributes().isEnabled())
					{
						writeControlWord("\\rtlrow", (boolean) true);
					}
					break;
				case 25:
					writeControlWord("\\trcbpat", getColorIndex(child.getAttributes().getOperand()));
					break;
				case 36:
					if (child.getAttributes().isPercent())
					{
						writeControlWord("\\trftsWidth2", (boolean) true);
						// Integer division; for example, a width value of 500000 gives
						// \trwWidth2500 next to \trftsWidth2.
						writeControlWord("\\trwWidth", (int) (child.getAttributes().getWidth() / 200));
					}
					break;
			}
		}
		
		// write row height
		for (NodeChild child : ((Iterable<NodeChild>) row.nodeChildren())) {
			// The row's own background, when present, is written after the table's, so the row's
			// value comes later in the output.
			switch (child.getType()) {
				case 25:
					writeControlWord("\\trcbpat", getColorIndex(child.getAttributes().getOperand()));
					break;
				case 37:
					if (child.getAttributes().hasExactHeight() || child.getAttributes().hasMinHeight()) {
						writeControlWord("\\trrh", (int) (child.getAttributes().getDimension()));
					}
					break;
			}
		}
		
		// figure out the number of cells in the row
		ElementNode cell = row.getChildren().getBody();
		// A row with no cells still gets one full-width boundary and a \cell, so the row is not
		// left without cells.
		if (cell.isEnd()) {
			writeControlWord("\\cellx", (int) (8856));
			writeControlWord("\\cell", true);
		}
		else {
			// First pass: count the cells by stepping the cursor to the end. The row's children
			// are then stepped into the cursor again to restart from the first cell.
			int number = 0;
			while (!cell.isEnd()) {
				number++;
				cell.getNext().step(cell);
			}
			
			// Integer share of the total width; 7 cells give 8856/7 = 1265 each.
			int step = 8856 / number;
			row.getChildren().step(cell);
			int offset = 0;
			int remaining = number;
			
			while (!cell.isEnd()) {
				// write cell properties
				Attributes rowStyle = new Attributes();
				Attributes colStyle = new Attributes();
				Attributes[] rowStyles = new Attributes[] { rowStyle };
				Attributes[] colStyles = new Attributes[] { colStyle };
				writeCellBorders(cell, rowStyles, colStyles);
				rowStyles[0].copyTo(rowStyle);
				colStyles[0].copyTo(colStyle);
				// A lone, empty cell that carries a height is written with a tiny font size and
				// that height as \trrh, so the row can be shorter than a line of default text.
				if (number == 1 && !colStyle.isEmpty() && cell.getChildren().isEnd())
				{
					writeControlWord("\\fs", (int) (4));
					if (colStyle.hasExactHeight() || colStyle.hasMinHeight()) {
						writeControlWord("\\trrh", colStyle.getDimension());
					}
				}
				
				int width = step;
				// The last cell ignores its own width and takes whatever is left. For example,
				// with 7 cells at 1265 each, the offset is 7590 after six cells, so the last gets
				// 8856 - 7590 = 1266. If earlier explicit widths leave 360 or less, the even share
				// is used instead.
				if (remaining == 1) {
					width = 8856 - offset; // use up full page
					if (width <= 360) // too small now - occupy default value
					{
						width = step;
					}
				}
				else if (!rowStyle.isEmpty()) {
					if (rowStyle.isPercent()) {
						// Percentage widths are scaled against the full row width using integer
						// steps; a width value of 500000 gives 5000 * 8856 / 100 / 100 = 4428,
						// which is half of 8856.
						width = rowStyle.getWidth() / 100 * 8856 / 100 / 100;
					}
					else if (rowStyle.hasExactHeight() || rowStyle.hasMinHeight()) {
						width = rowStyle.getDimension();
					}
				}
				
				offset += width;
				writeControlWord("\\cellx", offset);
				// \cellx takes the running right edge, not the cell's own width, so offset must
				// grow before each write.
				cell.getNext().step(cell);
				remaining--;
			}
		
		} // any cells
	}
	
	/**
	 * Resolves the font named by an attribute to its font-table index. The name comes either from
	 * a font operand or from the first entry of a list operand. The case-insensitive map built by
	 * registerFont gives the slot. font[0] reports whether that slot was flagged as a symbol font.
	 */
	private int getFontIndex(Attributes value, boolean[] font)
	{
		font[0] = false;
		if (!value.isEmpty())
		{
			String fontName = null;
			
			if (value.isFont()) {
				FontHandle face = super.getTree().fontOf(value.getOperand());
				fontName = face.getName();
			}
			else if (value.isList()) {
				DirectoryEntryHandle set = super.getTree().listOf(value.getOperand()).copy();
				if (set.getEntryCount() > 0) {
					FontHandle face = set.getValueAt(0);
					fontName = face.getName();
				}
			}
			
			Integer[] indexHolder = new Integer[] { 0 };
			// A font that was never registered, or an attribute with no name, falls through to
			// index 0 with font[0] left false.
			boolean check = (fontName != null) && MapHelper.tryGetCached(this.fontIndexByName, fontName, indexHolder);
			int index = indexHolder[0];
			
			if (check)
			{
				font[0] = this.fonts[index].symbolCharset;
				return index + this.fontIndexOffset;
			}
		}
		
		return 0;
	}
	
	/**
	 * Emits one {\fN\fswiss\fcharsetX name;} group for each registered font, in slot order, so the
	 * \f numbers match the indexes that getFontIndex returns.
	 */
	private void writeFontTable(int charSet)
	{
		for (int index = 0; index < this.fontCount; index++)
		{
			writeControlWord("{\\f", this.fontIndexOffset + index);
			writeControlWord("\\fswiss", true);
			// Fonts flagged as symbol fonts get charset 2 instead of the document's charset.
			if (!this.fonts[index].symbolCharset)
			{
				writeControlWord("\\fcharset", (int) charSet);
			}
			else
			{
				writeControlWord("\\fcharset", (int) 2);
			}
			
			int[] matchLenHolder = new int[] { 0 };
			// For a name with a known charset suffix, such as "Arial Cyr", the full name goes into
			// a {\fname ...;} group and the table entry uses the first 5 characters, "Arial",
			// because the suffix " Cyr" is 4 characters of the 9.
			boolean check = stripCharsetSuffix(this.fonts[index].fontName, matchLenHolder);
			int matchLen = matchLenHolder[0];
			
			if (check)
			{
				writeControlWord("{\\fname", true);
				writeRawText(this.fonts[index].fontName);
				writeControlWord(";}", false);
				writeRawText(this.fonts[index].fontName, 0, matchLen);
			}
			else
			{
				writeRawText(this.fonts[index].fontName);
			}
			
			writeControlWord(";}", false);
		}
	}
	
	/**
	 * Writes the pieces of text between two positions of the piece table. The piece type picks the
	 * output: 8192 writes \line breaks, 16384 writes \tab, 24576 and 32768 write blanks, and 40960
	 * writes the stored characters. Other types are skipped but still advance the position.
	 * charPosition grows by each piece's length so it stays in step with the text that was
	 * written.
	 */
	private void writeRange(long begin, long limit)
	{
		while (begin != limit)
		{
			PieceTable.TextPointer node = super.getTree().entryAt(begin).duplicate();
			int count = node.getLength();
			switch (node.getType())
			{
				default:
				{
					break;
				}
				case 8192:
				{
					this.charPosition += count;
					int index = 0;
					// These do-while loops write at least one item before testing, so the code
					// expects every piece to have a length of one or more.
					do {
						writeControlWord("\\line\r\n", false);
					}
					while (++index != count);
					
					// The text writer tracks the output column, and this resets it to 0 after the
					// explicit CRLF that the line breaks write.
					this.writer.setColumn(0);
					break;
				}
				case 24576:
				{
					this.charPosition += count;
					do {
						writeRawText(" ");
					}
					while (--count != 0);
					
					break;
				}
				case 16384:
				{
					this.charPosition += count;
					int index = 0;
					do {
						writeControlWord("\\tab", true);
					}
					while (++index != count);
					
					break;
				}
				case 32768:
				{
					this.charPosition += count;
					int index = 0;
					do {
						writeRawText(" ");
					}
					while (++index != count);
					
					break;
				}
				case 40960:
				{
					this.charPosition += count;
					int index = 0;
					do {
						
						char[][] items = new char[][] { null };
						int[] posHolder = new int[] { 0 };
						int[] lenHolder = new int[] { 0 };
						
						// A text piece can be stored in more than one buffer, so each slice
						// reports its own array, start and length; the loop continues until the
						// lengths add up to the piece's length.
						node.sliceAt(index, items, posHolder, lenHolder);
						char[] buf = items[0];
						int pos = posHolder[0];
						int len = lenHolder[0];
						
						writeChars(buf, pos, len);
						index += len;
					}
					while (index != count);
					
					break;
				}
			}
			
			// Both values are masked to their low 32 bits, so the position is added as an unsigned
			// 32-bit quantity.
			begin = (begin & 4294967295L) + (node.getAdvance() & 4294967295L);
		}
	}
	
	/**
	 * Adds a font to the table the first time its name is seen, with a limit of fonts.length
	 * slots. It also counts how often each font is used and records the most-used font that is not
	 * a symbol font.
	 */
	private void registerFont(Attributes value)
	{
		if (!value.isEmpty() && (this.fontCount < this.fonts.length))
		{
			String fontName = null;
			
			if (value.isFont()) {
				FontHandle face = super.getTree().fontOf(value.getOperand());
				fontName = face.getName();
			}
			else if (value.isList()) {
				DirectoryEntryHandle set = super.getTree().listOf(value.getOperand()).copy();
				if (set.getEntryCount() > 0) {
					FontHandle face = set.getValueAt(0);
					fontName = face.getName();
				}
			}
			
			if (fontName != null)
			{
				int index = 0;
				
				Integer[] indexHolder = new Integer[] { 0 };
				boolean check = MapHelper.tryGetCached(this.fontIndexByName, fontName, indexHolder);
				index = indexHolder[0];
				
				if (!check)
				{
					// A new name takes the next free slot. Its usage count and symbol flag are
					// cleared first, because the slot may hold values from an earlier document.
					index = this.fontCount;
					this.fonts[index].fontName = fontName;
					this.fonts[index].symbolCharset = false;
					this.fonts[index].fontIndex = 0;
					this.fontIndexByName.put(fontName, index);
					// The match is by case-insensitive prefix, so "Wingdings 2" and a name such as
					// "Symbol MT" are both flagged.
					for (final String symbolPattern : RtfWriter.symbolFontNames)
					{
						if (StringUtil.startsWith(fontName, symbolPattern, StringComparison.OrdinalIgnoreCase))
						{
							this.fonts[index].symbolCharset = true;
							break;
						}
					}
					
					this.fontCount++;
				}
				
				// A tie does not replace the current most-used font, because the test is strictly
				// greater.
				this.fonts[index].fontIndex++;
				if ((this.fonts[index].fontIndex > this.maxFontUses) && !this.fonts[index].symbolCharset)
				{
					this.maxFontUses = this.fonts[index].fontIndex;
					this.mostUsedFontIndex = index;
				}
			}
		}
	}
	
	/**
	 * Colors are deduplicated by their packed value and kept in first-seen order, up to
	 * colorTable.length entries. The map value is the zero-based slot, and getColorIndex adds
	 * colorIndexOffset to it.
	 */
	private void registerColor(Attributes value)
	{
		if (value.hasColor() && !this.colorIndexMap.containsKey(value.getColor().getPacked()) && (this.colorCount < this.colorTable.length))
		{
			value.getColor().copyTo(this.colorTable[this.colorCount]);
			this.colorIndexMap.put(value.getColor().getPacked(), this.colorCount);
			this.colorCount++;
		}
	}
	
	/**
	 * Recursively visits the element and all its descendants before any body text is written, so
	 * the font and color tables in the header already hold every value the body refers to. It
	 * looks at one font kind (22) and four color kinds (20, 18, 25, 40).
	 */
	private void registerFontsAndColors(ElementNode style)
	{
		registerFont(style.findChild(22).getValue());
		registerColor(style.findChild(20).getValue());
		registerColor(style.findChild(18).getValue());
		registerColor(style.findChild(25).getValue());
		registerColor(style.findChild(40).getValue());
		ElementNode child = style.getChildren().getBody();
		while (!child.isEnd())
		{
			registerFontsAndColors(child.getBody());
			child.getNext().step(child);
		}
	}
	
	/**
	 * Writes \redN\greenN\blueN; for each registered color. Its caller writes the leading ";" that
	 * serves as entry 0.
	 */
	private void writeColorTable()
	{
		for (int index = 0; index < this.colorCount; index++)
		{
			writeControlWord("\\red", (int) (this.colorTable[index].getRed() & 0xffffffffL));
			writeControlWord("\\green", (int) (this.colorTable[index].getGreen() & 0xffffffffL));
			writeControlWord("\\blue", (int) (this.colorTable[index].getBlue() & 0xffffffffL));
			writeControlWord(";", false);
		}
	}
	
	/**
	 * Maps a color attribute to its color-table number. A missing, transparent or unregistered
	 * color gives 0, the empty first entry. For example, the grey registered first in
	 * enterDocument sits in slot 0, so with colorIndexOffset 1 it yields 1, and the next distinct
	 * color yields 2.
	 */
	private int getColorIndex(Attributes value)
	{
		int index = 0;
		
		Integer[] indexHolder = new Integer[] { 0 };
		boolean check = value.hasColor() && !value.getColor().isTransparent() && MapHelper.tryGetCached(this.colorIndexMap, Long.valueOf(value.getColor().getPacked()), indexHolder);
		index = indexHolder[0];
		
		if (check)
		{
			return index + this.colorIndexOffset;
		}
		
		return 0;
	}
	
	/**
	 * Translates each character-level child into RTF control words. The toggle kinds write the
	 * word or its "0" form so they can switch an inherited setting off. Children of other kinds
	 * are ignored.
	 */
	private void writeCharacterProperties(ElementNode style)
	{
		for (NodeChild child : ((Iterable<NodeChild>) style.nodeChildren())) {
			switch (child.getType()) {
				case 22:
				{
					boolean[] symbolFont = new boolean[] { false };
					int value = getFontIndex(child.getAttributes(), symbolFont);
					// For a symbol font, the font is also written for the low-ANSI range, with
					// font 0 for double-byte text, ahead of the plain \f word.
					if (symbolFont[0]) {
						writeControlWord("\\loch\\af", value);
						writeControlWord("\\dbch\\af0\\hich", true);
					}
					writeControlWord("\\f", value);
					break;
				}
				case 21:
				{
					// Size 0 means the size could not be taken from the value's type, so no \fs is
					// written and the inherited size stays.
					int value = getFontSize(child.getAttributes().getOperand());
					if (value != 0) {
						writeControlWord("\\fs", value);
					}
					break;
				}
				case 2:
					writeControlWord(child.getAttributes().isEnabled() ? "\\b" : "\\b0", true);
					break;
				case 3:
					writeControlWord(child.getAttributes().isEnabled() ? "\\i" : "\\i0", true);
					break;
				case 4:
					writeControlWord(child.getAttributes().isEnabled() ? "\\ul" : "\\ul0", true);
					break;
				case 7:
					writeControlWord(child.getAttributes().isEnabled() ? "\\strike" : "\\strike0", true);
					break;
				case 5:
					writeControlWord(child.getAttributes().isEnabled() ? "\\sub" : "\\sub0", true);
					break;
				case 6:
					writeControlWord(child.getAttributes().isEnabled() ? "\\super" : "\\super0", true);
					break;
				case 20:
					writeControlWord("\\cf", (int) (getColorIndex(child.getAttributes().getOperand())));
					break;
				case 18:
					writeControlWord("\\highlight", (int) (getColorIndex(child.getAttributes().getOperand())));
					break;
				case 11:
					writeControlWord(child.getAttributes().isEnabled() ? "\\rtlch" : "\\ltrch", true);
					break;
				case 17:
					writeControlWord("\\lang", (int) (child.getAttributes().getInt()));
					break;
			}
		}
	}
	
	private void writeListPrefix(ElementNode style)
	{
		// Walk forward to the next list node, noting whether more content follows.
		// If it does, only the continuation settings are written instead of the prefix.
		boolean hasMoreElements = false;
		
		while ((!style.isEnd()) && (style.getKind() != 16))
		{
			if ((style.getKind() == 6) && !style.getLimit().isEnd())
			{
				hasMoreElements = true;
			}
			
			style.getParent().step(style);
		}
		
		// If the kind-16 node found by the walk is the first or last child of its parent, the
		// spacing before or after comes from the node that follows it.
		if (!style.isEnd())
		{
			boolean beforeParagraphStyle = ElementNode.isSameBlock(style, style.getParent().getChildren());
			boolean afterParagraphStyle = ElementNode.isSameBlock(style, style.getParent().getTrailer());
			style.getParent().step(style);
			if (!style.isEnd())
			{
				if (beforeParagraphStyle)
				{
					Attributes spBefore = style.findChild(30).getValue();
					if (spBefore.hasValue())
					{
						writeControlWord("\\sb", spBefore.getDimension());
					}
				}
				
				if (afterParagraphStyle)
				{
					Attributes spAfter = style.findChild(31).getValue();
					if (spAfter.hasValue())
					{
						writeControlWord("\\sa", spAfter.getDimension());
					}
				}
			}
		}
		
		// A numbered prefix is written only for a top-level list whose number style is 2. Every
		// other case, including nested lists and listDepth -1, gets a bullet.
		if ((this.listDepth == 1) && (this.listLevels[this.listDepth - 1].numberStyle == 2))
		{
			writeControlWord("\\li", this.listDepth * 600);
			writeControlWord("\\fi", -360);
			
			// A paragraph that continues an item writes only the indent and \pnlvlcont, so no
			// second number or bullet appears.
			if (hasMoreElements)
			{
				writeControlWord("\\pnlvlcont", true);
				writeControlWord("\\pnindent360", true);
				return;
			}
			
			writeControlWord("{\\pntext", (boolean) true);
			String number = Short.toString(this.listLevels[this.listDepth - 1].startNumber);
			writeRawText(number);
			writeControlWord(". ", false);
			// Single-digit numbers get an extra blank, so "1.  " and "10. " take the same width.
			if (number.length() == 1)
			{
				writeControlWord(" ", false);
			}
			
			writeControlWord("}", false);
			writeControlWord("{\\*\\pn", (boolean) true);
			writeControlWord("\\pnlvlbody", true);
			writeControlWord("\\pndec", (boolean) true);
			writeControlWord("\\pnstart", (int) (this.listLevels[this.listDepth - 1].startNumber));
			writeControlWord("\\pnindent360", true);
			writeControlWord("\\pnql", (boolean) true);
			writeControlWord("{\\pntxta.}}", false);
		}
		else
		{
			// Math.abs covers listDepth -1, the value used for a list item outside any list, which
			// indents like depth 1 (600).
			writeControlWord("\\li", Math.abs(this.listDepth) * 600);
			writeControlWord("\\fi", -240);
			
			if (hasMoreElements)
			{
				writeControlWord("\\pnlvlcont", true);
				writeControlWord("\\pnindent240", true);
				return;
			}
			
			writeControlWord("{\\pntext", (boolean) true);
			writeControlWord("*   }", false);
			
			writeControlWord("{\\*\\pn", (boolean) true);
			writeControlWord("\\pnlvlblt", true);
			// The bullet uses the Symbol font slot that enterDocument sets aside, so \'B7 is read
			// from that font.
			writeControlWord("\\pnf", (int) (this.fontIndexOffset + this.symbolFontIndex));
			writeControlWord("\\pnindent240", true);
			writeControlWord("\\pnql", (boolean) true);
			writeControlWord("{\\pntxtb\\'B7}}", false);
		}
	}
	
	/**
	 * Every paragraph starts from \pard. Inside a table it adds \intbl, and below the top level it
	 * also adds \itap with the nesting depth, for example \itap2 for a table inside a cell.
	 */
	private void writeParagraphReset()
	{
		writeControlWord("\\pard", true);
		if (this.tableDepth > 0)
		{
			writeControlWord("\\intbl", true);
			if (this.tableDepth > 1)
			{
				writeControlWord("\\itap", (int) (this.tableDepth));
			}
		}
	}
	
	/**
	 * Writes the paragraph-level properties of an element: background, justification, indents and
	 * spacing. Justification values other than 1, 2 and 3 write nothing, which leaves the default
	 * alignment.
	 */
	private void pushFrame(ElementNode style)
	{
		for (NodeChild child : ((Iterable<NodeChild>) style.nodeChildren())) {
			switch (child.getType()) {
				case 25:
					writeControlWord("\\cbpat", getColorIndex(child.getAttributes().getOperand()));
					break;
				case 23:
					String justifStr = null;
					switch (child.getAttributes().getEnum()) {
						case 1:
							justifStr = "\\qc";
							break;
						case 2:
							justifStr = "\\qr";
							break;
						case 3:
							justifStr = "\\qj";
							break;
					}
					
					if (justifStr != null) {
						writeControlWord(justifStr, true);
					}
					break;
				case 29:
					if (child.getAttributes().hasValue()) {
						writeControlWord("\\ri", (child.getAttributes().getDimension()));
					}
					break;
				case 28:
					if (child.getAttributes().hasValue()) {
						writeControlWord("\\li", (child.getAttributes().getDimension()));
					}
					break;
				case 24:
					if (child.getAttributes().hasValue()) {
						writeControlWord("\\fi", (child.getAttributes().getDimension()));
					}
					break;
				case 30:
					if (child.getAttributes().hasValue())
					{
						// Space before is skipped when the element is its parent's first child,
						// unless the parent is at its end.
						if ((style.getParent().isEnd()) || !(ElementNode.isSameBlock(style.getParent().getChildren(), style)))
						{
							writeControlWord("\\sb", child.getAttributes().getDimension());
						}
					}
					break;
				case 31:
					if (child.getAttributes().hasValue()) {
						writeControlWord("\\sa", (int) (child.getAttributes().getDimension()));
					}
					break;
			}
		}
	}
	
	/**
	 * Writes the cell-level words for one cell: vertical alignment, background and padding. It
	 * also hands the cell's kind-36 and kind-37 attributes back through the two one-element
	 * arrays, which writeRowProperties reads as width and height.
	 */
	private void writeCellBorders(ElementNode cell, Attributes[] leftStyle, Attributes[] rightStyle)
	{
		Attributes.EMPTY.copyTo(leftStyle[0]);
		Attributes.EMPTY.copyTo(rightStyle[0]);
		
		boolean backColorDefined = false;
		for (NodeChild child : ((Iterable<NodeChild>) cell.nodeChildren())) {
			switch (child.getType()) {
				case 26:
					if (child.getAttributes().getEnum() == 2)
					{
						writeControlWord("\\clvertalb", true);
					}
					break;
				case 25:
					writeControlWord("\\clcbpat", getColorIndex(child.getAttributes().getOperand()));
					backColorDefined = true;
					break;
				case 32:
					if (child.getAttributes().hasValue())
					{
						writeControlWord("\\clpadt", child.getAttributes().getDimension());
						writeControlWord("\\clpadft3", (boolean) true);
					}
					break;
				case 35:
					if (child.getAttributes().hasValue())
					{
						writeControlWord("\\clpadb", child.getAttributes().getDimension());
						writeControlWord("\\clpadfb3", (boolean) true);
					}
					break;
				case 34:
					if (child.getAttributes().hasValue())
					{
						writeControlWord("\\clpadl", (child.getAttributes().getDimension()));
						writeControlWord("\\clpadfl3", (boolean) true);
					}
					break;
				case 33:
					if (child.getAttributes().hasValue())
					{
						writeControlWord("\\clpadr", child.getAttributes().getDimension());
						writeControlWord("\\clpadfr3", (boolean) true);
					}
					break;
				case 36:
					child.getAttributes().copyTo(leftStyle[0]);
					break;
				case 37:
					child.getAttributes().copyTo(rightStyle[0]);
					break;
			}
		}
		
		if (!backColorDefined)
		{
			// Fall back to the background color of the enclosing elements
			Attributes backColor = cell.getParent().findChild(25).getValue();
			if (backColor.isEmpty())
			{
				// If the parent has no background either, the same Attributes object is refilled
				// from the grandparent's kind-25 child, and nothing is written when that is empty
				// too.
				cell.getParent().getParent().findChild(25).setAttributes(backColor);
				if (backColor.isEmpty())
				{
					// no back color set
					return;
				}
			}
			
			writeControlWord("\\clcbpat", getColorIndex(backColor.getOperand()));
		}
	}
	
	/**
	 * writeText goes through writeSubstring and writeRawText through writeRawSubstring. Callers
	 * here use the raw form for font names and fixed prefixes, and the plain form for names and
	 * URLs taken from the document.
	 */
	void writeText(String text)
	{
		writeText(text, 0, text.length());
	}
	
	void writeText(String text, int offset, int len)
	{
		this.writer.writeSubstring(text, offset, len);
	}
	
	void writeRawText(String text)
	{
		writeRawText(text, 0, text.length());
	}
	
	void writeRawText(String text, int offset, int len)
	{
		this.writer.writeRawSubstring(text, offset, len);
	}
	
	void writeChars(char[] pStr, int offset, int len)
	{
		this.writer.writeChars(pStr, offset, len);
	}
	
	private void writeControlWord(String word, int value)
	{
		this.writer.writeInt(word, value);
	}
	
	/**
	 * Call sites pass true after control words and false for literal braces, punctuation and text.
	 */
	private void writeControlWord(String word, boolean input)
	{
		this.writer.writeLine(word, input);
	}
	
	/**
	 * Here writer is the PieceTable parameter, which hides the field, so ensureSink is called on
	 * the table being loaded and not on the RTF text writer.
	 */
	@Override
	void loadPage(PieceTable writer, int tag, String value)
	{
		super.loadPage(writer, tag, value);
		writer.ensureSink();
	}
	
	@Override
	boolean isRunning()
	{
		return writer.isReady();
	}
	
	/**
	 * Returns the first suffix in charsetSuffixes that matches the end of the name, ignoring case,
	 * and sets suffixLength to the length of the name without it. A suffix must be strictly
	 * shorter than the name, so " CE" alone never matches. With no match, suffixLength keeps the
	 * full length.
	 */
	private static boolean stripCharsetSuffix(String fontName, int[] suffixLength)
	{
		suffixLength[0] = fontName.length();
		
		for (int index = 0; index < RtfWriter.charsetSuffixes.length; index++)
		{
			if ((RtfWriter.charsetSuffixes[index].length() < fontName.length()) && StringUtil.endsWith(fontName, RtfWriter.charsetSuffixes[index], StringComparison.OrdinalIgnoreCase))
			{
				suffixLength[0] -= RtfWriter.charsetSuffixes[index].length();
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Converts a size attribute to the value written after \fs. Integer and word types divide by 8
	 * and then by 10; for example, 1920 becomes 240 and then 24. Type 15 is decoded and then
	 * divided by 10. Types 9 and 11, and any other type, return 0, meaning no size is written.
	 */
	private static int getFontSize(Attributes value)
	{
		int size;
		
		switch (value.getType())
		{
			case 10:
				size = (value.getIntValue() / 8);
				break;
			
			case 12:
			case 13:
			case 14:
				size = (value.getWordValue() / 8);
				break;
			
			case 15:
				size = Attributes.decode(value.getRawValue());
				break;
			
			case 9:
			case 11:
			default:
				return 0;
		}
		
		return (size / 10);
	}
	
	/**
	 * Leaf text elements are written straight from the piece table, from the element's start to
	 * its end.
	 */
	@Override
	protected boolean acceptDefault(ElementNode style, int drain)
	{
		writeRange(style.getStart(), style.getEnd());
		return true;
	}
	
	/**
	 * An element with no children still opens a paragraph, so an empty paragraph is kept in the
	 * output. The open paragraph is closed unless this element matches its parent's trailer; in
	 * that case it stays open for the enclosing leave call.
	 */
	@Override
	protected void leaveParagraph(ElementNode style, int drain)
	{
		if (style.getChildren().isEnd()) {
			beginParagraph(style.getBody());
		}
		if (this.inParagraph && !(ElementNode.isSameBlock(style, style.getParent().getTrailer()))) {
			endParagraph();
		}
	}
	
	@Override
	protected void leaveBlock(ElementNode style, int drain)
	{
		leaveParagraph(style.getBody(), drain);
	}
	
	/**
	 * Opens a paragraph if needed, then collects the width (36), height (37) and source (49)
	 * children. A source that the picture handler matches at the current charPosition becomes a
	 * one-character placeholder. Otherwise an INCLUDEPICTURE field is written with an inline
	 * picture group, a one-point border on each side in the first color entry, and the requested
	 * goal sizes.
	 */
	@Override
	protected void visitImage(ElementNode style, int drain)
	{
		if (!this.inParagraph) {
			beginParagraph(style.getBody());
		}
		
		Attributes width = Attributes.EMPTY.getOperand();
		Attributes height = Attributes.EMPTY.getOperand();
		Attributes source = Attributes.EMPTY.getOperand();
		for (NodeChild child : ((Iterable<NodeChild>) style.nodeChildren())) {
			switch (child.getType()) {
				case 36:
					child.getAttributes().copyTo(width);
					break;
				case 37:
					child.getAttributes().copyTo(height);
					break;
				case 49:
					child.getAttributes().copyTo(source);
					break;
			}
		}
		
		String url = null;
		if (!source.isEmpty()) {
			url = super.getTree().fontOf(source.getOperand()).getName();
		}
		
		if ((this.pictureHandler != null) && (url != null) && this.pictureHandler.matchesAt(url, this.charPosition)) {
			writeControlWord("\\objattph  ", false);
			this.charPosition++;
		}
		else {
			// A size of zero is raised to one pixel. Sizes that are neither exact nor minimum are
			// emptied, so no goal size is written for them.
			if (!width.isEmpty() && (width.hasExactHeight() || width.hasMinHeight())) {
				if (width.getDimension() == 0) {
					width.setDimension(LengthUnit.PIXEL, 1.0F);
				}
			}
			else {
				Attributes.EMPTY.copyTo(width);
			}
			
			if (!height.isEmpty() && (height.hasExactHeight() || height.hasMinHeight())) {
				if (height.getDimension() == 0) {
					height.setDimension(LengthUnit.PIXEL, 1.0F);
				}
			}
			else {
				Attributes.EMPTY.copyTo(height);
			}
			
			if (url != null) {
				writeControlWord("{\\field{\\*\\fldinst INCLUDEPICTURE \"", false);
				writeText(url);
				writeControlWord("\" \\\\d \\\\* MERGEFORMAT}{\\fldrslt", true);
			}
			
			writeControlWord("{\\pict{\\*\\picprop{\\sp{\\sn fillColor}{\\sv 14286846}}{\\sp{\\sn fillOpacity}{\\sv 16384}}{\\sp{\\sn fFilled}{\\sv 1}}", false);
			writeControlWord("}", false);
			writeControlWord("\\brdrt\\brdrs\\brdrw10", true);
			writeControlWord("\\brdrcf", this.colorIndexOffset);
			writeControlWord("\\brdrl\\brdrs\\brdrw10", true);
			writeControlWord("\\brdrcf", this.colorIndexOffset);
			writeControlWord("\\brdrb\\brdrs\\brdrw10", true);
			writeControlWord("\\brdrcf", this.colorIndexOffset);
			writeControlWord("\\brdrr\\brdrs\\brdrw10", true);
			writeControlWord("\\brdrcf", this.colorIndexOffset);
			if (!width.isEmpty()) {
				writeControlWord("\\picwgoal", width.getDimension());
			}
			if (!height.isEmpty()) {
				writeControlWord("\\pichgoal", height.getDimension());
			}
			
			writeControlWord("{\\*\\InlineImg ", false);
			if (url != null) {
				writeText(url);
			}
			writeControlWord(";}}", false);
			if (url != null) {
				writeControlWord("}}", false);
			}
			
			// The URL length plus 2 is counted only when each size is either empty or has a unit
			// value of 8 or more.
			if ((height.isEmpty() || height.getUnit() >= 8) && (width.isEmpty() || width.getUnit() >= 8) && (url != null)) {
				this.charPosition += (url.length() + 2);
			}
		}
		
		// After an image or a hyperlink, if the next sibling has kind 6, 15, 7 or 22, the
		// paragraph is closed here before that sibling is entered.
		ElementNode next = style.getNext().getBody();
		if (!next.isEnd()
				&& (next.getKind() == 6 || next.getKind() == 15 || next.getKind() == 7 || next.getKind() == 22)) {
			leaveParagraph(style.getBody(), drain);
		}
	}
	
	/**
	 * Closes what enterHyperlink opened, in reverse order. The field's result and outer groups
	 * close first, and the address length plus 2 goes into charPosition. The bookmark end comes
	 * next, using the same BM_ prefix rule as the start.
	 */
	@Override
	protected void leaveHyperlink(ElementNode style, int drain)
	{
		Attributes address = style.findChild(46).getValue();
		if (!address.isEmpty())
		{
			writeControlWord("}}", false);
			String name = super.getTree().fontOf(address.getOperand()).getName();
			this.charPosition += (name.length() + 2);
		}
		
		// The same Attributes object is refilled from child 48, so the bookmark name is read after
		// the address has been used.
		style.findChild(48).setAttributes(address);
		if (!address.isEmpty())
		{
			String name = super.getTree().fontOf(address.getOperand()).getName();
			if (!"BM_BEGIN".equals(name)) {
				this.writeControlWord("{\\*\\bkmkend", (boolean) true);
				// same prefix as written at the bookmark start
				if (name.length() > 0 && !Character.isLetter(name.charAt(0))) {
					this.writeRawText("BM_");
				}
				this.writeText(name);
				this.writeControlWord("}}", false);
			}
		}
		
		ElementNode next = style.getNext().getBody();
		if (!next.isEnd()
				&& (next.getKind() == 6 || next.getKind() == 15 || next.getKind() == 7 || next.getKind() == 22)) {
			leaveParagraph(style.getBody(), drain);
		}
	}
	
	@Override
	protected boolean enterBlock(ElementNode style, int drain)
	{
		enterParagraph(style.getBody(), drain);
		return true;
	}
	
	@Override
	protected boolean enterFragment(ElementNode style, int drain)
	{
		return true;
	}
	
	/**
	 * Writes a bookmark start for child 48, unless its name is BM_BEGIN, and then a HYPERLINK
	 * field for the address in child 46. Both reuse one Attributes object. The field result group
	 * stays open and carries the link's character formatting; leaveHyperlink closes it.
	 */
	@Override
	protected boolean enterHyperlink(ElementNode style, int drain)
	{
		Attributes value = style.findChild(48).getValue();
		if (!value.isEmpty())
		{
			String name = super.getTree().fontOf(value.getOperand()).getName();
			if (!"BM_BEGIN".equals(name)) {
				writeControlWord("{{\\*\\bkmkstart", true);
				if (name.length() > 0 && !Character.isLetter(name.charAt(0))) {
					writeRawText("BM_");
				}
				this.writeText(name);
				writeControlWord("}", false);
			}
		}
		
		style.findChild(46).setAttributes(value);
		if (!value.isEmpty())
		{
			if (!this.inParagraph) {
				this.beginParagraph(style.getBody());
			}
			this.writeControlWord("{\\field{\\*\\fldinst HYPERLINK ", false);
			String name = super.getTree().fontOf(value.getOperand()).getName();
			boolean internalLink = false;
			
			// An address starting with '#' becomes an internal link with the \l switch. For
			// example, "#1intro" becomes "BM_1intro" so it matches the prefixed bookmark, and "#"
			// alone becomes BM_BEGIN, the bookmark opened in enterDocument.
			if (name.length() > 0 && name.charAt(0) == '#') {
				internalLink = true;
				this.writeControlWord("\\\\l ", false);
				if (name.length() > 1) {
					if (!Character.isLetter(name.charAt(1))) {
						name = "BM_" + name.substring(1);
					}
					else {
						name = name.substring(1);
					}
				}
				else {
					name = "";
				}
			}
			
			this.writeControlWord("\"", false);
			if (name.length() != 0) {
				this.writeText(name);
			}
			else {
				this.writeControlWord(internalLink ? "BM_BEGIN" : "http://", false);
			}
			
			this.writeControlWord("\" }{\\fldrslt", true);
			this.writeCharacterProperties(style.getBody());
		}
		
		return true;
	}
	
	@Override
	protected boolean enterRegion(ElementNode style, int drain)
	{
		return true;
	}
	
	@Override
	protected void leaveRegion(ElementNode style, int drain)
	{
	}
	
	/**
	 * Pairs with the increment in enterList. The ListLevel entry is left in place and is reset the
	 * next time that depth is entered.
	 */
	@Override
	protected void leaveList(ElementNode style, int drain)
	{
		this.listDepth--;
	}
	
	/**
	 * Closes any open paragraph and pushes a new list level. The level starts with number style 1
	 * and number 1, and kinds 42 and 43 can override these. The listLevels array starts with 8
	 * slots and doubles when full, keeping the entries below the current depth.
	 */
	@Override
	protected boolean enterList(ElementNode style, int drain)
	{
		if (this.inParagraph) {
			endParagraph();
		}
		
		if (this.listLevels == null) {
			this.listLevels = (ListLevel[]) ArrayHelper.newArray(ListLevel.class, 8);
		}
		else if (this.listLevels.length == this.listDepth) {
			ListLevel[] newLists = (ListLevel[]) ArrayHelper.newArray(ListLevel.class, this.listLevels.length * 2);
			ArrayHelper.copy(this.listLevels, 0, newLists, 0, this.listDepth);
			this.listLevels = newLists;
		}
		
		// Depth -1 marks a list item that came before any list, as set in enterListItem. A real
		// list starts again at depth 0.
		if (this.listDepth == -1) {
			this.listDepth = 0;
		}
		this.listLevels[this.listDepth].reset();
		
		Attributes listStyle = style.findChild(42).getValue();
		if (!listStyle.isEmpty()) {
			this.listLevels[this.listDepth].numberStyle = (byte) listStyle.getEnum();
		}
		
		// The Attributes object is refilled from child 43, so the start number comes from that
		// child and not from 42.
		style.findChild(43).setAttributes(listStyle);
		if (!listStyle.isEmpty()) {
			this.listLevels[this.listDepth].startNumber = (short) (listStyle.getInt());
		}
		
		this.listDepth++;
		return true;
	}
	
	/**
	 * A list item with no enclosing list sets listDepth to -1, which writeListPrefix turns into a
	 * bullet at the first indent.
	 */
	@Override
	protected boolean enterListItem(ElementNode style, int drain)
	{
		if (this.inParagraph) {
			endParagraph();
		}
		
		if (this.listDepth == 0) {
			this.listDepth = -1;
		}
		return true;
	}
	
	@Override
	protected boolean enterGroup(ElementNode style, int drain)
	{
		return true;
	}
	
	@Override
	protected boolean enterFrame(ElementNode style, int drain)
	{
		return true;
	}
	
	@Override
	protected boolean enterSection(ElementNode style, int drain)
	{
		return true;
	}
	
	/**
	 * An empty item still writes a paragraph so its bullet or number appears. Afterwards the
	 * current level's counter goes up, so the next item gets the next number, and depth -1 returns
	 * to 0.
	 */
	@Override
	protected void leaveListItem(ElementNode style, int drain)
	{
		if (style.getChildren().isEnd()) {
			beginParagraph(style.getBody());
		}
		if (this.inParagraph) {
			endParagraph();
		}
		if (this.listDepth > 0) {
			this.listLevels[this.listDepth - 1].startNumber++;
		}
		else {
			this.listDepth = 0;
		}
	}
	
	@Override
	protected void leaveGroup(ElementNode style, int drain)
	{
	}
	
	@Override
	protected boolean enterContainer(ElementNode style, int drain)
	{
		return true;
	}
	
	@Override
	protected void leaveFrame(ElementNode style, int drain)
	{
	}
	
	@Override
	protected void leaveSection(ElementNode style, int drain)
	{
	}
	
	@Override
	protected void leaveContainer(ElementNode style, int drain)
	{
	}
	
	/**
	 * tableDepth drives \intbl and \itap in writeParagraphReset and chooses between top-level and
	 * nested row and cell words.
	 */
	@Override
	protected boolean enterTable(ElementNode style, int drain)
	{
		if (this.inParagraph) {
			endParagraph();
		}
		this.tableDepth++;
		return true;
	}
	
	@Override
	protected void leaveTable(ElementNode style, int drain)
	{
		this.tableDepth--;
	}
	
	@Override
	protected boolean enterOuterBlock(ElementNode style, int drain)
	{
		enterParagraph(style.getBody(), drain);
		return true;
	}
	
	@Override
	protected void visitControl(ElementNode style, int drain)
	{
	}
	
	/**
	 * Each table cell adds 5 to charPosition on entry and 1 more when it closes.
	 */
	@Override
	protected boolean enterTableCell(ElementNode style, int drain)
	{
		this.charPosition += 5;
		return true;
	}
	
	@Override
	protected void leaveOuterBlock(ElementNode style, int drain)
	{
		leaveParagraph(style.getBody(), drain);
	}
	
	/**
	 * Top-level rows write their properties before their cells. Nested rows write them in
	 * leaveTableRow, inside \*\nesttableprops after the cells.
	 */
	@Override
	protected boolean enterTableRow(ElementNode style, int drain)
	{
		if (this.tableDepth == 1) {
			this.writeRowProperties(style.getBody(), drain);
		}
		return true;
	}
	
	/**
	 * Spans whose parent has kind 4 are passed through without a group. Other spans open a
	 * paragraph if needed and a brace group carrying their formatting, which leaveSpan closes.
	 */
	@Override
	protected boolean enterSpan(ElementNode style, int drain)
	{
		if (style.getParent().getKind() != 4) {
			if (!this.inParagraph) {
				this.beginParagraph(style.getBody());
			}
			this.writeControlWord("{", false);
			this.writeCharacterProperties(style.getBody());
		}
		return true;
	}
	
	/**
	 * A cell that never opened a paragraph still gets \pard and its paragraph properties before
	 * the cell mark. Clearing inParagraph afterwards stops the next cell from closing a paragraph
	 * with \par.
	 */
	@Override
	protected void leaveTableCell(ElementNode style, int drain)
	{
		if (!this.inParagraph) {
			writeParagraphReset();
			this.pushFrame(style.getBody());
		}
		
		if (this.tableDepth > 1) {
			this.writeControlWord("\\nestcell{\\nonesttables\\tab}", false);
		}
		else {
			this.writeControlWord("\\cell", true);
		}
		this.charPosition++;
		this.inParagraph = false;
	}
	
	/**
	 * Both branches add the same 2 to charPosition and reset the column after the CRLF.
	 */
	@Override
	protected void leaveTableRow(ElementNode style, int drain)
	{
		writeParagraphReset();
		if (this.tableDepth > 1) {
			writeControlWord("{\\*\\nesttableprops", true);
			writeRowProperties(style.getBody(), drain);
			writeControlWord("\\nestrow}{\\nonesttables\\par}\r\n", false);
		}
		else {
			writeControlWord("\\row\r\n", false);
		}
		
		this.charPosition += 2;
		this.writer.setColumn(0);
	}
	
	/**
	 * Written as its own centred paragraph, so any open paragraph is closed first. The fixed run
	 * adds 36 to charPosition.
	 */
	@Override
	protected void visitHorizontalLine(ElementNode row, int offset)
	{
		if (this.inParagraph)
		{
			endParagraph();
		}
		
		this.writeParagraphReset();
		this.writeControlWord("\\plain", true);
		
		// Horizontal line drawn as an underlined run of blanks
		writeControlWord("{\\f0\\qc\\qd\\cf1\\ulth\\~ ________________________________ \\~" + "\\par}" + "\r\n", false);
		
		this.charPosition += 36;
		writer.setColumn(0);
	}
	
	@Override
	protected void leaveSpan(ElementNode style, int drain)
	{
		if (style.getParent().getKind() != 4) {
			this.writeControlWord("}", false);
		}
	}
	
	@Override
	protected void leaveFragment(ElementNode root, int flags)
	{
	}
	
	/**
	 * Closes the group opened by {\rtf1 in enterDocument and flushes the text writer.
	 */
	@Override
	protected void leaveDocument(ElementNode root, int flags)
	{
		this.writeControlWord("}\r\n", false);
		this.writer.setColumn(0);
		this.writer.flushAll();
	}
	
	/**
	 * Closes the {\info and {\title groups opened in enterInfo.
	 */
	@Override
	protected void leaveInfo(ElementNode root, int flags)
	{
		this.writeControlWord("}}", false);
	}
	
	/**
	 * Closes any open paragraph but does not open a new one; the first text, span, image or link
	 * that needs a paragraph calls beginParagraph.
	 */
	@Override
	protected boolean enterParagraph(ElementNode style, int drain)
	{
		if (this.inParagraph)
		{
			endParagraph();
		}
		
		return true;
	}
	
	@Override
	protected void visitMarker(ElementNode style, int drain)
	{
	}
	
	/**
	 * Writes everything that comes before the body. The encoding comes from the tree's code page,
	 * and DEFAULT is used when no charset is known for it. Two fixed fonts and a grey color are
	 * registered before the tree is scanned. The header, the font table and the color table
	 * follow, in the order RTF expects, and the method ends by opening the BM_BEGIN bookmark that
	 * empty internal links point to.
	 */
	@Override
	protected boolean enterDocument(ElementNode style, int drain)
	{
		if (this.outputStream != null) {
			super.getTree().dumpTo(this.outputStream);
		}
		
		int charSet = super.getTree().getCodePage();
		com.aspose.email.private_.text.CodePage[] encodingHolder = new com.aspose.email.private_.text.CodePage[] { null };
		boolean check = !CodePage.tryGetCharset(charSet, encodingHolder);
		com.aspose.email.private_.text.CodePage encoding = encodingHolder[0];
		
		if (check) {
			encoding = com.aspose.email.private_.text.CodePage.DEFAULT;
		}
		this.writer.setEncoder(encoding);
		// Slot 1 of the listener receives the chosen encoding.
		if (this.fontChangeListener != null) {
			this.fontChangeListener.setAt(1, encoding);
		}
		
		final int essentialCharset = CodePages.fontTableId(charSet);
		
		// We need to add some fonts known to be in any RTF document
		this.fonts[this.fontCount].fontName = "Times New Roman";
		this.fontIndexByName.put(this.fonts[this.fontCount].fontName, this.fontCount);
		
		// Times New Roman's slot is kept so \deff can name it as the default font.
		int mostUsedFontTmpIndex = this.fontCount;
		this.fontCount++;
		
		this.fonts[this.fontCount].fontName = "Symbol";
		this.fonts[this.fontCount].symbolCharset = true;
		this.fontIndexByName.put(this.fonts[this.fontCount].fontName, this.fontCount);
		this.symbolFontIndex = this.fontCount;
		this.fontCount++;
		
		// Add an index to the offset, since the first found color will be index 00001, not index 00000 
		this.colorIndexOffset = 1;
		// When the color table starts empty, this grey becomes entry 1, the entry that image
		// borders and the horizontal line refer to.
		this.registerColor(new Attributes(new CssColor(0xC0, 0xC0, 0xC0)));
		this.registerFontsAndColors(style.getBody());
		
		this.writeControlWord("{\\rtf1\\ansi", true);
		this.writeControlWord("\\fbidis", true);
		this.writeControlWord("\\ansicpg", charSet);
		this.writeControlWord("\\deff", mostUsedFontTmpIndex);
		// \deftab720\fromtext is written only when the base class index is 0.
		if (super.getIndex() == 0) {
			this.writeControlWord("\\deftab720\\fromtext", true);
		}
		this.writeControlWord("{\\fonttbl", true);
		this.writeFontTable(essentialCharset);
		this.writeControlWord("}\r\n", false);
		this.writer.setColumn(0);
		
		this.writeControlWord("{\\colortbl;", false);
		this.writeColorTable();
		this.writeControlWord("}\r\n", false);
		this.writer.setColumn(0);
		this.writer.setColumn(0);
		
		if (super.getTitle() != null) {
			this.writeControlWord("{\\*\\formatConverter ", false);
			this.writeControlWord(super.getTitle(), false);
			this.writeControlWord(";}\r\n", false);
			this.writer.setColumn(0);
		}
		
		this.writeControlWord("\\viewkind5\\viewscale100\r\n", false);
		this.writer.setColumn(0);
		this.writeControlWord("{\\*\\bkmkstart BM_BEGIN}", false);
		return true;
	}
	
	/**
	 * Opens the info group; the title text is written by the walk, and leaveInfo closes both
	 * groups.
	 */
	@Override
	protected boolean enterInfo(ElementNode style, int drain)
	{
		// Insert the info group
		this.writeControlWord("{\\info{\\title", true);
		return true;
	}
	
	/**
	 * Each paragraph end counts as 2 in charPosition, for the CRLF written after \par.
	 */
	private void endParagraph()
	{
		writeControlWord("\\par\r\n", false);
		this.charPosition += 2;
		this.writer.setColumn(0);
		this.inParagraph = false;
	}
	
	/**
	 * The single output channel. Every write in this class goes through it, and releaseState sets
	 * it to null.
	 */
	private RtfTextWriter writer;
	/**
	 * True from beginParagraph until endParagraph or leaveTableCell. Every element that needs a
	 * paragraph tests it first, so paragraphs are neither doubled nor left without a \par.
	 */
	boolean inParagraph;
	/**
	 * Number of open lists, or -1 for a list item outside any list. It also indexes listLevels,
	 * with the current level at listDepth - 1.
	 */
	private int listDepth;
	private ListLevel[] listLevels;
	private int tableDepth;
	
	/**
	 * Fixed table of up to 100 fonts. Slots beyond fontCount may hold entries from an earlier
	 * document.
	 */
	private FontEntry[] fonts = (FontEntry[]) ArrayHelper.newArray(FontEntry.class, 100);
	private CssColor[] colorTable = (CssColor[]) ArrayHelper.newArray(CssColor.class, 100);
	private int fontCount;
	private int colorCount;
	
	/**
	 * Case-insensitive, so "arial" and "Arial" share one font slot.
	 */
	private TreeMap fontIndexByName = new TreeMap(String.CASE_INSENSITIVE_ORDER);
	private Dictionary colorIndexMap = new Dictionary();
	private int mostUsedFontIndex;
	private int maxFontUses;
	/**
	 * Running count of characters added by the written content. visitImage passes it to the
	 * picture handler.
	 */
	private int charPosition;
	/**
	 * Values added to zero-based slots to give the numbers written after \f and \cf. The color
	 * offset is 1 because of the empty first color entry.
	 */
	private int fontIndexOffset;
	private int colorIndexOffset;
	private int symbolFontIndex;
	
	private DataSource outputStream;
	private IIndexedSetter fontChangeListener;
	/**
	 * Starts as the constructor's crlf flag; pendingWalk reads it, and dispatchEvent and
	 * pushCurrent clear it.
	 */
	private boolean dirty;
	private IStringMatcher pictureHandler;
	
	/**
	 * Names that end in these suffixes are written with a {\fname} group and the shortened name.
	 */
	private static String[] charsetSuffixes = { " CE", " Cyr", " Greek", " Tur", " Baltic", " UPC" };
	
	/**
	 * Fonts whose names start with any of these, ignoring case, are written with charset 2 and are
	 * never chosen as the most-used font.
	 */
	private static String[] symbolFontNames = { "Symbol", "Wingdings", "Wingdings 2", "Wingdings 3", "Webdings", "Marlett", "Map Symbols", "ZapfDingbats", "Monotype Sorts", "MT Extra", "Bookshelf Symbol 1", "Bookshelf Symbol 2", "Bookshelf Symbol 3", "Sign Language", "Shapes1", "Shapes2", "Bullets1", "Bullets2", "Bullets3", "Common Bullets", "Geographic Symbols", "Carta", "MICR", "Musical Symbols", "Sonata", "Almanac MT", "Bon Apetit MT", "Directions MT", "Holidays MT", "Keystrokes MT", "MS Outlook", "Parties MT", "Signs MT", "Sports Three MT", "Sports Two MT", "Transport MT", "Vacation MT" };
	
	/**
	 * Per-depth list state: the number style, which selects a numbered or bulleted prefix; a
	 * restart flag; and the next number to print. It has value semantics, so copy and equals work
	 * on all three fields.
	 */
	private static class ListLevel extends Struct
	{
		
		public ListLevel()
		{
		}
		
		private boolean matches(ListLevel other)
		{
			return (other.numberStyle == this.numberStyle) && (other.restartFlag == this.restartFlag) && (other.startNumber == this.startNumber);
		}
		
		@Override
		public Object Clone()
		{
			return this.copy();
		}
		
		@Override
		public void CloneTo(Object other)
		{
			this.copyTo((ListLevel)other);
		}
			
		/**
		 * The default style 1 produces bullets, because only style 2 at depth 1 produces numbers.
		 */
		void reset()
		{
			this.numberStyle = 1;
			this.restartFlag = false;
			
			this.startNumber = 1;
		}
		
		public void copyTo(ListLevel dest)
		{
			dest.numberStyle = this.numberStyle;
			dest.restartFlag = this.restartFlag;
			dest.startNumber = this.startNumber;
		}
		
		public ListLevel copy()
		{
			ListLevel dest = new ListLevel();
			copyTo(dest);
			return dest;
		}
		
		@Override
		public Object clone()
		{
			return this.copy();
		}
		
		@Override
		public boolean equals(Object obj)
		{
			if (ObjectUtils.referenceEquals(null, obj))
			{
				return false;
			}
			
			if (ObjectUtils.referenceEquals(this, obj))
			{
				return true;
			}
			
			if (!(obj instanceof ListLevel))
			{
				return false;
			}
			
			return matches((ListLevel)obj);
		}
		
		byte numberStyle;
		boolean restartFlag;
		short startNumber;
	}
	
	/**
	 * One font-table slot: the name, a symbol-charset flag and a counter. Equality compares all
	 * three.
	 */
	private static class FontEntry extends Struct
	{
		
		public FontEntry()
		{
		}
		
		private boolean matches(FontEntry other)
		{
			return (ObjectUtils.areEqual(other.fontName, this.fontName)) && (other.fontIndex == this.fontIndex) && (other.symbolCharset == this.symbolCharset);
		}
		
		@Override
		public Object Clone()
		{
			return this.copy();
		}
		
		@Override
		public void CloneTo(Object other)
		{
			this.copyTo((FontEntry)other);
		}
			
		public void copyTo(FontEntry dest)
		{
			dest.fontName = this.fontName;
			dest.fontIndex = this.fontIndex;
			dest.symbolCharset = this.symbolCharset;
		}
		
		public FontEntry copy()
		{
			FontEntry dest = new FontEntry();
			copyTo(dest);
			return dest;
		}
		
		@Override
		public Object clone()
		{
			return this.copy();
		}
		
		@Override
		public boolean equals(Object obj)
		{
			if (ObjectUtils.referenceEquals(null, obj))
			{
				return false;
			}
			
			if (ObjectUtils.referenceEquals(this, obj))
			{
				return true;
			}
			
			if (!(obj instanceof FontEntry))
			{
				return false;
			}
			
			return matches((FontEntry)obj);
		}
		
		String fontName;
		/**
		 * Despite its name, registerFont uses this as the font's usage count, not as a table
		 * index.
		 */
		int fontIndex;
		boolean symbolCharset;
	}
}
