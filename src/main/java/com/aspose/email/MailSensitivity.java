package com.aspose.email;

/**
 * The sensitivity of a mail message (the Sensitivity header of MIME, PR_SENSITIVITY of MAPI, with
 * the same values).
 */
public final class MailSensitivity extends com.aspose.email.ms.java.EnumBase
{
	private MailSensitivity()
	{
	}

	/** No sensitivity given. */
	public static final int None = 0;

	/** Personal. */
	public static final int Personal = 1;

	/** Private. */
	public static final int Private = 2;

	/** Company confidential. */
	public static final int CompanyConfidential = 3;

	static {
		com.aspose.email.ms.java.EnumBase.register(new com.aspose.email.ms.java.EnumBase.ValueMap(MailSensitivity.class, Integer.class)
		{
			{
				addValue("None", 0L);
				addValue("Personal", 1L);
				addValue("Private", 2L);
				addValue("CompanyConfidential", 3L);
			}
		});
	}
}
