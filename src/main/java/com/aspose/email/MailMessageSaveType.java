/*
 * Four shared instances stand for the save formats, and the private constructor keeps them the
 * only ones; since equals is not overridden, a format is matched by identity, and toString returns
 * the label passed at construction.
 */
package com.aspose.email;

/**
 * A format a message is saved in: EML (MIME), EMLX, MHTML or Outlook .msg.
 */
public class MailMessageSaveType
{
	private static final MailMessageSaveType emlFormat = new MailMessageSaveType("Eml");
	private static final MailMessageSaveType emlxFormat = new MailMessageSaveType("Emlx");
	private static final MailMessageSaveType mhtmlFormat = new MailMessageSaveType("MHtml");
	private static final MailMessageSaveType outlookMessageFormat = new MailMessageSaveType("OutlookMessage");

	private final String name;

	private MailMessageSaveType(String name)
	{
		this.name = name;
	}

	public static MailMessageSaveType getEmlFormat()
	{
		return emlFormat;
	}

	public static MailMessageSaveType getEmlxFormat()
	{
		return emlxFormat;
	}

	public static MailMessageSaveType getMHtmlFromat()
	{
		return mhtmlFormat;
	}

	public static MailMessageSaveType getOutlookMessageFormat()
	{
		return outlookMessageFormat;
	}

	@Override
	public String toString()
	{
		// For example, getMHtmlFromat().toString() gives "MHtml".
		return name;
	}
}
