package com.aspose.email;

/**
 * The CUTYPE parameter of an attendee (RFC 5545 3.2.3), e.g. RESOURCE.
 */
class TypeNode extends ICalProperty
{
	private final String value;

	public TypeNode(String type)
	{
		super("CUTYPE");
		this.value = type == null ? null : type.toUpperCase(java.util.Locale.ROOT);
	}

	@Override
	String getValue()
	{
		return value;
	}
}
