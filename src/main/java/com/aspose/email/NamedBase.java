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

	String getName()
	{
		return name;
	}

	public PropertyCollection getParameters()
	{
		return parameters;
	}

	/**
	 * The first parameter of that name, ignoring case, or null.
	 */
	ICalProperty getParameter(String name)
	{
		return parameters.getProperty(name);
	}

	/**
	 * The property value as written after the ':'; null unless a subclass gives one.
	 */
	String getValue()
	{
		return getText();
	}

	/**
	 * The value of a text-valued property; null unless a subclass gives one.
	 */
	String getText()
	{
		return null;
	}

	/**
	 * The content line ending in CRLF. TEXT values (TextProperty) are escaped, and lines longer
	 * than 75 characters are folded with CRLF and a space (RFC 5545 3.1).
	 */
	@Override
	public String toString()
	{
		String value = getValue();
		if (value == null)
			value = "";
		else if (this instanceof TextProperty)
			value = TextEscaper.escape(value);
		String line = getName() + parameters.toString() + ":" + value;
		StringBuilder sb = new StringBuilder(line.length() + 8);
		int start = 0;
		while (line.length() - start > 75)
		{
			sb.append(line, start, start + 75).append("\r\n ");
			start += 75;
		}
		return sb.append(line.substring(start)).append("\r\n").toString();
	}
}
