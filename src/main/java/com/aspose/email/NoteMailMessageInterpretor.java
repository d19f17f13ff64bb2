package com.aspose.email;

/**
 * The interpretor of ordinary mail (IPM.Note and every message class without an interpretor of its
 * own): the base interpretation of properties, bodies and attachments.
 */
class NoteMailMessageInterpretor extends MailMessageInterpretor
{
	@Override
	public MailMessageInterpretor deepClone()
	{
		return new NoteMailMessageInterpretor();
	}
}
