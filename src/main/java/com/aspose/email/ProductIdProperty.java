package com.aspose.email;

/**
 * The PRODID property (RFC 5545 3.7.3): the product that wrote the calendar.
 */
class ProductIdProperty extends NamedBase
{
	private final String value;

	public ProductIdProperty(String value)
	{
		super("PRODID");
		this.value = value;
	}

	@Override
	String getValue()
	{
		return value;
	}
}
