package com.aspose.email;

/**
 * A property kept as its name, parameters and value text: the X- properties (RFC 5545 3.8.8.2)
 * and any other a calendar holds without a class of its own.
 */
class ExtensionProperty extends NamedBase
{
	private final String value;

	public ExtensionProperty(String name, PropertyCollection parameters, String value)
	{
		super(name, parameters);
		this.value = value;
	}

	@Override
	String getValue()
	{
		return value;
	}
}
