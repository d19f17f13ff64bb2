package com.aspose.email;

/**
 * Picks the interpretor that turns a {@link MapiMessage} into a {@link MailMessage}, by the
 * message class (PR_MESSAGE_CLASS, compared without regard to case). Each call gives a fresh
 * interpretor.
 */
public final class MailMessageInterpretorFactory
{
	private static final MailMessageInterpretorFactory instance = new MailMessageInterpretorFactory();

	private MailMessageInterpretorFactory()
	{
	}

	public static MailMessageInterpretorFactory getInstance()
	{
		return instance;
	}

	/**
	 * Appointments and meeting messages, journal entries, contacts and S/MIME signed mail get their
	 * own interpretor; everything else is read as a note.
	 */
	public MailMessageInterpretor getIntepretor(String messageClass)
	{
		String cls = messageClass == null ? "" : messageClass.toUpperCase(java.util.Locale.ROOT);

		if (cls.equals("IPM.APPOINTMENT") || cls.startsWith("IPM.APPOINTMENT.") || cls.startsWith("IPM.SCHEDULE.MEETING."))
			return new AppointmentMailMessageInterpretor();

		if (cls.equals("IPM.ACTIVITY") || cls.startsWith("IPM.ACTIVITY."))
			return new ActivityMailMessageInterpretor();

		if (cls.equals("IPM.CONTACT") || cls.startsWith("IPM.CONTACT."))
			return new ContactMailMessageInterpretor();

		if (cls.startsWith("IPM.NOTE.SMIME.MULTIPARTSIGNED"))
			return new SignedMessageInterpretor();

		return new NoteMailMessageInterpretor();
	}
}
