package com.aspose.email;

/**
 * Base of the properties whose value is a list of dates kept as written (EXDATE, RDATE).
 */
abstract class CalendarProperty2 extends NamedBase
{
	private String text;

	protected CalendarProperty2(String name)
	{
		super(name);
	}

	protected CalendarProperty2(String name, PropertyCollection parameters)
	{
		super(name, parameters);
	}

	@Override
	String getText()
	{
		return text;
	}

	void setValue(String value)
	{
		text = value;
	}
}
