package com.aspose.email;

/**
 * The LOCATION property: where an event takes place (RFC 5545 3.8.1.7).
 */
class LocationProperty extends NamedBase implements TextProperty
{
	private String value;

	public LocationProperty(String value)
	{
		super("LOCATION");
		this.value = value;
	}

	public LocationProperty(PropertyCollection parameters, String value)
	{
		super("LOCATION", parameters);
		this.value = value;
	}

	@Override
	String getValue()
	{
		return value;
	}
}
