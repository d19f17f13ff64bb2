package com.aspose.email.ms.System;

import java.util.Comparator;
import java.util.Locale;

/**
 * Compares strings by ordinal char values, ignoring case, as names such as header names are
 * matched.
 */
public final class StringComparer implements Comparator<String>
{
	private static final StringComparer ORDINAL_IGNORE_CASE = new StringComparer();

	private StringComparer()
	{
	}

	public static StringComparer getDefault()
	{
		return ORDINAL_IGNORE_CASE;
	}

	public static Comparator<String> getComparer()
	{
		return ORDINAL_IGNORE_CASE;
	}

	public int compare(String a, String b)
	{
		return StringUtil.compare(a, b, true);
	}

	public boolean areEqual(String a, String b)
	{
		return compare(a, b) == 0;
	}

	/**
	 * A hash that equal names share.
	 */
	public int getHashCode(String value)
	{
		return value == null ? 0 : value.toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT).hashCode();
	}
}
