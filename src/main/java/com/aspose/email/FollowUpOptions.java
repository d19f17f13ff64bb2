package com.aspose.email;

import com.aspose.email.ms.System.TimeValue;

/**
 * The follow-up flag of a message (MS-OXOFLAG): the action that the recipients are asked for
 * (PidLidFlagRequest) and the time a reply is wanted by (PidTagReplyTime).
 */
class FollowUpOptions
{
	private final String recipientsFlagRequest;
	private final TimeValue replyBy;

	FollowUpOptions(String recipientsFlagRequest, TimeValue replyBy)
	{
		this.recipientsFlagRequest = recipientsFlagRequest;
		this.replyBy = replyBy == null ? TimeValue.minValue.copy() : replyBy.copy();
	}

	/**
	 * The flag text for the recipients, as "Follow up"; null if there is none.
	 */
	String getRecipientsFlagRequest()
	{
		return recipientsFlagRequest;
	}

	/**
	 * TimeValue.minValue if no reply time is set.
	 */
	TimeValue getReplyBy()
	{
		return replyBy;
	}
}
