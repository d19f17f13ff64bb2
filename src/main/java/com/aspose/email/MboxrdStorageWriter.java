package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.ms.System.IO.FileStream;
import com.aspose.email.ms.System.TimeValue;
import com.aspose.email.private_.formatting.NumberStyle;
import com.aspose.email.private_.text.CodePage;
import com.aspose.email.ms.System.StringUtil;

import java.io.OutputStream;

/// <summary>
/// Represents the writer for writing MBOX files in the MBOXRD format
/// </summary>
public final class MboxrdStorageWriter extends MboxStorageWriter
{
	private static byte[] fromMarker = new byte[] { 70, 114, 111, 109, 32 };

	/// <summary>
	/// Initializing MboxrdStorageWriter class
	/// </summary>
	/// <param name="stream">Backing stream</param>
	/// <param name="leaveStreamOpen">Leave stream open after writer is disposed flag</param>
	MboxrdStorageWriter(DataSource stream, boolean leaveStreamOpen)
	{
		super(stream, leaveStreamOpen);
	}

	/// <summary>
	/// Initializing MboxrdStorageWriter class
	/// </summary>
	/// <param name="stream">Backing stream</param>
	/// <param name="leaveStreamOpen">Leave stream open after writer is disposed flag</param>
	public MboxrdStorageWriter(OutputStream stream, boolean leaveStreamOpen)
	{
		super(stream, leaveStreamOpen);
	}
	
	/// <summary>
	/// Initializing MboxrdStorageWriter class
	/// </summary>
	/// <param name="fileName">Mbox file name</param>
	public MboxrdStorageWriter(String fileName)
	{
		// This overload never leaves the file open after disposal.
		super(new FileStream(fileName, 3), false);
	}

	/// <summary>
	/// Initializing MboxrdStorageWriter class
	/// </summary>
	/// <param name="fileName">Mbox file name</param>
	/// <param name="leaveStreamOpen">Leave stream open after writer is disposed flag</param>
	public MboxrdStorageWriter(String fileName, boolean leaveStreamOpen)
	{
		super(fileName, leaveStreamOpen);
	}
	
	/**
	 * Writes a separator line such as "From - Mon Jan 05 09:03:12 2004" ending in a lone LF, dated
	 * from the message. The invariant culture keeps the day and month names in the form the
	 * reader's date pattern expects.
	 */
	private static void writeFromLine(DataSource stream, MailMessage message)
	{
		StringBuilder buff = new StringBuilder();
		StringUtil.appendFormat(buff, "From - {0}\n", new Object[] { TimeValue.format(message.getDateValue(), "EEE MMM dd HH:mm:ss yyyy", NumberStyle.DEFAULT) });
		byte[] fromLineBytes = CodePage.ASCII.getBytes(buff.toString());
		stream.write(fromLineBytes, 0, fromLineBytes.length);
	}
	
	/// <summary>
	/// Writes MailMessage to the storage
	/// </summary>
	/// <param name="message">Message to write</param>
	@Override
	public void writeMessage(MailMessage message)
	{
		// write the 'From ' line to the stream
		writeFromLine(this.getStream(), message);

		// The message follows its separator line directly, so the separator must come first.
		message.writeTo(this.getStream());

		// write line break
		this.getStream().writeByte((byte)13);
		this.getStream().writeByte((byte)10);
	}
}
