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
	}

	static final ElementInfo[] table = new ElementInfo[120];

	static
	{
		for (int i = 0; i < table.length; i++)
			table[i] = new ElementInfo();
		for (int row = 0; row < HtmlTables.tagInfos.length; row++)
		{
			HtmlTables.HtmlTagInfo info = HtmlTables.tagInfos[row];
			int code = info.level & 0xFF;
			if (code < table.length && table[code].name == null && (code < 8 || info.group != 0 || info.tagName != null && info.tagName.startsWith("?")))
				table[code].name = (HtmlElement) HtmlElement.fromValue(row, HtmlElement.class);
		}
		set(ContentRule.inline, WhitespaceRule.none, 0, HtmlElement.AREA, HtmlElement.BASE, HtmlElement.BASEFONT,
				HtmlElement.BGSOUND, HtmlElement.BR, HtmlElement.COL, HtmlElement.EMBED, HtmlElement.FRAME, HtmlElement.HR,
				HtmlElement.IMAGE, HtmlElement.IMG, HtmlElement.INPUT, HtmlElement.ISINDEX, HtmlElement.LINK, HtmlElement.META,
				HtmlElement.NEXTID, HtmlElement.PARAM, HtmlElement.WBR);
		info(HtmlElement.BR).closeCode = 120;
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
	}

	private Directive()
	{
	}

	private static ElementInfo info(HtmlElement element)
	{
		return table[HtmlTables.tagInfos[element.getValue()].level & 0xFF];
	}

	private static void set(ContentRule rule, WhitespaceRule ws, int contentModel, HtmlElement... elements)
	{
		for (HtmlElement element : elements)
		{
			ElementInfo info = info(element);
			info.contentRule = rule;
			info.wsRule = ws;
			info.contentModel = contentModel;
		}
	}
}
