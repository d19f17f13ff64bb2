package com.aspose.email;

/**
 * The METHOD property (RFC 5545 3.7.2): the iTIP method of the calendar, such as REQUEST, REPLY,
 * CANCEL or COUNTER.
 */
class MethodProperty extends NamedBase
{
	private final String value;

	public MethodProperty(String value)
	{
		super("METHOD");
		this.value = value;
	}

	public MethodProperty(PropertyCollection parameters, String value)
	{
		super("METHOD", parameters);
		this.value = value;
	}

	@Override
	String getValue()
	{
		return value;
	}
}
