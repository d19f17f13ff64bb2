package com.aspose.email;

/**
 * The ORGANIZER property of a meeting (RFC 5545 3.8.4.3), addressed by a mailto URI.
 */
class ExchangeNode extends NamedBase
{
	private final String value;

	public ExchangeNode(PropertyCollection parameters, String value)
	{
		super("ORGANIZER", parameters);
		this.value = value;
	}

	/**
	 * The organizer's address, e.g. "mailto:a@b.c".
	 */
	@Override
	String getValue()
	{
		return value;
	}
}
