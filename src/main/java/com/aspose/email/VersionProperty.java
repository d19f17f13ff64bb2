package com.aspose.email;

/**
 * The VERSION property (RFC 5545 3.7.4); Default is "2.0", the version of RFC 5545.
 */
class VersionProperty extends NamedBase
{
	public static final VersionProperty Default = new VersionProperty("2.0");

	private final String value;

	private VersionProperty(String value)
	{
		super("VERSION");
		this.value = value;
	}

	@Override
	String getValue()
	{
		return value;
	}
}
