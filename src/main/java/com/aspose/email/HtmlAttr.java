/*
 * Gives each HTML attribute a fixed integer through EnumBase. There are 106 shared constants:
 * UNKNOWN takes 0, and the named attributes take 1 to 105 in alphabetical order of their
 * identifiers. Each constant is built once by the private constructor. After every constant
 * exists, the static block passes the class to register.
 */
package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/**
 * The HTML attributes, numbered as HtmlTables.inlineTypes lists their names: UNKNOWN first, then
 * the attributes in the order of their names.
 */
final class HtmlAttr extends EnumBase
{
	/**
	 * Only UNKNOWN holds value 0, and every named attribute below starts at 1, so zero never
	 * stands for a real attribute among these constants.
	 */
	public static final HtmlAttr UNKNOWN = new HtmlAttr(0);
	/**
	 * From here the values rise by one in alphabetical order of the constant names, with no gaps
	 * or repeats. Inserting an attribute by name, e.g. a new one between ALT at 8 and ARCHIVE at
	 * 9, would shift ARCHIVE and every later value by one. The name list that this numbering
	 * follows would then have to change in step.
	 */
	public static final HtmlAttr ABBR = new HtmlAttr(1);
	public static final HtmlAttr ACCEPT = new HtmlAttr(2);
	public static final HtmlAttr ACCEPT_CHARSET = new HtmlAttr(3);
	public static final HtmlAttr ACCESSKEY = new HtmlAttr(4);
	public static final HtmlAttr ACTION = new HtmlAttr(5);
	public static final HtmlAttr ALIGN = new HtmlAttr(6);
	public static final HtmlAttr ALINK = new HtmlAttr(7);
	public static final HtmlAttr ALT = new HtmlAttr(8);
	public static final HtmlAttr ARCHIVE = new HtmlAttr(9);
	public static final HtmlAttr AXIS = new HtmlAttr(10);
	public static final HtmlAttr BACKGROUND = new HtmlAttr(11);
	public static final HtmlAttr BGCOLOR = new HtmlAttr(12);
	public static final HtmlAttr BORDER = new HtmlAttr(13);
	public static final HtmlAttr CELLPADDING = new HtmlAttr(14);
	public static final HtmlAttr CELLSPACING = new HtmlAttr(15);
	public static final HtmlAttr CHAR = new HtmlAttr(16);
	public static final HtmlAttr CHAROFF = new HtmlAttr(17);
	public static final HtmlAttr CHARSET = new HtmlAttr(18);
	public static final HtmlAttr CHECKED = new HtmlAttr(19);
	public static final HtmlAttr CITE = new HtmlAttr(20);
	public static final HtmlAttr CLASS = new HtmlAttr(21);
	public static final HtmlAttr CLASSID = new HtmlAttr(22);
	public static final HtmlAttr CLEAR = new HtmlAttr(23);
	public static final HtmlAttr CODE = new HtmlAttr(24);
	public static final HtmlAttr CODEBASE = new HtmlAttr(25);
	public static final HtmlAttr CODETYPE = new HtmlAttr(26);
	public static final HtmlAttr COLOR = new HtmlAttr(27);
	public static final HtmlAttr COLS = new HtmlAttr(28);
	public static final HtmlAttr COLSPAN = new HtmlAttr(29);
	public static final HtmlAttr COMPACT = new HtmlAttr(30);
	public static final HtmlAttr CONTENT = new HtmlAttr(31);
	public static final HtmlAttr COORDS = new HtmlAttr(32);
	public static final HtmlAttr DATA = new HtmlAttr(33);
	public static final HtmlAttr DATETIME = new HtmlAttr(34);
	public static final HtmlAttr DECLARE = new HtmlAttr(35);
	public static final HtmlAttr DEFER = new HtmlAttr(36);
	public static final HtmlAttr DIR = new HtmlAttr(37);
	public static final HtmlAttr DISABLED = new HtmlAttr(38);
	public static final HtmlAttr DYNSRC = new HtmlAttr(39);
	public static final HtmlAttr ENCTYPE = new HtmlAttr(40);
	public static final HtmlAttr FACE = new HtmlAttr(41);
	public static final HtmlAttr FOR = new HtmlAttr(42);
	public static final HtmlAttr FRAME = new HtmlAttr(43);
	public static final HtmlAttr FRAMEBORDER = new HtmlAttr(44);
	public static final HtmlAttr HEADERS = new HtmlAttr(45);
	public static final HtmlAttr HEIGHT = new HtmlAttr(46);
	public static final HtmlAttr HREF = new HtmlAttr(47);
	public static final HtmlAttr HREFLANG = new HtmlAttr(48);
	public static final HtmlAttr HSPACE = new HtmlAttr(49);
	public static final HtmlAttr HTTP_EQUIV = new HtmlAttr(50);
	public static final HtmlAttr ID = new HtmlAttr(51);
	public static final HtmlAttr ISMAP = new HtmlAttr(52);
	public static final HtmlAttr LABEL = new HtmlAttr(53);
	public static final HtmlAttr LANG = new HtmlAttr(54);
	public static final HtmlAttr LANGUAGE = new HtmlAttr(55);
	public static final HtmlAttr LEFTMARGIN = new HtmlAttr(56);
	public static final HtmlAttr LINK = new HtmlAttr(57);
	public static final HtmlAttr LONGDESC = new HtmlAttr(58);
	public static final HtmlAttr LOWSRC = new HtmlAttr(59);
	public static final HtmlAttr MARGINHEIGHT = new HtmlAttr(60);
	public static final HtmlAttr MARGINWIDTH = new HtmlAttr(61);
	public static final HtmlAttr MAXLENGTH = new HtmlAttr(62);
	public static final HtmlAttr MEDIA = new HtmlAttr(63);
	public static final HtmlAttr METHOD = new HtmlAttr(64);
	public static final HtmlAttr MULTIPLE = new HtmlAttr(65);
	public static final HtmlAttr NAME = new HtmlAttr(66);
	public static final HtmlAttr NOHREF = new HtmlAttr(67);
	public static final HtmlAttr NORESIZE = new HtmlAttr(68);
	public static final HtmlAttr NOSHADE = new HtmlAttr(69);
	public static final HtmlAttr NOWRAP = new HtmlAttr(70);
	public static final HtmlAttr OBJECT = new HtmlAttr(71);
	public static final HtmlAttr PROFILE = new HtmlAttr(72);
	public static final HtmlAttr PROMPT = new HtmlAttr(73);
	public static final HtmlAttr READONLY = new HtmlAttr(74);
	public static final HtmlAttr REL = new HtmlAttr(75);
	public static final HtmlAttr REV = new HtmlAttr(76);
	public static final HtmlAttr ROWS = new HtmlAttr(77);
	public static final HtmlAttr ROWSPAN = new HtmlAttr(78);
	public static final HtmlAttr RULES = new HtmlAttr(79);
	public static final HtmlAttr SCHEME = new HtmlAttr(80);
	public static final HtmlAttr SCOPE = new HtmlAttr(81);
	public static final HtmlAttr SCROLLING = new HtmlAttr(82);
	public static final HtmlAttr SELECTED = new HtmlAttr(83);
	public static final HtmlAttr SHAPE = new HtmlAttr(84);
	public static final HtmlAttr SIZE = new HtmlAttr(85);
	public static final HtmlAttr SPAN = new HtmlAttr(86);
	public static final HtmlAttr SRC = new HtmlAttr(87);
	public static final HtmlAttr STANDBY = new HtmlAttr(88);
	public static final HtmlAttr START = new HtmlAttr(89);
	public static final HtmlAttr STYLE = new HtmlAttr(90);
	public static final HtmlAttr SUMMARY = new HtmlAttr(91);
	public static final HtmlAttr TABINDEX = new HtmlAttr(92);
	public static final HtmlAttr TARGET = new HtmlAttr(93);
	public static final HtmlAttr TEXT = new HtmlAttr(94);
	public static final HtmlAttr TITLE = new HtmlAttr(95);
	public static final HtmlAttr TOPMARGIN = new HtmlAttr(96);
	public static final HtmlAttr TYPE = new HtmlAttr(97);
	public static final HtmlAttr USEMAP = new HtmlAttr(98);
	public static final HtmlAttr VALIGN = new HtmlAttr(99);
	public static final HtmlAttr VALUE = new HtmlAttr(100);
	public static final HtmlAttr VALUETYPE = new HtmlAttr(101);
	public static final HtmlAttr VERSION = new HtmlAttr(102);
	public static final HtmlAttr VLINK = new HtmlAttr(103);
	public static final HtmlAttr VSPACE = new HtmlAttr(104);
	/**
	 * WIDTH closes the range at 105, so the values span 0 to 105: 106 constants in all, and an
	 * array indexed by value needs 106 slots.
	 */
	public static final HtmlAttr WIDTH = new HtmlAttr(105);

	/**
	 * Java runs static field initializers and static blocks in textual order, so this block runs
	 * only after all 106 constant fields above are assigned. Moved above them, it would run while
	 * they are still null.
	 */
	static
	{
		// Passes the class object itself, not the constants, so the call stays the same when
		// attributes are added or removed.
		register(HtmlAttr.class);
	}

	/**
	 * A default instance, which equals UNKNOWN.
	 */
	HtmlAttr()
	{
	}

	/**
	 * This is the only constructor that takes a value, and it is private, so the set of numbered
	 * instances is fixed to the constants declared here. Other code in the package can only use
	 * the no-argument constructor.
	 */
	private HtmlAttr(int value)
	{
		// The number goes to EnumBase; HtmlAttr declares no instance fields of its own, so the
		// constants differ only by this value.
		super(value);
	}
}
