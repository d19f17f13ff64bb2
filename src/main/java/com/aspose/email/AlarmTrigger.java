package com.aspose.email;

/**
 * The time of an alarm before the start of its event: a negative duration, as in
 * TRIGGER:-PT15M (RFC 5545 3.8.6.3).
 */
class AlarmTrigger extends DurationValue
{
	protected AlarmTrigger(int days, int hours, int minutes, int seconds)
	{
		super(-(((days * 24L + hours) * 60L + minutes) * 60L + seconds));
	}
}
