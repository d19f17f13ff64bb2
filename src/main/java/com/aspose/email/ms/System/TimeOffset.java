/*
 * Immutable apart from copyTo, which overwrites another instance's ticks; equality and hashing use
 * ticks alone. Constructors and factories turn hours, minutes and seconds into ticks with long
 * arithmetic.
 */
package com.aspose.email.ms.System;

/**
 * A signed length of time, in ticks of 100 nanoseconds, such as a zone's offset from UTC.
 */
public final class TimeOffset
{
	static final long TICKS_PER_SECOND = 10000000L;
	static final long TICKS_PER_HOUR = 3600L * TICKS_PER_SECOND;

	public static final TimeOffset ZERO = new TimeOffset(0, 0, 0);

	private long ticks;

	public TimeOffset(int hours, int minutes, int seconds)
	{
		// Parts add as signed numbers, so -05:30 needs minutes of -30: new TimeOffset(-5, -30, 0)
		// gives -19800 seconds, -198000000000 ticks.
		this.ticks = ((hours * 60L + minutes) * 60L + seconds) * TICKS_PER_SECOND;
	}

	public TimeOffset(TimeOffset other)
	{
		this.ticks = other.ticks;
	}

	private TimeOffset(long ticks)
	{
		this.ticks = ticks;
	}

	static TimeOffset fromTicks(long ticks)
	{
		return new TimeOffset(ticks);
	}

	public static TimeOffset fromHours(int hours)
	{
		return new TimeOffset(hours * TICKS_PER_HOUR);
	}

	public long getTicks()
	{
		return ticks;
	}

	/**
	 * The whole hours of the offset, with its sign: -5 for -05:30.
	 */
	public int getHours()
	{
		// Long division truncates toward zero and keeps the sign: -198000000000 / 36000000000 is
		// -5.5, giving -5.
		return (int) (ticks / TICKS_PER_HOUR);
	}

	public TimeOffset negate()
	{
		return new TimeOffset(-ticks);
	}

	public static boolean lessThan(TimeOffset a, TimeOffset b)
	{
		return a.ticks < b.ticks;
	}

	public void copyTo(TimeOffset target)
	{
		target.ticks = ticks;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof TimeOffset && ((TimeOffset) obj).ticks == ticks;
	}

	@Override
	public int hashCode()
	{
		return Long.hashCode(ticks);
	}
}
