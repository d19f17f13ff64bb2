package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;

/**
 * The interpretor of contact items (IPM.Contact): interpreted as mail, and saved through a
 * {@link MessageWriter} to a library stream.
 */
class ContactMailMessageInterpretor extends MailMessageInterpretor
{
	@Override
	public MailMessageInterpretor deepClone()
	{
		return new ContactMailMessageInterpretor();
	}

	/**
	 * Saves the interpreted message in the given format to the stream, at its position.
	 */
	public void save(MapiMessage msg, final DataSource stream, MessageFormat format)
	{
		save(msg, new java.io.OutputStream()
		{
			@Override
			public void write(int b)
			{
				stream.writeByte((byte)b);
			}

			@Override
			public void write(byte[] buffer, int offset, int count)
			{
				stream.write(buffer, offset, count);
			}

			@Override
			public void flush()
			{
				stream.flush();
			}
		}, format);
	}
}
