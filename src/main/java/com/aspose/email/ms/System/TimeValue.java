package com.aspose.email.ms.System;

import com.aspose.email.private_.formatting.NumberStyle;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A date and time as a count of 100-nanosecond ticks since 0001-01-01 00:00, with a kind that
 * tells whether the wall clock is UTC (1), local (2) or unspecified (0). Arithmetic returns new
 * values; copyTo fills an existing one.
 */
public final class TimeValue
{
	private static final long TICKS_PER_MILLISECOND = 10000L;
	private static final long TICKS_PER_MINUTE = 60L * TimeOffset.TICKS_PER_SECOND;
	private static final long TICKS_PER_DAY = 24L * TimeOffset.TICKS_PER_HOUR;
	// Ticks at 1970-01-01 and at 1601-01-01, the epochs of java.util.Date and of a Windows file time.
	private static final long UNIX_EPOCH_TICKS = 621355968000000000L;
	private static final long FILE_TIME_EPOCH_TICKS = 504911232000000000L;
	private static final TimeZone UTC = TimeZone.getTimeZone("UTC");
	private static final String[] PARSE_PATTERNS = { "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm",
			"yyyy-MM-dd", "yyyyMMdd'T'HHmmss", "yyyyMMdd", "EEE, d MMM yyyy HH:mm:ss", "d MMM yyyy HH:mm:ss", "d MMM yyyy",
			"MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy", "HH:mm:ss", "H:mm" };

	public static final TimeValue MIN_VALUE = new TimeValue();
	public static final TimeValue MinValue = MIN_VALUE;
	public static final TimeValue minValue = MIN_VALUE;
	public static final TimeValue DEFAULT = MIN_VALUE;
	public static final TimeValue EMPTY = MIN_VALUE;
	public static final TimeValue defaultDate = MIN_VALUE;
	public static final TimeValue MAX_VALUE = new TimeValue(3155378975999999999L, 0L);
	/**
	 * 4501-01-01, 1525252319 minutes after 1601-01-01: the date Outlook stores for "none".
	 */
	public static final TimeValue BadFileTimeDate = new TimeValue(4501, 1, 1);

	private long ticks;
	private int kind;

	public TimeValue()
	{
	}

	public TimeValue(long ticks, long kind)
	{
		if (ticks < 0 || ticks > 3155378975999999999L)
			throw new ArgumentOutOfRangeException("ticks", "Ticks must be between DateTime.MinValue.Ticks and DateTime.MaxValue.Ticks.");
		this.ticks = ticks;
		this.kind = (int) kind;
	}

	public TimeValue(int year, int month, int day)
	{
		this(year, month, day, 0, 0, 0, 0, 0L);
	}

	public TimeValue(int year, int month, int day, int hour, int minute, int second, long kind)
	{
		this(year, month, day, hour, minute, second, 0, kind);
	}

	public TimeValue(int year, int month, int day, int hour, int minute, int second, int millisecond, long kind)
	{
		java.time.LocalDateTime t = java.time.LocalDateTime.of(year, month, day, hour, minute, second, millisecond * 1000000);
		this.ticks = ticksOf(t);
		this.kind = (int) kind;
	}

	private static long ticksOf(java.time.LocalDateTime t)
	{
		return UNIX_EPOCH_TICKS + t.toEpochSecond(java.time.ZoneOffset.UTC) * TimeOffset.TICKS_PER_SECOND + t.getNano() / 100;
	}

	private java.time.LocalDateTime wallClock()
	{
		long sinceEpoch = ticks - UNIX_EPOCH_TICKS;
		long seconds = Math.floorDiv(sinceEpoch, TimeOffset.TICKS_PER_SECOND);
		int nanos = (int) Math.floorMod(sinceEpoch, TimeOffset.TICKS_PER_SECOND) * 100;
		return java.time.LocalDateTime.ofEpochSecond(seconds, nanos, java.time.ZoneOffset.UTC);
	}

	public static TimeValue now()
	{
		return fromDate(new Date()).toLocalTime();
	}

	/**
	 * The instant of date as a UTC value.
	 */
	public static TimeValue fromDate(Date date)
	{
		return new TimeValue(UNIX_EPOCH_TICKS + date.getTime() * TICKS_PER_MILLISECOND, 1L);
	}

	/**
	 * The instant this value stands for; an unspecified kind counts as UTC.
	 */
	public Date toDate()
	{
		return new Date(Math.floorDiv(toUniversalTime().ticks - UNIX_EPOCH_TICKS, TICKS_PER_MILLISECOND));
	}

	public TimeValue toDateTime()
	{
		return copy();
	}

	/**
	 * A Windows file time (ticks since 1601-01-01 UTC) as a UTC value.
	 */
	public static TimeValue fromFileTime(long fileTime)
	{
		return new TimeValue(fileTime + FILE_TIME_EPOCH_TICKS, 1L);
	}

	public long toFileTime()
	{
		return toUniversalTime().ticks - FILE_TIME_EPOCH_TICKS;
	}

	public long toLong()
	{
		return toFileTime();
	}

	public TimeValue toUniversalTime()
	{
		if (kind != 2)
			return new TimeValue(ticks, 1L);
		int offset = TimeZone.getDefault().getOffset(toEpochMillis(ticks) - TimeZone.getDefault().getRawOffset());
		return new TimeValue(ticks - offset * TICKS_PER_MILLISECOND, 1L);
	}

	public TimeValue toLocalTime()
	{
		if (kind == 2)
			return copy();
		int offset = TimeZone.getDefault().getOffset(toEpochMillis(ticks));
		return new TimeValue(ticks + offset * TICKS_PER_MILLISECOND, 2L);
	}

	private static long toEpochMillis(long ticks)
	{
		return Math.floorDiv(ticks - UNIX_EPOCH_TICKS, TICKS_PER_MILLISECOND);
	}

	public long getTicks()
	{
		return ticks;
	}

	/**
	 * 1 for UTC, 2 for local, 0 for unspecified.
	 */
	public int getKind()
	{
		return kind;
	}

	/**
	 * A copy of this value, for callers that take the date by value.
	 */
	public TimeValue getDateValue()
	{
		return copy();
	}

	public int getYear()
	{
		return wallClock().getYear();
	}

	public int getMonth()
	{
		return wallClock().getMonthValue();
	}

	public int getDay()
	{
		return wallClock().getDayOfMonth();
	}

	public int getHour()
	{
		return wallClock().getHour();
	}

	public int getMinute()
	{
		return wallClock().getMinute();
	}

	public int getSecond()
	{
		return wallClock().getSecond();
	}

	/**
	 * 0 for Sunday to 6 for Saturday.
	 */
	public int getDayOfWeek()
	{
		return wallClock().getDayOfWeek().getValue() % 7;
	}

	public TimeOffset getTimeOfDay()
	{
		return TimeOffset.fromTicks(ticks % TICKS_PER_DAY);
	}

	public TimeValue addTicks(long value)
	{
		return new TimeValue(ticks + value, kind);
	}

	public TimeValue addMinutes(double value)
	{
		return addTicks(Math.round(value * TICKS_PER_MINUTE));
	}

	public TimeValue addDays(double value)
	{
		return addTicks(Math.round(value * TICKS_PER_DAY));
	}

	/**
	 * value less a length of time, such as a wall clock less its zone's offset from UTC.
	 */
	public static TimeValue subtract(TimeValue value, TimeOffset interval)
	{
		return value.addTicks(-interval.getTicks());
	}

	/**
	 * Days since 1899-12-30 00:00, the time of day as the fraction.
	 */
	public double toOADate()
	{
		return (double) (ticks - new TimeValue(1899, 12, 30).ticks) / TICKS_PER_DAY;
	}

	public TimeValue copy()
	{
		return new TimeValue(ticks, kind);
	}

	public void copyTo(TimeValue target)
	{
		target.ticks = ticks;
		target.kind = kind;
	}

	public void cloneTo(TimeValue target)
	{
		copyTo(target);
	}

	public void copyFrom(TimeValue source)
	{
		source.copyTo(this);
	}

	/**
	 * Values are equal when their ticks are, whatever their kinds.
	 */
	public static boolean areEqual(TimeValue a, TimeValue b)
	{
		return a.ticks == b.ticks;
	}

	public static boolean isEqual(TimeValue a, TimeValue b)
	{
		return areEqual(a, b);
	}

	public static boolean equalTo(TimeValue a, TimeValue b)
	{
		return areEqual(a, b);
	}

	public static boolean lessThan(TimeValue a, TimeValue b)
	{
		return a.ticks < b.ticks;
	}

	public static boolean greaterThan(TimeValue a, TimeValue b)
	{
		return a.ticks > b.ticks;
	}

	/**
	 * The wall clock written with a java.text.SimpleDateFormat pattern, such as "yyyyMMdd".
	 */
	public String format(String pattern)
	{
		return format(this, pattern, NumberStyle.DEFAULT);
	}

	public static String format(TimeValue value, String pattern, NumberStyle provider)
	{
		SimpleDateFormat format = new SimpleDateFormat(pattern, provider.getLocale());
		GregorianCalendar calendar = new GregorianCalendar(UTC, provider.getLocale());
		calendar.setGregorianChange(new Date(Long.MIN_VALUE));
		format.setCalendar(calendar);
		format.setTimeZone(UTC);
		return format.format(new Date(toEpochMillis(value.ticks)));
	}

	public static TimeValue parse(String text)
	{
		TimeValue[] result = { new TimeValue() };
		if (!tryParse(text, result))
			throw new FormatException("String was not recognized as a valid DateTime.");
		return result[0];
	}

	/**
	 * Tries the ISO 8601, RFC 822 and US forms of a date, with or without a time.
	 */
	public static boolean tryParse(String text, TimeValue[] result)
	{
		for (String pattern : PARSE_PATTERNS)
		{
			if (tryParseExact(text, pattern, null, 0, result))
				return true;
		}
		return false;
	}

	/**
	 * Parses text that must match pattern (a java.text.SimpleDateFormat pattern) whole; on
	 * failure result[0] is left as it was.
	 */
	public static boolean tryParseExact(String text, String pattern, NumberStyle provider, int styles, TimeValue[] result)
	{
		if (text == null)
			return false;
		Locale locale = provider == null ? Locale.ROOT : provider.getLocale();
		SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
		GregorianCalendar calendar = new GregorianCalendar(UTC, locale);
		calendar.setGregorianChange(new Date(Long.MIN_VALUE));
		format.setCalendar(calendar);
		format.setTimeZone(UTC);
		format.setLenient(false);
		ParsePosition position = new ParsePosition(0);
		String trimmed = text.trim();
		Date date = format.parse(trimmed, position);
		if (date == null || position.getIndex() != trimmed.length())
			return false;
		TimeValue value = new TimeValue(UNIX_EPOCH_TICKS + date.getTime() * TICKS_PER_MILLISECOND, 0L);
		if (pattern.indexOf('y') < 0)
			value = new TimeValue(value.ticks % TICKS_PER_DAY + now().ticks / TICKS_PER_DAY * TICKS_PER_DAY, 0L);
		result[0] = value;
		return true;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof TimeValue && ((TimeValue) obj).ticks == ticks;
	}

	@Override
	public int hashCode()
	{
		return Long.hashCode(ticks);
	}

	@Override
	public String toString()
	{
		return format("M/d/yyyy h:mm:ss a");
	}

	/**
	 * The wall clock written with a .NET-style custom format ("yyyy-MM-dd HH:mm", "dddd d MMMM",
	 * "h:mm tt"...): day names (ddd, dddd) and the AM/PM designator (tt) are taken to their
	 * java.text.SimpleDateFormat letters, the other letters mean the same in both.
	 */
	public String toString(String pattern)
	{
		if (pattern == null || pattern.length() == 0)
			return toString();
		String javaPattern = pattern.replace("dddd", "EEEE").replace("ddd", "EEE").replace("tt", "a").replace('f', 'S');
		return format(javaPattern);
	}
}
