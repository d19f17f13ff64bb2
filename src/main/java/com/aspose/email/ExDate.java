/*
 * EXDATE property; the two-argument form attaches it to a property collection and stores the date
 * text through setValue.
 */
package com.aspose.email;

class ExDate extends CalendarProperty2
{
	public ExDate()
	{
		super("EXDATE");
	}

	public ExDate(PropertyCollection calendarProperties, String dateOfRule)
	{
		super("EXDATE", calendarProperties);
		setValue(dateOfRule);
	}
}
