/*
 * RECURRENCE-ID date-time property. Its value comes from a new DefaultDateTime, a given
 * RecurrenceValue, or text passed to setValue, depending on the constructor used.
 */
package com.aspose.email;

class RecurrenceIdProperty extends DateTimeProperty
{
	public RecurrenceIdProperty()
	{
		super("RECURRENCE-ID");
		setDateTime(new DefaultDateTime());
	}

	public RecurrenceIdProperty(RecurrenceValue value)
	{
		super("RECURRENCE-ID");
		setDateTime(value);
	}

	public RecurrenceIdProperty(PropertyCollection parent, String value)
	{
		super("RECURRENCE-ID", parent);
		setValue(value);
	}
}
