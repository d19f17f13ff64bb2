package com.aspose.email;

/**
 * The attachments of a message, in the order they appear in it.
 */
public class AttachmentCollection extends java.util.ArrayList<Attachment> implements com.aspose.email.ms.System.IDisposable
{
	@Override
	public void dispose()
	{
		for (Attachment attachment : this)
		{
			attachment.dispose();
		}
	}
}
