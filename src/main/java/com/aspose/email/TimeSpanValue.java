package com.aspose.email;

/**
 * An alarm's lead time given in days, hours, minutes and seconds before the event starts.
 */
class TimeSpanValue extends AlarmTrigger
{
	public TimeSpanValue(int days, int hours, int minutes, int seconds)
	{
		super(days, hours, minutes, seconds);
	}
}
