package com.aspose.email;

/**
 * The ROLE parameter of an attendee (RFC 5545 3.2.16): Cc recipients are optional participants,
 * Bcc recipients (resources) take no part.
 */
final class RecipientKind extends ICalProperty
{
	public static final RecipientKind Cc = new RecipientKind("OPT-PARTICIPANT");

	public static final RecipientKind Bcc = new RecipientKind("NON-PARTICIPANT");

	private final String value;

	private RecipientKind(String role)
	{
		super("ROLE");
		this.value = role;
	}

	@Override
	String getValue()
	{
		return value;
	}
}
