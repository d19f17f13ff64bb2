/*
 * Rewrites a stream of parsed HTML tokens into HTML output through an HtmlTagWriter, and can send
 * tags and attributes through an HtmlTagHandler. Each canWrite call asks the source for one token
 * kind. processTag then builds a fresh ParserState and hands it to the start-tag, end-tag, text,
 * depth, block or document-end handlers. These handlers share a nesting depth, a break depth at or
 * past which content is dropped, and a stack of saved per-element flags. They also share a
 * pendingAction code that carries a half-written tag or attribute into the next chunk. CSS from
 * style attributes and captured style elements goes into a shared buffer and is written back as a
 * style attribute or a rule list, with class and id names prefixed in fragment mode. pushCurrent
 * must reset the per-document state before a new input is read, and writeRaw does this itself.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.java.Struct;

import java.util.TreeMap;

/**
 * The constructor fixes the mode flags, and only pushCurrent clears the per-document state.
 * dispose releases the source and the state, and releases the writer only when fromDocument is
 * false.
 */
class HtmlMarkupWriter extends AbstractOptionalOperations implements IResettableWriter, IDisposable
{
	/**
	 * Set of scheme names compared without regard to case; only the keys matter and every value is
	 * null. It is filled once by loadSchemes.
	 */
	private static TreeMap uriSchemes;
	/**
	 * Read outside the lock so that isKnownScheme can skip locking after the first load. It is set
	 * only after every scheme has been put, so a reader that sees true sees a full map.
	 */
	private static volatile boolean schemesLoaded;
	private static CharRange byteRange = new CharRange((short)56,(short)63);
	/**
	 * Guards the one-time filling of uriSchemes.
	 */
	private static Object schemeLock = new Object();
	// Prefix put before class and id names in fragment output.
	private static String xPrefix = "x_";
	/**
	 * Set when the tag writer reports a pending end. It is saved with the element on the stack,
	 * and the matching end tag restores it into useTagWriter.
	 */
	private boolean hasChildBreak;
	/**
	 * Set by handleBlockClose after it opens a DIV. The next block open, tag code 22 or document
	 * end writes writeEmptyTag(DIV) with a line break and clears it.
	 */
	private boolean pendingBr;
	/**
	 * Taken from bit 0x20 of the tag's flag entry. While it is set, collectItems does not switch
	 * attributes over to the handler.
	 */
	private boolean inlineOnly;
	/**
	 * Set when tag code 22 is met in fragment mode. If it is still false at document end,
	 * handleDocumentEnd writes an extra DIV pair.
	 */
	private boolean sawTitle;
	/**
	 * True while the body of a captured tag-97 element is being read. Its text then goes into the
	 * CSS buffer instead of the output.
	 */
	private boolean styleOpen;
	/**
	 * Set once a complete start tag with alt mode 52 has passed shouldWriteAsHtml. It decides
	 * where the charset header goes.
	 */
	private boolean seenBr;
	/**
	 * Same as seenBr, for alt mode 54.
	 */
	private boolean seenP;
	/**
	 * Set by handleElement when it hides a tag by itself. finishStartTag then does not count the
	 * element as hidden when it saves it on the stack.
	 */
	private boolean forcedClose;
	/**
	 * Once true, shouldWriteAsHtml returns at once and every token is processed.
	 */
	private boolean handled;
	/**
	 * Allows capture of the next tag-97 element. pushCurrent sets it to true, a TYPE attribute
	 * other than text/css clears it, and end tags whose Directive options have bit 0x2 set it
	 * again.
	 */
	private boolean inStyle;
	/**
	 * When true, the current tag is written through tagWriter and handler instead of the direct
	 * writer calls.
	 */
	private boolean useTagWriter;
	/**
	 * When set, the default path writes none of the current tag's markup. handleStartTag only
	 * finishes depth bookkeeping, and handleEndTag writes nothing unless useTagWriter is set.
	 */
	private boolean emitOpen;
	/**
	 * Set once the current tag has added a declaration to the CSS buffer. The next declaration is
	 * preceded by ';', and collectItems adds a closing kind-2 style item.
	 */
	private boolean listOpen;
	/**
	 * Tag code, always read as unsigned through & 0xff. Codes up to 7 take the non-element paths.
	 */
	private byte currentTag;
	ParserState state;
	private TextBufferSink sink;
	/**
	 * Action chosen on the first piece of a multi-piece attribute, reused for its later pieces. It
	 * becomes 1 (skip) once the attribute has been written.
	 */
	private short lastKind;
	/**
	 * Number of entries in items that are still to be written, counted from itemOffset.
	 */
	private int itemCount;
	/**
	 * False outside body mode. Item positions are then attribute indexes, and every kind reads as
	 * 0.
	 */
	private boolean useItems;
	/**
	 * Per-attribute write plan built by collectItems. It is grown to hold at least one more slot
	 * than the attribute count, which leaves room for the extra style item.
	 */
	private Item[] items;
	/**
	 * True from the first piece of an attribute until a piece with a value arrives. Until then,
	 * valueless pieces are kept as kind-5 items.
	 */
	private boolean hasPending;
	/**
	 * Number of leading items already used by a resumed chunk. itemAt, kindAt and indexAt add it
	 * to every index.
	 */
	private int itemOffset;
	/**
	 * Asks handleElement to open the tag on the tag writer even when the state is not full. It is
	 * set when an attribute first switches the tag over to the tag writer.
	 */
	private boolean pendingClose;
	/**
	 * Number of used TagRange entries; collectItems clears it for each start tag.
	 */
	private int entryCount;
	private TagRange[] entries;
	private HtmlTagContextWrapper tagWriter;
	/**
	 * How the next chunk continues the current one. 1 is set by updateState when the start tag is
	 * still open, 3 when text content was begun but is not finished, and 4, 5 and 6 by writeItem,
	 * writeEndItem and writeItemClose when their attribute continues. 0 means nothing is pending.
	 */
	private short pendingAction;
	/**
	 * Parser over bufferedBytes, created at the same moment with a 4096 setting.
	 */
	private CssStylesheetParser bufferedReader;
	/**
	 * Buffer of collected CSS text, created lazily at 512 K chars by ensureBuffers or 32 K chars
	 * by the other creators. Whichever runs first fixes the size.
	 */
	private BoundedCharBuffer bufferedBytes;
	/**
	 * Nesting depth in half steps. A start tag adds one when it begins and one when it completes,
	 * and an end tag takes them off, so each open element counts for two.
	 */
	private int depth;
	/**
	 * Amount that the last handleDepthDecrease took off depth.
	 */
	private int savedDepth;
	/**
	 * Set by handleDocumentEnd, and canWrite returns it. pushCurrent clears it.
	 */
	private boolean finished;
	/**
	 * Elements whose hidden state or child-break flag must be restored at their end tag. It is
	 * used only when the source is a RegexMatcher, and each entry is keyed by depth.
	 */
	private StackEntry[] stack;
	private int stackSize;
	/**
	 * Value of the current attribute gathered across its pieces, limited to 4096 chars, for the
	 * rewrites that need the whole value.
	 */
	private TokenBuffer textBuffer = new TokenBuffer();
	/**
	 * Rewritten attribute values stored back to back. TagRange entries point into it, and it is
	 * cleared for each start tag.
	 */
	private TokenBuffer pendingText = new TokenBuffer();
	/**
	 * Integer.MAX_VALUE means no limit. A start tag reached at a depth of breakDepth or more is
	 * hidden, and text is written only below it.
	 */
	private int breakDepth = 0x7fffffff;
	HtmlTagWriter writer;
	/**
	 * True when the source is a RegexMatcher. Only then are elements saved on the stack.
	 */
	private boolean isDocument;
	private boolean fromDocument;
	private boolean isFragment;
	/**
	 * True for fragment or fromDoc output. It picks the other column of the flag tables and limits
	 * the selectors written.
	 */
	private boolean suppressed;
	/**
	 * Taken from the constructor's pre argument, and also forced true when suppressed. It turns on
	 * attribute filtering, CSS capture and tag hiding.
	 */
	private boolean inBody;
	private HtmlTagHandler handler;
	private AbstractNodeSerializer source;
	private boolean allowRaw;
	private boolean stripScripts;
	/**
	 * Size above which flushBuffer keeps only MsoNormal rules; -1 turns the limit off.
	 */
	private int maxBufferSize;
	/**
	 * When true, a declaration with property id 2 and value "none" is kept.
	 */
	private boolean keepDisplayNone;
	/**
	 * Stores the configuration. When fromDoc is false, it attaches this writer to the source,
	 * which then drives it. The fragment and fromDoc settings also turn on inBody.
	 */
	HtmlMarkupWriter(AbstractNodeSerializer src, HtmlTagWriter writer, boolean fromDoc, boolean isFragment, boolean pre,HtmlTagHandler handler, boolean allowRaw, boolean stripScripts, boolean scrapMode, int styleOwner, int maxBufSize, boolean keepDisplayNone)
	{
this.writer = writer;

	this.isDocument = src instanceof RegexMatcher;

	this.fromDocument = fromDoc;

	this.isFragment = isFragment;

	// suppressed decides which flag table column and selector rules apply later.
	this.suppressed = isFragment || fromDoc;

	pre = pre || suppressed;

	this.inBody = pre;

	this.handler = handler;


	this.source = src;

	// A source built from a document is not attached, and the writer is then never flushed, pushed
	// or disposed here.
	if (!fromDoc)
		this.source.attachWriter(this);

	this.allowRaw = allowRaw;

	this.stripScripts = stripScripts;



	this.maxBufferSize = maxBufSize;

	this.keepDisplayNone = keepDisplayNone;
	}

	/**
	 * Appends a TagRange and returns its index. The range holds the attribute index, the start in
	 * pendingText, and pos2, which is a length and not an end. The array starts at 4 slots and
	 * doubles when full: the 5th call copies the 4 slots into 8.
	 */
	private int addLayoutEntry(int itemIndex, int pos1, int pos2)
	{
TagRange[] newEntries;

		if (entries == null)
		{
			entries = newEntries = (TagRange[])ArrayHelper.newArray(TagRange.class, 4);
		}
		else  if (entries.length == entryCount)
		{
			newEntries = (TagRange[])ArrayHelper.newArray(TagRange.class, entries.length<<1);
			ArrayHelper.copy(entries, 0, newEntries, 0, entryCount);
			entries = newEntries;
		}
		// Entries past entryCount are reused as they are, so all four fields are set.
		int index = entryCount ++;
		entries[index].attributeIndex = (short)itemIndex;
		entries[index].start = pos1;
		entries[index].length = pos2;
		entries[index].flags = 0;
		return index;
	}

	/**
	 * Counts characters from index until the first whitespace or until length runs out. For "ab
	 * cd" from 0 it returns 2, and it returns 0 when the text starts with whitespace.
	 */
	private static int countNonDelimiters(char[] s, int index, int length)
	{
int i;

		for (i = 0; length != 0; -- length)
		{
			if (CharClasses.isWhitespace(CharClasses.classify(s[index ++])))
				return i;
			++ i;
		}
		return i;
	}

	/**
	 * Sorts the first index characters of a value. It returns 3 for a leading '#', 2 for
	 * relative-looking or known-scheme values, 1 for an unknown scheme or a leading double slash,
	 * and 0 when no delimiter is found. Only the result 3 is tested by collectItems.
	 */
	private static int detectUriScheme(char[] s, int index, boolean noDoubleSlash)
	{
		// "#top" returns 3 at once, before the loop.
		if (index > 0 && s[0] == '#')
			return 3;
		for (int i = 0; i < index; ++ i)
		{
			if (s[i] == '/' || s[i] == '\\')
			{
				// "//host" returns 1 unless noDoubleSlash is set; a lone leading "/" returns 2.
				if (i == 0 && i + 1 < index && (s[i + 1] == '/' || s[i + 1] == '\\') && !noDoubleSlash)
				{
					return 1;
				}
				return 2;
			}
			// A query, fragment or parameter mark before any colon means there is no scheme, so
			// the result is 2.
			if (s[i] == '?' || s[i] == '#' || s[i] == ';')
				return 2;
			// The text before the first ':' is the scheme: "https:" gives 2 and "foo:bar" gives 1.
			if (s[i] == ':')
			{
				if (isKnownScheme(s, i))
					return 2;
				// With noDoubleSlash, one letter then ':' then a slash, as in "c:/", counts as 2.
				if (noDoubleSlash && i == 1 && CharClasses.isLetter(CharClasses.classify(s[0])) && (s[i + 1] == '/' || s[i + 1] == '\\'))
				{
					return 2;
				}
				return 1;
			}
		}
		return 0;
	}

	/**
	 * Creates the large CSS buffer on first use, then copies the current token's text into it. It
	 * is used for the body of a captured element.
	 */
	private void ensureBuffers()
	{
		if (this.bufferedBytes == null)
		{
			this.bufferedBytes = new BoundedCharBuffer(512 * 1024);
			this.bufferedReader = new CssStylesheetParser(this.bufferedBytes, 4096, false);
		}
		// Appends to the text already buffered, so the content of several tokens is parsed
		// together later.
		this.state.newWalker().readInto(this.bufferedBytes);
	}

	/**
	 * Handles one source token. The state is rebuilt on every call, so no ParserState can be kept
	 * across tokens.
	 */
	private void processTag(byte flags)
	{
		this.state = this.source.createState();
		// Until handled is set, shouldWriteAsHtml may write the charset header first or drop the
		// token altogether.
		if (!(this.handled || this.shouldWriteAsHtml()))
			return;
		switch (flags)
		{
			case 4: 
			{
				// A tag token with isClass set goes to the end-tag handler.
				if (this.state.isClass())
				{
					this.handleEndTag();
				}
				else
				{
					this.handleStartTag();
				}
				break;
			}

			case 3: 
			{
				// Only a raw, serializing writer takes the code page given by the token's count.
				if (this.writer.isRawWriter())
				{
					if (this.writer.isSerializing())
					{
						int codePage = this.state.getCount();
						this.writer.updateCodePage(CodePage.getCharsetFor(codePage));
					}
				}
				break;
			}

			case 5: 
				break;

			case 2: 
			{
				this.handleText();
				break;
			}

			case 1: 
			{
				this.handleDocumentEnd();
				break;
			}

			case 6: 
			{
				this.handleDepthDecrease();
				break;
			}

			case 7: 
			{
				this.handleDepthIncrease();
				break;
			}
		
			case 8:
				this.handleBlockOpen();
				break;
			
			case 9:
				this.handleBlockClose();
				break;
			

		}
	}

	/**
	 * Writes one declaration as name, optional ':' and optional value. A whole declaration with a
	 * known property id uses the table name, and id 0 uses the source's own name text.
	 */
	private static void writeAttribute(Opcode attr, IStringSink writer)
	{
		// The id is read as unsigned before it indexes the table.
		if (attr.isWhole() && attr.getPropertyId() != 0)
		{
			writer.writeString(CssProperties.attributeTable.getEntries()[attr.getPropertyId() & 0xffff].name);
		}
		if (attr.getPropertyId() == 0 && attr.hasName())
		{
			attr.getNameView().applyTo(writer);
		}
		if (attr.hasColon())
		{
			writer.writeString(":");
		}
		if (attr.hasValue())
		{
			attr.getValueView().applyTo(writer);
		}
	}

	/**
	 * Appends an attribute's value to the CSS buffer and creates the smaller buffer if there is
	 * none yet.
	 */
	private void startElement(BlockCursor writer)
	{
		if (this.bufferedBytes == null)
		{
			this.bufferedBytes = new BoundedCharBuffer(32 * 1024);
			this.bufferedReader = new CssStylesheetParser(this.bufferedBytes, 4096, false);
		}
		// The view's end is synced before its text is copied.
		writer.getDView().syncCurEnd();
		writer.getDView().applyFrom(this.bufferedBytes);
	}

	/**
	 * Parses the buffered CSS as one declaration list and writes it as the value of the style
	 * attribute that was just named. The loop runs until step returns 1; each step result of 5
	 * with declarations left adds them.
	 */
	private void flushOutput(HtmlTagWriter writer)
	{
byte b;
IStringSink es;
boolean flag;

		// Mode 0 parses declarations, whereas flushBuffer uses mode 1 for whole rules.
		this.bufferedReader.setMode((short)0);
		es = writer.beginAttributeQuoted();
		flag = true;
		do
		{
			b = this.bufferedReader.step();
			if ((byte)5 == b)
			{
				if (this.bufferedReader.getResult().cursorElements().countRemaining() != 0)
				{
					// A one-element array lets writeDeclarations tell this loop whether a
					// separator is still owed.
					boolean[] tempBoolean_0 = new boolean[] { flag };
					this.writeDeclarations(false, this.bufferedReader.getResult().cursorElements(), es, tempBoolean_0);
					flag = tempBoolean_0[0];
				}
			}
		} while ((byte)1 != b);
		// Both are reset, so the next tag starts with an empty CSS buffer.
		this.bufferedBytes.reset();
		this.bufferedReader.reset();
	}

	/**
	 * Adds literal text such as ";" or "background-color:" to the CSS buffer, creating it at 32 K
	 * chars if needed.
	 */
	private void appendText(String value)
	{
		if (this.bufferedBytes == null)
		{
			this.bufferedBytes = new BoundedCharBuffer(32 * 1024);
			this.bufferedReader = new CssStylesheetParser(this.bufferedBytes, 4096, false);
		}
		this.bufferedBytes.appendText(value);
	}

	/**
	 * Writes the collected attributes of a start-tag chunk. pendingData is zero when nothing is
	 * left to write. The tag-writer path lets the handler see the tag, while the default path
	 * writes the items straight to the writer.
	 */
	private void handleElement(short pendingData)
	{
		if (pendingData != 0)
		{
			// The wrapper is created once and reused for every later tag.
			if (this.useTagWriter)
			{
				if (this.tagWriter == null)
					this.tagWriter = new HtmlTagContextWrapper(this);
				this.writer.setClosed(false);
				// The tag name is opened on the wrapper for a full tag, or for a partial one that
				// switched to the tag writer mid-way.
				if (this.state.isFull() || this.pendingClose)
				{
					this.tagWriter.open(false, Directive.table[this.currentTag & 0xff].name, false);
					this.pendingClose = false;
				}
				this.tagWriter.push(this.state.isGroup(), this.itemCount, new CharRange(this.state.getFlags(), this.state.getExtFlags()));
				this.handler.handleTag(this.tagWriter, this.writer);
				this.tagWriter.clearDirty();
				// After the handler runs, its answers are applied to the element's state only if
				// the tag ended here or raw output is allowed.
				if (this.state.hasLookahead() || this.allowRaw)
				{
					if (this.tagWriter.isEndPending())
						this.hasChildBreak = true;
					if (this.tagWriter.hasContentFlag())
						this.breakDepth = this.depth + 1;
					if (this.state.isFull() && this.tagWriter.isSelfClosing())
						this.emitOpen = true;
					// When the handler wrote nothing open and the tag is not finished, later
					// chunks of this tag are hidden and the pending action is dropped.
					if (!this.emitOpen && !this.state.hasLookahead())
					{
						this.emitOpen = true;
						this.forcedClose = true;
						this.pendingAction = 0;
					}
				}
			}
			else
			{
				// A full tag's name is written before any item.
				if (this.state.isFull())
				{
					this.updateState(false);
				}
				if (this.itemCount != 0)
				{
					this.flushItems();
				}
				// Tag code 7 is ended on the writer as soon as its final chunk arrives.
				if (this.state.hasLookahead() && (byte)this.currentTag == 7)
				{
					this.writer.endTag(this.state.isGroup());
				}
			}
		}
	}

	/**
	 * Writes the declarations under the cursor that the property table allows. Kind 2 is written,
	 * kind 3 is written unless it is property id 2 with value "none" and keepDisplayNone is false,
	 * and other kinds are dropped. first[0] carries across calls, so only the very first
	 * declaration has no separator in front of it.
	 */
	private void writeDeclarations(boolean newLine, ParseState.ElementCursor attributes, IStringSink writer, boolean[] first)
	{
ParseState.ElementCursor newA;
Opcode op;
byte b;
	attributes.rewind();
	// The cursor is rewound and then copied, so the caller's cursor is not moved.
	newA = attributes.self().copy();
	while (newA.advance())
	{
		op = newA.elementOfCursor().copy();
		if (op.isWhole() && !op.isIgnored())
		{
			// The property id is read as unsigned before it indexes the table.
			b = CssProperties.attributeTable.getEntries()[op.getPropertyId() & 0xffff].kind;
			if ((byte)3 == b)
			{
				// Example: "display:none" with keepDisplayNone false sets b to 1 and the
				// declaration is skipped.
				if (op.getPropertyId() == (short)2 && op.hasValue() && op.getValueView().matchesText("none") && !this.keepDisplayNone)
				{
					b = (byte)1;
				}
				else
				{
					b = (byte)2;
				}
			}
			if ((byte)2 == b)
			{
				// Multi-line output separates declarations with ";\r\n\t", single-line output with
				// "; ".
				if (first[0])
					first[0] = false;
				else
				{
					writer.writeString(newLine?";\r\n\t":"; ");
				}
				HtmlMarkupWriter.writeAttribute(op.copy(), writer);
			}
		}
	}
	}

	/**
	 * Writes one simple selector and returns whether it did. In suppressed mode only value kinds 0
	 * and 2 (written with "." and "#") pass. In strict mode only kind 0 with value "MsoNormal",
	 * compared ordinally, passes.
	 */
	private boolean writeSelector(ListItem item, IStringSink writer, boolean strictMode)
	{
		// A selector without a value, or with kind 1, is dropped when suppressed.
		if (this.suppressed)
		{
			if (item.hasValue() && (item.getValueKind() == 0 || item.getValueKind() == 2))
			{

			}
			else
			{
				return false;
			}
		}
		// The value is compared through textAt(256), so at most that many chars are used.
		if (strictMode)
		{
			if (item.hasValue() && item.getValueKind() == 0 && com.aspose.email.ms.System.StringUtil.equals(item.getValueView().textAt(256), "MsoNormal", com.aspose.email.ms.System.StringComparison.Ordinal))
			{

			}
			else
			{
				return false;
			}
		}

		// Generic or unknown elements write their own name text, and known ones write the table
		// tag name.
		if (item.getKind().equals(HtmlElement.GENERIC) || item.getKind().equals(HtmlElement.UNKNOWN))
		{
			if (item.hasName())
				item.getNameView().applyTo(writer);
		}
		else
		{
			writer.writeString(HtmlTables.tagInfos[item.getKind().getValue()].tagName);
		}
		if (item.hasValue())
		{
			if (item.getValueKind() == 0)
				writer.writeString(".");
			else  if (item.getValueKind() == 2)
				writer.writeString("#");
			else  if (item.getValueKind() == 1)
				writer.writeString(":");
			// In fragment mode ".note" becomes ".x_note", which matches the prefixed class and id
			// attributes.
			if (this.isFragment)
			{
				writer.writeString(xPrefix);
				writer.writeString(item.getValueView().textAt(256));
			}
			else
			{
				item.getValueView().applyTo(writer);
			}
		}
		return true;
	}

	/**
	 * Writes the selector list of one rule, joining the selectors by their combinators. It returns
	 * true if at least one selector was written.
	 */
	private boolean writeSelectors(ParseState.RuleCursor arguments, IStringSink writer, boolean strictMode)
	{
		arguments.rewind();
ParseState.RuleCursor newA;
boolean first, skip;
ListItem item;

		// first ends up true if any selector was written, while skip holds whether the previous
		// one was.
		first = false;

		skip = false;

		newA = arguments.self().copy();

		while (newA.advance())
		{

			item = newA.ruleCursorToken().copy();
			if (item.isTerminal())
			{

			}
			else
			{
				// A combinator is written only after a selector that was written, so a dropped
				// selector takes no separator. Combinator 0 gives ", ", 1 gives a space, 2 gives "
				// + " and any other gives " > ".
				if (skip)
				{
					if (item.getCombinator() == 0)
					{
						writer.writeString(", ");
					}
					else  if (item.getCombinator() == 1)
					{
						writer.writeCodePoint(32);
					}
					else
					{
						writer.writeString(item.getCombinator() == 2?" + ":" > ");
					}
				}
				// The copy is passed so the cursor's own token is not changed.
				skip = this.writeSelector(item.copy(), writer, strictMode);
				first |= skip;
			}
		}
		return first;
	}

	/**
	 * Tells whether the first srcIndex chars form a listed scheme. Lengths below 2 or above 20 are
	 * rejected before the map is loaded, and case is ignored.
	 */
	private static boolean isKnownScheme(char[] src, int srcIndex)
	{
		if (srcIndex < 2 || srcIndex > 20)
			return false;
		// The first caller loads the map, and later callers skip the lock.
		if (!HtmlMarkupWriter.schemesLoaded)
			HtmlMarkupWriter.loadSchemes();
		return uriSchemes.containsKey(new String(src, 0, srcIndex));
	}

	/**
	 * Counts leading whitespace from index within length chars; "  x" gives 2.
	 */
	private static int countSpaces(char[] s, int index, int length)
	{
int i = 0;
		while (length != 0)
		{
			if (!CharClasses.isWhitespace(CharClasses.classify(s[index ++])))
				return i;
			++ i;
			-- length;
		}
		return i;
	}

	/**
	 * Fills the scheme set once. The flag is checked again inside the lock, so threads that arrive
	 * at the same time do not fill it twice.
	 */
	private static void loadSchemes()
	{

		synchronized (schemeLock)
		{
			// Another thread may have finished loading while this one waited for the lock.
			if (HtmlMarkupWriter.schemesLoaded)
				return;

			uriSchemes = new TreeMap(String.CASE_INSENSITIVE_ORDER);
			uriSchemes.put("http", null);
			uriSchemes.put("https", null);
			uriSchemes.put("ftp", null);
			uriSchemes.put("file", null);
			uriSchemes.put("mailto", null);
			uriSchemes.put("news", null);
			uriSchemes.put("gopher", null);
			uriSchemes.put("about", null);
			uriSchemes.put("wais", null);
			uriSchemes.put("cid", null);
			uriSchemes.put("mhtml", null);
			uriSchemes.put("ipp", null);
			uriSchemes.put("msdaipp", null);
			uriSchemes.put("meet", null);
			uriSchemes.put("tel", null);
			uriSchemes.put("sip", null);
			uriSchemes.put("conf", null);
			uriSchemes.put("im", null);
			uriSchemes.put("callto", null);
			uriSchemes.put("notes", null);
			uriSchemes.put("onenote", null);
			HtmlMarkupWriter.schemesLoaded = true;
		}
	}

	/**
	 * Writes every remaining item in order, starting after itemOffset.
	 */
	private void flushItems()
	{
		for (int i = 0; i < this.itemCount; ++ i)
		{
			this.writeItem(i);
		}
	}

	/**
	 * Finds the attribute that the logical item index refers to, after adding itemOffset. Outside
	 * body mode the index is the attribute index itself.
	 */
	private BlockCursor itemAt(int index)
	{
		if (!this.useItems)
		{
			return this.state.newCursor2().seekTo(index + this.itemOffset);
		}
		else  if (this.items[this.itemOffset + index].kind != 3)
		{
			// Kind 3 items hold an entry index, so the attribute index is read through entries
			// instead.
			return this.state.newCursor2().seekTo(this.items[index + this.itemOffset].index);
		}
		else
		{
			return this.state.newCursor2().seekTo(this.entries[this.items[index + this.itemOffset].index].attributeIndex);
		}
	}

	/**
	 * Outside body mode every attribute counts as kind 0 and is written as it is.
	 */
	private int kindAt(int index)
	{
		return !this.useItems?0:this.items[index + this.itemOffset].kind;
	}

	/**
	 * Raw index stored in the item: an attribute index, or an entry index for kinds 3 and 4.
	 */
	private int indexAt(int index)
	{
		return this.items[index + this.itemOffset].index;
	}

	/**
	 * Like flushOutput, but writes the buffered declarations into pendingText through the lazily
	 * made sink. The CSS thus becomes a stored value instead of output.
	 */
	private void flushStyle()
	{
boolean first;
byte b;

		this.bufferedReader.setMode((short)0);
		// The sink has no length limit, so the style text is never cut short.
		if (this.sink == null)
			this.sink = new TextBufferSink(this, Integer.MAX_VALUE);
		first = true;
		do
		{
			b = this.bufferedReader.step();
			if ((byte)5 == b)
			{
				if (this.bufferedReader.getResult().cursorElements().countRemaining() != 0)
				{
					boolean[] tempBoolean_0 = new boolean[] { first };
					this.writeDeclarations(false, this.bufferedReader.getResult().cursorElements(), this.sink, tempBoolean_0);
					first = tempBoolean_0[0];
				}
			}
		} while ((byte)1 != b);
		this.bufferedBytes.reset();
		this.bufferedReader.reset();
	}

	/**
	 * Turns the closing style item into a rewritten-style item. The CSS is written into
	 * pendingText, and the span it takes there is recorded as a new entry.
	 */
	private void closeItem(int position)
	{
int s = this.pendingText.getLength();
		this.flushStyle();
		int l = this.pendingText.getLength() - s;
		// The stored attribute index is -1, as collectItems gave the style item.
		int dRange = this.addLayoutEntry(this.items[this.itemOffset + position].index, s, l);
		this.items[this.itemOffset + position].index = (short)dRange;
		// Kind 4 makes later writes read the value from pendingText.
		this.items[position + this.itemOffset].kind = 4;
	}

	/**
	 * Writes the captured stylesheet as whole rules in mode 1. Each rule is written as its
	 * selectors, an optional "\r\n\t{", its declarations and an optional "}\r\n", and the CSS
	 * buffer is then reset.
	 */
	private void flushBuffer()
	{
		if (this.bufferedBytes != null)
		{
			// Past the size limit only the MsoNormal class rules are kept.
			boolean h = this.maxBufferSize != -1 && this.bufferedBytes.getCount() > this.maxBufferSize;
			this.bufferedReader.setMode((short)1);
			IStringSink e = this.writer.beginSpacedContent();
			boolean first = true;
			byte b;
			do
			{
				b = this.bufferedReader.step();
				// Step results 6 and 4 carry a rule. A rule is written only when it has selectors,
				// has declarations and at least one selector survives filtering.
				if ((byte)6 == b || (byte)4 == b)
				{
					if (this.bufferedReader.getResult().cursorRules().countUnmatched() != 0 && this.bufferedReader.getResult().cursorElements().countRemaining() != 0 && this.writeSelectors(this.bufferedReader.getResult().cursorRules().self(), e, h))
					{
						// Parser flags decide whether this rule opens a brace block.
						if (this.bufferedReader.getResult().hasFlagMask3())
						{
							e.writeString("\r\n\t{");
						}
						boolean[] tempBoolean_0 = new boolean[] { first };
						this.writeDeclarations(true, this.bufferedReader.getResult().cursorElements(), e, tempBoolean_0);
						first = tempBoolean_0[0];
						// first is reset after the closing brace, so the next block's first
						// declaration has no separator.
						if (this.bufferedReader.getResult().hasFlagMask6())
						{
							e.writeString("}\r\n");
							first = true;
						}
					}
				}
			} while ((byte)1 != b);
			this.bufferedBytes.reset();
			this.bufferedReader.reset();
		}
	}

	/**
	 * Used until handled is set. With a raw writer it places a Content-Type meta header before the
	 * first content. A plain text token makes it return false, and processTag then drops that
	 * token.
	 */
	private boolean shouldWriteAsHtml()
	{
		// Suppressed output and non-raw writers need no header, and the method returns true at
		// once.
		if (!this.suppressed && this.writer.isRawWriter())
		{
			// Code 5 and code 3 tokens pass through without a header being placed.
			if (this.state.getCode() == 5 || this.state.getCode() == 3)
				return true;
			// 65000 is the only code page that gets the header straight away, at 729.
			if (this.writer.getInternalEncoding().getCodePage() != 65000)
			{
				if (this.state.getCode() == 4)
				{
					// The first complete start tag with alt mode 54 or 52 passes through and sets
					// its flag.
					if (!this.seenP && this.state.getAltMode() == 54)
					{
						if (this.state.hasLookahead())
							this.seenP = true;
						return true;
					}
					if (!this.seenBr && this.state.getAltMode() == 52)
					{
						if (this.state.hasLookahead())
							this.seenBr = true;
						return true;
					}
					// Start tags with alt modes up to 6 pass and leave the header for later.
					if ((this.state.getAltMode() & 0xff) <= 6)
					{
						return true;
					}
					// Unless a 54 tag was seen without a 52 tag, the header goes straight in and
					// no HEAD element is written.
					if (!this.seenP || this.seenBr)
					{
						if (this.seenBr)
						{
							this.writer.writeLineBreakIf(true);
						}
						this.writeCharsetHeader();
						this.handled = true;
						return true;
					}
				}
				else
				{
					// Any token other than a start tag or text passes.
					if (this.state.getCode() != 2)
						return true;
					// Plain text is dropped and leaves handled unset, so the next token is checked
					// again.
					if (this.state.isPlain())
						return false;
					// Leading whitespace is trimmed before the header is written in front of the
					// text.
					this.state.newWalker().trimLeading();
					if (!this.seenP || this.seenBr)
					{
						if (this.seenBr)
							this.writer.writeLineBreakIf(true);
						this.writeCharsetHeader();
						this.handled = true;
						return true;
					}
				}
				// In the remaining case, where a 54 tag was seen without a 52 tag, the header is
				// wrapped in its own HEAD element.
				this.writer.writeLineBreakIf(true);
				this.writer.beginSimpleTag(HtmlElement.HEAD);
				this.writer.writeLineBreakIf(true);
				this.writeCharsetHeader();
				this.writer.writeEmptyTag(HtmlElement.HEAD);
				this.writer.writeLineBreakIf(true);
			}
			else
			{
				// With code page 65000 the header is written before the first token, whatever its
				// kind.
				this.writeCharsetHeader();
			}
		}
		// From here on every token skips this check.
		this.handled = true;
		return true;
	}

	/**
	 * Writes a META tag with http-equiv Content-Type and content "text/html; charset=" plus the
	 * web name of the writer's encoding.
	 */
	private void writeCharsetHeader()
	{
		com.aspose.email.private_.text.CodePage codePage = this.writer.getInternalEncoding();
		// 65000 is the UTF-7 code page.
		if (codePage.getCodePage() == 65000)
			this.writer.updateCodePage(com.aspose.email.private_.text.CodePage.ASCII);
		// For code page 65000 the tag is written while the writer uses ASCII, and the original
		// code page is restored afterwards.
		this.writer.beginSimpleTag(HtmlElement.META);
		this.writer.writeTagNameValue(HtmlElement.HTTP_EQUIV, "Content-Type");
		this.writer.writeTagName(HtmlElement.CONTENT);
		this.writer.writeAttributeString("text/html; charset=");
		this.writer.writeAttributeString(codePage.getWebName());
		if (codePage.getCodePage() == 65000)
			this.writer.updateCodePage(codePage);
	}

	/**
	 * Called after a start tag has been written: a tag-97 element starts CSS capture only when
	 * inStyle allows it.
	 */
	private void markStyle()
	{
		if ((byte)this.currentTag == 97)
		{
			if (this.inStyle)
				this.styleOpen = true;
		}
	}

	/**
	 * Adjusts state on an end tag before the stack is checked. It ends CSS capture, closes
	 * wrappers that the start tag opened, and maps some tag codes to other ones.
	 */
	private void adjustTagCode()
	{
		if ((this.currentTag & 0xff) > 7)
		{
			// Directive option bit 0x2 ends capture. A tag-97 end inside a captured body writes
			// the buffered rules first.
			if (((short)(Directive.table[this.currentTag & 0xff].options & 0x2)) != 0)
			{
				if ((byte)this.currentTag == 97 && this.styleOpen && this.inBody)
				{
					this.flushBuffer();
				}
				this.styleOpen = false;
				this.inStyle = true;
			}
			// Tag codes 83 and 115 stay as they are unless in body mode, or unless 83 is being
			// stripped.
			if ((byte)this.currentTag == 83 || (byte)this.currentTag == 115)
			{
				// An 83 end in document mode sets breakDepth to 0 and empties the stack. Every
				// later start tag is then hidden and no more text is written.
				if (!this.inBody && (!this.stripScripts || (byte)this.currentTag != 83))
				{
					if ((byte)this.currentTag == 83 && this.isDocument)
					{
						this.emitOpen = true;
						this.breakDepth = 0;
						this.stackSize = 0;
					}
					return;
				}
				// Closes the PRE and TT pair that adjustTagCodeAfter opened, and hides the
				// original end tag.
				this.emitOpen = true;
				this.writer.writeEmptyTag(HtmlElement.PRE);
				this.writer.writeEmptyTag(HtmlElement.TT);
				return;
			}
			// Tag code 22 first closes a pending DIV, then becomes tag 36 in fragment mode.
			if ((byte)this.currentTag == 22)
			{
				if (this.pendingBr && this.breakDepth != 0)
				{
					this.writer.writeEmptyTag(HtmlElement.DIV);
					this.writer.writeLineBreakIfNotEmpty(true);
					this.pendingBr = false;
				}
				if (!this.isFragment)
					return;
				this.currentTag = (byte)36;
				return;
			}
			// Code 57 becomes 58 in body mode. Code 102, and code 7 in body mode, fall through to
			// the line that hides them.
			if ((byte)this.currentTag != 102)
			{
				if ((byte)this.currentTag != 57 || !this.inBody)
					return;
				this.currentTag = (byte)58;
				return;
			}
		}
		else  if ((this.currentTag & 0xff) != 7 || !this.inBody)
			return;
		// Reached only for code 102, or for code 7 in body mode.
		this.emitOpen = true;
	}

	/**
	 * Adjusts state on a start tag before its visibility is decided. It mirrors adjustTagCode: tag
	 * codes are mapped, some tags are hidden, and CSS capture is started.
	 */
	private void adjustTagCodeAfter()
	{
		if ((this.currentTag & 0xff) <= 7)
			return;
		if ((byte)this.currentTag == 22)
		{
			if (!this.isFragment)
				return;
			this.sawTitle = true;
			this.currentTag = (byte)36;
			return;
		}
		// Outside body mode, a tag-71 start that carries a charset, or http-equiv content-type or
		// charset, is hidden.
		if ((byte)this.currentTag == 71)
		{
			if (!this.inBody)
			{
				ParserState.StateCursor tags;
				BlockCursor p;
				this.state.newCursor2().reset();
				tags = this.state.newCursor2().copy().asCursor();
				while (tags.advance())
				{
					p = tags.currentMatch().copy();
					if (p.getDescriptor().equals(HtmlElement.HTTP_EQUIV))
					{
						// matchString is tested for both attribute values, "content-type" and
						// "charset".
						if (p.getDView().matchString("content-type") || p.getDView().matchString("charset"))
						{
							this.emitOpen = true;
							return;
						}
					}
					else  if (p.getDescriptor().equals(HtmlElement.CHARSET))
					{
						this.emitOpen = true;
						return;
					}
				}
			}
		}
		else  if ((byte)this.currentTag == 97)
		{
			this.inStyle = true;
			// A style element whose HtmlElement.TYPE attribute is not "text/css" is not captured.
			if (this.state.newCursor2().findKind(HtmlElement.TYPE) && !this.state.newCursor2().currentMatch().getDView().matchString("text/css"))
			{
				this.inStyle = false;
			}
		}
		else  if ((byte)this.currentTag == 102)
		{
			// Tag 102 is always hidden.
			this.emitOpen = true;
		}
		else  if ((byte)this.currentTag == 83 || (byte)this.currentTag == 115)
		{
			// Under the same condition as in adjustTagCode, the tag is hidden and TT then PRE are
			// opened in its place.
			if (!this.inBody && (!this.stripScripts || (byte)this.currentTag != 83))
			{
				return;
			}
			// adjustTagCode writes the matching closing pair at the end tag.
			this.emitOpen = true;
			this.writer.writeLineBreakIfNotEmpty(true);
			this.writer.beginSimpleTag(HtmlElement.TT);
			this.writer.beginSimpleTag(HtmlElement.PRE);
			this.writer.endLineIfNeeded();
			return;
		}
		else  if ((byte)this.currentTag == 57)
		{
			// Same mapping of 57 to 58 as on the end tag, so both ends of the element agree.
			if (this.inBody)
			{
				this.currentTag = (byte)58;
				return;
			}
		}
	}

	/**
	 * Handles an end-tag chunk. It restores the saved element flags, writes the end tag directly
	 * or through the tag writer unless it is hidden, and keeps depth and breakDepth in step. As
	 * with start tags, the first chunk takes off one depth unit and the final chunk, with
	 * lookahead, takes off another.
	 */
	private void handleEndTag()
	{
short s;
		// Only a full chunk starts a new end tag; later chunks use the flags that are already set.
		if (this.state.isFull())
		{
			if (this.depth > 0)
				this.depth --;
			// The alt mode is the tag code of the element being closed.
			this.currentTag = this.state.getAltMode();
			this.emitOpen = false;
			this.useTagWriter = false;
			this.listOpen = false;
			this.adjustTagCode();
			// Below breakDepth the element may be on the stack. At or past breakDepth the end tag
			// is hidden.
			if (this.depth < this.breakDepth)
			{
				// The stack is checked only for element codes above 7, and only when its top is at
				// or deeper than this depth.
				if (this.stackSize != 0 && (this.currentTag & 0xff) > 7 && this.stack[this.stackSize - 1].depth >= this.depth)
				{
					// Normal case: the top entry belongs to this element, so it is popped and its
					// flags are restored.
					if (this.stack[this.stackSize - 1].depth == this.depth)
					{
						-- this.stackSize;
						this.emitOpen = this.stack[this.stackSize].emitOpen;
						this.useTagWriter = this.stack[this.stackSize].hasChildBreak;
					}
					else
					{
						// Unbalanced case: entries deeper than this end tag are moved up one level
						// (two units), and a matching entry is removed from the middle. Example:
						// with entries at depths 2 and 6 and this end tag at depth 2, the 6
						// becomes 4 and the 2 is removed.
						int j,i;

						// Skip the entries that are deeper than the current element.
						for (j = this.stackSize; j > 0 && this.stack[j - 1].depth > this.depth; -- j)
						{
						}
						for (i = j; i < this.stackSize; ++ i)
						{
							this.stack[i].depth -= 2;
						}
						if (j > 0 && this.stack[j - 1].depth == this.depth)
						{
							this.emitOpen = this.stack[j - 1].emitOpen;
							this.useTagWriter = this.stack[j - 1].hasChildBreak;
							for (; j < this.stackSize; ++ j)
							{
								this.stack[j].copyTo(this.stack[j - 1]);
							}
							-- this.stackSize;
						}
					}
				}

				// A tag-7 end tag with count 1 is hidden.
				if (this.state.getCount() == 1 && (byte)this.currentTag == 7)
					this.emitOpen = true;
			}
			else
				this.emitOpen = true;
			s = 1;
		}
		else
			s = 0;

		// Low bits of s: 1 means the chunk was full, 0x2 that the tag ended, 0x4 that there is
		// content. s2 keeps bits 0x47 of the extended flags.
		if (!this.emitOpen)
		{
			short s2 = (short)(this.state.getExtFlags() & 0x47);
			if (this.state.hasLookahead())
				s |= 0x2;
			if (this.state.hasContent())
				s |= 0x4;
			// A text content that the previous chunk left open is finished first. Its content bit
			// and the low bits of s2 are then cleared, so the content is not written twice.
			if (this.pendingAction == 3)
			{
				this.state.newValueCursor().applyFrom(this.writer.beginTextContent());
				if (this.state.hasLookbehind())
					this.pendingAction = 0;
				this.state.newValueCursor().resetMain();
				s &= 0xfb;
				s2 &= 0xf8;
			}
			// Nothing is written when no bit is set.
			if (s == 0)
			{
			}
			else  if (!this.useTagWriter)
			{
				if (this.state.isFull())
					this.updateState(false);

			}
			else
			{
				// The handler is given the end tag without attributes.
				this.writer.setClosed(false);
				if (this.state.isFull())
					this.tagWriter.open(true, Directive.table[this.currentTag & 0xff].name, false);
				this.tagWriter.push(false, 0, new CharRange(this.state.getFlags(), s2));
				this.handler.handleTag(this.tagWriter, this.writer);
				this.tagWriter.clearDirty();
			}
		}
		else if (this.useTagWriter)
		{

			short s2 = (short)(this.state.getExtFlags() & 0x47);
			this.writer.setClosed(false);
			if (this.state.isFull())
				this.tagWriter.open(true, Directive.table[this.currentTag & 0xff].name, true);
			this.tagWriter.push(false, 0, new CharRange(this.state.getFlags(), s2));
			this.handler.handleTag(this.tagWriter, this.writer);
			this.tagWriter.clearDirty();
		}
		// On the final chunk the writer's open tag is closed and the second depth unit is taken
		// off. breakDepth is lifted once depth falls below it.
		if (this.state.hasLookahead())
		{
			if (this.writer.hasState())
				this.writer.closeStartTag();
			if ((this.currentTag & 0xff) > 7)
			{
				if (this.depth > 0)
					this.depth --;
				if (this.breakDepth != 0x7fffffff)
				{
					if (this.depth < this.breakDepth)
						this.breakDepth = 0x7fffffff;
				}
			}
			else
			{
				// For codes up to 7, depth goes up here, and only when it is already positive.
				if (this.depth > 0)
					this.depth ++;
			}
		}
	}

	/**
	 * Closes a pending DIV and, in fragment mode with no tag 22 seen, writes a DIV pair. It then
	 * flushes the writer, unless it belongs to a document, and marks the run finished.
	 */
	private void handleDocumentEnd()
	{

		this.writer.setClosed(false);
		if (this.pendingBr && this.breakDepth != 0)
		{
			this.writer.writeEmptyTag(HtmlElement.DIV);
			this.writer.writeLineBreakIfNotEmpty(true);
			this.pendingBr = false;
		}
		// The pair is written with writeLineBreakIfNotEmpty after it, so a fragment ends with the
		// same DIV output that tag 22 would have given.
		if (this.isFragment && !this.sawTitle)
		{
			this.writer.beginSimpleTag(HtmlElement.DIV);
			this.writer.writeEmptyTag(HtmlElement.DIV);
			this.writer.writeLineBreakIfNotEmpty(true);
		}
		// Output that belongs to a document is flushed by the document.
		if (!this.fromDocument)
			this.writer.flush();
		this.finished = true;
	}

	/**
	 * A block open token with count 0 closes the DIV that handleBlockClose opened.
	 */
	private void handleBlockOpen()
	{
		if (this.state.getCount() == 0)
		{
			if (this.pendingBr)
			{
				this.writer.writeEmptyTag(HtmlElement.DIV);
				this.writer.writeLineBreakIfNotEmpty(true);
				this.pendingBr = false;
			}
		}
	}

	/**
	 * A block close token with a nonzero count opens a DIV and leaves it for the next block open,
	 * tag 22 or the document end to close.
	 */
	private void handleBlockClose()
	{
		if (this.state.getCount() != 0)
		{
			this.writer.writeLineBreakIfNotEmpty(true);
			this.writer.beginSimpleTag(HtmlElement.DIV);
			this.pendingBr = true;
		}
	}

	/**
	 * Takes two depth units off for each level the token reports, and keeps the amount in
	 * savedDepth.
	 */
	private void handleDepthDecrease()
	{
		this.savedDepth = this.state.getCount() * 2;
		this.depth -= this.savedDepth;
	}

	/**
	 * Adds two units for each level reported, in the same unit as elements use.
	 */
	private void handleDepthIncrease()
	{
		this.depth += this.state.getCount() * 2;
		this.savedDepth = 0;
	}

	/**
	 * Handles a start-tag chunk. It decides whether the tag is hidden or sent to the handler,
	 * gathers its attributes into items, finishes any action left pending by the previous chunk,
	 * writes what is left and finishes depth bookkeeping.
	 */
	private void handleStartTag()
	{
		// Inside a captured style body, chunks with alt mode 2 are fed to the CSS buffer instead
		// of being written.
		if (this.styleOpen && this.state.getAltMode() == 2 && this.inBody)
		{
			this.ensureBuffers();
			return;
		}
		short shortData = 0;
		short flags;
		// Only a full chunk starts a new tag and decides its visibility; later chunks reuse that
		// decision.
		if (this.state.isFull())
		{
			++ this.depth;
			this.currentTag = this.state.getAltMode();
			this.emitOpen = false;
			this.forcedClose = false;
			this.hasChildBreak = false;
			this.adjustTagCodeAfter();
			// Inside a region that is being dropped, the tag is hidden and nothing of it is
			// written.
			if (this.depth >= this.breakDepth)
			{
				this.emitOpen = true;
				flags = 0;
			}
			else  if (!this.emitOpen)
			{
				this.useTagWriter = false;
				this.inlineOnly = false;
				// Tag flags come from the start or end column of charFlags, chosen by the
				// suppressed setting.
				if (this.inBody || this.handler != null)
				{
					short tagFlags;
					if (this.suppressed)
						tagFlags = HtmlTables.charFlags[this.state.getKind().getValue()].start;
					else
						tagFlags = HtmlTables.charFlags[this.state.getKind().getValue()].end;
					// Bit 0x40 sends the tag to the handler, and that takes priority over the
					// body-mode rules below.
					if (this.handler != null && ((short)(tagFlags & 0x40)) != 0)
					{
						this.useTagWriter = true;
					}
					else  if (this.inBody)
					{
						this.inlineOnly = ((short)(tagFlags & 0x20)) != 0;
						// The low nibble gives the body-mode rule. 1 hides the tag and its
						// content, 2 hides only the tag, and 3 keeps the tag but drops everything
						// inside it.
						switch ((short)(tagFlags & 0xf))
						{
							// Example: at depth 3 breakDepth becomes 3, so the children, at depth
							// 4 or more, are hidden. The end tag is also hidden until depth falls
							// below 3 again.
							case 1: 
							{
								this.emitOpen = true;
								this.breakDepth = this.depth;
								break;
							}

							// Only the tag itself is hidden and its content is still written.
							case 2: 
							{
								this.emitOpen = true;
								break;
							}

							// Children start at depth + 1, so they are dropped while the tag
							// itself stays.
							case 3: 
							{
								this.breakDepth = this.depth + 1;
								break;
							}

						}
					}
				}
				// A visible full tag gets bit 1 and clears the flags left by the previous tag.
				if (!this.emitOpen)
				{
					this.pendingClose = false;
					this.listOpen = false;
					flags = 1;
				}
				else
					flags = 0;
			}
			else
				flags = 0;
		}
		else
			flags = 0;
		// A hidden tag skips attribute collection and only updates depth.
		if (this.emitOpen)
		{
			this.finishStartTag();
			return;
		}
		this.state.getExtFlags();
		if (this.state.hasLookahead())
			flags |= 0x2;
		// Codes below 7 have no attributes and are marked with bit 0x10. Other codes gather items,
		// and bit 0x8 is added when there are any.
		if ((this.currentTag & 0xff) < 7)
		{
			flags |= 0x10;

			this.itemCount = 0;
		}
		else
		{
			// Bit 0x4 marks content or lookbehind.
			if (this.state.hasContent() || this.state.hasLookbehind())
				flags |= 0x4;
			this.collectItems();

			if (this.itemCount != 0)
				flags |= 0x8;
		}
		// With no bits set there is nothing to write.
		if (flags == 0)
		{
			this.finishStartTag();
			return;
		}
		// Any action other than 1 means the tag was already begun and an item or text was left
		// open.
		if (this.pendingAction != 1)
		{
			switch (this.pendingAction)
			{
				// Finishes the open text content and clears bit 0x4, so handleElement does not
				// begin it again.
				case 3: 
				{
					this.state.newValueCursor().applyFrom(this.writer.beginTextContent());
					if (this.state.hasLookbehind())
						this.pendingAction = 0;
					this.state.newValueCursor().resetMain();
					shortData = (short)(flags & 0xfb);
					break;
				}

				// Finishes the value that the previous chunk left open by writing item 0.
				// itemOffset then hides that item from flushItems.
				case 4: 
				{
					this.writeItem(0);
					this.itemOffset = 1;
					-- this.itemCount;
					if (this.itemCount == 0)
						flags &= 0xf7;
					shortData = flags;
					break;
				}

				// Continues an attribute name. If it is the only item and flag 0x10 is clear, item
				// 0 is used up. Otherwise its name view is cleared and its low three flag bits are
				// dropped, so that handleElement writes it without the name.
				case 5: 
				{
					this.writeEndItem(0);

					if (1 != this.itemCount || ((short)(this.state.newCursor2().seekTo(0).copy().getFlags() & 0x10)) != 0)
					{
						this.state.newCursor2().seekTo(0).copy().getNameView().clearAndSync();

						this.state.newCursor2().seekTo(0).copy().setFlags((short)(this.state.newCursor2().seekTo(0).copy().getFlags() & 0xf8));
						shortData = flags;
						break;
					}
					// Item 0 is used up; clearing bit 0x8 is the same as "no items left" here.
					this.itemOffset = 1;
					-- this.itemCount;
					shortData = (short)(flags & 0xf7);
					break;
				}

				// Continues a value that writeItemClose left open, then consumes item 0.
				case 6: 
				{
					this.writeItemClose(0);

					this.itemOffset = 1;
					-- this.itemCount;

					if (this.itemCount == 0)
						flags &= 0xf7;
					shortData = flags;
					break;
				}

				default: 
				{
					shortData = flags;
					break;
				}

			}
		}
		else
		{
			// Action 1 means the tag is still open, so updateState writes the items gathered so
			// far.
			this.updateState(true);

			// With the tag writer on a final chunk, the direct items are dropped and bit 0x2 is
			// cleared, so that the handler path writes the tag.
			if (this.useTagWriter && ((short)(flags & 0x2)) != 0)
			{
				this.itemCount = 0;
				this.state.newValueCursor().resetMain();
				shortData = (short)(flags & 0xfd);
			}
		}
		// Writes whatever shortData still calls for before depth bookkeeping.
		this.handleElement(shortData);
		this.finishStartTag();
	}

	/**
	 * On the final chunk of a start tag, closes the writer's open tag and adds the second depth
	 * unit for elements that stay open. Group tags and codes up to 7 take the unit off instead.
	 */
	private void finishStartTag()
	{
		// Nothing is done until the tag's last chunk arrives.
		if (this.state.hasLookahead())
		{
			if (this.writer.hasState())
			{
				this.writer.closeStartTag();
			}
			// Elements above code 7 that are not groups stay open, so their content sits two units
			// deeper than the parent.
			if (!this.state.isGroup() && (this.currentTag & 0xff) > 7)
			{
				// Remember the element so its end tag gets the same treatment.
				if (this.isDocument && this.depth < this.breakDepth && (this.emitOpen && !this.forcedClose || this.hasChildBreak))
				{
					StackEntry[]  newStack;
					if (this.stack == null)
					{
						this.stack = newStack = (StackEntry[])ArrayHelper.newArray(StackEntry.class, 4);
					}
					else  if (this.stack.length == this.stackSize)
					{
						newStack = (StackEntry[])ArrayHelper.newArray(StackEntry.class, this.stack.length<<1);
						ArrayHelper.copy(this.stack, 0, newStack, 0, this.stackSize);
						this.stack = newStack;
					}
					this.stack[this.stackSize].depth = this.depth;
					this.stack[this.stackSize].emitOpen = this.emitOpen && !this.forcedClose;
					this.stack[this.stackSize].hasChildBreak = this.hasChildBreak;
					++ this.stackSize;
				}
				++ this.depth;
				this.markStyle();
				return;
			}
			// A group tag, or a code up to 7, takes back the unit added when the tag began.
			// breakDepth is lifted when depth falls below it.
			-- this.depth;
			if (this.breakDepth != 0x7fffffff)
			{
				if (this.depth < this.breakDepth)
					this.breakDepth = 0x7fffffff;
			}
		}
	}

	/**
	 * Builds the write plan for the current tag's attributes. In body mode each attribute is given
	 * a kind: dropped, emptied, kept, moved into the CSS buffer, or rewritten into pendingText.
	 * Outside body mode it only counts the attributes and checks whether one needs the handler.
	 */
	private void collectItems()
	{
BlockCursor cur;

		cur = new BlockCursor();

		// Each chunk starts its items from 0, and any resume offset is set later by
		// handleStartTag.
		this.itemOffset = 0;

		ParserState.StateCursor attributes = this.state.newCursor2().asCursor();
		// Body mode: everything about items, entries and pendingText is reset for the new chunk.
		if (this.inBody)
		{
			this.itemCount = 0;
			this.useItems = true;
			this.entryCount = 0;
			this.pendingText.clear();
			// Keeps at least one slot beyond the attribute count for the style item added at the
			// end.
			if (this.items == null)
			{
				this.items = (Item[])ArrayHelper.newArray(Item.class, Math.max(attributes.count() + 1, 32));
			}
			else  if (this.items.length <= attributes.count())
			{
				this.items = (Item[])ArrayHelper.newArray(Item.class, Math.max(this.items.length<<1, attributes.count() + 1));
			}
			for (int i = 0; i < attributes.count(); ++ i)
			{
				short s;
				attributes.seekTo(i).copyTo(cur);
				// Only the first piece of an attribute is classified; later pieces reuse lastKind.
				if (cur.isFirst())
				{
					s = (short)(byte)(this.suppressed?HtmlTables.charFlags[cur.getDescriptor().getValue()].flagA:HtmlTables.charFlags[cur.getDescriptor().getValue()].flagB);

					// Bit 0x80 on both the attribute and the tag looks up a pair-specific level in
					// tagAttrPairs. The first match wins.
					if (((short)(s & 0x80)) != 0 && ((short)(HtmlTables.charFlags[this.state.getKind().getValue()].end & 0x80)) != 0)
					{
						for (int j = 0; j < HtmlTables.tagAttrPairs.length; ++ j)
						{
							if (HtmlTables.tagAttrPairs[j].from.equals(this.state.getKind()) && HtmlTables.tagAttrPairs[j].to.equals(cur.getDescriptor()))
							{
								if (this.suppressed)
									s = HtmlTables.tagAttrPairs[j].toLevel;
								else
									s = HtmlTables.tagAttrPairs[j].fromLevel;
								break;
							}
						}
					}
					// Levels 7 and 8 prefix names and apply only in fragment mode; elsewhere the
					// attribute is kept as it is.
					if (!this.isFragment && (s == 7 || s == 8))
						s = 4;
					// A handler-flagged attribute becomes level 3 on a partial tag when raw output
					// is allowed. Otherwise it switches the whole tag to the tag writer.
					if (this.handler != null && !this.inlineOnly && ((short)(s & 0x40)) != 0)
					{
						if (!this.state.isFull() && this.allowRaw)
						{
							s = 3;
						}
						else
						{
							this.pendingClose = this.pendingClose || !this.useTagWriter;
							this.useTagWriter = true;
						}
					}
					// Only the low nibble is the level used below.
					s = (short)(s & 0xf);
					// The level is kept for the later pieces of a multi-piece attribute.
					if (!cur.isLast())
						this.lastKind = s;
				}
				else
				{
					// A continuation piece follows the first piece's level.
					s = this.lastKind;
				}
				// Level 1 drops the attribute.
				if (s == 1)
					continue;
				// Level 3 records kind 1, and sets lastKind so that the later pieces are dropped.
				if (s == 3)
				{
					this.lastKind = 1;
					this.items[this.itemCount].index = (short)i;
					this.items[this.itemCount].kind = 1;
				}
				else  if (s == 4)
				{
					// Level 4 writes the attribute as it is.
					this.items[this.itemCount].index = (short)i;
					this.items[this.itemCount].kind = 0;
				}
				else  if (s == 6 || s == 9)
				{
					// Levels 6 and 9 move the value into the CSS buffer. Level 9 is written as
					// "background-color:" plus the value, with ';' placed between declarations.
					if (s == 9)
					{
						if (cur.isFirst())
						{
							if (this.listOpen)
								this.appendText(";");
							this.listOpen = true;
						}
						this.appendText("background-color:");
					}
					else  if (cur.isFirst())
					{
						if (this.listOpen)
							this.appendText(";");
						this.listOpen = true;
					}
					// No item is made; the buffer is written later as a single style item.
					this.startElement(cur.copy());
					continue;
				}
				else
				{
					// Other levels gather the value in textBuffer and write it only after its last
					// piece, or when it no longer fits.
					if (cur.isFirst())
						this.hasPending = true;
					// While no piece has had a value, valueless pieces with a name are kept as
					// kind 5 and the buffer is kept.
					if (this.hasPending)
					{
						cur.getDView().finish();
						if (!cur.hasValue() && !cur.isLast())
						{
							if (!cur.isFirst() && !cur.hasName())
								continue;
							this.items[this.itemCount].index = (short)i;
							this.items[this.itemCount].kind = 5;
							++ this.itemCount;
							continue;
						}
						// The first piece with a value starts a new gathered value.
						this.hasPending = false;
						this.textBuffer.clear();
					}
					// When appendFromCo returns false at the 4096 limit, the value is handled at
					// once instead of waiting for the last piece.
					boolean alternateFlag = cur.hasValue() && !cur.getDView().isEmpty() && !this.textBuffer.appendFromCo(cur.copy(), 4096);
					// lastKind becomes 1, so the remaining pieces of an attribute that is already
					// handled are skipped.
					if (cur.isLast() || alternateFlag)
					{
						this.lastKind = 1;
						int kind = 1;
						int index = i;

						// Level 5 rewrites only a local anchor in fragment mode. Example: "#top"
						// gives countLen 3 and stores "#x_top", length 6, in pendingText.
						if (s == 5)
						{
							// In fragment mode local anchors get the same prefix as the ids they point to.
							if (HtmlMarkupWriter.detectUriScheme(this.textBuffer.getChars(), this.textBuffer.getLength(), this.useTagWriter) == 3 && this.isFragment)
							{
								// Counts the name after the '#' up to the first whitespace.
								int countLen = HtmlMarkupWriter.countNonDelimiters(this.textBuffer.getChars(), 1, this.textBuffer.getLength() - 1);
								if (countLen != 0)
								{
									int pos = this.pendingText.getLength();
									int charsLen = this.pendingText.append('#', Integer.MAX_VALUE)
											+ this.pendingText.appendString(xPrefix, Integer.MAX_VALUE)
											+ this.pendingText.appendChars(this.textBuffer.getChars(), 1, countLen, Integer.MAX_VALUE);
									index = this.addLayoutEntry(i, pos, charsLen);
									kind = 3;
								}
							}
						}
						else  if (s == 7)
						{
// Level 7 keeps only the first name, prefixed: "foo bar" becomes "x_foo". A value that starts with
// whitespace is stored with length 0.
int pos;
int nameLength;
int charsLen = 0;
							pos = this.pendingText.getLength();
							nameLength = HtmlMarkupWriter.countNonDelimiters(this.textBuffer.getChars(), 0, this.textBuffer.getLength());
							if (nameLength != 0)
							{
								charsLen += this.pendingText.appendString(xPrefix, Integer.MAX_VALUE);
								charsLen += this.pendingText.appendChars(this.textBuffer.getChars(), 0, nameLength, Integer.MAX_VALUE);
							}
							index = this.addLayoutEntry(i, pos, charsLen);
							kind = 3;
						}
						else  if (s == 8)
						{
// Level 8 prefixes each whitespace-separated name. "a  b" traces as: "x_a" is written, last moves
// from 1 to 3 past the spaces, then ' ' and "x_b" are written, which gives "x_a x_b".
int  charsLen=0;
int last = 0, nameLength, pos, end;
							pos = this.pendingText.getLength();
							nameLength = HtmlMarkupWriter.countNonDelimiters(this.textBuffer.getChars(), 0, this.textBuffer.getLength() - last);
							while (nameLength != 0)
							{
								charsLen = charsLen + this.pendingText.appendString(xPrefix, Integer.MAX_VALUE)
										+ this.pendingText.appendChars(this.textBuffer.getChars(), last, nameLength, Integer.MAX_VALUE);
								end = last + nameLength;
								last = end + HtmlMarkupWriter.countSpaces(this.textBuffer.getChars(), end, this.textBuffer.getLength() - end);
								nameLength = HtmlMarkupWriter.countNonDelimiters(this.textBuffer.getChars(), last, this.textBuffer.getLength() - last);
								if (nameLength != 0)
								{
									charsLen += this.pendingText.append(' ', Integer.MAX_VALUE);
								}
							}
							index = this.addLayoutEntry(i, pos, charsLen);
							kind = 3;
						}
						// The index is an entry index for kind 3 and the attribute index
						// otherwise.
						this.items[this.itemCount].index = (short)index;
						this.items[this.itemCount].kind = kind;
					}
					else
					{
						// A value that is not yet complete is kept as kind 5. Nameless
						// continuation pieces are skipped.
						if (!cur.isFirst() && !cur.hasName())
							continue;
						this.items[this.itemCount].index = (short)i;
						this.items[this.itemCount].kind = 5;
					}
				}
				++ this.itemCount;
			}
			// Adds the style item with index -1 once declarations were gathered, if the tag ends
			// here or the tag writer is used with raw output allowed.
			if (this.listOpen && (this.state.hasLookahead() || (this.useTagWriter && this.allowRaw)))
			{
				this.items[this.itemCount].index = (short) - 1;
				this.items[this.itemCount].kind = 2;
				++ this.itemCount;
			}
		}
		else
		{
			// Outside body mode every attribute is written as it is, and itemAt maps positions
			// straight to attributes.
			this.itemCount = attributes.count();
			this.useItems = false;
			// The check below runs only when a handler exists and the tag is neither on the tag
			// writer already nor inline-only.
			if (this.handler == null || this.useTagWriter || this.inlineOnly)
			{

			}
			else
			{
				for (int i = 0; i < attributes.count(); ++ i)
				{
					attributes.seekTo(i).copyTo(cur);
					if (cur.isFirst())
					{
						short s = (short)(byte)HtmlTables.charFlags[cur.getDescriptor().getValue()].flagB;

						if (((short)(s & 0x80)) != 0 && ((short)(HtmlTables.charFlags[this.state.getKind().getValue()].end & 0x80)) != 0)
						{
							for (int j = 0; j < HtmlTables.tagAttrPairs.length; ++ j)
							{
								if (HtmlTables.tagAttrPairs[j].from.equals(this.state.getKind()) && HtmlTables.tagAttrPairs[j].to.equals(cur.getDescriptor()))
								{
									s = HtmlTables.tagAttrPairs[j].fromLevel;
									break;
								}
							}
						}
						// The first handler-flagged attribute switches the tag to the tag writer,
						// and the scan stops there.
						if (((short)(s & 0x40)) != 0)
						{
							if (this.state.isFull() || !this.allowRaw)
							{
								this.pendingClose = this.pendingClose || !this.useTagWriter;
								this.useTagWriter = true;
								return;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Writes text only below breakDepth. Inside captured style it feeds the CSS buffer, a count of
	 * 1 writes a pending space, and otherwise the text is copied when there is any.
	 */
	private void handleText()
	{
		// Text inside a dropped region is discarded.
		if (this.depth < this.breakDepth)
		{
			if (this.styleOpen && this.inBody)
				this.ensureBuffers();
			else  if (this.state.getCount() == 1)
			{
				this.writer.writePendingSpace();
			}
			else  if (this.state.newIterator().advance())
			{
				this.state.newWalker().readInto(this.writer.beginSpacedContent());
			}
		}
	}

	/**
	 * Writes a whole item: name, then value by kind. pendingAction becomes 4 when the value goes
	 * on in the next chunk.
	 */
	void writeItem(int index)
	{
int kind = this.kindAt(index);
boolean hasNextItem;
BlockCursor cur;

		// The style item is written from the CSS buffer, or with an empty value. On the tag-writer
		// path it is first turned into kind 4.
		if (kind == 2)
		{
			if (!this.useTagWriter)
			{
				this.writer.writeTagName(HtmlElement.STYLE);
				if (!this.bufferedBytes.isEmpty())
				{
					this.flushOutput(this.writer);
					return;
				}
				this.writer.writeAttributeString("");
				return;
			}
			this.closeItem(index);
			kind = 4;
		}
		int r;
		// Kind 4 reads its style text back from pendingText, and an empty range gives an empty
		// value.
		if (kind == 4)
		{
			this.writer.writeTagName(HtmlElement.STYLE);
			r = this.indexAt(index);
			if (this.entries[r].length == 0)
				this.writer.writeAttributeString("");
			else
				this.writer.writeAttributeCharsRaw(this.pendingText.getChars(), this.entries[r].start, this.entries[r].length);
			hasNextItem = true;
		}
		else
		{
			// Only the first piece writes a name: the descriptor's name for known attributes, or
			// the source's name text for generic ones.
			cur = this.itemAt(index).copy();
			if (cur.isFirst() && !cur.getDescriptor().equals(HtmlElement.GENERIC))
			{
				this.writer.writeTagName(cur.getDescriptor());
			}
			if (cur.getDescriptor().equals(HtmlElement.GENERIC) && (cur.hasName() || cur.isFirst()))
			{
				cur.getNameView().applyFrom(this.writer.beginAttributeValue());
			}
			// Kind 1 writes the name with an empty value and is complete.
			if (kind == 1)
			{
				this.writer.writeAttributeString("");
				hasNextItem = true;
			}
			else  if (kind != 3)
			{
				if (kind != 5)
				{
					if (cur.hasValue())
					{
						cur.getDView().applyFrom(this.writer.beginAttributeQuoted());
					}
					// Kind 0 copies the value and is complete only on its last piece. Kind 5
					// writes no value and is never complete.
					hasNextItem = cur.isLast();
				}
				else
				{
					hasNextItem = false;
				}
			}
			else
			{
				r = this.indexAt(index);
				if (this.entries[r].length == 0)
					this.writer.writeAttributeString("");
				else
					this.writer.writeAttributeCharsRaw(this.pendingText.getChars(), this.entries[r].start, this.entries[r].length);
				hasNextItem = true;
			}
		}
		// Despite its name, hasNextItem is true when this item is finished.
		if (hasNextItem)
			this.pendingAction = 0;
		else
			this.pendingAction = 4;
	}

	/**
	 * Points the source at the given text and resets the per-document state, so the text is
	 * processed as a new document.
	 */
	void writeRaw(String text, boolean useInitialSlash)
	{
		if (this.source instanceof RegexMatcher)
		{
			((RegexMatcher)this.source).startMatch(text, useInitialSlash);
		}
		else
		{
			((HtmlTokenizer)this.source).beginDocument(text, useInitialSlash);
		}
		// This must come after the source is restarted, because it clears state and finished.
		this.pushCurrent();
	}

	/**
	 * Starts the tag on the writer and writes what the chunk holds so far. With switchToTagWriter
	 * false, only the opening part is written and later items are handled elsewhere. It sets
	 * pendingAction to 1 while the tag stays open.
	 */
	void updateState(boolean switchToTagWriter)
	{
boolean pending;

		// The tag's name, taken from the Directive table, is written only on a full chunk.
		if (this.state.isFull())
		{
			this.writer.beginTag(Directive.table[this.currentTag & 0xff].name, null, this.state.isClass(), this.state.isEscaped(), this.state.isRepeat());
		}
		if ((this.currentTag & 0xff) <= 7)
		{
			// Codes below 7 copy their node data. pendingAction is 1 unless the chunk ends the
			// tag.
			if ((this.currentTag & 0xff) < 7)
			{
				this.state.newOffsetCursor().applyFrom(this.writer.clearNode());
				this.pendingAction = !this.state.hasLookahead()?(short)1:(short)0;
				return;
			}
			// Code 7 with content begins text content. If the text is not finished and no switch
			// was asked for, the text stays open as action 3.
			if (this.state.hasContent())
			{
				this.state.newValueCursor().applyFrom(this.writer.beginTextContent());
				if (!this.state.hasLookbehind() && !switchToTagWriter)
				{
					this.pendingAction = 3;
					return;
				}
			}
		}
		// Only the switching call writes the items here; the normal path leaves them to
		// handleElement.
		if (!switchToTagWriter)
		{
			pending = false;
		}
		else
		{
			if (this.itemCount != 0)
			{
				this.flushItems();
			}
			pending = !this.state.hasLookahead();
		}
		this.pendingAction = pending?(short)1:(short)0;
	}

	/**
	 * Writes only the name part of an item and leaves the value to the next chunk. pendingAction
	 * becomes 5 when the attribute is not on its last piece.
	 */
	void writeEndItem(int position)
	{
int kind;
BlockCursor cur;

		kind = this.kindAt(position);
		if (kind == 2 || kind == 4)
		{
			this.writer.writeTagName(HtmlElement.STYLE);
			return;
		}
		cur = this.itemAt(position).copy();
		if (cur.isFirst() && !cur.getDescriptor().equals(HtmlElement.GENERIC))
		{
			this.writer.writeTagName(cur.getDescriptor());
		}
		if (cur.getDescriptor().equals(HtmlElement.GENERIC) && (cur.hasName() || cur.isFirst()))
		{
			cur.getNameView().applyFrom(this.writer.beginAttributeValue());
		}
		// 5 makes the next chunk continue this attribute's name.
		this.pendingAction = cur.isLast()?(short)0:(short)5;
	}

	/**
	 * Writes only the value part of an item, so that a value split across chunks can go on.
	 * pendingAction becomes 6 while the attribute is unfinished.
	 */
	void writeItemClose(int position)
	{
int kind;
int r;
BlockCursor cur;
boolean endTag;

		kind = this.kindAt(position);
		endTag = true;
		if (kind == 0)
		{
			cur = this.itemAt(position).copy();
			if (cur.hasValue())
			{
				cur.getDView().applyFrom(this.writer.beginAttributeQuoted());
			}
			endTag = cur.isLast();
		}
		else
		{
			// The style item is written from the CSS buffer on the direct path, or turned into
			// kind 4 for the tag writer.
			if (kind == 2)
			{
				if (!this.useTagWriter)
				{
					if (!this.bufferedBytes.isEmpty())
					{
						this.flushOutput(this.writer);
					}
					else
						this.writer.writeAttributeString("");

					return;
				}
				this.closeItem(position);
				kind = 4;
			}
			if (kind == 3 || kind == 4)
			{
				r = this.indexAt(position);
				if (this.entries[r].length != 0)
					this.writer.writeAttributeCharsRaw(this.pendingText.getChars(), this.entries[r].start, this.entries[r].length);
				else
					this.writer.writeAttributeString("");
			}
			else  if (kind == 1)
			{
				this.writer.writeAttributeString("");
			}
			else  if (kind == 5)
			{
				this.pendingAction = 6;
				return;
			}
		}
		// Kinds 1, 3 and 4 are complete, so endTag stays true for them.
		if (endTag)
			this.pendingAction = 0;
		else
			this.pendingAction = 6;
	}

	/**
	 * True only while a writer is attached and that writer reports a pending walk.
	 */
	@Override
	public boolean pendingWalk()
	{
		return this.writer != null && this.writer.pendingWalk();
	}

	/**
	 * Releases the source and the state when they are disposable, and the writer only when it is
	 * not from a document. It then clears all three, so later calls that test for null do nothing.
	 */
	@Override
	public void dispose()
	{
		if (this.source != null)
		{
			if (this.source instanceof IDisposable)
				((IDisposable)this.source).dispose();

		}
		// The writer is disposed only when it is not from a document. The same rule gates
		// writer.flush() and writer.pushCurrent().
		if (!this.fromDocument)
		{
			if (this.writer != null)
			{
				if ((this.writer != null))
					this.writer.dispose();
			}
		}
		// The state is rebuilt on every token, so only the last one is held here.
		if (this.state != null)
		{
			if (this.state instanceof IDisposable)
				((IDisposable)this.state).dispose();
		}

		this.source = null;
		this.writer = null;
		this.state = null;

		com.aspose.email.ms.System.GC.suppressFinalize(this);
	}

	/**
	 * Passes the event on to the writer while one is attached.
	 */
	@Override
	public void dispatchEvent()
	{
		if (this.writer != null)

		{
			this.writer.dispatchEvent();
		}
	}

	/**
	 * Resets all per-document state for the next input. The settings from the constructor, and the
	 * buffers, are kept. A writer from a document is not pushed, matching the flush and dispose
	 * rules.
	 */
	@Override
	public void pushCurrent()
	{
		if (this.writer != null)
		{
			if (!this.fromDocument)
			{
				this.writer.pushCurrent();
			}
		}
		// breakDepth goes back to Integer.MAX_VALUE and depth to 0, so nothing is dropped at the
		// start.
		this.finished = false;
		this.state = null;
		this.inStyle = true;
		this.styleOpen = false;
		this.pendingBr = false;
		this.emitOpen = false;
		this.forcedClose = false;
		this.useTagWriter = false;
		this.hasChildBreak = false;
		this.inlineOnly = false;
		this.lastKind = 0;
		this.depth = 0;
		this.savedDepth = 0;
		this.breakDepth = 0x7fffffff;
		this.stackSize = 0;
		this.pendingAction = 0;
		this.handled = false;
		this.seenP = false;
		this.seenBr = false;
		this.sawTitle = false;
	}

	/**
	 * Handles at most one token per call and returns true once document end has been processed.
	 * The caller repeats it until then.
	 */
	@Override
	public boolean canWrite()
	{
		if (!this.finished)
			this.discard();
		return this.finished;
	}

	/**
	 * Pulls one token kind from the source and processes it; a kind of 0 means there is no token
	 * to handle.
	 */
	@Override
	public void discard()
	{
		if (!this.finished)
		{
			// Each call reads the flags once, so each token is processed once.
			byte s = this.source.getFlags();
			if (s != 0)
				this.processTag(s);
		}
	}

	/**
	 * Span in pendingText for a rewritten value: the attribute it came from, the start, the
	 * length, and flags that are always 0 here.
	 */
	private static class TagRange extends Struct
	{
		@Override
		public Object Clone()
		{
			return this.copy();
		}
		@Override
		public void CloneTo(Object newPlace)
		{
			this.copyTo((TagRange)newPlace);
		}

		public TagRange() 
		{
		}
		short attributeIndex;
		int start;
		int length;
		int flags;

		/**
		 * Value equality over all four fields, used by equals.
		 */
		private boolean sameAs(TagRange other)
		{
			return true
					&& other.attributeIndex == this.attributeIndex
					&& other.start == this.start
					&& other.length == this.length
					&& other.flags == this.flags;
		}

		public TagRange copy()
		{
TagRange notLike = new TagRange();
			this.copyTo(notLike);
			return notLike;
		}

		public void copyTo(TagRange notLike)
		{
			notLike.attributeIndex = attributeIndex;
notLike.start = start;
notLike.length = length;
notLike.flags = flags;

		}
		@Override
		public Object clone()
		{
			return copy();
		}


		@Override public boolean equals(Object obj)
		{
			if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(null, obj)) return false;
			if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(this, obj)) return true;
			if (!(obj instanceof TagRange)) return false;
			return sameAs((TagRange)obj);
		}
	}

	/**
	 * One planned write: kind tells how to write it, and index is an attribute index or an entry
	 * index.
	 */
	private static class Item extends Struct
	{
		@Override
		public Object Clone()
		{
			return this.copy();
		}
		@Override
		public void CloneTo(Object newPlace)
		{
			this.copyTo((Item)newPlace);
		}

		public Item() 
		{
		}
		// 0 value as is, 1 empty value, 2 collected style, 3 rewritten value, 4 rewritten style, 5 value left out
		int kind;
		short index;

		private boolean sameAs(Item other)
		{
			return true
					&& other.kind == this.kind
					&& other.index == this.index;
		}

		public Item copy()
		{
Item notLike = new Item();
			this.copyTo(notLike);
			return notLike;
		}

		public void copyTo(Item notLike)
		{
			notLike.kind = kind;
notLike.index = index;

		}
		@Override
		public Object clone()
		{
			return copy();
		}


		@Override public boolean equals(Object obj)
		{
			if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(null, obj)) return false;
			if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(this, obj)) return true;
			if (!(obj instanceof Item)) return false;
			return sameAs((Item)obj);
		}
	}

	/**
	 * Sink that appends into the outer writer's pendingText, stopping at limit; flushStyle uses it
	 * with no limit.
	 */
	static class TextBufferSink implements ICharSink, IStringSink
	{
		private HtmlMarkupWriter outer;
		private int limit;
		TextBufferSink(HtmlMarkupWriter outer, int limit)
		{
			this.outer = outer;

this.limit = limit;

		}
		@Override
		public void writeString(String text)
		{
			this.outer.pendingText.appendString(text, this.limit);
		}

		@Override
		public void writeChars(char[] buffer, int index, int length)
		{
			this.outer.pendingText.appendChars(buffer, index, length, this.limit);
		}

		/**
		 * A code point of length 1 is one char. A longer one is written as a surrogate pair.
		 */
		@Override
		public void writeCodePoint(int codePoint)
		{

			if (Token.getLength(codePoint) == 1)
				this.outer.pendingText.append((char)codePoint, this.limit);
			else
			{
				this.outer.pendingText.append(Token.highChar(codePoint), this.limit);

				// If the high half fills the buffer, the low half is not written.
				if (this.isClosed())
					return;

				this.outer.pendingText.append(Token.lowChar(codePoint), this.limit);
			}
		}

		@Override
		public boolean isClosed()
		{
			// Full once pendingText reaches the limit.
			return this.outer.pendingText.getLength() >= this.limit;
		}
	}

	/**
	 * Saved state of an element at its depth: whether it was hidden by its own rules, and whether
	 * its end tag must use the tag writer.
	 */
	private static class StackEntry extends Struct
	{
		@Override
		public Object Clone()
		{
			return this.copy();
		}
		@Override
		public void CloneTo(Object newPlace)
		{
			this.copyTo((StackEntry)newPlace);
		}

		public StackEntry() 
		{
		}
		int depth;
		boolean emitOpen;
		boolean hasChildBreak;

		private boolean sameAs(StackEntry other)
		{
			return true
					&& other.depth == this.depth
					&& other.emitOpen == this.emitOpen
					&& other.hasChildBreak == this.hasChildBreak;
		}

		public StackEntry copy()
		{
StackEntry notLike = new StackEntry();
			this.copyTo(notLike);
			return notLike;
		}

		public void copyTo(StackEntry notLike)
		{
			notLike.depth = depth;
notLike.emitOpen = emitOpen;
notLike.hasChildBreak = hasChildBreak;

		}
		@Override
		public Object clone()
		{
			return copy();
		}


		@Override public boolean equals(Object obj)
		{
			if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(null, obj)) return false;
			if (com.aspose.email.ms.System.ObjectUtils.referenceEquals(this, obj)) return true;
			if (!(obj instanceof StackEntry)) return false;
			return sameAs((StackEntry)obj);
		}
	}

}
