package com.aspose.email;

import com.aspose.email.ms.System.TimeValue;

/**
 * Reads the follow-up flag of a MAPI message (MS-OXOFLAG).
 */
final class FollowUpManager
{
	/**
	 * PidLidFlagRequest: the numeric id of the named property in PSETID_Common.
	 */
	private static final int FLAG_REQUEST_ID = 0x8530;
	/**
	 * PidTagReplyTime, PtypTime.
	 */
	private static final long PR_REPLY_TIME = 0x00300040L;

	private FollowUpManager()
	{
	}

	/**
	 * The message's flag for its recipients and its reply-by time; null if it has neither.
	 */
	static FollowUpOptions getFlag(MapiMessage msg)
	{
		String request = null;
		long tag = msg.findTagByNamedId(FLAG_REQUEST_ID);
		if (tag != 1L)
		{
			request = msg.tryGetPropertyString(tag);
		}
		TimeValue[] replyBy = new TimeValue[] { TimeValue.minValue.copy() };
		boolean hasReplyTime = msg.tryGetPropertyFileTime(PR_REPLY_TIME, replyBy);
		if (request == null && !hasReplyTime)
		{
			return null;
		}
		return new FollowUpOptions(request, hasReplyTime ? replyBy[0] : null);
	}
}
