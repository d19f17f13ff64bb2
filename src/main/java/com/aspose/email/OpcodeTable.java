package com.aspose.email;

import java.util.HashMap;
import java.util.Map;

/**
 * The RTF control words that the readers act on, by keyword code. A code is what RecordHeader
 * and ElementCursor give for a control word; the readers (BiffStreamReader, StateMachineReader,
 * HtmlInRtfExtractingInput) switch on these numbers. Control words not listed here read as code 0
 * and are passed over. cellType is the font family of the family words and the font slot (1 low
 * ANSI, 2 high ANSI, 4 double-byte) of \loch, \hich and \dbch; handled marks the words
 * BiffStreamReader tracks for fonts and code pages.
 */
final class OpcodeTable
{
	static final class Entry
	{
		final String name;
		final short cellType;
		final boolean handled;

		Entry(String name, int cellType, boolean handled)
		{
			this.name = name;
			this.cellType = (short) cellType;
			this.handled = handled;
		}
	}

	// The words u, uc and bin take codes above every code RtfHtmlConverter switches on (its 330 to
	// 332 are other words).
	static final int UNICODE = 333;
	static final int UNICODE_SKIP = 334;
	static final int BINARY = 335;
	static final int FROM_HTML = 291;
	static final int FROM_TEXT = 328;

	static final Entry[] entries = new Entry[340];
	private static final Map<String, Integer> codes = new HashMap<String, Integer>();

	static
	{
		// code, name, font family or slot, tracked by BiffStreamReader
		Object[] table = {
			1, "*", 0, true,
			6, "picwgoal", 0, false,
			15, "colortbl", 0, false,
			18, "fnil", 0, true,
			24, "listtable", 0, false,
			29, "field", 0, false,
			30, "froman", 1, true,
			34, "fcharset", 0, true,
			40, "par", 0, false,
			42, "fprq", 0, true,
			47, "line", 0, false,
			48, "fswiss", 2, true,
			49, "pict", 0, false,
			59, "adeflang", 0, true,
			67, "sect", 0, false,
			70, "lang", 0, true,
			71, "fmodern", 3, true,
			92, "fscript", 4, true,
			93, "fdecor", 5, true,
			94, "loch", 1, true,
			112, "f", 0, true,
			118, "cell", 0, false,
			125, "tab", 0, false,
			135, "v", 0, true,
			136, "hich", 2, true,
			148, "deflang", 0, true,
			152, "htmlrtf", 0, false,
			153, "pichgoal", 0, false,
			164, "ansicpg", 0, true,
			169, "plain", 0, true,
			174, "fonttbl", 0, true,
			176, "htmltag", 0, false,
			209, "falt", 0, true,
			213, "deflangfe", 0, true,
			221, "dbch", 4, true,
			237, "langfe", 0, true,
			238, "rtf", 0, true,
			239, "cpg", 0, true,
			245, "info", 0, false,
			251, "stylesheet", 0, false,
			265, "ftech", 6, true,
			267, "panose", 0, true,
			268, "fldrslt", 0, true,
			270, "urtf", 0, true,
			279, "deff", 0, true,
			280, "alang", 0, true,
			FROM_HTML, "fromhtml", 0, true,
			305, "fldinst", 0, false,
			307, "fbidi", 7, true,
			314, "object", 0, false,
			318, "mhtmltag", 0, false,
			FROM_TEXT, "fromtext", 0, true,
			UNICODE, "u", 0, false,
			UNICODE_SKIP, "uc", 0, false,
			BINARY, "bin", 0, false,
		};
		for (int i = 0; i < table.length; i += 4)
		{
			int code = (Integer) table[i];
			entries[code] = new Entry((String) table[i + 1], (Integer) table[i + 2], (Boolean) table[i + 3]);
			codes.put((String) table[i + 1], code);
		}
		for (int i = 0; i < entries.length; i++)
		{
			if (entries[i] == null)
				entries[i] = new Entry(null, 0, false);
		}
	}

	private OpcodeTable()
	{
	}

	/**
	 * The code of a control word, 0 when it is not listed.
	 */
	static int codeOf(String word)
	{
		Integer code = codes.get(word);
		return code == null ? 0 : code.intValue();
	}
}
