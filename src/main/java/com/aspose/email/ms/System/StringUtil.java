/*
 * Static helpers sharing no state. Comparisons funnel into areEqual and the boolean compare, with
 * a StringComparison value reduced to a case flag by ignoresCase. split, trim and indexOfAny test
 * chars with contains, and trim runs trimStart then trimEnd. format passes its pattern to
 * appendFormat, which parses each placeholder, gets the argument's text from formatValue and pads
 * it to the alignment width.
 */
package com.aspose.email.ms.System;

import java.util.ArrayList;

/**
 * String helpers with the .NET string semantics the library expects: split keeps empty
 * entries, trim strips Unicode white space, substring takes a length, and format fills
 * composite patterns such as "{0}", "{1,-8}" or "{0:X8}".
 */
public final class StringUtil
{
	private StringUtil()
	{
	}

	public static boolean isNullOrEmpty(String value)
	{
		return value == null || value.length() == 0;
	}

	public static boolean areEqual(String a, String b)
	{
		return a == null ? b == null : a.equals(b);
	}

	public static boolean areEqual(String a, String b, int comparison)
	{
		if (a == null || b == null)
			return a == b;
		return StringComparison.ignoresCase(comparison) ? a.equalsIgnoreCase(b) : a.equals(b);
	}

	public static boolean isEqual(String a, String b)
	{
		return areEqual(a, b);
	}

	public static boolean equals(String a, String b)
	{
		return areEqual(a, b);
	}

	public static boolean equals(String a, String b, int comparison)
	{
		return areEqual(a, b, comparison);
	}

	public static int compare(String a, String b, boolean ignoreCase)
	{
		// Null orders before any string and two nulls compare equal: compare(null, "a", false)
		// gives -1.
		if (a == null || b == null)
			return a == b ? 0 : (a == null ? -1 : 1);
		int result = ignoreCase ? a.compareToIgnoreCase(b) : a.compareTo(b);
		// Reduced to -1, 0 or 1; compareTo alone returns a char or length difference, such as 2
		// for "c" against "a".
		return Integer.signum(result);
	}

	/**
	 * comparison is a StringComparison value; its IgnoreCase kinds compare without regard to case.
	 */
	public static int compare(String a, String b, int comparison)
	{
		// OrdinalIgnoreCase (5) and InvariantCultureIgnoreCase (3) have bit 0 set and so ignore
		// case; Ordinal (4) has it clear.
		return compare(a, b, StringComparison.ignoresCase(comparison));
	}

	public static int compare(String a, int indexA, String b, int indexB, int length, boolean ignoreCase)
	{
		// Each part is cut short at its string's end instead of throwing: compare("abc", 1, "bcd",
		// 0, 5, false) compares "bc" with "bcd" and gives -1.
		String partA = a == null ? null : a.substring(indexA, Math.min(a.length(), indexA + length));
		String partB = b == null ? null : b.substring(indexB, Math.min(b.length(), indexB + length));
		return compare(partA, partB, ignoreCase);
	}

	public static boolean startsWith(String value, String prefix, int comparison)
	{
		return value.regionMatches(StringComparison.ignoresCase(comparison), 0, prefix, 0, prefix.length());
	}

	public static boolean endsWith(String value, String suffix, int comparison)
	{
		int start = value.length() - suffix.length();
		return start >= 0 && value.regionMatches(StringComparison.ignoresCase(comparison), start, suffix, 0, suffix.length());
	}

	/**
	 * Joins the string forms of the parts; null parts add nothing.
	 */
	public static String concat(Object... parts)
	{
		StringBuilder sb = new StringBuilder();
		for (Object part : parts)
		{
			// No separator is put between parts: concat("a", null, 1) gives "a1".
			if (part != null)
				sb.append(part);
		}
		return sb.toString();
	}

	public static String concatObjects(Object[] parts)
	{
		return concat(parts);
	}

	public static String append(String value, char c)
	{
		return value + c;
	}

	public static String repeat(char c, int count)
	{
		char[] chars = new char[count];
		java.util.Arrays.fill(chars, c);
		return new String(chars);
	}

	public static String insert(String value, int index, String text)
	{
		return value.substring(0, index) + text + value.substring(index);
	}

	public static String remove(String value, int index, int count)
	{
		// Drops the count chars starting at index: remove("abcdef", 1, 2) gives "adef".
		return value.substring(0, index) + value.substring(index + count);
	}

	/**
	 * The part of value that starts at start and is length chars long.
	 */
	public static String substring(String value, int start, int length)
	{
		// Turns the length into Java's end index: substring("abcdef", 2, 3) gives "cde".
		return value.substring(start, start + length);
	}

	public static String substringBefore(String value, char c)
	{
		int index = value.indexOf(c);
		return index < 0 ? value : value.substring(0, index);
	}

	public static int lastIndexOf(String value, char c, int start)
	{
		return value.lastIndexOf(c, start);
	}

	/**
	 * Searches backwards from start over at most count chars.
	 */
	public static int lastIndexOf(String value, char c, int start, int count)
	{
		// Stops after count chars or below index 0, whichever comes first: lastIndexOf("a.b.c",
		// '.', 4, 2) checks indexes 4 and 3 and returns 3.
		for (int i = start; i > start - count && i >= 0; i--)
		{
			if (value.charAt(i) == c)
				return i;
		}
		return -1;
	}

	/**
	 * The first index of text in value, or -1.
	 */
	public static int indexOf(String value, String text, int comparison)
	{
		// Case-insensitive kinds try every start with regionMatches until text would run past the
		// end; an empty text is found at 0.
		if (!StringComparison.ignoresCase(comparison))
			return value.indexOf(text);
		for (int i = 0; i + text.length() <= value.length(); i++)
		{
			if (value.regionMatches(true, i, text, 0, text.length()))
				return i;
		}
		return -1;
	}

	public static int indexOfAny(String value, char[] chars)
	{
		for (int i = 0; i < value.length(); i++)
		{
			if (contains(chars, value.charAt(i)))
				return i;
		}
		return -1;
	}

	public static void copyTo(String value, int sourceIndex, char[] destination, int destinationIndex, int count)
	{
		value.getChars(sourceIndex, sourceIndex + count, destination, destinationIndex);
	}

	public static void copyChars(String value, int sourceIndex, char[] destination, int destinationIndex, int count)
	{
		copyTo(value, sourceIndex, destination, destinationIndex, count);
	}

	public static String[] split(String value, char separator)
	{
		return split(value, new char[] { separator });
	}

	/**
	 * Splits at every separator char; empty entries, also leading and trailing ones, are kept.
	 */
	public static String[] split(String value, char[] separators)
	{
		ArrayList<String> parts = new ArrayList<String>();
		int start = 0;
		for (int i = 0; i < value.length(); i++)
		{
			// A null or empty separator array makes every Character.isWhitespace char a separator.
			boolean isSeparator = separators == null || separators.length == 0
					? Character.isWhitespace(value.charAt(i)) : contains(separators, value.charAt(i));
			if (isSeparator)
			{
				// Each separator closes the current part even when it is empty: split("a,,b", ',')
				// gives "a", "", "b".
				parts.add(value.substring(start, i));
				start = i + 1;
			}
		}
		// The part after the last separator is always added, so there is one more entry than
		// separators and an empty value gives one empty string.
		parts.add(value.substring(start));
		return parts.toArray(new String[0]);
	}

	public static String trim(String value)
	{
		return trim(value, null);
	}

	/**
	 * Strips the given chars, or white space when chars is null or empty, from both ends.
	 */
	public static String trim(String value, char[] chars)
	{
		return trimEnd(trimStart(value, chars), chars);
	}

	public static String trimStart(String value, char c)
	{
		return trimStart(value, new char[] { c });
	}

	public static String trimEnd(String value, char c)
	{
		return trimEnd(value, new char[] { c });
	}

	private static String trimStart(String value, char[] chars)
	{
		int start = 0;
		while (start < value.length() && isTrimmed(value.charAt(start), chars))
			start++;
		return value.substring(start);
	}

	private static String trimEnd(String value, char[] chars)
	{
		int end = value.length();
		while (end > 0 && isTrimmed(value.charAt(end - 1), chars))
			end--;
		return value.substring(0, end);
	}

	private static boolean isTrimmed(char c, char[] chars)
	{
		if (chars == null || chars.length == 0)
			return Character.isWhitespace(c) || Character.isSpaceChar(c);
		return contains(chars, c);
	}

	private static boolean contains(char[] chars, char c)
	{
		for (char x : chars)
		{
			if (x == c)
				return true;
		}
		return false;
	}

	public static String format(String pattern, Object... args)
	{
		return appendFormat(new StringBuilder(), pattern, args).toString();
	}

	/**
	 * Appends pattern with each "{index[,alignment][:format]}" item replaced by the argument;
	 * "{{" and "}}" stand for single braces.
	 */
	public static StringBuilder appendFormat(StringBuilder sb, String pattern, Object... args)
	{
		int i = 0;
		int n = pattern.length();
		while (i < n)
		{
			char c = pattern.charAt(i);
			// A doubled brace writes one brace; a lone "}" is not special and falls through to be
			// written as it is.
			if ((c == '{' || c == '}') && i + 1 < n && pattern.charAt(i + 1) == c)
			{
				sb.append(c);
				i += 2;
				continue;
			}
			if (c != '{')
			{
				sb.append(c);
				i++;
				continue;
			}
			// The placeholder ends at the first "}" after it, so a format spec cannot hold one.
			int end = pattern.indexOf('}', i);
			if (end < 0)
				throw new FormatException("Input string was not in a correct format.");
			String item = pattern.substring(i + 1, end);
			String spec = null;
			// The colon is split off before the comma, so "{0,-8:X2}" gives spec "X2", then width
			// -8 and index 0.
			int colon = item.indexOf(':');
			if (colon >= 0)
			{
				spec = item.substring(colon + 1);
				item = item.substring(0, colon);
			}
			int width = 0;
			int comma = item.indexOf(',');
			if (comma >= 0)
			{
				width = Integer.parseInt(item.substring(comma + 1).trim());
				item = item.substring(0, comma);
			}
			int index = Integer.parseInt(item.trim());
			if (args == null || index >= args.length)
				throw new FormatException("Index (zero based) must be greater than or equal to zero and less than the size of the argument list.");
			String text = formatValue(args[index], spec);
			// A positive width pads on the left: "{0,5}" with "ab" gives "   ab"; longer text is
			// never cut.
			for (int pad = Math.abs(width) - text.length(); width > 0 && pad > 0; pad--)
				sb.append(' ');
			sb.append(text);
			// A negative width pads on the right instead: "{0,-5}" with "ab" gives "ab   ".
			for (int pad = Math.abs(width) - text.length(); width < 0 && pad > 0; pad--)
				sb.append(' ');
			i = end + 1;
		}
		return sb;
	}

	/**
	 * One value in a numeric format: "X"/"x" hexadecimal (two's complement of the value's own
	 * width) and "D" decimal, each with an optional minimum digit count; other values, or no
	 * format, give their string form.
	 */
	public static String formatValue(Object value, String spec)
	{
		// A null argument becomes the empty string, which appendFormat still pads to the width.
		if (value == null)
			return "";
		if (isNullOrEmpty(spec) || !(value instanceof Number))
			return value.toString();
		char kind = spec.charAt(0);
		// Digits after the letter set a minimum length: "X8" pads to eight hex digits, while "D"
		// alone sets none.
		int digits = spec.length() > 1 ? Integer.parseInt(spec.substring(1)) : 0;
		long number = ((Number) value).longValue();
		String text;
		if (kind == 'X' || kind == 'x')
		{
			// Masking to the boxed type's width gives two's complement: Byte -1 with "X" gives
			// "FF", Integer -1 gives "FFFFFFFF"; a Long keeps all 64 bits.
			if (value instanceof Byte)
				number &= 0xFFL;
			else if (value instanceof Short)
				number &= 0xFFFFL;
			else if (value instanceof Integer)
				number &= 0xFFFFFFFFL;
			text = Long.toHexString(number);
			if (kind == 'X')
				text = text.toUpperCase();
		}
		else if (kind == 'D' || kind == 'd')
		{
			// Digits are of the absolute value, with the sign added below before the zeros: -5
			// with "D3" gives "-005".
			text = Long.toString(Math.abs(number));
		}
		else
		{
			return value.toString();
		}
		StringBuilder sb = new StringBuilder();
		if (number < 0 && (kind == 'D' || kind == 'd'))
			sb.append('-');
		for (int pad = digits - text.length(); pad > 0; pad--)
			sb.append('0');
		return sb.append(text).toString();
	}
}
