package com.aspose.email;

/**
 * Base of the properties that keep their value in a field of their own (UID, TRANSP...).
 */
abstract class PropertyBase extends NamedBase
{
	protected PropertyBase(String name)
	{
		super(name);
	}

	protected PropertyBase(String name, PropertyCollection parameters)
	{
		super(name, parameters);
	}
}
