package com.aspose.email;

/**
 * The DESCRIPTION property: the full description of a component (RFC 5545 3.8.1.5).
 */
class DescriptionProperty extends NamedBase implements TextProperty
{
	private String value;

	public DescriptionProperty(String value)
	{
		super("DESCRIPTION");
		this.value = value;
	}

	public DescriptionProperty(PropertyCollection parameters, String value)
	{
		super("DESCRIPTION", parameters);
		this.value = value;
	}

	@Override
	String getValue()
	{
		return value;
	}
}
