/*
 * An iCalendar STATUS property holding fixed text, with three shared instances for the usual event
 * statuses.
 */
package com.aspose.email;

/**
 * The STATUS property (RFC 5545 3.8.1.11), with the values an event may have.
 */
class StatusProperty extends NamedBase
{
	public static final StatusProperty TENTATIVE = new StatusProperty("TENTATIVE");

	public static final StatusProperty CONFIRMED = new StatusProperty("CONFIRMED");

	public static final StatusProperty CANCELLED = new StatusProperty("CANCELLED");

	private final String value;

	public StatusProperty(String value)
	{
		super("STATUS");
		// Any text is stored as given; it is not checked against the three constants.
		this.value = value;
	}

	public StatusProperty(PropertyCollection parameters, String value)
	{
		super("STATUS", parameters);
		// Unlike SequenceProperty, the text is kept untrimmed.
		this.value = value;
	}

	@Override
	String getValue()
	{
		return value;
	}
}
