package com.aspose.email;

/**
 * A parameter of an iCalendar property (RFC 5545 3.2), such as CN, ROLE or PARTSTAT:
 * a name and a value, written as NAME=value.
 */
abstract class ICalProperty
{
	private final String name;

	protected ICalProperty(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * The parameter value as written in the calendar text.
	 */
	abstract String getValue();

	@Override
	public String toString()
	{
		String value = getValue();
		if (value == null)
			return name;
		// A value holding ':', ';' or ',' is quoted (RFC 5545 3.2).
		return name + "=" + (value.indexOf(':') >= 0 || value.indexOf(';') >= 0 || value.indexOf(',') >= 0 ? "\"" + value + "\"" : value);
	}
}
