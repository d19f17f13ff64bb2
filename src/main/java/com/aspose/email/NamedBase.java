package com.aspose.email;

/**
 * An iCalendar content line (RFC 5545 3.1): a property name, its parameters and its value,
 * written as NAME;PARAM=value:value.
 */
abstract class NamedBase
{
	private final String name;

	private final PropertyCollection parameters;

	protected NamedBase(String name)
	{
		this(name, new PropertyCollection());
	}

	protected NamedBase(String name, PropertyCollection parameters)
	{
		this.name = name;
		this.parameters = parameters == null ? new PropertyCollection() : parameters;
	}

	public String getName()
	{
		return name;
	}

	public PropertyCollection getParameters()
	{
		return parameters;
	}

	/**
	 * The property value as written after the ':'; empty unless a subclass gives one.
	 */
	String asString()
	{
		return "";
	}

	@Override
	public String toString()
	{
		String value = asString();
		return name + parameters.toString() + ":" + (value == null ? "" : value);
	}
}
