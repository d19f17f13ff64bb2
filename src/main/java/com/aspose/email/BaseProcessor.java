package com.aspose.email;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the converters that build a PieceTable document while they read markup. Open elements
 * form a stack of nodes under the document root. The properties given for the element being
 * opened collect in valueTable by level (a lower level wins) and go to its node once its content
 * starts; text goes to span leaves (kind 32) of the open element. The subclass reads its input in
 * pump; as a transform step, discard pumps and canWrite pumps until the document is complete.
 */
abstract class BaseProcessor extends AbstractOptionalOperations
{
	/**
	 * Kind of the leaves that hold text.
	 */
	static final short TEXT_KIND = 32;
	/**
	 * Level of an element's default style: below every level a caller gives.
	 */
	static final int STYLE_LEVEL = 10;

	/**
	 * One open element: its element (directive) code, the kind of its node, and the node.
	 */
	static final class OpenElement
	{
		short tagCode;
		short kind;
		ElementNode node = new ElementNode();

		short kind()
		{
			return kind;
		}

		ElementNode node()
		{
			return node;
		}
	}

	private final PieceTable tree = new PieceTable();
	SparseValueTable valueTable = new SparseValueTable(tree);
	/**
	 * Values gathered for a list (a multi-value property) before they go to its slot.
	 */
	ItemStack stack = new ItemStack(tree);
	OpenElement[] openElements = new OpenElement[16];
	int openCount;
	/**
	 * Styles made for keys of the subclass (stylesheet rules), by key; reset drops them.
	 */
	Map<Object, NodeRef> styleCache = new HashMap<Object, NodeRef>();
	private final Formatter formatter = new Formatter();
	private ElementNode textNode = new ElementNode();
	/**
	 * valueTable holds properties for the top element's node.
	 */
	private boolean pending;
	/**
	 * valueTable holds properties for the text leaf beginRun started, not for the top element.
	 */
	private boolean runPending;
	/**
	 * The last text written ends in white space, or nothing was written in this block yet.
	 */
	private boolean afterSpace = true;
	/**
	 * The input has ended and the document is built.
	 */
	private boolean built;
	/**
	 * The document is complete: written, where the subclass writes it.
	 */
	private boolean done;

	/**
	 * Reads input and turns it into calls of this class.
	 */
	public abstract void pump();

	/**
	 * Reads on; whether the document is still to be completed.
	 */
	public boolean hasMore()
	{
		pump();
		return !done;
	}

	/**
	 * Reads on; whether the document is complete.
	 */
	public boolean isComplete()
	{
		pump();
		return done;
	}

	@Override
	public void discard()
	{
		pump();
	}

	@Override
	public boolean canWrite()
	{
		if (!done)
			pump();
		return done;
	}

	/**
	 * The document built.
	 */
	PieceTable target()
	{
		return tree;
	}

	Formatter formatter()
	{
		return formatter;
	}

	/**
	 * Starts a new document: an empty table with the root open.
	 */
	void reset()
	{
		tree.reset();
		valueTable.reset();
		styleCache.clear();
		openCount = 0;
		push((short) 1, (byte) 0, tree.rootNode());
		textNode = new ElementNode();
		runPending = false;
		pending = false;
		afterSpace = true;
		built = false;
		done = false;
	}

	private void push(short kind, byte opcode, ElementNode node)
	{
		if (openCount == openElements.length)
		{
			OpenElement[] grown = new OpenElement[openCount * 2];
			System.arraycopy(openElements, 0, grown, 0, openCount);
			openElements = grown;
		}
		if (openElements[openCount] == null)
			openElements[openCount] = new OpenElement();
		openElements[openCount].tagCode = (short) (opcode & 0xFF);
		openElements[openCount].kind = kind;
		node.copyTo(openElements[openCount].node);
		openCount++;
	}

	private ElementNode top()
	{
		return openElements[openCount - 1].node;
	}

	/**
	 * The open element on top.
	 */
	OpenElement current()
	{
		return openElements[openCount - 1];
	}

	NodeRef styleRef(int index)
	{
		return tree.styleAt(index);
	}

	/**
	 * Opens an element as a node of kind tagCode under the top one, with the properties of its
	 * default style. An empty element (one that takes no content) is opened all the same; the
	 * caller closes it. properties, when given, are set at level 0.
	 */
	void openElement(short tagCode, boolean empty, NodeChild[] properties, NodeRef style, byte opcode)
	{
		commit();
		ElementNode node = tree.newNode(tagCode, null);
		top().appendChild(node);
		push(tagCode, opcode, node);
		textNode = new ElementNode();
		runPending = false;
		if (style.getIndex() > 0)
		{
			valueTable.mergeFrom(STYLE_LEVEL, style.getIndex());
			pending = true;
		}
		if (properties != null)
		{
			for (NodeChild property : properties)
				formatter.setProperty((byte) 0, property.getType(), property.getValue());
		}
		if (tagCode != 31 && tagCode != 19 && tagCode != TEXT_KIND)
			afterSpace = true;
	}

	/**
	 * Opens an element of kind tagCode with no default style or properties; gives its node.
	 */
	ElementNode openElement(short tagCode, boolean empty)
	{
		openElement(tagCode, empty, null, styleRef(0), (byte) 0);
		return current().node().copy();
	}

	/**
	 * Starts a text leaf of its own under the top element: the properties set next go to it, not
	 * to the element, and the text written next goes into it.
	 */
	void beginRun()
	{
		commit();
		tree.clearCurOp();
		textNode = tree.newNode(TEXT_KIND, null);
		top().appendChild(textNode);
		inheritCharacterFormat(textNode);
		runPending = true;
	}

	/**
	 * A new node of kind tagCode, not yet in the tree; the caller places it.
	 */
	ElementNode createElement(short tagCode)
	{
		return tree.newNode(tagCode, null);
	}

	void closeElement()
	{
		closeElements(1);
	}

	/**
	 * Closes the count top elements; the root stays open.
	 */
	void closeElements(int count)
	{
		commit();
		for (int i = 0; i < count && openCount > 1; i++)
		{
			openCount--;
			ElementNode node = openElements[openCount].node;
			node.setEnd(tree.endOffset());
			if (node.getKind() != 31 && node.getKind() != 19 && node.getKind() != TEXT_KIND)
				afterSpace = true;
		}
		textNode = new ElementNode();
		runPending = false;
	}

	/**
	 * Gives the collected properties to the top element's node.
	 */
	private void commit()
	{
		if (!pending)
			return;
		pending = false;
		NodeChild[][] entries = { null };
		CharFlags[] flags = { new CharFlags() };
		ParaFlags[] mask = { new ParaFlags() };
		valueTable.extract(entries, flags, mask);
		ElementNode node = runPending ? textNode : top();
		runPending = false;
		for (int id = 1; id <= CharFlags.LAST_ID; id++)
		{
			if (flags[0].isDefined(id))
				node.setProperty(id, new Attributes(flags[0].isOn(id)));
		}
		if (entries[0] != null)
		{
			for (NodeChild entry : entries[0])
				node.setProperty(entry.getKey(), entry.getValue());
		}
	}

	/**
	 * The text leaf that text goes to: the last one, while nothing else was opened or closed
	 * since.
	 */
	private void beginText()
	{
		commit();
		if (textNode.isNull())
		{
			// a leaf's text starts a piece of its own, so its range ends where a piece does
			tree.clearCurOp();
			textNode = tree.newNode(TEXT_KIND, null);
			top().appendChild(textNode);
			inheritCharacterFormat(textNode);
		}
	}

	/**
	 * Text takes the character formatting of the inline elements (generic nodes and links) it
	 * lies in, the inner ones over the outer ones, since only text leaves and paragraphs have
	 * their formatting written.
	 */
	private void inheritCharacterFormat(ElementNode leaf)
	{
		java.util.ArrayList<ElementNode> inline = new java.util.ArrayList<ElementNode>();
		for (ElementNode node = leaf.parent(); !node.isNull() && (node.getKind() == 31 || node.getKind() == 19); node = node.parent())
			inline.add(0, node);
		for (ElementNode node : inline)
		{
			for (NodeChild property : node.nodeChildren())
			{
				int id = property.getType();
				if (id <= CharFlags.LAST_ID || id == 17 || id == 18 || id == 20 || id == 21 || id == 22)
					leaf.setProperty(id, property.getValue());
			}
		}
	}

	private void endText()
	{
		textNode.setEnd(tree.endOffset());
	}

	/**
	 * Ends the text leaf being written, so that text written next starts a new one.
	 */
	void flushText()
	{
		commit();
		textNode = new ElementNode();
		runPending = false;
	}

	void writeChars(char[] chars, int offset, int count)
	{
		if (count == 0)
			return;
		beginText();
		tree.appendText(chars, offset, count);
		endText();
		afterSpace = false;
	}

	/**
	 * count spaces. A single space (a collapsed run of white space) is dropped after white space
	 * and at the start of a block.
	 */
	void writeChar(int count)
	{
		if (count == 1 && afterSpace)
			return;
		beginText();
		tree.appendSpace(count);
		endText();
		afterSpace = true;
	}

	/**
	 * count non-breaking spaces.
	 */
	void writeSpace(int count)
	{
		beginText();
		tree.appendNbsp(count);
		endText();
		afterSpace = false;
	}

	/**
	 * count tabs.
	 */
	void writeSpecial(int count)
	{
		beginText();
		tree.appendTab(count);
		endText();
		afterSpace = true;
	}

	void writeBreak(int count)
	{
		beginText();
		tree.appendNewline(count);
		endText();
		afterSpace = true;
	}

	/**
	 * A new style for properties the caller gives through the ItemRef (refs[0]) it gets back.
	 */
	NodeRef openStyle(boolean keep, ItemRef[] refs)
	{
		commit();
		NodeRef style = tree.newStyle(keep);
		refs[0] = new ItemRef(this, style.getIndex());
		return style;
	}

	/**
	 * A new list for values the caller pushes through the ItemCursor (cursors[0]) it gets back.
	 */
	DirectoryEntryHandle createList(boolean keep, ItemCursor[] cursors)
	{
		commit();
		DirectoryEntryHandle list = tree.newList(keep);
		cursors[0] = new ItemCursor(this, list.getIndex());
		return list;
	}

	/**
	 * The input has ended: every open element is closed.
	 */
	void start()
	{
		closeElements(openCount - 1);
		tree.rootNode().setEnd(tree.endOffset());
		built = true;
	}

	/**
	 * The document is complete (and written, when the subclass writes it).
	 */
	void complete(boolean failed)
	{
		done = true;
	}

	/**
	 * Whether the input has ended and the document is built.
	 */
	boolean isDone()
	{
		return built;
	}

	/**
	 * Whether the document is built and still to be completed (written, where the subclass
	 * writes it).
	 */
	boolean isBusy()
	{
		return built && !done;
	}

	/**
	 * Sets properties of the element being opened.
	 */
	final class Formatter
	{
		/**
		 * Sets property id at level (lower levels win over higher ones). A string or list value
		 * gains a reference for the table, which drops it when the value is replaced, so the
		 * caller keeps its own (a converter sets the same cached value many times).
		 */
		void setProperty(byte level, int id, Attributes value)
		{
			tree.retainProperty(value);
			valueTable.setAt(level, id, value);
			pending = true;
		}

		/**
		 * Sets property id at level to a text (a name, a link target), kept in the document's
		 * string table as HtmlTokenWriter keeps its text values.
		 */
		void setProperty(byte level, int id, String value)
		{
			Attributes text = AlignTable.parseIndexed(value, BaseProcessor.this);
			setProperty(level, id, text);
			tree.releaseProperty(text);
		}

		/**
		 * Adds the properties of style number index at level.
		 */
		void applyStyle(int level, int index)
		{
			valueTable.mergeFrom(level, index);
			pending = true;
		}

		/**
		 * The node of the top element.
		 */
		ElementNode currentNode()
		{
			return top().copy();
		}
	}
}
