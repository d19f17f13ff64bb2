/*
 * Fixed set of named HtmlElement instances, each carrying an int value passed to EnumBase and
 * registered with it when the class loads. The values are explicit and are not in declaration
 * order, so nothing may assume that declaration order matches numeric order. They run from 0 for
 * UNKNOWN up to 224 for BGCOLOR, so a new constant has to be given its number by hand.
 */
package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

final class HtmlElement extends EnumBase {
	/**
	 * The first five constants and GENERIC hold the values 1 to 6: COMMENT 1, CONDITIONAL_COMMENT
	 * 2, DECLARATION 3, PROCESSING_INSTRUCTION 4, ASP_CODE 5 and GENERIC 6.
	 */
	public static final HtmlElement PROCESSING_INSTRUCTION = new HtmlElement(4);

	public static final HtmlElement DECLARATION = new HtmlElement(3);

	public static final HtmlElement COMMENT = new HtmlElement(1);

	public static final HtmlElement CONDITIONAL_COMMENT = new HtmlElement(2);

	public static final HtmlElement ASP_CODE = new HtmlElement(5);

	public static final HtmlElement IMPORT = new HtmlElement(60);

	/**
	 * UNKNOWN holds 0, which is the lowest value in the set.
	 */
	public static final HtmlElement UNKNOWN = new HtmlElement(0);

	public static final HtmlElement PXML = new HtmlElement(124);

	public static final HtmlElement XML_NAMESPACE = new HtmlElement(127);

	public static final HtmlElement ANCHOR = new HtmlElement(78);

	public static final HtmlElement ABBR = new HtmlElement(40);

	public static final HtmlElement ACCEPT = new HtmlElement(100);

	public static final HtmlElement ACCEPT_CHARSET = new HtmlElement(51);

	public static final HtmlElement ACCESSKEY = new HtmlElement(107);

	public static final HtmlElement ACRONYM = new HtmlElement(149);

	public static final HtmlElement ACTION = new HtmlElement(38);

	public static final HtmlElement ADDRESS = new HtmlElement(49);

	public static final HtmlElement ALIGN = new HtmlElement(160);

	public static final HtmlElement ALINK = new HtmlElement(77);

	public static final HtmlElement ALT = new HtmlElement(165);

	public static final HtmlElement APPLET = new HtmlElement(217);

	public static final HtmlElement ARCHIVE = new HtmlElement(16);

	public static final HtmlElement AREA = new HtmlElement(42);

	public static final HtmlElement AXIS = new HtmlElement(28);

	/**
	 * B (79) and BOLD (216) are separate instances with different values, so code that checks for
	 * one does not match the other. The same holds for I (88) and ITALIC (18), and for U (98) and
	 * UNDERLINE (30).
	 */
	public static final HtmlElement B = new HtmlElement(79);

	public static final HtmlElement BACKGROUND = new HtmlElement(104);

	public static final HtmlElement BASE = new HtmlElement(36);

	public static final HtmlElement BASEFONT = new HtmlElement(34);

	public static final HtmlElement BDO = new HtmlElement(128);

	public static final HtmlElement BGCOLOR = new HtmlElement(224);

	public static final HtmlElement BGSOUND = new HtmlElement(109);

	public static final HtmlElement BIG = new HtmlElement(172);

	public static final HtmlElement BIGGER = new HtmlElement(131);

	public static final HtmlElement BLINK = new HtmlElement(150);

	public static final HtmlElement BLOCKQUOTE = new HtmlElement(63);

	public static final HtmlElement BODY = new HtmlElement(185);

	public static final HtmlElement BOLD = new HtmlElement(216);

	public static final HtmlElement BORDER = new HtmlElement(86);

	public static final HtmlElement BR = new HtmlElement(92);

	public static final HtmlElement BUTTON = new HtmlElement(197);

	public static final HtmlElement CAPTION = new HtmlElement(68);

	public static final HtmlElement CELLPADDING = new HtmlElement(193);

	public static final HtmlElement CELLSPACING = new HtmlElement(177);

	public static final HtmlElement CENTER = new HtmlElement(146);

	public static final HtmlElement CHAR = new HtmlElement(41);

	public static final HtmlElement CHAROFF = new HtmlElement(156);

	public static final HtmlElement CHARSET = new HtmlElement(105);

	public static final HtmlElement CHECKED = new HtmlElement(194);

	public static final HtmlElement CITE = new HtmlElement(58);

	public static final HtmlElement CLASS = new HtmlElement(24);

	public static final HtmlElement CLASSID = new HtmlElement(21);

	public static final HtmlElement CLEAR = new HtmlElement(112);

	public static final HtmlElement CODE = new HtmlElement(106);

	public static final HtmlElement CODEBASE = new HtmlElement(212);

	public static final HtmlElement CODETYPE = new HtmlElement(74);

	public static final HtmlElement COL = new HtmlElement(174);

	public static final HtmlElement COLGROUP = new HtmlElement(96);

	public static final HtmlElement COLOR = new HtmlElement(113);

	public static final HtmlElement COLS = new HtmlElement(53);

	public static final HtmlElement COLSPAN = new HtmlElement(65);

	public static final HtmlElement COMMENT_TAG = new HtmlElement(115);

	public static final HtmlElement COMPACT = new HtmlElement(56);

	public static final HtmlElement CONTENT = new HtmlElement(157);

	public static final HtmlElement COORDS = new HtmlElement(73);

	public static final HtmlElement DATA = new HtmlElement(204);

	public static final HtmlElement DATETIME = new HtmlElement(154);

	public static final HtmlElement DD = new HtmlElement(82);

	public static final HtmlElement DECLARE = new HtmlElement(151);

	public static final HtmlElement DEFER = new HtmlElement(195);

	public static final HtmlElement DEL = new HtmlElement(142);

	public static final HtmlElement DFN = new HtmlElement(138);

	public static final HtmlElement DIR = new HtmlElement(52);

	public static final HtmlElement DISABLED = new HtmlElement(64);

	public static final HtmlElement DIV = new HtmlElement(54);

	public static final HtmlElement DL = new HtmlElement(91);

	public static final HtmlElement DT = new HtmlElement(67);

	public static final HtmlElement DYNSRC = new HtmlElement(119);

	public static final HtmlElement EM = new HtmlElement(87);

	public static final HtmlElement EMBED = new HtmlElement(152);

	public static final HtmlElement ENCTYPE = new HtmlElement(46);

	public static final HtmlElement EXCERPT = new HtmlElement(196);

	public static final HtmlElement FACE = new HtmlElement(43);

	public static final HtmlElement FIELDSET = new HtmlElement(153);

	public static final HtmlElement FIXED = new HtmlElement(147);

	public static final HtmlElement FLUSHBOTH = new HtmlElement(12);

	public static final HtmlElement FLUSHLEFT = new HtmlElement(99);

	public static final HtmlElement FLUSHRIGHT = new HtmlElement(178);

	public static final HtmlElement FONT = new HtmlElement(62);

	public static final HtmlElement FONTFAMILY = new HtmlElement(161);

	public static final HtmlElement FOR = new HtmlElement(125);

	public static final HtmlElement FORM = new HtmlElement(155);

	public static final HtmlElement FRAME = new HtmlElement(110);

	public static final HtmlElement FRAMEBORDER = new HtmlElement(120);

	public static final HtmlElement FRAMESET = new HtmlElement(17);

	/**
	 * H1 to H6 hold 200, 202, 203, 205, 206 and 208, which is not a contiguous run, so a numeric
	 * range test from 200 to 205 would miss H6 and would catch unrelated values such as HEIGHT
	 * (201) and DATA (204).
	 */
	public static final HtmlElement H1 = new HtmlElement(200);

	public static final HtmlElement H2 = new HtmlElement(202);

	public static final HtmlElement H3 = new HtmlElement(203);

	public static final HtmlElement H4 = new HtmlElement(205);

	public static final HtmlElement H5 = new HtmlElement(206);

	public static final HtmlElement H6 = new HtmlElement(208);

	public static final HtmlElement HEAD = new HtmlElement(85);

	public static final HtmlElement HEADERS = new HtmlElement(163);

	public static final HtmlElement HEIGHT = new HtmlElement(201);

	public static final HtmlElement HR = new HtmlElement(33);

	public static final HtmlElement HREF = new HtmlElement(139);

	public static final HtmlElement HREFLANG = new HtmlElement(84);

	public static final HtmlElement HSPACE = new HtmlElement(14);

	public static final HtmlElement HTML = new HtmlElement(167);

	public static final HtmlElement HTTP_EQUIV = new HtmlElement(168);

	public static final HtmlElement I = new HtmlElement(88);

	public static final HtmlElement ID = new HtmlElement(22);

	public static final HtmlElement IFRAME = new HtmlElement(76);

	public static final HtmlElement IMAGE = new HtmlElement(72);

	/**
	 * IMG (189) and IMAGE (72) are distinct constants with distinct values.
	 */
	public static final HtmlElement IMG = new HtmlElement(189);

	public static final HtmlElement INPUT = new HtmlElement(25);

	public static final HtmlElement INS = new HtmlElement(211);

	public static final HtmlElement ISINDEX = new HtmlElement(71);

	public static final HtmlElement ISMAP = new HtmlElement(39);

	public static final HtmlElement ITALIC = new HtmlElement(18);

	public static final HtmlElement KBD = new HtmlElement(102);

	public static final HtmlElement LABEL = new HtmlElement(175);

	public static final HtmlElement LANG = new HtmlElement(57);

	public static final HtmlElement LANGUAGE = new HtmlElement(19);

	public static final HtmlElement LEFTMARGIN = new HtmlElement(7);

	public static final HtmlElement LEGEND = new HtmlElement(134);

	public static final HtmlElement LI = new HtmlElement(29);

	public static final HtmlElement LINK = new HtmlElement(210);

	public static final HtmlElement LISTING = new HtmlElement(11);

	public static final HtmlElement LONGDESC = new HtmlElement(123);

	public static final HtmlElement LOWSRC = new HtmlElement(45);

	public static final HtmlElement MAP = new HtmlElement(133);

	public static final HtmlElement MARGINHEIGHT = new HtmlElement(166);

	public static final HtmlElement MARGINWIDTH = new HtmlElement(221);

	public static final HtmlElement MARQUEE = new HtmlElement(137);

	public static final HtmlElement MAXLENGTH = new HtmlElement(121);

	public static final HtmlElement MEDIA = new HtmlElement(116);

	public static final HtmlElement MENU = new HtmlElement(61);

	public static final HtmlElement META = new HtmlElement(170);

	public static final HtmlElement METHOD = new HtmlElement(126);

	public static final HtmlElement MULTIPLE = new HtmlElement(143);

	public static final HtmlElement NAME = new HtmlElement(55);

	public static final HtmlElement NEXTID = new HtmlElement(179);

	public static final HtmlElement NOBR = new HtmlElement(66);

	public static final HtmlElement NOEMBED = new HtmlElement(141);

	public static final HtmlElement NOFILL = new HtmlElement(191);

	public static final HtmlElement NOFRAMES = new HtmlElement(173);

	public static final HtmlElement NOHREF = new HtmlElement(207);

	public static final HtmlElement NORESIZE = new HtmlElement(209);

	public static final HtmlElement NOSCRIPT = new HtmlElement(44);

	public static final HtmlElement NOSHADE = new HtmlElement(164);

	public static final HtmlElement NOWRAP = new HtmlElement(59);

	public static final HtmlElement OBJECT = new HtmlElement(159);

	public static final HtmlElement OL = new HtmlElement(213);

	public static final HtmlElement OPTGROUP = new HtmlElement(81);

	public static final HtmlElement OPTION = new HtmlElement(75);

	public static final HtmlElement P = new HtmlElement(93);

	public static final HtmlElement PARAINDENT = new HtmlElement(35);

	public static final HtmlElement PARAM = new HtmlElement(184);

	public static final HtmlElement PLAINTEXT = new HtmlElement(48);

	/**
	 * FileBackedStream opens TT and then PRE around text in mode 0 and emits them again in reverse
	 * order afterwards, so PRE (132) and TT (190) are the constants that code passes to the
	 * writer.
	 */
	public static final HtmlElement PRE = new HtmlElement(132);

	public static final HtmlElement PROFILE = new HtmlElement(32);

	public static final HtmlElement PROMPT = new HtmlElement(9);

	public static final HtmlElement Q = new HtmlElement(94);

	public static final HtmlElement READONLY = new HtmlElement(222);

	public static final HtmlElement REL = new HtmlElement(15);

	public static final HtmlElement REV = new HtmlElement(223);

	public static final HtmlElement ROWS = new HtmlElement(145);

	public static final HtmlElement ROWSPAN = new HtmlElement(199);

	public static final HtmlElement RP = new HtmlElement(215);

	public static final HtmlElement RT = new HtmlElement(218);

	public static final HtmlElement RUBY = new HtmlElement(80);

	public static final HtmlElement RULES = new HtmlElement(187);

	public static final HtmlElement S = new HtmlElement(97);

	public static final HtmlElement SAMP = new HtmlElement(95);

	public static final HtmlElement SCHEME = new HtmlElement(69);

	public static final HtmlElement SCOPE = new HtmlElement(140);

	public static final HtmlElement SCRIPT = new HtmlElement(144);

	public static final HtmlElement SCROLLING = new HtmlElement(114);

	public static final HtmlElement SELECT = new HtmlElement(13);

	public static final HtmlElement SELECTED = new HtmlElement(130);

	public static final HtmlElement SHAPE = new HtmlElement(117);

	public static final HtmlElement SIZE = new HtmlElement(169);

	public static final HtmlElement SMALL = new HtmlElement(183);

	public static final HtmlElement SMALLER = new HtmlElement(158);

	public static final HtmlElement SPAN = new HtmlElement(90);

	public static final HtmlElement SRC = new HtmlElement(50);

	public static final HtmlElement STANDBY = new HtmlElement(101);

	public static final HtmlElement START = new HtmlElement(26);

	public static final HtmlElement STRIKE = new HtmlElement(70);

	public static final HtmlElement STRONG = new HtmlElement(129);

	public static final HtmlElement STYLE = new HtmlElement(192);

	public static final HtmlElement SUBSCRIPT = new HtmlElement(111);

	public static final HtmlElement SUMMARY = new HtmlElement(176);

	public static final HtmlElement SUPERSCRIPT = new HtmlElement(103);

	public static final HtmlElement TABINDEX = new HtmlElement(186);

	public static final HtmlElement TABLE = new HtmlElement(135);

	public static final HtmlElement TARGET = new HtmlElement(118);

	public static final HtmlElement TBODY = new HtmlElement(214);

	public static final HtmlElement TD = new HtmlElement(180);

	public static final HtmlElement TEXT = new HtmlElement(89);

	public static final HtmlElement TEXTAREA = new HtmlElement(8);

	public static final HtmlElement TFOOT = new HtmlElement(31);

	public static final HtmlElement TH = new HtmlElement(188);

	public static final HtmlElement THEAD = new HtmlElement(136);

	public static final HtmlElement TITLE = new HtmlElement(220);

	public static final HtmlElement TOPMARGIN = new HtmlElement(162);

	public static final HtmlElement TR = new HtmlElement(198);

	/**
	 * TT is one of the two constants that FileBackedStream writes around plain text.
	 */
	public static final HtmlElement TT = new HtmlElement(190);

	public static final HtmlElement TYPE = new HtmlElement(20);

	public static final HtmlElement U = new HtmlElement(98);

	public static final HtmlElement UL = new HtmlElement(182);

	public static final HtmlElement UNDERLINE = new HtmlElement(30);

	public static final HtmlElement GENERIC = new HtmlElement(6);

	public static final HtmlElement USEMAP = new HtmlElement(83);

	public static final HtmlElement VALIGN = new HtmlElement(37);

	public static final HtmlElement VALUE = new HtmlElement(27);

	public static final HtmlElement VALUETYPE = new HtmlElement(219);

	public static final HtmlElement VAR = new HtmlElement(23);

	public static final HtmlElement VERSION = new HtmlElement(148);

	public static final HtmlElement VLINK = new HtmlElement(122);

	public static final HtmlElement VSPACE = new HtmlElement(108);

	public static final HtmlElement WBR = new HtmlElement(10);

	public static final HtmlElement WIDTH = new HtmlElement(47);

	public static final HtmlElement XML = new HtmlElement(171);

	public static final HtmlElement XMP = new HtmlElement(181);

	static {
		// Static initializers run in textual order, so this call happens only after every constant
		// above has been created.
		register(HtmlElement.class);
	}

	/**
	 * The class is final, so these protected constructors can be called only from this class and
	 * from code in the same package.
	 */
	protected HtmlElement() {
	}

	/**
	 * The int becomes the constant's value in EnumBase.
	 */
	protected HtmlElement(int value) {
		super(value);
	}

}
