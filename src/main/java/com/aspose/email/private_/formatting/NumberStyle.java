package com.aspose.email.private_.formatting;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The culture-invariant way of writing and reading numbers and dates: '.' as decimal point,
 * no grouping, English names of days and months.
 */
public final class NumberStyle implements NumberFormatProvider
{
	public static final NumberStyle DEFAULT = new NumberStyle(Locale.ROOT);

	private final Locale locale;

	private NumberStyle(Locale locale)
	{
		this.locale = locale;
	}

	public Locale getLocale()
	{
		return locale;
	}

	public NumberStyle getNumberStyle()
	{
		return this;
	}

	/**
	 * A new format for whole numbers, so that callers may change its prefixes.
	 */
	public DecimalFormat getDecimalFormat()
	{
		return getDecimalFormat("0");
	}

	public DecimalFormat getDecimalFormat(String pattern)
	{
		DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(locale));
		format.setGroupingUsed(false);
		return format;
	}
}
