package com.aspose.email;

import com.aspose.email.ms.System.Guid;

/**
 * The kind of document held in an OLE attachment, known by the class id of its storage.
 */
final class OleDocumentFormat
{
	private static final OleDocumentFormat unknown = new OleDocumentFormat("Unknown", Guid.EMPTY);

	/** CLSID_MailMessage, the class id of an embedded message storage (MS-OXMSG 2.2.2.1). */
	private static final OleDocumentFormat microsoftOutlookMessage = new OleDocumentFormat("Microsoft Outlook Message", new Guid("{00020D0B-0000-0000-C000-000000000046}"));

	private final String name;

	private final Guid classId;

	OleDocumentFormat(String name)
	{
		this(name, Guid.EMPTY);
	}

	OleDocumentFormat(String name, Guid classId)
	{
		this.name = name;
		this.classId = classId;
	}

	public static OleDocumentFormat getUnknown()
	{
		return unknown;
	}

	public static OleDocumentFormat getMicrosoftOutlookMessage()
	{
		return microsoftOutlookMessage;
	}

	public String getName()
	{
		return name;
	}

	public Guid getClassId()
	{
		return classId;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
