package com.aspose.email;

/**
 * What the HTML-to-document converter (HtmlTokenWriter) makes of HTML: per element code (a
 * Directive code) the node kind and default style (a PieceTable default style) of the element and
 * the attributes it reads; per CSS property (a row of CssProperties.attributeTable) the parser of
 * its value and the document property it sets.
 */
final class HtmlDefinitions
{
	/**
	 * An attribute an element reads: its name, the parser of its value and the property it sets.
	 */
	static final class AttributeDef
	{
		private final HtmlElement name;
		private final ParameterFactory handler;
		private final int propertyId;

		AttributeDef(HtmlElement name, ParameterFactory handler, int propertyId)
		{
			this.name = name;
			this.handler = handler;
			this.propertyId = propertyId;
		}

		HtmlElement name()
		{
			return name;
		}

		ParameterFactory handler()
		{
			return handler;
		}

		int propertyId()
		{
			return propertyId;
		}
	}

	/**
	 * An element: the kind of its node (0: a generic one, or none for an empty element), its
	 * default style, and its attributes.
	 */
	static final class ElementDef
	{
		private final short tagCode;
		private final int styleId;
		private final AttributeDef[] attributes;

		ElementDef(int tagCode, int styleId, AttributeDef[] attributes)
		{
			this.tagCode = (short) tagCode;
			this.styleId = styleId;
			this.attributes = attributes;
		}

		short tagCode()
		{
			return tagCode;
		}

		int styleId()
		{
			return styleId;
		}

		AttributeDef[] attributes()
		{
			return attributes;
		}
	}

	/**
	 * A CSS property: the parser of its value and the property it sets.
	 */
	static final class PropertyDef
	{
		private final ParameterFactory factory;
		private final int targetProperty;

		PropertyDef(ParameterFactory factory, int targetProperty)
		{
			this.factory = factory;
			this.targetProperty = targetProperty;
		}

		ParameterFactory factory()
		{
			return factory;
		}

		int targetProperty()
		{
			return targetProperty;
		}
	}

	// node kinds
	private static final int DOCUMENT_INFO = 4;
	private static final int CONTAINER = 3;
	private static final int PARAGRAPH = 6;
	private static final int TABLE = 7;
	private static final int TABLE_COLUMN = 10;
	private static final int TABLE_ROW = 13;
	private static final int TABLE_CELL = 14;
	private static final int LIST = 15;
	private static final int LIST_ITEM = 16;
	private static final int HYPERLINK = 19;
	private static final int IMAGE = 20;
	private static final int HORIZONTAL_LINE = 22;
	private static final int TABLE_CAPTION = 30;
	private static final int SPAN = 32;

	// document properties
	static final int BOLD = 2;
	static final int ITALIC = 3;
	static final int UNDERLINE = 4;
	static final int RIGHT_TO_LEFT = 11;
	static final int FONT_COLOR = 20;
	static final int FONT_SIZE = 21;
	static final int FONT_FACE = 22;
	static final int TEXT_ALIGNMENT = 23;
	static final int FIRST_LINE_INDENT = 24;
	static final int BACK_COLOR = 25;
	static final int LEFT_MARGIN = 28;
	static final int RIGHT_MARGIN = 29;
	static final int TOP_MARGIN = 30;
	static final int BOTTOM_MARGIN = 31;
	static final int WIDTH = 36;
	static final int HEIGHT = 37;
	static final int LIST_STYLE = 42;
	static final int LIST_START = 43;
	static final int HYPERLINK_TARGET = 46;
	static final int IMAGE_SOURCE = 49;

	static final ElementDef[] entries = new ElementDef[256];
	static final PropertyDef[] properties = new PropertyDef[CssProperties.attributeTable.getEntries().length];

	private static final ElementDef NONE = new ElementDef(0, 0, null);

	static
	{
		for (int i = 0; i < entries.length; i++)
			entries[i] = NONE;
		AttributeDef align = new AttributeDef(HtmlElement.ALIGN, HtmlTokenWriter::encodeCode, TEXT_ALIGNMENT);
		AttributeDef bgcolor = new AttributeDef(HtmlElement.BGCOLOR, HtmlTokenWriter::encodeBytes, BACK_COLOR);
		AttributeDef width = new AttributeDef(HtmlElement.WIDTH, HtmlTokenWriter::encodeTextRaw, WIDTH);
		AttributeDef height = new AttributeDef(HtmlElement.HEIGHT, HtmlTokenWriter::encodeTextRaw, HEIGHT);

		define(HtmlElement.HEAD, DOCUMENT_INFO, 0);
		define(HtmlElement.BODY, CONTAINER, 0, bgcolor);
		define(HtmlElement.P, PARAGRAPH, 13, align);
		define(HtmlElement.DIV, PARAGRAPH, 0, align);
		define(HtmlElement.CENTER, PARAGRAPH, 14);
		define(HtmlElement.ADDRESS, PARAGRAPH, 5);
		define(HtmlElement.DT, PARAGRAPH, 0);
		define(HtmlElement.DD, PARAGRAPH, 0);
		define(HtmlElement.PRE, PARAGRAPH, 15);
		define(HtmlElement.LISTING, PARAGRAPH, 15);
		define(HtmlElement.XMP, PARAGRAPH, 16);
		define(HtmlElement.PLAINTEXT, PARAGRAPH, 17);
		define(HtmlElement.BLOCKQUOTE, PARAGRAPH, 18);
		HtmlElement[] headings = { HtmlElement.H1, HtmlElement.H2, HtmlElement.H3, HtmlElement.H4, HtmlElement.H5, HtmlElement.H6 };
		for (int i = 0; i < headings.length; i++)
			define(headings[i], PARAGRAPH, 19 + i, align);
		define(HtmlElement.OL, LIST, 25, new AttributeDef(HtmlElement.START, HtmlTokenWriter::encodeEmpty, LIST_START));
		define(HtmlElement.UL, LIST, 26);
		define(HtmlElement.MENU, LIST, 26);
		define(HtmlElement.DIR, LIST, 26);
		define(HtmlElement.DL, LIST, 27);
		define(HtmlElement.LI, LIST_ITEM, 0);
		define(HtmlElement.TABLE, TABLE, 0, bgcolor, width, align);
		define(HtmlElement.CAPTION, TABLE_CAPTION, 0);
		define(HtmlElement.TR, TABLE_ROW, 0, bgcolor, height);
		define(HtmlElement.TD, TABLE_CELL, 0, bgcolor, width, align);
		define(HtmlElement.TH, TABLE_CELL, 2, bgcolor, width, align);
		define(HtmlElement.COL, TABLE_COLUMN, 0, width);
		define(HtmlElement.ANCHOR, HYPERLINK, 12,
				new AttributeDef(HtmlElement.HREF, HtmlTokenWriter::encodeWithContext, HYPERLINK_TARGET));
		define(HtmlElement.IMG, IMAGE, 0, width, height,
				new AttributeDef(HtmlElement.SRC, HtmlTokenWriter::encodeWithContext, IMAGE_SOURCE));
		define(HtmlElement.HR, HORIZONTAL_LINE, 0);
		define(HtmlElement.B, SPAN, 2);
		define(HtmlElement.STRONG, SPAN, 2);
		define(HtmlElement.I, SPAN, 5);
		define(HtmlElement.EM, SPAN, 5);
		define(HtmlElement.CITE, SPAN, 5);
		define(HtmlElement.VAR, SPAN, 5);
		define(HtmlElement.DFN, SPAN, 5);
		define(HtmlElement.U, SPAN, 6);
		define(HtmlElement.INS, SPAN, 6);
		define(HtmlElement.S, SPAN, 4);
		define(HtmlElement.STRIKE, SPAN, 4);
		define(HtmlElement.DEL, SPAN, 4);
		define(HtmlElement.SUBSCRIPT, SPAN, 8);
		define(HtmlElement.SUPERSCRIPT, SPAN, 9);
		define(HtmlElement.SMALL, SPAN, 7);
		define(HtmlElement.CODE, SPAN, 10);
		define(HtmlElement.TT, SPAN, 10);
		define(HtmlElement.KBD, SPAN, 10);
		define(HtmlElement.SAMP, SPAN, 10);
		define(HtmlElement.SPAN, SPAN, 0);
		define(HtmlElement.FONT, SPAN, 0,
				new AttributeDef(HtmlElement.FACE, HtmlTokenWriter::encodeIndexed, FONT_FACE),
				new AttributeDef(HtmlElement.SIZE, HtmlTokenWriter::encodeRecord, FONT_SIZE),
				new AttributeDef(HtmlElement.COLOR, HtmlTokenWriter::encodeBytes, FONT_COLOR));

		property("color", HtmlTokenWriter::encodeBytes, FONT_COLOR);
		property("background-color", HtmlTokenWriter::encodeBytes, BACK_COLOR);
		property("background", HtmlTokenWriter::encodeBytes, BACK_COLOR);
		property("font-weight", HtmlTokenWriter::encodeFlag, BOLD);
		property("font-style", HtmlTokenWriter::encodeShort, ITALIC);
		property("text-decoration", HtmlTokenWriter::encodeList, UNDERLINE);
		property("font-size", HtmlTokenWriter::encodeRecord, FONT_SIZE);
		property("font-family", HtmlTokenWriter::encodeIndexed, FONT_FACE);
		property("text-align", HtmlTokenWriter::encodeCode, TEXT_ALIGNMENT);
		property("text-indent", HtmlTokenWriter::encodeValue, FIRST_LINE_INDENT);
		property("margin-left", HtmlTokenWriter::encodeValue, LEFT_MARGIN);
		property("margin-right", HtmlTokenWriter::encodeValue, RIGHT_MARGIN);
		property("margin-top", HtmlTokenWriter::encodeValue, TOP_MARGIN);
		property("margin-bottom", HtmlTokenWriter::encodeValue, BOTTOM_MARGIN);
		property("width", HtmlTokenWriter::encodeValue, WIDTH);
		property("height", HtmlTokenWriter::encodeValue, HEIGHT);
		property("direction", HtmlTokenWriter::encodeRaw, RIGHT_TO_LEFT);
	}

	private HtmlDefinitions()
	{
	}

	private static void define(HtmlElement element, int tagCode, int styleId, AttributeDef... attributes)
	{
		entries[HtmlTables.tagInfos[element.getValue()].level & 0xFF] = new ElementDef(tagCode, styleId,
				attributes.length == 0 ? null : attributes);
	}

	private static void property(String name, ParameterFactory factory, int target)
	{
		CssProperties.Entry[] rows = CssProperties.attributeTable.getEntries();
		for (int row = 0; row < rows.length; row++)
		{
			if (name.equals(rows[row].name))
				properties[row] = new PropertyDef(factory, target);
		}
	}
}
