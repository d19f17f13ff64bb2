package com.aspose.email;

/**
 * The CREATED property: when the event was created (RFC 5545 3.8.7.1).
 */
class CreatedProperty extends CalendarProperty
{
	public CreatedProperty(PropertyCollection parameters, String value)
	{
		super("CREATED", parameters);
		setValue(value);
	}
}
