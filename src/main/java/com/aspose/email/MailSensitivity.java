package com.aspose.email;

/**
 * The sensitivity of a mail message (the Sensitivity header of MIME). Normal to
 * CompanyConfidential are one more than the PR_SENSITIVITY values of MAPI (0 to 3); None is a
 * message that states no sensitivity.
 */
public enum MailSensitivity
{
	/** No sensitivity stated. */
	None(0),

	/** Normal. */
	Normal(1),

	/** Personal. */
	Personal(2),

	/** Private. */
	Private(3),

	/** Company confidential. */
	CompanyConfidential(4);

	private final int value;

	MailSensitivity(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
