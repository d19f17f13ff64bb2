/*
 * Holds the code pages known by number and by charset name, built once when the class loads. Each
 * table row gives the number, a display name and one or more charset names; the first name is the
 * preferred one. Names compare without regard to case. Both maps lead to the same CodePage object
 * for a row.
 */
package com.aspose.email;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The code pages known by number and by charset name (names compare without case).
 */
final class CodePageTables
{
	/**
	 * Built once during class initialization; the private constructor means every lookup shares
	 * these two maps.
	 */
	static final CodePageTables instance = new CodePageTables();

	/**
	 * Keyed by the boxed code page number; each number appears in just one row, so no entry
	 * replaces another.
	 */
	final Map<Integer, CodePage> byNumber = new HashMap<Integer, CodePage>();
	/**
	 * A TreeMap ordered by String.CASE_INSENSITIVE_ORDER, so "UTF-8" and "utf-8" find the same
	 * entry, which a HashMap keyed on raw strings would not.
	 */
	final Map<String, CodePage> byName = new TreeMap<String, CodePage>(String.CASE_INSENSITIVE_ORDER);

	private CodePageTables()
	{
		// number, display name, charset names (the first is the preferred one)
		String[][] table = {
			{ "437", "OEM United States", "ibm437", "cp437" },
			{ "850", "Western European (DOS)", "ibm850", "cp850" },
			{ "852", "Central European (DOS)", "ibm852", "cp852" },
			{ "866", "Cyrillic (DOS)", "cp866", "ibm866" },
			{ "874", "Thai (Windows)", "windows-874", "tis-620" },
			{ "932", "Japanese (Shift-JIS)", "shift_jis", "shift-jis", "sjis", "x-sjis", "ms_kanji" },
			{ "936", "Chinese Simplified (GB2312)", "gb2312", "gbk", "x-gbk", "cp936" },
			{ "949", "Korean", "ks_c_5601-1987", "korean", "ks_c_5601" },
			{ "950", "Chinese Traditional (Big5)", "big5", "x-x-big5", "cn-big5" },
			{ "1200", "Unicode", "utf-16", "unicode", "utf-16le" },
			{ "1201", "Unicode (Big-Endian)", "unicodefffe", "utf-16be" },
			{ "1250", "Central European (Windows)", "windows-1250", "x-cp1250" },
			{ "1251", "Cyrillic (Windows)", "windows-1251", "x-cp1251" },
			{ "1252", "Western European (Windows)", "windows-1252", "x-cp1252" },
			{ "1253", "Greek (Windows)", "windows-1253" },
			{ "1254", "Turkish (Windows)", "windows-1254" },
			{ "1255", "Hebrew (Windows)", "windows-1255" },
			{ "1256", "Arabic (Windows)", "windows-1256" },
			{ "1257", "Baltic (Windows)", "windows-1257" },
			{ "1258", "Vietnamese (Windows)", "windows-1258" },
			{ "10000", "Western European (Mac)", "macintosh" },
			{ "20127", "US-ASCII", "us-ascii", "ascii", "ansi_x3.4-1968", "iso646-us" },
			{ "20866", "Cyrillic (KOI8-R)", "koi8-r", "koi8" },
			{ "21866", "Cyrillic (KOI8-U)", "koi8-u" },
			{ "28591", "Western European (ISO)", "iso-8859-1", "latin1", "l1", "iso_8859-1" },
			{ "28592", "Central European (ISO)", "iso-8859-2", "latin2", "l2" },
			{ "28593", "Latin 3 (ISO)", "iso-8859-3", "latin3" },
			{ "28594", "Baltic (ISO)", "iso-8859-4", "latin4" },
			{ "28595", "Cyrillic (ISO)", "iso-8859-5", "cyrillic" },
			{ "28596", "Arabic (ISO)", "iso-8859-6", "arabic" },
			{ "28597", "Greek (ISO)", "iso-8859-7", "greek" },
			{ "28598", "Hebrew (ISO-Visual)", "iso-8859-8", "hebrew" },
			{ "28599", "Turkish (ISO)", "iso-8859-9", "latin5" },
			{ "28603", "Estonian (ISO)", "iso-8859-13" },
			{ "28605", "Latin 9 (ISO)", "iso-8859-15", "latin-9" },
			{ "50220", "Japanese (JIS)", "iso-2022-jp" },
			{ "51932", "Japanese (EUC)", "euc-jp" },
			{ "51949", "Korean (EUC)", "euc-kr" },
			{ "54936", "Chinese Simplified (GB18030)", "gb18030" },
			{ "65001", "Unicode (UTF-8)", "utf-8", "utf8" },
		};
		for (String[] row : table)
		{
			CodePage page = new CodePage(Integer.parseInt(row[0]), row[1]);
			// The CodePage keeps only row[2], the preferred name; the other names lead to it only
			// through byName.
			page.setName(row[2]);
			byNumber.put(Integer.valueOf(page.getCodePage()), page);
			// Starting at index 2 registers the preferred name as well as every other name. For
			// the 65001 row, both "utf-8" and "utf8" map to the same object. A name repeated in a
			// later row would replace the earlier mapping, since put keeps the last value.
			for (int i = 2; i < row.length; i++)
				byName.put(row[i], page);
		}
	}
}
