package com.aspose.email;

/**
 * The priority of a mail message (the Importance/X-Priority of MIME, PR_IMPORTANCE of MAPI).
 */
public final class MailPriority extends com.aspose.email.ms.java.EnumBase
{
	private MailPriority()
	{
	}

	/** Normal priority. */
	public static final int Normal = 0;

	/** Low priority. */
	public static final int Low = 1;

	/** High priority. */
	public static final int High = 2;

	static {
		com.aspose.email.ms.java.EnumBase.register(new com.aspose.email.ms.java.EnumBase.ValueMap(MailPriority.class, Integer.class)
		{
			{
				addValue("Normal", 0L);
				addValue("Low", 1L);
				addValue("High", 2L);
			}
		});
	}
}
