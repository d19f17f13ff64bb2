/*
 * Converts a MapiMessage whose only attachment has the multipart/signed MIME tag. It loads that
 * attachment's content as a MailMessage and combines it with headers built from the MAPI message.
 * Any other message falls through to the base interpreter.
 */
package com.aspose.email;

import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.private_.support.TypeCasts;

class  SignedMessageInterpretor extends MailMessageInterpretor
{
	@Override
	public MailMessageInterpretor deepClone()
	{
		return new SignedMessageInterpretor();
	}

	@Override
	public MailMessage interpret(MapiMessage mapiMessage)
	{
		if (mapiMessage == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("mapiMessage");
		}
		if ((mapiMessage.getAttachments().size() == 1) && StringUtil.areEqual(((MapiAttachment)mapiMessage.getAttachments().get(0)).getMimeTag(), "multipart/signed", StringComparison.OrdinalIgnoreCase))
		{
			MailMessage result = new MailMessage();
			// Headers are gathered from the MAPI properties first, so they can be merged into the
			// loaded message below.
			this.populateMessageProperties(result, mapiMessage);
			HeaderCollection headers = result.getHeaders();
			MemoryStream stream = new MemoryStream();
			try
			{
				((MapiAttachment)mapiMessage.getAttachments().get(0)).writeContent(stream);
				stream.seek(0L, 0);
				MailMessage mailMessage = MailMessage.load(stream);
				// When the loaded message's first value for header 8 is a ContentType, it is
				// copied into the gathered headers before the merge.
				ContentType contentType = (ContentType)TypeCasts.cast(mailMessage.getHeaders().getFirstObject(MailHeaders.getHeaderName(8)), ContentType.class);
				if (contentType != null)
				{
					headers.addValue(MailHeaders.getHeaderName(8), contentType);
				}

				// merge two headers
				mailMessage.headers.merge(headers);
				// The loaded message replaces result; the earlier MailMessage served only to
				// gather headers.
				result = mailMessage;
			}
			finally
			{
				stream.dispose();
			}
			return result;
		}

		return super.interpret(mapiMessage);
	}
}
