package com.aspose.email;

/**
 * The priority of a mail message (the Importance/X-Priority of MIME, PR_IMPORTANCE of MAPI).
 */
public enum MailPriority
{
	/** Normal priority. */
	Normal(0),

	/** Low priority. */
	Low(1),

	/** High priority. */
	High(2);

	private final int value;

	MailPriority(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
