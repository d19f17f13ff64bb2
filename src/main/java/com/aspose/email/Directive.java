package com.aspose.email;

/**
 * What the HTML writers know of each element, by its tag code (HtmlTables.tagInfos' level):
 * whether it has content, how raw its text is, whether it keeps white space, and where pretty
 * printing puts line breaks around its tags. Codes 0 to 7 are the kinds of markup that are not
 * elements (comments, declarations, processing instructions, server blocks) and the element of
 * unknown name.
 */
final class Directive
{
	/**
	 * Where a line break goes around an element's tags: for each of the four places (before and
	 * after the start tag, before and after the end tag), 0 none, 1 always, 2 where the line is
	 * long.
	 */
	static class ContentRule
	{
		static final ContentRule inline = new ContentRule(0, 0, 0, 0);
		static final ContentRule block = new ContentRule(2, 2, 2, 2);
		static final ContentRule structure = new ContentRule(1, 1, 1, 1);
		static final ContentRule line = new ContentRule(1, 0, 0, 1);
		/**
		 * For content a context drops, and for content a context reads as plain text.
		 */
		static final ContentRule suppressed = new ContentRule(0, 0, 0, 0);
		static final ContentRule plain = new ContentRule(0, 0, 0, 0);

		private final int beforeOpen;
		private final int afterOpen;
		private final int beforeClose;
		private final int afterClose;

		ContentRule(int beforeOpen, int afterOpen, int beforeClose, int afterClose)
		{
			this.beforeOpen = beforeOpen;
			this.afterOpen = afterOpen;
			this.beforeClose = beforeClose;
			this.afterClose = afterClose;
		}

		int beforeOpen()
		{
			return beforeOpen;
		}

		int afterOpen()
		{
			return afterOpen;
		}

		int beforeClose()
		{
			return beforeClose;
		}

		int afterClose()
		{
			return afterClose;
		}

		/**
		 * What a start tag does to the text around it in a white-space context: 2 starts a line,
		 * 1 keeps a pending space, 0 nothing. Elements that break lines (a rule with any break)
		 * start a line; the others do nothing.
		 */
		int startOp()
		{
			return beforeOpen != 0 ? 2 : 0;
		}

		/**
		 * 2 where the next text starts a word.
		 */
		int startFlag()
		{
			return afterOpen != 0 ? 2 : 0;
		}

		int endOp()
		{
			return afterClose != 0 ? 2 : 0;
		}

		int endFlag()
		{
			return afterClose != 0 ? 2 : 0;
		}
	}

	/**
	 * The breaks that white space around an element's tags turns into (1 where it becomes a line
	 * break).
	 */
	static final class WhitespaceRule extends ContentRule
	{
		static final WhitespaceRule none = new WhitespaceRule(0, 0, 0, 0);
		static final WhitespaceRule around = new WhitespaceRule(1, 0, 0, 1);

		WhitespaceRule(int beforeOpen, int afterOpen, int beforeClose, int afterClose)
		{
			super(beforeOpen, afterOpen, beforeClose, afterClose);
		}
	}

	static final class ElementInfo
	{
		/**
		 * The element of this code.
		 */
		HtmlElement name;
		/**
		 * 0 for an element without content (an end tag of it is not written as a tag).
		 */
		int contentModel = 1;
		/**
		 * 120 where an end tag of the empty element stands for a start tag (</br>).
		 */
		int closeCode;
		/**
		 * Bit 1: its text is not markup (up to its end tag); bit 2: nor are character references
		 * in it.
		 */
		int attrFlags;
		/**
		 * 1 where the layout inside must be kept, so pretty printing stops within.
		 */
		int depthChange;
		boolean preserveSpace;
		/**
		 * Bit 2: style sheet content.
		 */
		int options;
		ContentRule contentRule = ContentRule.inline;
		WhitespaceRule wsRule = WhitespaceRule.none;
		/**
		 * This element's own code.
		 */
		byte opcode;
		/**
		 * For the normalizer (RegexMatcher), which keeps a stack of open elements: type 0 for an
		 * element that is never left open (it has no content), 1 for one that is, 2 for one whose
		 * unclosed descendants close with it. kind opens a white-space context with flags and
		 * the element sets arg1 to arg3; fallback is what an end tag without an open element does
		 * (120: it opens and closes the element, as </p> and </br> do; 0: it is dropped).
		 */
		int type;
		int kind;
		int flags;
		int arg1;
		int arg2;
		int arg3;
		byte fallback;
		/**
		 * Sets (see BlocksMatch) and codes of the implied structure: the elements an end tag
		 * closes too (accept), the element it closes instead (guard), the open elements that keep
		 * a start tag out (blockOp) or stop a search (stopOp), those it closes first (chainOp),
		 * and the parent it needs (guardOp, opened as nextOp when missing).
		 */
		int accept;
		int guard;
		int blockOp;
		int stopOp;
		int chainOp;
		int guardOp;
		byte nextOp;
		/**
		 * An element with lookahead mode 1 makes text in it open prefixOp first (mode 2 ends the
		 * search); role 1 or 2 makes a start tag look for that.
		 */
		int lookaheadMode;
		int lookaheadRole;
		int prefixOp;
		int elementId;
		/**
		 * Not an inline element: its background is the block's, not the text's.
		 */
		boolean nested;
	}

	static final ElementInfo[] table = new ElementInfo[120];

	/**
	 * Element sets by number. Set 0 is empty, and so is the document context's set 1, so every
	 * element is handled there; the others serve the implied end tags of HTML.
	 */
	private static final boolean[][] sets = new boolean[14][table.length];

	private static final int P_SET = 2;
	private static final int LI_SET = 3;
	private static final int CELL_SET = 4;
	private static final int ROW_SET = 5;
	private static final int TABLE_SET = 6;
	private static final int DEFINITION_SET = 7;
	private static final int OPTION_SET = 8;
	private static final int LIST_SET = 9;
	private static final int DL_SET = 10;
	private static final int SELECT_SET = 11;
	private static final int SCOPE_SET = 13;

	static
	{
		for (int i = 0; i < table.length; i++)
		{
			table[i] = new ElementInfo();
			table[i].opcode = (byte) i;
			table[i].type = 2;
		}
		// codes 0 to 6 are the nameless rows 0 to 6 in their order of codes, 7 and up the elements
		table[0].name = HtmlElement.UNKNOWN;
		for (int row = 1; row < HtmlTables.tagInfos.length; row++)
		{
			HtmlTables.HtmlTagInfo info = HtmlTables.tagInfos[row];
			int code = info.level & 0xFF;
			if (code < table.length && table[code].name == null && (row < 7 || info.group != 0 || info.tagName != null && info.tagName.startsWith("?")))
				table[code].name = (HtmlElement) HtmlElement.fromValue(row, HtmlElement.class);
		}
		set(ContentRule.inline, WhitespaceRule.none, 0, HtmlElement.AREA, HtmlElement.BASE, HtmlElement.BASEFONT,
				HtmlElement.BGSOUND, HtmlElement.BR, HtmlElement.COL, HtmlElement.EMBED, HtmlElement.FRAME, HtmlElement.HR,
				HtmlElement.IMAGE, HtmlElement.IMG, HtmlElement.INPUT, HtmlElement.ISINDEX, HtmlElement.LINK, HtmlElement.META,
				HtmlElement.NEXTID, HtmlElement.PARAM, HtmlElement.WBR);
		info(HtmlElement.BR).closeCode = 120;
		info(HtmlElement.BR).fallback = (byte) 120;
		info(HtmlElement.P).fallback = (byte) 120;
		set(ContentRule.structure, WhitespaceRule.around, 1, HtmlElement.HTML, HtmlElement.HEAD, HtmlElement.BODY,
				HtmlElement.FRAMESET, HtmlElement.TABLE, HtmlElement.TBODY, HtmlElement.THEAD, HtmlElement.TFOOT,
				HtmlElement.TR, HtmlElement.COLGROUP, HtmlElement.UL, HtmlElement.OL, HtmlElement.DL, HtmlElement.DIR,
				HtmlElement.MENU, HtmlElement.SELECT, HtmlElement.MAP, HtmlElement.OBJECT, HtmlElement.NOFRAMES,
				HtmlElement.NOSCRIPT, HtmlElement.FIELDSET, HtmlElement.FORM);
		set(ContentRule.block, WhitespaceRule.none, 1, HtmlElement.ADDRESS, HtmlElement.BLOCKQUOTE, HtmlElement.CAPTION,
				HtmlElement.CENTER, HtmlElement.DD, HtmlElement.DIV, HtmlElement.DT, HtmlElement.H1, HtmlElement.H2,
				HtmlElement.H3, HtmlElement.H4, HtmlElement.H5, HtmlElement.H6, HtmlElement.LI, HtmlElement.P,
				HtmlElement.TD, HtmlElement.TH, HtmlElement.LEGEND, HtmlElement.OPTION, HtmlElement.OPTGROUP,
				HtmlElement.PRE, HtmlElement.LISTING, HtmlElement.XMP, HtmlElement.PLAINTEXT, HtmlElement.TEXTAREA);
		set(ContentRule.line, WhitespaceRule.around, 1, HtmlElement.TITLE, HtmlElement.STYLE, HtmlElement.SCRIPT,
				HtmlElement.XML);
		// raw text; in those of bit 2 character references are text too
		for (HtmlElement element : new HtmlElement[] { HtmlElement.SCRIPT, HtmlElement.STYLE, HtmlElement.XMP,
				HtmlElement.PLAINTEXT, HtmlElement.IFRAME, HtmlElement.NOEMBED, HtmlElement.NOFRAMES, HtmlElement.XML,
				HtmlElement.COMMENT_TAG })
			info(element).attrFlags = 3;
		info(HtmlElement.TEXTAREA).attrFlags = 1;
		info(HtmlElement.TITLE).attrFlags = 1;
		for (HtmlElement element : new HtmlElement[] { HtmlElement.PRE, HtmlElement.LISTING, HtmlElement.XMP,
				HtmlElement.PLAINTEXT, HtmlElement.TEXTAREA })
		{
			info(element).preserveSpace = true;
			info(element).depthChange = 1;
		}
		info(HtmlElement.SCRIPT).depthChange = 1;
		info(HtmlElement.STYLE).depthChange = 1;
		info(HtmlElement.STYLE).options = 2;
		for (int i = 0; i < 8; i++)
			table[i].type = 0;
		fill(P_SET, HtmlElement.P);
		fill(LI_SET, HtmlElement.LI);
		fill(CELL_SET, HtmlElement.TD, HtmlElement.TH);
		fill(ROW_SET, HtmlElement.TR, HtmlElement.TD, HtmlElement.TH);
		fill(TABLE_SET, HtmlElement.TABLE);
		fill(DEFINITION_SET, HtmlElement.DT, HtmlElement.DD);
		fill(OPTION_SET, HtmlElement.OPTION);
		fill(LIST_SET, HtmlElement.UL, HtmlElement.OL, HtmlElement.MENU, HtmlElement.DIR);
		fill(DL_SET, HtmlElement.DL);
		fill(SELECT_SET, HtmlElement.SELECT);
		fill(SCOPE_SET, HtmlElement.TABLE, HtmlElement.TD, HtmlElement.TH, HtmlElement.CAPTION, HtmlElement.BUTTON,
				HtmlElement.OBJECT, HtmlElement.APPLET, HtmlElement.MARQUEE);
		// a block closes an open p, an item the item before it, a cell or row the one before it
		for (ElementInfo info : table)
		{
			if (info.contentRule != ContentRule.inline && info.contentModel != 0
					&& info != info(HtmlElement.SCRIPT) && info != info(HtmlElement.STYLE)
					&& info != info(HtmlElement.SELECT) && info != info(HtmlElement.TEXTAREA))
				imply(info, P_SET, SCOPE_SET);
		}
		imply(info(HtmlElement.HR), P_SET, SCOPE_SET);
		imply(info(HtmlElement.LI), LI_SET, LIST_SET);
		imply(info(HtmlElement.TD), CELL_SET, TABLE_SET);
		imply(info(HtmlElement.TH), CELL_SET, TABLE_SET);
		imply(info(HtmlElement.TR), ROW_SET, TABLE_SET);
		imply(info(HtmlElement.DT), DEFINITION_SET, DL_SET);
		imply(info(HtmlElement.DD), DEFINITION_SET, DL_SET);
		imply(info(HtmlElement.OPTION), OPTION_SET, SELECT_SET);
		for (ElementInfo info : table)
			info.nested = info.contentRule != ContentRule.inline;
	}

	private Directive()
	{
	}

	/**
	 * Whether the element of code opcode is in set number set.
	 */
	static boolean BlocksMatch(byte opcode, short set)
	{
		return set > 0 && set < sets.length && sets[set][opcode & 0xFF];
	}

	private static ElementInfo info(HtmlElement element)
	{
		return table[HtmlTables.tagInfos[element.getValue()].level & 0xFF];
	}

	private static void fill(int set, HtmlElement... elements)
	{
		for (HtmlElement element : elements)
			sets[set][HtmlTables.tagInfos[element.getValue()].level & 0xFF] = true;
	}

	/**
	 * A start tag of the element first closes the open elements of chain found before one of stop.
	 */
	private static void imply(ElementInfo info, int chain, int stop)
	{
		info.chainOp = chain;
		info.stopOp = stop;
	}

	private static void set(ContentRule rule, WhitespaceRule ws, int contentModel, HtmlElement... elements)
	{
		for (HtmlElement element : elements)
		{
			ElementInfo info = info(element);
			info.contentRule = rule;
			info.wsRule = ws;
			info.contentModel = contentModel;
			// an end tag closes the unclosed elements in the element too
			info.type = contentModel == 0 ? 0 : 2;
		}
	}
}
