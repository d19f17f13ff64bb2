package com.aspose.email;

/**
 * The days of the week as BYDAY entries of a recurrence rule.
 */
final class WeekDay
{
	public static final WeekdayEntry SUNDAY = new WeekdayEntry("SU");
	public static final WeekdayEntry MONDAY = new WeekdayEntry("MO");
	public static final WeekdayEntry TUESDAY = new WeekdayEntry("TU");
	public static final WeekdayEntry WEDNESDAY = new WeekdayEntry("WE");
	public static final WeekdayEntry THURSDAY = new WeekdayEntry("TH");
	public static final WeekdayEntry FRIDAY = new WeekdayEntry("FR");
	public static final WeekdayEntry SATURDAY = new WeekdayEntry("SA");

	private WeekDay()
	{
	}
}
