package com.aspose.email;

/** 
 Enumerates standard header values.
 
*/
public final class HeaderType
{

	/**
	 * The identifiers differ only in their last byte. equals and hashCode depend on them staying
	 * distinct.
	 */
	private static HeaderType inReplyTo = new HeaderType(new com.aspose.email.ms.System.Guid("{83E7B4E7-D446-4113-90A7-878AFB722600}"));
	private static HeaderType xMailer = new HeaderType(new com.aspose.email.ms.System.Guid("{83E7B4E7-D446-4113-90A7-878AFB722601}"));
	private static HeaderType xConfirmReadingTo = new HeaderType(new com.aspose.email.ms.System.Guid("{83E7B4E7-D446-4113-90A7-878AFB722602}"));
	private static HeaderType references = new HeaderType(new com.aspose.email.ms.System.Guid("{83E7B4E7-D446-4113-90A7-878AFB722603}"));
	private static HeaderType to = new HeaderType(new com.aspose.email.ms.System.Guid("{83E7B4E7-D446-4113-90A7-878AFB722604}"));
	private static HeaderType subject = new HeaderType(new com.aspose.email.ms.System.Guid("{83E7B4E7-D446-4113-90A7-878AFB722605}"));
	private static HeaderType replyTo = new HeaderType(new com.aspose.email.ms.System.Guid("{83E7B4E7-D446-4113-90A7-878AFB722606}"));
	private static HeaderType sender = new HeaderType(new com.aspose.email.ms.System.Guid("{83E7B4E7-D446-4113-90A7-878AFB722607}"));
	private static HeaderType returnPath = new HeaderType(new com.aspose.email.ms.System.Guid("{83E7B4E7-D446-4113-90A7-878AFB722608}"));
	private static HeaderType received = new HeaderType(new com.aspose.email.ms.System.Guid("{83E7B4E7-D446-4113-90A7-878AFB722609}"));
	private static HeaderType newsgroups = new HeaderType(new com.aspose.email.ms.System.Guid("{83E7B4E7-D446-4113-90A7-878AFB72260A}"));
	private static HeaderType mimeVersion = new HeaderType(new com.aspose.email.ms.System.Guid("{83E7B4E7-D446-4113-90A7-878AFB72260B}"));
	private static HeaderType messageId = new HeaderType(new com.aspose.email.ms.System.Guid("{83E7B4E7-D446-4113-90A7-878AFB72260C}"));
	private static HeaderType followupTo = new HeaderType(new com.aspose.email.ms.System.Guid("{83E7B4E7-D446-4113-90A7-878AFB72260D}"));
	private static HeaderType from = new HeaderType(new com.aspose.email.ms.System.Guid("{83E7B4E7-D446-4113-90A7-878AFB72260E}"));
	private static HeaderType date = new HeaderType(new com.aspose.email.ms.System.Guid("{83E7B4E7-D446-4113-90A7-878AFB72260F}"));
	private static HeaderType contentTransferEncoding = new HeaderType(new com.aspose.email.ms.System.Guid("{83E7B4E7-D446-4113-90A7-878AFB722610}"));
	private static HeaderType contentType = new HeaderType(new com.aspose.email.ms.System.Guid("{83E7B4E7-D446-4113-90A7-878AFB722611}"));
	private static HeaderType comments = new HeaderType(new com.aspose.email.ms.System.Guid("{83E7B4E7-D446-4113-90A7-878AFB722612}"));
	private static HeaderType cc = new HeaderType(new com.aspose.email.ms.System.Guid("{83E7B4E7-D446-4113-90A7-878AFB722613}"));
	private static HeaderType bcc = new HeaderType(new com.aspose.email.ms.System.Guid("{83E7B4E7-D446-4113-90A7-878AFB722614}"));
	private static HeaderType approvedBy = new HeaderType(new com.aspose.email.ms.System.Guid("{83E7B4E7-D446-4113-90A7-878AFB722615}"));
	private static HeaderType apparentlyTo = new HeaderType(new com.aspose.email.ms.System.Guid("{83E7B4E7-D446-4113-90A7-878AFB722616}"));
	private static HeaderType importance = new HeaderType(new com.aspose.email.ms.System.Guid("{83E7B4E7-D446-4113-90A7-878AFB722617}"));
	private static HeaderType sensitivity = new HeaderType(new com.aspose.email.ms.System.Guid("{83E7B4E7-D446-4113-90A7-878AFB722618}"));
	private static HeaderType dispositionNotificationTo = new HeaderType(new com.aspose.email.ms.System.Guid("{83E7B4E7-D446-4113-90A7-878AFB722619}"));
	private static HeaderType returnReceiptTo = new HeaderType(new com.aspose.email.ms.System.Guid("{83E7B4E7-D446-4113-90A7-878AFB722620}"));

	/**
	 * Maps each instance to its header-line name for toString. It must be declared before the
	 * static block, so that it is initialized before the block fills it.
	 */
	private static com.aspose.email.private_.collections.Dictionary names = new com.aspose.email.private_.collections.Dictionary();

	/**
	 * Starts as an empty Guid. The constructor overwrites it with a copy of the given id.
	 */
	private com.aspose.email.ms.System.Guid identifier = new com.aspose.email.ms.System.Guid();

	/**
	 * This block runs after the instance fields above have been initialized, so every key passed
	 * to add is non-null.
	 */
	static
	{
		names.add(xMailer, "X-Mailer");
		names.add(apparentlyTo, "Apparently-To");
		names.add(approvedBy, "Approved-By");
		names.add(bcc, "Bcc");
		// Registered as "CC", so toString returns that exact spelling.
		names.add(cc, "CC");
		names.add(comments, "Comments");
		names.add(contentTransferEncoding, "Content-Transfer-Encoding");
		names.add(contentType, "Content-Type");
		names.add(date, "Date");
		names.add(followupTo, "Followup-To");
		names.add(from, "From");
		names.add(inReplyTo, "In-Reply-To");
		names.add(messageId, "Message-ID");
		names.add(mimeVersion, "MIME-Version");
		names.add(newsgroups, "Newsgroups");
		names.add(received, "Received");
		names.add(references, "References");
		names.add(replyTo, "Reply-To");
		names.add(returnPath, "Return-Path");
		names.add(sender, "Sender");
		names.add(subject, "Subject");
		names.add(to, "To");
		names.add(xConfirmReadingTo, "X-Confirm-Reading-To");
		names.add(importance, "Importance");
		names.add(sensitivity, "Sensitivity");
		names.add(dispositionNotificationTo, "Disposition-Notification-To");
		names.add(returnReceiptTo, "Return-Receipt-To");
	}

	/**
	 * Copies the id into the instance's own Guid, so this instance never shares the argument's
	 * Guid object.
	 */
	private HeaderType(com.aspose.email.ms.System.Guid id)
	{
		id.copyTo(identifier);
	}

	/** 
	 Represents a header that contains an alternative recipient.
	 
	*/
	public static HeaderType getApparentlyTo()
	{
		return apparentlyTo;
	}

	/** 
	 Represents a header that contains a list of approvers of a message.
	 
	*/
	public static HeaderType getApprovedBy()
	{
		return approvedBy;
	}

	/** 
	 Represents a header that contains blind carbon copy recipient information.
	 
	*/
	public static HeaderType getBcc()
	{
		return bcc;
	}

	/** 
	 Represents a header that contains carbon copy recipient information.
	 
	*/
	public static HeaderType getCC()
	{
		return cc;
	}

	/** 
	 Represents a header that contains user-defined comment information.
	 
	*/
	public static HeaderType getComments()
	{
		return comments;
	}

	/** 
	 Represents a header that defines the transfer encoding of the body (content).
	 
	*/
	public static HeaderType getContentTransferEncoding()
	{
		return contentTransferEncoding;
	}

	/** 
	 Represents a header that defines the content type of a message.
	 
	*/
	public static HeaderType getContentType()
	{
		return contentType;
	}

	/** 
	 Represents a header that contains the creation or modification date and time of a message.
	 
	*/
	public static HeaderType getDate()
	{
		return date;
	}

	/** 
	 Represents a header that specifies that acknowledgements of delivery and processing are sent to specified users.
	 
	*/
	public static HeaderType getDispositionNotificationTo()
	{
		return dispositionNotificationTo;
	}

	/** 
	 Represents a header that specifies which users the reply to a newsgroup message should be sent to.

	*/
	public static HeaderType getFollowupTo()
	{
		return followupTo;
	}

	public static HeaderType getFrom()
	{
		return from;
	}

	/** 
	 Represents a header that indicates the importance level of a message.
	 
	*/
	public static HeaderType getImportance()
	{
		return importance;
	}

	/**
     Gets the InReplyTo.
	 
	*/
	public static HeaderType getInReplyTo()
	{
		return inReplyTo;
	}

	/**
     Gets the MIME version.
	 
	*/
	public static HeaderType getMIMEVersion()
	{
		return mimeVersion;
	}

	/**
     Gets the MessageID.
	 
	*/
	public static HeaderType getMessageID()
	{
		return messageId;
	}

	/**
     Gets the Newsgroups.
	 
	*/
	public static HeaderType getNewsgroups()
	{
		return newsgroups;
	}

	/**
     Gets the received.
	 
	*/
	public static HeaderType getReceived()
	{
		return received;
	}

	/** 
	 Represents the header that is used to track the conversation or a group of related messages in a hierarchy of conversations.
	 
	*/
	public static HeaderType getReferences()
	{
		return references;
	}

	/**
     Gets the ReplyTo.
	 
	*/
	public static HeaderType getReplyTo()
	{
		return replyTo;
	}

	/**
     Gets the ReturnPath.
	 
	*/
	public static HeaderType getReturnPath()
	{
		return returnPath;
	}

	/** 
	 Represents a header that specifies that acknowledgements of delivery and processing are sent to specified users.
	 
	*/
	public static HeaderType getReturnReceiptTo()
	{
		return returnReceiptTo;
	}

	/**
     Gets the Sender.
	 
	*/
	public static HeaderType getSender()
	{
		return sender;
	}

	/** 
	 Represents a header that indicates the sensitivity level of a message.
	 
	*/
	public static HeaderType getSensitivity()
	{
		return sensitivity;
	}

	/**
     Gets the Subject.
	 
	*/
	public static HeaderType getSubject()
	{
		return subject;
	}

	/**
     Gets the To.
	 
	*/
	public static HeaderType getTo()
	{
		return to;
	}

	/** 
	 Represents a header that specifies that acknowledgements of delivery and processing are sent to specified users.
	 
	*/
	public static HeaderType getXConfirmReadingTo()
	{
		return xConfirmReadingTo;
	}

	/**
     Gets the X-Mailer.
	 
	*/
	public static HeaderType getXMailer()
	{
		return xMailer;
	}


	/**
	 * Delegates to the instance method. A null argument throws NullPointerException.
	 */
	public static String toString(HeaderType value)
	{
		return value.toString();
	}

	/**
	 * Equality depends only on the identifier. Anything that is not a HeaderType, including null,
	 * is unequal.
	 */
	@Override
	public boolean equals(Object obj)
	{
		HeaderType t = (HeaderType) com.aspose.email.private_.support.TypeCasts.cast(obj, HeaderType.class);
		if ((t == null))
			return false;

		return com.aspose.email.ms.System.Guid.areEqual(identifier, t.identifier);
	}

	/**
	 * Consistent with equals, since both use only the identifier.
	 */
	@Override
	public int hashCode()
	{
		return identifier.hashCode();
	}

	/**
	 * Returns the registered header name. An instance with no entry in names is written as
	 * "[HeaderType: " followed by its identifier and "]".
	 */
	@Override
	public String toString()
	{
		if (names.containsKey(this))
			return (String) com.aspose.email.private_.support.TypeCasts.cast(names.get(this), String.class);

		return com.aspose.email.ms.System.StringUtil.concat(new Object[]
		{ "[HeaderType: ", identifier, "]" });
	}
}
